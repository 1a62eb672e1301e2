/*
 * Wraps one VideoData as a downloadable, playable item and keeps local copies of its DRM info,
 * stream URL, file extension, seek time and ad data. updateVideoParams refreshes those copies
 * whenever new data arrives, and the status flags read and write through to the VideoData, falling
 * back to private booleans while it is null. The lookup methods chain asynchronous RalbeVanView
 * calls through callbacks: they try offline data first, fall back to online data, and then fetch
 * stream data. Download expiry is computed from the licence timestamp plus the configured maximum
 * period. A nested builder, shared through the companion object, picks the concrete subclass from
 * the configured player type.
 */
package app.offlinevideo

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.webkit.MimeTypeMap
import analytics.Tracker
import app.catalog.ImageProperties
import app.media2.AdTargetingParameter
import app.media2.AssetContainer
import app.media2.BrightcoveAccountData
import app.media2.PlaylistItemData
import app.media2.PreviewThumbnailDataSourceCollection
import app.media2.VideoData
import app.media2.VideoInfoDrm
import app.player2.PlaylistPlayer
import app.player2.RalbeVanView
import app.track.AppConfig
import app.track.PlayerSettings
import video.events.DownloadErrorEventBuilder
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The data may be null, and then the flags below are kept in private fields instead of on the
 * VideoData.
 */
abstract class AbstractVideoParams(videoData: VideoData?) : OfflineVideo {
    override var videoData: VideoData? = videoData
    /**
     * These three back isFocused, isSelectable and isSelected only while videoData is null; once
     * data is present they are neither read nor written.
     */
    private var focused: Boolean = false
    private var selectable: Boolean = false
    private var selected: Boolean = false
    var adTargetingParameters: List<AdTargetingParameter?>? = null
        private set
    private var fallbackUrl: String = ""
    /**
     * Copied from videoData.videoDRM; its type decides hasDrm, and so whether videoUrl reads and
     * writes the DRM URL or fallbackUrl.
     */
    private var videoDrm: VideoInfoDrm? = null
    /**
     * Cache for getFileExtension; updateVideoParams overwrites it, so a cached value lasts only
     * until the next data update.
     */
    private var fileExtension: String? = null
    var seekTime: Long = 0L
    var customCastImage: ImageProperties? = null
        private set
    private var offlinePlayable: Boolean = false
    /**
     * Held only here, not on the VideoData, and updateVideoParams leaves it unchanged;
     * renewLicense sets it before the online lookup and clears it in the callback.
     */
    private var waitingToRenewLicense: Boolean = false
    /**
     * Assigning null or "" leaves customDataSet false, while "abc" makes it true; the setter
     * recomputes the flag on every assignment.
     */
    var customData: String? = null
        get() {
            return field
        }
        set(value) {
            customDataSet = !(value.isNullOrEmpty())
            field = value
        }
    var customDataSet: Boolean = false

    // Request properties for a Widevine license, empty when there is no Widevine DRM
    val widevineCustomData: Array<String?>
        get() {
            // Both checks fall through to the catch and yield an empty array; the scheme match is
            // exact, so "Widevine" also yields empty, and a missing content key still gives the
            // pair with "" as its value.
            return try {
                if (!this.hasDrm) throw Exception("DRM scheme not found")
                if (drmScheme != "widevine") throw Exception("DRM scheme not recognized")
                arrayOf<String?>(
                    "customdata",
                    videoDrm?.contentKey ?: ""
                )
            } catch (e: Exception) {
                emptyArray<String?>()
            }
        }

    var downloadErrorEventBuilder: DownloadErrorEventBuilder = DownloadErrorEventBuilder()

    /**
     * Runs the same update path that later data refreshes use, so a freshly built object already
     * mirrors the constructor's data.
     */
    init {
        updateVideoParams(this.videoData)
    }

    /**
     * Without videoData this always reads false and the setter is ignored, so errors are recorded
     * only on the data object.
     */
    override var isDownloadError: Boolean
        get() {
            if (videoData == null) return false

            return videoData!!.isError

        }
        set(value) {
            if (videoData == null) return
            videoData!!.isError = value
        }

    /**
     * Selectable is stored as the data's download-requested flag, so the same UI state and
     * download request share one value.
     */
    override var isSelectable: Boolean
        get() {
            if (videoData == null) return selectable

            return videoData!!.isDownloadRequested
        }
        set(value) {
            if (videoData == null) {
                selectable = value
                return
            }
            videoData!!.isDownloadRequested = value
        }


    /**
     * Selected is stored as the data's download-completed flag.
     */
    override var isSelected: Boolean
        get() {
            if (videoData == null) return selected

            return videoData!!.isDownloadCompleted
        }
        set(value) {
            if (videoData == null) {
                selected = value
                return
            }
            videoData!!.isDownloadCompleted = value
        }

    /**
     * Focused is stored as the data's playback-started flag.
     */
    override var isFocused: Boolean
        get() {
            if (videoData == null) return focused

            return videoData!!.isPlaybackStarted
        }
        set(value) {
            if (videoData == null) {
                focused = value
                return
            }
            videoData!!.isPlaybackStarted = value
        }

    override var isDownloadDeleted: Boolean
        get() {
            if (videoData == null) return false

            return videoData!!.isDeleted

        }
        set(value) {
            // Deleting clears the licence timestamp, so maxDownloadPeriod returns null,
            // timeLeftToDownloadExpireMilliseconds returns -1 and isDownloadExpired reports true;
            // setting false leaves the timestamp as it is.
            if (value) {
                setLicenseTimestamp(null)
                if (videoData != null) {
                    videoData!!.licenseTimestamp = null
                }
            }
            if (videoData == null) return
            videoData!!.isDeleted = value
        }

    override var isWaitingToDownload: Boolean
        get() {
            if (videoData == null) return false
            else return videoData!!.isWaitingToDownload
        }
        set(value) {
            if (videoData == null) return
            videoData!!.isWaitingToDownload = value
        }

    /**
     * Unlike the other flags this one never touches videoData.
     */
    override var isWaitingToRenewLicense: Boolean
        get() = waitingToRenewLicense
        set(value) {
            waitingToRenewLicense = value
        }

    override val isUserPaused: Boolean
        get() {
            return if (videoData == null) false else videoData!!.isUserPaused
        }

    override val previewThumbnailDataSourceCollection: PreviewThumbnailDataSourceCollection?
        get() {
            return if (videoData == null) null else videoData!!.previewThumbnailDataSourceCollection
        }

    /**
     * With DRM the getter prefers the DRM URL and falls back to fallbackUrl only when that URL is
     * null; the setter then writes just the DRM URL and leaves fallbackUrl at its earlier value.
     */
    var videoUrl: String
        get() {
            if (this.hasDrm) {
                val drmUrl: String? = videoDrm?.url
                if (drmUrl != null) return drmUrl
            }
            return fallbackUrl
        }
        set(value) {
            if (this.hasDrm) {
                videoDrm?.url = value
                return
            }
            fallbackUrl = value
        }

    /**
     * A DRM object whose type is null or empty counts as no DRM.
     */
    val hasDrm: Boolean
        get() {
            return !(if (videoDrm == null) null else videoDrm!!.type)
                .isNullOrEmpty()
        }

    val drmScheme: String
        get() {
            return videoDrm?.type ?: ""
        }

    val drmLicenseUrl: String
        get() {
            return videoDrm?.drmServerUrl ?: ""
        }

    /**
     * Resolves once and reuses the result; resolveFileExtension returns "" rather than null when
     * it cannot resolve, so an unresolved extension is also cached as "".
     */
    fun getFileExtension(context: Context?): String? {
        if (fileExtension == null) {
            fileExtension = resolveFileExtension(context, Uri.parse(videoUrl))
        }
        return fileExtension
    }

    /**
     * Order matters: videoData and videoDrm are assigned first, so hasDrm and the flag setters
     * below already see the new data.
     */
    final override fun updateVideoParams(newVideoData: VideoData?) {
        videoData = newVideoData
        videoDrm = if (newVideoData == null) null else newVideoData.videoDRM
        // Stored as null when the data has no extension, so getFileExtension resolves it from the URL.
        fileExtension = newVideoData?.videoExtension?.takeIf { it.isNotEmpty() }
        seekTime = if (newVideoData == null) 0L else newVideoData.seekTime
        // A missing ad config id becomes "", so customDataSet ends up false rather than true.
        customData = newVideoData?.adConfigId ?: ""
        adTargetingParameters =
            if (newVideoData == null) null else newVideoData.adTargetingParametersList
        // With DRM the stream URL is not copied; videoUrl then reads the URL held on the new DRM
        // object.
        if (!this.hasDrm) {
            videoUrl = newVideoData?.videoStreamURL ?: ""
        }
        customCastImage = if (newVideoData == null) null else newVideoData.customCastImage
        offlinePlayable = if (newVideoData == null) false else newVideoData.isDownloadableItem
        setLicenseTimestamp(if (newVideoData == null) null else newVideoData.licenseTimestamp)
        // With new data present these setters write the data's own values back onto it; with null
        // data they reset the private fallback flags to false.
        isWaitingToDownload = if (newVideoData == null) false else newVideoData.isWaitingToDownload
        isFocused = if (newVideoData == null) false else newVideoData.isPlaybackStarted
        isSelectable = if (newVideoData == null) false else newVideoData.isDownloadRequested
        isSelected = if (newVideoData == null) false else newVideoData.isDownloadCompleted
        isDownloadError = if (newVideoData == null) false else newVideoData.isError
        setPreviewThumbnailDataSourceCollection(if (newVideoData == null) null else newVideoData.previewThumbnailDataSourceCollection)
    }

    /**
     * Offline lookup first: if that call returns false at once, online is tried at once; otherwise
     * its callback either reports success or starts the online lookup.
     */
    override fun findVideoParamsData(
        ralbeVanView: RalbeVanView?,
        onResult: (Boolean) -> (Unit)
    ): Boolean {
        return findOfflineVideoParamsData(ralbeVanView) { result ->
            if (result)
                    onResult(result)
            else
                findOnlineVideoParamsData(ralbeVanView, onResult)
        } || findOnlineVideoParamsData(ralbeVanView, onResult)
    }

    override fun findVideoStreamData(
        ralbeVanView: RalbeVanView?,
        onResult: (Boolean) -> (Unit)
    ): Boolean {
        return findVideoStreamData(ralbeVanView, onResult, {})
    }

    /**
     * Same offline-then-online chain as findVideoParamsData, with onErrorToIgnore passed only to
     * the online stream lookup.
     */
    override fun findVideoStreamData(
        ralbeVanView: RalbeVanView?,
        onResult: (Boolean) -> (Unit),
        onErrorToIgnore: () -> (Unit)
    ): Boolean {
        return findOfflineVideoStreamData(ralbeVanView) { result ->
            if (result)
                    onResult(result)
            else
                findOnlineVideoStreamData(ralbeVanView, onResult, onErrorToIgnore)
        } || findOnlineVideoStreamData(ralbeVanView, onResult, onErrorToIgnore)
    }

    /**
     * Offline only: stream data is fetched only after the params lookup succeeds, and a failed
     * params lookup reports false without a stream lookup.
     */
    override fun findOfflineVideoParamsAndStreamData(
        ralbeVanView: RalbeVanView?,
        onResult: (Boolean) -> (Unit)
    ): Boolean {
        return findOfflineVideoParamsData(ralbeVanView) { result ->
            if (result)
                findOfflineVideoStreamData(ralbeVanView, onResult)
            else
                onResult(false)
        }
    }

    /**
     * Returns false at once for a null view; otherwise returns what fetchVideoDataFromApi returns,
     * and the callback adopts the new data only when hasValidIds() is true.
     */
    open override fun findOfflineVideoParamsData(
        ralbeVanView: RalbeVanView?,
        onResult: (Boolean) -> (Unit)
    ): Boolean {
        return (ralbeVanView != null &&
                ralbeVanView.fetchVideoDataFromApi(videoData, object : (VideoData?) -> (Unit) {
                    override fun invoke(newVideoData: VideoData?) {
                        val result: Boolean = newVideoData?.hasValidIds() ?: false
                        if (result) updateVideoParams(newVideoData)
                        onResult(result)
                    }


                }))
    }

    /**
     * Like findOfflineVideoParamsAndStreamData but online, with a no-op error callback for the
     * stream step.
     */
    override fun findOnlineVideoParamsAndStreamData(
        ralbeVanView: RalbeVanView?,
        onResult: (Boolean) -> (Unit)
    ): Boolean {
        return findOnlineVideoParamsData(ralbeVanView) { result ->
            if (result)
                findOnlineVideoStreamData(ralbeVanView, onResult, {})
            else
                onResult(false)
        }
    }

    /**
     * Loads the media source and adopts the returned data only when its ids are valid, as in the
     * offline variant.
     */
    open override fun findOnlineVideoParamsData(
        ralbeVanView: RalbeVanView?,
        onResult: (Boolean) -> (Unit)
    ): Boolean {
        return (ralbeVanView != null &&
                ralbeVanView.loadMediaSource(videoData, object : (VideoData?) -> (Unit) {
                    override fun invoke(newVideoData: VideoData?) {
                        val result: Boolean = newVideoData?.hasValidIds() ?: false
                        val newAccount: BrightcoveAccountData? =
                                if (newVideoData == null) null else newVideoData.accountData
                        // Computed before updateVideoParams replaces videoData, because afterwards
                        // the comparison would be against the new account; a null new account
                        // never counts as a change.
                        val accountChanged: Boolean =
                                if (newAccount == null) false else (!newAccount.matches(if (videoData == null) null else videoData!!.accountData))
                        if (result) {
                            updateVideoParams(newVideoData)
                            // After an account switch the item is re-opened from the updated
                            // params through onItemClick.
                            if (accountChanged && newAccount != null) {
                                ralbeVanView.onItemClick(PlaylistItemData.fromVideoParams(this@AbstractVideoParams))
                            }
                        }
                        onResult(result)
                    }


                }))
    }

    /**
     * Runs the offline-then-online params lookup, then the offline-then-online stream lookup, and
     * reports false if params are not found.
     */
    override fun findVideoParamsAndStreamData(
        ralbeVanView: RalbeVanView?,
        onResult: (Boolean) -> (Unit)
    ): Boolean {
        return findVideoParamsData(ralbeVanView) { result ->
            if (result)
                findVideoStreamData(ralbeVanView, onResult)
            else
                onResult(false)
        }
    }

    /**
     * No licence timestamp gives -1, and a passed expiry is clamped to 0, so both count as
     * expired.
     */
    override fun isDownloadExpired(videoFeatureView: PlaylistPlayer?): Boolean {
        return timeLeftToDownloadExpireMilliseconds(videoFeatureView) <= 0L
    }

    /**
     * Same as videoData?.licenseTimestamp: null when there is no data or no timestamp.
     */
    val licenseTimestamp: Date?
        get() {
            return if ((if (videoData == null) null else videoData!!.licenseTimestamp) == null) null else videoData!!.licenseTimestamp
        }

    /**
     * Open so subclasses can supply the timestamp that renewLicense copies into the licence
     * timestamp.
     */
    open val renewLicenseTimestamp: Date?
        get() {
            return if ((if (videoData == null) null else videoData!!.renewLicenseTimestamp) == null) null else videoData!!.renewLicenseTimestamp
        }

    /**
     * The returned Boolean is whether the online lookup started; onResult is reached only through
     * requestVideoParams's callback, which forwards the lookup result and ignores its own.
     */
    override fun renewLicense(playlistPlayer: PlaylistPlayer?, onResult: (Boolean) -> (Unit)): Boolean {
        isWaitingToRenewLicense = true
        return findOnlineVideoParamsAndStreamData(playlistPlayer, object : (Boolean) -> (Unit) {
            override fun invoke(resultParameter: Boolean) {
                val result: Boolean = resultParameter
                isWaitingToRenewLicense = false
                // Copied whatever the lookup result, so a failed renewal still moves the licence
                // timestamp to renewLicenseTimestamp.
                setLicenseTimestamp(renewLicenseTimestamp)
                if (playlistPlayer != null) {
                    playlistPlayer.requestVideoParams(this@AbstractVideoParams, object : (Boolean) -> (Unit) {
                        override fun invoke(ignored: Boolean) {
                            onResult(result)
                        }


                    })
                }
            }


        })
    }

    /**
     * Free bytes on the data partition are block size times available blocks, for example 4096 ×
     * 1,000,000 = 4,096,000,000; the check is true when getVideoSize() is larger.
     */
    override val exceedsMemoryAvailable: Boolean
        get() {
            val statFs = StatFs(Environment.getDataDirectory().getPath())
            val available: Long = statFs.blockSizeLong * statFs.availableBlocksLong

            return getVideoSize() > available
        }

    /**
     * Returns -1 when there is no expiry date; otherwise the milliseconds until expiry, clamped to
     * 0 once the date has passed.
     */
    override fun timeLeftToDownloadExpireMilliseconds(videoFeatureView: PlaylistPlayer?): Long {
        val date: Date? = maxDownloadPeriod(videoFeatureView)
        return if (date != null) Math.max(
            date.time - Date().time,
            0L
        ) else -1L
    }

    /**
     * Counts calendar days between midnights, so 23:00 today to 01:00 tomorrow gives 1, while
     * expiry later today gives 0; -1 means no licence timestamp.
     */
    override fun timeLeftToDownloadExpireDays(videoFeatureView: PlaylistPlayer?): Long {
        val date: Date? = maxDownloadPeriod(videoFeatureView)
        if (date == null) return -1L

        // Whole calendar days, both days taken at midnight; null means today
        val startOfDay: (Long?) -> Calendar = { timeInMillis ->
            val calendar = Calendar.getInstance()
            if (timeInMillis != null) {
                calendar.timeInMillis = timeInMillis
            }
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar
        }
        val today: Calendar = startOfDay(null)
        val expiryDay: Calendar = startOfDay(date.time)
        return TimeUnit.MILLISECONDS.toDays(
            Math.max(
                expiryDay.timeInMillis - today.timeInMillis,
                0L
            )
        )
    }

    /**
     * maxPeriod is added to epoch milliseconds, so it is read as milliseconds; a timestamp T with
     * maxPeriod 86,400,000 gives T plus one day.
     */
    override fun maxDownloadPeriod(videoFeatureView: PlaylistPlayer?): Date? {
        // The download stays playable for the download rules' period after its licence timestamp.
        return licenseTimestamp?.let { Date(it.time + AppConfig.downloadSettings.maxPeriod) }
    }

    /**
     * Clearing the error flag stops trackRollbarErrors from reporting a paused download; the
     * method returns true whatever pauseVideoDownload does.
     */
    override fun pauseVideoDownloadByUser(playlistPlayer: PlaylistPlayer?, onResult: (Boolean) -> (Unit)): Boolean {
        if (videoData != null) {
            videoData!!.isUserPaused = true
        }
        isDownloadError = false
        pauseVideoDownload(playlistPlayer, onResult)
        return true
    }

    /**
     * A retry happens only when the download is not finished, running or pending; a partly done
     * download is resumed, anything else starts over, and every other case returns false.
     */
    override fun retryVideoDownload(playlistPlayer: PlaylistPlayer?, onResult: (Boolean) -> (Unit)): Boolean {
        return if (!(isDownloadFinished() || isDownloading() || isDownloadPending()))
            (if (isDownloadInProgress()) resumeVideoDownload(playlistPlayer, onResult) else downloadVideo(
                playlistPlayer,
                onResult
            ))
        else
            false
    }

    /**
     * Returns false for a null view; otherwise returns what saveVideoData returns.
     */
    override fun saveVideoParamsDataOnLocalStorage(
        ralbeVanView: RalbeVanView?,
        onResult: (Boolean) -> (Unit)
    ): Boolean {
        return (ralbeVanView != null &&
                ralbeVanView.saveVideoData(videoData, object : (Long?) -> (Unit) {
                    override fun invoke(contentId: Long?) {
                        // Success needs the saved id to equal this data's id; a null id or null
                        // videoData gives false.
                        val result: Boolean =
                                contentId != null && contentId == if (videoData == null) null else videoData!!.id
                        onResult(result)
                    }


                }))
    }

    /**
     * The licence timestamp lives only on videoData, so this does nothing while videoData is null.
     */
    fun setLicenseTimestamp(licenseTimestamp: Date?) {
        if (videoData != null) {
            videoData!!.licenseTimestamp = licenseTimestamp
        }
    }

    /**
     * Starts from "", so a null context or URI also yields the empty string.
     */
    private fun resolveFileExtension(context: Context?, videoUri: Uri?): String? {
        var fileExtension: String? = ""
        if (context != null && videoUri != null) {
            fileExtension =
                    if (videoUri.getScheme() == "content")
                        MimeTypeMap.getSingleton().getExtensionFromMimeType(
                            context.getContentResolver().getType(videoUri)
                        )
                    else
                        MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(videoUri.getPath())).toString())
            // Unknown MIME types or paths without an extension come back null and are normalised
            // to "".
            if (fileExtension == null)
                fileExtension = ""
        }
        return fileExtension
    }

    override fun trackRollbarErrors(analytics: Tracker) {
        // The builder is made with the params, so each failed download is reported with the
        // video's ids, stream URL and memory state.
        if (isDownloadError) {
            // A download error with no data to describe reports nothing.
            if (videoData == null) return

            // exceedsMemoryAvailable is read here, so the event records free storage at reporting
            // time, not at the time of the failure.
            val downloadErrorEvent = downloadErrorEventBuilder.withContentId(
                videoData!!.videoId.toString()
            ).withAssetName(videoData!!.assetId.toString()).withPlayerUrl(
                videoData!!.videoStreamURL
            ).withExceedsMemoryAvailable(exceedsMemoryAvailable).build(null)

            analytics.dispatch(downloadErrorEvent)
        }
    }

    /**
     * Open; updateVideoParams calls it, so an override also runs during construction. Without
     * videoData the value is dropped.
     */
    open fun setPreviewThumbnailDataSourceCollection(previewThumbnailDataSourceCollection: PreviewThumbnailDataSourceCollection?) {
        if (videoData != null) {
            videoData!!.previewThumbnailDataSourceCollection = previewThumbnailDataSourceCollection
        }
    }

    /**
     * Holds one pending VideoData, set by create, withVideoData or withVideoParams; build turns it
     * into the concrete params class.
     */
    class VideoParamsBuilder(
        brightcoveFactory: DownloadVideoController.ControllerFactory,
        exoplayerFactory: OfflineVideoStub.OfflineVideoFactory,
        videoDataBuilder: VideoData.Builder
    ) {
        private val brightcoveFactory: DownloadVideoController.ControllerFactory
        private val exoplayerFactory: OfflineVideoStub.OfflineVideoFactory
        private val videoDataBuilder: VideoData.Builder
        /**
         * Kept between calls, so the shared companion instance builds whatever data was set last
         * until it is replaced.
         */
        private var videoData: VideoData? = null

        init {
            this.brightcoveFactory = brightcoveFactory
            this.exoplayerFactory = exoplayerFactory
            this.videoDataBuilder = videoDataBuilder
        }

        fun create(
            assetName: String? = null,
            assetId: String? = null,
            videoId: String? = null,
            playlistId: String? = null,
            videoStreamURL: String? = null,
            videoDRM: VideoInfoDrm? = null,
            accountData: BrightcoveAccountData? = null,
            adConfigId: String? = null,
            adTargetingParametersList: List<AdTargetingParameter?>? = null,
            videoExtension: String? = null,
            seekTime: Long = 0,
            customCastImageUrl: String? = null,
            isDownloadableItem: Boolean = false,
            licenseTimestamp: Date? = null,
            renewLicenseTimestamp: Date? = null,
            imagesTimestamp: Date? = null,
            portraitImageUrl: String? = null,
            landscapeImageUrl: String? = null,
            assetContainerList: List<AssetContainer?>? = null,
            previewThumbnailDataSourceCollection: PreviewThumbnailDataSourceCollection? = null
        ): VideoParamsBuilder {
            // Null entries are removed from both lists before they reach the VideoData builder,
            // and the asset list is passed on as a mutable list.
            return withVideoData(
                this.videoDataBuilder.withUrls(
                    assetName,
                    assetId,
                    videoId,
                    playlistId,
                    videoStreamURL,
                    videoDRM,
                    accountData,
                    adConfigId,
                    adTargetingParametersList?.filterNotNull(),
                    videoExtension,
                    seekTime,
                    customCastImageUrl,
                    isDownloadableItem,
                    licenseTimestamp,
                    renewLicenseTimestamp,
                    imagesTimestamp,
                    portraitImageUrl,
                    landscapeImageUrl,
                    assetContainerList?.filterNotNull()?.toMutableList(),
                    previewThumbnailDataSourceCollection
                ).build()
            )
        }

        fun withVideoData(videoData: VideoData?): VideoParamsBuilder {
            this.videoData = videoData
            return this
        }

        fun withVideoParams(videoParams: OfflineVideo?): VideoParamsBuilder {
            return withVideoData(if (videoParams == null) null else videoParams.videoData)
        }

        /**
         * Returns null until some data has been set.
         */
        fun build(): AbstractVideoParams? {
            val currentVideoData: VideoData = videoData ?: return null

            // As an expression over the enum, this when must cover every PlayerType constant; each
            // branch hands the data to that player's factory.
            return when (AppConfig.playerSettings.playerType) {
                PlayerSettings.PlayerType.EXOPLAYER -> this.exoplayerFactory.createVideo(currentVideoData)
                PlayerSettings.PlayerType.BRIGHTCOVE -> this.brightcoveFactory.createController(currentVideoData)
            }
        }

    }

    /**
     * lazy defers creating the factories until the first getBuilder call, after which every caller
     * gets the same builder instance.
     */
    companion object {
        private val builderProvider: Lazy<VideoParamsBuilder> = lazy(
            { VideoParamsBuilder(DownloadVideoController.factory, OfflineVideoStub.getFactory(), VideoData.builder()) }
        )
        fun getBuilder(): VideoParamsBuilder {
            return builderProvider.value
        }

    }


}
