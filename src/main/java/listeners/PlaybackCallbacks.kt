package listeners

/**
 * Callbacks a screen registers with the player view and its player fragment.
 */
interface PlaybackCallbacks {
    /** The settings dialog the screen opened was closed. */
    fun onClose() {}
}
