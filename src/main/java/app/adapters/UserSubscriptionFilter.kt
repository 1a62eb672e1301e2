/*
 * Merges the available subscription plans with the user's subscriptions, adding only user
 * subscriptions whose planId matches none of the plans.
 */
package app.adapters

import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.Subscription
import uk.brinerix.template.models.dto.SubscriptionPlan

fun List<AvailableSubscriptionsResponse.SubscriptionData>.filterAvailableSubscriptions(userSubscriptions: List<Subscription>): List<SubscriptionPlan> {
    // Example: plans A and B with user subscriptions B and C give A, B, C, and the available
    // plan's entry for B is kept.
    val filteredUserSubscriptions = userSubscriptions.filterNot { userSubscription ->
        this.any { it.planId == userSubscription.planId }
    }
    return this + filteredUserSubscriptions
}

object UserSubscriptionFilter {
    fun filterAvailableSubscriptions(plans: List<AvailableSubscriptionsResponse.SubscriptionData>, userSubscriptions: List<Subscription>): List<SubscriptionPlan> =
        plans.filterAvailableSubscriptions(userSubscriptions)
}
