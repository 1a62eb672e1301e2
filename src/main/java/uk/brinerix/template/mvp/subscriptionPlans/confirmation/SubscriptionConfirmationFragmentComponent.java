/*
 * Declares the single call through which SubscriptionConfirmationFragmentHiltBase fills a
 * SubscriptionConfirmationFragment's fields.
 */
package uk.brinerix.template.mvp.subscriptionPlans.confirmation;

public interface SubscriptionConfirmationFragmentComponent {
    void injectFragment(SubscriptionConfirmationFragment subscriptionConfirmationFragment);
}
