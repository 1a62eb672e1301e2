/*
 * Describes one server-side inserted ad by position kind, start and end times, and a click-through
 * URL. SsaiAdDataBuilder either takes explicit values or derives them from an ad pod and an ad on
 * a timeline, and build passes the stored values to a factory. The companion lazily creates one
 * shared builder, one default factory and a shared instance with all default values. The shared
 * builder keeps state, so each build reflects the last setValues or fromAdPod call.
 */
package app.media2

import app.ads.schedule.Ad
import app.ads.schedule.AdPod
import app.timeline.Timeline

class SsaiAdData(
    val adType: AdType,
    val startTime: Long,
    private val endTime: Long,
    val externalUrl: String
) {
    enum class AdType {
        PRE_ROLL, MID_ROLL, POST_ROLL, DEFAULT
    }

    /**
     * Duration is the difference of the two times, e.g. start 5000 and end 20000 give 15000.
     */
    fun getDurationMs(): Long {
        return endTime - startTime
    }

    /**
     * The comparison uses toString, which holds only the start time, end time and duration. Two
     * ads with the same times but a different type or URL therefore match.
     */
    fun matches(ssaiAdData: SsaiAdData): Boolean {
        return ssaiAdData.toString() == toString()
    }

    override fun toString(): String {
        return "SsaiAdData(startTime=${startTime}, endTime=${endTime}, duration=${getDurationMs()})"
    }

    interface SsaiAdDataFactory {
        fun create(
            adType: AdType
            , startTime: Long
            , endTime: Long
            , externalUrl: String
        ): SsaiAdData
    }

    class SsaiAdDataBuilder(private val factory: SsaiAdDataFactory) {
        private var adType: AdType = AdType.DEFAULT
        private var startTime: Long = 0
        private var endTime: Long = 0
        private var externalUrl: String = ""

        /**
         * Every parameter has a default, so any value left out resets its field. A bare
         * setValues() restores all defaults.
         */
        fun setValues(
            adType: AdType = AdType.DEFAULT
            , startTime: Long = 0
            , endTime: Long = 0
            , externalUrl: String = ""
        ): SsaiAdDataBuilder {
            this.adType = adType
            this.startTime = startTime
            this.endTime = endTime
            this.externalUrl = externalUrl
            return this
        }

        fun fromAdPod(timeline: Timeline, adPod: AdPod<*>, ad: Ad<*>): SsaiAdDataBuilder {
            var externalUrl = ""
            // The first check wins. A pod at 0 is pre-roll, even when the content duration is also
            // 0. A pod at the content duration is post-roll, and any other start is mid-roll, e.g.
            // with content of 600000 a pod at 300000 is MID_ROLL.
            val adType = if (adPod.startTime == 0L) {
                AdType.PRE_ROLL
            } else if (adPod.startTime == timeline.getContentDuration()) {
                AdType.POST_ROLL
            } else {
                AdType.MID_ROLL
            }

            val startTime = ad.startTime
            val endTime = ad.endTime

            // Any exception while reading the click-through metadata is swallowed, so externalUrl
            // stays empty and the builder still gets the ad's times and type.
            try {
                if(ad.metadata?.clickThrough?.uri != null)
                    externalUrl = ad.metadata?.clickThrough?.uri.toString()

            } catch(e: Exception) { }

            return setValues(adType, startTime, endTime, externalUrl)
        }

        fun build(): SsaiAdData {
            return factory.create(adType, startTime, endTime, externalUrl)
        }
    }

    companion object {
        private val builderProvider: Lazy<SsaiAdDataBuilder> = lazy { SsaiAdDataBuilder(factory) }
        private val factoryProvider: Lazy<SsaiAdDataFactory> = lazy { DefaultFactory() }
        /**
         * The first access to the instance runs setValues with defaults on the shared builder,
         * which overwrites any values stored there before.
         */
        private val instanceProvider: Lazy<SsaiAdData> = lazy { builder.setValues().build() }

        val builder get() = builderProvider.value
        val factory get() = factoryProvider.value
        val instance get() = instanceProvider.value

        class DefaultFactory : SsaiAdDataFactory {
            override fun create(adType: AdType
                                , startTime: Long
                                , endTime: Long
                                , externalUrl: String
            ): SsaiAdData {
                return SsaiAdData(adType, startTime, endTime, externalUrl)
            }
        }
    }
}
