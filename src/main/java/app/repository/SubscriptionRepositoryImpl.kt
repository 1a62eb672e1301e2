package app.repository

import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse

class SubscriptionRepositoryImpl : BaseRepository(), SubscriptionRepository {
    override fun saveAvailableSubscriptions(availableSubscriptions: List<AvailableSubscriptionsResponse.SubscriptionData>): List<Long> {
        // Replaces the whole list. An empty list leaves the table empty.
        database.subscriptionsDao().clear()
        return database.subscriptionsDao().insertAll(availableSubscriptions)
    }

    override fun getAvailableSubscriptions(): List<AvailableSubscriptionsResponse.SubscriptionData>? {
        return database.subscriptionsDao().getAll()
    }
}
