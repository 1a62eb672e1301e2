/*
 * On each network change, this switches a download subtitle between a waiting-for-network message
 * and the status it showed before. The earlier text is saved in lastStatus before it is replaced.
 * When the player reports an active download, the saved text is restored and the popup is
 * dismissed.
 */
package app.utils

import android.content.Context
import android.widget.PopupWindow
import app.databinding.DownloadButtonsBinding
import app.extensions.ResourceUtils
import app.network.NetworkConnectionListener
import app.network.NetworkConnectionMonitor
import app.player2.PlaylistPlayer
import tv.telequebec.R

class DownloadStatusListener(
    private val context: Context,
    private val binding: DownloadButtonsBinding,
    private val playlistPlayer: PlaylistPlayer,
    private val popup: PopupWindow
) : NetworkConnectionListener {

    /**
     * The subtitle as it was before the waiting message replaced it. This stays null if the
     * subtitle already showed that message on the first change.
     */
    private var lastStatus: String? = null

    override fun onConnectionChanged(connectionType: NetworkConnectionMonitor.ConnectionType) {
        val text = ResourceUtils.getString(context, R.string.download_waiting_network)
        // Text is saved only when it differs from the waiting message, so repeated changes while
        // waiting keep the real status.
        if(text != binding.subtitleText.text.toString()){
            lastStatus = binding.subtitleText.text.toString()
        }

        if (!playlistPlayer.isDownloadActive()) {
            binding.subtitleText.text = text
        } else {
            binding.subtitleText.text = lastStatus
            popup.dismiss()
        }
    }
}
