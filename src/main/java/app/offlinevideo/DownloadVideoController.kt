/*
 * Manages one video's playback source and its offline download. It looks up the video online
 * through a streaming catalog or locally through an offline catalog, and drives download, pause,
 * resume, delete, size estimation and rental or purchase licence requests. Both catalogs are
 * created lazily with one shared event emitter, or taken from a matching playlist item. The
 * controller registers itself as their download listener, so catalog callbacks flow through
 * onDownloadUpdate into the state fields. Player events pass through processEvent into a LiveData,
 * where one-shot observers pick out the licence outcome for a video. Operations record results in
 * paired flag and error fields and report through onResult callbacks, while status queries map the
 * stored DownloadStatus code and the video data flags to OfflineVideo enums.
 */
package app.offlinevideo

import android.content.Context
import android.util.Log
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.catalog.OfflineVideoCatalog
import app.catalog.VideoCatalog
import catalog.configureDownload
import com.brightcove.player.edge.OfflineCallback
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.event.EventListener
import com.brightcove.player.exception.InvalidDownloadPathException
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.brightcove.player.network.DownloadStatus
import com.brightcove.player.network.HttpRequestConfig
import com.brightcove.player.offline.ExternalFileCreator
import com.brightcove.player.offline.MediaDownloadable
import app.track.AppConfig
import app.media2.PreviewThumbnailDataSourceCollection.Companion.create as createThumbnailDataSource
import extensions.adConfigId
import app.media2.CacheVideoData
import app.media2.PlaylistData
import app.media2.PlaylistItemData
import app.media2.PreviewThumbnailDataSourceCollection
import app.media2.VideoData
import app.player2.PlaylistPlayer
import app.player2.RalbeVanView
import java.io.Serializable
import java.net.URI
import java.net.URLEncoder
import java.nio.charset.IllegalCharsetNameException
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The video feature with downloading a video.
 */
class DownloadVideoController(videoData: VideoData) : AbstractVideoParams(videoData), EventListener, MediaDownloadable.DownloadEventListener {
    /**
     * Tag for the debug log written by processEvent; it is the simple name of the runtime class,
     * so subclasses log under their own name.
     */
    private val logTag = this::class.java.simpleName
    /**
     * Holds the latest event seen by processEvent; only the newest value is kept. Observers added
     * by attachDownloadListener read it. LiveData requires setValue on the main thread.
     */
    private val eventSubject: MutableLiveData<Event> = MutableLiveData()
    /**
     * Created by the first online or offline lookup that needs a catalog, then reused, so both
     * catalogs this controller creates share one emitter.
     */
    private var eventEmitter: EventEmitter? = null
    /**
     * Readable from outside but set only through createStreamCatalog or the online lookup;
     * setPlaylistData reads it on other controllers to reuse it.
     */
    var streamCatalog: VideoCatalog? = null
        private set
    var downloadCatalog: OfflineVideoCatalog? = null
        private set
    /**
     * Cached result of the online lookup; once set, findOnlineVideoStreamData reports success at
     * once without another request.
     */
    private var onlineVideo: Video? = null
    // A missing video id is stored as -1 and reads as empty here.
    private val videoId: String get() = videoData?.videoId?.takeIf { it >= 0 }?.toString() ?: ""
    /**
     * Read by buildRequestConfig and isSameAdConfig; a null or empty value means licence and
     * lookup requests go out without an ad_config_id parameter.
     */
    private val adConfigId: String? get() = videoData?.adConfigId
    /**
     * Builds a new Date on each read, so every use stamps the current time.
     */
    private val currentLicenseTimestamp: Date get() = Date()
    // A renewal's licence time is the time of the renewal, as a download's is the time of the download.
    override val renewLicenseTimestamp: Date? get() = currentLicenseTimestamp

    /**
     * The cast is nullable, so a missing "video" property or a null event gives null; a property
     * of another type would throw ClassCastException.
     */
    private fun Event?.getVideo(): Video? {
        return this?.properties?.get("video") as Video?
    }

    /**
     * For the three licence-related event kinds the text names the video; any other event,
     * including a null one, falls to toString, which Kotlin renders as "null" for a null receiver.
     */
    private fun Event?.getMessage(): String {
        val video = getVideo()
        return when (this?.type) {
            // Notifies when a license error occurs.
            "odrmLicenseError" -> "Error encountered while downloading license for ${video?.name} video"
            // Notifies that a license has been acquired.
            "odrmLicenseAcquired" -> "Successfully downloaded license for ${video?.name} video"
            // Event type for handling license failure.
            "odrmPlaybackNotAllowed", "odrmSourceNotFound" -> "Failed to downloaded license for ${video?.name} video: ${this?.type}"
            // All other statuses.
            else -> this.toString()
        }
    }

    /**
     * Needs the view both as a LifecycleOwner and with a non-null context2; otherwise it registers
     * nothing, returns false and the callback never runs. Events for other video ids are skipped
     * and leave the observer in place. The first event for the target id removes the observer, so
     * the callback fires at most once, with true only for odrmLicenseAcquired. For example,
     * odrmLicenseError for the same video ends it with false.
     */
    private fun attachDownloadListener(activity: RalbeVanView?, targetVideo: Video, callback: (success: Boolean, String) -> Unit): Boolean {
        if (activity == null || activity.context2 == null) {
            return false
        }
        eventSubject.observe(activity, object : Observer<Event> {
            override fun onChanged(event: Event) {
                val video = event.getVideo()
                val message = event.getMessage()
                if (video?.id == targetVideo.id) {
                    eventSubject.removeObserver(this)
                    callback(event.type == "odrmLicenseAcquired", message)
                }
            }
        })
        return true
    }

    /**
     * Every download callback from the catalog funnels into onDownloadUpdate; only
     * onDownloadStarted supplies a size and media properties.
     */
    override fun onDownloadRequested(video: Video) {
        onDownloadUpdate(video, null, null, null)
    }

    override fun onDownloadStarted(video: Video, estimatedSize: Long, mediaProperties: Map<String, Serializable>) {
        onDownloadUpdate(video, null, estimatedSize, mediaProperties)
    }

    /**
     * The id filter matters because a catalog can be shared with other controllers through
     * setPlaylistData, so callbacks for their videos arrive here too. A matching event clears the
     * waiting flag, which releases the re-entry guard in downloadVideo and resumeVideoDownload. A
     * null status is ignored by status(), so requested, canceled and deleted keep the previous
     * downloadStatus. expectedSize and formatPropertyMap are overwritten each time, so any event
     * after onDownloadStarted resets them to null.
     */
    private fun onDownloadUpdate(video: Video?, status: DownloadStatus?, size: Long?, formatPropertyMap: Map<String, Serializable>?) {
        if (video?.id == videoId) {
            isWaitingToDownload = false
            downloadedVideo = video
            status(null, status)
            expectedSize = size
            this.formatPropertyMap = formatPropertyMap
        }
    }

    /**
     * Passes a null status, so getDownloadStatus keeps reporting whatever code was stored before
     * the cancel.
     */
    override fun onDownloadCanceled(video: Video) {
        onDownloadUpdate(video, null, null, null)
        //Downloading is already canceled
    }

    override fun onDownloadPaused(video: Video, status: DownloadStatus) {
        onDownloadUpdate(video, status, null, null)
        //Downloading is already paused
    }

    override fun onDownloadCompleted(video: Video, status: DownloadStatus) {
        onDownloadUpdate(video, status, null, null)
        //Downloading is already completed
    }

    override fun onDownloadProgress(video: Video, status: DownloadStatus) {
        onDownloadUpdate(video, status, null, null)
        //Downloading is already progressed
    }

    /**
     * Like cancel, this leaves downloadStatus and isDownloadDeleted unchanged; only deleteVideo
     * and the isDownloadDeleted setter clear the stored status.
     */
    override fun onDownloadDeleted(video: Video) {
        onDownloadUpdate(video, null, null, null)
    }

    override fun onDownloadFailed(video: Video, status: DownloadStatus) {
        onDownloadUpdate(video, status, null, null)
        //Downloading is already failed
    }

    /**
     * The companion object exposes one shared factory, and each createController call builds a new
     * controller for the given data.
     */
    interface ControllerFactory {
        fun createController(videoData: VideoData): DownloadVideoController
    }

    /**
     * Error texts of the online and the offline video lookups.
     */
    private var fallbackName: String? = null
    /**
     * Result of the offline lookup. It takes priority in currentVideo and is dropped by the
     * downloadStatus setter when a completed download turns to code 0.
     */
    private var offlineVideo: Video? = null
    /**
     * Error text of the offline lookup, set in findOfflineVideoStreamData's failure callback and
     * read through videoError.
     */
    private var statusText: String? = null

    /**
     * The offline lookup error if there is one, else the online lookup error; setting it sets both.
     */
    private var videoError: String?
        get() = if (statusText.isNullOrEmpty()) fallbackName else statusText
        set(value) {
            // Callers read videoError into their own error field and then assign null, which
            // consumes the text so the next operation does not report it again.
            statusText = value
            fallbackName = value
        }

    /**
     * The current video name.
     */
    override val name: String
        get() = currentVideo()?.name ?: ""

    /**
     * Because the offline copy wins, once the offline lookup has found the video, the name,
     * duration, image, licence expiry and flags all come from it instead of the online record.
     */
    fun currentVideo(): Video? {
        return offlineVideo ?: onlineVideo
    }

    /**
     * videoSize is only assigned for non-negative estimates, so -1 means no estimate yet or the
     * estimate was unavailable.
     */
    override fun getVideoSize(): Long {
        return videoSize ?: -1L
    }

    /**
     * Store the latest download status of the video.
     */
    private var downloadStatus: DownloadStatus? = null
        set(value) {
            // A completed download that is no longer queued has been removed.
            if (field?.code == 8 && value?.code == 0) {
                // Clearing the offline copy and its error makes the next
                // findOfflineVideoStreamData look the video up again. For example, a stored code 8
                // followed by code 0 resets; 8 followed by 2, or 8 followed by null, does not.
                offlineVideo = null
                statusText = null
                videoData?.id = VideoData.videoData().id
                setLicenseTimestamp(VideoData.videoData().licenseTimestamp)
            }
            // The field is written only after the check so the check compares the old code with
            // the new one.
            field = value
        }
    /**
     * Text of the last stored status, resolved from its string resource in status(); returned by
     * getDownloadStatusMessage.
     */
    private var statusMessage: String? = null
    /**
     * When this is non-empty, getErrorStatus returns DEFAULT whatever the stored status code is.
     */
    private var errorMessage: String? = null

    /**
     * Download the video content into the local storage of a mobile device as a background service.
     *
     * @param activity The player view.
     * @return Download result.
     */
    override fun downloadVideo(activity: PlaylistPlayer?, onResult: (Boolean) -> Unit): Boolean {
        // Re-entry guard: while a request is in flight a second call reports true at once and
        // starts nothing. Each failure branch below clears the flag. On success it stays set until
        // a download callback for this video reaches onDownloadUpdate.
        if (isWaitingToDownload) {
            onResult(true)
            return true
        }
        isWaitingToDownload = true
        isDownloadDeleted = false
        setDownloadErrorWithMessage(false)
        status(activity, null)
        // With a null view nothing below runs and onResult is never called. The return value only
        // tells whether a download catalog existed when this method returned, not whether the
        // download worked.
        activity?.requestMediaInfo(this) { media ->
            if (media?.isDownloadableItem != true && !activity.isDownloadAllowed()) {
                // Every failure path follows the same order: clear the waiting flag, record the
                // default "download failed" error, ask the view for playback, and only then report
                // false.
                isWaitingToDownload = false
                setDownloadErrorWithMessage(true)
                activity.requestPlayback(this) {
                    onResult(false)
                }
            } else {
                activity.requestVideoParams(this) {
                    if (activity.isNetworkAvailable()) {
                        if (!findVideoStreamData(activity) { success ->
                                val video = currentVideo()
                                // The found video must also allow offline playback. A lookup that
                                // succeeded but returned no video, or one that forbids offline
                                // use, takes the failure branch.
                                if (success && video != null && video.isOfflinePlaybackAllowed) {
                                    // A negative estimate leaves videoSize null and stores a
                                    // placeholder text instead, so getVideoSize() reads -1.
                                    downloadCatalog?.estimateSize(video) { size ->
                                        when {
                                            size >= 0 -> videoSize = size
                                            else -> estimatedSize = "Data unavailable"
                                        }
                                        // The download starts only when exceedsMemoryAvailable is
                                        // false; otherwise the same failure path as a refused
                                        // request runs.
                                        if (!exceedsMemoryAvailable) {
                                            // Kept as a lambda so the same steps can run either
                                            // directly or after the purchase licence below.
                                            val startDownload = {
                                                downloadCatalog?.getMediaFormatTracks(video) { mediaDownloadable, bundle ->
                                                    configureDownload(mediaDownloadable, bundle)
                                                    downloadCatalog?.downloadVideo(video, object : OfflineCallback<DownloadStatus> {
                                                        override fun onSuccess(result: DownloadStatus) {
                                                            // The licence timestamp is set to the moment the
                                                            // download request succeeded; getDownloadStatus uses
                                                            // a non-null timestamp to show PENDING for code 0
                                                            // and for unmapped codes.
                                                            setLicenseTimestamp(currentLicenseTimestamp)
                                                            setDownloadErrorWithMessage(false)
                                                            status(activity, result)
                                                            activity.requestVideoParams(this@DownloadVideoController) {
                                                                // After the view refreshes the parameters, success
                                                                // means the stored status maps to anything but
                                                                // UNKNOWN; for example, a returned code 2 maps to
                                                                // DOWNLOADING and gives true.
                                                                onResult(getDownloadStatus() != OfflineVideo.DownloadStatus2.UNKNOWN)
                                                            }
                                                        }

                                                        override fun onFailure(throwable: Throwable?) {
                                                            isWaitingToDownload = false
                                                            setDownloadErrorWithMessage(true)
                                                            status(activity, null)
                                                            activity.requestPlayback(this@DownloadVideoController) {
                                                                onResult(false)
                                                            }
                                                        }
                                                    })
                                                }
                                            }
                                            // Protected content gets a purchase licence first. The
                                            // callback ignores the Boolean it receives, so
                                            // startDownload runs as soon as buyVideo reports,
                                            // whatever the licence result.
                                            if (!video.isClearContent) {
                                                buyVideo(activity) {
                                                    startDownload()
                                                }
                                            } else {
                                                startDownload()
                                            }
                                        } else {
                                            isWaitingToDownload = false
                                            setDownloadErrorWithMessage(true)
                                            activity.requestPlayback(this) {
                                                onResult(false)
                                            }
                                        }
                                    }
                                } else {
                                    isWaitingToDownload = false
                                    setDownloadErrorWithMessage(true)
                                    activity.requestPlayback(this) {
                                        // The lookup error is consumed only after the playback
                                        // request calls back, so the view can still read it while
                                        // handling playback.
                                        videoError = null
                                        onResult(false)
                                    }
                                }
                            }) {
                            // Reached when findVideoStreamData returns false.
                            isWaitingToDownload = false
                            setDownloadErrorWithMessage(true)
                            activity.requestPlayback(this) {
                                onResult(false)
                            }
                        }
                    } else {
                        isWaitingToDownload = false
                        setDownloadErrorWithMessage(true)
                        activity.requestPlayback(this) {
                            onResult(false)
                        }
                    }
                }
            }
        }
        return downloadCatalog != null
    }

    /**
     * Create the object to access video streaming info.
     *
     * @param eventEmitter The event emitter to initialize the respective {@link VideoCatalog} object.
     * @param videoRepo    The catalog to use when no new one is created.
     * @return The catalog object.
     */
    fun createStreamCatalog(eventEmitter: EventEmitter? = null, videoRepo: VideoCatalog? = null): VideoCatalog? {
        // The local copy lets the null check hold for the create call below.
        val videoData = videoData
        var catalog = videoRepo
        // A new catalog is built only when both an emitter and video data exist. Otherwise
        // videoRepo is stored as given, so calling with no arguments sets streamCatalog to null.
        if (eventEmitter != null && videoData != null) {
            catalog = VideoCatalog.FACTORY.create(eventEmitter, videoData.accountData)
        }
        streamCatalog = catalog
        return catalog
    }

    /**
     * Create the object to access video download info.
     *
     * @param eventEmitter The event emitter to initialize the respective {@link OfflineVideoCatalog} object.
     * @param videoRepo    The catalog to use when no new one is created.
     * @return The catalog object.
     */
    fun createDownloadCatalog(eventEmitter: EventEmitter? = null, videoRepo: OfflineVideoCatalog? = null): OfflineVideoCatalog? {
        // Starts from the catalog passed in, which is kept if creation is skipped or throws.
        var catalog = videoRepo
        try {
            val videoData = videoData
            val externalFileCreator = ExternalFileCreator()
            // The catalog is created only when the downloads folder resolves. An
            // InvalidDownloadPathException from that check or from creation is printed and
            // swallowed, leaving videoRepo in place.
            if (eventEmitter != null && videoData != null && externalFileCreator.getDownloadsFolder(AppConfig.app.context) != null) {
                catalog = OfflineVideoCatalog.FACTORY.create(eventEmitter, videoData.accountData, externalFileCreator)
            }
        } catch (ignored: InvalidDownloadPathException) {
            ignored.printStackTrace()
        }
        downloadCatalog = catalog
        // The controller registers itself on whichever catalog is stored, including one reused
        // from another controller, which is why onDownloadUpdate filters by video id.
        catalog?.addDownloadEventListener(this)
        return catalog
    }

    /**
     * Both methods do nothing when no download catalog exists yet, so listeners added before a
     * catalog is created are not kept.
     */
    fun addDownloadEventListener(downloadEventListener: MediaDownloadable.DownloadEventListener) {
        downloadCatalog?.addDownloadEventListener(downloadEventListener)
    }

    fun removeDownloadEventListener(downloadEventListener: MediaDownloadable.DownloadEventListener) {
        downloadCatalog?.removeDownloadEventListener(downloadEventListener)
    }

    /**
     * Load the video details with a download option.
     *
     * @param activity The player view.
     */
    fun loadVideoDetails(activity: RalbeVanView?, onLoad: (result: Boolean) -> Unit = {}) {
        // Thumbnails from the current video are shown until fetchPreviewThumbnails delivers its own.
        videoData?.previewThumbnailDataSourceCollection = currentVideo()?.let {
            createThumbnailDataSource(video = it)
        }

        // Runs when the view delivers thumbnails: stores them, publishes the video data as the
        // view's current media and then reports success.
        fun callback(thumbnailDataSourceCollection: PreviewThumbnailDataSourceCollection?) {
            videoData?.previewThumbnailDataSourceCollection = thumbnailDataSourceCollection
            activity?.setCurrentMedia(videoData)
            onLoad(true)
        }

        activity?.let {
            // onLoad(false) runs only when fetchPreviewThumbnails refuses the request. With no view, onLoad
            // is never called.
            if (!it.fetchPreviewThumbnails(videoData, ::callback)) {
                onLoad(false)
            }
        }
    }

    /**
     * The default message follows the flag: true gives "download failed", false clears the
     * message. Any non-empty message makes getErrorStatus return DEFAULT.
     */
    fun setDownloadErrorWithMessage(error: Boolean, message: String? = if (error) "download failed" else null) {
        isDownloadError = error
        errorMessage = message
    }

    /**
     * store the size of a video.
     */
    private var videoSize: Long? = null
    /**
     * Holds text shown in place of a size: "Data unavailable" for a negative estimate, or the
     * lookup error when getVideoSize could not find the video.
     */
    private var estimatedSize: String? = null

    /**
     * Store a video that is about to download.
     */
    private var downloadedVideo: Video? = null

    /**
     * Store the size reported when a download starts.
     */
    private var expectedSize: Long? = null

    /**
     * Store the formatted properties of a media item.
     */
    private var formatPropertyMap: Map<String, Serializable>? = null

    /**
     * True only when a current video exists and is flagged as an offline copy.
     */
    override fun isAlreadyDownloaded(): Boolean {
        return currentVideo()?.isOfflineCopy == true
    }

    override fun isDownloadFinished(): Boolean {
        return getDownloadStatus() == OfflineVideo.DownloadStatus2.COMPLETE
    }

    override fun isDownloadNotQueued(): Boolean {
        return getDownloadStatus() == OfflineVideo.DownloadStatus2.NOT_QUEUED
    }

    /**
     * A progress of -1.0 means deleted or no status (see getDownloadProgress), so this needs a
     * stored status that is neither COMPLETE nor PENDING. A paused download still counts here,
     * while isDownloading also excludes paused and deleted downloads.
     */
    override fun isDownloadInProgress(): Boolean {
        return getDownloadProgress() >= 0.0 && !isDownloadFinished() && getDownloadStatus() != OfflineVideo.DownloadStatus2.PENDING
    }

    override fun isDownloadPending(): Boolean {
        return getDownloadStatus() == OfflineVideo.DownloadStatus2.PENDING
    }

    override fun isDownloading(): Boolean {
        return isDownloadInProgress() && !isDownloadPaused() && !isDownloadDeleted
    }

    /**
     * Store the info of a video that is about to pause.
     */
    private var pauseCode: Int? = null
    private var pauseError: String? = null

    /**
     * Pause the download of a video content.
     *
     * @param activity The player view.
     * @return Pause result.
     */
    override fun pauseVideoDownload(activity: PlaylistPlayer?, onResult: (Boolean) -> Unit): Boolean {
        // Results are cleared before the lookup so a caller never reads values from an earlier
        // pause.
        pauseCode = null
        pauseError = null
        // The returned Boolean is the lookup's own return combined with whether a download catalog
        // exists. With a null view, the success branch never calls the catalog and onResult is not
        // called.
        return findVideoStreamData(activity) { success ->
            val video = currentVideo()
            if (success && video != null) {
                activity?.requestVideoParams(this) {
                    downloadCatalog?.pauseVideoDownload(video, object : OfflineCallback<Int> {
                        override fun onSuccess(integer: Int) {
                            // Stores the integer the catalog returns for the pause.
                            pauseCode = integer
                            onResult(true)
                        }

                        override fun onFailure(throwable: Throwable?) {
                            pauseError = throwable?.message
                            onResult(false)
                        }
                    })
                }
            } else {
                // Moves the lookup error into pauseError and consumes it.
                pauseError = videoError
                videoError = null
                onResult(false)
            }
        } && downloadCatalog != null
    }

    override fun isDownloadPaused(): Boolean {
        return getDownloadStatus() == OfflineVideo.DownloadStatus2.PAUSED
    }

    /**
     * Defaults to true when no video has been found yet.
     */
    override fun isOfflinePlaybackAllowed(): Boolean {
        return currentVideo()?.isOfflinePlaybackAllowed ?: true
    }

    /**
     * Logs events from the video player and passes them on to the license listeners.
     *
     * @param event The event.
     */
    override fun processEvent(event: Event) {
        // Every event is logged, then posted to eventSubject, where it replaces the previous
        // value. Only attachDownloadListener observers whose video id matches act on it.
        Log.d(logTag, event.getMessage())
        eventSubject.value = event
    }

    /**
     * Store the info of a video that is about to rent.
     */
    private var rentFlag: Boolean? = null
    private var rentError: String? = null

    /**
     * Rent a video.
     *
     * @param activity The player view.
     * @return Rent result.
     */
    override fun rentVideo(activity: PlaylistPlayer?, onResult: (Boolean) -> Unit): Boolean {
        // The outcome arrives later through rentFlag, which the licence observer sets.
        rentFlag = null
        rentError = null
        return findVideoStreamData(activity) { success ->
            val video = currentVideo()
            // maxDownloadPeriod comes from the base class; without a period the rental is not
            // requested and the failure branch runs.
            val downloadPeriod = maxDownloadPeriod(activity)
            if (success && video != null && downloadPeriod != null) {
                // The rental's playback window is the video duration plus ten seconds, for example
                // 600000 ms becomes 610000 ms.
                var playbackDuration = video.duration + TimeUnit.SECONDS.toMillis(10)
                if (playbackDuration == 0L) {
                    playbackDuration = TimeUnit.HOURS.toMillis(48)
                }
                // Records the licence result in rentFlag when the matching licence event arrives
                // through processEvent.
                attachDownloadListener(activity, video) { licensed, message ->
                    rentFlag = licensed
                    if (!rentError.isNullOrEmpty()) {
                        rentError = message
                    }
                }
                // buildRequestConfig is non-null only when the video data has a non-empty ad
                // config id; in that case the config variant is used so the licence request
                // carries the ad_config_id query parameter.
                val requestConfig = buildRequestConfig()
                when {
                    // The controller is passed as the event listener, so licence events reach
                    // processEvent and then the observer attached above.
                    requestConfig != null -> downloadCatalog?.requestRentalLicenseWithConfig(video, downloadPeriod, playbackDuration, this, requestConfig)
                    else -> downloadCatalog?.requestRentalLicense(video, downloadPeriod, playbackDuration, this)
                }
            } else {
                // Same consuming pattern as in pauseVideoDownload: the lookup error becomes the
                // rental error.
                rentError = videoError
                videoError = null
                onResult(false)
            }
        } && downloadCatalog != null
    }

    /**
     * Store the info of a video that is about to resume.
     */
    private var resumeCode: Int? = null
    private var resumeError: String? = null

    /**
     * Resume the downloading of a video content.
     *
     * @param activity The player view.
     * @return Resume result.
     */
    override fun resumeVideoDownload(activity: PlaylistPlayer?, onResult: (Boolean) -> Unit): Boolean {
        // Same re-entry guard as downloadVideo; the user-paused flag is cleared only for a call
        // that actually proceeds.
        if (isWaitingToDownload) {
            onResult(true)
            return true
        }
        resumeCode = null
        resumeError = null
        isWaitingToDownload = true
        videoData?.isUserPaused = false
        setDownloadErrorWithMessage(false)
        status(activity, null)
        activity?.requestVideoParams(this) {
            if (activity.isNetworkAvailable()) {
                findVideoStreamData(activity) { success ->
                    val video = currentVideo()
                    if (success && video != null) {
                        downloadCatalog?.resumeVideoDownload(video, object : OfflineCallback<Int> {
                            override fun onSuccess(integer: Int) {
                                // Unlike downloadVideo, success clears the waiting flag here
                                // directly and keeps the catalog's integer in resumeCode.
                                isWaitingToDownload = false
                                resumeCode = integer
                                setDownloadErrorWithMessage(false)
                                activity.requestVideoParams(this@DownloadVideoController) {
                                    onResult(true)
                                }
                            }

                            override fun onFailure(throwable: Throwable?) {
                                isWaitingToDownload = false
                                pauseError = throwable?.message
                                videoError = null
                                setDownloadErrorWithMessage(true)
                                activity.requestPlayback(this@DownloadVideoController) {
                                    onResult(false)
                                }
                            }
                        })
                    } else {
                        isWaitingToDownload = false
                        pauseError = videoError
                        videoError = null
                        setDownloadErrorWithMessage(true)
                        activity.requestPlayback(this) {
                            onResult(false)
                        }
                    }
                }
            } else {
                isWaitingToDownload = false
                pauseError = videoError
                videoError = null
                setDownloadErrorWithMessage(true)
                activity.requestPlayback(this) {
                    onResult(false)
                }
            }
        }
        // Reports only whether a download catalog existed when the method returned; the outcome
        // arrives through onResult.
        return downloadCatalog != null
    }

    /**
     * Reuse the catalogs of a matching item of the playlist, or create new ones.
     *
     * @param eventEmitter
     * @param playlist
     */
    fun setPlaylistData(eventEmitter: EventEmitter?, playlist: PlaylistData<PlaylistItemData>) {
        // Searches only the playlist items filtered to this controller's account data. An item
        // matches when action returns true; null items and null results are skipped.
        fun firstNotNull(action: (PlaylistItemData) -> Boolean?): PlaylistItemData? {
            return playlist.filterPlaylistByAccountData(videoData?.accountData).firstOrNull { i ->
                i?.let(action) == true
            }
        }

        // The candidate must be another DownloadVideoController whose stream and download catalogs
        // both match this account, so they can be shared.
        val videoParams = firstNotNull { playlistItemData ->
            playlistItemData.videoParams?.let {
                it is DownloadVideoController && it.streamCatalog?.matchesAccount(videoData?.accountData) == true && it.downloadCatalog?.matchesAccount(videoData?.accountData) == true
            }
        }?.videoParams as DownloadVideoController?
        val streamCatalog = videoParams?.streamCatalog
        val downloadCatalog = videoParams?.downloadCatalog
        // Passing a found catalog with a null emitter makes the create method store it as is;
        // otherwise a new one is built with the given emitter. If that emitter is null too, the
        // field ends up null.
        when (streamCatalog != null) {
            true -> createStreamCatalog(eventEmitter = null, videoRepo = streamCatalog)
            else -> createStreamCatalog(eventEmitter, videoRepo = null)
        }
        when (downloadCatalog != null) {
            // A reused download catalog also gets this controller added as a download listener.
            true -> createDownloadCatalog(eventEmitter = null, videoRepo = downloadCatalog)
            else -> createDownloadCatalog(eventEmitter, videoRepo = null)
        }
    }

    /**
     * Store the info of a video that is about to buy.
     */
    private var purchaseFlag: Boolean? = null
    private var purchaseError: String? = null

    /**
     * Purchase a video.
     *
     * @param activity The player view.
     * @return Purchase result.
     */
    override fun buyVideo(activity: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean {
        // Results are cleared first; purchaseFlag is set later by the licence observer.
        purchaseFlag = null
        purchaseError = null
        return findVideoStreamData(activity) { success ->
            val video = currentVideo()
            if (success && video != null) {
                attachDownloadListener(activity, video) { licensed, message ->
                    purchaseFlag = licensed
                    if (!purchaseError.isNullOrEmpty()) {
                        purchaseError = message
                    }
                    // onResult is driven by the licence event, so it fires only once the event for
                    // this video reaches processEvent.
                    onResult(licensed)
                }
                // Chooses between the plain request and the one with the ad config parameter, as
                // in rentVideo.
                val requestConfig = buildRequestConfig()
                when {
                    requestConfig != null -> downloadCatalog?.requestPurchaseLicenseWithConfig(video, this, requestConfig)
                    else -> downloadCatalog?.requestPurchaseLicense(video, this)
                }
            } else {
                // The lookup error becomes the purchase error and is consumed.
                purchaseError = videoError
                videoError = null
                onResult(false)
            }
        } && downloadCatalog != null
    }

    /**
     * Store the info of a video that is about to delete.
     */
    private var deleteFlag: Boolean? = null
        set(value) {
            // Mirrors the result into isDownloadDeleted, with null counted as false. Resetting
            // deleteFlag to null therefore clears the deleted mark, and a delete that returns
            // false clears it too.
            isDownloadDeleted = value ?: false
            field = value
        }
    private var deleteError: String? = null

    /**
     * Delete the downloaded video.
     *
     * @param activity      The player view.
     * @param onlyIfExpired Delete only when the download has expired.
     * @return Delete result.
     */
    override fun deleteVideo(activity: PlaylistPlayer?, onlyIfExpired: Boolean, onResult: (Boolean) -> Unit): Boolean {
        // Through the setter above, this also sets isDownloadDeleted to false before the lookup.
        deleteFlag = null
        deleteError = null
        return findVideoStreamData(activity) { success ->
            val video = currentVideo()
            // With onlyIfExpired false the delete always proceeds; with true it needs
            // isDownloadExpired, otherwise nothing is deleted.
            if (!onlyIfExpired || isDownloadExpired(activity)) {
                // Marking the download as deleted first clears downloadStatus, so progress reads
                // -1.0 and isDownloading turns false while the delete runs.
                isDownloadDeleted = true
                // The view's delete request comes first; the catalog delete, or the error report,
                // runs inside its callback.
                activity?.requestDelete(this) {
                    if (success && video != null) {
                        downloadCatalog?.deleteVideo(video, object : OfflineCallback<Boolean> {
                            override fun onSuccess(deleted: Boolean) {
                                deleteFlag = deleted
                                onResult(deleted)
                            }

                            override fun onFailure(throwable: Throwable?) {
                                deleteError = throwable?.message
                                onResult(false)
                            }
                        })
                    } else {
                        deleteError = videoError
                        videoError = null
                        onResult(false)
                    }
                }
            }
        } && downloadCatalog != null
    }

    override var isDownloadDeleted: Boolean
        get() {
            return super.isDownloadDeleted
        }
        set(deleted) {
            // Only true clears the status. Because the new value is null, the downloadStatus
            // setter's check does not fire and the offline copy is kept.
            if (deleted) {
                downloadStatus = null
            }
            super.isDownloadDeleted = deleted
        }

    /**
     * Save the video to the local storage of a mobile device.
     *
     * @param activity The player view.
     * @return Save result.
     */
    override fun saveCacheVideoDataOnLocalStorage(activity: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean {
        // Works only when the player settings report the production environment; elsewhere it
        // returns false and onResult is never called.
        return if (!AppConfig.playerSettings.isProdEnv) {
            false
        } else findVideoParamsAndStreamData(activity) { _ ->
            activity?.fetchCacheVideoData(CacheVideoData.builder.set(video = currentVideo()).build()) {
                onResult(true)
            }
        }
    }

    /**
     * count the time left to the end of video expired.
     *
     * @param videoFeatureView   The player view.
     */
    override fun timeLeftToDownloadExpireMilliseconds(videoFeatureView: PlaylistPlayer?): Long {
        // Starts from the base class value and caps it by the remaining licence time when the
        // current video has a non-zero expiry date.
        var timeLeftToDownloadExpireMilliseconds = super.timeLeftToDownloadExpireMilliseconds(videoFeatureView)
        if (currentVideo()?.licenseExpiryDate != null && (currentVideo()?.licenseExpiryDate != null && currentVideo()?.licenseExpiryDate!!.time != 0L)) {
            // Remaining licence time is expiry minus now, clamped to zero once expired.
            var playbackTimeStillAvailable = currentVideo()?.licenseExpiryDate?.time?.minus(Date().time) ?: 0
            if (playbackTimeStillAvailable < 0L) {
                playbackTimeStillAvailable = 0
            }
            // A negative base value, or one at or above the remaining licence time, is replaced by
            // that time. For example, base 5 h with 2 h of licence left gives 2 h; base -1 gives 2
            // h; an expired licence gives 0.
            if (timeLeftToDownloadExpireMilliseconds < 0 || timeLeftToDownloadExpireMilliseconds >= playbackTimeStillAvailable) {
                timeLeftToDownloadExpireMilliseconds = playbackTimeStillAvailable
            }
        }
        return timeLeftToDownloadExpireMilliseconds
    }

    /**
     * A null status changes nothing, so the calls that pass null leave the stored status and
     * message as they were.
     */
    fun status(activity: RalbeVanView?, status: DownloadStatus?) {
        status ?: return
        downloadStatus = status
        // Falls back to the application context when the view or its context is missing.
        val context: Context = activity?.context2 ?: AppConfig.app.context
        // The status carries a string resource id, which is resolved here into statusMessage.
        statusMessage = context.getString(status.statusMessage)
    }

    /**
     * Returns null when there is no ad config id, which makes callers use the request variants
     * without a config.
     */
    fun buildRequestConfig(): HttpRequestConfig? {
        fun addAdConfigId(videoAdConfig: String): HttpRequestConfig {
            fun encodeQueryParameter(value: String): String {
                // URL-encodes the id as UTF-8, for example "a b" becomes "a+b"; if the charset
                // name were rejected, the raw value is used.
                return try {
                    URLEncoder.encode(value, StandardCharsets.UTF_8.name())
                } catch (ignored: IllegalCharsetNameException) {
                    value
                }
            }

            return HttpRequestConfig.Builder().addQueryParameter("ad_config_id", encodeQueryParameter(videoAdConfig)).build()
        }
        val adConfigId = adConfigId
        return when {
            !adConfigId.isNullOrEmpty() -> addAdConfigId(adConfigId)
            else -> null
        }
    }

    fun isSameAdConfig(requestConfig: HttpRequestConfig?): Boolean {
        // Two nulls count as equal, so a missing config matches a controller that has no ad config
        // id.
        return requestConfig?.adConfigId == adConfigId
    }

    /**
     * Retrieve the size of the video.
     *
     * @param activity The player view.
     */
    override fun getVideoSize(activity: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean {
        // Both are cleared so the callback's result alone decides what size information is shown.
        videoSize = null
        estimatedSize = null
        return findVideoStreamData(activity) { success ->
            val video = currentVideo()
            if (success && video != null) {
                downloadCatalog?.estimateSize(video) { size ->
                    when {
                        size >= 0 -> videoSize = size
                        else -> estimatedSize = "Data unavailable"
                    }
                    // Succeeds only for a non-negative estimate.
                    onResult(size >= 0)
                }
            } else {
                // The lookup error becomes the size text and is consumed.
                estimatedSize = videoError
                videoError = null
                onResult(false)
            }
        } && downloadCatalog != null
    }

    /**
     * Retrieve the download status and the size of the video.
     *
     * @param activity The player view.
     */
    override fun getVideoDownloadStatus(activity: PlaylistPlayer?, onResult: (Boolean) -> Unit): Boolean {
        status(activity, null)
        return findVideoStreamData(activity) { success ->
            val video = currentVideo()
            if (success && video != null) {
                downloadCatalog?.getVideoDownloadStatus(video, object : OfflineCallback<DownloadStatus> {
                    override fun onSuccess(result: DownloadStatus) {
                        // The status is stored first; onResult then reflects only whether the size
                        // estimate was available, not the status itself.
                        status(activity, result)
                        downloadCatalog?.estimateSize(video) { size ->
                            when {
                                size >= 0 -> videoSize = size
                                else -> estimatedSize = "Data unavailable"
                            }
                            onResult(size >= 0)
                        }
                    }

                    override fun onFailure(throwable: Throwable?) {
                        // A failure message here makes getErrorStatus report DEFAULT.
                        errorMessage = throwable?.message
                        onResult(false)
                    }
                })
            } else {
                errorMessage = videoError
                videoError = null
                onResult(false)
            }
        } && downloadCatalog != null
    }

    override fun findOfflineVideoStreamData(activity: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean {
        // Without an id, the parameters are loaded first and the lookup retried. It recurses only
        // once an id exists, so it cannot loop; a still-missing id reports false.
        if (videoId.isEmpty()) {
            return findOfflineVideoParamsData(activity) {
                if (videoId.isNotEmpty()) {
                    findOfflineVideoStreamData(activity, onResult)
                } else {
                    onResult(false)
                }
            }
        }
        // A cached offline copy is reused without asking the catalog again.
        if (offlineVideo != null) {
            onResult(true)
            return true
        }
        offlineVideo = null
        // Clears the previous offline error so a stale message is not reported after this lookup.
        statusText = null
        val emitter = eventEmitter ?: EventEmitterImpl()
        eventEmitter = emitter
        // The catalog is created only on first need, using the shared emitter; if creation fails,
        // nothing is requested and onResult is never called.
        downloadCatalog = downloadCatalog ?: createDownloadCatalog(emitter, videoRepo = null)
        downloadCatalog?.run {
            findOfflineVideoById(videoId, object : OfflineCallback<Video> {
                override fun onSuccess(video: Video?) {
                    offlineVideo = video
                    // A successful lookup that finds no video reports false and leaves
                    // offlineVideo null.
                    onResult(video != null)
                }

                override fun onFailure(throwable: Throwable) {
                    statusText = throwable.message
                    onResult(false)
                }
            })
        }
        // Reports whether the lookup could be sent, not whether it found the video.
        return downloadCatalog != null
    }

    /**
     * Every error is logged. Only these four exact strings count as retryable; any other text,
     * even a small variation, is final.
     */
    fun isErrorRetryable(error: String): Boolean {
        Log.e("Player Error", error)
        return error == "Current video is null" || error == "Ad config not found" || error == "VIDEO_URLS_RETRIEVE_FAILURE" || error == "onLoadError: sourceId: -1"
    }

    /**
     * get the video's stream data.
     *
     * @param activity The player view.
     */
    override fun findOnlineVideoStreamData(activity: RalbeVanView?, onResult: (Boolean) -> Unit, onErrorToIgnore: () -> Unit): Boolean {
        // Same id-first pattern as the offline lookup: load parameters, then retry only once an id
        // is present.
        if (videoId.isEmpty()) {
            return findOnlineVideoParamsData(activity) {
                if (videoId.isNotEmpty()) {
                    findOnlineVideoStreamData(activity, onResult, onErrorToIgnore)
                } else {
                    onResult(false)
                }
            }
        }
        // The cached online video short-circuits further lookups until something clears it.
        if (onlineVideo != null) {
            onResult(true)
            return true
        }
        onlineVideo = null
        // Clears the previous online error before this lookup.
        fallbackName = null
        val context: Context? = activity?.context2
        if (!URLUtil.isValidUrl(videoId)) {
            // A video id that names a bundled asset is played from the assets.
            val assetFile = context?.resources?.assets?.list("")?.firstOrNull { videoId.contains(it) }
            if (assetFile == null) {
                val listener = object : VideoListener() {
                    override fun onVideo(video: Video) {
                        onlineVideo = video
                        // Success is reported only after loadVideoDetails calls back, so the
                        // thumbnails and current media are set before the caller continues.
                        loadVideoDetails(activity) {
                            onResult(true)
                        }
                    }

                    override fun onError(error: String) {
                        // A retryable error calls onErrorToIgnore and then repeats the same
                        // request with this listener, so retries continue for as long as the error
                        // stays retryable.
                        if (isErrorRetryable(error)) {
                            onErrorToIgnore()
                            streamCatalog?.findVideo(activity, videoId, this)
                        } else {
                            // A final error is kept as the online lookup error, which videoError
                            // returns when there is no offline error.
                            fallbackName = error
                            onResult(false)
                        }
                    }
                }
                val requestConfig = buildRequestConfig()
                val emitter = eventEmitter ?: EventEmitterImpl()
                eventEmitter = emitter
                // The catalog is created on first need with the shared emitter; if none exists,
                // the lookup is not sent and false is returned.
                streamCatalog = streamCatalog ?: createStreamCatalog(emitter, videoRepo = null)
                when (requestConfig != null) {
                    true -> streamCatalog?.findVideoWithConfig(activity, videoId, requestConfig, listener)
                    else -> streamCatalog?.findVideo(activity, videoId, listener)
                }
                return streamCatalog != null
            }
        }
        // Valid URLs and ids that match a bundled asset skip the catalog. The delivery type comes
        // from the file extension, for example "m3u8" gives HLS and an unknown extension gives
        // UNKNOWN.
        val deliveryType = when (getFileExtension(context)) {
            "mp4" -> DeliveryType.MP4
            "mpd" -> DeliveryType.DASH
            "m3u8" -> DeliveryType.HLS
            else -> DeliveryType.UNKNOWN
        }
        // The video is built straight from the id without any network lookup.
        onlineVideo = Video.createVideo(videoId, deliveryType)
        onResult(true)
        return true
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so the first access builds the one factory
         * instance even under concurrent calls.
         */
        private val factoryLazy = lazy {
            object : ControllerFactory {
                override fun createController(videoData: VideoData): DownloadVideoController {
                    return DownloadVideoController(videoData)
                }
            }
        }
        val factory: ControllerFactory
            get() = factoryLazy.value
    }

    /**
     * -1 when no video has been found.
     */
    override fun getVideoDuration(): Int {
        return currentVideo()?.duration ?: -1
    }

    override fun getImageUri(): URI? {
        return currentVideo()?.stillImageUri
    }

    /**
     * Paid means owned or rented; false when there is no current video.
     */
    override fun isPaidItem(): Boolean {
        return currentVideo()?.isOwned == true || currentVideo()?.isRented == true
    }

    override fun getDownloadProgress(): Double {
        // -1.0 is the marker for "no progress" that isDownloadInProgress checks; it is used for a
        // deleted download or when no status is stored.
        return if (isDownloadDeleted || downloadStatus == null) -1.0 else downloadStatus!!.progress
    }

    override fun getDownloadStatusMessage(): String {
        return statusMessage ?: ""
    }

    override fun isDrmFree(): Boolean {
        return currentVideo()?.isClearContent == true
    }

    override fun getDownloadStatus(): OfflineVideo.DownloadStatus2 {
        // The video data flags take precedence: needing a licence means PENDING, then being
        // deleted means DELETING, and only then is the stored code mapped.
        return if (videoData?.needsLicense() == true) {
            OfflineVideo.DownloadStatus2.PENDING
        } else if (videoData?.isDeleted == true) {
            OfflineVideo.DownloadStatus2.DELETING
        } else {
            when (downloadStatus?.code) {
                // Code 0 reads as PENDING once a licence timestamp exists, for example after a
                // successful download request, and otherwise as NOT_QUEUED.
                0 -> if (licenseTimestamp != null) OfflineVideo.DownloadStatus2.PENDING else OfflineVideo.DownloadStatus2.NOT_QUEUED
                1 -> OfflineVideo.DownloadStatus2.PENDING
                -1 -> OfflineVideo.DownloadStatus2.QUEUEING
                2 -> OfflineVideo.DownloadStatus2.DOWNLOADING
                8 -> OfflineVideo.DownloadStatus2.COMPLETE
                -4 -> OfflineVideo.DownloadStatus2.PAUSED
                -3 -> OfflineVideo.DownloadStatus2.DELETING
                else -> if (isDownloadError) OfflineVideo.DownloadStatus2.ERROR else if (downloadStatus != null && licenseTimestamp != null) OfflineVideo.DownloadStatus2.PENDING else OfflineVideo.DownloadStatus2.UNKNOWN
            }
        }
    }

    override fun getErrorStatus(): OfflineVideo.ErrorStatus {
        // Any recorded error message wins over the status code.
        if (!errorMessage.isNullOrEmpty()) {
            return OfflineVideo.ErrorStatus.DEFAULT
        }

        // Only the listed codes count as errors: 1006 maps to INSUFFICIENT_SPACE and the others to
        // DEFAULT. Any other code, for example 1003, or no status at all, gives NONE.
        return when (downloadStatus?.code) {
            1006 -> OfflineVideo.ErrorStatus.INSUFFICIENT_SPACE
            1000, 1001, 1002, 1004, 1005, 1007, 1008, 1009 -> OfflineVideo.ErrorStatus.DEFAULT
            else -> OfflineVideo.ErrorStatus.NONE
        }
    }
}
