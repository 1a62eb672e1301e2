/*
 * Static setters that each copy one dependency into a field of the given LiveTvFullScreenFragment,
 * with no null checks and no order between them. Some names differ from the fields they fill:
 * injectTracker fills entitlementsPresenterFactory, injectPlayerController fills
 * firebaseAnalyticsDataBuilder, injectSubtitlesPopupWindow fills popupWindow, and injectPresenter
 * fills parentalControlPresenterFactory.
 */
package uk.brinerix.template.mvp.livetv;

import android.os.Handler;
import android.widget.PopupWindow;

import app.analytics4.PlayerController;
import app.identifiers.AppIdentifiers;
import app.norvaren.PinValidator;

import entitlements.EntitlementCallback;

import app.utils.ContentPresenterContract;
import app.utils.LiveTvPresenter;
import app.utils.ParentalControlPresenterFactory;

import uk.brinerix.template.managers.BookmarksObserver;
import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlaybackPinParentalControlAccessibilityIDs;
import dagger.MembersInjector;

public abstract class LiveTvFragmentMembersInjector implements MembersInjector<LiveTvFullScreenFragment> {

    public static void injectAccessibilityIds(LiveTvFullScreenFragment instance, ParentalControlPopupAccessibilityIDs.ParentalControlPopupBuilder popup) {
        // The popup builder goes into accessibilityIDsBuilder.
        instance.accessibilityIDsBuilder = popup;
    }

    public static void injectAppIdentifiersBuilder(LiveTvFullScreenFragment instance, AppIdentifiers.Builder listener) {
        instance.appIdentifiersBuilder = listener;
    }

    public static void injectHandler(LiveTvFullScreenFragment instance, Handler handler) {
        // Here the Handler is kept as controlsHandler. The LiveTvPages setter of the same name
        // writes autoRotationEnabledHandler instead.
        instance.controlsHandler = handler;
    }

    public static void injectEntitlementCallback(LiveTvFullScreenFragment instance, EntitlementCallback presenter) {
        // The EntitlementCallback becomes entitlementsHandler.
        instance.entitlementsHandler = presenter;
    }

    public static void injectTracker(LiveTvFullScreenFragment instance, ContentPresenterContract tracker) {
        instance.entitlementsPresenterFactory = tracker;
    }

    public static void injectPlayerController(LiveTvFullScreenFragment instance, PlayerController controller) {
        instance.firebaseAnalyticsDataBuilder = controller;
    }

    public static void injectBookmarksObserver(LiveTvFullScreenFragment instance, BookmarksObserver.Builder builder) {
        instance.observerBuilder = builder;
    }

    public static void injectPinValidator(LiveTvFullScreenFragment instance, PinValidator helper) {
        // The PinValidator is kept in parentalControlHandler.
        instance.parentalControlHandler = helper;
    }

    public static void injectSubtitlesPopupWindow(LiveTvFullScreenFragment instance, PopupWindow subtitlesPopupWindow) {
        instance.popupWindow = subtitlesPopupWindow;
    }

    public static void injectPresenter(LiveTvFullScreenFragment instance, ParentalControlPresenterFactory instancePresenter) {
        instance.parentalControlPresenterFactory = instancePresenter;
    }

    public static void injectAppiumIds(LiveTvFullScreenFragment instance, PlaybackPinParentalControlAccessibilityIDs helper) {
        instance.playbackPinParentalControlAccessibilityIDs = helper;
    }

    public static void injectEventHandler(LiveTvFullScreenFragment instance, LiveTvPresenter presenter) {
        // The LiveTvPresenter is kept in presenterFactory.
        instance.presenterFactory = presenter;
    }
}
