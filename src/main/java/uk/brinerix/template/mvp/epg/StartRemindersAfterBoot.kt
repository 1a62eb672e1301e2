/*
 * On receiving a broadcast, goes through the programme reminders held by BasePresenter and sets a
 * wake-up alarm aimed at NotificationsAlarmReceiver for each one not yet started, carrying the
 * extras that receiver reads. Reminders whose start time has passed are handed to setLastUpdate
 * instead.
 */
package uk.brinerix.template.mvp.epg

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import player.BasePresenter
import java.util.Calendar

class StartRemindersAfterBoot : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val presenter = BasePresenter.getInstance()
        val reminders = presenter.getProgramReminders()

        for (item in reminders) {
            // The current time is read on each pass, and a reminder starting exactly now is still
            // scheduled.
            if (item.startTimeMillis >= Calendar.getInstance().timeInMillis) {

                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                val notificationIntent = Intent(context, NotificationsAlarmReceiver::class.java)
                notificationIntent.putExtra("title", item.title)
                notificationIntent.putExtra("description", item.description)
                notificationIntent.putExtra("channelId", item.channelId)
                notificationIntent.putExtra("isLive", item.isLive)
                notificationIntent.putExtra("id", item.id)
                notificationIntent.putExtra("reminderId", item.reminderId)
                notificationIntent.putExtra("bitmap", item.image)

                // reminderId.toInt() is the request code, as when the reminder is set and cancelled.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    item.reminderId.toInt(),
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // RTC_WAKEUP counts in wall-clock milliseconds and wakes the device; nothing is
                // set if the alarm service is unavailable.
                alarmManager?.set(AlarmManager.RTC_WAKEUP, item.startTimeMillis, pendingIntent)
            } else {
                presenter.setLastUpdate(item.reminderId)
            }
        }
    }
}
