/*
 * Fills three fields of MyFirebaseMessagingService from providers given at construction.
 * injectMembers calls get on each provider and hands the results to static setters, which can also
 * be called directly. The setter names do not match what they set: injectSettingsFactory stores
 * the notification response builder, and injectRepository stores the topic data factory.
 */
package uk.brinerix.template.notifications;

import dagger.MembersInjector;

import uk.brinerix.template.models.custom.NotificationResponse;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.custom.PushNotificationsTopicData;

public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
    /**
     * The class holds providers rather than values, so each injectMembers call asks every provider
     * again through get.
     */
    private final javax.inject.Provider<NotificationResponse.Builder> notificationResponseBuilderProvider;
    private final javax.inject.Provider<PlayerContent.Builder> playerContentBuilderProvider;
    private final javax.inject.Provider<PushNotificationsTopicData.TopicDataFactory> topicDataFactoryProvider;

    public MyFirebaseMessagingService_MembersInjector(javax.inject.Provider<NotificationResponse.Builder> notificationResponseBuilderProvider, javax.inject.Provider<PlayerContent.Builder> playerContentBuilderProvider, javax.inject.Provider<PushNotificationsTopicData.TopicDataFactory> topicDataFactoryProvider) {
        this.notificationResponseBuilderProvider = notificationResponseBuilderProvider;
        this.playerContentBuilderProvider = playerContentBuilderProvider;
        this.topicDataFactoryProvider = topicDataFactoryProvider;
    }

    @Override
    public void injectMembers(MyFirebaseMessagingService instance) {
        // The three assignments touch separate fields, so their order has no effect on the result.
        injectSettingsFactory(instance, notificationResponseBuilderProvider.get());
        injectPlayerContentFactory(instance, playerContentBuilderProvider.get());
        injectRepository(instance, topicDataFactoryProvider.get());
    }

    /**
     * Stores the NotificationResponse.Builder it receives; nothing settings-related is involved.
     */
    public static void injectSettingsFactory(MyFirebaseMessagingService service, NotificationResponse.Builder notificationResponseBuilder) {
        service.notificationResponseBuilder = notificationResponseBuilder;
    }
    public static void injectPlayerContentFactory(MyFirebaseMessagingService service, PlayerContent.Builder playerContentBuilder) {
        service.playerContentBuilder = playerContentBuilder;
    }
    /**
     * Stores the TopicDataFactory in pushNotificationsTopicDataFactory.
     */
    public static void injectRepository(MyFirebaseMessagingService service, PushNotificationsTopicData.TopicDataFactory pushNotificationsTopicDataFactory) {
        service.pushNotificationsTopicDataFactory = pushNotificationsTopicDataFactory;
    }
}
