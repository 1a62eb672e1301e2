/*
 * Holds the six strings that describe a playback failure. Its data-class equality lets
 * PlaybackFailureEvent tell a repeated failure from a new one. A builder collects the fields and
 * passes them to a factory. The companion provides one shared builder, one factory and a lazily
 * built default whose fields are all empty.
 */
package video.events

/**
 * Equality covers all six fields, so two failures that differ only in languageCode are counted as
 * different.
 */
data class VideoPlaybackFailureDetails(val videoId: String,
                                  val assetId: String,
                                  val streamId: String,
                                  val apiError: String,
                                  val baseUrl: String,
                                  val languageCode: String) {



    interface VideoPlaybackFailureDetailsFactory {
        @JvmSuppressWildcards
        fun create(
            videoId: String,
            assetId: String,
            streamId: String,
            apiError: String,
            baseUrl: String,
            languageCode: String
        ): VideoPlaybackFailureDetails
    }

    class VideoPlaybackFailureDetailsBuilder(private val factory: VideoPlaybackFailureDetailsFactory) {
        private var videoId: String = ""
        private var assetId: String = ""
        private var streamId: String = ""
        private var apiError: String = ""
        private var baseUrl: String = ""
        private var languageCode: String = ""

        /**
         * Overwrites all six fields at once, and the values stay in the builder for later build
         * calls.
         */
        fun setParams(
            videoId: String,
            assetId: String,
            streamId: String,
            apiError: String,
            baseUrl: String,
            languageCode: String
        ) = apply {
            this.videoId = videoId
            this.assetId = assetId
            this.streamId = streamId
            this.apiError = apiError
            this.baseUrl = baseUrl
            this.languageCode = languageCode
        }

        /**
         * All parameters are Strings, so the argument order must match create, because the
         * compiler cannot catch a swap.
         */
        fun build() : VideoPlaybackFailureDetails = factory.create(videoId, assetId, streamId, apiError, baseUrl, languageCode)
    }

    companion object VideoPlaybackFailureDetailsCompanion {
        /**
         * Lazy delegates let this provider refer to factoryProvider even though factoryProvider is
         * declared after it.
         */
        private val builderProvider = lazy { VideoPlaybackFailureDetailsBuilder(factoryProvider.value) }
        private val factoryProvider = lazy { object: VideoPlaybackFailureDetailsFactory {
            override fun create(
                videoId: String,
                assetId: String,
                streamId: String,
                apiError: String,
                baseUrl: String,
                languageCode: String
            ) = VideoPlaybackFailureDetails(videoId, assetId, streamId, apiError, baseUrl, languageCode)
        } }
        /**
         * Uses the shared builder, so that builder keeps these empty values until the next
         * setParams call.
         */
        private val defaultProvider = lazy { builder.setParams(videoId = "", assetId = "", streamId = "", apiError = "", baseUrl = "", languageCode = "").build() }

        /**
         * A single instance shared by every caller, including PlaybackFailureEvent's builder.
         */
        val builder : VideoPlaybackFailureDetailsBuilder get() = builderProvider.value
        val factory : VideoPlaybackFailureDetailsFactory get() = factoryProvider.value
        val default : VideoPlaybackFailureDetails get() = defaultProvider.value
    }
}
