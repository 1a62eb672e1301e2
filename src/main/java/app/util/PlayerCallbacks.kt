package app.util

import player.BaseView
import app.track.TrackOption

/**
 * Interface for callbacks that need to be implemented by UI and other classes.
 *
 */
interface PlayerCallbacks: BaseView {

    /**
     * Indicates that the player has been initialized and is ready for playback.
     */
    fun onPlayerInitialized()

    /**
     * Indicates that the player is buffering.
     */
    fun onPlayerBuffering()

    /**
     * Change UI state based on whether playback is active.
     */
    fun setPlaying(playing: Boolean)

    /**
     * Sets the different playlists to link alternative streams/subtitles to the player
     */
    fun setPlaylists(hlsTracks: ArrayList<TrackOption>, audioTracks: ArrayList<TrackOption>, subtitles: ArrayList<TrackOption>)

    /**
     * The player has been released.
     */
    fun onPlayerReleased() {}

    /**
     * Show the loading indicator (Buffering)
     */
    fun showLoading() {}

    /**
     * Hide the loading indicator
     */
    fun hideLoading2() {}

    /**
     * Show playback controls
     */
    fun showControls()

    /**
     * Hide playback controls
     */
    fun hideControls2()

    /**
     * Sets the metadata title shown over the player.
     */
    fun showTitle(title: String)

    /**
     * Sets the metadata subtitle shown over the player.
     */
    fun showSubtitle(subtitle: String)

    /**
     * Adds the chapter indicators to the current player
     */
    fun setChapterMarks(chapters: List<Long>, chapterMarks: List<Int>)

    /**
     * Signals that playback has reached its end.
     */
    fun onPlaybackEnded2() {}

    /**
     * Indicates loading state of the player.
     * @param isLoading true=Buffering/Loading, false=Loading finished
     */
    fun setLoading4(isLoading: Boolean)

    /**
     * Sets fullscreen mode.
     */
    fun setFullscreen2(isFullscreen: Boolean)

    /** The player was closed. */
    fun onPlayerClosed() {}

    /** Audio focus went to another app. */
    fun onAudioFocusLost() {}

    /** The player was suspended, e.g. when the host went to the background. */
    fun onPlayerSuspend() {}

    /** Playback failed. */
    fun showError() {}

}
