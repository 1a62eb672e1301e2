/*
 * Suspending calls that update push notification topics and fetch alert, marketing, sport or news
 * topic names, each taking a Boolean.
 */
package app.db

import uk.brinerix.template.models.custom.PushNotificationsTopicData

interface PushTopicManager {
    suspend fun updateTopics(pushNotificationsTopicData: List<PushNotificationsTopicData>)
    suspend fun fetchAlertTopics(value: Boolean): List<String?>
    suspend fun fetchMarketingTopics(value: Boolean): List<String?>
    suspend fun fetchSportTopics(value: Boolean): List<String?>
    suspend fun fetchNewsTopics(value: Boolean): List<String?>
}
