/*
 * Collects download failure details through chained setters that each return the builder. build
 * then adds the error text and wraps the result in an analytics provider whose event prefix is
 * DOWNLOAD_FAIL. Setters can be called in any order, and a repeated setter keeps its last value.
 */
package video.events

import analytics.AnalyticsInterface
import app.analytics.AnalyticsPropertiesProvider

/*
 * Builds the download failure analytics event from the failed download's ids and url.
 */
class DownloadErrorEventBuilder {
    private val properties = mutableMapOf<String, Any>()

    fun withContentId(contentId: String) = apply { properties["Content_ID"] = contentId }

    fun withAssetName(assetName: String) = apply { properties["Asset_Name"] = assetName }

    /**
     * A null url is stored as an empty string because the map holds only non-null values; build
     * treats a null error the same way.
     */
    fun withPlayerUrl(playerUrl: String?) = apply { properties["Player_url"] = playerUrl ?: "" }

    fun withExceedsMemoryAvailable(exceedsMemoryAvailable: Boolean) = apply { properties["Exceeds_Memory_Available"] = exceedsMemoryAvailable }

    fun build(error: String?): AnalyticsPropertiesProvider {
        // The plus operator makes a new map, so setter calls after build leave an event that is
        // already built unchanged.
        val eventProperties = properties + ("Download_Error" to (error ?: ""))
        return object : AnalyticsPropertiesProvider {
            override fun getAnalyticsProperties(analyticsInterface: AnalyticsInterface): Map<String, Any> = eventProperties
            override fun getEventPrefix(analyticsInterface: AnalyticsInterface): String = "DOWNLOAD_FAIL"
        }
    }
}
