/*
 * Static setters that store each dependency into a BaseSearchFragment, for any binding type T.
 * Most method names do not match the field they write, so go by the assignment, not the name. The
 * popup window is the exception, set through setPopupWindow instead of a field, so whatever that
 * setter does also runs here. Fields written directly must be accessible from this package.
 */
package uk.brinerix.template.mvp.search;

import android.widget.PopupWindow;

import androidx.databinding.ViewDataBinding;

import com.google.firebase.analytics.FirebaseAnalytics;

import entitlements.EntitlementCallback;

import app.norvaren.PinValidator;

import dagger.MembersInjector;

import app.utils.ContentPresenterContract;
import app.utils.ParentalControlPresenterFactory;
import app.utils.SearchPresenterFactory;

import uk.brinerix.template.models.appiumAccessibilityIDs.SearchAccessibilityIDs;

public abstract class SearchFragmentMembersInjector<T extends ViewDataBinding> implements MembersInjector<BaseSearchFragment<T>> {
  /**
   * Writes entitlementsHandler.
   */
  public static <T extends ViewDataBinding> void injectNavigator(
      BaseSearchFragment<T> instance, EntitlementCallback entitlementsHandler) {
    instance.entitlementsHandler = entitlementsHandler;
  }

  /**
   * Writes entitlementsPresenterFactory.
   */
  public static <T extends ViewDataBinding> void injectViewModelFactory(
      BaseSearchFragment<T> instance, ContentPresenterContract entitlementsPresenterFactory) {
    instance.entitlementsPresenterFactory = entitlementsPresenterFactory;
  }

  /**
   * Writes firebaseAnalytics.
   */
  public static <T extends ViewDataBinding> void injectAnalytics(
      BaseSearchFragment<T> instance, FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  /**
   * Writes parentalControlHandler.
   */
  public static <T extends ViewDataBinding> void injectRepository(
      BaseSearchFragment<T> instance, PinValidator parentalControlHandler) {
    instance.parentalControlHandler = parentalControlHandler;
  }

  /**
   * Writes parentalControlPresenterFactory.
   */
  public static <T extends ViewDataBinding> void injectSearchHandler(
      BaseSearchFragment<T> instance,
      ParentalControlPresenterFactory parentalControlPresenterFactory) {
    instance.parentalControlPresenterFactory = parentalControlPresenterFactory;
  }

  /**
   * Writes presenterFactory.
   */
  public static <T extends ViewDataBinding> void injectDispatcher(
      BaseSearchFragment<T> instance, SearchPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  public static <T extends ViewDataBinding> void injectAccessibilityIDs(
      BaseSearchFragment<T> instance, SearchAccessibilityIDs searchAccessibilityIDs) {
    instance.searchAccessibilityIDs = searchAccessibilityIDs;
  }

  /**
   * Goes through the setter rather than assigning a field directly, unlike the other helpers here.
   */
  public static <T extends ViewDataBinding> void injectPopupWindow(
      BaseSearchFragment<T> instance, PopupWindow popupWindow) {
    instance.setPopupWindow(popupWindow);
  }
}
