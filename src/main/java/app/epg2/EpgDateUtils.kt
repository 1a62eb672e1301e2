/*
 * Date and time helpers for the guide, built on Joda LocalDateTime in the default time zone or on
 * java.util.Calendar. Two checks decide whether a programme is on air: one for EpgEvent times in
 * epoch seconds, and one for ChannelEventItem times used as milliseconds. Others compare calendar
 * days. The formatters turn times into text using the device time pattern or ApiConfig's day
 * pattern and labels, in the ApiConfig.language locale.
 */
package app.epg2

import android.content.Context
import uk.brinerix.template.App
import epg.items.ChannelEventItem
import se.melravel.tvepg.model.EpgEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.LocalDateTime

object EpgDateUtils {

    private fun toStartOfDay(dateTime: LocalDateTime): LocalDateTime {
        return dateTime.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
    }

    @JvmStatic
    fun isScheduleOnNow(schedule: EpgEvent?): Boolean {
        // Times arrive in epoch seconds, so they are scaled to milliseconds. A null event gives 0
        // for both start and end, which makes them equal, so the check below is false.
        val startMillis = (schedule?.startTime ?: 0L) * 1000
        val endMillis = (schedule?.endTime ?: 0L) * 1000
        val startDateTime = LocalDateTime(startMillis)
        val endDateTime = LocalDateTime(endMillis)

        // On air means start <= now < end: for 20:00–21:00, 20:00 counts as on air and 21:00 does
        // not. now() is read separately for each comparison.
        return (startDateTime.isEqual(LocalDateTime.now())
                || startDateTime.isBefore(LocalDateTime.now()))
                && endDateTime.isAfter(LocalDateTime.now())
    }
    @JvmStatic
    fun isOnNow (schedule: ChannelEventItem): Boolean {
        // Here startTime and endTime are passed straight in as milliseconds, with no seconds
        // scaling.
        val startDateTime = LocalDateTime(schedule.startTime)
        val endDateTime = LocalDateTime(schedule.endTime)
        return (startDateTime.isEqual(LocalDateTime.now())
                || startDateTime.isBefore(LocalDateTime.now()))
                && endDateTime.isAfter(LocalDateTime.now())
    }

    @JvmStatic
    fun isSameCalendarDay(date1: Calendar, date2: Calendar): Boolean {
        val sameYear = date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR)
        val sameMonth = date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH)
        val sameDay = date1.get(Calendar.DAY_OF_MONTH) == date2.get(Calendar.DAY_OF_MONTH)
        return sameYear && sameMonth && sameDay
    }

    @JvmStatic
    fun isSameDate(selectedDate: LocalDateTime, currentDate: LocalDateTime): Boolean {
        val selectedDay: LocalDateTime = toStartOfDay(selectedDate)
        val currentDay: LocalDateTime = toStartOfDay(currentDate)
        // Both sides are cut to midnight first, so 23:59 and 00:01 on the next day differ by one
        // day, not zero.
        return org.joda.time.Days.daysBetween(selectedDay, currentDay).getDays() == 0
    }

    @JvmStatic
    fun formatTime(time: Long): String {
        return getDeviceTimeFormat().format(Date(time))
    }

    @JvmStatic
    fun getDeviceTimeFormat(): SimpleDateFormat {
        // The pattern comes from the device time setting, but formatting uses the ApiConfig.language
        // locale.
        val format = android.text.format.DateFormat.getTimeFormat(App.getApp().context) as SimpleDateFormat
        val pattern = format.toLocalizedPattern()
        return SimpleDateFormat(pattern, Locale(ApiConfig.language))
    }

     @JvmStatic
     fun isStartInFuture(scheduleData: EpgEvent): Boolean {
        // startTime is in epoch seconds; a programme starting exactly now does not count as
        // future.
        val startDateTime = LocalDateTime(scheduleData.startTime * 1000)
        return startDateTime.isAfter(LocalDateTime.now())
    }
     @JvmStatic
    fun formatRelativeDay(ctx: Context, dateTime: LocalDateTime): String {
        return formatDateTime(ctx, dateTime, true)
    }

    @JvmStatic
    fun formatDateTime(ctx: Context, dateTime: LocalDateTime, useToday: Boolean): String {
        val now = toStartOfDay(LocalDateTime.now())
        val relativeTo = toStartOfDay(dateTime)
        // With useToday, a day one ahead of, one behind or equal to today yields the ApiConfig
        // TOMORROW, YESTERDAY or TODAY label. Any other offset, or useToday false, falls through
        // to the formatted date.
        if (useToday) {
            if (org.joda.time.Days.daysBetween(now, relativeTo).getDays() == 1) {
                return ApiConfig.TOMORROW
            } else if (org.joda.time.Days.daysBetween(now, relativeTo).getDays() == -1) {
                return ApiConfig.YESTERDAY
            } else if (org.joda.time.Days.daysBetween(now, relativeTo).getDays() == 0) {
                return ApiConfig.TODAY
            }
        }

        // A language of br, in any case, is swapped for pt only when building this date Locale.
        val lang = if (ApiConfig.language.equals("br", ignoreCase = true)) "pt" else ApiConfig.language
        val locale = Locale(lang)
        val format =
            org.joda.time.format.DateTimeFormat.forPattern(ApiConfig.daysDateFormat).withLocale(locale)
        return format.print(relativeTo)
    }

    @JvmStatic
    fun toEpochSecondsString(localDateTime: LocalDateTime): String {
       // Truncates to local midnight in the default time zone and returns epoch seconds as text.
       // The withYear, withMonthOfYear and withDayOfMonth calls set values the date already has.
       return (localDateTime
            .toDateTime()
            .withYear(localDateTime.getYear())
            .withMonthOfYear(localDateTime.getMonthOfYear())
            .withDayOfMonth(localDateTime.getDayOfMonth())
            .withHourOfDay(0)
            .withMinuteOfHour(0)
            .withSecondOfMinute(0)
            .withMillisOfSecond(0)
            .getMillis() / 1000).toString()
    }


}
