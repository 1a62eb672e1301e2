/*
 * Confirming the playback-unavailable popup runs the supplied action; cancelling dismisses the
 * activity's confirm popup and, if showControls is true, shows the player controls again.
 */
package uk.brinerix.template.mvp.player

import app.utils.PopupFactory

class PlaybackDialogCallback(
    private val action: () -> Unit,
    private val activity: PlayerActivity,
    private val showControls: Boolean,
) : PopupFactory.PlaybackUnavailableCallbacks {
    override fun onCancel() {
        activity.confirmPopup.dismiss()
        if (showControls)
            activity.playerLayoutView?.showControls()
    }

    override fun onConfirm() {
        action()
    }
}
