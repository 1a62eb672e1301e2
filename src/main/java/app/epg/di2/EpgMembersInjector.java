/*
 * Static setters that each assign one dependency directly to an EpgFragment field, for the
 * injection code to use when filling in a fragment. Each setter writes exactly one field and
 * nothing else: it makes no null check or copy and stores the value as given. The class is
 * abstract and leaves injectMembers to subclasses. Several setter names differ from the field they
 * write, so the field each one targets matters when editing them.
 */
package app.epg.di2;

import android.widget.PopupWindow;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import app.analytics4.PlayerController;
import app.identifiers.AppIdentifiers;
import app.norvaren.PinValidator;
import entitlements.EntitlementCallback;

import app.utils.ContentPresenterContract;
import app.utils.ParentalControlPresenterFactory;

import uk.brinerix.template.managers.BookmarksObserver;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.mvp.epg.EpgFragment;
import uk.brinerix.template.receivers.ConnectivityWatcher;

/**
 * Sets the injected fields of an EpgFragment.
 */
public abstract class EpgMembersInjector implements MembersInjector<EpgFragment> {

    public static void setAppIdentifiersBuilder(
        EpgFragment epgFragment, AppIdentifiers.Builder appIdentifiersBuilder) {
        epgFragment.appIdentifiersBuilder = appIdentifiersBuilder;
    }

    /**
     * Writes entitlementPopupWindow. setPopupWindow writes a separate field, so the two
     * PopupWindow setters must not be swapped.
     */
    public static void setEntitlementPopupWindow(EpgFragment epgFragment, PopupWindow entitlementPopupWindow) {
        epgFragment.entitlementPopupWindow = entitlementPopupWindow;
    }

    public static void setEntitlementsHandler(EpgFragment epgFragment, EntitlementCallback entitlementsHandler) {
        epgFragment.entitlementsHandler = entitlementsHandler;
    }

    /**
     * Takes a ContentPresenterContract and stores it in entitlementsPresenterFactory.
     */
    public static void setEntitlementsPresenterFactory(EpgFragment epgFragment,
                             ContentPresenterContract entitlementsPresenterFactory) {
        epgFragment.entitlementsPresenterFactory = entitlementsPresenterFactory;
    }

    /**
     * The PlayerController argument goes into firebaseAnalyticsDataBuilder.
     */
    public static void setFirebaseAnalyticsDataBuilder(EpgFragment epgFragment,
                             PlayerController firebaseAnalyticsDataBuilder) {
        epgFragment.firebaseAnalyticsDataBuilder = firebaseAnalyticsDataBuilder;
    }

    /**
     * The target field is mFirebaseAnalytics.
     */
    public static void setAnalytics(EpgFragment epgFragment,
                                    FirebaseAnalytics firebaseAnalytics) {
        epgFragment.mFirebaseAnalytics = firebaseAnalytics;
    }

    public static void setObserverBuilder(EpgFragment epgFragment, BookmarksObserver.Builder observerBuilder) {
        epgFragment.observerBuilder = observerBuilder;
    }

    public static void setParentalControlHandler(EpgFragment epgFragment, PinValidator parentalControlHandler) {
        epgFragment.parentalControlHandler = parentalControlHandler;
    }

    public static void setParentalControlPresenterFactory(EpgFragment epgFragment,
                             ParentalControlPresenterFactory parentalControlPresenterFactory) {
        epgFragment.parentalControlPresenterFactory = parentalControlPresenterFactory;
    }

    public static void setPlayerContentBuilder(EpgFragment epgFragment, PlayerContent.Builder playerContentBuilder) {
        epgFragment.playerContentBuilder = playerContentBuilder;
    }

    /**
     * Writes popupWindow, which is a different field from entitlementPopupWindow.
     */
    public static void setPopupWindow(EpgFragment epgFragment, PopupWindow popupWindow) {
        epgFragment.popupWindow = popupWindow;
    }

    /**
     * The target field is watcher.
     */
    public static void setConnectivityWatcher(EpgFragment epgFragment,
                                              ConnectivityWatcher connectivityWatcher) {
        epgFragment.watcher = connectivityWatcher;
    }
}
