/*
 * Schedules and posts live-event reminder notifications through AlarmManager and a high-importance
 * notification channel. scheduleReminder sets an exact broadcast to LiveEventAlarmReceiver keyed
 * by the reminder id. scheduleAllReminders loads the reminder list and, via onRemindersLoaded and
 * scheduleUpdateAlarm, keeps one repeating fifteen-minute broadcast under requestCode that carries
 * UPDATE_REMINDERS_KEY. fetchAndShowNotification loads the event's details and posts a
 * notification whose tap opens either the live-event or the regular details screen.
 */
package app.bookmark

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.extensions.ResourceUtils
import java.util.concurrent.TimeUnit
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.MainActivity
import uk.brinerix.template.models.custom.LiveEventReminder
import uk.brinerix.template.models.custom.NotificationResponse
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.mvp.details.DetailsActivity
import uk.brinerix.template.mvp.liveEvents.LiveEventAlarmReceiver
import uk.brinerix.template.mvp.liveEvents.LiveEventDetailsActivity

object LiveEventNotifier {

    /**
     * Request code of the repeating update alarm; per-reminder alarms use the reminder id instead,
     * so the two kinds match each other only if an id equals this value.
     */
    private val requestCode = 2020
    private val channelId = "tv.telequebec"
    /**
     * FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 and later;
     * FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take the new intent's extras.
     */
    private const val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /**
     * Runs on first access of the object, so the channel exists before any notification is built
     * with channelId.
     */
    init {
        createNotificationChannel()
    }
    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence =
                ResourceUtils.getString(App.getApp(), R.string.live_event_notifications_channel_name)
            val description =
                ResourceUtils.getString(App.getApp(), R.string.live_event_notifications_channel_description)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, name, importance)
            channel.description = description
            // Register the channel with the system
            val notificationManager: NotificationManager = App.getApp().getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun buildNotification(
        title: String?,
        body: String?
    ): NotificationCompat.Builder {

        // Auto-cancel dismisses the notification once tapped, and BigTextStyle shows the full body
        // when expanded; on API 26+ the channel importance governs, PRIORITY_HIGH covers older
        // versions.
        return NotificationCompat.Builder(App.getApp().applicationContext, channelId)
            .setSmallIcon(R.drawable.ic_stat_notification_icon)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setDefaults(Notification.DEFAULT_SOUND)
            .setAutoCancel(true)
    }

    private fun cancelReminderAlarm(
        notificationId: Int,
        assetName: String?,
        assetDescription: String?
    ) {
        // Rebuilds the broadcast PendingIntent that scheduleReminder made, with the same receiver
        // class and request code, so AlarmManager can match and cancel it; matching ignores
        // extras.
        val alarmManagerSystemService = App.getApp().getSystemService(Context.ALARM_SERVICE)
        if (alarmManagerSystemService is AlarmManager) {
            val alarmManager: AlarmManager = alarmManagerSystemService
            val intent = Intent(App.getApp().applicationContext, LiveEventAlarmReceiver::class.java)
            intent.putExtra("NOTIFICATION_ID_KEY", notificationId)
            intent.putExtra("NOTIFICATION_ASSET_NAME_KEY", assetName)
            intent.putExtra(
                "NOTIFICATION_ASSET_DESCRIPTION_KEY",
                assetDescription
            )
            val alarmIntent =
                PendingIntent.getBroadcast(
                    App.getApp().applicationContext,
                    notificationId,
                    intent,
                    pendingFlags
                )
            alarmManager.cancel(alarmIntent)
        }
    }

    fun cancelAllAlarms() {
        val context = App.getApp().applicationContext
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val intent = Intent(context, LiveEventAlarmReceiver::class.java)
        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                pendingFlags
            )
        alarmManager?.cancel(pendingIntent)
    }

    fun fetchAndShowNotification(
        notificationId: Int,
        liveEventReminder: LiveEventReminder
    ): Int {
        // The error is ignored: with a null response isDetailsALive is false, so the tap opens
        // DetailsActivity and ARG_ASSET_ID is null. The method returns notificationId whatever the
        // load produces.
        BasePresenter.dataManager.loadLiveEventDetails(liveEventReminder.contents) { response: AssetResponse?,
                                                           _: LiveEventStatusResponse?,
                                                           _: Throwable? ->
            val assetName = liveEventReminder.name
            val assetDescription = liveEventReminder.description
            val isDetailsALive = response?.layout?.isDetailsALive ?: false
            val cls = if (isDetailsALive) LiveEventDetailsActivity::class.java
            else DetailsActivity::class.java
            val intent = Intent(App.getApp().applicationContext, cls)
            // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
            // replaces any existing task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra(
                "ARG_ASSET_ID",
                response?.dataAsset?.id
            )
            intent.putExtra("ARG_ASSET_NAME", assetName)
            intent.putExtra(
                MainActivity.argNotificationAction,
                NotificationResponse.NotificationAction.SHOW_ASSET.value
            )
            intent.putExtra("ARG_ASSET_TYPE", NotificationResponse.AssetType.EVENT.value)
            intent.putExtra("timestamp", System.currentTimeMillis())
            // Using notificationId as the request code keeps each reminder's content intent
            // separate, so notifications do not overwrite each other's extras.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                App.getApp().applicationContext,
                notificationId,
                intent,
                pendingFlags
            )
            BasePresenter.dataManager.cancelReminder(notificationId)
            val notificationManager = NotificationManagerCompat.from(App.getApp().applicationContext)
            val notificationBuilder = buildNotification(assetName, assetDescription)
            notificationBuilder.setContentIntent(pendingIntent)
            notificationManager.notify(notificationId, notificationBuilder.build())
        }
        return notificationId
    }

    fun showNotifications(reminderList: List<LiveEventReminder>) {
        for (reminder in reminderList) {
            val contents = reminder.contents
            val reminderId = reminder.id
            val assetName = contents?.name
            val assetDescription = contents?.getNotificationsDescription()
            cancelReminderAlarm(reminderId, assetName, assetDescription)
        }
    }

    fun showNotificationsForAsset(
        asset: AssetResponse.Data,
        reminderList: List<LiveEventReminder>
    ) {
        for (reminder in reminderList) {
            val reminderId = reminder.id
            val assetName = asset.asset?.name
            val assetDescription = asset.asset?.getNotificationsDescription()
            cancelReminderAlarm(reminderId, assetName, assetDescription)
        }
    }

    fun scheduleReminder(
        liveEventReminder: LiveEventReminder,
        scheduleUpdateReminders: Boolean = true
    ): Int {
        // With the default flag, the update alarm is rebuilt from the loaded reminder list before
        // this reminder's own alarm is set.
        if (scheduleUpdateReminders) {
            scheduleAllReminders()
        }
        val notificationId = liveEventReminder.id
        val businessTimeInMillis = liveEventReminder.startTimeInMills
        val context = App.getApp().applicationContext
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val intent = Intent(context, LiveEventAlarmReceiver::class.java)
        intent.putExtra("NOTIFICATION_ID_KEY", notificationId)
        val pendingIntent =
            PendingIntent.getBroadcast(context, notificationId, intent, pendingFlags)

        // The wall-clock gap to the start is carried onto the elapsed-realtime clock, truncated to
        // whole seconds: a start 90,500 ms away yields 90 s, so the alarm fires 90,000 ms from
        // now. A start already passed gives a trigger in the past, which AlarmManager delivers
        // immediately.
        val diff = businessTimeInMillis - System.currentTimeMillis()
        val diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(diff)

        // If the alarm service is unavailable nothing is scheduled, yet the id is still returned.
        alarmManager?.setExactAndAllowWhileIdle(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + diffInSeconds * 1000, pendingIntent
        )
        return notificationId
    }

    fun scheduleAllReminders() {
        // Cancelling first leaves the update alarm off if the loaded list turns out empty or null.
        cancelAllAlarms()
        BasePresenter.dataManager.loadLiveEventReminders(::onRemindersLoaded)
    }

    fun scheduleUpdateAlarm(list: List<LiveEventReminder>?) {
        cancelAllAlarms()
        // True only when the list holds at least one non-null reminder. The first broadcast fires
        // at once, then roughly every fifteen minutes, since repeating alarms are inexact from API
        // 19.
        if (!list?.filterNotNull().isNullOrEmpty()) {
            val context = App.getApp().applicationContext
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            val intent = Intent(context, LiveEventAlarmReceiver::class.java)
            intent.putExtra("UPDATE_REMINDERS_KEY", true)
            val pendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    intent,
                    pendingFlags
                )
            alarmManager?.setRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(),
                AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                pendingIntent
            )
        }
    }

    private fun onRemindersLoaded(reminders: List<LiveEventReminder>?) {
        scheduleUpdateAlarm(reminders)
    }
}
