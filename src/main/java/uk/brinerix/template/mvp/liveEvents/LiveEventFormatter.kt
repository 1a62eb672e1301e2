package uk.brinerix.template.mvp.liveEvents

import app.extensions.normalizeWords
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun String.fillEventTemplate(eventName: String, eventStart: String = "") =
    replace("{{EVENT_NAME}}", eventName)
        .replace("{{EVENT_START_TIME}}", eventStart)

fun Long.formatTimestamp(): String {
    val calendar: Calendar = Calendar.getInstance()
    // The receiver is in seconds; Calendar needs milliseconds, so 90 becomes 90000.
    calendar.timeInMillis = this * 1000
    // "hh" is a 12-hour clock and "a" adds the AM/PM marker, so 13:05 prints as "01:05 PM".
    val timePattern = "hh:mm a"
    val formatter = SimpleDateFormat(timePattern, Locale.getDefault())
    return formatter.format(calendar.time)
        .normalizeWords()
}
