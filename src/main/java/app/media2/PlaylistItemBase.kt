/*
 * Wraps another PlaylistItemData and forwards its item id and play parameters to it, adding a
 * container id that subclasses must supply. Assigning the wrapped item keeps videoParams in step
 * with it.
 */
package app.media2

import app.offlinevideo.AbstractVideoParams

abstract class PlaylistItemBase :
    PlaylistItemData() {
    override fun getPlaylistItemId(): String {
        // With no wrapped item the id is an empty string rather than null.
        return playlistItemData?.getPlaylistItemId() ?: ""
    }

    @Transient
    open var playlistItemData: PlaylistItemData? = null
        get() = field
        set(value) {
            // Clearing the wrapped item drops videoParams. A new item updates the existing params
            // with its videoData but creates none when they are absent.
            if (value == null) {
                videoParams = null
            } else {
                videoParams?.updateVideoParams(value.videoData)
            }
            field = value
        }

    override fun createPlayVideoParams(seekTime: Long): AbstractVideoParams? {
        return playlistItemData?.createPlayVideoParams(seekTime)
    }

    override fun isSameItemId(playlistItemData: PlaylistItemData?): Boolean {
        // For another PlaylistItemBase the container ids must also match. A null argument yields
        // false here, because the cast gives null and that never equals a non-null id.
        return if (playlistItemData == null || playlistItemData is PlaylistItemBase) {
            (playlistItemData as? PlaylistItemBase)?.getContainerItemId() == getContainerItemId() &&
                super.isSameItemId(playlistItemData)
        } else {
            super.isSameItemId(playlistItemData)
        }
    }

    abstract fun getContainerItemId(): String
}
