/*
 * Static helpers that hand dependencies to an OAuthEmptyActivity: the presenter factory and
 * analytics instance are written straight into its fields, while the popup window goes through
 * setPopupWindow.
 */
package uk.brinerix.template.mvp.login;

import android.widget.PopupWindow;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.utils.LoginPresenterFactory;
import dagger.MembersInjector;

public abstract class OAuthEmptyActivityMembersInjector implements MembersInjector<OAuthEmptyActivity> {
  public static void injectLoginPresenterFactory(OAuthEmptyActivity instance,
      LoginPresenterFactory loginPresenterFactory) {
    instance.loginPresenterFactory = loginPresenterFactory;
  }

  public static void injectFirebaseAnalytics(OAuthEmptyActivity instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.mFirebaseAnalytics = firebaseAnalytics;
  }

  /**
   * Uses the setter, so the activity controls how the popup window is stored.
   */
  public static void injectPopupWindow(OAuthEmptyActivity instance, PopupWindow popupWindow) {
    instance.setPopupWindow(popupWindow);
  }
}
