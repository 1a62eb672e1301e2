/*
 * Gives every activity in the player screens the state that DownloadsView asks for, as plain
 * fields with starting values, and ties the activity lifecycle into it. Activity results reach
 * handleActivityResult after the base class has seen them, and each resume triggers ResumeHandler.
 * The playlist, offline player and options entries take DownloadsView's own bodies.
 */
package app.player4

import android.content.Intent
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.player2.RalbeVanActivity
import common.ResumeHandler
import app.media2.PlaylistItemData
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.mvp.player.PlayerViewModel
import uk.brinerix.template.viewModels.BookmarksViewModel

abstract class AbstractPlayerActivity : RalbeVanActivity(), DownloadsView {

    override var controlsShown: Boolean = false

    /**
     * Scoped to this activity alone, so each activity instance gets its own view models.
     */
    override val bookmarksViewModel: BookmarksViewModel by viewModels()

    override val playerViewModel: PlayerViewModel by viewModels()

    override var busyState: Boolean = false

    override var recyclerView: RecyclerView? = null

    override var currentPlaylistItem: PlaylistItemData? = null

    override var mPopupWindow: PopupWindow = PopupWindow()

    /**
     * The base class handles the result first, then handleActivityResult receives the same three
     * values unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleActivityResult(requestCode, resultCode, data)
    }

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
