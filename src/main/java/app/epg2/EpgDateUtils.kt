package app.epg2

import android.content.Context
import core.App
import events.ChannelEventItem
import se.melravel.tvepg.model.ScheduleData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.n_2

object EpgDateUtils {

    private fun toStartOfDay(dateTime: n_2): n_2 {
        return dateTime.L(0).O(0).P(0).N(0)
    }

    @JvmStatic
    fun isScheduleOnNow(schedule: ScheduleData?): Boolean {
        // ScheduleData times are in seconds and become milliseconds here, for example 90 s gives
        // 90000 ms. A null schedule falls back to 0.
        val startMillis = (schedule?.startTime ?: 0L) * 1000
        val endMillis = (schedule?.endTime ?: 0L) * 1000
        val startDateTime = n_2(startMillis)
        val endDateTime = n_2(endMillis)

        return (startDateTime.n(n_2.H())
                || startDateTime.k(n_2.H()))
                && endDateTime.g(n_2.H())
    }
    @JvmStatic
    fun isOnNow (schedule: ChannelEventItem): Boolean {
        // ChannelEventItem times are used without scaling, unlike isScheduleOnNow.
        val startDateTime = n_2(schedule.startTime)
        val endDateTime = n_2(schedule.endTime)
        return (startDateTime.n(n_2.H())
                || startDateTime.k(n_2.H()))
                && endDateTime.g(n_2.H())
    }

    @JvmStatic
    fun isSameCalendarDay(date1: Calendar, date2: Calendar): Boolean {
        // Each Calendar is read in its own time zone, and time of day is ignored.
        val sameYear = date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR)
        val sameMonth = date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH)
        val sameDay = date1.get(Calendar.DAY_OF_MONTH) == date2.get(Calendar.DAY_OF_MONTH)
        return sameYear && sameMonth && sameDay
    }

    @JvmStatic
    fun isSameDate(selectedDate: n_2, currentDate: n_2): Boolean {
        val s1: n_2 = toStartOfDay(selectedDate)
        val s2: n_2 = toStartOfDay(currentDate)
        return org.joda.time.g_2.s(s1, s2).t() == 0
    }

    @JvmStatic
    fun formatTime(time: Long): String {
        return getDeviceTimeFormat().format(Date(time))
    }

    @JvmStatic
    fun getDeviceTimeFormat(): SimpleDateFormat {
        // The pattern comes from the device time setting, but formatting uses the Constants.LANG
        // locale.
        val format = android.text.format.DateFormat.getTimeFormat(App.context) as SimpleDateFormat
        val pattern = format.toLocalizedPattern()
        return SimpleDateFormat(pattern, Locale(Constants.LANG))
    }

     @JvmStatic
     fun isStartInFuture(scheduleData: ScheduleData): Boolean {
        // startTime is in seconds, as in isScheduleOnNow.
        val startDateTime = n_2(scheduleData.startTime * 1000)
        return startDateTime.g(n_2.H())
    }
     @JvmStatic
    fun formatRelativeDay(ctx: Context, dateTime: n_2): String {
        return formatDateTime(ctx, dateTime, true)
    }

    @JvmStatic
    fun formatDateTime(ctx: Context, dateTime: n_2, useToday: Boolean): String {
        val now = toStartOfDay(n_2.H())
        val relativeTo = toStartOfDay(dateTime)
        // Results 1, -1 and 0 map to tomorrow, yesterday and today. Any other result, or useToday
        // false, falls through to the formatted date.
        if (useToday) {
            if (org.joda.time.g_2.s(now, relativeTo).t() == 1) {
                return Constants.TOMORROW
            } else if (org.joda.time.g_2.s(now, relativeTo).t() == -1) {
                return Constants.YESTERDAY
            } else if (org.joda.time.g_2.s(now, relativeTo).t() == 0) {
                return Constants.TODAY
            }
        }

        // The language code "br" is replaced by "pt" before the formatter's locale is built.
        val lang = if (Constants.LANG.equals("br", ignoreCase = true)) "pt" else Constants.LANG
        val locale = Locale(lang)
        val format =
            do_.a_2.d(Constants.EPG_DATE_PATTERN).s(locale)
        return format.i(relativeTo)
    }

    @JvmStatic
    fun toEpochSecondsString(localDateTime: n_2): String {
       // Dividing by 1000 truncates, so the string holds whole seconds.
       return (localDateTime
            .m()
            .P(localDateTime.C())
            .N(localDateTime.y())
            .H(localDateTime.q())
            .I(0)
            .M(0)
            .O(0)
            .L(0)
            .j() / 1000).toString()
    }


}
