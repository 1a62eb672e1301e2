/*
 * Single static setter that writes the SubscriptionPlansPresenterContract into
 * SubscriptionPlanDialog.presenterFactory.
 */
package uk.brinerix.template.mvp.details;

import app.utils.SubscriptionPlansPresenterContract;
import dagger.MembersInjector;

public abstract class DetailsFragment_MembersInjector implements MembersInjector<SubscriptionPlanDialog> {
  public static void injectPresenterFactory(SubscriptionPlanDialog instance,
      SubscriptionPlansPresenterContract presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
