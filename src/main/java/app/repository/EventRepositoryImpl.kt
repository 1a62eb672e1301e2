/*
 * Delegates offline analytics event storage to the database's eventStore; saveEvent returns the
 * Long that insertEvent yields, and deletion takes the Int id.
 */
package app.repository

import uk.brinerix.template.models.dto.OfflineAnalyticsEvent

class EventRepositoryImpl : BaseRepository(), EventRepository {

    override fun deleteEvent(id: Int) {
        database.eventStore.deleteEvent(id)
    }

    override fun saveEvent(event: OfflineAnalyticsEvent): Long {
        return database.eventStore.insertEvent(event)
    }

    override fun getEvents(): List<OfflineAnalyticsEvent> {
        return database.eventStore.getEvents()
    }
}
