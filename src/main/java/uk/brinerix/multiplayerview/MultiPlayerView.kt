/*
 * Hosts a player fragment inside a FrameLayout, inflating one of two layouts and attaching the
 * fragment through a FragmentManager taken from an activity or a parent fragment. Most public
 * methods forward to the current BasePlayerFragment, and they do nothing or return a default when
 * no fragment is attached. The view registers itself as a PlayerCallbacks listener. Those
 * callbacks, together with the play, pause and destroy calls, feed updateState, which records the
 * last command, playback state and ad-break state and refreshes the cached duration, position, ad
 * data and playing flag. After a DESTROY command the getters serve those cached values instead of
 * querying the fragment, until the next inflation records CREATE. Sizing follows the configured
 * scale type on each bounds change; CENTER_CROP enlarges a 16:9 player inside scroll views, which
 * are then scrolled to centre it.
 */
package uk.brinerix.multiplayerview

import tv.telequebec.R
import video.events.AdEventListener
import android.content.Context
import android.graphics.Canvas
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.player.controller.PlayerFragmentFactory
import app.player.PlayerFragment
import app.util.ComponentUtil
import listeners.PlaybackCallbacks
import app.util.PlaybackProgressListener
import app.util.PlayerCallbacks
import app.media2.AudioOnlyData
import app.media2.CuePointsData
import app.media2.DvrData
import app.media2.SettingsGroup
import app.media2.SsaiAdData
import app.offlinevideo.AbstractVideoParams
import app.offlinevideo.DownloadVideoController
import app.offlinevideo.OfflineVideoStub
import app.track.AppConfig
import app.track.PlayerSettings
import app.track.TrackOption
import uk.brinerix.multiplayerview.ralbeVanComponents.player.BasePlayerFragment
import uk.brinerix.multiplayerview.ralbeVanComponents.player.PlayerComponent
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A player fragment exists only after initWithActivity or initWithFragment has run with a usable
 * FragmentManager; until then every forwarding method sees a null fragment.
 */
class MultiPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    PlaybackProgressListener,
    PlayerCallbacks {

    companion object

    private var fragmentTouchListener: View.OnTouchListener? = null
    private var currentVideoUrl: String? = null
    private var touchListener: View.OnTouchListener? = null
    /**
     * The only reference to the hosted player. inflatePlayerLayout and setVideoFragment set it,
     * and destroyPlayer nulls it before removing the fragment, so currentFragment reads null from
     * then on.
     */
    private var playerFragment: BasePlayerFragment? = null
    /**
     * Params waiting for a rebuilt player: reinitializeWith stores them and setLoading4(true)
     * replays them once.
     */
    private var pendingPlayVideoParams: AbstractVideoParams? = null
    private var playing = false
    /**
     * Last duration and position read from the fragment; they are returned instead of live values
     * while lastCommand is DESTROY, and they serve as fallbacks in the getLastKnown getters.
     */
    private var cachedVideoDuration = 0L
    private var cachedPlaybackPosition = 0L
    /**
     * Ad data seen during an ad break. refreshAdData clears it whenever the break state is not
     * AD_BREAK_STARTED, and currentAdData keeps it when the fragment reports no media.
     */
    private var lastAdData: SsaiAdData? = null
    /**
     * Replaced only when initialization passes non-null settings; its scaleType drives
     * updateVideoLayout and onComplete.
     */
    private var playerSettings: PlayerSettings = AppConfig.playerSettings
    /**
     * Root of the inflated layout, kept so that a re-inflation can remove it before adding the new
     * one.
     */
    private var layoutView: View? = null
    /**
     * Used both to add and to remove the player fragment; reinitializeWith reuses it for the
     * rebuilt player.
     */
    private var fragmentManager: FragmentManager? = null
    private var adBreakState = AdBreakState.UNKNOWN
    private var lastCommand = PlayerCommand.UNKNOWN
    private var playbackState = PlaybackState.UNKNOWN

    val currentFragment: BasePlayerFragment?
        get() = playerFragment

    /**
     * Under DESTROY this returns the cached ad without touching the fragment. Otherwise it reads
     * the fragment's current media and caches it when non-null; a null read returns null but
     * leaves lastAdData as it was.
     */
    private val currentAdData: SsaiAdData?
        get() = when (lastCommand) {
            PlayerCommand.DESTROY -> lastAdData
            else -> {
                val media = currentFragment?.getCurrentMedia()
                if (media != null) {
                    lastAdData = media
                    media
                } else null
            }
        }

    /**
     * Called from onLayout when the bounds change; each scale type sizes the player from this
     * view's own width and height.
     */
    private fun updateVideoLayout() {
        val scaleType = playerSettings.scaleType
        // All bounds can still be zero during a layout pass, and sizing against a 0x0 frame
        // would shrink the player.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) return

        val height = abs(bottom - top)
        val width = abs(right - left)

        var playerWidth: Int
        var playerHeight: Int
        when (scaleType) {
            PlayerSettings.ScaleType.FIT_CENTER -> {
                playerWidth = width
                playerHeight = height
                currentFragment?.resizeView(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            }
            // FIT_CENTER and FIT_XY differ only in the call they make: MATCH_PARENT layout params
            // versus explicit pixel dimensions measured here.
            PlayerSettings.ScaleType.FIT_XY -> {
                playerWidth = width
                playerHeight = height
                currentFragment?.setDimensions(playerWidth, playerHeight)
            }
            PlayerSettings.ScaleType.CENTER_CROP -> {
                // Keep a 16:9 player that covers the whole view
                playerWidth = width
                // Example: a 1600x1000 view gives 1600/1.7777778 = 900, which is shorter than
                // 1000, so the player becomes 1000*1.7777778 = 1778 wide by 1000 high and
                // overflows horizontally. A 1600x800 view keeps 1600x900 and overflows vertically.
                playerHeight = (width / 1.7777778f).roundToInt()
                if (height > playerHeight) {
                    playerWidth = (height * 1.7777778f).roundToInt()
                    playerHeight = height
                }
                // Deferred with post so layout params are not changed while the layout pass is
                // still running.
                this.post { applyPlayerSize(this, playerWidth, playerHeight, width, height) }
            }
        }
    }

    /**
     * Sizes the horizontal scroll view to the frame width and the player height, and the vertical
     * scroll view to the full frame, then resizes the player itself so its overflow sits inside
     * scrollable containers. Each scroll view is looked up by id and skipped if not found.
     */
    private fun applyPlayerSize(
        view: MultiPlayerView,
        targetWidth: Int,
        targetHeight: Int,
        frameWidth: Int,
        frameHeight: Int
    ) {
        val scrollView = view.findViewById<HorizontalScrollView>(R.id.multiPlayerViewLayoutH)
        if (scrollView != null) {
            scrollView.layoutParams.width = frameWidth
            scrollView.layoutParams.height = targetHeight
        }

        val verticalScrollView = view.findViewById<ScrollView>(R.id.multiPlayerViewLayoutV)
        if (verticalScrollView != null) {
            verticalScrollView.layoutParams.width = frameWidth
            verticalScrollView.layoutParams.height = frameHeight
        }

        view.currentFragment?.resizeView(targetWidth, targetHeight)
    }

    /**
     * Reads currentAdData only for its side effect of caching the ad into lastAdData; outside an
     * ad break the cache is dropped.
     */
    private fun refreshAdData() {
        if (adBreakState == AdBreakState.AD_BREAK_STARTED) {
            currentAdData
        } else {
            lastAdData = null
        }
    }

    /**
     * The defaults keep each field unchanged, so callers pass only what changed. The fields are
     * written before the refresh calls because those getters branch on lastCommand and
     * playbackState; for example, after DESTROY the duration and position reads return caches
     * instead of querying the fragment. The return values are discarded; the calls run only for
     * the caches they update.
     */
    private fun updateState(
        command: PlayerCommand = lastCommand,
        state: PlaybackState = playbackState,
        adBreak: AdBreakState = adBreakState
    ) {
        adBreakState = adBreak
        lastCommand = command
        playbackState = state
        refreshAdData()
        getVideoDuration()
        getPlayingPercentage()
        updatePlayingState()
    }

    /**
     * An activity takes precedence over a fragment, and a fragment is used only once it is added,
     * because its child manager is needed. With neither, the layout is still inflated but no
     * player fragment is created.
     */
    private fun initPlayer(
        settings: PlayerSettings?,
        activity: FragmentActivity?,
        fragment: Fragment?,
        listener: PlayerCallbacks?,
        analyticsPlayerEvents: AdEventListener?
    ) {
        var fragmentManager: FragmentManager? = null
        if (activity != null) {
            fragmentManager = activity.getSupportFragmentManager()
        } else if (fragment != null && fragment.isAdded()) {
            fragmentManager = fragment.getChildFragmentManager()
        }
        // This view is always registered as a callback listener, ahead of the optional caller
        // listener.
        val listeners = ArrayList<PlayerCallbacks>()
        listeners.add(this)
        if (listener != null) {
            listeners.add(listener)
        }

        val analyticsListeners = ArrayList<AdEventListener>()
        if (analyticsPlayerEvents != null) {
            analyticsListeners.add(analyticsPlayerEvents)
        }

        inflatePlayerLayout(settings, fragmentManager, listeners, analyticsListeners)
    }

    private fun inflatePlayerLayout(
        settings: PlayerSettings?,
        fragmentManager: FragmentManager?,
        listeners: List<PlayerCallbacks?>,
        analyticsEvents: List<AdEventListener?>
    ) {
        // Recording CREATE first ends any DESTROY state, so the getters query the fragment again.
        updateState(PlayerCommand.CREATE)
        if (settings != null) {
            this.playerSettings = settings
        }
        // The layout follows the passed settings or the app default, not the previously stored
        // playerSettings.
        val settingsType = settings?.scaleType ?: AppConfig.playerSettings.scaleType
        val layoutId = if (settingsType == PlayerSettings.ScaleType.CENTER_CROP) R.layout.multiplayerview_crop_layout else R.layout.multiplayerview_layout
        // Removing the previous root lets reinitializeWith call this again without stacking
        // layouts.
        layoutView?.let { removeView(it) }
        val inflatedView: View? = inflate(context, layoutId, null)
        if (inflatedView != null) {
            addView(inflatedView)
            // Reapplies a listener set earlier through setOnTouchListener, which may have been
            // stored before any layout existed.
            inflatedView.setOnTouchListener(touchListener)
            val verticalScrollView = findViewById<ScrollView>(R.id.multiPlayerViewLayoutV)
            // Both scroll views consume every touch (see onVerticalTouch and onHorizontalTouch),
            // so the cropped player is positioned only by onPlayerResized.
            verticalScrollView?.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent? ->
                this@MultiPlayerView.onVerticalTouch(
                    v, event
                )
            })

            val horizontalScrollView = findViewById<HorizontalScrollView>(R.id.multiPlayerViewLayoutH)
            horizontalScrollView?.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent? ->
                this@MultiPlayerView.onHorizontalTouch(
                    v, event
                )
            })

            if (fragmentManager != null) {
                val fragment = PlayerFragmentFactory.createPlayerFragment(
                    fragmentTouchListener,
                    playerSettings,
                    listeners,
                    this,
                    analyticsEvents
                )
                // commitAllowingStateLoss lets the replace go through even after the host has
                // saved its state. Any throw is printed and swallowed, and playerFragment is still
                // set below.
                try {
                    val transaction = fragmentManager.beginTransaction()
                    val playerView = findViewById<FrameLayout?>(R.id.multiPlayerViewLayout)
                    val containerId = playerView?.getId() ?: -1
                    transaction.replace(containerId, fragment)
                        .commitAllowingStateLoss()
                } catch (rootCause: Throwable) {
                    rootCause.printStackTrace()
                }

                playerFragment = fragment
            }

            // Stored only when a layout was inflated; destroyPlayer and reinitializeWith rely on
            // it.
            this.fragmentManager = fragmentManager
        }
        layoutView = inflatedView
    }

    /**
     * Returns false, never null, when no fragment is attached.
     */
    fun isPlaybackActive(): Boolean? {
        val fragment = currentFragment
        return if (fragment != null) fragment.isReady() else false
    }

    /**
     * Copies the fragment's isLive() into playing; without a fragment the last value is kept.
     */
    fun updatePlayingState(): Boolean {
        val fragment = currentFragment
        playing = if (fragment != null) {
            fragment.isLive()
        } else {
            this.playing
        }
        return this.playing
    }

    /**
     * Forwards the value to the fragment's setProgress.
     */
    fun setPlaybackSpeed(progress: Int) {
        val fragment = currentFragment
        fragment?.setProgress(progress)
    }

    /**
     * Records PAUSE before forwarding the loading flag; pause() passes true.
     */
    fun pausePlayback(loading: Boolean) {
        updateState(command = PlayerCommand.PAUSE)
        val fragment = currentFragment
        fragment?.setLoading(loading)
    }

    fun pause() {
        pausePlayback(true)
    }

    /**
     * Records PLAY, then forwards whether controls are enabled; play() passes true.
     */
    fun startPlayback(controlsEnabled: Boolean) {
        updateState(command = PlayerCommand.PLAY)
        val fragment = currentFragment
        fragment?.setControlsEnabled(controlsEnabled)
    }

    fun play() {
        startPlayback(true)
    }

    /**
     * Each play entry point records PLAY before forwarding, so duration and position reads query
     * the fragment rather than the caches. The public variants pass fromBackground = false and
     * hand their Long argument over unchanged.
     */
    fun playVideoInternal(fromBackground: Boolean, videoUrl: String, type: String?, startPosition: Long) {
        updateState(command = PlayerCommand.PLAY)
        val fragment = currentFragment
        fragment?.playVideo(fromBackground, videoUrl, type, startPosition)
    }

    fun playOfflineVideoInternal(
        fromBackground: Boolean,
        videoUrl: String,
        type: String?,
        timestamp: Long,
        offlineKey: ByteArray
    ) {
        updateState(command = PlayerCommand.PLAY)
        val fragment = currentFragment
        fragment?.playOfflineVideo(fromBackground, videoUrl, type, timestamp, offlineKey)
    }

    /**
     * The URL comes from params.customData. When the previous and new URLs are both non-empty and
     * differ, the player is rebuilt through reinitializeWith, and these params wait until
     * setLoading4(true) replays them; on the replay both URLs match, so the call proceeds.
     * Otherwise the params reach updatePlayerState only for a PlayerFragment with OfflineVideoStub
     * params or a PlayerComponent with DownloadVideoController params, with null params fitting
     * either. Any other pair is ignored.
     */
    fun playWithParamsInternal(autoPlay: Boolean, params: AbstractVideoParams?) {
        updateState(command = PlayerCommand.PLAY)
        val fragment = currentFragment
        val previousVideoUrl = this.currentVideoUrl
        this.currentVideoUrl = params?.customData
        // A different video URL needs a freshly created player
        if (previousVideoUrl != null && previousVideoUrl.length > 0) {
            val newVideoUrl = this.currentVideoUrl
            if (newVideoUrl != null && newVideoUrl.length > 0 && previousVideoUrl != newVideoUrl) {
                reinitializeWith(params)
                return
            }
        }
        if ((fragment == null || fragment is PlayerFragment) &&
            (params == null || params is OfflineVideoStub)
        ) {
            fragment?.updatePlayerState(autoPlay, params)
        } else if ((fragment == null || fragment is PlayerComponent) &&
            (params == null || params is DownloadVideoController) && fragment != null
        ) {
            fragment.updatePlayerState(autoPlay, params)
        }
    }

    fun playVideo(videoUrl: String, type: String?, duration: Long) {
        playVideoInternal(false, videoUrl, type, duration)
    }

    fun playOfflineVideo(videoUrl: String, type: String?, timestamp: Long, offlineKey: ByteArray) {
        playOfflineVideoInternal(false, videoUrl, type, timestamp, offlineKey)
    }

    fun playWithParams(params: AbstractVideoParams?) {
        playWithParamsInternal(true, params)
    }

    /**
     * Rebuilds the player with the old fragment's config and listeners: the fragment is removed
     * without being killed, then a new layout and fragment are created. With no fragment nothing
     * is rebuilt, but the params still stay pending.
     */
    fun reinitializeWith(params: AbstractVideoParams? = null) {
        pendingPlayVideoParams = params
        val fragment = playerFragment
        if (fragment != null) {
            destroyPlayer(false)
            inflatePlayerLayout(
                fragment.playbackConfig, fragmentManager, fragment.getPlayerListeners(),
                fragment.getPlaybackListeners()
            )
        }
    }

    /**
     * Replays the pending params once the new player signals loading and clears them after the
     * call, then records READY. A false flag only records READY.
     */
    override fun setLoading4(isLoading: Boolean) {
        if (isLoading) {
            val playVideoParams = pendingPlayVideoParams
            if (playVideoParams != null) {
                playWithParams(playVideoParams)
                pendingPlayVideoParams = null
            }
        }
        updateState(state = PlaybackState.READY)
    }

    /**
     * Releases the fragment's player but keeps the fragment referenced, with no fragment
     * transaction.
     */
    fun resetPlayer() {
        val fragment = currentFragment
        if (fragment != null) {
            fragment.release()
        }
    }

    /**
     * Selects the given audio track on the fragment, passing the fragment's own activity; does
     * nothing without a fragment.
     */
    fun addPlayerListener(trackOption: TrackOption?) {
        val fragment = currentFragment
        if (fragment != null) {
            fragment.selectAudioTrack(fragment.getActivity(), trackOption)
        }
    }

    /**
     * On completion a crop player collapses to 1x1 pixels, while other scale types return to
     * MATCH_PARENT.
     */
    override fun onComplete() {
        if (playerSettings.scaleType == PlayerSettings.ScaleType.CENTER_CROP) {
            currentFragment?.resizeView(1, 1)
        } else {
            currentFragment?.resizeView(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Selects the given text track on the fragment, passing the fragment's own activity.
     */
    fun removePlayerListener(trackOption: TrackOption?) {
        val fragment = currentFragment
        if (fragment != null) {
            fragment.selectTextTrack(fragment.getActivity(), trackOption)
        }
    }

    /**
     * Centres an oversized player by scrolling each scroll view by half the overflow. Example: a
     * 1778x1000 player in a 1600x1000 view scrolls horizontally to 89 and vertically to 0.
     */
    override fun onPlayerResized(playerWidth: Int, playerHeight: Int) {
        val verticalScrollView = findViewById<ScrollView>(R.id.multiPlayerViewLayoutV)
        val verticalDiff = playerHeight - this.getHeight()
        verticalScrollView?.scrollTo(0, verticalDiff / 2)

        val horizontalScrollView = findViewById<HorizontalScrollView>(R.id.multiPlayerViewLayoutH)
        val horizontalDiff = playerWidth - this.getWidth()
        horizontalScrollView?.scrollTo(horizontalDiff / 2, 0)
    }

    /**
     * Selects the given video track on the fragment, passing the fragment's own activity.
     */
    fun attachPlayerListener(trackOption: TrackOption?) {
        val fragment = currentFragment
        if (fragment != null) {
            fragment.selectVideoTrack(fragment.getActivity(), trackOption)
        }
    }

    /**
     * Returns the fragment it forwarded to, or null when none is attached.
     */
    fun setMuted(mutePlayer: Boolean): BasePlayerFragment? {
        val fragment = currentFragment
        if (fragment != null) {
            fragment.setMuted(mutePlayer)
        }
        return fragment
    }

    /**
     * True unless the fragment reports its interaction as locked; also true when no fragment is
     * attached.
     */
    fun canPerformClick(): Boolean {
        return !isInteractionLocked()
    }

    /**
     * Callbacks go to the current fragment only and are dropped if none is attached.
     */
    fun setCallbacks(callbacks: PlaybackCallbacks) {
        val fragment = currentFragment
        if (fragment != null) {
            fragment.addPlaybackListener(callbacks)
        }
    }

    /**
     * True when a fragment exists and reports any of subtitles, audio tracks, video quality or
     * seeking.
     */
    fun hasSelectableOptions(): Boolean {
        return currentFragment != null && (currentFragment!!.hasSubtitles() || currentFragment!!.hasAudioTracks() || currentFragment!!.hasVideoQuality() || currentFragment!!.hasAudioTracks() || currentFragment!!.isSeeking())
    }

    /**
     * Sets the fragment's auto-play to true; unlockInteraction sets it back to false.
     */
    fun lockInteraction() {
        val fragment = currentFragment
        fragment?.setAutoPlay(true)
    }

    /**
     * Only the first of the vararg settings is used; with none, the stored settings remain and the
     * layout follows the app default.
     */
    fun initWithFragment(
        fragment: Fragment,
        playerCallbacks: PlayerCallbacks?,
        analyticsPlayerEvents: AdEventListener?,
        vararg playerSettings: PlayerSettings
    ) {
        initPlayer(playerSettings.firstOrNull(), null, fragment, playerCallbacks, analyticsPlayerEvents)
    }

    fun removeCallbacks(callbacks: PlaybackCallbacks) {
        val fragment = currentFragment
        if (fragment != null) {
            fragment.removePlaybackListener(callbacks)
        }
    }

    /**
     * Returns null when there is no ad, no URL or an empty URL; the explicit throw routes those
     * cases to the catch, which also covers any exception from parsing. The ad data is read a
     * second time for the parse.
     */
    fun getAdExternalUrl(): Uri? {
        return try {
            val adData = currentAdData
            if (adData == null || adData.externalUrl == null || adData.externalUrl!!.isEmpty()) {
                throw Exception()
            }
            Uri.parse(currentAdData?.externalUrl)
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Scans the fragment's related rows in order and returns the first row that contains an entry
     * matching the current media. Returns null without a fragment, media or match. It queries the
     * fragment directly, so it ignores the DESTROY caches.
     */
    fun getAdListOfCurrentAd(): List<SsaiAdData>? {
        var list: List<SsaiAdData>? = null
        val fragment = currentFragment
        if (fragment != null) {
            val media = fragment.getCurrentMedia()
            if (media != null) {
                val rowIterator = fragment.getRelatedVideoRows().iterator()
                outer@ while (true) {
                    if (!rowIterator.hasNext()) {
                        break
                    }
                    val row = rowIterator.next()
                    val adIterator = row.iterator()
                    while (true) {
                        if (!adIterator.hasNext()) {
                            break
                        }
                        if (adIterator.next().matches(media)) {
                            list = row
                            break@outer
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * Returns a 1-based position: a match at index 2 gives 3, and no match in the list gives 0. No
     * current ad or no list returns -1 through the early returns, which skip the +1.
     */
    fun getCurrentAdIndex(): Int {
        var i = -1
        val adData = currentAdData ?: return i
        val adList = getAdListOfCurrentAd() ?: return i
        val adListSize = adList.size
        var index = 0
        while (true) {
            if (index >= adListSize) {
                break
            }
            if (adList[index].matches(adData)) {
                i = index
                break
            }
            index++
        }
        return i + 1
    }

    fun getHasAudioTracks(): Boolean {
        return currentFragment != null && currentFragment!!.hasAudioTracks()
    }

    fun getHasSubtitles(): Boolean {
        return currentFragment != null && currentFragment!!.hasSubtitles()
    }

    fun getHasVideoQuality(): Boolean {
        return currentFragment != null && currentFragment!!.hasVideoQuality()
    }

    /**
     * Reads the player state back from the fragment; setPlayVideoParams is the matching setter.
     */
    fun getPlayVideoParams(): AbstractVideoParams? {
        val fragment = currentFragment
        return fragment?.getPlayerState()
    }

    /**
     * ENDED always reads 0 and DESTROY serves the cache. Otherwise the fragment is asked and the
     * cache is updated; with no fragment the result is 0 and the cache is left untouched.
     */
    fun getPlaybackPosition(): Long {
        return if (playbackState == PlaybackState.ENDED) {
            0
        } else if (lastCommand == PlayerCommand.DESTROY) {
            cachedPlaybackPosition
        } else {
            var currentPosition: Long = 0
            val fragment = currentFragment
            if (fragment != null) {
                currentPosition = fragment.getCurrentPosition()
                cachedPlaybackPosition = currentPosition
            }
            currentPosition
        }
    }

    fun getPlayerGroupCollectionSettings(): SettingsGroup? {
        val fragment = currentFragment
        if (fragment != null) {
            return fragment.getPlayerGroup()
        }
        return null
    }

    /**
     * Integer percentage: 30000 of 120000 gives 25. Each getter is called twice, so every call
     * queries the fragment again and refreshes the caches.
     */
    fun getPlayingPercentage(): Long {
        return if (getPlaybackPosition() > 0 && getVideoDuration() > 0) {
            (getPlaybackPosition() * 100) / getVideoDuration()
        } else 0
    }

    /**
     * Same caching as getPlaybackPosition but without the ENDED rule; without a fragment it
     * returns 0 and keeps the cache.
     */
    fun getVideoDuration(): Long {
        return when (lastCommand) {
            PlayerCommand.DESTROY -> cachedVideoDuration
            else -> {
                val fragment = currentFragment
                if (fragment != null) {
                    cachedVideoDuration = fragment.getVideoDuration()
                    cachedVideoDuration
                } else 0
            }
        }
    }

    /**
     * Same as initWithFragment, but with the activity's support manager, which initPlayer prefers.
     */
    fun initWithActivity(
        activity: FragmentActivity,
        playerCallbacks: PlayerCallbacks?,
        analyticsPlayerEvents: AdEventListener?,
        vararg playerSettings: PlayerSettings
    ) {
        initPlayer(playerSettings.firstOrNull(), activity, null, playerCallbacks, analyticsPlayerEvents)
    }

    /**
     * DESTROY is recorded first, switching the getters to the caches. The reference is cleared
     * before unregistering, so currentFragment is null from then on, and the removal is skipped
     * when no manager was stored. destroy() passes killPlayer as true and reinitializeWith passes
     * false.
     */
    fun destroyPlayer(killPlayer: Boolean) {
        updateState(command = PlayerCommand.DESTROY)
        val fragment = currentFragment
        if (fragment != null) {
            playerFragment = null
            fragment.unregisterFromHost(killPlayer)
            val manager = fragmentManager
            if (manager != null) {
                val transaction = manager.beginTransaction()
                transaction?.remove(fragment)?.commitAllowingStateLoss()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Sizing runs when the bounds change.
        if (changed) {
            updateVideoLayout()
        }
    }

    fun clearPlayerState() {
        val fragment = currentFragment
        if (fragment != null) {
            fragment.clearPlayerState()
        }
    }

    /**
     * With a fragment it returns isPrepared() without clicking anything; otherwise it clicks the
     * inner container, or returns false when no layout is inflated.
     */
    override fun performClick(): Boolean {
        val fragment = currentFragment
        if (fragment != null) {
            return fragment.isPrepared()
        }
        val multiPlayerViewLayout = findViewById<FrameLayout>(R.id.multiPlayerViewLayout)
        return multiPlayerViewLayout?.performClick() ?: false
    }

    fun unlockInteraction() {
        val fragment = currentFragment
        fragment?.setAutoPlay(false)
    }

    /**
     * Does not call super, so the listener is never set on this view. It is stored for future
     * layouts and set on the inner container if one is already inflated.
     */
    override fun setOnTouchListener(l: View.OnTouchListener?) {
        touchListener = l
        val multiPlayerViewLayout = findViewById<FrameLayout>(R.id.multiPlayerViewLayout)
        multiPlayerViewLayout?.setOnTouchListener(l)
    }

    /**
     * Uses the same type pairing as playWithParamsInternal. A PlayerFragment takes
     * OfflineVideoStub or null, and a PlayerComponent takes DownloadVideoController or null; a
     * missing fragment or a mismatched pair returns with no change.
     */
    fun setPlayVideoParams(playVideoParams: AbstractVideoParams?) {
        val fragment = currentFragment
        if ((fragment == null || fragment is PlayerFragment) && (playVideoParams == null || playVideoParams is OfflineVideoStub)) {
            if (fragment == null || fragment !is PlayerFragment) {
                return
            }
            fragment.setPlayerState(playVideoParams)
        } else if ((fragment == null || fragment is PlayerComponent) && (playVideoParams == null || playVideoParams is DownloadVideoController)) {
            if (fragment == null || fragment !is PlayerComponent) {
                return
            }
            fragment.setPlayerState(playVideoParams)
        }
    }

    fun isPlaying(): Boolean {
        val fragment = currentFragment
        return fragment?.isPlaying() ?: false
    }

    /**
     * Uses the last known ad, so it can still answer after the fragment stops reporting media;
     * isMidRoll works the same way.
     */
    fun isPreRoll(): Boolean {
        return getLastKnownCurrentAdData()?.adType == SsaiAdData.AdType.PRE_ROLL
    }

    /**
     * The track lists are ignored; the callback only triggers a state refresh.
     */
    override fun setPlaylists(
        hlsTracks: ArrayList<TrackOption>,
        audioTracks: ArrayList<TrackOption>,
        subtitles: ArrayList<TrackOption>
    ) {
        updateState()
    }

    fun isInteractionLocked(): Boolean {
        val fragment = currentFragment
        return fragment?.isInteractionLocked() ?: false
    }

    override fun setChapterMarks(adMarkerTimeList: List<Long>, adMarkerPercentageList: List<Int>) {
        updateState()
    }

    /**
     * Marks the ad break as ended, which makes refreshAdData clear lastAdData.
     */
    fun onBufferStart() {
        updateState(adBreak = AdBreakState.AD_BREAK_ENDED)
    }

    override fun setPlaying(playing: Boolean) {
    }

    /**
     * Marks a break as started, so refreshAdData caches the current ad.
     */
    fun onAdBreakStarted() {
        updateState(adBreak = AdBreakState.AD_BREAK_STARTED)
    }

    override fun showControls() {
        setControlsVisible(true)
    }

    override fun onPlayerBuffering() {
    }

    fun setControlsVisible(isVisible: Boolean) {
        val fragment = currentFragment
        fragment?.setControlsVisible(isVisible)
    }

    fun seekTo(position: Long) {
        val fragment = currentFragment
        fragment?.seekTo(position)
    }

    /**
     * The text is ignored and only ERROR is recorded; no getter in this class branches on ERROR.
     */
    override fun showSubtitle(subtitle: String) {
        updateState(state = PlaybackState.ERROR)
    }

    override fun onPlayerReleased() {
    }

    override fun showLoading() {
        updateState(state = PlaybackState.BUFFERING)
    }

    fun getAudioOnlyData(): AudioOnlyData? {
        val fragment = currentFragment
        return fragment?.getAudioOnlyData()
    }

    /**
     * Returns 0 when no fragment is attached.
     */
    fun getBufferedPercentage(): Int {
        var bufferedPercentage = 0
        val fragment = currentFragment
        if (fragment != null) {
            bufferedPercentage = fragment.getBufferedPercentage()
        }
        return bufferedPercentage
    }

    fun getCuePointsData(): CuePointsData? {
        val fragment = currentFragment
        return fragment?.getStreamInfo()
    }

    fun getDvrData(): DvrData? {
        val fragment = currentFragment
        return fragment?.getPlayerConfig()
    }

    /**
     * Prefers the live ad data and falls back to the cache; under DESTROY both are the cache.
     */
    fun getLastKnownCurrentAdData(): SsaiAdData? {
        val adData = currentAdData
        return if (adData == null) lastAdData else adData
    }

    /**
     * Calls getPlaybackPosition twice and falls back to the cache when it reads 0, as it does
     * after ENDED.
     */
    fun getLastKnownPlaybackPosition(): Long {
        return if (getPlaybackPosition() > 0) getPlaybackPosition() else cachedPlaybackPosition
    }

    /**
     * Falls back to the cached duration when the live read gives 0, for example with no fragment
     * attached.
     */
    fun getLastKnownVideoDuration(): Long {
        return if (getVideoDuration() > 0) getVideoDuration() else cachedVideoDuration
    }

    /**
     * Returns 0 when no matching row exists.
     */
    fun getNumberOfAds(): Int {
        val adList = getAdListOfCurrentAd()
        if (adList != null) {
            return adList.size
        }
        return 0
    }

    fun getVideoFragment(): BasePlayerFragment? {
        return playerFragment
    }

    /**
     * Also kills the player, unlike the rebuild in reinitializeWith.
     */
    fun destroy() {
        destroyPlayer(true)
    }

    override fun setFullscreen2(visible: Boolean) {
    }

    override fun onPlayerInitialized() {
        updateState(state = PlaybackState.INITIALIZED)
    }

    /**
     * Detaches this view through ComponentUtil; hideLoading2 attaches it again.
     */
    override fun hideControls2() {
        ComponentUtil.detachComponent(this)
    }

    fun enableAds() {
        setAdsEnabled(true)
    }

    override fun hideLoading2() {
        ComponentUtil.attachComponent(this)
    }

    fun setAdsEnabled(enabled: Boolean) {
        val fragment = currentFragment
        fragment?.setAdsEnabled(enabled)
    }

    /**
     * Records ENDED, after which getPlaybackPosition reads 0 until another state is recorded.
     */
    override fun onPlaybackEnded2() {
        updateState(state = PlaybackState.ENDED)
    }

    fun setControlsAvailable(available: Boolean) {
        val fragment = currentFragment
        fragment?.setControlsAvailable(available)
    }

    private var castMode = false

    fun setCastMode(castMode: Boolean) {
        this.castMode = castMode
    }

    /**
     * Replaces the reference without any fragment transaction, so the given fragment is neither
     * added nor removed here.
     */
    fun setVideoFragment(basePlayerFragment: BasePlayerFragment?) {
        playerFragment = basePlayerFragment
    }

    /**
     * Checks only live ad data, except under DESTROY, where currentAdData serves the cache.
     */
    fun hasCurrentAd(): Boolean {
        return currentAdData != null
    }

    fun isFullscreen(): Boolean {
        val fragment = currentFragment
        return fragment?.isFullscreen() ?: false
    }

    fun isMuted(): Boolean {
        val fragment = currentFragment
        return fragment?.isMuted() ?: false
    }

    override fun showTitle(title: String) {
        updateState()
    }

    fun onPlayerAttached() {
    }

    fun isMidRoll(): Boolean {
        return getLastKnownCurrentAdData()?.adType == SsaiAdData.AdType.MID_ROLL
    }

    fun isBuffering(): Boolean {
        val fragment = currentFragment
        return fragment?.isBuffering() ?: false
    }

    fun hasPlayer(): Boolean {
        return currentFragment != null
    }

    fun isCastConnected(): Boolean {
        return currentFragment?.isCasting ?: false
    }

    /**
     * Set by onAdBreakStarted and onBufferStart; only AD_BREAK_STARTED keeps ad data cached.
     */
    enum class AdBreakState {
        AD_BREAK_STARTED,
        AD_BREAK_ENDED,
        UNKNOWN
    }

    /**
     * The last control call; DESTROY makes the duration, position and ad getters serve cached
     * values.
     */
    enum class PlayerCommand {
        CREATE,
        PLAY,
        PAUSE,
        DESTROY,
        UNKNOWN
    }

    /**
     * Recorded from player callbacks; ENDED forces getPlaybackPosition to 0.
     */
    enum class PlaybackState {
        INITIALIZED,
        READY,
        BUFFERING,
        ENDED,
        ERROR,
        UNKNOWN
    }

    /**
     * Returning true consumes the event, so the ScrollView's own touch handling does not run and
     * the user cannot scroll it.
     */
    private fun onVerticalTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

    /**
     * Consumes every event in the same way for the horizontal scroll view.
     */
    private fun onHorizontalTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

}
