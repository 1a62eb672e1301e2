/*
 * Stores live event reminders. It reads them as RxJava Single streams (all of them, by asset, or
 * by key) and writes them with insert, time update and delete, plus a status query.
 */
package app.db

import uk.brinerix.template.models.custom.LiveEventReminder

interface LiveEventReminderStore {
    fun observeReminders(): io.reactivex.rxjava3.core.Single<List<LiveEventReminder>>
    fun observeRemindersForAsset(assetId: Int): io.reactivex.rxjava3.core.Single<List<LiveEventReminder>>
    fun observeReminder(key: Int): io.reactivex.rxjava3.core.Single<LiveEventReminder>
    fun insertReminder(liveEventReminder: LiveEventReminder): Long
    fun updateTime(reminderId: Int, newTime: Long)
    fun deleteReminder(key: Long)
    fun getReminderStatus(reminderId: Int): Int
}
