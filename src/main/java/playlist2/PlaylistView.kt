/*
 * Declares what a playlist screen does. It is itself a PlaylistItemActions listener and extends
 * the base playlist view typed on PlaylistData of PlaylistItemData. Most operations are
 * asynchronous and report back through a Boolean callback, while fetchVideoData and loadPlaylist
 * return VideoData instead. Other listeners are registered with addListener/removeListener or
 * setListener. The lifecycle methods are annotated so that lifecycle events can be dispatched to
 * them.
 */
package playlist2

import androidx.lifecycle.OnLifecycleEvent
import app.media2.PlaylistData
import app.media2.PlaylistItemData
import app.media2.VideoData
import app.offlinevideo.OfflineVideo
import app.network.NetworkConnectionMonitor
import playlist.PlaylistView as BasePlaylistView

interface PlaylistView : PlaylistItemActions<PlaylistItemData>, BasePlaylistView<PlaylistData<PlaylistItemData>, PlaylistItemData> {
    fun syncPlaylists(function: (Boolean) -> Unit)

    fun isEmpty(): Boolean

    fun isLoading(): Boolean
    fun refresh(function: (Boolean) -> Unit)

    fun addItem(videoData: PlaylistItemData, function: (Boolean) -> Unit)
    fun removeItem(videoData: PlaylistItemData, function: (Boolean) -> Unit)
    fun updateItem(videoData: PlaylistItemData?, function: (Boolean) -> Unit)
    fun toggleFavorite(videoData: PlaylistItemData?, function: (Boolean) -> Unit)
    fun downloadItem(videoData: PlaylistItemData?, function: (Boolean) -> Unit)
    fun fetchItem(videoData: PlaylistItemData?, function: (Boolean) -> Unit)
    fun renewLicense(videoData: PlaylistItemData?, function: (Boolean) -> Unit)
    /**
     * The only item operation here with no completion callback.
     */
    fun resumeDownload(videoData: PlaylistItemData?)
    fun deleteAllDownloads(function: (Boolean) -> Unit)
    /**
     * The callback may receive null, unlike loadPlaylist, whose VideoData is non-null.
     */
    fun fetchVideoData(offlineVideo: OfflineVideo?, function: (VideoData?) -> Unit)
    fun resetPlaylist(offlineVideo: OfflineVideo?, function: (Boolean) -> Unit)
    fun removeFailedDownload(offlineVideo: OfflineVideo?, function: (Boolean) -> Unit)
    fun setPlayerState(monitor: NetworkConnectionMonitor.ConnectionType)

    fun renamePlaylist(offlineVideo: OfflineVideo, function: (Boolean) -> Unit)
    fun loadPlaylist(offlineVideo: OfflineVideo, function: (VideoData) -> Unit)
    fun deletePlaylist(offlineVideo: OfflineVideo, function: (Boolean) -> Unit)
    fun removePlaylist(offlineVideo: OfflineVideo?, function: (Boolean) -> Unit)

    fun addListener(listener: PlaylistItemActions<PlaylistItemData>?)
    fun removeListener(listener: PlaylistItemActions<PlaylistItemData>?)
    fun setListener(listener: PlaylistItemActions<PlaylistItemData>)
    /**
     * Generic over the item type of the given playlist. The first callback receives values of that
     * type, and the second receives a Boolean.
     */
    fun <T : PlaylistItemData> fetchItems(playlist: PlaylistData<T>?, function: (T) -> Unit, function1: (Boolean) -> Unit)

    fun verifyAccess(function: (Boolean) -> Unit)
    fun getItemCount(): Int

    fun onItemClicked(clickedItem: PlaylistItemData)

    /**
     * Follows the Android permission result shape: grantResults holds one entry for each entry in
     * permissions, in the same order.
     */
    fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

    /**
     * Each lifecycle override below is tied to its matching Lifecycle.Event through this
     * annotation.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE)
    override fun onCreate()

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
    override fun onStart()

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
    override fun onResume()

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
    override fun onPause()

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
    override fun onStop()

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    override fun onDestroy()
}
