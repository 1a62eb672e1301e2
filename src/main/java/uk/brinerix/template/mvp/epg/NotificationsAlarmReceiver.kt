/*
 * Turns an alarm broadcast into a posted notification for a programme reminder. On Android O and
 * later it first registers the notification channel, then reads the texts, ids, live flag and
 * optional bitmap from the intent extras. Tapping the notification opens MainActivity with extras
 * asking it to play the channel's asset. Finally the fired reminder id is taken out of the guide
 * reminder list held by EpgManager.
 */
package uk.brinerix.template.mvp.epg

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import app.epg.EpgManager
import app.repository.UserRepositoryImpl
import tv.telequebec.R
import uk.brinerix.template.MainActivity
import uk.brinerix.template.models.custom.NotificationResponse

class NotificationsAlarmReceiver : BroadcastReceiver() {

    private val notificationChannelId = "tv.telequebec"

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createNotificationChannel(context: Context) {

        // On O and later the channel's settings, not the builder's sound, vibration or priority,
        // decide how the notification behaves, and registering an id that already exists does not
        // reset them.
        val importance = NotificationManager.IMPORTANCE_DEFAULT

        val notificationChannel = NotificationChannel(notificationChannelId, context.getString(R.string.notifications_channel_name), importance)
        notificationChannel.description = context.getString(R.string.notifications_channel_description)
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = ResourcesCompat.getColor(context.resources, R.color.mainColor, null)
        notificationChannel.enableVibration(true)

        context.getSystemService(Context.NOTIFICATION_SERVICE)
            .also { notificationManager ->
                (notificationManager as? NotificationManager)?.createNotificationChannel(notificationChannel)
            }
    }

    override fun onReceive(context: Context, intent: Intent) {

        // check if enough version of android exists
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context)
        }

        // Missing extras fall back to 0 and false, so a reminder without an id is posted as
        // notification 0.
        val channelId = intent.getIntExtra("channelId", 0)
        val reminderId = intent.getLongExtra("reminderId", 0)
        val isLive = intent.getBooleanExtra("isLive", false)
        // Null when absent or not a Bitmap, in which case no large icon is shown.
        val bitmap = intent.extras?.get("bitmap") as? Bitmap

        // build the notification object with the data to be shown
        val notification = NotificationCompat.Builder(context, notificationChannelId)
            .setSmallIcon(R.drawable.ic_stat_notification_icon)
            .setLargeIcon(bitmap)
            .setContentTitle(intent.getStringExtra("title"))
            .setContentText(intent.getStringExtra("description"))
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(0, 300, 300, 300, 300, 300, 300))
            .setLights(Color.RED, 700, 3000)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        // different notification IDs for each notification
        val notificationId: Int = reminderId.toInt()
        // SINGLE_TOP with CLEAR_TOP reuses a MainActivity already in the task, clearing what is
        // above it, instead of stacking a new one.
        val activityIntent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("asset_id", channelId.toString())
            putExtra("isLive", isLive)
            putExtra("action", NotificationResponse.NotificationAction.PLAY_ASSET.value)
            putExtra("timestamp", System.currentTimeMillis())
        }
        // toInt keeps only the low 32 bits of the reminder id. That value is both the notification
        // id and the request code, so each reminder gets its own notification and tap intent, and
        // FLAG_UPDATE_CURRENT refreshes the extras when a matching one already exists.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            activityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        notification.setContentIntent(pendingIntent)

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.notify(
            notificationId,
            notification.build()
        )

        // A fired reminder is removed from the guide reminder ids. Nothing happens if the list is null
        // or lacks it.
        EpgManager.getGuideReminderIds()?.let { ids ->
            if (ids.contains(reminderId)) {
                // The list is fetched again and changed in place; the reminder id is then handed
                // to setLastSyncTime.
                val reminders = EpgManager.getGuideReminderIds()
                reminders?.remove(reminderId)
                UserRepositoryImpl().setLastSyncTime(reminderId)
            }
        }
    }
}
