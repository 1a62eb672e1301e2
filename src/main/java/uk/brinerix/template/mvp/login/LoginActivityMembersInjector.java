/*
 * Static helpers that set each dependency on a LoginActivity: two by direct field assignment,
 * which needs those fields visible from this package, and two through the activity's setters.
 */
package uk.brinerix.template.mvp.login;

import android.widget.PopupWindow;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.utils.PopupFactory.LoadingDialog;
import app.utils.LoginPresenterFactory;
import dagger.MembersInjector;

public abstract class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  public static void injectLoginPresenterFactory(LoginActivity instance,
      LoginPresenterFactory loginPresenterFactory) {
    instance.loginPresenterFactory = loginPresenterFactory;
  }

  public static void injectFirebaseAnalytics(LoginActivity instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.mFirebaseAnalytics = firebaseAnalytics;
  }

  /**
   * Goes through setPopupWindow instead of a field, so whatever that setter does also runs during
   * injection.
   */
  public static void injectPopupWindow(LoginActivity instance, PopupWindow popupWindow) {
    instance.setPopupWindow(popupWindow);
  }

  public static void injectLoadingDialog(LoginActivity instance, LoadingDialog loadingDialog) {
    instance.setLoadingDialog(loadingDialog);
  }
}
