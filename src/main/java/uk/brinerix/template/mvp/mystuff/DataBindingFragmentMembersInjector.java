/*
 * Static helpers that write each of eight dependencies straight into a field of a
 * MyStuffBaseFragment, for any binding type T. Each method assigns exactly one field and returns,
 * and none checks its argument, so a null is stored as given. Because they target
 * MyStuffBaseFragment rather than one subclass, the same helpers accept any fragment built on it.
 */
package uk.brinerix.template.mvp.mystuff;

import android.widget.PopupWindow;

import androidx.databinding.ViewDataBinding;

import app.utils.ContentPresenterContract;
import app.utils.MyStuffPresenterFactory;
import app.utils.ParentalControlPresenterFactory;
import app.norvaren.PinValidator;
import entitlements.EntitlementCallback;
import app.bookmark.IndexHolder;
import uk.brinerix.template.models.appiumAccessibilityIDs.MyStuffAccessibilityIDs.MyStuffFactory;
import dagger.MembersInjector;

/**
 * Abstract and holding only static methods, so it is never instantiated; the type parameter T lets
 * the helpers take a MyStuffBaseFragment of any ViewDataBinding.
 */
public abstract class DataBindingFragmentMembersInjector<T extends ViewDataBinding> implements MembersInjector<MyStuffBaseFragment<T>> {
  public static <T extends ViewDataBinding> void injectAccessibilityIDsFactory(MyStuffBaseFragment<T> instance,
      MyStuffFactory accessibilityIDsFactory) {
    instance.accessibilityIDsFactory = accessibilityIDsFactory;
  }

  public static <T extends ViewDataBinding> void injectDataManager(MyStuffBaseFragment<T> instance,
      IndexHolder dataManager) {
    instance.dataManager = dataManager;
  }

  public static <T extends ViewDataBinding> void injectEntitlementsHandler(MyStuffBaseFragment<T> instance,
      EntitlementCallback entitlementsHandler) {
    instance.entitlementsHandler = entitlementsHandler;
  }

  public static <T extends ViewDataBinding> void injectEntitlementsPresenterFactory(MyStuffBaseFragment<T> instance,
      ContentPresenterContract entitlementsPresenterFactory) {
    instance.entitlementsPresenterFactory = entitlementsPresenterFactory;
  }

  public static <T extends ViewDataBinding> void injectParentalControlHandler(MyStuffBaseFragment<T> instance,
      PinValidator parentalControlHandler) {
    instance.parentalControlHandler = parentalControlHandler;
  }

  public static <T extends ViewDataBinding> void injectParentalControlPresenterFactory(MyStuffBaseFragment<T> instance,
      ParentalControlPresenterFactory parentalControlPresenterFactory) {
    instance.parentalControlPresenterFactory = parentalControlPresenterFactory;
  }

  public static <T extends ViewDataBinding> void injectPopupWindow(MyStuffBaseFragment<T> instance,
      PopupWindow popupWindow) {
    // Here the popup window is assigned directly to the field, unlike the activity helpers, which
    // call a setter.
    instance.popupWindow = popupWindow;
  }

  public static <T extends ViewDataBinding> void injectPresenterFactory(MyStuffBaseFragment<T> instance,
      MyStuffPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
