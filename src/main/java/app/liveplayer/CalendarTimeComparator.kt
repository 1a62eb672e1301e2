package app.liveplayer

import java.util.Calendar

/**
 * A named implementation of a comparator for Calendar objects.
 * This comparator compares two `Calendar` instances based on their time
 * in milliseconds since the epoch.
 */
class CalendarTimeComparator : Comparator<Calendar> {

    /**
     * Compares two `Calendar` objects by their time in milliseconds.
     * This is useful for sorting collections of `Calendar` instances.
     *
     * @param lhs The first `Calendar` object to compare.
     * @param rhs The second `Calendar` object to compare.
     * @return A negative integer, zero, or a positive integer as the first
     * argument is less than, equal to, or greater than the second.
     */
    override fun compare(lhs: Calendar, rhs: Calendar): Int {
        // Compare the underlying time values of the two Calendar instances.
        return lhs.timeInMillis.compareTo(rhs.timeInMillis)
    }
}
