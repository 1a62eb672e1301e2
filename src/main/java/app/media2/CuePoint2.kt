/*
 * Models the skip-intro and skip-credits ranges of a video as typed start and end times, with
 * UNKNOWN for a point that carries neither. CuePointBuilder reads the named cue points of a Video
 * in update, storing -1 when a lookup finds nothing. Its build passes the stored times to the
 * factory for the stored type. The companion holds one lazily created builder that all callers
 * share, so each update must be followed by its own build before another caller updates it.
 */
package app.media2

import com.brightcove.player.model.Video
import extensions.findCuePointByName

/** Represents a typed point in media playback time. */
interface CuePoint2 {
    /** Kind of a cue point. */
    enum class CuePointType {
        SKIP_INTRO,
        SKIP_CREDITS,
        UNKNOWN;
    }

    /**
     * Chooses the factory that builds the point, and in CuePointsData it decides how a missing
     * bound is treated.
     */
    val type: CuePointType

    /** The start time of this cue point. */
    val startTime: Long?

    /** The end time of this cue point. */
    val endTime: Long?

    fun matches(cuePoint: CuePoint2?): Boolean {
        // Null never matches. Two points match when their type and both times are equal, so two
        // UNKNOWN points with null times match each other.
        return cuePoint != null &&
                startTime == cuePoint.startTime &&
                endTime == cuePoint.endTime &&
                type == cuePoint.type
    }

    /** Builds [CuePoint2] instances of a chosen type from the cue points of a video. */
    class CuePointBuilder internal constructor(
        private val skipIntroFactory: SkipIntroCuePoint.Factory,
        private val skipCreditsFactory: SkipCreditsCuePoint.Factory,
        private val unknownFactory: UnknownCuePoint.UnknownCuePointFactory
    ) {
        private var type: CuePointType = CuePointType.UNKNOWN
        private var startTime: Long? = null
        private var endTime: Long? = null

        /**
         * Overwrites all three fields on each call. For UNKNOWN the video is not read and both
         * times become null. For the other types a null lookup result gives -1, so a video with
         * only skip_intro_end at 90000 yields start -1 and end 90000.
         */
        fun update(
            type: CuePointType = CuePointType.UNKNOWN,
            video : Video? = null
        ): CuePointBuilder {
            this.type = type
            this.startTime = when (type) {
                CuePointType.SKIP_INTRO -> {
                    video.findCuePointByName("skip_intro_start")?.positionLong
                        ?: -1L
                }

                CuePointType.SKIP_CREDITS -> {
                    video.findCuePointByName("skip_credits_start")?.positionLong ?: -1L
                }

                CuePointType.UNKNOWN -> null
            }
            this.endTime = when (type) {
                CuePointType.SKIP_INTRO -> {
                    video.findCuePointByName("skip_intro_end")?.positionLong ?: -1L
                }

                CuePointType.SKIP_CREDITS -> {
                    video.findCuePointByName("skip_credits_end")?.positionLong ?: -1L
                }

                CuePointType.UNKNOWN -> null
            }

            return this
        }

        /**
         * Uses the type from the last update. Before any update it builds an UNKNOWN point with
         * null times.
         */
        fun build(): CuePoint2 {
            return when (type) {
                CuePointType.SKIP_INTRO -> {
                    skipIntroFactory.create(startTime, endTime)
                }

                CuePointType.SKIP_CREDITS -> {
                    skipCreditsFactory.create(startTime, endTime)
                }

                CuePointType.UNKNOWN -> {
                    unknownFactory.create(startTime, endTime)
                }
            }
        }
    }

    companion object CuePointDefaults {
        private val builderLazy: Lazy<CuePointBuilder> = lazy {
            CuePointBuilder(
                SkipIntroCuePoint.getFactory(),
                SkipCreditsCuePoint.getFactory(),
                UnknownCuePoint.factory
            )

        }

        private val defaultCuePointLazy: Lazy<CuePoint2> = lazy {
            builder.update().build()
        }

        /**
         * Every access returns the same builder instance, created on first use.
         */
        val builder: CuePointBuilder
            get() = builderLazy.value
    }
}
