/*
 * Plays videos through Brightcove's BaseVideoView behind the player interface the host drives,
 * with optional VMAP ads. The host hands a DownloadVideoController to updatePlayerState. Once the
 * view exists, the controller looks up the stream, and play sets the video, builds the caption and
 * quality track lists, seeks and starts. When ads are enabled and a source carries a vmap
 * property, play first fetches that VMAP off the main thread and builds an AdSession with its
 * overlay views, then calls itself again. Ad listeners and overlay views are tracked, so a new
 * VMAP replaces the old ones.
 */
package uk.brinerix.multiplayerview.ralbeVanComponents.player

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import ads.overlay.CompanionAdComponent
import ads.overlay.SkipAdView
import ads.vast.VMap
import app.ads.AdSession
import app.ads.schedule.Ad
import app.timeline.Timeline
import app.timeline.TimelineFactory
import app.timeline.source.TimelineSource
import com.brightcove.player.event.EventType
import com.brightcove.player.network.HttpService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URI
import tv.telequebec.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.media2.AudioOnlyData
import app.media2.CuePointsData
import app.media2.DvrData
import app.media2.Setting
import app.offlinevideo.AbstractVideoParams
import app.offlinevideo.DownloadVideoController
import app.track.TrackOption
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.brightcove.player.captioning.BrightcoveCaptionFormat
import extensions.createPlaybackTimeInfo
import com.brightcove.player.view.BaseVideoView
import listeners.PlaybackCallbacks
import app.audioonly.AudioOnlyPlayerController
import app.player.controller.HiltPlayerFragment
import app.media2.AudioTracksSettings
import app.media2.CaptionsEntrySettings
import app.media2.CaptionsSettings
import app.media2.PlaybackSpeedSetting
import app.media2.PlaybackSpeedSettings
import app.media2.SsaiAdData
import app.media2.Track
import app.player.dvr.DvrPlaybackController
import app.track.PlayerSettingsImpl
import app.util.PlayerCallbacks
import app.utils.PresenterFactory
import app.util.PlaybackProgressListener
import video.events.AdEventListener
import video.events.PlaybackFailureEvent
import video.events.VideoAdsEvent

/**
 * Player fragment for the player vendor's SDK (PlayerSettings.PlayerType.BRIGHTCOVE); the
 * ExoPlayer one is app.player.PlayerFragment.
 */
class PlayerComponent : HiltPlayerFragment() {

    /**
     * These are set from outside after construction, and reading one that is unset throws
     * UninitializedPropertyAccessException. Of these, the code here reads only ssaiAdDataBuilder,
     * in adData.
     */
    lateinit var trackBuilder: Track.TrackBuilder
    lateinit var audioTracksSettingsBuilder: AudioTracksSettings.Builder
    lateinit var captionsEntrySettingsBuilder: CaptionsEntrySettings.CaptionsEntrySettingsBuilder
    lateinit var captionsSettingsBuilder: CaptionsSettings.CaptionsSettingsBuilder
    lateinit var audioOnlyPlayerController: AudioOnlyPlayerController
    lateinit var presenterFactory: PresenterFactory<*, *>
    lateinit var dvrPlaybackController: DvrPlaybackController
    lateinit var playbackSpeedSettingBuilder: PlaybackSpeedSetting.PlaybackSpeedSettingBuilder
    lateinit var playbackSpeedSettingsBuilder: PlaybackSpeedSettings.PlaybackSpeedSettingsBuilder
    lateinit var ssaiAdDataBuilder: SsaiAdData.SsaiAdDataBuilder
    lateinit var videoAdsEventBuilder: VideoAdsEvent.VideoAdsEventBuilder
    lateinit var playbackFailureEventBuilder: PlaybackFailureEvent.PlaybackFailureEventBuilder

    private var basePlayerSettings: PlayerSettingsImpl? = null

    override fun getPlayerTag(): String = TAG

    /**
     * Null until onCreateView. The player calls below go through it with ?., so before the view
     * exists they do nothing or return defaults.
     */
    private var videoView: BaseVideoView? = null
    /**
     * The last params from the host. They are kept even when they are not a
     * DownloadVideoController, and onCreateView replays them when a load was deferred.
     */
    private var playerState: AbstractVideoParams? = null
    private var fullscreen = false
    private var muted = false
    private var autoPlay = true
    /**
     * Set when updatePlayerState arrives before the view exists. onCreateView clears it and loads
     * playerState.
     */
    private var pendingLoad = false
    private var adsEnabled = false
    /**
     * The VMAP URL whose ads were last started. play compares against it, so one URL is fetched
     * and turned into a session only once.
     */
    private var adsUrl: String? = null
    private var adSession: AdSession? = null
    /**
     * Event type and token pairs for the listeners startAds registers on the emitter. The next
     * startAds switches them off with off(type, token).
     */
    private val adListeners = ArrayList<Pair<String, Int>>()
    /**
     * Views that startAds added over the video; they are removed on its next run.
     */
    private val adViews = ArrayList<View>()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The super call runs for its effects on the base fragment. The view it returns is dropped
        // in favour of the BaseVideoView.
        super.onCreateView(inflater, parent, savedInstanceState)
        return BaseVideoView(inflater.context).also {
            videoView = it
            setRootView(it)
            // The view is the player: it is ready for the host to load a video, as the ExoPlayer fragment reports.
            onPlayerInitialized()
            // A load requested before the view existed runs now, with the params saved at that
            // time, and keepAspectRatio is passed as false.
            if (pendingLoad) {
                pendingLoad = false
                updatePlayerState(false, playerState)
            }
        }
    }

    // Plays the given video from the start position; the stand-in player has one source per video.
    private fun play(video: Video, startPosition: Long, playWhenReady: Boolean) {
        // Takes the first source, across all collections, that has a vmap string property. For
        // example, an HLS collection without one and an MP4 collection with one gives the MP4
        // source's URL.
        val vmapUrl = video.sourceCollections.values.flatMap { it.sources }.firstNotNullOfOrNull { it.getStringProperty("vmap") }
        // If ads are off, the property is missing or the URL was already started, playback goes
        // straight ahead without the ad branch.
        if (adsEnabled && vmapUrl != null && vmapUrl != adsUrl) {
            // The ads come first: the source's VMAP is read before the video starts.
            adsUrl = vmapUrl
            // The coroutine is bound to the fragment lifecycle, so a fetch still running when the
            // fragment is destroyed is cancelled and the video is never set.
            lifecycleScope.launch {
                // runCatching turns a network failure into null, and playback still follows
                // without ads.
                val xml = withContext(Dispatchers.IO) { runCatching { HttpService().doGetRequest(URI(vmapUrl)) }.getOrNull() }
                // A failure while parsing or setting up ads is only logged, and the video plays
                // without ads.
                xml?.let { runCatching { startAds(it) }.onFailure { e -> Log.w(TAG, "No ads: $e") } }
                // On re-entry adsUrl already equals vmapUrl, so this call skips the ad branch and
                // plays.
                play(video, startPosition, playWhenReady)
            }
            // Returns here so the video is set once, by the coroutine's call.
            return
        }
        videoView?.setVideo(video)
        // The host's track lists: the video's captions, no audio tracks of its own, its source qualities.
        setPlaylists(tracks(captions()), ArrayList(), tracks(qualities().map { "${it}p" }))
        // A start position of zero or below plays from the beginning without a seek.
        if (startPosition > 0) videoView?.seekTo(startPosition)
        // With playWhenReady false, the video is set and positioned but does not start.
        if (playWhenReady) videoView?.start()
    }

    // The VMAP's timeline drives the ad session; its overlay: the skip view, the companion's container, the markers.
    private fun startAds(xml: String) {
        // Without a view there is no event emitter for the session, so no ads are set up.
        val view = videoView ?: return
        val vmap = VMap(xml).also { it.parse() }
        val timeline = TimelineFactory.create(object : TimelineSource {
            override fun getTimelineType() = Timeline.TimelineType.STATIC
            override fun getVmap() = vmap
        })
        // Tears down the previous session's listeners, emitter subscriptions and overlay views
        // first, so a second VMAP neither stacks skip buttons nor fires handlers twice.
        adSession?.removeListeners()
        adListeners.forEach { (type, token) -> view.eventEmitter.off(type, token) }
        adListeners.clear()
        adViews.forEach { view.removeView(it) }
        adViews.clear()
        val session = AdSession(view.eventEmitter, timeline)
        adSession = session
        // The companion container is added to the view and recorded in adViews, so the next run
        // removes it.
        CompanionAdComponent(view.context, view.eventEmitter).addContainer(FrameLayout(view.context).also { view.addView(it); adViews.add(it) })
        // The skip button gets the skip_button id and starts hidden. It is added to the view
        // before SkipAdView is built over that view.
        val skip = TextView(view.context).apply { id = R.id.skip_button; visibility = View.GONE }
        view.addView(skip)
        adViews.add(skip)
        val skipAdView = SkipAdView(view, view.eventEmitter)
        // On each progress event, the skip state is updated from the playhead while an ad plays,
        // and the button is hidden between ads.
        adListeners.add(EventType.PROGRESS to view.eventEmitter.on(EventType.PROGRESS) { e ->
            session.currentAd?.let { skipAdView.updateSkipState(it, e.getLongProperty("playheadPositionLong")) } ?: run { skip.visibility = View.GONE }
        })
        // To the analytics listeners and to the host (its ad counter and Learn more).
        adListeners.add(EventType.AD_STARTED to view.eventEmitter.on(EventType.AD_STARTED) { onAdStarted(); (activity as? AdEventListener)?.onAdStarted() })
        adListeners.add(EventType.AD_COMPLETED to view.eventEmitter.on(EventType.AD_COMPLETED) { onAdCompleted(); (activity as? AdEventListener)?.onAdCompleted() })
        // Pods whose first break starts at 0 are pre-rolls and get no marker.
        val starts = timeline.adPods.map { it.firstBreakStart }.filter { it > 0 }
        // Each marker is a whole percentage of the total duration. For example, a break at 300000
        // in a total of 1200000 sits at 25.
        setChapterMarks(starts, starts.map { (it * 100 / timeline.totalDuration).toInt() })
    }

    /**
     * An ad starting at 0 is reported as a pre-roll and any other as a mid-roll. A missing
     * click-through gives an empty string.
     */
    private fun adData(ad: Ad<*>): SsaiAdData = ssaiAdDataBuilder.setValues(
        if (ad.startTime == 0L) SsaiAdData.AdType.PRE_ROLL else SsaiAdData.AdType.MID_ROLL,
        ad.startTime, ad.endTime, ad.metadata?.clickThrough?.uri?.toString() ?: ""
    ).build()

    // The caption languages and source heights of the video the SDK hands over.
    private fun captions(): List<String> = (videoView?.currentVideo?.properties?.get(Video.Fields.CAPTION_SOURCES) as? List<*>).orEmpty()
        .mapNotNull { ((it as? android.util.Pair<*, *>)?.second as? BrightcoveCaptionFormat)?.language() }

    /**
     * Collects the distinct heights across all sources. For example, sources at 720, 720 and 1080
     * give [720, 1080]. Sources without a numeric height are skipped.
     */
    private fun qualities(): List<Int> = videoView?.currentVideo?.sourceCollections?.values.orEmpty()
        .flatMap { it.sources }.mapNotNull { (it.properties["height"] as? Number)?.toInt() }.distinct()

    /**
     * Each option's index is the first position of its name, so duplicate names share an index.
     */
    private fun tracks(names: List<String>): ArrayList<TrackOption> =
        names.mapTo(ArrayList()) { TrackOption.builder.withValues(it, 0, names.indexOf(it), it, 0, 0).build() }

    // A track dialog: the names; the one chosen is handed to pick, then the host's callback is told.
    private fun showTracks(names: List<String>, callbacks: PlaybackCallbacks, pick: (String) -> Unit) {
        // Nothing is shown once the fragment has no context.
        val context = context ?: return
        android.app.AlertDialog.Builder(context).setItems(names.toTypedArray()) { _, which ->
            pick(names[which])
            callbacks.onClose()
        }.show()
    }

    /**
     * Reads the extension after the last dot, ignoring the query. For example, a.m3u8?t=1 gives
     * HLS. No dot, an unknown extension or a different case such as MP4 in capitals gives UNKNOWN.
     */
    private fun deliveryTypeOf(url: String): DeliveryType = when (url.substringBefore('?').substringAfterLast('.', "")) {
        "m3u8" -> DeliveryType.HLS
        "mpd" -> DeliveryType.DASH
        "mp4" -> DeliveryType.MP4
        else -> DeliveryType.UNKNOWN
    }

    /**
     * Prepared means the SDK holds a current video, and isReady uses the same test.
     */
    override fun isPrepared(): Boolean = videoView?.currentVideo != null
    override fun getBufferedPercentage(): Int = 0
    override fun getVideoDuration(): Long = videoView?.duration ?: 0L
    override val isAttached: Boolean get() = videoView != null
    override fun isPlaying(): Boolean = videoView?.isPlaying == true
    override fun isSeeking(): Boolean = false
    /**
     * True only once a known duration is reached. With a duration of 0, as before loading, it is
     * false.
     */
    override fun isEnded(): Boolean = getVideoDuration() > 0 && getCurrentPosition() >= getVideoDuration()
    override fun isReady(): Boolean = isPrepared()
    override val hasError: Boolean get() = false
    override fun isLive(): Boolean = false
    /**
     * The casting state comes from the host fragment.
     */
    override val isCasting: Boolean get() = isHostCasting()

    /**
     * Read when play is called, so a change does not affect a video that is already playing.
     */
    override fun setAutoPlay(playWhenReady: Boolean) {
        autoPlay = playWhenReady
    }

    /**
     * Stops playback, while the view, the ad session and the listener fields stay as they are.
     */
    override fun release() {
        videoView?.stopPlayback()
    }

    override fun seekTo(newTime: Long) {
        videoView?.seekTo(newTime)
    }

    override fun setPlayerState(playerState: AbstractVideoParams?) {
        this.playerState = playerState
    }

    override fun updatePlayerState(keepAspectRatio: Boolean, playerState: AbstractVideoParams?) {
        this.playerState = playerState
        // Params of any other type are stored, but nothing is loaded.
        val controller = playerState as? DownloadVideoController ?: return
        // Before its view exists the fragment has no host to look the video up with: onCreateView loads it then.
        if (videoView == null) {
            pendingLoad = true
            return
        }
        // The flag is the host's (the ExoPlayer fragment reads it as offline); playing follows this player's autoplay.
        controller.findVideoStreamData(getCastHost()) { found ->
            val video = controller.currentVideo()
            // Nothing plays when the lookup fails or the controller has no current video.
            if (found && video != null) play(video, controller.seekTime, autoPlay)
        }
    }

    override fun getCurrentPosition(): Long = videoView?.currentPosition ?: 0L
    override fun isBuffering(): Boolean = false

    // The settings' track dialogs: audio (the video has no audio tracks of its own) and captions.
    override fun addPlaybackListener(playerViewCallbacks: PlaybackCallbacks) {}
    override fun removePlaybackListener(playerViewCallbacks: PlaybackCallbacks) =
        showTracks(captions(), playerViewCallbacks) { videoView?.videoDisplay?.captionLanguage = it }

    override fun isFullscreen(): Boolean = fullscreen
    override fun isMuted(): Boolean = muted

    override fun setMuted(muted: Boolean) {
        this.muted = muted
    }

    override fun getAudioOnlyData(): AudioOnlyData = AudioOnlyData.instance
    override fun getPlayerConfig(): DvrData = DvrData.instance
    /**
     * Null outside an ad. During an ad, it gives the current ad as SsaiAdData.
     */
    override fun getCurrentMedia(): SsaiAdData? = adSession?.currentAd?.let { adData(it) }

    override fun setFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
    }

    override fun setControlsEnabled(enabled: Boolean) {
        videoView?.start()
    }

    override fun setControlsVisible(isVisible: Boolean) {}

    override fun setTouchListener(touchListener: View.OnTouchListener) {
        videoView?.setOnTouchListener(touchListener)
    }

    // A chosen caption option takes effect on the display; the video has no audio tracks, one source per quality.
    override fun selectAudioTrack(activity: FragmentActivity?, trackOption: TrackOption?) {}
    override fun selectTextTrack(activity: FragmentActivity?, trackOption: TrackOption?) {
        videoView?.videoDisplay?.captionLanguage = trackOption?.language
    }
    override fun selectVideoTrack(activity: FragmentActivity?, trackOption: TrackOption?) {}

    // The video's skip intro / skip credits cue points, and the one at the playhead.
    override fun getStreamInfo(): CuePointsData =
        videoView?.currentVideo?.createPlaybackTimeInfo(getCurrentPosition()) ?: CuePointsData.instance

    override fun setLoading(isLoading: Boolean) {
        videoView?.pause()
    }

    override fun playOfflineVideo(isOffline: Boolean, videoUrl: String, overrideExtension: String?, startPosition: Long, offlineKey: ByteArray) {
        // Builds an SDK Video from the URL, with the delivery type taken from its extension, and
        // plays it according to the autoplay setting.
        play(Video.createVideo(videoUrl, deliveryTypeOf(videoUrl)), startPosition, autoPlay)
    }

    override fun playVideo(isOffline: Boolean, videoUrl: String, overrideExtension: String?, startPosition: Long) {
        play(Video.createVideo(videoUrl, deliveryTypeOf(videoUrl)), startPosition, autoPlay)
    }

    override fun getPlayerState(): AbstractVideoParams? = playerState
    // One row per ad pod: its ads, for the host's ad counter.
    override fun getRelatedVideoRows(): List<List<SsaiAdData>> =
        adSession?.timeline?.adPods.orEmpty().map { pod -> pod.breaks.flatMap { it.ads }.map { adData(it) } }

    override fun setKeepScreenOn(isScreenOn: Boolean) {
        videoView?.keepScreenOn = isScreenOn
    }

    override fun setDimensions(width: Int, height: Int) {
        // Resizing goes through the base fragment's resizeView.
        resizeView(width, height)
    }

    override fun hideControls() {}
    override fun setProgress(progress: Int) {}
    override fun hasSubtitles(): Boolean = captions().isNotEmpty()
    override fun hasAudioTracks(): Boolean = false
    /**
     * Quality selection is offered only when there are at least two distinct source heights.
     */
    override fun hasVideoQuality(): Boolean = qualities().size > 1

    override fun clearPlayerState() {
        playerState = null
    }

    override fun isInteractionLocked(): Boolean = isControlsLocked()

    override fun setAdsEnabled(enabled: Boolean) {
        // Takes effect on the next play whose VMAP URL differs from adsUrl.
        adsEnabled = enabled
    }

    override fun setControlsAvailable(available: Boolean) {
        // Available is stored in the base fragment as its inverse, locked.
        setControlsLocked(!available)
    }

    // Setting changes are applied by the ExoPlayer fragment; the stand-in player has none to apply.
    override fun onPreviewLoaded(setting: Setting) {}

    companion object {
        private const val TAG = "PlayerComponent"

        fun newInstance(
            onTouchListener: View.OnTouchListener?,
            basePlayerSettings: PlayerSettingsImpl,
            playerCallbacksList: List<PlayerCallbacks?>?,
            playerFragmentCallbacks: PlaybackProgressListener?,
            analyticsPlayerEvents: List<AdEventListener?>?
        ): PlayerComponent {
            // Null lists and null entries are skipped. Each list goes to its own base-class
            // listener collection before the fragment is attached.
            val f = PlayerComponent()
            f.basePlayerSettings = basePlayerSettings
            playerCallbacksList?.filterNotNull()?.forEach { f.getPlayerListeners().add(it) }
            playerFragmentCallbacks?.let { f.getSizeChangeListeners().add(it) }
            analyticsPlayerEvents?.filterNotNull()?.forEach { f.getPlaybackListeners().add(it) }
            f.storeTouchListener(onTouchListener)
            return f
        }
    }
}
