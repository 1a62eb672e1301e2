/*
 * Supplies available subscription data, converts a list of it to Long ids, and refreshes it.
 */
package app.db

import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse

interface SubscriptionSource {
    val subscriptions: List<AvailableSubscriptionsResponse.SubscriptionData>
    fun toIds(subscriptions: List<AvailableSubscriptionsResponse.SubscriptionData>): List<Long>
    fun refresh()
}
