/*
 * Declares suspend lookups of push topic names for a Boolean filter and a suspend save of topic
 * data; two of the lookups default the filter to true.
 */
package app.repository

import uk.brinerix.template.models.custom.PushNotificationsTopicData

interface TopicSubscriptionRepository {

    suspend fun getTopicsToSubscribe(value: Boolean): List<String>
    suspend fun getTopicToSubscribeOnReceivingFirebaseToken(value: Boolean = true): List<String>
    suspend fun getTopicToUnSubscribeOnAppLaunch(value: Boolean = true): List<String>
    suspend fun getTopicsToUnsubscribe(value: Boolean): List<String>
    suspend fun saveTopics(pushNotificationsTopicDataList: List<PushNotificationsTopicData>)
}
