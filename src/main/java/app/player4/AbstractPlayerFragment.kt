/*
 * Fragment counterpart of the player activity base: it holds the DownloadsView state as plain
 * fields, runs ResumeHandler on each resume and takes DownloadsView's bodies for the playlist,
 * offline player and options entries. Unlike the activity base, it does not pass on activity
 * results.
 */
package app.player4

import android.widget.PopupWindow
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.player2.RalbeVanFragment
import common.ResumeHandler
import app.media2.PlaylistItemData
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.mvp.player.PlayerViewModel
import uk.brinerix.template.viewModels.BookmarksViewModel

abstract class AbstractPlayerFragment : RalbeVanFragment(), DownloadsView {

    override var controlsShown: Boolean = false

    /**
     * activityViewModels scopes both models to the host activity, so this fragment shares the same
     * instances with that activity and its other fragments.
     */
    override val playerViewModel: PlayerViewModel by activityViewModels()

    override val bookmarksViewModel: BookmarksViewModel by activityViewModels()

    override var busyState: Boolean = false

    override var recyclerView: RecyclerView? = null

    override var currentPlaylistItem: PlaylistItemData? = null

    /**
     * An empty popup that is not showing until showPopup stores the first one.
     */
    override var mPopupWindow: PopupWindow = PopupWindow()

    /**
     * Android requires super.onResume to run; ResumeHandler then runs on every resume.
     */
    override fun onResume() {
        super.onResume()
        ResumeHandler.handleResume()
    }

    // The following overrides use the DownloadsView default implementations.
    override fun openPlaylistItem(playlistItemData: PlaylistItemData) =
        super<DownloadsView>.openPlaylistItem(playlistItemData)

    override fun openOfflinePlayer(
        contents: Contents,
        onResourceUnavailable: () -> Unit,
        onFinish: () -> Unit
    ) = super<DownloadsView>.openOfflinePlayer(contents, onResourceUnavailable, onFinish)

    override fun showContentsOptions(contents: Contents) =
        super<DownloadsView>.showContentsOptions(contents)

    // Nothing to do here.
    override fun refresh() {}
}
