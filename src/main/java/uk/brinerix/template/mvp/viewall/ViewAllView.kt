/*
 * Declares the display callbacks a view-all screen implements on top of BaseView: a contents list,
 * a whole playlist response, an empty widget, or a widget's contents with its next-page URL.
 */
package uk.brinerix.template.mvp.viewall

import player.BaseView
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ScreenResponse
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView

interface ViewAllView : BaseView {
    fun showContentsList(content: Contents?, contentList: List<Contents>?)
    fun showPlaylistResponse(playlistResponse: ScreenResponse)
    fun showEmptyWidget(widget: BaseWidgetView?)
    fun showWidgetContents(
        widget: BaseWidgetView?,
        contents: List<Contents>?,
        nextPageUrl: String?
    )
}
