/*
 * Acts as a relay hub for a player view fragment. Player callbacks such as loading, titles,
 * playlists and fullscreen changes go to each registered PlayerCallbacks. Ad start, completion and
 * failure go to the AdEventListener list, and resize and start-up completion go to the
 * PlaybackProgressListener list. Each Fragment lifecycle callback also pushes its event into the
 * fragment's LifecycleRegistry, which drives PlayerFragmentVisibilityObserver instances that keep
 * the visible flag in step with pause and resume. Cast queries go through a host looked up from
 * the parent fragment or activity, and they fall back to false, null or no action when no host is
 * found.
 */
package uk.brinerix.multiplayerview.ralbeVanComponents.player

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import app.util.ComponentUtil
import app.util.PlaybackProgressListener
import app.util.PlayerCallbacks
import app.media2.PlayerSettings
import app.media2.SettingsGroup
import app.media2.ThumbnailLoadListener
import app.offlinevideo.AbstractVideoParams
import app.cast.CastMiniControllerView
import app.player.controller.CallbackLabelUpdater
import app.player.controller.PlayerController
import app.player2.CastControls
import app.player2.PlayerEventListener
import app.player2.RalbeVanActivity
import app.player2.PlayerController as RalbeVanController
import app.player2.RalbeVanFragment
import app.track.AppConfig
import app.track.PlayerSettings as PlaybackConfig
import app.track.TrackOption
import video.events.AdEventListener
import extensions.remoteMediaClient as getRemoteMediaClient
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * The `BasePlayerFragment` abstract class is the base fragment of a player view. It forwards
 * player, ad and size events to the listeners registered with it.
 */
abstract class BasePlayerFragment : Fragment(), PlayerCallbacks,
    PlayerController, AdEventListener, ThumbnailLoadListener, PlayerEventListener {

    /**
     * Set to true when the view is created, then changed by the visibility observer on each pause
     * and resume; read through isViewVisible.
     */
    private var visible = false
    private var controlsLocked = false
    private var autoHide = false
    /**
     * Must be assigned before getPlayerGroup can build a group; until then getPlayerGroup keeps
     * returning the shared PlayerSettings.instance.
     */
    lateinit var playerGroupCollectionSettingsBuilder: PlayerSettings.Builder
    /**
     * Starts as the shared PlayerSettings.instance, which getPlayerGroup treats as the marker for
     * a group that has not been built yet.
     */
    private var playerGroup: SettingsGroup = PlayerSettings.instance

    /**
     * Lazy, so the cast of the fragment's lifecycle to LifecycleRegistry runs on first use; an
     * `as` cast throws ClassCastException if the lifecycle is another type.
     */
    private val lifecycleRegistryLazy = lazy { lifecycle as LifecycleRegistry }
    /**
     * Wall-clock milliseconds of the last markInteraction call, or -1 when there is no interaction
     * to count.
     */
    private var lastInteractionTime = -1L
    /**
     * Kept so that onResume can apply it again through setTouchListener each time the fragment
     * resumes.
     */
    private var touchListener: View.OnTouchListener? = null
    private var rootView: View? = null
    /**
     * Used by setLoading4(true), so it must be initialized before loading starts, or the lateinit
     * access throws.
     */
    lateinit var assetChangeController: CallbackLabelUpdater
    var playbackConfig: PlaybackConfig = AppConfig.playerSettings
    private val playerListeners: MutableList<PlayerCallbacks> = mutableListOf()
    private val sizeChangeListeners: MutableList<PlaybackProgressListener> = mutableListOf()
    private val playbackListeners: MutableList<AdEventListener> = mutableListOf()

    override fun onAdStarted() {
        playbackListeners.forEach {
            it.onAdStarted()
        }
    }

    override fun setPlaylists(playbackTracks: ArrayList<TrackOption>, subTracks: ArrayList<TrackOption>, secondAudioTracks: ArrayList<TrackOption>) {
        playerListeners.forEach {
            it.setPlaylists(playbackTracks, subTracks, secondAudioTracks)
        }
    }

    // True while the last interaction is at most 500 ms old; an older one is reset
    open fun isRecentlyInteracted(): Boolean {
        // With lastInteractionTime 1000 and the clock at 1600, the gap of 600 exceeds 500, so the
        // time is reset and false is returned; at 1400 the gap of 400 keeps it and true is
        // returned.
        val shouldReset =
            lastInteractionTime > 0 && System.currentTimeMillis() - lastInteractionTime > 500

        if (shouldReset) {
            resetInteractionTime()
        }

        return lastInteractionTime > 0 && !shouldReset
    }

    override fun showSubtitle(text: String) {
        playerListeners.forEach {
            it.showSubtitle(text)
            it.onPlayerReleased()
        }
    }

    /**
     * Writes the size into the root view's existing layout params, so those params must already
     * exist; nothing happens while no root view is set.
     */
    fun resizeView(width: Int, height: Int) {
        rootView?.let {
            it.layoutParams.height = height
            it.layoutParams.width = width
            it.requestLayout()
            // Size listeners run later, from the view's message queue, not during this call.
            it.post {
                sizeChangeListeners.forEach { listener ->
                    listener.onPlayerResized(width, height)
                }
            }
        }
    }

    override fun onPlayerClosed() {
        playerListeners.forEach {
            it.onPlayerClosed()
        }
    }

    override fun setChapterMarks(
        adMarkerTimeList: List<Long>,
        adMarkerPercentageList: List<Int>
    ) {
        playerListeners.forEach {
            it.setChapterMarks(adMarkerTimeList, adMarkerPercentageList)
        }
    }

    override fun hideControls2() {
        getPlayerGroup().speedSettings?.getNext()?.setSelectedAndNotify(true)
        playerListeners.forEach {
            it.hideControls2()
        }
    }

    override fun setLoading4(status: Boolean) {
        playerListeners.forEach {
            it.setLoading4(status)
            if (status) {
                // Only when loading starts does assetChangeController update each listener's label
                // with this player's tag.
                assetChangeController.updateLabel(getPlayerTag(), it)
            }
        }
    }

    override fun setFullscreen2(isFullScreen: Boolean) {
        playerListeners.forEach {
            it.setFullscreen2(isFullScreen)
        }
    }

    override fun showError() {
        getPlayerGroup().speedSettings?.getPrevious()?.setSelectedAndNotify(true)
        playerListeners.forEach {
            it.showError()
        }
    }

    override fun onAudioFocusLost() {
        playerListeners.forEach {
            it.onAudioFocusLost()
        }
    }

    override fun showTitle(title: String) {
        playerListeners.forEach {
            it.showTitle(title)
            it.onPlayerReleased()
        }
    }

    override fun onPlayerSuspend() {
        playerListeners.forEach {
            it.onPlayerSuspend()
        }
    }

    override fun onPlayerBuffering() {
        playerListeners.forEach {
            it.onPlayerBuffering()
        }
    }


    override fun onAdCompleted() {
        playbackListeners.forEach {
            it.onAdCompleted()
        }
    }

    /**
     * Returns null when neither the parent fragment nor the activity has one of these types, and
     * that makes every cast query below fall back.
     */
    protected fun resolveFeatureHost(): RalbeVanController? {
        return when {
            // A parent RalbeVanFragment wins over a RalbeVanActivity host.
            parentFragment is RalbeVanFragment -> parentFragment as RalbeVanFragment
            activity is RalbeVanActivity -> activity as RalbeVanActivity
            else -> null
        }
    }

    override fun setPlaying(isPlaying: Boolean) {
        playerListeners.forEach {
            it.setPlaying(isPlaying)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each lifecycle override forwards its event to the registry so observers added in
        // onCreateView and notifyVisibilityWhenReady receive it; pause is sent before super, the
        // others after it.
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The flag starts true here, before any resume event reaches the observer.
        visible = true
        // This observer is never removed, so it follows every later pause and resume.
        getLifecycleRegistry().addObserver(object : PlayerFragmentVisibilityObserver() {
            override fun onVisibilityChanged(isVisible: Boolean) {
                setViewVisible(isVisible)
            }
        })
        // One-shot observer: on the first ON_START it removes itself, then calls onComplete on
        // each size listener, so later starts do not repeat the call.
        getLifecycleRegistry().addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            private fun onReady() {
                getLifecycleRegistry().removeObserver(this)
                sizeChangeListeners.forEach {
                    it.onComplete()
                }
            }
        })
        return super.onCreateView(inflater, parent, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun onPause() {
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onPlayerInitialized() {
        playerListeners.forEach {
            it.onPlayerInitialized()
        }
    }

    override fun onResume() {
        super.onResume()
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // Applies the stored touch listener again on every resume; nothing is applied while none
        // is stored.
        touchListener?.let {
            setTouchListener(it)
        }
    }

    override fun onStart() {
        super.onStart()
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onStop() {
        super.onStop()
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun showControls() {
        playerListeners.forEach {
            it.showControls()
        }
    }

    override fun onAdFailed() {
        playbackListeners.forEach {
            it.onAdFailed()
        }
    }

    private fun getLifecycleRegistry(): LifecycleRegistry {
        return lifecycleRegistryLazy.value
    }

    /**
     * Reports false when there is no cast host.
     */
    protected fun isHostPlaying(): Boolean {
        return getCastHost()?.isPlaying() ?: false
    }

    protected fun getHostPlayer(): CastMiniControllerView? {
        return getCastHost()?.getCastPlayer()
    }

    protected fun isHostCasting(): Boolean {
        return getCastHost()?.isCasting() ?: false
    }

    protected fun isViewVisible() = visible

    protected fun resetInteractionTime() {
        lastInteractionTime = -1L
    }

    protected fun forwardToHost(autoReloadOnError: Boolean, params: AbstractVideoParams?) {
        getCastHost()?.load(autoReloadOnError, params)
    }

    /**
     * One-shot observer: at the next ON_RESUME it applies keepScreenOn, schedules
     * setLoading4(true) one second later on a Handler for the current thread's looper, then
     * removes itself; an ON_PAUSE before that changes nothing.
     */
    fun notifyVisibilityWhenReady(keepScreenOn: Boolean) {
        getLifecycleRegistry().addObserver(object : PlayerFragmentVisibilityObserver() {
            override fun onVisibilityChanged(isVisible: Boolean) {
                if (isVisible) {
                    setKeepScreenOn(keepScreenOn)
                    val handler = Handler()
                    handler.postDelayed({ setLoading4(true) }, 1000)
                    getLifecycleRegistry().removeObserver(this)
                }
            }
        })
    }

    protected fun setAutoHide(value: Boolean) {
        autoHide = value
    }

    protected fun setControlsLocked(value: Boolean) {
        controlsLocked = value
    }

    protected fun setViewVisible(value: Boolean) {
        visible = value
    }

    fun storeTouchListener(listener: View.OnTouchListener?) {
        this.touchListener = listener
    }

    fun setRootView(view: View?) {
        rootView = view
    }

    protected fun markInteraction() {
        lastInteractionTime = System.currentTimeMillis()
    }

    open fun isHostBuffering(): Boolean {
        return getCastHost()?.isBuffering() ?: false
    }

    open fun registerWithHost() {
        getHostPlayer()?.addStateListener(this)
    }

    open fun unregisterFromHost(keepRunning: Boolean) {
        getHostPlayer()?.removeStateListener(this)
    }

    override fun onPlayerReady() {
        setAutoPlay(false)
    }

    protected fun stopHostPlayer() {
        getCastHost()?.getCastPlayer()?.refreshCastState()
    }

    protected fun isControlsLocked(): Boolean {
        return controlsLocked
    }

    /**
     * The host is looked up again on every call, so a change of parent fragment or activity is
     * picked up.
     */
    protected fun getCastHost(): CastControls? {
        return resolveFeatureHost()
    }

    override fun onPlaybackPaused() {
        ComponentUtil.detachComponent(this)
    }

    /**
     * Tag that setLoading4 passes to assetChangeController when loading starts.
     */
    abstract fun getPlayerTag(): String

    // PlayerCallbacks' BaseView has a default setLoading; the player's own one is required.
    abstract override fun setLoading(isLoading: Boolean)

    override fun hideLoading2() {
        ComponentUtil.attachComponent(this)
    }

    protected fun getPlaybackSpeeds(): List<Float>? {
        // When speed control is enabled the list runs from 0.5 to 2 in steps of 0.25, seven
        // entries in all; both this and getDefaultPlaybackSpeed return null when it is disabled.
        return if (playbackConfig.isPlaybackSpeedEnabled) {
            listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f)
        } else {
            null
        }
    }

    protected fun getDefaultPlaybackSpeed(): Float? {
        return if (playbackConfig.isPlaybackSpeedEnabled) {
            // Normal speed, which is one of the entries in getPlaybackSpeeds.
            1f
        } else {
            null
        }
    }

    /**
     * Returns the live list, not a copy, so adding to it registers a listener for every callback
     * forwarded later; the two getters below work the same way.
     */
    fun getPlayerListeners(): MutableList<PlayerCallbacks> {
        return playerListeners
    }

    fun getSizeChangeListeners(): MutableList<PlaybackProgressListener> {
        return sizeChangeListeners
    }

    fun getPlaybackListeners(): MutableList<AdEventListener> {
        return playbackListeners
    }

    /**
     * Null when there is no cast host.
     */
    protected fun getCastMediaPlayer(): RemoteMediaClient? {
        return getCastHost()?.getRemoteMediaClient()
    }

    fun getRootView(): View? {
        return this.rootView
    }

    protected fun isAutoHide(): Boolean {
        return autoHide
    }

    // Builds the player group once the builder is set and no group has been built yet
    open fun getPlayerGroup(): SettingsGroup {
        // The build runs only while the group still equals the shared instance and the builder is
        // set; if build returns null, the shared instance is kept and the next call tries again,
        // while a non-null result is stored and reused from then on.
        if (playerGroup == PlayerSettings.instance && ::playerGroupCollectionSettingsBuilder.isInitialized) {
            playerGroup = playerGroupCollectionSettingsBuilder.set().build() ?: playerGroup
        }

        return playerGroup
    }
}
