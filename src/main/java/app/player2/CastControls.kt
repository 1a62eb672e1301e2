package app.player2

import android.view.View
import app.cast.CastMiniControllerView
import app.network.NetworkConnectionListener
import app.offlinevideo.AbstractVideoParams
import app.track.CastSettings

/**
 * Controls for casting to remote devices.
 */
interface CastControls : RalbeVanView, PlayerEventListener {
    /**
     * The mini cast view for show how cast stuff is mirror to remote screen view.
     */
    fun getCastPlayer(): CastMiniControllerView? = castHandler

    /**
     * Load player with specified video.
     */
    fun load(autoplay: Boolean = true, videoParams: AbstractVideoParams?) {
        // Every default here forwards to getCastPlayer(). When that is null, actions do nothing and
        // the queries below report false.
        videoParams?.let { getCastPlayer()?.updateState(autoplay, it) }
    }

    /**
     * Checks if video is currently playing.
     */
    fun isPlaying(): Boolean {
        return getCastPlayer()?.isPlaying() ?: false
    }

    /**
     * Checks if current status is buffering.
     */
    fun isBuffering(): Boolean {
        return getCastPlayer()?.isLoading() ?: false
    }

    /**
     * Properly handle player resource clean up.
     */
    fun release() {
        getCastPlayer()?.dismiss()
    }

    /**
     * Checks if currently casting to some remote player.
     */
    fun isCasting(): Boolean {
        return getCastPlayer()?.isCasting() ?: false
    }

    /**
     * Add a buttons for handling Cast management.
     */
    fun attachRoute(routeSession: CastSettings?, view: View? = null) {
        // A null session keeps whatever session is current. The button is still set, even when
        // view is null.
        if (routeSession != null) {
            setRouteSession(routeSession)
        }
        setMediaRouteButton(view)
    }

    /**
     * Get current route session.
     */
    fun getRouteSession(): CastSettings? = castSettings

    /**
     * Update current route session.
     */
    fun setRouteSession(routeSession: CastSettings) {
        castSettings = routeSession
    }

    /**
     * Set cast button.
     */
    fun setMediaRouteButton(view: View?)

    fun addNetworkListener(networkConnectionListener: NetworkConnectionListener) {
        getCastPlayer()?.addListener(networkConnectionListener)
    }

    fun removeNetworkListener(networkConnectionListener: NetworkConnectionListener) {
        getCastPlayer()?.removeListener(networkConnectionListener)
    }

    /**
     * This is a no-op when getCastPlayer() is null. It is distinct from release(), and both forward
     * to separate player calls.
     */
    fun reset() {
        getCastPlayer()?.refreshCastState()
    }

    /**
     * This defaults to an empty body, so only implementers that react to cast changes need to
     * override it.
     */
    fun onCastStateChanged() {}
}
