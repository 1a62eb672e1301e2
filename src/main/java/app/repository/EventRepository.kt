/*
 * Declares listing, inserting and deleting offline analytics events by integer id.
 */
package app.repository

import uk.brinerix.template.models.dto.OfflineAnalyticsEvent

interface EventRepository {
    fun getEvents(): List<OfflineAnalyticsEvent>
    fun saveEvent(event: OfflineAnalyticsEvent): Long
    fun deleteEvent(id: Int)
}
