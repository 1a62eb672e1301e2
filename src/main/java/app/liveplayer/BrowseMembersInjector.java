/*
 * Static setters that place dependencies into a LivePlayerFragment2, one field per method. Each
 * method assigns its single value straight to a field, with no null check and no other effect, so
 * a repeated call replaces what was stored before. The fields are written from outside the
 * fragment's class and must stay visible to this package. Several setters share a parameter type,
 * so the method chosen, not the argument type, decides where a value ends up.
 */
package app.liveplayer;

import android.os.Handler;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearSnapHelper;

import dagger.MembersInjector;

import entitlements.EntitlementCallback;

import app.utils.LivePlayerPresenter;
import app.utils.ParentalControlPresenterFactory;
import app.utils.ContentPresenterContract;

import uk.brinerix.template.managers.BookmarksObserver;
import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlaybackPinParentalControlAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs;

import app.player.related.RelatedLivePlayerDialog;
import app.analytics4.PlayerController;
import app.identifiers.AppIdentifiers;
import app.norvaren.PinValidator;
import liveevents.LiveEventDetailsView;

/**
 * Being abstract, it cannot be created directly; its setters are called on the class itself.
 */
public abstract class BrowseMembersInjector implements MembersInjector<LivePlayerFragment2> {
    /**
     * This and injectAccessibilityLabels fill the two parental-control accessibility fields; they
     * take different types, so mixing them up does not compile.
     */
    public static void injectAccessibilityIds(LivePlayerFragment2 fragment,
                                              ParentalControlPopupAccessibilityIDs.ParentalControlPopupBuilder autoPlayAccessibilityIDsBuilder) {
        fragment.accessibilityIDsBuilder = autoPlayAccessibilityIDsBuilder;
    }

    public static void injectAccessibilityLabels(LivePlayerFragment2 fragment,
                                                 PlaybackPinParentalControlAccessibilityIDs playbackPinAccessibilityIDs) {
        fragment.playbackPinParentalControlAccessibilityIDs = playbackPinAccessibilityIDs;
    }

    public static void injectAdapter(LivePlayerFragment2 fragment, LivePlayerPresenter presenter) {
        fragment.presenterFactory = presenter;
    }

    /**
     * One of three Handler setters: injectMainHandler writes adBreakHandler and injectPopupHandler
     * writes controlsHandler. All three take a Handler, so passing handlers in another order
     * compiles and puts each in a different field.
     */
    public static void injectAnimationHandler(LivePlayerFragment2 fragment, Handler animationHandler) {
        fragment.uiHandler = animationHandler;
    }

    public static void injectBookmarksObserver(LivePlayerFragment2 fragment,
                                               BookmarksObserver.Builder bookmarksObserverBuilder) {
        fragment.observerBuilder = bookmarksObserverBuilder;
    }

    /**
     * injectAdapter takes a LivePlayerPresenter, and this setter takes a ContentPresenterContract.
     * They end up in presenterFactory and entitlementsPresenterFactory respectively.
     */
    public static void injectController(LivePlayerFragment2 fragment,
                                        ContentPresenterContract presenter) {
        fragment.entitlementsPresenterFactory = presenter;
    }

    public static void injectEventListener(LivePlayerFragment2 fragment,
                                           AppIdentifiers.Builder appIdentifiersBuilder) {
        fragment.appIdentifiersBuilder = appIdentifiersBuilder;
    }

    public static void injectEventProcessor(LivePlayerFragment2 fragment,
                                            ParentalControlPresenterFactory parentalControlPresenterFactory) {
        fragment.parentalControlPresenterFactory = parentalControlPresenterFactory;
    }

    /**
     * Whatever EntitlementCallback is passed, null included, becomes entitlementsHandler.
     */
    public static void injectEventSource(LivePlayerFragment2 fragment, EntitlementCallback workHandler) {
        fragment.entitlementsHandler = workHandler;
    }

    public static void injectFeatureModule(LivePlayerFragment2 fragment,
                                           RelatedLivePlayerDialog.RelatedDialogProvider liveChannelsListDialogMobileFragmentFactory) {
        fragment.liveChannelListDialogFragmentFactory = liveChannelsListDialogMobileFragmentFactory;
    }

    /**
     * Writes programsSnapHelper. injectLayoutManager takes the same LinearSnapHelper type but writes
     * channelsSnapHelper, so swapping the two calls still compiles.
     */
    public static void injectItemDecoration(LivePlayerFragment2 fragment, LinearSnapHelper itemDecoration) {
        fragment.programsSnapHelper = itemDecoration;
    }

    public static void injectLayoutManager(LivePlayerFragment2 fragment, LinearSnapHelper programsSnapHelper) {
        fragment.channelsSnapHelper = programsSnapHelper;
    }

    /**
     * The selector is only stored; nothing here calls it.
     */
    public static void injectListener(LivePlayerFragment2 fragment,
                                      LiveEventDetailsView.DetailsFactorySelector liveEventsFactoryProvider) {
        fragment.liveEventsFactoryProvider = liveEventsFactoryProvider;
    }

    public static void injectMainHandler(LivePlayerFragment2 fragment, Handler previousUiStateHandler) {
        fragment.adBreakHandler = previousUiStateHandler;
    }

    /**
     * The PopupWindow is kept by reference, so the fragment shares the same object with whoever
     * supplied it.
     */
    public static void injectMenuWindow(LivePlayerFragment2 fragment, PopupWindow popupWindow) {
        fragment.popupWindow = popupWindow;
    }

    public static void injectPopupHandler(LivePlayerFragment2 fragment, Handler popupHandler) {
        fragment.controlsHandler = popupHandler;
    }

    public static void injectStateHolder(LivePlayerFragment2 fragment,
                                         PinValidator parentalControlHandler) {
        fragment.parentalControlHandler = parentalControlHandler;
    }

    /**
     * PlayerMembersInjector.injectTracker takes the same PlayerController type but writes a
     * differently named field of LivePlayerFragment.
     */
    public static void injectTracker(LivePlayerFragment2 fragment, PlayerController tracker) {
        fragment.playerController = tracker;
    }

    /**
     * PlayerMembersInjector has a setter with this name and parameter type that writes a field of
     * the same name on LivePlayerFragment.
     */
    public static void injectAccessibilityActions(LivePlayerFragment2 instance,
                                                  PlayerLiveAccessibilityIDs.PlayerLiveFactory playerLiveAccessibilityIDsFactory) {
        instance.playerLiveAccessibilityIDsFactory = playerLiveAccessibilityIDsFactory;
    }
}
