/*
 * Supplies the static setter that stores a SubscriptionPlansPresenterContract in a
 * SubscriptionPlansActivity's presenterFactory field, writing the field directly with no checks.
 */
package uk.brinerix.template.mvp.subscriptionPlans;

import app.utils.SubscriptionPlansPresenterContract;
import dagger.MembersInjector;

public abstract class SubscriptionPlansActivityMembersInjector implements MembersInjector<SubscriptionPlansActivity> {
  public static void injectPlanSource(SubscriptionPlansActivity instance,
      SubscriptionPlansPresenterContract presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
