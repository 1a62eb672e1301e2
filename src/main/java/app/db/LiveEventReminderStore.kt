package app.db

import uk.brinerix.template.models.custom.LiveEventReminder

interface LiveEventReminderStore {
    fun observeReminders(): dh.s_2<List<LiveEventReminder>>
    fun observeRemindersForAsset(assetId: Int): dh.s_2<List<LiveEventReminder>>
    fun observeReminder(key: Int): dh.s_2<LiveEventReminder?>
    fun insertReminder(liveEventReminder: LiveEventReminder): Long
    fun updateTime(reminderId: Int, newTime: Long)
    /**
     * Takes a Long key, matching insertReminder's return type, while the lookups and updateTime
     * use Int ids.
     */
    fun deleteReminder(key: Long)
    fun getReminderStatus(reminderId: Int): Int
}
