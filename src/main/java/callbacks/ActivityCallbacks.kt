package callbacks

/**
 * What a screen hosted in the main activity asks of its host: the toolbar, the loading state and
 * the player's state changes.
 */
interface ActivityCallbacks {
    fun setupToolbar(title: String?, logoUrl: String?, showLogo: Boolean, showTitle: Boolean, titleAccessibilityId: String?)
    fun onContentReady()
    fun showLoading(show: Boolean)
    fun updateToolbar(value: Int)
    fun onPlayerStateChanged(state: Int)
    fun onPlayerDismissed()
    fun showActionBar()
}
