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
    fun getPlayer2(): CastMiniControllerView? = castHandler

    /**
     * Load player with specified video.
     */
    fun load(autoplay: Boolean = true, videoParams: AbstractVideoParams?) {
        // Every default here forwards to getPlayer2(). When that is null, actions do nothing and
        // the queries below report false.
        videoParams?.let { getPlayer2()?.updateState(autoplay, it) }
    }

    /**
     * Checks if video is currently playing.
     */
    fun isPlaying(): Boolean {
        return getPlayer2()?.isPlaying() ?: false
    }

    /**
     * Checks if current status is buffering.
     */
    fun isBuffering(): Boolean {
        return getPlayer2()?.isLoading() ?: false
    }

    /**
     * Properly handle player resource clean up.
     */
    fun release() {
        getPlayer2()?.dismiss()
    }

    /**
     * Checks if currently casting to some remote player.
     */
    fun isCasting(): Boolean {
        return getPlayer2()?.isCasting() ?: false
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
        getPlayer2()?.addListener(networkConnectionListener)
    }

    fun removeNetworkListener(networkConnectionListener: NetworkConnectionListener) {
        getPlayer2()?.removeListener(networkConnectionListener)
    }

    /**
     * This is a no-op when getPlayer2() is null. It is distinct from release(), and both forward
     * to separate player calls.
     */
    fun reset() {
        getPlayer2()?.refreshCastState()
    }

    /**
     * This defaults to an empty body, so only implementers that react to cast changes need to
     * override it.
     */
    fun onCastStateChanged() {}
}
