/*
 * Specializes PresenterFactory for subscription plan views and SubscriptionPlansPresenter
 * instances.
 */
package app.utils

import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansPresenter
import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansView

interface SubscriptionPlansPresenterContract : PresenterFactory<SubscriptionPlansView, SubscriptionPlansPresenter>
