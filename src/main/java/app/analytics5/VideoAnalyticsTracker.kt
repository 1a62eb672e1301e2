package app.analytics5

import android.os.Bundle
import extensions.prepareAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import player.BasePresenter
import app.utils.AppUtils
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.OfflineAnalyticsEvent
import uk.brinerix.template.models.dto.Scheduling

/**
 * Component responsible for sending analytics events during
 * the playback of video contents.
 */
abstract class VideoAnalyticsTracker(val playerView: MultiPlayerView, open val getCurrentContent: () -> Contents?) : PlaybackListener {

    private val presenter by lazy { BasePresenter.sharedInstance() }
    open val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(playerView.context) }


    /**
     * True until the next onAdCompleted sends video_start. onAdStarted and onAdFailed set it back.
     */
    private var startPending = true

    /**
     * Sends the given analytics event with the data of the given contents.
     */
    open fun sendVideoEvent(event: String?, contents: Contents?) {
        // If the event or the contents are null, nothing is logged or stored.
        if (event != null && contents != null) {
            // Get the content genres list, just to obtain the list of genres names:
            val genres = contents.genres?.map { it.name } ?: mutableListOf()

            // Contents name and series name (the original ones when available):
            val name = if (contents.originalName.isNullOrEmpty()) contents.name else contents.originalName
            // An empty original name counts as missing, like null, so the plain name is used
            // instead.
            val seriesName = if (contents.seriesOriginalName.isNullOrEmpty()) contents.seriesName else contents.seriesOriginalName

            /**
             * Get the contents title (formatted according to each content type).
             */
            var itemTitle = if (contents.isSeriesRelatedAssetType()) {
                seriesName
            } else {
                // For series-related assets the title is the series name. The episode's own name
                // goes to episode_title.
                name
            }

            val bundle = Bundle().apply {
                // Platform name:
                putString("streaming_platform", "Android")
                // Content type:
                putString("content_type", contents.type)
                // Contents title (formatted according to each content type):
                putString("item_title", itemTitle)
                // Main genre:
                genres.firstOrNull()?.let { mainGenre ->
                    putString("genre", mainGenre)
                }
                // Content production year:
                putString("production_year", contents.productionYear.toString())
                // Country of origin:
                putString("country_origin", contents.productionCountry)

                // Episode data, it only applies to TV series episodes:
                if (contents.isSeriesRelatedAssetType()) {
                    // Episode number:
                    putString("episode_number", contents.episodeNumber.toString())
                    // Season number:
                    putString("season_number", contents.seasonNumber.toString())
                    // Episode title:
                    putString("episode_title", name)
                }

                // If the contents type is a channel, we add its title to the event
                // (if a scheduled live event is available):
                if (contents.isChannel() && liveScheduling != null) {
                    // Program title:
                    putString("program_title", liveScheduling?.name)
                }
            }

            // If the network is not available, the event is stored instead:
            if (AppUtils.isNetworkAvailable()) {
                analytics.prepareAnalytics()
                // Events are logged only while the network is available.
                analytics.logEvent(event, bundle)
            } else {
                // Offline, the same event name and bundle are stored instead of being logged.
                OfflineAnalyticsEvent(event, bundle).storeEvent()
            }
        }
    }

    /**
     * Play start inner state callback:
     */
    override fun onAdCompleted() {
        // Only the first completion after a reset sends video_start. Later completions do nothing
        // until onAdStarted or onAdFailed runs.
        if (startPending) {
            startPending = false
            sendVideoEvent("video_start", getCurrentContent())
        }
    }

    /**
     * Retrieve the current live scheduling.
     */
    private val liveScheduling: Scheduling? get() = getCurrentContent()?.scheduling?.firstOrNull { it.isLive }

    /**
     * Reset the state of the play start status.
     */
    override fun onAdStarted() {
        startPending = true
    }

    /**
     * A failed ad also re-arms video_start, so the next completion still reports the start.
     */
    override fun onAdFailed() {
        startPending = true
    }
}
