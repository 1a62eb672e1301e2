package uk.brinerix.template.mvp.paymentMethods;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import app.utils.PaymentMethodsPresenterFactory;

/**
 * A class that handles the injection of dependencies into the {@link PaymentMethodsActivity}.
 * This class implements {@link MembersInjector} to inject the necessary dependencies
 * for the activity.
 */
public abstract class PaymentMethodsActivityMembersInjector
    implements MembersInjector<PaymentMethodsActivity> {

  /**
   * Stores the presenter factory in presenterFactory, as given, null included.
   */
  public static void injectRouter(
      PaymentMethodsActivity instance,
      PaymentMethodsPresenterFactory value) {
    instance.presenterFactory = value;
  }

  /**
   * Injects the {@link FirebaseAnalytics} instance into the {@link PaymentMethodsActivity}.
   *
   * @param instance The instance of {@link PaymentMethodsActivity} into which the {@link
   *                FirebaseAnalytics} dependency will be injected.
   * @param value    The instance of {@link FirebaseAnalytics} to be injected into the
   *                 {@link PaymentMethodsActivity}.
   */
  public static void injectAnalytics(
      PaymentMethodsActivity instance,
      FirebaseAnalytics value) {
    // The analytics instance goes into the field firebaseAnalytics6; the field must stay
    // non-private for this direct write.
    instance.mFirebaseAnalytics = value;
  }
}
