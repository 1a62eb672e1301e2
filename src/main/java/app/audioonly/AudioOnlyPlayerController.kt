/*
 * Turns player buffering events into audio-only state. onPlayerEvent reads the current support
 * flag first. It then refreshes the AudioOnlyData: the still image, then the audio-only flag, then
 * a log of the result. Last, it passes the old flag to notifyIfAudioOnlyChanged, so the callback
 * fires only when the flag changes. The data object is the fallback instance until mAudioOnlyData
 * is assigned, and the companion offers one lazily built shared controller.
 */
package app.audioonly

import android.util.Log
import app.media2.AudioOnlyData
import app.track.PlayerSettings
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.event.Event
import com.brightcove.player.view.BaseVideoView

class AudioOnlyPlayerController : AudioOnlyHost {

    lateinit var mAudioOnlyData: AudioOnlyData

    override val audioOnlyData: AudioOnlyData
        get() = if (::mAudioOnlyData.isInitialized) mAudioOnlyData else AudioOnlyData.instance

    fun onPlayerEvent(
        event: Event?,
        playerView: BaseVideoView?,
        playerSettings: PlayerSettings,
        onAudioOnlyStatusChanged: (Boolean) -> Unit
    ) {
        // Other event types, and a null event, leave the state untouched. The flag must be read
        // before the refresh, or no change could be detected.
        if (event?.type == "bufferingStarted" || event?.type == "bufferingCompleted") {
            val oldAudioOnly = audioOnlyData.isAudioOnlySupported()
            refreshPlaybackState(event, playerView, playerSettings)
            checkAudioOnlyStatus(oldAudioOnly, onAudioOnlyStatusChanged)
        }
    }

    private fun refreshPlaybackState(
        event: Event?,
        playerView: BaseVideoView?,
        playerSettings: PlayerSettings
    ) {
        updateStillImage(event, playerView)
        applyAudioOnlyFlag(event, playerView, playerSettings)
        Log.d(TAG, audioOnlyData.toString())
    }

    private fun updateStillImage(event: Event?, playerView: BaseVideoView?) {
        event ?: return
        audioOnlyData.setAssetImageUrl(playerView?.currentVideo?.stillImageUri.toString())
    }

    private fun applyAudioOnlyFlag(
        event: Event?,
        playerView: BaseVideoView?,
        playerSettings: PlayerSettings
    ) {
        // bufferingStarted always yields false, so audio-only is enabled only once buffering
        // completes on an ExoPlayer display that reports audio-only media.
        val isAudioEnabled = event?.type == "bufferingCompleted" && isAudioOnlyPlayer(playerView)
        audioOnlyData.updateFromSettings(isAudioEnabled, playerSettings)
    }

    private fun isAudioOnlyPlayer(playerView: BaseVideoView?): Boolean {
        val currentDisplay = playerView?.videoDisplay
        return currentDisplay is ExoPlayerVideoDisplayComponent
                && currentDisplay.isCurrentMediaAudioOnly
    }

    fun checkAudioOnlyStatus(wasAudioOnly: Boolean, onAudioOnlyStatusChanged: (Boolean) -> Unit) {
        notifyIfAudioOnlyChanged(this, wasAudioOnly, onAudioOnlyStatusChanged)
    }

    companion object {

        private val TAG = AudioOnlyPlayerController::class.simpleName

        val instance: AudioOnlyPlayerController by lazy { AudioOnlyPlayerController() }
    }
}
