/*
 * Keeps available subscriptions in the database's subscriptionSource. Saving calls refresh()
 * first, then toIds with the new list, and returns its ids; reading returns the source's
 * subscriptions property.
 */
package app.repository

import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse

class SubscriptionRepositoryImpl : BaseRepository(), SubscriptionRepository {
    override fun saveAvailableSubscriptions(availableSubscriptions: List<AvailableSubscriptionsResponse.SubscriptionData>): List<Long> {
        database.subscriptionSource.refresh()
        return database.subscriptionSource.toIds(availableSubscriptions)
    }

    override fun getAvailableSubscriptions(): List<AvailableSubscriptionsResponse.SubscriptionData>? {
        return database.subscriptionSource.subscriptions
    }
}
