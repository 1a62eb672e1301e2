/*
 * Static setters that write the payment-methods presenter factory and the analytics instance
 * straight into a SubscriptionConfirmationFragment, one field each.
 */
package uk.brinerix.template.mvp.subscriptionPlans.confirmation;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.utils.PaymentMethodsPresenterFactory;
import dagger.MembersInjector;

public abstract class SubscriptionConfirmationFragmentMembersInjector implements MembersInjector<SubscriptionConfirmationFragment> {
  public static void injectPurchaseSource(SubscriptionConfirmationFragment instance,
      PaymentMethodsPresenterFactory paymentMethodPresenterFactory) {
    instance.paymentMethodPresenterFactory = paymentMethodPresenterFactory;
  }

  /**
   * Fills mFireBaseAnalytics; like the other setter, it stores the argument unchecked, null
   * included.
   */
  public static void injectAnalytics(SubscriptionConfirmationFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.mFireBaseAnalytics = firebaseAnalytics;
  }
}
