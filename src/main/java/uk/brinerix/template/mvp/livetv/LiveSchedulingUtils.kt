package uk.brinerix.template.mvp.livetv

import android.text.format.DateFormat
import android.widget.TextView
import app.epg2.ApiConfig
import app.epg2.PreferenceStore
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.Scheduling
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object LiveSchedulingUtils {

    /**
     * Read once when the object is first used, so later changes to the device zone are not picked
     * up here.
     */
    private val timeZone: TimeZone = TimeZone.getDefault()
    private var storedOffset = 0

    /**
     * Returns a Calendar set to (currentTime - timeDiffFromNow milliseconds).
     */
    @JvmStatic
    fun shiftedCalendar(timeDiffFromNow: Long): Calendar {
        val cal = Calendar.getInstance(timeZone)
        // A positive difference moves the calendar into the past: 60000 gives one minute ago.
        cal.timeInMillis = cal.timeInMillis - timeDiffFromNow
        return cal
    }

    /** Returns the schedule airing now plus the next one. */
    @JvmStatic
    fun filterNow(schedulingList: List<Scheduling>?): List<Scheduling> {
        return filterByCalendar(schedulingList, shiftedCalendar(0))
    }

    /**
     * Filters a schedule list to find the entry airing at the time of
     * calendar, plus the next entry.
     */
    @JvmStatic
    fun filterByCalendar(
        schedulingList: List<Scheduling>?,
        calendar: Calendar
    ): List<Scheduling> {
        val timeMillis = calendar.timeInMillis
        return filterByTimeMillis(schedulingList, timeMillis)
    }

    /**
     * Core filter: finds the first entry where startTime <= time <= endTime,
     * adding up to 2 consecutive entries.
     *
     * NOTE: the millisecond value is divided by 1000 because the schedule
     * timestamps are in seconds.
     */
    @JvmStatic
    fun filterByTimeMillis(schedulingList: List<Scheduling>?, timeMillis: Long): List<Scheduling> {
        val list = schedulingList ?: emptyList()
        val filteredList = mutableListOf<Scheduling>()

        // Schedule timestamps are in seconds, so the sub-second part is dropped: 1700000000123 ms
        // becomes 1700000000 s.
        val seconds = timeMillis / 1000

        for (item in list) {
            // Both ends are inclusive, so at a boundary second shared by two entries the earlier
            // one in the list wins. Null or empty input, or no match, gives an empty list.
            if (item.startTime <= seconds && item.endTime >= seconds) {
                filteredList.add(item)

                // Bring in up to 1 more after
                if (list.indexOf(item) < list.size - 1) {
                    filteredList.add(list[list.indexOf(item) + 1])
                }

                break
            }
        }

        return filteredList
    }

    private fun formatClock(epochMillis: Long): String {
        return createDeviceTimeFormat().format(Date(epochMillis))
    }
    /**
     * Saved to the store as a Long. The in-memory value starts at 0 and is never reloaded from the
     * store here.
     */
    fun setStoredOffset(value: Int) {
        storedOffset = value
        PreferenceStore.getInstance(App.getApp().context).saveOffset(storedOffset.toLong())
    }
    fun getStoredOffset():Int{
        return storedOffset
    }

    /** Channel last picked in the live player; -1 before any pick. */
    private var selectedChannelId = -1
    fun setSelectedChannelId(id: Int) {
        selectedChannelId = id
    }
    fun getSelectedChannelId(): Int = selectedChannelId
    /**
     * Builds a SimpleDateFormat from the device's system time pattern
     * (e.g. "HH:mm" or "h:mm a"), localised to the configured app language.
     */
    private fun createDeviceTimeFormat(): SimpleDateFormat {
        val pattern = DateFormat.getTimeFormat(App.getApp().applicationContext)
            .let { it as? SimpleDateFormat }
            ?.toLocalizedPattern()
        return SimpleDateFormat(pattern, Locale(ApiConfig.language))
    }

    @JvmStatic
    fun parseUrlParam(url: String?, valueString: String): String? {
        val parameterArray = url?.split("\\?|&".toRegex()) ?: emptyList()
        for (param in parameterArray) {
            // This is a prefix match and the first match wins, so valueString should include "=":
            // "id=" on "x?id=5&t=2" returns "5".
            if (param.startsWith(valueString)) {
                return param.substring(valueString.length)
            }
        }
        return null
    }
    @JvmStatic
    fun parseUrlParamLong(url: String?, valueString: String): Long {
        val parameterArray = url?.split("\\?|&".toRegex()) ?: emptyList()
        for (param in parameterArray) {
            if (param.startsWith(valueString)) {
                // A non-numeric value throws NumberFormatException. A missing parameter returns 0.
                return param.substring(valueString.length).toLong()
            }
        }
        return 0L
    }

    @JvmStatic
    fun formatTimeRange(schedule: Scheduling?): String {
        val endTime = schedule?.endTime ?: -1L
        val startTime = schedule?.startTime ?: -1L

        // Zero, negative or missing times produce an empty string.
        if (endTime <= 0 || startTime <= 0) return ""

        // Converts seconds to milliseconds for Date.
        return "${formatClock(startTime * 1000L)} - ${formatClock(endTime * 1000L)}"
    }

    @JvmStatic
    fun setOnNowNextText(textView: TextView, isNow: Boolean,presenter: BasePresenter){
        textView.text = presenter.getString2(textView.resources.getString(if(isNow) R.string.on_now else R.string.on_next))
    }

    /**
     * Returns the percentage elapsed between startTime and endTime.
     * Returns 0 if a timestamp is zero or the range is empty.
     */
    @JvmStatic
    fun progressPercent(schedule: Scheduling?): Int {
        val endTime = schedule?.endTime ?: -1L
        val startTime = schedule?.startTime ?: -1L

        val range = endTime - startTime
        // Seconds, to match the schedule timestamps. The result is not clamped: start 1000, end
        // 2000 and now 1500 give 50, but it goes below 0 before the start and above 100 after the
        // end.
        val now = Calendar.getInstance(timeZone).timeInMillis / 1000
        val value = now - startTime

        // A null schedule gives -1 for both times, so the range is 0. That guard returns 0 instead
        // of dividing by zero.
        return if (range == 0L || endTime == 0L || startTime == 0L) 0
        else (value * 100 / range).toInt()
    }
}
