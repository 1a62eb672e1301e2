/*
 * A player-screen contract on top of LiveEventView whose defaults do nothing. Its queries read
 * getPlayer3(), which returns null unless overridden, so isDvr, isFullscreen and isPlayerReady
 * default to false.
 */
package uk.brinerix.template.mvp.liveEvents.player

import liveevents.LiveEventView
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.dto.AssetResponse

interface PlayerView2 : LiveEventView {
    fun stopPlayback() {
    }

    fun startPlayback() {
    }

    fun onAssetReady(assetResponse: AssetResponse) {
    }

    fun showErrorMessage(text: String?) {
    }

    fun getPlayer3(): MultiPlayerView? {
        return null
    }

    fun isDvr(): Boolean {
        return getPlayer3()?.getDvrData()?.isPlayingInDvrMode ?: false
    }

    /**
     * Runs the view's stopPlayback hook, then calls play on the player.
     */
    fun resetPlayer() {
        stopPlayback()
        getPlayer3()?.play()
    }

    fun isFullscreen(): Boolean = getPlayer3()?.isFullscreen() ?: false

    /**
     * Readiness means the player is currently playing.
     */
    fun isPlayerReady(): Boolean {
        return getPlayer3()?.isPlaying() ?: false
    }
}
