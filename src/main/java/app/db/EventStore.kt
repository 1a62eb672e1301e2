/*
 * Stores offline analytics events: list all, insert returning a Long, and delete by Int id.
 */
package app.db

import uk.brinerix.template.models.dto.OfflineAnalyticsEvent

interface EventStore {
    fun getEvents(): List<OfflineAnalyticsEvent>
    fun insertEvent(event: OfflineAnalyticsEvent): Long
    fun deleteEvent(id: Int)
}
