/*
 * Gives each multi-player implementation a default behaviour. setVideoParams wraps an OfflineVideo
 * in AbstractVideoParams and hands it to multiPlayerView. Every other member has an empty body, so
 * an implementation overrides only the events it reacts to. The PlayerCallbacks members are
 * stubbed here, so implementers do not have to provide them.
 */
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
        // When multiPlayerView is null, nothing is built or played. A null videoParams is still
        // passed to the builder unchanged.
        multiPlayerView?.playWithParams(
            AbstractVideoParams.getBuilder().withVideoParams(videoParams).build()
        )
    }

    fun onAdsEmpty() {
    }

    /**
     * Every callback inherited from PlayerCallbacks is ignored unless an implementation overrides
     * it.
     */
    override fun onPlayerInitialized() {}
    override fun onPlayerBuffering() {}
    override fun setPlaying(playing: Boolean) {}
    override fun setPlaylists(hlsTracks: ArrayList<TrackOption>, audioTracks: ArrayList<TrackOption>, subtitles: ArrayList<TrackOption>) {}
    override fun onPlayerReleased() {}
    override fun showLoading() {}
    override fun hideLoading2() {}
    override fun showControls() {}
    override fun hideControls2() {}
    override fun showTitle(title: String) {}
    override fun showSubtitle(subtitle: String) {}
    override fun setChapterMarks(chapters: List<Long>, chapterMarks: List<Int>) {}
    override fun onPlaybackEnded2() {}
    override fun setLoading4(isLoading: Boolean) {}
    override fun setFullscreen2(isFullscreen: Boolean) {}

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
     * Unlike CastControls, these network listener methods discard the listener and register
     * nothing.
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
