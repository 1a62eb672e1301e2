/*
 * Static setters that assign each injected value directly to a DetailsActivity field. Several
 * field names differ from the setter or parameter names, so a rename must be made on both sides.
 */
package uk.brinerix.template.mvp.details;

import android.widget.PopupWindow;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.norvaren.PinValidator;

import liveevents.LiveEventDetailsView;

import app.utils.ContentPresenterContract;
import app.utils.DetailsPresenterFactory;
import app.utils.PaymentMethodsPresenterFactory;
import app.utils.ParentalControlPresenterFactory;

import entitlements.EntitlementCallback;

import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlaybackPinParentalControlAccessibilityIDs;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.receivers.ConnectivityWatcher;
import dagger.MembersInjector;

public abstract class DetailsActivity_MembersInjector implements MembersInjector<DetailsActivity> {
  /**
   * Stores the builder as is; DetailsActivity keeps the builder itself, not a built
   * DetailsAssetParams.
   */
  public static void injectDetailsAssetParamsBuilder(DetailsActivity instance,
      DetailsAssetParams.DetailsAssetParamsBuilder detailsAssetParamsBuilder) {
    instance.detailsAssetParamsBuilder = detailsAssetParamsBuilder;
  }

  public static void injectDetailsPresenterFactory(DetailsActivity instance, DetailsPresenterFactory detailsPresenterFactory) {
    instance.detailsPresenterFactory = detailsPresenterFactory;
  }

  public static void injectPaymentMethodsPresenterFactory(DetailsActivity instance,
      PaymentMethodsPresenterFactory paymentMethodsPresenterFactory) {
    instance.paymentMethodsPresenterFactory = paymentMethodsPresenterFactory;
  }

  /**
   * The PopupWindow is supplied from outside rather than created by the activity.
   */
  public static void injectPopupWindow(DetailsActivity instance, PopupWindow popupWindow) {
    instance.popupWindow = popupWindow;
  }

  /**
   * Writes to the field named watcher, not connectivityWatcher.
   */
  public static void injectConnectivityWatcher(DetailsActivity instance, ConnectivityWatcher connectivityWatcher) {
    instance.watcher = connectivityWatcher;
  }

  /**
   * The parameter firebaseAnalytics3 lands in the field mFirebaseAnalytics.
   */
  public static void injectFirebaseAnalytics(DetailsActivity instance,
      FirebaseAnalytics firebaseAnalytics3) {
    instance.mFirebaseAnalytics = firebaseAnalytics3;
  }

  /**
   * Fills accessibilityIDsFactory with a DetailsAccessibilityIDsFactory; injectAccessibilityIds
   * below fills a different field, accessibilityIDsBuilder.
   */
  public static void injectDetailsAccessibilityIds(DetailsActivity instance,
      DetailsAccessibilityIDs.DetailsAccessibilityIDsFactory accessibilityIdsFactory) {
    instance.accessibilityIDsFactory = accessibilityIdsFactory;
  }

  /**
   * Although the name says factory, the parameter and the field take a ContentPresenterContract.
   */
  public static void injectEntitlementsPresenterFactory(DetailsActivity instance,
      ContentPresenterContract entitlementsPresenterFactory) {
    instance.entitlementsPresenterFactory = entitlementsPresenterFactory;
  }

  /**
   * Takes a ParentalControlPresenterFactory for the parental-control presenter field.
   */
  public static void injectParentalControlPresenterFactory(DetailsActivity instance,
      ParentalControlPresenterFactory parentalControlPresenterFactory) {
    instance.parentalControlPresenterFactory = parentalControlPresenterFactory;
  }

  /**
   * Despite the general name, this sets only the parental-control popup builder in
   * accessibilityIDsBuilder, not the details IDs.
   */
  public static void injectAccessibilityIds(DetailsActivity instance,
      ParentalControlPopupAccessibilityIDs.ParentalControlPopupBuilder accessibilityIdsBuilder) {
    instance.accessibilityIDsBuilder = accessibilityIdsBuilder;
  }

  /**
   * Takes the PlaybackPinParentalControlAccessibilityIDs object itself, not a builder or factory.
   */
  public static void injectPlaybackPinAccessibilityIds(DetailsActivity instance,
      PlaybackPinParentalControlAccessibilityIDs playbackPinAccessibilityIds) {
    instance.playbackPinParentalControlAccessibilityIDs = playbackPinAccessibilityIds;
  }

  /**
   * Stores a PlayerContent.Builder, so the activity builds PlayerContent itself when it needs one.
   */
  public static void injectPlayerContentBuilder(DetailsActivity instance,
      PlayerContent.Builder playerContentBuilder) {
    instance.playerContentBuilder = playerContentBuilder;
  }

  /**
   * The EntitlementCallback goes into entitlementsHandler, separate from the entitlements
   * presenter set above.
   */
  public static void injectEntitlementsHandler(DetailsActivity instance, EntitlementCallback entitlementsHandler) {
    instance.entitlementsHandler = entitlementsHandler;
  }

  /**
   * The DetailsFactorySelector is stored in liveEventsFactoryProvider, under a different name from
   * the parameter.
   */
  public static void injectLiveEventsFactory(DetailsActivity instance,
      LiveEventDetailsView.DetailsFactorySelector liveEventsFactory) {
    instance.liveEventsFactoryProvider = liveEventsFactory;
  }

  /**
   * The field is named parentalControlHandler but has type PinValidator.
   */
  public static void injectParentalControlHandler(DetailsActivity instance, PinValidator parentalControlHandler) {
    instance.parentalControlHandler = parentalControlHandler;
  }
}
