package app.repository

import uk.brinerix.template.models.dto.OfflineAnalyticsEvent

class EventRepositoryImpl : BaseRepository(), EventRepository {

    /**
     * Deletes by Int id, while saveEvent returns a Long.
     */
    override fun deleteEvent(id: Int) {
        database.analyticsEventDao().delete(id)
    }

    override fun saveEvent(event: OfflineAnalyticsEvent): Long {
        return database.analyticsEventDao().insert(event)
    }

    override fun getEvents(): List<OfflineAnalyticsEvent> {
        return database.analyticsEventDao().getAll()
    }
}
