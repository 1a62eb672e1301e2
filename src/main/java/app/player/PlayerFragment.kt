/*
 * Hosts an ExoPlayer inside a PlayerView and adapts it to the base player fragment's control,
 * query and track-listing methods. onCreateView inflates the layout, sets the user agent and
 * bandwidth meter, then calls preparePlayer, which reaches initializePlayer; that method builds
 * the track selector, dialog helper and player only while player is null. playVideo,
 * playOfflineVideo and updatePlayerState hand a URL to loadMedia, which turns it into a typed
 * MediaItem and prepares the player; the last two release and rebuild the player first.
 * onTracksChanged re-caches which renderer carries audio, video and text, and those indices drive
 * the track lists, selection dialogs and has-checks.
 */
package app.player

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.audioonly.AudioOnlyFallbackController
import listeners.PlaybackCallbacks
import app.util.PlaybackProgressListener
import app.util.PlayerCallbacks
import app.track.AppConfig
import app.track.PlayerSettingsImpl
import app.track.TrackOption
import app.cuepoints.CuePointsHandler
import app.player.dvr.DvrDataHolder
import video.events.AdEventListener
import app.media2.AudioOnlyData
import app.media2.CuePointsData
import app.media2.DvrData
import app.media2.Setting
import app.media2.SsaiAdData
import tv.telequebec.R
import app.offlinevideo.AbstractVideoParams
import app.offlinevideo.OfflineVideoStub
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.TrackGroupArray
import java.util.ArrayList
import java.util.UUID
import uk.brinerix.multiplayerview.ralbeVanComponents.player.BasePlayerFragment

class PlayerFragment : BasePlayerFragment(), PlayerEventForwarder.TracksListener {
    /**
     * Null until initializePlayer builds it and again after each release; methods treat null as
     * having no player.
     */
    private var player: ExoPlayer? = null
    private var trackSelector: com.google.android.exoplayer2.trackselection.DefaultTrackSelector? = null
    private var trackSelectionHelper: TrackSelectionDialog? = null
    /**
     * Built from the current selector in each first-init pass and cleared again in releasePlayer.
     */
    private var trackInfoProvider: com.google.android.exoplayer2.util.EventLogger? = null
    private var handler: Handler? = null
    private lateinit var bandwidthMeter: com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
    private lateinit var userAgent: String
    private var dataSourceFactory: com.google.android.exoplayer2.upstream.DataSource.Factory? = null
    private var currentVideo: OfflineVideoStub? = null
    /**
     * Kept apart from the player, so isMuted still answers when no player exists.
     */
    private var muted = false
    private var isLoaded = false
    private var isPlaybackStarted = false
    private var isAutoPlay = false
    private var playerInitialized = false
    private var playerView: PlayerView? = null

    private val tag = PlayerFragment::class.java.simpleName

    // Player track indices (re-cached in onTracksChanged)
    private var audioTrackIndex = -1
    private var videoTrackIndex = -1
    private var textTrackIndex = -1

    /**
     * playerEventListenerBuilder and trackSelectionHelperFactory must be assigned before
     * onCreateView, because it reaches initializePlayer; reading any of these lateinit fields
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var playerEventListenerBuilder: PlayerEventForwarder.PlayerBuilder
    lateinit var dvrHandler: DvrDataHolder
    lateinit var audioOnlyHandler: AudioOnlyFallbackController
    lateinit var cuePointsHandler: CuePointsHandler
    lateinit var trackSelectionHelperFactory: TrackSelectionDialog.TrackSelectionDialogFactory

    companion object {
        /**
         * Builds a fragment with its settings and registers each supplied callback once, skipping
         * any already in the base fragment's lists; null lists are ignored.
         */
        fun create(
            onTouchListener: View.OnTouchListener?,
            basePlayerSettings: PlayerSettingsImpl,
            playerCallbacksList: List<PlayerCallbacks>?,
            playerFragmentCallbacks: PlaybackProgressListener?,
            analyticsPlayerEvents: List<AdEventListener>?
        ): PlayerFragment {
            val f = PlayerFragment()
            f.playbackConfig = basePlayerSettings
            playerCallbacksList?.let {
                for (callback in it) {
                    if (!f.getPlayerListeners().contains(callback)) {
                        f.getPlayerListeners().add(callback)
                    }
                }
            }
            if (playerFragmentCallbacks != null && !f.getSizeChangeListeners().contains(playerFragmentCallbacks)) {
                f.getSizeChangeListeners().add(playerFragmentCallbacks)
            }
            analyticsPlayerEvents?.let {
                for (listener in it) {
                    if (!f.getPlaybackListeners().contains(listener)) {
                        f.getPlaybackListeners().add(listener)
                    }
                }
            }
            // The listener goes to storeTouchListener rather than setTouchListener, which needs
            // playerView, and playerView is only created in onCreateView.
            f.storeTouchListener(onTouchListener)
            return f
        }
    }

    /**
     * The bandwidth meter is attached only when requested. Reading bandwidthMeter throws
     * UninitializedPropertyAccessException if onCreateView ran without an activity, and the
     * wrapped HTTP factory needs userAgent already set.
     */
    private fun createDataSourceFactory(useBandwidthMeter: Boolean): com.google.android.exoplayer2.upstream.DataSource.Factory {
        var bandwidth: com.google.android.exoplayer2.upstream.DefaultBandwidthMeter? = null
        if (useBandwidthMeter) {
            bandwidth = bandwidthMeter
        }
        return DefaultDataSourceFactory(
            AppConfig.app.context,
            bandwidth,
            createHttpDataSourceFactory(true)
        )
    }

    /**
     * Key request properties arrive as a flat key/value list: ["a","1","b","2"] sets a=1 and b=2.
     * An odd trailing key is ignored; for example, size 3 runs only the i = 0 step.
     */
    private fun createDrmSessionManager(
        uuid: UUID,
        licenseUrl: String,
        keyRequestPropertiesArray: Array<String>,
        multiSession: Boolean,
        offlineKey: ByteArray?
    ): DrmSessionManager? {
        val drmCallback = HttpMediaDrmCallback(licenseUrl, createHttpDataSourceFactory(false))
        var i = 0
        while (i < keyRequestPropertiesArray.size - 1) {
            drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1])
            i += 2
        }
        // Only the license callback is configured; no session manager is returned.
        return null
    }

    /**
     * Reads the userAgent set in onCreateView, so calling this earlier throws
     * UninitializedPropertyAccessException; connect and read both time out after 8000 ms.
     */
    private fun createHttpDataSourceFactory(useBandwidthMeter: Boolean): HttpDataSource.Factory {
        val v = DefaultHttpDataSource.Factory()
        v.setUserAgent(userAgent)
        v.setConnectTimeoutMs(8000)
        v.setReadTimeoutMs(8000)
        return v
    }

    private fun createMediaItem(uri: Uri, overrideExtension: String?): MediaItem {
        // An override extension is prefixed with a dot so inferContentType reads it like a file
        // name: "m3u8" becomes ".m3u8" and maps to TYPE_HLS. Without an override, the URI itself
        // decides.
        val type = if (overrideExtension != null && !TextUtils.isEmpty(overrideExtension))
            com.google.android.exoplayer2.util.Util.inferContentType(".$overrideExtension")
        else
            com.google.android.exoplayer2.util.Util.inferContentType(uri)
        // Each known content type gets its matching MIME type; any other value throws
        // IllegalStateException, which loadMedia does not catch.
        return when (type) {
            C.TYPE_DASH -> MediaItem.Builder().setUri(uri).setMimeType("application/dash+xml").build()
            C.TYPE_SS -> MediaItem.Builder().setUri(uri).setMimeType("application/vnd.ms-sstr+xml").build()
            C.TYPE_HLS -> MediaItem.Builder().setUri(uri).setMimeType("application/x-mpegURL").build()
            C.TYPE_OTHER -> MediaItem.Builder().setUri(uri).build()
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }

    /**
     * Does nothing until both player and playerView exist. Overlay views from earlier media are
     * cleared, then the item is set. The seek is queued before prepare so loading starts at that
     * offset, and a start of 0 or less keeps the default position.
     */
    private fun loadMedia(url: String, overrideExtension: String?, startPosition: Long) {
        val p = player ?: return
        val pv = playerView ?: return
        val uri = Uri.parse(url)
        pv.getOverlayFrameLayout()?.removeAllViews()
        p.setMediaItem(createMediaItem(uri, overrideExtension))
        if (startPosition > 0) {
            p.seekTo(startPosition)
        }
        p.prepare()
    }

    /**
     * Without a selector or player, the previous indices are kept.
     */
    private fun updateTrackIndices() {
        val tracker = trackSelector ?: return
        val p = player ?: return
        // All three indices are reset to -1 first, so a track type that has disappeared stops
        // reporting as present; with no mapped info they stay -1.
        audioTrackIndex = -1
        videoTrackIndex = -1
        textTrackIndex = -1
        val mappedTrackInfo = tracker.getCurrentMappedTrackInfo() ?: return
        // Renderers without track groups are skipped, and if two renderers share a type the later
        // index wins. For example, renderers video, audio, text, each with groups, give video 0,
        // audio 1 and text 2.
        for (i in 0 until mappedTrackInfo.getRendererCount()) {
            val trackGroups = mappedTrackInfo.getTrackGroups(i)
            if (trackGroups.length != 0) {
                when (p.getRendererType(i)) {
                    C.TRACK_TYPE_AUDIO -> audioTrackIndex = i
                    C.TRACK_TYPE_VIDEO -> videoTrackIndex = i
                    C.TRACK_TYPE_TEXT -> textTrackIndex = i
                }
            }
        }
    }

    /**
     * Always discards the current player and rebuilds it with null video data. That clears
     * currentVideo through setPlayerState and skips the DRM branch of initializePlayer, then the
     * URL is loaded.
     */
    override fun playOfflineVideo(
        isOffline: Boolean,
        videoUrl: String,
        overrideExtension: String?,
        startPosition: Long,
        offlineKey: ByteArray
    ) {
        player?.release()
        player = null
        initializePlayer(null, offlineKey = offlineKey)
        loadMedia(videoUrl, overrideExtension, startPosition)
    }

    override fun setControlsVisible(visible: Boolean) {
        playerView?.setUseController(visible)
    }

    /**
     * Silently does nothing without a helper, selector or activity; audioTrackIndex may still be
     * -1 if no tracks have been reported.
     */
    override fun selectAudioTrack(activity: FragmentActivity?, trackOption: TrackOption?) {
        val th = trackSelectionHelper ?: return
        val tracker = trackSelector ?: return
        th.show(activity ?: return, tracker.getCurrentMappedTrackInfo(), audioTrackIndex, trackOption)
    }

    /**
     * Reuses an existing player and builds one only when none exists; building one also clears
     * currentVideo, because initializePlayer is passed null.
     */
    override fun playVideo(isOffline: Boolean, videoUrl: String, overrideExtension: String?, startPosition: Long) {
        if (player == null) {
            initializePlayer(null)
        }
        loadMedia(videoUrl, overrideExtension, startPosition)
    }

    /**
     * Empty when there is no helper, no selector, no mapped info or no cached audio renderer.
     */
    fun getAudioTracks(): ArrayList<TrackOption> {
        val th = trackSelectionHelper ?: return ArrayList()
        val tracker = trackSelector ?: return ArrayList()
        return if (tracker.getCurrentMappedTrackInfo() != null && audioTrackIndex >= 0)
            th.buildTrackOptions(tracker.getCurrentMappedTrackInfo(), audioTrackIndex)
        else
            ArrayList()
    }

    /**
     * Only clears playWhenReady, so the player keeps its media and position.
     */
    override fun setLoading(isUserAction: Boolean) {
        player?.setPlayWhenReady(false)
    }

    fun isPlaybackHandled(): Boolean {
        val p = player
        if (p != null && p.getPlaybackState() == Player.STATE_READY && p.getPlayWhenReady()) {
            // playing
        }
        return true
    }

    /**
     * Any state other than IDLE counts, so BUFFERING, READY and ENDED all report prepared; no
     * player gives false.
     */
    override fun isPrepared(): Boolean {
        return player?.let { it.getPlaybackState() != Player.STATE_IDLE } ?: false
    }

    /**
     * Empty unless updateTrackIndices has cached a text renderer index.
     */
    fun getTextTracks(): ArrayList<TrackOption> {
        val th = trackSelectionHelper ?: return ArrayList()
        val tracker = trackSelector ?: return ArrayList()
        if (tracker.getCurrentMappedTrackInfo() != null && textTrackIndex >= 0) {
            for (subTrackOption in ArrayList(th.buildTrackOptions(tracker.getCurrentMappedTrackInfo(), textTrackIndex))) {
                if (subTrackOption.language == null) {
                    subTrackOption.trackId = "CC"
                }
            }
            return th.buildTrackOptions(tracker.getCurrentMappedTrackInfo(), textTrackIndex)
        }
        return ArrayList()
    }

    /**
     * Lists video options built with the extra false flag and sorts them by ascending height, so
     * the lowest resolution comes first.
     */
    fun getMarkers(): ArrayList<TrackOption> {
        val tracker = trackSelector ?: return ArrayList()
        if (tracker.getCurrentMappedTrackInfo() == null || videoTrackIndex < 0) {
            return ArrayList()
        }
        val th = trackSelectionHelper ?: return ArrayList()
        val trackOptions = th.buildTrackOptions(tracker.getCurrentMappedTrackInfo(), videoTrackIndex, false)
        trackOptions.sortWith(object : Comparator<TrackOption> {
            override fun compare(trackOption: TrackOption, trackOption2: TrackOption): Int {
                return compareTrackBitrate(trackOption, trackOption2)
            }
        })
        return trackOptions
    }

    /**
     * Plain subtraction of heights: 720 against 1080 gives -360, which puts 720 first.
     */
    private fun compareTrackBitrate(trackOption: TrackOption, trackOption2: TrackOption): Int {
        return trackOption.height - trackOption2.height
    }

    override fun getBufferedPercentage(): Int {
        val p = player
        return p?.getBufferedPercentage() ?: 0
    }

    override fun getVideoDuration(): Long {
        player?.let { return it.getDuration() }
        return 0
    }

    /**
     * Releases and nulls the player so initializePlayer takes its first-init path with the new DRM
     * settings and stores the video, then loadCurrentVideo plays it.
     */
    override fun updatePlayerState(isOffline: Boolean, videoData: AbstractVideoParams?) {
        player?.release()
        player = null
        initializePlayer(videoData)
        loadCurrentVideo(isOffline)
    }

    override fun setPlayerState(videoData: AbstractVideoParams?) {
        // Throws ClassCastException when given any other AbstractVideoParams type; null clears the
        // stored video.
        currentVideo = videoData as OfflineVideoStub?
    }

    override fun isMuted(): Boolean {
        return muted
    }

    /**
     * Always stores videoData as the current video. It builds the selector, dialog helper, event
     * logger and player only when no player exists; otherwise it only re-runs onPlayerInitialized.
     */
    fun initializePlayer(
        videoData: AbstractVideoParams?,
        offlineKey: ByteArray? = null
    ) {
        // Captured before anything changes, because it decides whether the whole build runs.
        val isFirstInitialized = player == null
        setPlayerState(videoData)

        var drmSchemeName: String? = null
        var licenseUrl: String? = null
        var drmKeyRequestProperties = arrayOf<String>()

        // DRM settings come only from video data flagged hasDrm; requireNoNulls throws
        // IllegalArgumentException if any custom data entry is null.
        videoData?.let { vd ->
            if (vd.hasDrm) {
                licenseUrl = vd.drmLicenseUrl
                drmSchemeName = vd.drmScheme
                drmKeyRequestProperties = vd.widevineCustomData.requireNoNulls()
            }
        }

        if (isFirstInitialized) {
            val activity = activity
            // With no activity attached the selector stays null, and so does the player built from
            // it below.
            trackSelector = activity?.let { com.google.android.exoplayer2.trackselection.DefaultTrackSelector(it) }
            trackSelectionHelper = trackSelector?.let { trackSelectionHelperFactory.create(it) }
            trackInfoProvider = com.google.android.exoplayer2.util.EventLogger(trackSelector)

            var drmError: String? = null
            if (licenseUrl != null) {
                val drmSessionManager = try {
                    // A scheme name that yields no UUID is turned into the unsupported-scheme
                    // exception, which sets the message logged below.
                    val uuid = com.google.android.exoplayer2.util.Util.getDrmUuid(drmSchemeName ?: "") ?: throw UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME)
                    createDrmSessionManager(
                        uuid,
                        licenseUrl!!,
                        drmKeyRequestProperties,
                        false,
                        offlineKey
                    )
                } catch (e: UnsupportedDrmException) {
                    if (e.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME) {
                        drmError = "This device does not support the required DRM scheme"
                    }
                    null
                }
                // A null manager, for any reason, logs the error and returns before the player is
                // built, before playerInitialized is set and before onPlayerInitialized runs.
                if (drmSessionManager == null) {
                    Log.e(tag, drmError ?: "An unknown DRM error occurred")
                    return
                }
            }

            player = trackSelector?.let {
                SimpleExoPlayer.Builder(requireActivity())
                    .setTrackSelector(it)
                    .build()
                    .also { created -> playerView?.setPlayer(created) }
            }

            player?.apply {
                // The forwarder receives this fragment in both callback slots; the fragment
                // implements its TracksListener, and playback starts as soon as the player is
                // ready.
                addListener(playerEventListenerBuilder.withCallbacks(this@PlayerFragment, this@PlayerFragment).build())
                playerView?.setPlayer(this)
                setPlayWhenReady(true)
            }
        }
        // Reached on every call except the DRM early return, including calls that kept an existing
        // player.
        playerInitialized = true
        onPlayerInitialized()
    }

    /**
     * The indices must be refreshed first, because all three list getters read them.
     */
    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: com.google.android.exoplayer2.trackselection.TrackSelectionArray) {
        updateTrackIndices()
        setPlaylists(getTextTracks(), getAudioTracks(), getMarkers())
    }

    /**
     * True when the player intends to play and is neither ended nor idle, so BUFFERING with
     * playWhenReady counts as playing.
     */
    override fun isPlaying(): Boolean {
        val p = player ?: return false
        return p.getPlayWhenReady() && p.getPlaybackState() != Player.STATE_ENDED && p.getPlaybackState() != Player.STATE_IDLE
    }

    /**
     * Passing null also clears currentVideo through setPlayerState.
     */
    fun preparePlayer() {
        initializePlayer(null)
    }

    /**
     * No-op when there is no player. The track selector is kept, but the next initializePlayer
     * builds a new one anyway because player is null.
     */
    fun releasePlayer(isFinishing: Boolean) {
        if (player != null) {
            currentVideo = null
            player?.release()
            player = null
            trackSelectionHelper = null
            trackInfoProvider = null
        }
    }

    /**
     * When the host is not buffering and playerView is missing or disabled, this only shows the
     * controls and does not resume. Otherwise it sets playWhenReady so playback resumes.
     */
    override fun setControlsEnabled(isUserAction: Boolean) {
        if (!isHostBuffering() && playerView?.isEnabled != true) {
            showControls()
            return
        }
        player?.setPlayWhenReady(true)
    }

    override fun selectTextTrack(activity: FragmentActivity?, trackOption: TrackOption?) {
        val th = trackSelectionHelper ?: return
        val tracker = trackSelector ?: return
        th.show(activity ?: return, tracker.getCurrentMappedTrackInfo(), textTrackIndex, trackOption)
    }

    /**
     * Order matters: userAgent must be set before createDataSourceFactory, and preparePlayer runs
     * last because it needs playerView and the lateinit builder and factory.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setRootView(inflater.inflate(R.layout.fragment_player, container, false))
        // The cast throws if the inflated layout has no R.id.player_view.
        playerView = getRootView()?.findViewById<View>(R.id.player_view) as PlayerView
        handler = Handler(Looper.getMainLooper())
        // Assigned only when an activity is attached; createDataSourceFactory below reads it.
        activity?.let { bandwidthMeter = com.google.android.exoplayer2.upstream.DefaultBandwidthMeter.Builder(it).build() }
        userAgent = AppConfig.app.name
        dataSourceFactory = createDataSourceFactory(useBandwidthMeter = true)
        preparePlayer()
        return getRootView()
    }

    override fun selectVideoTrack(activity: FragmentActivity?, trackOption: TrackOption?) {
        val th = trackSelectionHelper ?: return
        val tracker = trackSelector ?: return
        th.show(activity ?: return, tracker.getCurrentMappedTrackInfo(), videoTrackIndex, trackOption)
    }

    /**
     * Nothing happens without a stored video. Its seekTime becomes the start position, and its
     * file extension overrides content-type detection.
     */
    fun loadCurrentVideo(isOffline: Boolean) {
        val crv = currentVideo ?: return
        playVideo(
            isOffline = isOffline,
            videoUrl = crv.videoUrl,
            overrideExtension = crv.getFileExtension(activity),
            startPosition = crv.seekTime
        )
    }

    override fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    override fun getCurrentPosition(): Long {
        return player?.getCurrentPosition() ?: 0L
    }

    override fun isBuffering(): Boolean {
        val p = player
        return p != null && p.getPlaybackState() == Player.STATE_BUFFERING
    }

    override fun getAudioOnlyData(): AudioOnlyData {
        return audioOnlyHandler.audioOnlyData
    }

    override fun isLive(): Boolean {
        return getVideoDuration().toInt() == -1
    }

    fun isAutoPlayEnabled(): Boolean {
        return isAutoPlay
    }

    override fun isReady(): Boolean {
        return isPlaybackStarted
    }

    fun isContentLoaded(): Boolean {
        return isLoaded
    }

    override fun isEnded(): Boolean {
        val p = player
        return p != null && p.getPlaybackState() == Player.STATE_ENDED
    }

    override fun getRelatedVideoRows(): List<List<SsaiAdData>> {
        return ArrayList<List<SsaiAdData>>()
    }

    override fun getStreamInfo(): CuePointsData {
        return cuePointsHandler.currentCuePoints()
    }

    override fun getCurrentMedia(): SsaiAdData {
        return SsaiAdData.instance
    }

    override fun getPlayerConfig(): DvrData {
        return dvrHandler.dvrData
    }

    /**
     * Null when there is no current video, no video data or no id; otherwise returns the id as a
     * string.
     */
    fun getVideoId(): String? {
        val crv = currentVideo ?: return null
        val videoData = crv.videoData ?: return null
        return videoData.id?.toString()
    }

    override fun getPlayerState(): OfflineVideoStub? {
        return currentVideo
    }

    fun setUseAudioFocus(useAudioFocus: Boolean) {}
    override fun addPlaybackListener(callbacks: PlaybackCallbacks) {}
    override fun setFullscreen(fullscreen: Boolean) {}
    override fun removePlaybackListener(callbacks: PlaybackCallbacks) {}
    override fun isSeeking(): Boolean = false
    fun onUnsupportedPlaybackRate() {
        TODO("Not yet implemented")
    }
    fun onUnsupportedRepeatMode(repeatMode: Int) {
        TODO("Not yet implemented")
    }
    fun onUnsupportedSeek() {
        TODO("Not yet implemented")
    }
    override fun onPreviewLoaded(playerSettings: Setting) {}
    override fun setTouchListener(onTouchListener: View.OnTouchListener) {
        playerView?.setOnTouchListener(onTouchListener)
    }
    override fun setDimensions(width: Int, height: Int) {
        playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
    }

    override fun setPlaying(playing: Boolean) {}

    /**
     * Attached means only that a player object exists, not that media is loaded.
     */
    override val isAttached: Boolean get() = player != null
    override val hasError: Boolean get() = player?.getPlayerError() != null
    override val isCasting: Boolean get() = false
    override fun setAutoPlay(playWhenReady: Boolean) {
        isAutoPlay = playWhenReady
    }
    override fun release() = releasePlayer(false)
    override fun isFullscreen(): Boolean = false
    /**
     * The flag is stored even without a player; volume 0 or 1 is applied only to the current
     * player.
     */
    override fun setMuted(muted: Boolean) {
        this.muted = muted
        player?.setVolume(if (muted) 0f else 1f)
    }
    override fun setKeepScreenOn(isScreenOn: Boolean) {
        playerView?.keepScreenOn = isScreenOn
    }
    override fun hideControls() {
        playerView?.hideController()
    }
    override fun setProgress(progress: Int) {}
    /**
     * These three reflect the renderer indices from the last updateTrackIndices run.
     */
    override fun hasSubtitles(): Boolean = textTrackIndex >= 0
    override fun hasAudioTracks(): Boolean = audioTrackIndex >= 0
    override fun hasVideoQuality(): Boolean = videoTrackIndex >= 0
    override fun clearPlayerState() {
        currentVideo = null
    }
    /**
     * Reports the same flag that setAutoPlay sets.
     */
    override fun isInteractionLocked(): Boolean = isAutoPlay
    override fun setAdsEnabled(enabled: Boolean) {}
    override fun setControlsAvailable(available: Boolean) {
        playerView?.setUseController(available)
    }
    override fun getPlayerTag(): String = tag
}
