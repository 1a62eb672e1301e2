/*
 * Receives Firebase Cloud Messaging pushes and registration tokens. For a topic message, it parses
 * the payload through the notification response builder, picks a target activity from whichever
 * validity checks pass, wraps it in a one-shot immutable pending intent and posts it on a single
 * shared channel. For a new token, it stores the token, sends it to the server when a user id
 * exists, then saves two general topic records in a coroutine before subscribing and unsubscribing
 * the repository's topic lists. The three lateinit fields must be assigned before any callback
 * runs. onDestroy cancels the shared job.
 */
package uk.brinerix.template.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import app.api2.ApiClient
import app.api2.ApiUtils
import app.repository.TopicSubscriptionRepositoryImpl
import io.reactivex.rxjava3.schedulers.Schedulers
import player.BasePresenter
import uk.brinerix.template.api.CrmEndpointInterface
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.utils.PreferencesStore
import tv.telequebec.R
import uk.brinerix.template.MainActivity
import uk.brinerix.template.models.custom.NotificationResponse
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.custom.PushNotificationsTopicData
import uk.brinerix.template.mvp.details.DetailsActivity
import uk.brinerix.template.mvp.liveEvents.LiveEventDetailsActivity
import uk.brinerix.template.mvp.player.PlayerActivity
import uk.brinerix.template.mvp.viewall.ViewAllActivity
import org.parceler.Parcels
import java.security.SecureRandom

class MyFirebaseMessagingService : HiltMyFirebaseMessagingService() {

    companion object {
        private val TAG = MyFirebaseMessagingService::class.java.simpleName
    }

    /**
     * Parent job for every coroutine launched by storePushNotificationObjects. Because it is a
     * SupervisorJob, one failing child does not cancel the others, and cancelling it stops them
     * all.
     */
    private val serviceScope = SupervisorJob()

    /**
     * Read only inside the topic-saving coroutine, to build the GENERAL and GENERAL_TESTING
     * records; reading it while unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var pushNotificationsTopicDataFactory: PushNotificationsTopicData.TopicDataFactory
    /**
     * Used on every topic message, so it must be assigned before the first push arrives.
     */
    lateinit var notificationResponseBuilder: NotificationResponse.Builder
    /**
     * Only the play-asset branch uses this builder.
     */
    lateinit var playerContentBuilder: PlayerContent.Builder

    /**
     * @param remoteMessage new push notification
     * Called when a push notification arrives
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Only messages whose sender starts with /topics/ produce a notification; any other
        // message is dropped without effect.
        if (remoteMessage.from?.startsWith("/topics/") == true) {

            // Get the notification manager
            val manager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager ?: return

            // Check if we need to create the notifications channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                // Channels exist only from Android 8.0. Creating one again with an existing id
                // adds no duplicate, so running this on each message is harmless.
                createNotificationChannel(manager)

            // Generate an id for the notification
            val notificationId = SecureRandom().nextInt(60000)

            // Get the notifications response data
            val notificationResponse = notificationResponseBuilder.init(remoteMessage).build()

            // Each of these values is read from the built response, but only the ones needed by
            // the branch taken below are used.
            val action = notificationResponse.action
            val assetType = notificationResponse.assetTypeOrDefault
            val assetId = notificationResponse.assetId
            val streamId = notificationResponse.streamId
            val menuId = notificationResponse.menuId
            val optionId = notificationResponse.optionId
            val playlistId = notificationResponse.playlistId
            val assetSeriesId = notificationResponse.seriesId
            val assetSeasonId = notificationResponse.seasonId
            val live = notificationResponse.isLive

            Log.d(TAG, "assetId: $assetId")

            // Generate the title/body
            val title = remoteMessage.notification?.title
                ?: remoteMessage.data["title"]
            // As with the title, the notification payload wins over the data key, and either value
            // may end up null.
            val message = remoteMessage.notification?.body
                ?: remoteMessage.data["message"]

            // Create an intent
            var intent = Intent()

            // When validation fails, none of the branches run: the empty Intent above is wrapped
            // as it stands, without the timestamp extra.
            if (notificationResponse.isValidNotification()) {

                // The four checks are separate ifs, so when several pass, the later branch's
                // intent replaces the earlier one. Menu option beats playlist, which beats show
                // asset, which beats play asset.
                if (notificationResponse.isValidPlayAssetNotification()) {

                    val videos = arrayListOf<PlayerContent>().apply {
                        // Only the asset id, playlist id and live flag come from the message; the
                        // other arguments are fixed literals.
                        add(playerContentBuilder.init(assetId, "not empty",
                            "asset name***", playlistId, live, false, false, null).build())
                    }

                    // Generate a player intent
                    intent = PlayerActivity.createIntent(this).apply {
                        // Parcels.wrap turns the list into a Parcelable so it can travel as an
                        // intent extra.
                        putExtra("ARG_VIDEOS", Parcels.wrap(videos))
                        putExtra(MainActivity.argNotificationAction, action)
                        // If a PlayerActivity is already in the task, the activities above it are
                        // closed rather than stacking another player on top.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }

                }

                if (notificationResponse.isValidShowAssetNotification()) {

                    // Event notifications open the live event screen and other show-asset
                    // notifications open the details screen; both get the same extras.
                    val activityClass: Class<*> = if (notificationResponse.isValidShowEventNotification()) {
                        // Live event details
                        LiveEventDetailsActivity::class.java
                    } else {
                        // Asset details
                        DetailsActivity::class.java
                    }
                    intent = Intent(applicationContext, activityClass).apply {
                        // Create argument data
                        putExtra("ARG_ASSET_ID", Integer.valueOf(assetId).toInt())
                        putExtra("ARG_ASSET_TYPE", assetType)
                        // The asset name is a fixed literal, not a value from the message.
                        putExtra("ARG_ASSET_NAME", "asset name***")
                        putExtra("ARG_PLAYLIST_ID", playlistId)
                        putExtra("ARG_ASSET_SERIES_ID", assetSeriesId)
                        putExtra("ARG_ASSET_SEASON_ID", assetSeasonId)
                        putExtra(MainActivity.argNotificationAction, action)
                    }
                }

                // Only the playlist id and the action come from the message; the title extra is an
                // empty string.
                if (notificationResponse.isValidOpenPlaylistNotification()) {

                    // Generate the on-click intent
                    intent = Intent(applicationContext, ViewAllActivity::class.java)

                    // Create argument data
                    intent.putExtra("ARG_PLAYLIST_ID", playlistId)
                    intent.putExtra("ARG_PLAYLIST_TITLE", "")
                    intent.putExtra(MainActivity.argNotificationAction, action)
                }

                if (notificationResponse.isValidOpenMenuOptionNotification()) {

                    // Generate the on-click intent
                    intent = Intent(applicationContext, MainActivity::class.java).apply {
                        // Create argument data
                        // MainActivity reads the menu id as an Int.
                        putExtra(MainActivity.argMenuToOpen, menuId.toInt())
                        putExtra(MainActivity.argNotificationAction, action)
                        // SINGLE_TOP together with CLEAR_TOP reuses a running MainActivity,
                        // delivering the intent to onNewIntent instead of recreating it, and
                        // closes the activities above it.
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                }

                // Append the event time timestamp to the bundle
                intent.putExtra(MainActivity.argNotificationTimestamp, System.currentTimeMillis())
            }

            // Wrap the intent in a pending intent
            val pendingIntent = PendingIntent.getActivity(
                this, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            // From Android 8.0 the channel's settings decide the sound, so this setting matters
            // only on older versions.
            val defaultSoundUri = RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_NOTIFICATION)

            // Initialize the notification builder
            val notificationBuilder =
                NotificationCompat.Builder(
                    this,
                    "com.example.app"
                )
                    .setSmallIcon(R.drawable.ic_stat_notification_icon)
                    .setColor(ResourcesCompat.getColor(resources, R.color.mainColor, null))
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSound(defaultSoundUri)

            // Create notification and send it
            val notification = notificationBuilder.build()
            // The same random id, from 0 to 59999, serves as both the PendingIntent request code
            // and the notification id. Separate notifications therefore keep separate intents, but
            // a repeated id replaces the earlier notification.
            manager.notify(notificationId, notification)
        }
    }

    /**
     * @param token new token received
     * Called when a new FCM registration token is generated.
     */
    override fun onNewToken(token: String) {
        // The superclass runs first, then the token is handled here.
        super.onNewToken(token)

        // The token is stored locally before anything else, so it is kept even when no user id
        // exists to send it now.
        PreferencesStore.setFirebaseToken(token)
        // The server is sent the token under the session's Authorization; with no session yet, it is not sent.
        BasePresenter.getInstance().getUserId()?.let { auth ->
            ApiClient.createRetrofit(ApiUtils.getLanguage()).create(CrmEndpointInterface::class.java)
                .sendFirebaseToken("Bearer $auth", ApiUtils.getLanguage(), ApiUtils.getDeviceType(), token)
                .subscribeOn(Schedulers.io()).subscribe({}, { Log.w(TAG, "register_token failed", it) })
        }
        // The block runs only after the topic records have been saved inside the coroutine, so the
        // subscribe and unsubscribe lists are read after that save.
        storePushNotificationObjects {

            // Subscribe to topics
            TopicSubscriptionRepositoryImpl.instance.getTopicToSubscribeOnReceivingFirebaseToken().let { topics ->
                topics?.forEach { topic ->
                    FirebaseMessaging.getInstance().subscribeToTopic(topic)
                }
            }

            // Un-subscribe to topics
            TopicSubscriptionRepositoryImpl.instance.getTopicToUnSubscribeOnAppLaunch().let { topics ->
                topics?.forEach { topic ->
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                }
            }
        }
    }

    /**
     * @param block runs after the topics have been stored
     * Creates a coroutine to store the Push Notification topics
     */
    @Synchronized
    private fun storePushNotificationObjects(block: suspend () -> Unit) {
        // Each call creates a new scope, but all of them share serviceScope's job, so onDestroy
        // cancels every pending save. With no dispatcher given, the coroutine runs on
        // Dispatchers.Default. @Synchronized covers only the launch, not the coroutine body, so
        // two overlapping calls can save and run their blocks at the same time.
        CoroutineScope(serviceScope).launch {

            // Get a list containing the general topic data
            val topics = listOf(
                pushNotificationsTopicDataFactory.create(PushNotificationsTopicData.TopicType.GENERAL),
                pushNotificationsTopicDataFactory.create(PushNotificationsTopicData.TopicType.GENERAL_TESTING)
            )

            // This save finishes before block is invoked, which fixes the order between storing
            // and subscribing.
            TopicSubscriptionRepositoryImpl.instance.saveTopics(topics)

            // Call the generic query block
            block()
        }

    }

    /**
     * Stops pending coroutines or jobs from remaining active.
     */
    override fun onDestroy() {

        // Cancel any running coroutines
        serviceScope.cancel()

        // Notify parent
        super.onDestroy()
    }

    /**
     * @param notificationChannelManager used to create new notification channel
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(notificationChannelManager: NotificationManager) {

        // Get notification channel details
        val name = getString(R.string.notifications_channel_name)
        // The name and description are the labels the system settings show for this channel.
        val description = getString(R.string.notifications_channel_description)

        // Create notification channel
        val channel =
            NotificationChannel("com.example.app", name, NotificationManager.IMPORTANCE_DEFAULT)
        // The channel id must match the one passed to NotificationCompat.Builder, or notifications
        // on Android 8.0 and later have no channel and are not shown.
        channel.description = description
        // Lights, light colour and vibration take effect only when the channel is first created;
        // later calls with the same id keep the original values.
        channel.enableLights(true)
        channel.lightColor = ResourcesCompat.getColor(resources, R.color.mainColor, null)
        channel.enableVibration(true)

        // Register notification channel
        notificationChannelManager.createNotificationChannel(channel)
    }
}
