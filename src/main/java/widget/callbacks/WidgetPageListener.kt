/*
 * Asks a listener to load the next page of a widget's playlist. PlaylistPageRequest bundles the
 * three arguments, and dispatchPlaylistPage unpacks one into an onPlaylistPage call.
 */
package widget.callbacks

import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView

interface WidgetPageListener {

    fun onPlaylistPage(widget: BaseWidgetView?, playlistId: String?, nextPageUrl: String?)

    class PlaylistPageRequest(
        private val widget: BaseWidgetView?,
        private val playlistId: String?,
        private val nextPageUrl: String?
    ) {

        fun getWidget(): BaseWidgetView? {
            return widget
        }

        fun getPlaylistId(): String? {
            return playlistId
        }

        fun getNextPageUrl(): String? {
            return nextPageUrl
        }
    }

    object WidgetPageListenerDefaults {
        fun dispatchPlaylistPage(
            listener: WidgetPageListener,
            request: PlaylistPageRequest?
        ) {
            // A null request still calls the listener, with all three arguments null, so listeners
            // must handle that case.
            listener.onPlaylistPage(
                request?.getWidget(),
                request?.getPlaylistId(),
                request?.getNextPageUrl()
            )
        }
    }
}
