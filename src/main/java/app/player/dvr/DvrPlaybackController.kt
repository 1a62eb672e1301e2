/*
 * Keeps DVR data in step with player events. Each event's position and duration values are written
 * into the DVR data, DVR availability is taken from the player's display, and a callback fires
 * when DVR support changes. onPlayerEvent is the entry point: it reads the support flag, runs the
 * update, then compares the two.
 */
package app.player.dvr

import android.util.Log
import app.media2.DvrData
import app.track.PlayerSettings
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.event.Event
import com.brightcove.player.view.BaseVideoView

class DvrPlaybackController : DvrDataProvider {

    lateinit var mDvrData: DvrData

    /**
     * Falls back to the shared DvrData.instance until mDvrData is assigned.
     */
    override val dvrData: DvrData
        get() = if (::mDvrData.isInitialized) mDvrData else DvrData.instance

    private fun handleEvent(event: Event?, playerView: BaseVideoView?, playerSettings: PlayerSettings) {
        updateDvrDataFromEvent(event, playerView)
        // Runs even when the event is null, since only the data update returns early.
        updateDvrState(playerView, playerSettings)
        Log.d(TAG, dvrData.toString())
    }

    private fun updateDvrDataFromEvent(event: Event?, playerView: BaseVideoView?) {
        if (event == null)
            return

        // Each value takes the Long property when present and otherwise widens the Integer one.
        dvrData.updateState(
                event.type,
                if (event.properties.containsKey("maxPositionLong")) event.getLongProperty("maxPositionLong") else event.getIntegerProperty("maxPosition").toLong(),
                if (event.properties.containsKey("minPositionLong"))  event.getLongProperty("minPositionLong") else event.getIntegerProperty("minPosition").toLong(),
                if (event.properties.containsKey("durationLong")) event.getLongProperty("durationLong") else event.getIntegerProperty("duration").toLong(),
                when {
                    // Playhead order: progressBarPlayheadPositionLong, then
                    // progressBarPlayheadPosition unless it is -1, then playheadPositionLong, then
                    // playheadPosition. For example, a progressBarPlayheadPosition of -1 and a
                    // playheadPosition of 5000 give 5000.
                    event.properties.containsKey("progressBarPlayheadPositionLong") -> event.getLongProperty("progressBarPlayheadPositionLong")
                    else -> event.getIntegerProperty("progressBarPlayheadPosition").toLong().let { progressBarPosition ->
                        when {
                            progressBarPosition != -1L -> progressBarPosition
                            event.properties.containsKey("playheadPositionLong") ->  event.getLongProperty("playheadPositionLong")
                            else ->  event.getIntegerProperty("playheadPosition").toLong()
                        }
                    }
                },
                playerView?.videoDisplay?.isLive ?: false)
    }

    private fun updateDvrState(playerView: BaseVideoView?, playerSettings: PlayerSettings) {
        if (playerView == null)
            return
        dvrData.setDvrSettings(isDvrAvailable(playerView), playerSettings)
    }

    private fun isDvrAvailable(playerView: BaseVideoView?): Boolean {
        val videoDisplay = playerView?.videoDisplay
        // Only an ExoPlayer display can report DVR; any other display, or none, counts as
        // unavailable.
        val exoPlayerVideoDisplay = if (videoDisplay is ExoPlayerVideoDisplayComponent) videoDisplay else null
        return exoPlayerVideoDisplay?.hasDvr() ?: false
    }

    fun onPlayerEvent(event: Event?, playerView: BaseVideoView?, playerSettings: PlayerSettings, onDvrStatusChanged: (isDvrSupported: Boolean) -> Unit) {
        // Read before the update so that the comparison after it can detect a change.
        val preEventDvrStatus: Boolean = dvrData.isDvrSupported
        handleEvent(event, playerView, playerSettings)
        notifyDvrStatusChanged(preEventDvrStatus, onDvrStatusChanged)
    }

    companion object {
        private val TAG = DvrPlaybackController::class.simpleName
        /**
         * Shared controller, created on first access.
         */
        val instance: DvrPlaybackController by lazy { DvrPlaybackController() }
    }
}
