package callbacks

/**
 * What the EPG screen asks of the main activity hosting it: the selected menu entry, the toolbar
 * and the loading state.
 */
interface MainActivityCallbacks {
    fun setSelectedOptionId(id: Int)
    fun updateToolbar(title: String?, logoUrl: String?, showSearch: Boolean, showTitle: Boolean, titleAccessibilityId: String?)
    fun showLoading(show: Boolean)
}
