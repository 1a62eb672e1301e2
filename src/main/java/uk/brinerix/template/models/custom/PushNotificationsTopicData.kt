/*
 * Describes one push-notification topic and when the app should subscribe to it or unsubscribe
 * from it. The secondary constructor derives all four flags from a TopicType, and topicType turns
 * the stored string back into a type through getValueOf. A private factory, built lazily, calls
 * that constructor, and defaultInstance is the UNKNOWN topic that the factory produces.
 */
package uk.brinerix.template.models.custom

data class PushNotificationsTopicData(
    val topic: String,
    val unsubscribeOnAppLaunch: Boolean,
    val subscribeOnAppLaunch: Boolean,
    val subscribeOnReceivingFirebaseToken: Boolean,
    val subscribeOnLongClickAboutLogo: Boolean
) {

    /**
     * GENERAL subscribes on app launch and on receiving a token. GENERAL_TESTING unsubscribes on
     * launch and subscribes only on the long click. UNKNOWN leaves every flag false.
     */
    constructor(topicType: TopicType): this(
        topic = topicType.value,
        unsubscribeOnAppLaunch = when (topicType) {
            TopicType.GENERAL -> false
            TopicType.GENERAL_TESTING -> true
            TopicType.UNKNOWN -> false
        },
        subscribeOnAppLaunch = when (topicType) {
            TopicType.GENERAL -> true
            TopicType.GENERAL_TESTING -> false
            TopicType.UNKNOWN -> false
        },
        subscribeOnReceivingFirebaseToken = when (topicType) {
            TopicType.GENERAL -> true
            TopicType.GENERAL_TESTING -> false
            TopicType.UNKNOWN -> false
        },
        subscribeOnLongClickAboutLogo = when (topicType) {
            TopicType.GENERAL -> false
            TopicType.GENERAL_TESTING -> true
            TopicType.UNKNOWN -> false
        }
    )

    /**
     * Recomputed from topic on every read, so a topic string that matches no enum value reports
     * UNKNOWN.
     */
    val topicType: TopicType
        get() = TopicType.getValueOf(value = topic)

    enum class TopicType(val value: String) {
        GENERAL(value = "general"),
        GENERAL_TESTING(value = "general-testing"),
        UNKNOWN(value = "UNKNOWN");

        companion object {
            fun getValueOf(value: String?): TopicType {
                // A null or unmatched string falls back to UNKNOWN. For example, "general-testing"
                // gives GENERAL_TESTING.
                return values().find { it.value == (value ?: UNKNOWN) } ?: UNKNOWN
            }
        }
    }

    interface TopicDataFactory { fun create(topicType: TopicType): PushNotificationsTopicData }

    companion object {

        const val TOPIC = "topic"
        const val UNSUBSCRIBE_ON_APP_LAUNCH = "unsubscribe_on_app_launch"
        const val SUBSCRIBE_ON_APP_LAUNCH = "subscribe_on_app_launch"
        const val SUBSCRIBE_ON_RECEIVING_FIREBASE_TOKEN = "subscribe_on_receiving_firebase_token"
        const val SUBSCRIBE_ON_LONG_CLICK_ABOUT_LOGO = "subscribe_on_long_click_about_logo"

        private val defaultFactory: TopicDataFactory by lazy {
            object : TopicDataFactory {
                override fun create(topicType: TopicType): PushNotificationsTopicData {
                    return PushNotificationsTopicData(topicType)
                }
            }
        }

        /**
         * Created on first access, so its topic is "UNKNOWN" and all four flags are false.
         */
        val defaultInstance: PushNotificationsTopicData by
            lazy { defaultFactory.create(TopicType.UNKNOWN) }
    }
}
