/*
 * When invoked, scrolls the list to the given position if its adapter is a SeasonsAdapterA and
 * calls onStop4 on the fragment. It then hides the list when the playlist holds exactly one entry
 * and the layout asks for seasons to be hidden in that case. Null contents or a null layout leave
 * visibility unchanged.
 */
package uk.brinerix.template.mvp.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.details.BaseDetailsFragment
import uk.brinerix.template.adapters.SeasonsAdapterA
import uk.brinerix.template.models.dto.AssetLayout
import uk.brinerix.template.models.dto.Playlist

internal class SeasonsUpdateAction(
    private val recyclerView: RecyclerView,
    private val position: Int,
    private val fragment: BaseDetailsFragment<*>?,
    private val playlist:Playlist,
    private val layout: AssetLayout?
): () -> Unit {
    override fun invoke() {
        (recyclerView.adapter as? SeasonsAdapterA)?.scrollToPosition(position)
        fragment?.onStop4()
        playlist.contents?.let {
            if (it.size == 1 && layout?.isHideSeasonsIfOne == true) {
                recyclerView.visibility = View.GONE
            }
        }
    }
}
