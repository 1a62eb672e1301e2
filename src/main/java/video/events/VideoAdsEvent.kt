/*
 * Carries six identifiers of a video ad and reports them as analytics properties under the
 * VIDEO_ADS prefix. A builder gathers the six values, which all start empty, and build passes them
 * to a factory supplied by the caller. This class does not override isManagerEnabled, so whether
 * the event reports is left to AnalyticsPropertiesProvider.
 */
package video.events

import analytics.AnalyticsInterface
import app.analytics.AnalyticsPropertiesProvider

class VideoAdsEvent(private val videoId: String,
                    private val adConfigId: String,
                    private val assetId: String,
                    private val streamId: String,
                    private val baseUrl: String,
                    private val languageCode: String) : AnalyticsPropertiesProvider {



    /**
     * Values are passed through unchanged, so any field left unset by the builder is reported as
     * an empty string.
     */
    override fun getAnalyticsProperties(analyticsInterface: AnalyticsInterface): Map<String, Any> {
        return mapOf(
            "Video_ID" to videoId,
            "Ad_config_id" to adConfigId,
            "Asset_ID" to assetId,
            "Stream_ID" to streamId,
            "Base_url" to baseUrl,
            "Language" to languageCode
        )
    }

    interface VideoAdsEventFactory {
        @JvmSuppressWildcards
        fun create(
            videoId: String,
            adConfigId: String,
            assetId: String,
            streamId: String,
            baseUrl: String,
            languageCode: String
        ): VideoAdsEvent
    }

    /**
     * The builder only stores values, and the injected factory decides how the event instance is
     * created.
     */
    class VideoAdsEventBuilder(private val factory: VideoAdsEventFactory) {
        private var videoId: String = ""
        private var adConfigId: String = ""
        private var assetId: String = ""
        private var streamId: String = ""
        private var baseUrl: String = ""
        private var languageCode: String = ""

        /**
         * Overwrites all six values at once. They remain in the builder for later build calls
         * until setParams is called again.
         */
        fun setParams(
            videoId: String,
            adConfigId: String,
            assetId: String,
            streamId: String,
            baseUrl: String,
            languageCode: String
        ) = apply {
            this.videoId = videoId
            this.adConfigId = adConfigId
            this.assetId = assetId
            this.streamId = streamId
            this.baseUrl = baseUrl
            this.languageCode = languageCode
        }

        /**
         * All parameters are Strings, so the compiler cannot catch arguments passed in the wrong
         * order. The order here must match the factory's create signature.
         */
        fun build() : VideoAdsEvent = factory.create(videoId, adConfigId, assetId, streamId, baseUrl, languageCode)
    }

    override fun getEventPrefix(analyticsInterface: AnalyticsInterface): String = "VIDEO_ADS"
}
