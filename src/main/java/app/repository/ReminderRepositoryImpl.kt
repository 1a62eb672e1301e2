/*
 * Maps each reminder operation to one call on the database's liveEventReminderStore. Rx Singles
 * from its observe methods are passed straight through with no scheduler set, so callers choose
 * the threads.
 */
package app.repository

import io.reactivex.rxjava3.core.Single
import uk.brinerix.template.models.custom.LiveEventReminder

class ReminderRepositoryImpl : BaseRepository(), ReminderRepository {

    override fun saveReminder(liveEventReminder: LiveEventReminder): Long {
        return database.liveEventReminderStore.insertReminder(liveEventReminder)
    }

    override fun getAllReminders(): Single<List<LiveEventReminder>>? {
        return database.liveEventReminderStore.observeReminders()
    }

    /**
     * Takes an asset id rather than a reminder id; the store decides which rows match.
     */
    override fun updateReminderTime(assetId: Int, millis: Long) {
        database.liveEventReminderStore.updateTime(assetId, millis)
    }

    override fun deleteReminder(id: Long) {
        database.liveEventReminderStore.deleteReminder(id)
    }

    /**
     * Synchronous: returns the store's Int status on the calling thread.
     */
    override fun getReminderStatus(rId: Int): Int {
        return database.liveEventReminderStore.getReminderStatus(rId)
    }

    override fun getRemindersForAsset(assetId: Int): Single<List<LiveEventReminder>>? {
        return database.liveEventReminderStore.observeRemindersForAsset(assetId)
    }

    override fun getReminder(rId: Int): Single<LiveEventReminder>? {
        return database.liveEventReminderStore.observeReminder(rId)
    }
}
