package player

/**
 * A page of the main screen that can reload its own content in place.
 */
interface PlayerView {
    fun refreshContent()
}
