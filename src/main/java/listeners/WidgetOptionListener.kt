package listeners

/**
 * Told when a widget's option (its playlist) is clicked.
 */
interface WidgetOptionListener {
    fun onOptionClick(playlistId: String)
}
