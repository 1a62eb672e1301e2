package app.player2

import app.network.NetworkConnectionListener
import app.offlinevideo.AbstractVideoParams
import app.offlinevideo.OfflineVideo
import app.track.TrackOption
import app.util.PlayerCallbacks
import uk.brinerix.multiplayerview.MultiPlayerView

/**
 * This is the interface of the multi player controls are being delegated
 * to each player implementation.
 */
interface MultiPlayerControls : PlayerCallbacks, RalbeVanView {
    /**
     * Set the currently playing video.
     */
    fun setVideoParams(videoParams: OfflineVideo?) {
        // A null video is still wrapped in new params. With no MultiPlayerView the call does
        // nothing.
        getMultiPlayerView()?.playWithParams(
            AbstractVideoParams.builder().withVideo(videoParams).build()
        )
    }
    fun getMultiPlayerView(): MultiPlayerView?

    fun onAdsEmpty() {
    }

    /**
     * These callbacks default to empty bodies, so implementers override only the events they
     * handle.
     */
    fun onAdsClear() {
    }

    fun onAdMarkers(adMarkerTimeList: List<Long>, adMarkerPercentageList: List<Int>) {
    }

    fun onFullscreenChanged(isFullscreen: Boolean) {
    }

    fun onLoadingStart() {
    }

    fun onLoadingEnd() {
    }

    fun onSeekStart() {
    }

    fun onSeekEnd() {
    }

    fun onMuteChanged(isMuted: Boolean) {
    }

    fun onPlayerStopped() {
    }

    fun onTitleCleared(title: String?) {
    }

    fun onTitleChanged(title: String?) {
    }

    fun onTrackChanged() {
    }

    fun onAutoplayChanged(autoplay: Boolean) {
    }

    fun onPlayerIdle() {
    }

    /**
     * Unlike CastControls and PlaylistPlayer, network listeners are ignored here unless an
     * implementer overrides both methods.
     */
    fun addNetworkListener(networkConnectionListener: NetworkConnectionListener) {
    }

    fun onPlaylistsUpdated(
        playlists: ArrayList<TrackOption>?,
        texts: ArrayList<TrackOption>?,
        audios: ArrayList<TrackOption>?
    ) {
    }

    fun removeNetworkListener(networkConnectionListener: NetworkConnectionListener) {
    }
}
