/*
 * Provides a cast handler for ExoPlayer that ignores state updates and dismissals and always
 * reports that it is not buffering.
 */
package uk.brinerix.multiplayerview.ralbeVanComponents.cast

import app.offlinevideo.AbstractVideoParams
import app.player2.CastControls

class ExoplayerCastHandler(castView: CastControls) : BaseCastHandler(castView) {

    override fun updateState(playWhenReady: Boolean, videoParams: AbstractVideoParams) {
    }

    override fun isBuffering(): Boolean {
        return false
    }

    override fun dismiss() {
    }

    interface Factory {
        fun create(castView: CastControls): ExoplayerCastHandler
    }
}
