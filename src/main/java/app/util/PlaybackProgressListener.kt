package app.util

/**
 * Receives the player's requested size after each resize, and a completion signal.
 */
interface PlaybackProgressListener {

    /**
     * @param width The player's requested width
     * @param height The player's requested height
     */
    fun onPlayerResized(width: Int, height: Int)

    /**
     * Called when playback finishes; no further onPlayerResized values follow from the same run.
     */
    fun onComplete()
}
