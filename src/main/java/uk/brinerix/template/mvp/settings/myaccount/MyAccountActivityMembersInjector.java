/*
 * Two static helpers, each setting one field of a MyAccountActivity: the presenter factory and the
 * FirebaseAnalytics instance. They do not depend on each other, so they can run in either order.
 */
package uk.brinerix.template.mvp.settings.myaccount;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import app.utils.MyAccountPresenterFactory;

public abstract class MyAccountActivityMembersInjector implements MembersInjector<MyAccountActivity> {
  public static void injectPresenterFactory(MyAccountActivity instance, MyAccountPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  /**
   * Stores the handle in the firebaseAnalytics field; null is accepted as is.
   */
  public static void injectAnalytics(MyAccountActivity instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
