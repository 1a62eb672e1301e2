/*
 * Holds the skip cue points for a video and the one, if any, that covers a given playback
 * position. The Video constructor builds a skip-intro point, then a skip-credits point, through
 * the shared CuePoint2 builder. It then picks currentCuePoint by scanning them in that order.
 * update copies another instance's list and current point into this one, and outside the
 * constructors that is the only way currentCuePoint changes.
 */
package app.media2

import com.brightcove.player.model.Video

class CuePointsData(val cuePointList: MutableList<CuePoint2>, currentCuePoint: CuePoint2?) {
    var currentCuePoint: CuePoint2? = currentCuePoint
        private set

    constructor() : this(mutableListOf(), null)

    companion object {
        private val defaultLazy: Lazy<CuePointsData> = lazy {
            CuePointsData()
        }

        val instance: CuePointsData
            get() = defaultLazy.value
    }

    constructor(
        video: Video?,
        playbackTime: Long?
    ) : this(
    cuePointList = mutableListOf(
            CuePoint2.builder.update(CuePoint2.CuePointType.SKIP_INTRO, video).build(),
            CuePoint2.builder.update(CuePoint2.CuePointType.SKIP_CREDITS, video).build()
        ),
        currentCuePoint = null
    ) {
        // Runs after the primary constructor has stored the list, because findCuePoint reads
        // cuePointList.
        currentCuePoint = findCuePoint(playbackTime)
    }

    private fun findCuePoint(playbackTime: Long?): CuePoint2? {
        return if (playbackTime == null) {
            null
        } else {
            // Returns the first point in list order that covers the time, so when ranges overlap
            // the skip-intro point wins.
            cuePointList.firstOrNull { cuePoint ->
                val startTime = cuePoint.startTime ?: -1L
                val endTime = cuePoint.endTime ?: -1L
                // Without both bounds, skip-credits points apply from their start on
                // and skip-intro points apply up to their end.
                val isInRange = when {
                    // When both bounds are known, the range is inclusive: start 5000 and end 60000
                    // match 5000 and 60000 but not 60001.
                    startTime >= 0 && endTime >= 0 -> playbackTime in startTime..endTime

                    startTime >= 0 && cuePoint.type == CuePoint2.CuePointType.SKIP_CREDITS -> {
                        playbackTime >= startTime
                    }

                    endTime >= 0 && cuePoint.type == CuePoint2.CuePointType.SKIP_INTRO -> {
                        playbackTime <= endTime
                    }

                    else -> {
                        // No bounds at all, a lone start on a skip-intro point, a lone end on a
                        // skip-credits point, or any bound on an UNKNOWN point never matches.
                        false
                    }
                }

                return@firstOrNull isInRange
            }
        }
    }

    /**
     * Replaces the contents in place, so anyone holding this list object sees the new points. A
     * null argument leaves an empty list and no current point.
     */
    fun update(cuePointsData: CuePointsData?) {
        cuePointList.clear()
        cuePointList.addAll(cuePointsData?.cuePointList ?: emptyList())
        currentCuePoint = cuePointsData?.currentCuePoint
    }

    /**
     * Compares through element equals rather than CuePoint2.matches, so the result depends on how
     * each point implementation defines equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CuePointsData) return false

        if (cuePointList != other.cuePointList) return false
        if (currentCuePoint != other.currentCuePoint) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cuePointList.hashCode()
        result = 31 * result + (currentCuePoint?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CuePointsData(cuePointList=$cuePointList, currentCuePoint=$currentCuePoint)"
    }
}
