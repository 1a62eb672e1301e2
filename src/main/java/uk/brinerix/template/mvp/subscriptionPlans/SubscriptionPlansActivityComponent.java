/*
 * Declares the single call through which SubscriptionPlansActivityHiltBase fills a
 * SubscriptionPlansActivity's fields.
 */
package uk.brinerix.template.mvp.subscriptionPlans;

public interface SubscriptionPlansActivityComponent {
    void injectActivity(SubscriptionPlansActivity subscriptionPlansActivity);
}
