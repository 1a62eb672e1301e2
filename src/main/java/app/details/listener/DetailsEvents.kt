package app.details.listener

interface DetailsEvents : DetailsCallbacks {

    fun onSeasonSelected(seasonIndex: Int)

    fun onEpisodeSelected(episodeIndex: Int)

    fun onBackPressed2()

    /**
     * Four parameters are Strings, so swapping contentKey, channelId or airDate still compiles;
     * keep the argument order exact.
     */
    fun onPlayRequested(contentKey: String?, channelId: String?, playImmediately: Boolean, fromStart: Boolean, airDate: String?)

    fun onRetry()

    fun onClose()
}
