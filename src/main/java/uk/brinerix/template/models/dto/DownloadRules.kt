/*
 * Maps the server's download limits and switches, turning the integer flags into booleans and the
 * period into milliseconds.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

class DownloadRules {

    @SerializedName("max_period")
    var maxPeriod: Long = 0

    @SerializedName("max_assets")
    var maxAssets: Long = 0

    @SerializedName("details_layout")
    var detailsLayout: String? = null

    @SerializedName("auto_delete_after_watched")
    var autoDeleteAfterWatched: Int = 0

    @SerializedName("group_episodes")
    var groupEpisodes: Int = 0

    @SerializedName("enabled_subtitles")
    var enabledSubtitles: Int = 0

    /**
     * maxPeriod is in seconds, so 3600 becomes 3,600,000; TimeUnit caps an overflowing result at
     * Long.MAX_VALUE.
     */
    val maxPeriodInMilliseconds: Long
        get() = TimeUnit.SECONDS.toMillis(this.maxPeriod)

    /**
     * Any non-zero value, negative values included, counts as enabled.
     */
    val isAutoDeleteAfterWatched: Boolean
        get() = autoDeleteAfterWatched != 0

    val isEnabledSubtitles: Boolean
        get() = enabledSubtitles != 0

    companion object {
        /**
         * Built once on first use and shared by every caller, so writes to it are seen everywhere;
         * detailsLayout is set to an empty string instead of null.
         */
        val downloadRulesDefaultInstance: DownloadRules by lazy {
            val downloadRules = DownloadRules()
            downloadRules.detailsLayout = ""
            downloadRules
        }
    }

}
