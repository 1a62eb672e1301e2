/*
 * Represents a skip-intro cue point as a value object with optional start and end times and its
 * type fixed to SKIP_INTRO. Creation goes through a Factory, whose default implementation is
 * created lazily by the companion on the first getFactory call.
 */
package app.media2

class SkipIntroCuePoint(startTime: Long?, endTime: Long?) : CuePoint2 {
    override val startTime: Long? = startTime
    override val endTime: Long? = endTime
    override val type: CuePoint2.CuePointType = CuePoint2.CuePointType.SKIP_INTRO
    override fun matches(cuePoint: CuePoint2?): Boolean = super.matches(cuePoint)

    /**
     * Type is never compared because it is constant here. A SkipCreditsCuePoint with identical
     * times fails the type check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkipIntroCuePoint) return false

        val that: SkipIntroCuePoint = other
        if (!(this.startTime == that.startTime)) return false
        if (!(this.endTime == that.endTime)) return false

        return true
    }

    /**
     * Start 5 with a null end gives 5 * 31 + 0 = 155.
     */
    override fun hashCode(): Int {
        var result: Int = startTime.hashCode()
        result = result * 31 + endTime.hashCode()

        return result
    }

    override fun toString(): String = "SkipIntroCuePoint(startTime=" + startTime + ", endTime=" + endTime + ")"

    interface Factory {
        fun create(startTime: Long?, endTime: Long?): SkipIntroCuePoint
    }

    private class SkipIntroCuePointFactory : Factory {
        override fun create(startTime: Long?, endTime: Long?): SkipIntroCuePoint = SkipIntroCuePoint(startTime, endTime)
    }

    companion object {
        private val factory: Lazy<Factory> = lazy { SkipIntroCuePointFactory() }

        fun getFactory(): Factory = factory.value
    }
}
