/*
 * A cue point of type UNKNOWN with optional start and end times, which compares by value on both
 * times. The companion serves its factory interface through a lazily created private default
 * factory that calls the constructor.
 */
package app.media2

class UnknownCuePoint(
    override val startTime: Long?
    , override val endTime: Long?
) : CuePoint2 {
    /**
     * The type is fixed for every instance, so equals and hashCode leave it out.
     */
    override val type: CuePoint2.CuePointType = CuePoint2.CuePointType.UNKNOWN

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnknownCuePoint) return false

        // Nullable Longs compare by value, and two null times are equal.
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false

        return true
    }

    override fun hashCode(): Int {
        // A null time counts as 0, so (null, null) hashes to 0, and (null, 5) hashes the same as
        // (0, 5) while not being equal to it.
        var result = startTime?.hashCode() ?: 0
        result = 31 * result + (endTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UnknownCuePoint(" +
                "startTime=$startTime" +
                ", endTime=$endTime" +
                ")"
    }

    interface UnknownCuePointFactory {
        fun create(
            startTime: Long?
            , endTime: Long?
        ): UnknownCuePoint
    }

    companion object {
        private val provider: Lazy<DefaultFactory> = lazy { DefaultFactory() }

        /**
         * The getter is typed as the interface, so callers get the factory without seeing the
         * private class.
         */
        val factory: UnknownCuePointFactory get() = provider.value

        private class DefaultFactory : UnknownCuePointFactory {
            override fun create(startTime: Long?, endTime: Long?): UnknownCuePoint {
                return UnknownCuePoint(startTime, endTime)
            }
        }
    }
}
