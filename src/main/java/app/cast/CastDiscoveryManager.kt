/*
 * Registers one MediaRouter callback for routes that offer live audio or remote playback control.
 * Registration happens first when the manager is built. The start methods register that same
 * callback again with other flags, and stopDiscovery unregisters it.
 */
package app.cast

import app.track.AppConfig
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

/**
 * A utility manager class listening cast device discovery (no need for Google Play Service)
 */
 class CastDiscoveryManager {
    private val mediaRouter = MediaRouter.getInstance(AppConfig.app.context)
    /**
     * This one instance is used for every registration, so the single removeCallback in
     * stopDiscovery detaches what init and both start methods added.
     */
    private val callback: MediaRouter.Callback = DiscoveryCallback()
    private val selector = MediaRouteSelector.Builder()
        .addControlCategory("android.media.intent.category.LIVE_AUDIO")
        .addControlCategory("android.media.intent.category.REMOTE_PLAYBACK")
        .build()

    /**
     * Registers with no flags on construction, so the selector is attached before either start
     * method is called.
     */
    init {
        mediaRouter?.let {
            if (selector != null && callback != null) {
                it.addCallback(selector, callback, 0)
            }
        }
    }

    fun startPassiveDiscovery() {
        mediaRouter?.let {
            if (selector != null && callback != null) {
                it.addCallback(selector, callback, 4)
            }
        }
    }

    fun startActiveDiscovery() {
        mediaRouter?.let {
            if (selector != null && callback != null) {
                it.addCallback(selector, callback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN)
            }
        }
    }

    fun stopDiscovery() {
        mediaRouter?.let {
            if (callback != null) {
                it.removeCallback(callback)
            }
        }
    }

    /**
     * Overrides no callback methods, so route changes reported by the router trigger nothing in
     * this class.
     */
    private class DiscoveryCallback : MediaRouter.Callback()
}
