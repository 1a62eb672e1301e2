/*
 * Two helpers bind a details-screen RecyclerView, one for the season buttons and one for the
 * episode rows. Each returns at once when the view is null. Otherwise it sets a fresh vertical
 * LinearLayoutManager and a new adapter on every call, so calling it again replaces the previous
 * list. The episode helper first finds the episodes playlist inside the screen blocks, then
 * scrolls to the requested episode.
 */
package uk.brinerix.template.mvp.details

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.player2.PlayerController
import uk.brinerix.template.adapters.EpisodesAdapter
import uk.brinerix.template.adapters.EpisodesAdapterDetailsI
import uk.brinerix.template.adapters.SeasonsAdapter
import uk.brinerix.template.adapters.SeasonsAdapterI
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.dto.AccountEpisodesInfoResponse
import uk.brinerix.template.models.dto.Blocks
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Playlist

// Lists the seasons one under another, verticalMargin apart; the current episode's season is selected.
fun bindSeasonButtons(
    recyclerView: RecyclerView?, ralbeVanView: PlayerController, accessibilityIDs: DetailsAccessibilityIDs?,
    seasons: Playlist?, currentEpisode: Contents?, verticalMargin: Float,
    viewType: SeasonsAdapterI.SeasonViewType, listener: SeasonsAdapter.SeasonsListener
) {
    recyclerView ?: return
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
    // Any decoration already on the view, of any kind, skips this step, so rebinding the same view
    // does not stack spacing. toInt truncates the margin toward zero, so 12.7 becomes 12 pixels.
    if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(VerticalSpaceItemDecoration(verticalMargin.toInt()))
    // A null playlist becomes an empty Playlist, so the adapter shows no seasons instead of
    // receiving null.
    recyclerView.adapter = SeasonsAdapterI(seasons ?: Playlist(), ralbeVanView, accessibilityIDs, currentEpisode, viewType, listener)
}

// Lists the episodes of the screen's episodes block vertically and scrolls to episodeId when it is there.
// The type and entitlement are not used by this list.
fun bindEpisodesVertical(
    recyclerView: RecyclerView?, blocks: List<Blocks>?, ralbeVanView: PlayerController?,
    accessibilityIDs: DetailsAccessibilityIDs?, type: String?, listener: EpisodesAdapter.EpisodesListener?,
    isEntitled: Boolean?, episodeId: Int?, accountEpisodesInfo: AccountEpisodesInfoResponse?
) {
    recyclerView ?: return
    // Every block's content is flattened, and the first item whose playlist's first assetType
    // equals "episodes" in any letter case is taken. A null or empty assetType compares as not
    // equal. If blocks is null or nothing matches, the list is empty.
    val episodes = blocks?.flatMap { it.content }
        ?.firstOrNull { it.playlist.assetType?.firstOrNull().equals("episodes", ignoreCase = true) }
        ?.playlist?.contents ?: emptyList()
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
    recyclerView.adapter = EpisodesAdapterDetailsI(Playlist(episodes), ralbeVanView, accountEpisodesInfo, accessibilityIDs, listener)
    // indexOfFirst gives -1 when no episode's id equals episodeId, and then no scroll happens. For
    // ids 5, 8 and 9 with episodeId 8, the index is 1.
    val index = episodes.indexOfFirst { it.id == episodeId }
    if (index >= 0) recyclerView.scrollToPosition(index)
}
