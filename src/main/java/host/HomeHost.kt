package host

/**
 * What the full-screen live TV page asks of the activity hosting it: the toolbar, the selected
 * menu entry and the loading state.
 */
interface HomeHost {
    fun setupToolbar(title: String?, logoUrl: String?, showLogo: Boolean, showTitle: Boolean, titleAccessibilityId: String?)
    fun selectMenuOption(id: Int)
    fun showLoading(show: Boolean)
}
