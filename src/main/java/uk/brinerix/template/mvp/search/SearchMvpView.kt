/*
 * Contract the search presenter drives. A view implements it to show loading, results, empty
 * results, errors, and pages of widget contents, and also receives the widget paging and contents
 * callbacks.
 */
package uk.brinerix.template.mvp.search

import player.BaseView
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ScreenHolder
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import widget.callbacks.BlockContentsListener
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener

interface SearchMvpView: BaseView, WidgetPageListener, BlockContentsListener, WidgetContentsListener {
    fun showResults(screenHolder: ScreenHolder?)
    fun showNoResults()
    fun showEmptyWidget(widget: BaseWidgetView?)
    fun showWidgetContents(widget: BaseWidgetView?, contents: List<Contents>, nextPage: String?)
    fun showContentList(content: Contents?, listItems: List<Contents?>?)
}
