package app.details.listener

interface DetailsEvents : DetailsCallbacks {

    fun onSeasonSelected(seasonIndex: Int)

    fun onEpisodeSelected(episodeIndex: Int)

    fun hideSoftKeyboard()

    /**
     * Four parameters are Strings, so swapping title, logoUrl or titleAccessibilityId still compiles;
     * keep the argument order exact.
     */
    fun updateToolbarTitle(title: String?, logoUrl: String?, showLogo: Boolean, showTitle: Boolean, titleAccessibilityId: String?)

    fun onRetry()

    fun onClose()
}
