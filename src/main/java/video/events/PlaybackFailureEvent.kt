/*
 * Turns a playback failure details record into an analytics event that reports six properties
 * under the PLAYBACK_FAIL prefix. The companion hands out one shared builder, one factory and a
 * lazily built default event. The builder either takes a finished details record or builds one
 * from six strings, and then asks the factory for the event. The companion field lastDetails is
 * shared by every instance, and isManagerEnabled reads and updates it. Because of this, whether an
 * event reports depends on the order in which events are checked.
 */
package video.events

import analytics.AnalyticsInterface
import app.analytics.AnalyticsPropertiesProvider

/*
 * Playback failure analytics event; it is only reported when its details differ
 * from those of the previously checked event.
 */
class PlaybackFailureEvent(private val details: VideoPlaybackFailureDetails) : AnalyticsPropertiesProvider {
    companion object PlaybackFailureEventCompanion {
        /**
         * Compared with data-class equality, so all six fields of the details must match for an
         * event to count as a repeat.
         */
        private var lastDetails: VideoPlaybackFailureDetails? = null

        /**
         * Lazy delegates let this provider refer to factoryProvider even though factoryProvider is
         * declared after it.
         */
        private val builderProvider = lazy { PlaybackFailureEventBuilder(factoryProvider.value, VideoPlaybackFailureDetails.builder) }
        private val factoryProvider = lazy { object: PlaybackFailureEventFactory { override fun create(details: VideoPlaybackFailureDetails) = PlaybackFailureEvent(details) } }
        /**
         * Built through the same shared builder, so the details it sets stay in that builder until
         * they are replaced.
         */
        private val defaultProvider = lazy { builder.withDetails(VideoPlaybackFailureDetails.default).build() }

        val builder get() = builderProvider.value
        val factory get() = factoryProvider.value
        val default get() = defaultProvider.value
    }

    // Cached result of the first isManagerEnabled check
    private var changed: Boolean? = null

    /*
     * On the first call, compares these details with those of the previously checked event
     * and remembers the result; later calls return the remembered result.
     */
    override fun isManagerEnabled(manager: String): Boolean {
        // The comparison runs before lastDetails is overwritten. For example, A, then an equal A,
        // then B gives true, false and true. Later calls on the same event return the cached
        // value.
        if (changed == null) {
            changed = lastDetails != details
            lastDetails = details
        }
        return changed ?: true
    }

    override fun getAnalyticsProperties(analyticsInterface: AnalyticsInterface): Map<String, Any> {
        return mapOf(
            "Video_ID" to details.videoId,
            "Asset_ID" to details.assetId,
            "Stream_ID" to details.streamId,
            "Playback_Error" to details.apiError,
            "Base_url" to details.baseUrl,
            "Language" to details.languageCode,
        )
    }

    override fun getEventPrefix(analyticsInterface: AnalyticsInterface): String = "PLAYBACK_FAIL"

    interface PlaybackFailureEventFactory {
        @JvmSuppressWildcards
        fun create(details: VideoPlaybackFailureDetails): PlaybackFailureEvent
    }

    class PlaybackFailureEventBuilder(
        private val factory: PlaybackFailureEventFactory,
        private val builder: VideoPlaybackFailureDetails.VideoPlaybackFailureDetailsBuilder)
    {
        private var details: VideoPlaybackFailureDetails? = null

        fun setParams(
            videoId: String,
            assetId: String,
            streamId: String,
            apiError: String,
            baseUrl: String,
            languageCode: String
        ) = withDetails(builder
            .setParams(videoId, assetId, streamId, apiError, baseUrl, languageCode)
            .build())

        /**
         * Without details, build returns the default event, which was itself built through this
         * path with details already set, so this does not loop.
         */
        fun build() : PlaybackFailureEvent = details
            ?.let { factory.create(it) }
            ?: default

        /**
         * Replaces any earlier details and returns this builder so calls can be chained.
         */
        fun withDetails(details: VideoPlaybackFailureDetails) = apply {
            this.details = details
        }
    }
}
