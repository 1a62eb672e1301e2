/*
 * Helpers for player content lists and EPG schedulings: title lookup by asset id, filtering
 * schedulings by day, checking for an empty slot and marking the selected item.
 */
package app.extensions

import app.epg2.EpgDateUtils
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.dto.Scheduling
import java.util.Calendar

fun ArrayList<PlayerContent>.findTitleByAssetId(contentId: String?): String {
	// The first match wins; no match gives an empty string.
	return firstOrNull { it.assetId == contentId }?.title ?: ""
}

fun List<Scheduling>?.filterSchedulingsAt(calendar: Calendar?): List<Scheduling> {
	if (calendar == null) {
		// There is no calendar passed
		return mutableListOf()
	}

	return this
		?.filter { scheduling ->
			scheduling?.let {
				// A scheduling that crosses midnight counts for both days it touches.
				EpgDateUtils.isSameCalendarDay(scheduling.startTimeCalendar, calendar) ||
					EpgDateUtils.isSameCalendarDay(scheduling.endTimeCalendar, calendar)
			} ?: false
		}
		.orEmpty()
		.toMutableList()
}

fun List<Scheduling>?.hasEmptySlot() = this?.any { it.emptySlot == 0 } ?: false

fun ArrayList<PlayerContent>.markSelectedContent(contentId: String?) {
	// Every item is updated, so the flag is also cleared on items whose asset id differs.
	map { it.isSelected = it.assetId == contentId }
}
