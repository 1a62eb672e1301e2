/*
 * Shows one playlist item's download progress in a popup, as a percent label and a progress bar.
 * Callbacks for other items are ignored. The download and share callbacks reuse the same update
 * path as onItemUpdated. A share also closes the popup one second later on the main thread. The
 * other playlist callbacks have empty bodies.
 */
package app.utils

import android.os.Handler
import android.os.Looper
import android.widget.PopupWindow
import app.databinding.DownloadButtonsBinding
import app.media2.PlaylistItemData
import app.media2.VideoData
import playlist2.PlaylistItemActions

class DownloadProgressListener(private val data: PlaylistItemData, private val binding: DownloadButtonsBinding, private val popup: PopupWindow) :
    PlaylistItemActions<PlaylistItemData> {
    private fun dismissPopup(popUp: PopupWindow) {
        popUp.dismiss()
    }

    override fun onItemUpdated(item: PlaylistItemData?) {
        // Only the item whose id matches the bound data reaches the views. A null item or any
        // other item leaves the label and bar unchanged.
        item?.takeIf { it.isSameItemId(data) }?.let { item ->
            val progress = item.getDownloadProgress().toInt()
            val text = "$progress%"
            binding.statusText.text = text
            binding.progressBar.progress = progress
        }
    }

    override fun onLoadError(item: VideoData?) {}

    override fun onItemAdded(item: PlaylistItemData?) {}

    override fun onItemRemoved(item: PlaylistItemData?) {}

    override fun onFailure(item: VideoData?) {}

    override fun onError(item: VideoData?) {}

    override fun onItemDownloaded(item: PlaylistItemData?) {
        onItemUpdated(item)
    }

    override fun onItemShared(item: PlaylistItemData?) {
        onItemUpdated(item)
        // The popup stays open for 1000 ms after the final update, so the last progress stays
        // visible before it closes.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            dismissPopup(popup)
        }, 1000)
    }

    override fun onItemPlayed(item: PlaylistItemData?) {}

    override fun onItemSelected(item: PlaylistItemData?) {}

    override fun onItemChanged(item: PlaylistItemData?) {}
}
