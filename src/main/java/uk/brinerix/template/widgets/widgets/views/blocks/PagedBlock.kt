/*
 * Contract for paged views: refreshPage re-runs onPageSelected for currentPage, which by default
 * does nothing.
 */
package uk.brinerix.template.widgets.widgets.views.blocks

import widget.callbacks.WidgetPageListener

interface PagedBlock {
    val currentPage: Int
    fun onPageSelected(position: Int) {}
    fun refreshPage() {
        onPageSelected(currentPage)
    }
    val loadMoreParams: WidgetPageListener.PlaylistPageRequest?
}
