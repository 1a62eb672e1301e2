/*
 * Callbacks a playlist listener receives for item events, typed on the item data. The failure and
 * error callbacks take VideoData instead, and every argument is nullable.
 */
package playlist2

import app.media2.PlaylistItemData
import app.media2.VideoData

interface PlaylistItemActions<T : PlaylistItemData> {
    fun onItemAdded(playlistItemData: T?)
    fun onFailure(videoData: VideoData?)
    fun onItemRemoved(playlistItemData: T?)
    fun onItemUpdated(playlistItemData: T?)
    fun onItemShared(playlistItemData: T?)
    fun onItemChanged(playlistItemData: T?)
    fun onItemDownloaded(playlistItemData: T?)
    fun onItemSelected(playlistItemData: T?)
    fun onItemPlayed(playlistItemData: T?)
    fun onError(videoData: VideoData?)
    fun onLoadError(videoData: VideoData?)
}
