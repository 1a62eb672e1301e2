/*
 * Declares reading the stored available subscriptions and saving a new list, which returns a list
 * of Long ids.
 */
package app.repository

import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse

interface SubscriptionRepository {

    fun getAvailableSubscriptions(): List<AvailableSubscriptionsResponse.SubscriptionData>?
    fun saveAvailableSubscriptions(availableSubscriptions: List<AvailableSubscriptionsResponse.SubscriptionData>): List<Long>
}
