/*
 * Connects a player's cast controls to a cast manager that is built on a Brightcove EventEmitter.
 * Setting the emitter removes the listeners and the cached cast manager, then registers listeners
 * again. The cast manager is then rebuilt lazily from the context, the emitter, the media
 * controller and the watermark token. updateState stores the video params as the controller, whose
 * setter pushes a fresh playback config; loadCurrentVideo then resolves the stream, builds the
 * MediaInfo, and either loads it or stops the remote media. Emitter events and remote status
 * updates both go through processEvent, which keeps castSessionActive for dismiss to read.
 */
package uk.brinerix.multiplayerview.ralbeVanComponents.cast

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import castcomponent.DownloadsFragment
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.MediaMetadata
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.event.EventListener
import com.brightcove.player.model.Video
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import app.track.AppConfig
import extensions.appendSourceParameters
import extensions.pickPreferredSource
import com.google.android.gms.common.images.WebImage
import mediainfo.MediaInfoUtil
import app.offlinevideo.DownloadVideoController as MediaManager
import app.offlinevideo.AbstractVideoParams
import app.offlinevideo.DownloadVideoController
import app.playback.VideoPlaybackConfig
import app.player2.CastControls
import uk.brinerix.multiplayerview.ralbeVanComponents.cast.expandedControllerActivity.BrightcoveExpandedControllerActivity
import app.media2.BrightcoveAccountData

class BrightcoveCastHandler(castView: CastControls) : BaseCastHandler(castView), EventListener {

    /**
     * Stays null until getOrCreateCastManager or initialize builds it, and is cleared whenever the
     * emitter changes.
     */
    private var castManager: DownloadsFragment? = null
    private val tag: String = this::class.java.simpleName
    /**
     * Set true on castSessionStarted, but only when no media info is set. Set false when the
     * session ends, or when a status change finds the media both playing and casting.
     */
    private var castSessionActive: Boolean = false

    /**
     * The same lazily created instance is passed to registerCallback and unregisterCallback, so
     * removing it detaches the callback that was added.
     */
    private val remoteCallback: RemoteMediaClient.Callback by lazy {
        object : RemoteMediaClient.Callback() {
            override fun onStatusUpdated() {
                // Sends remote status changes down the same path as emitter events.
                processEvent(Event("onCastPlayerStatusChanged"))
            }
        }
    }

    /** Forensic watermarking token passed to the playback config of the cast stream */
    var forensicWmt: String? = null

    /**
     * The [EventEmitter] used by the cast component.
     */
    var eventEmitter: EventEmitter? = null
        set(value) {
            // Force the cast manager to be recreated with the new [EventEmitter]
            unregisterListeners()
            // Released and cleared so that getOrCreateCastManager rebuilds it with the new emitter.
            // Listeners are removed before the field changes so that off() reaches the old emitter.
            castManager?.release()
            castManager = null
            field = value
            registerListeners()
        }

    /**
     * The [DownloadVideoController] used, if any.
     */
    var mediaManager: DownloadVideoController? = null
        set(value) {
            // Uses the handler's emitter only when a controller is given; otherwise this is null.
            val eventEmitter = value?.let { this@BrightcoveCastHandler.eventEmitter }
            if (value != null && eventEmitter != null) {
                value.createStreamCatalog(eventEmitter)
                value.createDownloadCatalog(eventEmitter)
                // getOrCreateCastManager still sees the previous controller, because the field is
                // assigned last. A manager built here therefore holds the old controller, while
                // this config carries the new controller's account data and passes its customData
                // as the ad config id.
                getOrCreateCastManager()?.setPlaybackConfig(
                    context?.let {
                        RequestFactory.buildAdRequest(it, value.videoData?.accountData, value.customData, forensicWmt)
                    }
                )
            }

            // Clearing the controller resets the config to empty account data, keeping only the
            // watermark token.
            if (value == null) {
                getOrCreateCastManager()?.setPlaybackConfig(
                    context?.let {
                        RequestFactory.buildAdRequest(it, null, null, forensicWmt)
                    }
                )
            }
            field = value
        }

    /**
     * Create an instance of the [BrightcoveCastHandler]
     */
    init {
        // Runs the eventEmitter setter, so listeners are registered on a fresh emitter during
        // construction.
        eventEmitter = EventEmitterImpl()
    }

    private fun getOrCreateCastManager(): DownloadsFragment? {
        // While the context or emitter is null, this returns null and caches nothing, so a later
        // call tries again.
        return castManager ?: run {
            castManager = context?.let {
                eventEmitter?.let { emitter ->
                    mediaManager.let { controller ->
                        RequestFactory.buildCastManager(
                            it, emitter, controller,
                            controller?.videoData?.accountData, controller?.customData, forensicWmt)
                    }
                }
            }
            castManager
        }
    }

    /**
     * Creates the cast metadata given the video
     *
     * @param video the video to build the metadata from
     * @param customImageUrl image to use instead of the video's still image, if not empty
     * @return the metadata object
     */
    private fun buildMetadata(video: Video, customImageUrl: String?): MediaMetadata {
        // Only the title and one image are filled in.
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        val videoName = video.name
        if (!TextUtils.isEmpty(videoName)) {
            metadata.putString("com.google.android.gms.cast.metadata.TITLE",
                videoName)
        }
        // An image is added only when the video has a still image URI; a non-empty customImageUrl
        // then takes its place. For example, a custom URL of "" falls back to the still image.
        video.properties[Video.Fields.STILL_IMAGE_URI]?.toString()?.let {
            metadata.addImage(
                WebImage(Uri.parse(customImageUrl.takeIf { custom -> !custom.isNullOrEmpty() } ?: it)))
        }
        return metadata
    }

    override fun updateState(autoPlay: Boolean, videoParams: AbstractVideoParams) {
        // The setter runs before loading. Params that are not a DownloadVideoController throw a
        // ClassCastException.
        mediaManager = videoParams as DownloadVideoController?
        loadCurrentVideo(autoPlay)
    }

    override fun dismiss() {
        // Outside an active session this does nothing.
        if (castSessionActive) {
            context?.let {
                it.startActivity(Intent(it, BrightcoveExpandedControllerActivity::class.java))
            }
        }
    }

    fun loadCurrentVideo(playWhenReady: Boolean) {
        // Does nothing when there is no controller.
        mediaManager?.let {
            // Source parameters from the controller are appended before a source is picked. When
            // no source is picked, no media info is set.
            val onVideoReady: (video: Video) -> Unit = { video -> appendSourceParameters(video, it)
                video.pickPreferredSource(false)?.apply {
                    val imageUrl = mediaManager?.customCastImage?.getImageUrl()
                    // The config JSON comes from the cast manager's playback config source, and is
                    // null when there is no cast manager.
                    setMediaInfo(MediaInfoUtil.createMediaInfo(video, this, buildMetadata(video, imageUrl),
                    getOrCreateCastManager()?.playbackConfigSource?.createConfigJson(video)
                    ))
                    // The first match wins. Example: with playWhenReady true, isCasting true and
                    // isPlaying true, the first branch fails and the second stops the remote
                    // media.
                    when {
                        (!isCasting() && playWhenReady) || !isPlaying() -> {
                            // Starts at the controller's seekTime, or at 0 when there is none.
                            getOrCreateCastManager()?.loadMedia(getMediaInfo(), mediaManager?.seekTime ?: 0L)
                        }
                        isCasting() -> {
                            onPlayerReady()
                            stopRemoteMedia()
                            onPlaybackEnded()
                        }
                        else -> {
                            onPlayerReady()
                            castView.release()
                        }
                    }
                }
            }

            // Playback is reported as started before the asynchronous lookup. The callback reports
            // an error if the lookup fails or there is no current video.
            onPlaybackStarted()
            it.findVideoStreamData(castView) { succeeded ->
                val video = it.currentVideo()
                if (succeeded && video != null) {
                    onVideoReady(video)
                } else {
                    onPlaybackError()
                }
            }
        }
    }

    /**
     * Listens for session start and end and for setMediaInfo, and attaches the status callback to
     * the current session's remote client, if there is one.
     */
    fun registerListeners() {
        eventEmitter?.run {
            on("castSessionStarted", this@BrightcoveCastHandler)
            on("castSessionEnded", this@BrightcoveCastHandler)
            on("setMediaInfo", this@BrightcoveCastHandler)
        }
        getCurrentCastSession()?.remoteMediaClient?.registerCallback(remoteCallback)
    }

    fun unregisterListeners() {
        // Detaches from the emitter and from the current session's remote client, if any.
        eventEmitter?.off()
        getCurrentCastSession()?.remoteMediaClient?.unregisterCallback(remoteCallback)
    }

    override fun setupMenu(menu: Menu) {
        super.setupMenu(menu)
        // The cast button is added only when the cast view has no route button of its own and a
        // host activity exists.
        if (castView.routeButton == null) {
            hostActivity?.let {
                DownloadsFragment.addCastButton(it, menu)
            }
        }
    }

    /**
     * Builds the cast manager directly from the given account data and ad config id, replacing the
     * one that the emitter setter cleared. If the context is null, it stays null until it is built
     * lazily.
     */
    fun initialize(eventEmitter: EventEmitter, mediaManager: MediaManager?, accountData: BrightcoveAccountData?, adConfigId: String?, forensicWMT: String?) {
        this.eventEmitter = eventEmitter
        castManager = context?.let { RequestFactory.buildCastManager(it, eventEmitter, mediaManager, accountData, adConfigId, forensicWMT) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before release; the castManager field itself is not cleared.
        unregisterListeners()
        castManager?.release()
    }

    override fun processEvent(event: Event) {
        // Events are dropped while there is no host activity.
        hostActivity ?: return
        Log.d(tag, event.toString())
        when (event.type) {
            "setMediaInfo" -> {
                // A missing key leaves the media info unchanged; a value of another type sets it
                // to null through as?.
                if (event.properties.containsKey("castMediaInfo")) {
                    setMediaInfo(event.properties["castMediaInfo"] as? MediaInfo)
                }
            }
            "castSessionStarted" -> {
                // Has no effect when media info is already set.
                if (getMediaInfo() == null) {
                    getCurrentCastSession()?.remoteMediaClient?.registerCallback(remoteCallback)
                    onPlayerReady()
                    castSessionActive = true
                }
            }
            "castSessionEnded" -> {
                // Ending the session clears the media info, detaches the callback and reports a
                // pause.
                setMediaInfo(null)
                getCurrentCastSession()?.remoteMediaClient?.unregisterCallback(remoteCallback)
                onPlaybackPaused()
                castSessionActive = false
            }
            "onCastPlayerStatusChanged" -> {
                when {
                    // Playing and casting ends playback; playing without casting releases the
                    // view. Otherwise a loading state reports started, and any other state is
                    // ignored.
                    isPlaying() -> {
                        when {
                            isCasting() -> {
                                onPlaybackEnded()
                                castSessionActive = false
                            }
                            else -> {
                                castView.release()
                            }
                        }
                    }
                    isLoading() -> onPlaybackStarted()
                }
            }
        }
    }

    override fun refresh() {
        super.refresh()
        getMediaRouteButton()?.also {
            // Falls back to the application context when the handler has none.
            CastButtonFactory.setUpMediaRouteButton(context ?: AppConfig.app.context, it)
            getCastContext()?.apply {
                // Re-applies the current cast state so the handler matches the context.
                this@BrightcoveCastHandler.onCastStateChanged(this.castState)
            }
        }
    }

    override fun isBuffering(): Boolean {
        // Returns false when no cast manager can be built.
        return getOrCreateCastManager()?.isBuffering() ?: false
    }

    interface Factory {
        fun create(castView: CastControls): BrightcoveCastHandler
    }

    /**
     * Because the companion is named, the class body refers to these builders as RequestFactory.
     */
    companion object RequestFactory {

        fun buildAdRequest(context: Context, accountData: BrightcoveAccountData?, adConfigId: String?, forensicWMT: String?): VideoPlaybackConfig {
            // Missing account data gives an empty account id and policy key.
            val accountId = accountData?.accountId ?: ""
            val policyKey = accountData?.policyKey ?: ""
            return VideoPlaybackConfig.Builder(context)
                .setAccountId(accountId)
                .setPolicyKey(policyKey)
                .setApplicationName(AppConfig.app.name)
                .setWatermarkingToken(forensicWMT)
                .setAdConfigId(adConfigId)
                .build()
        }


        fun buildCastManager(context: Context, eventEmitter: EventEmitter, mediaManager: MediaManager?, accountData: BrightcoveAccountData?, adConfigId: String?, forensicWMT: String?): DownloadsFragment {
            val castManager = DownloadsFragment.Builder(eventEmitter, context)
                    .setCastEnabled(true)
                    .setDownloadEnabled(true)
                    .setMediaManager(mediaManager)
                    .setPlaybackConfig(buildAdRequest(
                            context, accountData, adConfigId, forensicWMT))
                    .build()
            // autoStart is set on the built manager, after build.
            castManager.autoStart = true
            return castManager
        }
    }
}
