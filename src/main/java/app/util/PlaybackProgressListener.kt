package app.util

/**
 * Receives periodic position updates during playback and a final completion signal.
 */
interface PlaybackProgressListener {

    /**
     * @param progress The current playback time
     * @param duration The video duration
     */
    fun onProgress(progress: Int, duration: Int)

    /**
     * Called when playback finishes; no further onProgress values follow from the same run.
     */
    fun onComplete()
}
