package app.player2

/**
 * All callbacks default to no-ops, so implementers override only the events they need.
 */
interface PlayerEventListener {
    fun onPlayerReady() {}
    fun onPlaybackStarted() {}
    fun onPlaybackEnded() {}
    fun onPlaybackPaused() {}
    fun onPlaybackError() {}
}
