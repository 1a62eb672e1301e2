/*
 * Static setters that fill the dependency fields of a BaseLivePlayerFragment, the type
 * DetailHiltFragment extends. Each assigns its one argument to one field and does nothing else, so
 * null is stored as given and a repeated call overwrites. The fields must stay reachable from this
 * package for these assignments to compile.
 */
package app.liveplayer;

import android.os.Handler;
import android.widget.PopupWindow;

import dagger.MembersInjector;

import entitlements.EntitlementCallback;

import app.utils.LiveTvPresenter;
import app.utils.ParentalControlPresenterFactory;
import app.utils.ContentPresenterContract;

import uk.brinerix.template.managers.BookmarksObserver;
import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlaybackPinParentalControlAccessibilityIDs;

import app.identifiers.AppIdentifiers;
import app.norvaren.PinValidator;

public abstract class DetailMembersInjector implements MembersInjector<BaseLivePlayerFragment> {
    public static void injectAccessibilityIds(BaseLivePlayerFragment fragment,
                                              ParentalControlPopupAccessibilityIDs.ParentalControlPopupBuilder autoPlayAccessibilityIDsBuilder) {
        fragment.accessibilityIDsBuilder = autoPlayAccessibilityIDsBuilder;
    }

    public static void injectAccessibilityLabels(BaseLivePlayerFragment fragment,
                                                 PlaybackPinParentalControlAccessibilityIDs playbackPinAccessibilityIDs) {
        fragment.playbackPinParentalControlAccessibilityIDs = playbackPinAccessibilityIDs;
    }

    /**
     * Unlike the browse and player setters of the same name, this one takes a LiveTvPresenter.
     */
    public static void injectAdapter(BaseLivePlayerFragment fragment, LiveTvPresenter presenter) {
        fragment.presenterFactory = presenter;
    }

    /**
     * Shares its BookmarksObserver.Builder parameter type with injectOverlayObserver, which writes
     * bookmarksObserverFactory, so the two calls can be swapped without a compile error.
     */
    public static void injectBookmarksObserver(BaseLivePlayerFragment fragment,
                                               BookmarksObserver.Builder bookmarksObserverBuilder) {
        fragment.bookmarksObserverBuilder = bookmarksObserverBuilder;
    }

    public static void injectController(BaseLivePlayerFragment fragment,
                                        ContentPresenterContract entitlementsPresenter) {
        fragment.entitlementsPresenterFactory = entitlementsPresenter;
    }

    public static void injectEventListener(BaseLivePlayerFragment fragment,
                                           AppIdentifiers.Builder appIdentifiersBuilder) {
        fragment.appIdentifiersBuilder = appIdentifiersBuilder;
    }

    public static void injectEventProcessor(BaseLivePlayerFragment fragment,
                                            ParentalControlPresenterFactory parentalControlPresenterFactory) {
        fragment.parentalControlPresenterFactory = parentalControlPresenterFactory;
    }

    public static void injectEventSource(BaseLivePlayerFragment fragment,
                                         EntitlementCallback entitlementsHandler) {
        fragment.entitlementsHandler = entitlementsHandler;
    }

    /**
     * The only setter here that takes a Handler.
     */
    public static void injectMainHandler(BaseLivePlayerFragment fragment, Handler controlsHandler) {
        fragment.controlsHandler = controlsHandler;
    }

    /**
     * The popup is held by reference, so the fragment shares the same object with whatever
     * supplied it.
     */
    public static void injectMenuWindow(BaseLivePlayerFragment fragment, PopupWindow menuWindow) {
        fragment.popupWindow = menuWindow;
    }

    public static void injectOverlayObserver(BaseLivePlayerFragment fragment,
                                             BookmarksObserver.Builder observerBuilder) {
        fragment.bookmarksObserverFactory = observerBuilder;
    }

    /**
     * Same field name as the PinValidator setters in BrowseMembersInjector and
     * PlayerMembersInjector, here on the base fragment type.
     */
    public static void injectStateHolder(BaseLivePlayerFragment fragment,
                                         PinValidator parentalControlHandler) {
        fragment.parentalControlHandler = parentalControlHandler;
    }
}
