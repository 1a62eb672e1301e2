package app.cast

import app.track.AppConfig
import w0.l_2
import w0.m_2

/**
 * A utility manager class listening cast device discovery (no need for Google Play Service)
 */
 class CastDiscoveryManager {
    private val mediaRouter = m_2.i(AppConfig.app.context)
    private val callback: m_2.b_2 = DiscoveryCallback()
    /**
     * Matches routes in the live audio or remote playback category.
     */
    private val selector = l_2.a_2()
        .b("android.media.intent.category.LIVE_AUDIO")
        .b("android.media.intent.category.REMOTE_PLAYBACK")
        .d()

    /**
     * Registers with flag 0 on construction, so discovery is set up before either start method is
     * called.
     */
    init {
        mediaRouter?.let {
            if (selector != null && callback != null) {
                it.b(selector, callback, 0)
            }
        }
    }

    fun startPassiveDiscovery() {
        mediaRouter?.let {
            if (selector != null && callback != null) {
                // Uses the same selector and callback as the other registrations; only the flag
                // value 4 differs.
                it.b(selector, callback, 4)
            }
        }
    }

    fun startActiveDiscovery() {
        mediaRouter?.let {
            if (selector != null && callback != null) {
                it.b(selector, callback, 0)
            }
        }
    }

    fun stopDiscovery() {
        mediaRouter?.let {
            if (callback != null) {
                it.q(callback)
            }
        }
    }

    private class DiscoveryCallback : m_2.b_2()
}
