/*
 * Flattens the widgets of page blocks into one list and reads a playlist's next-page link.
 */
package app.utils

import uk.brinerix.template.models.dto.ContentPage
import uk.brinerix.template.models.dto.Blocks
import uk.brinerix.template.models.dto.Widgets

object WidgetUtils {
    /** Collects the widgets of all blocks, skipping those with an empty playlist unless [includeEmptyPlaylists] is set. */
    @JvmStatic
    fun filterWidgets(
        items: List<Blocks>?,
        forceHorizontalOrientation: Boolean,
        includeEmptyPlaylists: Boolean
    ): ArrayList<Widgets> {
        val widgets: ArrayList<Widgets> = ArrayList()
        items?.forEach { block ->
            val contentList = block.content.filter { widgets ->
                widgets.playlist.contents?.isNotEmpty() == true || includeEmptyPlaylists
            }
            contentList.forEach { content ->
                content.apply {
                    // The widget itself is added, not a copy, so forcing "horizontal" also changes
                    // its layout inside the source block.
                    if (forceHorizontalOrientation) {
                        this.layout.orientation = "horizontal"
                    }
                }
                widgets.add(content)
            }
        }
        return widgets
    }

    @JvmStatic
    fun getNextPageUrl(playlist: ContentPage?): String? =
        playlist?.contents?.run {
            // Null when the playlist or its contents list is null, even if a next URL exists;
            // otherwise returns the pagination's next URL, which may itself be null.
            playlist.pagination?.url?.next
        }
}
