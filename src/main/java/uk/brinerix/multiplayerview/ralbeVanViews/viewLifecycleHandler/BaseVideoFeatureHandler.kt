/*
 * Adapts a RalbeVanView into a PlaylistView. It keeps one local playlist that showPlaylist,
 * addToPlaylist and removeItem change in place and that getPlaylist hands out. Connection changes
 * come in through onConnectionChanged and pass through the overridable setPlayerState before
 * reaching the inherited applyPlayerState. Activity, context and host state are all read from the
 * wrapped view. onPause and onResume map onto pausePlayback and resumePlayback, while the other
 * lifecycle and display hooks do nothing here.
 */
package uk.brinerix.multiplayerview.ralbeVanViews.viewLifecycleHandler

import android.content.Context
import android.net.ConnectivityManager
import android.view.Menu
import androidx.fragment.app.FragmentActivity
import app.media2.PlaylistData
import app.media2.PlaylistItemBase
import app.media2.PlaylistItemData
import app.network.NetworkConnectionListener
import app.network.NetworkConnectionMonitor
import app.player2.RalbeVanView
import playlist.PlaylistView

abstract class BaseVideoFeatureHandler(private val videoFeatureView: RalbeVanView) :
    PlaylistView<PlaylistData<PlaylistItemData>, PlaylistItemData> {
    /**
     * Built with no items passed and, being a val, never replaced, so callers holding the value
     * from getPlaylist see every later add or removal.
     */
    @JvmField val playlist: PlaylistData<PlaylistItemData> = PlaylistData.createFromItems()
    override val listeners: MutableList<NetworkConnectionListener> = arrayListOf()

    override fun showPlaylist(playlist: PlaylistData<PlaylistItemData>?) {
        // Appends rather than replaces, so items already in the list stay. A PlaylistItemBase is
        // swapped for its inner playlistItemData and dropped when that is null, and a null
        // argument adds an empty list.
        this.playlist.addAll(
            PlaylistData.createFromItems(
                playlist?.getPlaylistItemDataList()?.mapNotNull { item ->
                    if (item is PlaylistItemBase) {
                        item.playlistItemData
                    } else {
                        item
                    }
                }
                    ?: listOf()))
    }

    override fun addListener(listener: NetworkConnectionListener) {
        super.addListener(listener)
    }

    override fun removeItem(item: PlaylistItemData) {
        playlist.removeItem(item)
    }

    override fun applyPlayerState(monitor: NetworkConnectionMonitor.ConnectionType) =
        super.applyPlayerState(monitor)

    /**
     * Routed through the open setPlayerState so a subclass can step in on connection changes
     * before or instead of applyPlayerState.
     */
    override fun onConnectionChanged(connectionType: NetworkConnectionMonitor.ConnectionType) = setPlayerState(connectionType)

    open fun setPlayerState(monitor: NetworkConnectionMonitor.ConnectionType) {
        this.applyPlayerState(monitor)
    }

    /**
     * Created on the first read of monitor, with this handler passed in, and the same monitor is
     * returned on every later read.
     */
    private val lazyMonitor = lazy { NetworkConnectionMonitor.instance(this) }

    override val monitor: NetworkConnectionMonitor
        get() = lazyMonitor.value

    override fun setupMenu(menu: Menu) {

    }

    override fun addToPlaylist(item: PlaylistItemData) {
        playlist.addItem(item)
    }

    /**
     * Throws NullPointerException if the inherited value is null, which lets this property be
     * declared non-null.
     */
    override val connectivityManager: ConnectivityManager
        get() = super.connectivityManager!!

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    /**
     * Pausing the host pauses playback, and resuming it resumes playback, both through the
     * inherited defaults.
     */
    override fun onPause() {
        pausePlayback()
    }

    override fun onResume() {
        resumePlayback()
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * Both hostActivity and context come from the adapter, so they are null whenever the
     * adapter has none.
     */
    val hostActivity: FragmentActivity?
        get() = adapter.getActivity()

    override val context: Context?
        get() = adapter.getContext()

    /**
     * hostActivity, context and isHostResumed all read through this field, which holds the view
     * given to the constructor.
     */
    @JvmField val adapter: RalbeVanView = videoFeatureView

    override fun getAdapter() = adapter

    override fun getPlaylist() = playlist

    override val connectionType: NetworkConnectionMonitor.ConnectionType
        get() = super.connectionType

    override val isVisibleToUser: Boolean
        get() = super.isVisibleToUser

    override fun showEmptyState() {
    }

    override fun showItemDetails(item: PlaylistItemData) {
    }

    override fun playItem(item: PlaylistItemData) {
    }

    val isHostResumed: Boolean
        get() = adapter.isPermitted()

    override fun resumePlayback() {
        super.resumePlayback()
    }

    override fun pausePlayback() {
        super.pausePlayback()
    }

    override fun removeListener(listener: NetworkConnectionListener) {
        super.removeListener(listener)
    }
}
