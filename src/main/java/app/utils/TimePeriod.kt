/*
 * Four time units; in each, numericPosition is one more than position.
 */
package app.utils

enum class TimePeriod(val position: Int, val numericPosition: Int, val value: String) {
    YEAR(1, 2, "YEAR"),
    MONTH(3, 4, "MONTH"),
    WEEK(5, 6, "WEEK"),
    DAY(7, 8, "DAY");
}
