/*
 * Represents a skip-credits cue point as a value object with optional start and end times and its
 * type fixed to SKIP_CREDITS. Instances are made through a Factory, whose default implementation
 * the companion creates lazily on the first getFactory call.
 */
package app.media2

class SkipCreditsCuePoint(startTime: Long?, endTime: Long?) : CuePoint2 {
    override val startTime: Long? = startTime
    override val endTime: Long? = endTime
    override val type: CuePoint2.CuePointType = CuePoint2.CuePointType.SKIP_CREDITS
    override fun matches(cuePoint: CuePoint2?): Boolean = super.matches(cuePoint)

    /**
     * Only the times are compared, since type is constant. A SkipIntroCuePoint with the same times
     * is unequal because of the type check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkipCreditsCuePoint) return false

        val that: SkipCreditsCuePoint = other
        if (!(this.startTime == that.startTime)) return false
        if (!(this.endTime == that.endTime)) return false

        return true
    }

    /**
     * A null time adds 0; start 10 and end 20 give 10 * 31 + 20 = 330.
     */
    override fun hashCode(): Int {
        var result: Int = startTime.hashCode()
        result = result * 31 + endTime.hashCode()

        return result
    }

    override fun toString(): String = "SkipCreditsCuePoint(startTime=" + startTime + ", endTime=" + endTime + ")"

    interface Factory {
        fun create(startTime: Long?, endTime: Long?): SkipCreditsCuePoint
    }

    private class SkipCreditsCuePointFactory : Factory {
        override fun create(startTime: Long?, endTime: Long?): SkipCreditsCuePoint = SkipCreditsCuePoint(startTime, endTime)
    }

    companion object {
        private val factory: Lazy<Factory> = lazy { SkipCreditsCuePointFactory() }

        fun getFactory(): Factory = factory.value
    }
}
