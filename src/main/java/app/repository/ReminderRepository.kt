/*
 * Declares live event reminder storage: reads return nullable Rx Singles, while save, delete,
 * status and time updates are direct calls.
 */
package app.repository

import io.reactivex.rxjava3.core.Single
import uk.brinerix.template.models.custom.LiveEventReminder

interface ReminderRepository {

    fun getAllReminders(): Single<List<LiveEventReminder>>?

    fun updateReminderTime(assetId: Int, millis: Long)
    fun saveReminder(reminder: LiveEventReminder): Long
    fun deleteReminder(id: Long)
    fun getReminderStatus(rId: Int): Int
    fun getRemindersForAsset(assetId: Int): Single<List<LiveEventReminder>>?
    fun getReminder(rId: Int): Single<LiveEventReminder>?
}
