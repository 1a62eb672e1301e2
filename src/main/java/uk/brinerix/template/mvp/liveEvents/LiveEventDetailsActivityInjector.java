/*
 * Static setters that injection code calls to hand LiveEventDetailsActivity its dependencies, one
 * field each. They cover accessibility-ID builders and factories, the details asset params
 * builder, the entitlement callback and presenter, the live-event factory selector, the PIN
 * validator and the parental-control presenter factory. They also cover the player content
 * builder, the popup window and the live-events presenter. Each method only assigns its argument
 * to a field of the activity, with no checks, so a null argument is stored as null.
 */
package uk.brinerix.template.mvp.liveEvents;

import android.widget.PopupWindow;

import entitlements.EntitlementCallback;

import app.utils.ContentPresenterContract;
import app.utils.LiveEventsPresenter;
import app.utils.ParentalControlPresenterFactory;

import app.norvaren.PinValidator;

import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlaybackPinParentalControlAccessibilityIDs;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.mvp.details.DetailsAssetParams;

import liveevents.LiveEventDetailsView;
import dagger.MembersInjector;

/**
 * Abstract, so it cannot be instantiated; only its static methods are usable.
 */
public abstract class LiveEventDetailsActivityInjector implements MembersInjector<LiveEventDetailsActivity> {

    /**
     * Each setter writes a different field, so they can be called in any order; the target fields
     * must be visible from this package.
     */
    public static void injectAccessibilityLabels(LiveEventDetailsActivity instance, ParentalControlPopupAccessibilityIDs.ParentalControlPopupBuilder parentalControlPopupBuilder) {instance.accessibilityIDsBuilder = parentalControlPopupBuilder;}

    public static void injectDetailsAccessibilityLabels(LiveEventDetailsActivity instance, DetailsAccessibilityIDs.DetailsAccessibilityIDsFactory detailsAccessibilityIDsFactory) {instance.accessibilityIDsFactory = detailsAccessibilityIDsFactory;}

    public static void injectDetailsPresenterFactory(LiveEventDetailsActivity instance, DetailsAssetParams.DetailsAssetParamsBuilder detailsAssetParamsBuilder) {instance.detailsAssetParamsBuilder = detailsAssetParamsBuilder;}

    /**
     * The entitlement callback is only stored; nothing here registers or invokes it.
     */
    public static void injectDetailsListener(LiveEventDetailsActivity instance, EntitlementCallback entitlementsHandler) {instance.entitlementsHandler = entitlementsHandler;}

    public static void injectPlayerController(LiveEventDetailsActivity instance, ContentPresenterContract entitlementsPresenterFactory) {instance.entitlementsPresenterFactory = entitlementsPresenterFactory;}

    public static void injectViewCallbacks(LiveEventDetailsActivity instance, LiveEventDetailsView.DetailsFactorySelector liveEventsFactoryProvider) {instance.liveEventsFactoryProvider = liveEventsFactoryProvider;}

    public static void injectDownloader(LiveEventDetailsActivity instance, PinValidator parentalControlHandler) {instance.parentalControlHandler = parentalControlHandler;}

    public static void injectBroadcaster(LiveEventDetailsActivity instance, ParentalControlPresenterFactory parentalControlPresenterFactory) {instance.parentalControlPresenterFactory = parentalControlPresenterFactory;}

    public static void injectAccessibilityIds(LiveEventDetailsActivity instance, PlaybackPinParentalControlAccessibilityIDs playbackPinParentalControlAccessibilityIDs) {instance.playbackPinParentalControlAccessibilityIDs = playbackPinParentalControlAccessibilityIDs;}

    /**
     * Keeps the builder the caller supplies; no PlayerContent is built here.
     */
    public static void injectPlayerContentBuilder(LiveEventDetailsActivity instance, PlayerContent.Builder builder) {instance.playerContentBuilder = builder;}

    /**
     * The activity holds a reference to the caller's PopupWindow object, not a new window.
     */
    public static void injectPopupWindow(LiveEventDetailsActivity instance, PopupWindow window) {instance.popupWindow = window;}

    public static void injectNavigationHandler(LiveEventDetailsActivity instance, LiveEventsPresenter presenterFateory) {instance.presenterFactory = presenterFateory;}
}
