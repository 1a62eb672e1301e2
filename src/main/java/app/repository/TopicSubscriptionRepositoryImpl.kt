/*
 * Reads and saves push topics through the database's pushTopicManager, exposed as one lazily
 * created instance typed as the interface. Every lookup drops null names with filterNotNull before
 * returning.
 */
package app.repository

import app.db.PushTopicManager
import uk.brinerix.template.models.custom.PushNotificationsTopicData
import uk.brinerix.template.repositories.room.AppDatabase

class TopicSubscriptionRepositoryImpl : BaseRepository(), TopicSubscriptionRepository {

    /**
     * Looks the database up on every call, like BaseRepository.database, and throws if
     * getDatabase() returns null.
     */
    private fun topicsDao(): PushTopicManager {
        return AppDatabase.getDatabase()!!.pushTopicManager
    }

    /**
     * The lookups map to differently named fetches: subscribe to fetchNewsTopics, receiving a
     * token to fetchMarketingTopics, unsubscribe on launch to fetchAlertTopics, and unsubscribe to
     * fetchSportTopics.
     */
    override suspend fun getTopicsToSubscribe(value: Boolean): List<String> {
        return topicsDao().fetchNewsTopics(value).filterNotNull()
    }

    /**
     * Overrides inherit the interface default of true when the argument is omitted.
     */
    override suspend fun getTopicToSubscribeOnReceivingFirebaseToken(value: Boolean): List<String> {
        return topicsDao().fetchMarketingTopics(value).filterNotNull()
    }

    override suspend fun getTopicToUnSubscribeOnAppLaunch(value: Boolean): List<String> {
        return topicsDao().fetchAlertTopics(value).filterNotNull()
    }

    override suspend fun getTopicsToUnsubscribe(value: Boolean): List<String> {
        return topicsDao().fetchSportTopics(value).filterNotNull()
    }

    override suspend fun saveTopics(pushNotificationsTopicDataList: List<PushNotificationsTopicData>) {
        return topicsDao().updateTopics(pushNotificationsTopicDataList)
    }

    companion object {
        private val lazyInstance: Lazy<TopicSubscriptionRepositoryImpl> = lazy {
            TopicSubscriptionRepositoryImpl()
        }

        val instance: TopicSubscriptionRepository
            get() = lazyInstance.value
    }
}
