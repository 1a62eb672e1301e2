/*
 * Handles live-event alarm broadcasts: an id in the extras shows that one reminder's notification,
 * and a flag triggers a full reschedule. Rescheduling loads all stored reminders, fetches details
 * for each distinct event one after another, and gathers their reminder lists. When the chain
 * finishes, it cancels and notifies the stored reminders, then schedules the gathered ones. With
 * no stored reminders, all alarms are cancelled instead.
 */
package uk.brinerix.template.mvp.liveEvents

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.bookmark.LiveEventNotifier
import extensions.forEachItem
import player.BasePresenter
import uk.brinerix.template.models.custom.LiveEventReminder

class LiveEventAlarmReceiver : BroadcastReceiver() {

    /**
     * Sentinel: extras without an id fall back to -1, so the single-reminder branch is skipped.
     */
    private val defaultNotificationId = -1
    private val reminderRepository get() = BasePresenter.getInstance()

    override fun onReceive(context: Context?, intent: Intent?) {

        intent ?: return
        val bundle = intent.extras ?: return
        val notificationId = bundle.getInt("NOTIFICATION_ID_KEY", defaultNotificationId)
        val updateReminders = bundle.getBoolean("UPDATE_REMINDERS_KEY", false)

        if (notificationId != defaultNotificationId) {
            // A null reminder ends the callback silently, and the error argument is ignored.
            reminderRepository.loadReminder(notificationId) { reminder: LiveEventReminder?, _: Throwable? ->
                reminder ?: return@loadReminder
                LiveEventNotifier.fetchAndShowNotification(notificationId, reminder)
            }
        }

        // This is separate from the id check, so one broadcast can both notify and reschedule.
        if (updateReminders) scheduleReminders()
    }

    /**
     * onReceive never passes forceIfPassed, so it stays false here.
     */
    private fun scheduleReminders(forceIfPassed: Boolean = false) {
        reminderRepository.loadLiveEventReminders { reminders: List<LiveEventReminder> ->
            val currentReminders = reminders.filterNotNull()
            // The list is empty when every entry was null.
            if (currentReminders.isNotEmpty()) {
                val reminderList: MutableList<LiveEventReminder> = mutableListOf()
                // Loads each event's details in turn, collecting their reminders, then reschedules them all
                reminders.filterNotNull()
                    .distinctBy { it.contents?.id }
                    .map { it.contents }
                    .forEachItem(
                        onItemAction = { contents, onNext ->
                            reminderRepository.loadLiveEventDetails(contents) { assetResponse, _, _ ->
                                val assetContents = assetResponse?.dataAsset ?: contents
                                // If the details response has no asset, the stored contents are
                                // used, and null contents add no reminders.
                                reminderList.addAll(assetContents?.getReminderList() ?: emptyList())
                                // This moves the chain to the next event, which is how onFinish is
                                // finally reached.
                                onNext()
                            }
                            true
                        },
                        onFinish = {
                            reminderRepository.cancelReminders(currentReminders)
                            LiveEventNotifier.showNotifications(currentReminders)
                            reminderList.forEach {
                                reminderRepository.getReminderTime(it)
                                LiveEventNotifier.scheduleReminder(it, forceIfPassed)
                            }
                        })
            } else LiveEventNotifier.cancelAllAlarms()
        }
    }
}
