/*
 * Static helpers that each write one dependency into a field of a ListingFragment, so those fields
 * must be reachable from this package. Each method is an independent assignment: none reads the
 * fragment, checks for null or depends on another having run first. Calling one twice keeps only
 * the last value. Being abstract, the class is used through its static methods rather than as an
 * instance.
 */
package app.detail;

import android.widget.PopupWindow;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.identifiers.AppIdentifiers;
import app.norvaren.PinValidator;
import app.track.PlayerSettingsImpl;
import entitlements.EntitlementCallback;

import dagger.MembersInjector;

import app.utils.ContentPresenterContract;
import app.utils.ParentalControlPresenterFactory;
import app.utils.VodPresenter;

import uk.brinerix.template.models.appiumAccessibilityIDs.ListingAccessibilityIDs;

public abstract class FragmentMembersInjector implements MembersInjector<ListingFragment> {
  /**
   * Stores the factory for accessibility identifiers; a later call replaces it.
   */
  public static void injectAccessibilityIds(
      ListingFragment listingFragment,
      ListingAccessibilityIDs.ListingFactory accessibilityIdsFactory) {
    listingFragment.accessibilityIDsFactory = accessibilityIdsFactory;
  }

  public static void injectAppIdentifiersBuilder(
      ListingFragment listingFragment,
      AppIdentifiers.Builder appIdentifiersBuilder) {
    listingFragment.appIdentifiersBuilder = appIdentifiersBuilder;
  }

  public static void injectEntitlementsHandler(
      ListingFragment listingFragment,
      EntitlementCallback entitlementsHandler) {
    listingFragment.entitlementsHandler = entitlementsHandler;
  }

  /**
   * The parameter is typed ContentPresenterContract although the field is named
   * entitlementsPresenterFactory; the value is stored as passed.
   */
  public static void injectEntitlementsPresenterFactory(
      ListingFragment listingFragment,
      ContentPresenterContract entitlementsPresenterFactory) {
    listingFragment.entitlementsPresenterFactory = entitlementsPresenterFactory;
  }

  /**
   * The field written here is mFirebaseAnalytics, whose name differs from the parameter's.
   */
  public static void injectAnalytics(
      ListingFragment listingFragment,
      FirebaseAnalytics firebaseAnalytics) {
    listingFragment.mFirebaseAnalytics = firebaseAnalytics;
  }

  /**
   * A PinValidator is stored under the field name parentalControlHandler.
   */
  public static void injectParentalControlHandler(
      ListingFragment listingFragment,
      PinValidator parentalControlHandler) {
    listingFragment.parentalControlHandler = parentalControlHandler;
  }

  public static void injectParentalControlPresenterFactory(
      ListingFragment listingFragment,
      ParentalControlPresenterFactory parentalControlPresenterFactory) {
    listingFragment.parentalControlPresenterFactory = parentalControlPresenterFactory;
  }

  public static void injectPlayerSettingsBuilder(
      ListingFragment listingFragment,
      PlayerSettingsImpl.PlayerSettingsBuilder playerSettingsBuilder) {
    listingFragment.playerSettingsBuilder = playerSettingsBuilder;
  }

  public static void injectPresenterFactory(
      ListingFragment listingFragment, VodPresenter presenterFactory) {
    listingFragment.presenterFactory = presenterFactory;
  }

  /**
   * Writes popupWindow into the fragment field of the same name; a second call overwrites the
   * earlier value.
   */
  public static void showPopupWindow(ListingFragment instance, PopupWindow popupWindow) {
    instance.popupWindow = popupWindow;
  }
}
