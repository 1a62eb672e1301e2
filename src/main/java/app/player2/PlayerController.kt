/*
 * Merges three control interfaces into one player controller. Where their defaults clash, it calls
 * each parent's version in a fixed order. Permission results, menu setup and item actions go to
 * whatever players the getters return, and a null player makes that step a no-op.
 */
package app.player2

import android.view.Menu
import app.media2.PlaylistItemData
import app.network.NetworkConnectionListener

interface PlayerController : MultiPlayerControls, CastControls, PlaylistPlayer {
    /**
     * The cast player is passed first and the main player second.
     */
    override fun refreshSession() = observePlayers(getCastPlayer(), getPlayer())

    override fun forwardPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        getPlayer()?.onPermissionsResult(requestCode = requestCode, permissions = permissions, grantResults = grantResults)
    }

    /**
     * Does nothing when getCastPlayer() returns null.
     */
    override fun onMenuCreated(menu: Menu) {
        getCastPlayer()?.setupMenu(menu)
    }

    fun releasePlayer() {
        multiPlayerView?.destroy()
    }

    // CastControls and PlaylistPlayer both reset; each one runs.
    override fun reset() {
        super<CastControls>.reset()
        super<PlaylistPlayer>.reset()
    }

    // Runs the default implementation of every parent interface.
    override fun clearAllState() {
        super<MultiPlayerControls>.clearAllState()
        super<CastControls>.clearAllState()
        super<PlaylistPlayer>.clearAllState()
    }

    override fun addNetworkListener(networkConnectionListener: NetworkConnectionListener) {
        // The same listener goes to all three parent defaults in turn, and removal below follows
        // the same order.
        super<MultiPlayerControls>.addNetworkListener(networkConnectionListener)
        super<CastControls>.addNetworkListener(networkConnectionListener)
        super<PlaylistPlayer>.addNetworkListener(networkConnectionListener)
    }

    override fun removeNetworkListener(networkConnectionListener: NetworkConnectionListener) {
        super<MultiPlayerControls>.removeNetworkListener(networkConnectionListener)
        super<CastControls>.removeNetworkListener(networkConnectionListener)
        super<PlaylistPlayer>.removeNetworkListener(networkConnectionListener)
    }

    override fun shutdown() {
        // The view is released before showControls gets this controller.
        releasePlayer()
        showControls(this)
    }

    object PlayerControllerHelper {
        fun removeItem(view: PlayerController, item: PlaylistItemData?) {
            // The empty lambda drops the removal result.
            item?.let { view.getPlayer()?.removeItem(it) {} }
        }

        fun downloadItem(view: PlayerController, item: PlaylistItemData?, callback: (Boolean) -> Unit) {
            // If item or getPlayer() is null, no download is tried and the callback gets false.
            item?.let { view.getPlayer()?.downloadItem(it, callback) } ?: callback(false)
        }
    }
}
