/*
 * Declares the single call through which SubscriptionConfirmationActivityHiltBase fills a
 * SubscriptionConfirmationActivity's fields.
 */
package uk.brinerix.template.mvp.subscriptionPlans.confirmation;

public interface SubscriptionConfirmationActivityComponent {
    void injectActivity(SubscriptionConfirmationActivity subscriptionConfirmationActivity);
}
