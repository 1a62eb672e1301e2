/*
 * Callbacks from SubscriptionPlansPresenter. onSubscriptionsLoaded brings the priced plans,
 * showSubscriptions brings the profile's subscriptions, and the remaining methods report
 * unavailable plans or errors.
 */
package uk.brinerix.template.mvp.subscriptionPlans

import player.BaseView
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Subscription

interface SubscriptionPlansView: BaseView {
    fun showSubscriptions(subscriptions: List<Subscription>?)
    fun showUnavailable()
    fun onPaymentError(message: String?)
    fun onSubscriptionsLoaded(subscriptionsResponse: AvailableSubscriptionsResponse?)

    fun onSubscriptionError(error: ErrorDetails?)
}
