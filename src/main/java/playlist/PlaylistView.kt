/*
 * Describes a playlist screen that reacts to lifecycle events and connection changes while it
 * shows, plays and edits items of a typed playlist. The lifecycle annotations let a registered
 * observer have the matching methods called. Adding and removing items go straight to the playlist
 * from getPlaylist, and visibility is read from the adapter.
 */
package playlist

import android.view.Menu
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.media2.PlaylistData
import app.media2.PlaylistItemData
import app.network.ConnectionHandler
import app.network.ConnectionHandlerDefaults
import app.network.NetworkConnectionMonitor
import app.player2.RalbeVanView

interface PlaylistView<S : PlaylistData<T>, T : PlaylistItemData> : LifecycleObserver, ConnectionHandler {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()
    fun getAdapter(): RalbeVanView
    fun setupMenu(menu: Menu)
    fun getPlaylist(): S
    fun showItemDetails(item: T)
    fun showPlaylist(playlist: S?)
    fun showEmptyState()
    fun playItem(item: T)
    /**
     * Both edits act on whatever getPlaylist returns, so it must return the playlist being shown
     * for the changes to appear there.
     */
    fun addToPlaylist(item: T) = getPlaylist().addItem(item)
    fun removeItem(item: T) = getPlaylist().removeItem(item)

    /** Forwards a connection change to the registered listeners. */
    fun applyPlayerState(monitor: NetworkConnectionMonitor.ConnectionType) =
        ConnectionHandlerDefaults.notifyListeners(this, monitor)

    /** Visible while the host screen is resumed. */
    val isVisibleToUser: Boolean
        get() = getAdapter().isPermitted()

    /**
     * These empty defaults let implementers override them only when they control playback.
     */
    fun resumePlayback() {}
    fun pausePlayback() {}
}
