/*
 * Turns an ISO-8601 period prefix such as P3M into a label. The first TimePeriod, in declaration
 * order, whose unit group matched and whose digits parse supplies the label: the count, an
 * underscore, then its value, with the count left out when it is 1. Null input, unmatched input or
 * input without digits gives "MONTH".
 */
package app.utils

import java.util.regex.Pattern

object DurationLabelParser {

    @JvmStatic
    fun toPeriodLabel(duration: String?): String {
        duration?.let {
            val pattern = Pattern.compile("^P((\\d*)Y)?((\\d*)M)?((\\d*)W)?((\\d*)D)?", 0)
            val matcher = pattern.matcher(it)
            if (matcher.find()) {
                TimePeriod.values().forEach { timePeriod ->
                    if (matcher.group(timePeriod.position) != null) {
                        matcher.group(timePeriod.numericPosition)?.toIntOrNull()?.let {
                            val number = if (it == 1) "" else "${it}_"
                            return "$number${timePeriod.value}"
                        }
                    }
                }
            }
        }
        return "MONTH"
    }
}
