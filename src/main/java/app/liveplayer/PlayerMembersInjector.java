/*
 * Static setters that put dependencies into a LivePlayerFragment, one field per call. Each stores
 * its argument directly, without null checks or side effects, so the fragment's fields must be
 * visible to this package and the last call for a field wins. Many setters share a parameter type:
 * five take a PopupWindow and four take a Handler, each writing its own field. The method called,
 * not the type of the value, therefore decides where the value goes.
 */
package app.liveplayer;

import android.os.Handler;
import android.widget.PopupWindow;

import app.player.seek.SeekController;
import app.player.screen.LiveView;
import app.analytics4.PlayerController;
import app.decoration.SpacingDecoration;
import app.identifiers.AppIdentifiers;
import app.norvaren.PinValidator;
import app.track.PlayerSettingsImpl;
import liveevents.LiveEventDetailsView;

import dagger.MembersInjector;

import entitlements.EntitlementCallback;

import app.utils.LivePlayerPresenter;
import app.utils.ParentalControlPresenterFactory;
import app.utils.ContentPresenterContract;

import uk.brinerix.template.managers.BookmarksObserver;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs;
import uk.brinerix.template.mvp.player.PlayerSettingsFragment;

/**
 * Being abstract, it cannot be created directly; the setters are called statically.
 */
public abstract class PlayerMembersInjector implements MembersInjector<LivePlayerFragment> {
    public static void injectAccessibilityActions(LivePlayerFragment instance,
                                                  PlayerLiveAccessibilityIDs.PlayerLiveFactory playerLiveAccessibilityIDsFactory) {
        instance.playerLiveAccessibilityIDsFactory = playerLiveAccessibilityIDsFactory;
    }

    public static void injectAdapter(LivePlayerFragment fragment, LivePlayerPresenter presenter) {
        fragment.presenterFactory = presenter;
    }

    /**
     * Writes observerBuilder, the same field name that BrowseMembersInjector fills on
     * LivePlayerFragment2.
     */
    public static void injectBookmarksObserver(LivePlayerFragment fragment, BookmarksObserver.Builder bookmarksObserverBuilder) {
        fragment.observerBuilder = bookmarksObserverBuilder;
    }

    /**
     * First of five PopupWindow setters; this one fills eventErrorPopup. injectControlsWindow,
     * injectSeekWindow, injectSubtitleWindow and injectVolumeWindow fill channelsPopupWindow,
     * entitlementPopupWindow, playerSettingsPopupWindow and popupWindow.
     */
    public static void injectBrightnessWindow(LivePlayerFragment fragment, PopupWindow popupWindow) {
        fragment.eventErrorPopup = popupWindow;
    }

    public static void injectController(LivePlayerFragment fragment, ContentPresenterContract entitlementsPresenter) {
        fragment.entitlementsPresenterFactory = entitlementsPresenter;
    }

    public static void injectControlsWindow(LivePlayerFragment fragment, PopupWindow popupWindow) {
        fragment.channelsPopupWindow = popupWindow;
    }

    public static void injectEventSource(LivePlayerFragment fragment, EntitlementCallback entitlementsHandler) {
        fragment.entitlementsHandler = entitlementsHandler;
    }

    public static void injectSeekWindow(LivePlayerFragment fragment, PopupWindow popupWindow) {
        fragment.entitlementPopupWindow = popupWindow;
    }

    public static void injectEventProcessor(LivePlayerFragment fragment, ParentalControlPresenterFactory parentalControlPresenterFactory) {
        fragment.parentalControlPresenterFactory = parentalControlPresenterFactory;
    }

    public static void injectGestureListener(LivePlayerFragment fragment, SpacingDecoration.DecorationBuilder carouselDecoratorBuilder) {
        fragment.carouselDecoratorBuilder = carouselDecoratorBuilder;
    }

    /**
     * Sets previousUiStateManager, while its handler, previousUiStateManagerHandler, comes from
     * injectRenderHandler; nothing here ties the order of the two calls.
     */
    public static void injectOverlay(LivePlayerFragment fragment, ActionBarController previousUiStateManager) {
        fragment.previousUiStateManager = previousUiStateManager;
    }

    public static void injectOverlayListener(LivePlayerFragment fragment, AppIdentifiers.Builder appIdentifiersBuilder) {
        fragment.appIdentifiersBuilder = appIdentifiersBuilder;
    }

    public static void injectPlaybackMonitor(LivePlayerFragment fragment, SeekController gestureControls) {
        fragment.gestureControls = gestureControls;
    }

    public static void injectPlayerController(LivePlayerFragment fragment, PlayerSettingsFragment.FragmentCreator playerSettingsFactory) {
        fragment.playerSettingsFactory = playerSettingsFactory;
    }

    public static void injectQualityOptions(LivePlayerFragment fragment, LiveView.LiveViewBuilder viewComponentsBuilder) {
        fragment.viewComponentsBuilder = viewComponentsBuilder;
    }

    /**
     * One of four Handler setters. It fills previousUiStateManagerHandler, injectTimerHandler
     * fills uiHandler, injectUiHandler fills controlsHandler and injectWorkHandler fills
     * workHandler. Passing one Handler to two of them makes those fields share it.
     */
    public static void injectRenderHandler(LivePlayerFragment fragment, Handler previousUiStateManagerHandler) {
        fragment.previousUiStateManagerHandler = previousUiStateManagerHandler;
    }

    public static void injectStateHolder(LivePlayerFragment fragment, PinValidator parentalControlHandler) {
        fragment.parentalControlHandler = parentalControlHandler;
    }

    public static void injectStateListener(LivePlayerFragment fragment, LiveEventDetailsView.DetailsFactorySelector liveEventsFactoryProvider) {
        fragment.liveEventsFactoryProvider = liveEventsFactoryProvider;
    }

    /**
     * The matching popup field, playerSettingsPopupWindow, is set separately through
     * injectSubtitleWindow.
     */
    public static void injectSubtitleLoader(LivePlayerFragment fragment, PlayerSettingsImpl.PlayerSettingsBuilder playerSettingsBuilder) {
        fragment.playerSettingsBuilder = playerSettingsBuilder;
    }

    public static void injectSubtitleWindow(LivePlayerFragment fragment, PopupWindow playerSettingsPopupWindow) {
        fragment.playerSettingsPopupWindow = playerSettingsPopupWindow;
    }

    public static void injectTimerHandler(LivePlayerFragment fragment, Handler uiHandler) {
        fragment.uiHandler = uiHandler;
    }

    /**
     * Takes a PlayerController, the type BrowseMembersInjector.injectTracker stores as
     * playerController, but keeps it in a different field.
     */
    public static void injectTracker(LivePlayerFragment fragment, PlayerController firebaseAnalyticsDataBuilder) {
        fragment.firebaseAnalyticsDataBuilder = firebaseAnalyticsDataBuilder;
    }

    public static void injectUiHandler(LivePlayerFragment fragment, Handler controlsHandler) {
        fragment.controlsHandler = controlsHandler;
    }

    public static void injectVolumeWindow(LivePlayerFragment fragment, PopupWindow popupWindow) {
        fragment.popupWindow = popupWindow;
    }

    /**
     * As with the other setters, a null argument leaves workHandler null.
     */
    public static void injectWorkHandler(LivePlayerFragment fragment, Handler entitlementUiHandler) {
        fragment.workHandler = entitlementUiHandler;
    }
}
