package app.playlist2

import player.BasePresenter
import uk.brinerix.template.models.dto.Blocks
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.models.dto.Screen
import uk.brinerix.template.models.dto.Widgets

fun Screen?.getCwPlaylistId(): Int? = this.findFirstCwPlaylistWidget()?.playlist?.id

/**
 * Contents of the first CW playlist found in the screen.
 */
fun Screen?.getCwPlaylistContents(): List<Contents>? = this.findFirstCwPlaylistWidget()?.playlist?.contents

/**
 * Blocks are searched in order; the first CW widget found in any block is returned.
 */
private fun Screen?.findFirstCwPlaylistWidget(): Widgets? =
    this?.blocks
        ?.map { it.content?.filter { element -> element.playlist.isCwPlaylist() } }
        ?.firstOrNull { !it.isNullOrEmpty() }?.firstOrNull()

/**
 * Result is null whenever first is null, even if second has items.
 */
private fun mergeContents(first: List<Contents>?, second: List<Contents>?): MutableList<Contents>? {
    val mergedList = first?.toMutableList()
    second?.let { mergedList?.addAll(it) }
    return mergedList
}

/**
 * Merges both lists and keeps only the contents whose id occurs exactly once;
 * contents sharing an id with another one are dropped entirely.
 */
fun List<Contents>?.keepUniqueContents(items: List<Contents>?): List<Contents>? {
    val groupedItems = mergeContents(this, items)
        ?.groupBy { it.id }

    // Ids [1,2] and [2,3] give the contents with ids 1 and 3.
    val uniqueItems = groupedItems?.filter { it.value.size == 1 } ?: return null

    val uniqueContents = mutableListOf<Contents>()
    uniqueItems.forEach { (_, item) ->
        uniqueContents.addAll(item)
    }
    return uniqueContents
}


/**
 * A non-numeric playlistId throws NumberFormatException; blocks are searched in order.
 */
private fun Screen?.findWidgetByPlaylistId(playlistId: String): Widgets? =
    this?.blocks
        ?.map { it.content?.filter { element -> element.playlist?.id == playlistId.toInt() } }
        ?.firstOrNull { !it.isNullOrEmpty() }?.firstOrNull()

fun Screen?.hasCwPlaylistContents(): Boolean {
    val cwPlaylists = this?.blocks
        ?.map {
            it.content?.filter {
                it.playlist?.isCwPlaylist() == true && it.playlist?.contents.isNullOrEmpty().not()
            }
        }
    return cwPlaylists?.any { (it?.size ?: 0) > 0 } ?: false
}

fun Screen?.hasNoCwPlaylistContents(): Boolean {
    val nonCwPlaylists = this?.blocks
        ?.map {
            val notEmptyPlaylists = it.content?.filter {
                it.playlist?.contents.isNullOrEmpty().not()
            }
            notEmptyPlaylists
        }
    // Playlist type is not checked; a null screen counts as having none.
    return nonCwPlaylists?.none { it.isNullOrEmpty().not() } ?: true
}

/**
 * When the presenter is a CW anonymous one, removes the widgets that have
 * no playlist or a CW playlist; otherwise every widget is kept.
 *
 * It's possible that a Block will contain 0 elements after filtering.
 */
fun Screen?.filterWidgetsForPresenter(presenter: BasePresenter): Screen? {
    val preparedBlocks = mutableListOf<Blocks>()
    this?.blocks?.forEach {
        val filteredContent = it.content
            ?.filter { theContent: Widgets ->
                if (presenter.isCwpAnonymous()) {
                    // Widgets without a playlist are dropped as well.
                    theContent.playlist?.isCwPlaylist()?.not() ?: false
                } else {
                    true
                }
            } ?: emptyList()
        // Blocks are modified in place, so the receiver itself is changed.
        it.content = filteredContent.toMutableList()
        preparedBlocks.add(it)
    }
    this?.blocks = preparedBlocks
    return this
}

/**
 * The match is case-sensitive; a null playlist or type gives false.
 */
fun Playlist?.isCwPlaylist(): Boolean = this?.type.equals("cw_playlist")

fun Screen?.isPlaylistFull(playlistId: String): Boolean {
    val widget = this.findWidgetByPlaylistId(playlistId)
    val configuredMaxElements = widget?.layout?.numberMaxElements ?: 0
    // With no matching widget both sides are 0, so the playlist counts as full.
    return (widget?.playlist?.pagination?.totalSize ?: 0) >= configuredMaxElements
}

fun Screen?.getViewAllPosition(playlistId: String): String =
    this.findWidgetByPlaylistId(playlistId)?.layout?.viewAllPosition ?: ""
