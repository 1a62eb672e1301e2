/*
 * Defines the callbacks a live-TV screen implements so a presenter can push playback, programme,
 * event and widget data to it.
 */
package uk.brinerix.template.mvp.livetv

import player.BaseView
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.models.dto.ScreenResponse2
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView

interface LiveTvView : BaseView {
    fun showContents(response: PlaybackResponse?, contents: Contents?)
    /**
     * The default body does nothing, so implementers override it only if they draw an empty
     * screen.
     */
    fun showEmptyState() {}
    /**
     * forceCheckDone defaults to false, so callers may omit it.
     */
    fun onPinCheck(screenLocked: Boolean, pin: String?, forceCheckDone: Boolean = false)
    fun showPrograms(local: ScreenResponse2.ScreenData?,other: ScreenResponse2.ScreenData?)
    fun showProgram(program: ScreenResponse2.ScreenData?)
    /**
     * The default body is empty, so only views that render event details need to override it.
     */
    fun showEventInfo(local: ScreenResponse2.ScreenData?,other: ScreenResponse2.ScreenData?,asset: AssetResponse?,status: LiveEventStatusResponse?) {}
    fun showPlaylist(widget: BaseWidgetView?,playlist: Playlist?,title:String?)
    fun showWidget(widget: BaseWidgetView?)
}
