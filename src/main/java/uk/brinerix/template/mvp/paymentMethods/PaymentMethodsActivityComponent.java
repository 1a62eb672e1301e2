package uk.brinerix.template.mvp.paymentMethods;

/**
 * Component interface for dependency injection in the PaymentMethodsActivity.
 *
 * <p>This interface defines the injection method for PaymentMethodsActivity, enabling Dagger to
 * inject dependencies into the activity.
 */
public interface PaymentMethodsActivityComponent {

  /**
   * Injects dependencies into the PaymentMethodsActivity.
   *
   * <p>This method is called by Hilt to inject dependencies into the given PaymentMethodsActivity
   * instance.
   *
   * @param activity The PaymentMethodsActivity instance to inject dependencies into.
   */
  void inject(PaymentMethodsActivity activity);
}
