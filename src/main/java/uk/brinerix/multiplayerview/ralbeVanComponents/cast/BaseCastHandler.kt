/*
 * Connects a player's cast controls to the Google Cast framework: it forwards playback callbacks
 * to registered listeners, shows or hides the route button as cast state changes, and reports
 * whether remote media matches the local media. Construction applies the current cast state and
 * registers for changes. onStart and onStop start and stop passive discovery, and onDestroy also
 * unregisters, so mediaRouterHandler must be assigned before any of them runs. The nested factory
 * builds an ExoPlayer or Brightcove subclass only when the view, settings, Play Services and Cast
 * framework allow it.
 */
package uk.brinerix.multiplayerview.ralbeVanComponents.cast

import android.content.Context
import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import app.cast.CastDiscoveryManager
import app.cast.CastMiniControllerView
import app.player2.CastControls
import app.player2.PlayerEventListener
import app.track.AppConfig
import app.track.PlayerSettings
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.dynamite.DynamiteModule
import uk.brinerix.multiplayerview.ralbeVanViews.viewLifecycleHandler.BaseVideoFeatureHandler

abstract class BaseCastHandler(val castView: CastControls) :
    BaseVideoFeatureHandler(castView),
    CastMiniControllerView, CastStateListener {

    /**
     * Seeded with castView, so the controls themselves receive every forwarded playback callback.
     */
    private val eventListeners: MutableList<PlayerEventListener> = mutableListOf(castView)

    private var mediaInfo: MediaInfo? = null

    lateinit var mediaRouterHandler: CastDiscoveryManager

    init {
        // Without a CastContext the button keeps its initial visibility and no state listener is
        // registered.
        getCastContext()?.let { context ->
            onCastStateChanged(context.castState)
            context.addCastStateListener(this)
        }
    }

    override fun onPlaybackStarted() {
        eventListeners.forEach { it.onPlaybackStarted() }
    }

    override fun onPlaybackPaused() {
        eventListeners.forEach { it.onPlaybackPaused() }
    }

    open fun setMediaInfo(mediaInfo: MediaInfo?) {
        this.mediaInfo = mediaInfo
    }

    override fun onPlaybackEnded() {
        eventListeners.forEach { it.onPlaybackEnded() }
    }

    override fun onPlayerReady() {
        eventListeners.forEach { it.onPlayerReady() }
    }

    override fun onPlaybackError() {
        eventListeners.forEach { it.onPlaybackError() }
    }

    override fun refreshCastState() {
        // Passing true also stops playback on the receiver, not just the local session.
        getSessionManager()?.endCurrentSession(true)
    }

    /** Re-applies the route button and cast state; nothing to do here by default. */
    open fun refresh() {}

    override fun onDestroy() {
        // Like onStart and onStop, this throws UninitializedPropertyAccessException if
        // mediaRouterHandler was never set.
        mediaRouterHandler.stopDiscovery()
        getCastContext()?.removeCastStateListener(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        mediaRouterHandler.startPassiveDiscovery()
    }

    override fun onStop() {
        mediaRouterHandler.stopDiscovery()
        super.onStop()
    }


    /**
     * When the remote title is missing, the right side becomes false, which never equals a String
     * or null, so the result is true only for equal non-null titles; local "A" with remote "A"
     * gives true, while null with null gives false.
     */
    private fun sameTitle(localMediaInfo: MediaInfo?, remoteMediaInfo: MediaInfo?) =
        localMediaInfo?.metadata?.getString(MediaMetadata.KEY_TITLE) ==
                (remoteMediaInfo?.metadata?.getString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE)
                    ?: false)


    open fun currentMediaInfo() = miniController?.mediaInfo

    open fun getSessionManager(): SessionManager? = getCastContext()?.sessionManager

    override fun isLoading(): Boolean =
        miniController?.mediaStatus?.playerState == MediaStatus.PLAYER_STATE_LOADING

    override fun isPlaying(): Boolean =
        miniController?.mediaStatus?.playerState == MediaStatus.PLAYER_STATE_PLAYING

    open fun stopRemoteMedia() {
        getCurrentCastSession()?.remoteMediaClient?.stop()
    }

    /**
     * Casting is inferred from titles alone, so different media that share a title count as
     * casting.
     */
    override fun isCasting() =
        sameTitle(getMediaInfo(), currentMediaInfo())

    override fun isVisible() = isCasting() &&
            isPlaying()

    override val miniController: RemoteMediaClient? get() =
        getCurrentCastSession()?.remoteMediaClient

    override fun onCastStateChanged(state: Int) {
        // Only NO_DEVICES_AVAILABLE hides the button; every other state shows it.
        getMediaRouteButton()?.visibility = when (state) {
            CastState.NO_DEVICES_AVAILABLE -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun getMediaRouteButton(): MediaRouteButton? {
        return castView.routeButton as? MediaRouteButton
    }

    fun getCastContext(): CastContext? {
        return context?.let { CastContext.getSharedInstance(it) }
    }

    override fun addStateListener(listener: PlayerEventListener?) {
        // Null is ignored, and an already registered listener is not added twice.
        listener?.let {
            if (!eventListeners.contains(it))
                eventListeners.add(it)
        }
    }

    override fun removeStateListener(listener: PlayerEventListener?) {
        listener?.let {
            if (eventListeners.contains(it))
                eventListeners.remove(it)
        }
    }

    open fun getCurrentCastSession(): CastSession? {
        return getSessionManager()?.currentCastSession
    }

    open fun getMediaInfo(): MediaInfo? = mediaInfo

    class CastHandlerFactory(private val exoplayerFactory: ExoplayerCastHandler.Factory,
                             private val brightcoveFactory: BrightcoveCastHandler.Factory,
                             private val context: Context?) {

        private var castView: CastControls? = null

        /**
         * Returns null unless a view was set, its route session is cast-enabled, cast settings
         * allow it, Play Services is available and a CastContext can be created; otherwise the
         * configured player type picks the subclass.
         */
        fun create(): CastMiniControllerView? {
            val castView = castView
            if (castView == null) return null
            // The != true check treats a missing route session like a disabled one.
            if (castView.getRouteSession()?.isCastEnabled != true)
                return null
            val castConfig = AppConfig.castSettings
            return if (castConfig.isCastEnabled &&
                isPlayServicesAvailable(context)) {
                if (canInitializeCast(context))
                    when (AppConfig.playerSettings.playerType) {
                        PlayerSettings.PlayerType.EXOPLAYER -> exoplayerFactory.create(castView)
                        PlayerSettings.PlayerType.BRIGHTCOVE -> brightcoveFactory.create(castView)
                    }
                else null
            } else null
        }

        /**
         * Check if Google Play Services is installed  on the user's device.
         */
        private fun isPlayServicesAvailable(context: Context?): Boolean {
           // Falls back to the application context when none was given.
           return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context
                    ?: AppConfig.app.context) == ConnectionResult.SUCCESS
        }

        /**
         * Any exception from CastContext.getSharedInstance, such as the Cast module failing to
         * load, makes this false; with a null context nothing is tried and the result is true.
         */
        private fun canInitializeCast(context: Context?) = try {
            if (context != null)
                CastContext.getSharedInstance(context)
            true
        } catch (e: DynamiteModule.LoadingException) {
            false
        } catch (e: RuntimeException) {
            false
        }

        /**
         * Must be called before create, which otherwise returns null.
         */
        fun withCastView(castView: CastControls): CastHandlerFactory = apply {
            this.castView = castView
        }
    }

    companion object

}
