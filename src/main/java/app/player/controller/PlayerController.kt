/*
 * Declares what a player implementation offers to screens. This covers state queries, playback
 * control, listener registration and track selection, plus control over the on-screen controls,
 * fullscreen, size and keep-screen-on. Playback state travels as an AbstractVideoParams through
 * setPlayerState, updatePlayerState, getPlayerState and clearPlayerState.
 */
package app.player.controller

import android.view.View
import androidx.fragment.app.FragmentActivity
import listeners.PlaybackCallbacks
import app.media2.AudioOnlyData
import app.media2.CuePointsData
import app.media2.DvrData
import app.media2.SsaiAdData
import app.track.TrackOption
import app.offlinevideo.AbstractVideoParams

interface PlayerController {
    fun isPrepared(): Boolean
    fun getBufferedPercentage(): Int
    fun getVideoDuration(): Long
    /**
     * isAttached, hasError and isCasting are properties, while the other state checks are
     * functions.
     */
    val isAttached: Boolean
    fun isPlaying(): Boolean
    fun isSeeking(): Boolean
    fun isEnded(): Boolean
    fun isReady(): Boolean
    val hasError: Boolean
    fun isLive(): Boolean
    val isCasting: Boolean
    fun setAutoPlay(playWhenReady: Boolean)
    fun release()
    fun seekTo(newTime: Long)
    fun setPlayerState(playerState: AbstractVideoParams?)
    /**
     * Takes the same state object as setPlayerState, plus a keepAspectRatio flag.
     */
    fun updatePlayerState(keepAspectRatio: Boolean, playerState: AbstractVideoParams?)
    fun getCurrentPosition(): Long
    fun isBuffering(): Boolean
    /**
     * Adding and removing take the same PlaybackCallbacks type, so one object can be registered
     * and later unregistered.
     */
    fun addPlaybackListener(playerViewCallbacks: PlaybackCallbacks)
    fun removePlaybackListener(playerViewCallbacks: PlaybackCallbacks)
    fun isFullscreen(): Boolean
    fun isMuted(): Boolean
    fun setMuted(muted: Boolean)
    /**
     * Audio-only data and the DVR config are non-null, whereas getCurrentMedia and getStreamInfo
     * may return null.
     */
    fun getAudioOnlyData(): AudioOnlyData
    fun getPlayerConfig(): DvrData
    fun getCurrentMedia(): SsaiAdData?
    fun setFullscreen(fullscreen: Boolean)
    fun setControlsEnabled(enabled: Boolean)
    fun setControlsVisible(isVisible: Boolean)
    fun setTouchListener(touchListener: View.OnTouchListener)
    /**
     * Takes the same activity and track option as selectTextTrack and selectVideoTrack.
     */
    fun selectAudioTrack(activity: FragmentActivity?, trackOption: TrackOption?)
    fun selectTextTrack(activity: FragmentActivity?, trackOption: TrackOption?)
    fun getStreamInfo(): CuePointsData?
    fun setLoading(isLoading: Boolean)
    /**
     * Takes the same first four arguments as playVideo, plus offlineKey as raw bytes.
     */
    fun playOfflineVideo(
        isOffline: Boolean,
        videoUrl: String,
        overrideExtension: String?,
        startPosition: Long,
        offlineKey: ByteArray,
    )

    fun playVideo(isOffline: Boolean, videoUrl: String, overrideExtension: String?, startPosition: Long)
    fun getPlayerState(): AbstractVideoParams?
    fun getRelatedVideoRows(): List<List<SsaiAdData>>
    fun setKeepScreenOn(isScreenOn: Boolean)
    fun setDimensions(width: Int, height: Int)
    fun hideControls()
    fun setProgress(progress: Int)
    fun selectVideoTrack(activity: FragmentActivity?, trackOption: TrackOption?)
    fun hasSubtitles(): Boolean
    fun hasAudioTracks(): Boolean
    fun hasVideoQuality(): Boolean
    fun clearPlayerState()
    fun isInteractionLocked(): Boolean
    fun setAdsEnabled(enabled: Boolean)
    fun setControlsAvailable(available: Boolean)
}
