package uk.brinerix.template.mvp.details;

import app.utils.SubscriptionPlansPresenterContract;

/**
 * Targets SubscriptionPlanDialog; presenterFactory must stay non-private for this direct
 * assignment.
 */
public final class DetailsFragment_MembersInjector implements pg.a_2<SubscriptionPlanDialog> {
  public static void injectPresenterFactory(SubscriptionPlanDialog instance,
      SubscriptionPlansPresenterContract presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
