/*
 * Formats durations, dates and times into display strings and schedules a once-a-minute tick
 * stream. The duration formatters round milliseconds to the nearest second, then split the result
 * into a day count and a zero-padded clock. The date helpers fall back to a shared "dd MMM HH:mm"
 * English format, while the device-format getters build their patterns in the ApiConfig.language
 * locale. Most helpers return an empty string for null input instead of throwing.
 */
package app.utils

import android.text.format.DateUtils
import app.epg2.ApiConfig
import app.extensions.getResourceString
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import org.joda.time.LocalDate
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.joda.time.format.DateTimeFormatter

object DateTimeUtils {
    private const val DEFAULT_PATTERN = "dd MMM HH:mm"
    private val ENGLISH_LOCALE = Locale.ENGLISH
    /**
     * One shared instance, returned unchanged whenever a device format cannot be built.
     */
    private val DEFAULT_FORMAT = SimpleDateFormat(DEFAULT_PATTERN, ENGLISH_LOCALE)

    @JvmStatic
    fun formatDuration(mMilliseconds: Long?, showHoursIfZero: Boolean?): String {
        if (mMilliseconds == null) {
            return ""
        }
        val result = StringBuilder()

        // Negative durations are clamped to zero, so they format like 0 ms.
        val milliseconds = if (mMilliseconds < 0L) 0L else mMilliseconds


        // Adding half a second before every division rounds all units the same way: 59,600 ms
        // becomes 60,100, which gives 0 seconds and 1 minute rather than 59 seconds.
        val seconds = ((milliseconds + (0.5 * DateUtils.SECOND_IN_MILLIS).toLong()) / DateUtils.SECOND_IN_MILLIS).toInt() % 60
        val minutes = ((milliseconds + (0.5 * DateUtils.SECOND_IN_MILLIS).toLong()) / DateUtils.MINUTE_IN_MILLIS % 60).toInt()
        val hours = ((milliseconds + (0.5 * DateUtils.SECOND_IN_MILLIS).toLong()) / DateUtils.HOUR_IN_MILLIS % 24).toInt()
        val days = ((milliseconds + (0.5 * DateUtils.SECOND_IN_MILLIS).toLong()) / DateUtils.DAY_IN_MILLIS).toInt()

        val hasDays = days > 0
        if (hasDays) {
            result.append(
                "$days ${ if (days > 1) "days" else "day"}"
            )
        }
        val hasHoursOrMinutesOrSeconds = hours > 0 || minutes > 0 || seconds > 0
        // The clock appears when hours, minutes or seconds is nonzero, or when showHoursIfZero is
        // true and either the clock is all zero or there are no days. So 86,400,000 ms gives "1
        // day" with false or null and "1 day and 00:00:00" with true, while 0 ms with false gives
        // an empty string.
        if ((showHoursIfZero == true && !hasHoursOrMinutesOrSeconds) ||
            (showHoursIfZero == true && days == 0) ||
            hasHoursOrMinutesOrSeconds) {
            result.append(
                (if (hasDays) " and " else "")+
                        "${if (hours >= 10) hours else "0$hours"}:${if (minutes >= 10) minutes else "0$minutes"}:${if (seconds >= 10) seconds else "0$seconds"}"
            )
        }
        return result.toString()
    }

    /**
     * Uses the same rounding and day handling as formatDuration, but leaves out the hours field
     * when it is zero and showHoursIfZero is exactly false; a null flag still keeps "00:". For
     * example, 65,000 ms gives "01:05" with false and "00:01:05" with true.
     */
    @JvmStatic
    fun formatDurationShort(mMilliseconds: Long?, showHoursIfZero: Boolean?): String {
        if (mMilliseconds == null) {
            return ""
        }
        val result = StringBuilder()

        val milliseconds = if (mMilliseconds < 0L) 0L else mMilliseconds


        val seconds = ((milliseconds + (0.5 * DateUtils.SECOND_IN_MILLIS).toLong()) / DateUtils.SECOND_IN_MILLIS).toInt() % 60
        val minutes = ((milliseconds + (0.5 * DateUtils.SECOND_IN_MILLIS).toLong()) / DateUtils.MINUTE_IN_MILLIS % 60).toInt()
        val hours = ((milliseconds + (0.5 * DateUtils.SECOND_IN_MILLIS).toLong()) / DateUtils.HOUR_IN_MILLIS % 24).toInt()
        val days = ((milliseconds + (0.5 * DateUtils.SECOND_IN_MILLIS).toLong()) / DateUtils.DAY_IN_MILLIS).toInt()

        val hasDays = days > 0
        if (hasDays) {
            result.append(
                "$days ${ if (days > 1) "days" else "day"}"
            )
        }
        val hasHoursOrMinutesOrSeconds = hours > 0 || minutes > 0 || seconds > 0
        if ((showHoursIfZero == true && !hasHoursOrMinutesOrSeconds) ||
            (showHoursIfZero == true && days == 0) ||
            hasHoursOrMinutesOrSeconds) {
            result.append(
                (if (hasDays) " and " else "")+
                        "${when {
                            hours >= 10 -> "${hours}:"
                            showHoursIfZero == false && hours == 0 -> ""
                            else -> "0$hours:"
                        }}${if (minutes >= 10) minutes else "0$minutes"}:${if (seconds >= 10) seconds else "0$seconds"}"
            )
        }
        return result.toString()
    }


    @JvmStatic
    fun getDeviceDateFormat(): SimpleDateFormat {
        // This code only checks whether the device formatter is a SimpleDateFormat and does not
        // use its pattern.
        val dateFormatter = android.text.format.DateFormat.getDateFormat(App.getApp().applicationContext)
        return if (dateFormatter != null) {
            val optionalPattern = if (dateFormatter is SimpleDateFormat) {
                // The pattern comes from the date_time_formatter resource passed through
                // getString2. A null result falls back to DEFAULT_FORMAT.
                BasePresenter.getInstance().getString2(App.getApp().applicationContext.getString(R.string.date_time_formatter))
            } else {
                null
            }
            optionalPattern?.let { pattern ->
                SimpleDateFormat(pattern, Locale(ApiConfig.language))
            } ?: DEFAULT_FORMAT
        } else DEFAULT_FORMAT
    }

    @JvmStatic
    fun getDeviceTimeFormat(): SimpleDateFormat {
        val timeFormatter = android.text.format.DateFormat.getTimeFormat(App.getApp().applicationContext)
        return if (timeFormatter != null) {
            val optionalPattern = if (timeFormatter is SimpleDateFormat) {
                // The device's own localized pattern is kept here and applied again in the API
                // language locale, so month names and AM/PM markers follow that language.
                timeFormatter.toLocalizedPattern()
            } else {
                null
            }
            optionalPattern?.let { pattern ->
                SimpleDateFormat(pattern, Locale(ApiConfig.language))
            } ?: DEFAULT_FORMAT
        } else DEFAULT_FORMAT
    }

    /**
     * duration is in minutes, and zero or negative values give an empty string. 45 fills {{m}} of
     * the under-an-hour template with 45. 135 fills {{h}} with 2 and {{m}} with 15. If the
     * matching template is empty, the result is the raw minutes followed by the standard label, or
     * an empty string when that label is empty too.
     */
    @JvmStatic
    fun formatVideoDuration(duration: Long): String {
        val context = App.getApp().context
        val standardDurationText = context.getResourceString(R.string.asset_details_duration)
        val moreThanOneHourText = context.getResourceString(R.string.video_duration_greater_1_hour)
        val lessThanOneHourText = context.getResourceString(R.string.video_duration_less_1_hour)
        val showMoreThanOneHourFormat = duration >= 60 && moreThanOneHourText.isNotEmpty()
        val showLessThanOneHourFormat = 1 <= duration && duration < 60 && lessThanOneHourText.isNotEmpty()
        val showStandardDuration = duration > 0 && standardDurationText.isNotEmpty()
        val showFormat = showMoreThanOneHourFormat || showLessThanOneHourFormat

        val hours = TimeUnit.MINUTES.toHours(duration)
        val minutes = TimeUnit.MINUTES.toMinutes(duration) % 60
        val seconds = TimeUnit.MINUTES.toSeconds(duration) % 60

        return when {
            showStandardDuration || showFormat -> {
                when {
                    !showFormat -> "$duration $standardDurationText"
                    showLessThanOneHourFormat -> "${lessThanOneHourText.replace("{{m}}", "${minutes}")}"
                    else -> moreThanOneHourText.replace("{{h}}", "${hours}").replace("{{m}}", "${minutes}")
                }
            }
            else -> ""
        }
    }

    @JvmStatic
    fun subscribeToMinuteTicks(consumerAction: Consumer<Long>): Disposable {
        // The first delay runs to the next whole minute: 15 seconds at second 45, a full 60 at
        // second 0. After that, ticks numbered 0, 1, 2 and so on arrive every 60 seconds on the
        // main thread until the caller disposes the returned Disposable.
        val delay = 60L - Calendar.getInstance(TimeZone.getDefault()).get(Calendar.SECOND)
        return io.reactivex.rxjava3.core.Observable.interval(delay, 60L, TimeUnit.SECONDS)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .subscribe(consumerAction)
    }

    @JvmStatic
    fun millisToSeconds(timeInMills: Long): Int {
        return timeInMills.millisToSecondsSafe()
    }

    /**
     * Integer division truncates toward zero: 1,999 ms gives 1, -1,500 ms gives -1, and null gives
     * 0.
     */
    @JvmStatic
    fun Long?.millisToSecondsSafe(): Int {
        if (this == null) {
            return 0
        }
        return try {
            (this / 1000).toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }

    @JvmStatic
    fun formatCalendar(calendar: Calendar?, locale: Locale?): String {
        return formatDate(calendar?.time, locale)
    }

    /**
     * Builds a new formatter with DEFAULT_PATTERN in the given locale on each call. A null date
     * gives an empty string.
     */
    @JvmStatic
    fun formatDate(date: Date?, locale: Locale?): String {
        return formatWithPattern(date, DEFAULT_PATTERN, locale)
    }

    @JvmStatic
    fun formatNow(): String {
        return formatCalendar(Calendar.getInstance(TimeZone.getDefault()), Locale.getDefault())
    }

    /**
     * Returns an empty string when either the date or the formatter is null.
     */
    @JvmStatic
    fun formatWith(simpleDateFormat: SimpleDateFormat?, date: Date?): String {
        if (date == null) {
            return ""
        }
        return simpleDateFormat?.format(date)?: ""
    }

    @JvmStatic
    fun formatWithPattern(date: Date?, pattern: String?, locale: Locale?): String {
        return formatWith(SimpleDateFormat(pattern, locale), date)
    }

    /**
     * Prints today's date shifted by afterDays, going back for negative values, in Joda's short
     * date style for the locale. A null count gives an empty string.
     */
    @JvmStatic
    fun formatDateAfterDays(locale: Locale?, afterDays : Int?): String {
        if (afterDays == null) {
            return ""
        }
        return getShortDateFormatter(locale).print(LocalDate.now().plusDays(afterDays))
    }

    @JvmStatic
    fun formatDeviceDate(time: Long?): String {
        if (time == null) {
            return ""
        }
        return getDeviceDateFormat().format(Date(time))
    }

    @JvmStatic
    fun getShortDateFormatter(locale: Locale?): DateTimeFormatter {
        return org.joda.time.format.DateTimeFormat.shortDate().withLocale(locale)
    }

    /**
     * time is epoch milliseconds, reduced to a calendar date in the default time zone and then
     * printed in the short style.
     */
    @JvmStatic
    fun formatLocalDate(locale: Locale?, time: Long?): String {
        return getShortDateFormatter(locale).print(LocalDate(time))
    }
}
