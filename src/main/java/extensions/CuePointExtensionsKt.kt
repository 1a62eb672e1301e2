/*
 * Detects differing cue points or cue point lists by checking matches in both directions.
 */
package extensions

import app.media2.CuePoint2

fun <T : CuePoint2> T?.isDifferent(otherCuePoint: CuePoint2?): Boolean = this?.matches(otherCuePoint) == false || otherCuePoint?.matches(this) == false

fun <T : CuePoint2> List<T>?.differsFrom(otherList: List<T>?): Boolean {
    // Sizes also differ when exactly one list is null, and then every item of the other list finds
    // no match.
    var isDifferent = this?.size != otherList?.size
    this?.forEach {
        val foundMatchingPoint = otherList?.firstOrNull { otherPoint -> it.matches(otherPoint) }
        if (foundMatchingPoint == null) {
            isDifferent = true
        }
    }
    otherList?.forEach {
        val foundMatchingPoint = this?.firstOrNull { otherPoint -> it.matches(otherPoint) }
        if (foundMatchingPoint == null) {
            isDifferent = true
        }
    }
    return isDifferent
}
