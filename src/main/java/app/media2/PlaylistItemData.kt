package app.media2

import analytics.Tracker
import app.offlinevideo.AbstractVideoParams
import app.offlinevideo.OfflineVideo
import app.player2.PlaylistPlayer
import app.player2.RalbeVanView
import java.net.URI
import java.util.Date

/**
 * Playlist entry that forwards every OfflineVideo call to lazily built params. When they cannot be
 * built, queries fall back to false, -1, an empty string, UNKNOWN or NONE, and actions return
 * false.
 */
abstract class PlaylistItemData : OfflineVideo {
    abstract fun createPlayVideoParams(seekTime: Long): AbstractVideoParams?

    // Created lazily on first access.
    @Transient
    internal var videoParams: OfflineVideo? = null
        get() {
            // A null result is not cached, so every access retries createPlayVideoParams until one
            // succeeds.
            if (field == null) {
                // Params are always built with a seek time of 0; callers that need a start
                // position use createPlayVideoParams directly.
                field = createPlayVideoParams(0)
            }
            return field
        }
    abstract fun getPlaylistItemId(): String

    override fun getImageUri(): URI? {
        return videoParams?.getImageUri()
    }

    override fun getName(): String {
        // A missing name, from either missing params or the delegate, becomes an empty string.
        val videoParams = videoParams ?: return ""
        return videoParams.getName() ?: ""
    }

    override fun getVideoData(): VideoData? {
        return videoParams?.getVideoData()
    }

    override fun buyVideo(
        videoFeatureView: RalbeVanView?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        // The view is notified once before delegating and again in the wrapped callback before
        // onResult. If no params can be built, false is returned and onResult is never called.
        return videoParams?.buyVideo(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    fun createPlayVideoParamsFromVideoData(seekTime: Long): AbstractVideoParams? {
        // Seek time is applied only when the builder returns params; a null build yields null.
        return AbstractVideoParams.builder().withOfflineVideo(this).build()?.also {
            it.seekTime = seekTime
        }
    }

    open fun deleteVideo(
        videoFeatureView: PlaylistPlayer?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        // Deletes without ignoring states.
        return deleteVideo(videoFeatureView, false, onResult)
    }

    override fun deleteVideo(
        videoFeatureView: PlaylistPlayer?,
        ignoreStates: Boolean,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.deleteVideo(videoFeatureView, ignoreStates, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun downloadVideo(
        videoFeatureView: PlaylistPlayer?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.downloadVideo(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun findOfflineVideoParamsAndStreamData(
        videoFeatureView: RalbeVanView?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.findOfflineVideoParamsAndStreamData(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun findOfflineVideoParamsData(
        videoFeatureView: RalbeVanView?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.findOfflineVideoParamsData(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun findOfflineVideoStreamData(
        videoFeatureView: RalbeVanView?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.findOfflineVideoStreamData(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun findOnlineVideoParamsAndStreamData(
        videoFeatureView: RalbeVanView?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.findOnlineVideoParamsAndStreamData(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun findOnlineVideoParamsData(
        videoFeatureView: RalbeVanView?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.findOnlineVideoParamsData(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun findOnlineVideoStreamData(
        videoFeatureView: RalbeVanView?,
        onResult: Function1<Boolean, Unit>,
        onErrorToIgnore: Function0<Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        // onErrorToIgnore is passed through unwrapped, so the error path does not trigger the
        // second onItemClick.
        return videoParams?.findOnlineVideoStreamData(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }, onErrorToIgnore) ?: false
    }

    override fun findVideoParamsAndStreamData(
        videoFeatureView: RalbeVanView?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.findVideoParamsAndStreamData(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun findVideoParamsData(
        videoFeatureView: RalbeVanView?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.findVideoParamsData(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun findVideoStreamData(
        videoFeatureView: RalbeVanView?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.findVideoStreamData(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun getVideoDuration(): Int {
        // -1 signals an unknown duration when params are missing.
        return videoParams?.getVideoDuration() ?: -1
    }

    override fun getPreviewThumbnailDataSourceCollection(): PreviewThumbnailDataSourceCollection? {
        return videoParams?.getPreviewThumbnailDataSourceCollection()
    }

    override fun getVideoDownloadStatus(
        videoFeatureView: PlaylistPlayer?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.getVideoDownloadStatus(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun getVideoSize(): Long {
        // -1 signals an unknown size when params are missing.
        return videoParams?.getVideoSize() ?: -1
    }

    override fun pauseVideoDownload(
        videoFeatureView: PlaylistPlayer?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.pauseVideoDownload(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun pauseVideoDownloadByUser(
        videoFeatureView: PlaylistPlayer?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        val pauseVideoDownloadByUser: Boolean
        // A single Runnable sends the same click both before the call and in the result callback.
        val postClick = Runnable { videoFeatureView?.onItemClick(this) }

        // Mark the video as paused by the user and clear any download error before pausing.
        getVideoData()?.userPaused = true
        setDownloadError(false)
        // The click comes after userPaused and the error flag change, so the view refreshes with
        // the paused state already set.
        postClick.run()
        pauseVideoDownloadByUser = videoParams?.pauseVideoDownloadByUser(videoFeatureView, {
            postClick.run()
            onResult(it)
        }) ?: false
        return pauseVideoDownloadByUser
    }

    override fun renewLicense(
        videoFeatureView: PlaylistPlayer?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.renewLicense(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun rentVideo(
        videoFeatureView: PlaylistPlayer?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.rentVideo(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun resumeVideoDownload(
        videoFeatureView: PlaylistPlayer?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.resumeVideoDownload(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun retryVideoDownload(
        videoFeatureView: PlaylistPlayer?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.retryVideoDownload(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun saveCacheVideoDataOnLocalStorage(
        videoFeatureView: RalbeVanView?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.saveCacheVideoDataOnLocalStorage(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun saveVideoParamsDataOnLocalStorage(
        videoFeatureView: RalbeVanView?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.saveVideoParamsDataOnLocalStorage(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun trackRollbarErrors(analytics: Tracker) {
        videoParams?.trackRollbarErrors(analytics)
    }

    override fun updateVideoParams(videoData: VideoData?) {
        videoParams?.updateVideoParams(videoData)
    }

    override fun getDownloadProgress(): Double {
        // -1.0 signals unknown progress when params are missing.
        return videoParams?.downloadProgress ?: -1.0
    }

    override fun setDownloadError(value: Boolean) {
        videoParams?.setDownloadError(value)
    }

    override fun isDownloadError(): Boolean {
        return videoParams?.isDownloadError() ?: false
    }

    override fun isDrmFree(): Boolean {
        return videoParams?.isDrmFree() ?: false
    }

    override fun isAlreadyDownloaded(): Boolean {
        return videoParams?.isAlreadyDownloaded() ?: false
    }

    override fun isDownloading(): Boolean {
        return videoParams?.isDownloading() ?: false
    }

    override fun getExceedsMemoryAvailable(): Boolean {
        return videoParams?.getExceedsMemoryAvailable() ?: false
    }

    override fun isPaidItem(): Boolean {
        return videoParams?.isPaidItem() ?: false
    }

    override fun maxDownloadPeriod(videoFeatureView: PlaylistPlayer?): Date? {
        return videoParams?.maxDownloadPeriod(videoFeatureView)
    }

    override fun getVideoSize(
        videoFeatureView: RalbeVanView?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        return videoParams?.getVideoSize(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    override fun getDownloadStatus(): OfflineVideo.DownloadStatus2? {
        // Both missing params and a null from the delegate become UNKNOWN, so callers never see
        // null here.
        return videoParams?.getDownloadStatus() ?: OfflineVideo.DownloadStatus2.UNKNOWN
    }

    override fun getDownloadStatusMessage(): String? {
        // A missing message is reported as an empty string, never null.
        return videoParams?.getDownloadStatusMessage() ?: ""
    }

    override fun getErrorStatus(): OfflineVideo.ErrorStatus? {
        // Missing params or a null from the delegate both map to NONE.
        return videoParams?.getErrorStatus() ?: OfflineVideo.ErrorStatus.NONE
    }

    override fun isDownloadPaused(): Boolean {
        return videoParams?.isDownloadPaused() ?: false
    }

    override fun isUserPaused(): Boolean {
        return videoParams?.isUserPaused() ?: false
    }

    override fun isWaitingToRenewLicense(): Boolean {
        return videoParams?.isWaitingToRenewLicense() ?: false
    }

    override fun setWaitingToRenewLicense(value: Boolean) {
        videoParams?.setWaitingToRenewLicense(value)
    }

    override fun isSelected(): Boolean {
        return videoParams?.isSelected() ?: false
    }

    override fun setSelected(selected: Boolean) {
        videoParams?.setSelected(selected)
    }

    override fun isFocused(): Boolean {
        return videoParams?.isFocused() ?: false
    }

    override fun setFocused(value: Boolean) {
        videoParams?.setFocused(value)
    }

    override fun isSelectable(): Boolean {
        return videoParams?.isSelectable() ?: false
    }

    override fun setSelectable(selectable: Boolean) {
        videoParams?.setSelectable(selectable)
    }

    override fun isDownloadNotQueued(): Boolean {
        return videoParams?.isDownloadNotQueued() ?: false
    }

    override fun isDownloadPending(): Boolean {
        return videoParams?.isDownloadPending() ?: false
    }

    override fun isDownloadInProgress(): Boolean {
        return videoParams?.isDownloadInProgress() ?: false
    }

    override fun isDownloadFinished(): Boolean {
        return videoParams?.isDownloadFinished() ?: false
    }

    override fun setDownloadDeleted(value: Boolean) {
        videoParams?.setDownloadDeleted(value)
    }

    override fun isDownloadDeleted(): Boolean {
        return videoParams?.isDownloadDeleted() ?: false
    }

    override fun isWaitingToDownload(): Boolean {
        return videoParams?.isWaitingToDownload() ?: false
    }

    override fun setWaitingToDownload(value: Boolean) {
        videoParams?.setWaitingToDownload(value)
    }

    override fun setVideoData(videoData: VideoData?) {
        videoParams?.setVideoData(videoData)
    }

    override fun isOfflinePlaybackAllowed(): Boolean {
        // Unlike the other flags, this defaults to true when no params exist, so offline playback
        // is not blocked by their absence.
        return videoParams?.isOfflinePlaybackAllowed() ?: true
    }

    fun isValidVideoData(): Boolean {
        // False when params or their video data are missing.
        val videoParams = videoParams ?: return false
        val videoData = videoParams.getVideoData() ?: return false
        return videoData.hasValidIds()
    }

    val hasOfflineData: Boolean
        get() {
            // False when params or their video data are missing; otherwise mirrors the data's
            // active flag.
            val videoParams = videoParams ?: return false
            val videoData = videoParams.getVideoData() ?: return false
            return videoData.isActive
        }

    override fun isDownloadExpired(videoFeatureView: PlaylistPlayer?): Boolean {
        return videoParams?.isDownloadExpired(videoFeatureView) ?: false
    }

    override fun timeLeftToDownloadExpireMilliseconds(videoFeatureView: PlaylistPlayer?): Long {
        // -1 signals an unknown remaining time when params are missing.
        return videoParams?.timeLeftToDownloadExpireMilliseconds(videoFeatureView) ?: -1
    }

    override fun timeLeftToDownloadExpireDays(videoFeatureView: PlaylistPlayer?): Long {
        return videoParams?.timeLeftToDownloadExpireDays(videoFeatureView) ?: -1
    }

    open fun isSameItemId(playlistItemData: PlaylistItemData?): Boolean {
        // A null argument is compared as a null id, so it matches an item whose own id is null.
        return playlistItemData?.playlistItemId == playlistItemId
    }

    fun isSameVideoUrl(videoUrl: String?): Boolean {
        // Missing params, missing data or a null stream URL all compare as null, so a null
        // videoUrl matches them.
        return videoParams?.videoData?.videoStreamUrl == videoUrl
    }

    fun isSameVideoData(videoData: VideoData?): Boolean {
        val videoParams = videoParams ?: return false
        // False when this item has no params or data, even if videoData is also null.
        val myVideoData = videoParams.getVideoData() ?: return false
        return myVideoData.isSameVideo(videoData)
    }

    // compare just account data
    fun isSameAccountData(compareAccountData: BrightcoveAccountData?): Boolean {
        val videoParams = videoParams ?: return false
        val vd = videoParams.getVideoData() ?: return false
        // Returns false when this item has no account data, whatever compareAccountData is.
        val accountData = vd.accountData ?: return false
        return accountData.matches(compareAccountData)
    }

    override fun findVideoStreamData(
        videoFeatureView: RalbeVanView?,
        onResult: Function1<Boolean, Unit>,
        onErrorToIgnore: Function0<Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        // Same as the three-argument overload above: only onResult is wrapped, and onErrorToIgnore
        // reaches the delegate as is.
        return videoParams?.findVideoStreamData(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }, onErrorToIgnore) ?: false
    }

    companion object {
        /**
         * Only the video data is taken over; the new item builds fresh params from it, so other
         * state of the given params is not carried across.
         */
        fun fromVideoParams(videoParams: OfflineVideo?): PlaylistItemData? {
            return create(videoParams?.videoData)
        }

        fun create(videoData: VideoData?): PlaylistItemData? {
            // Always returns an item, even for null video data; the nullable return type is never
            // used.
            return VideoDataPlaylistItem(videoData)
        }

        internal class VideoDataPlaylistItem(private val sourceVideoData: VideoData?) : PlaylistItemData() {
            override fun createPlayVideoParams(seekTime: Long): AbstractVideoParams? {
                // The seekTime argument is ignored here, so the built params keep their default
                // seek time.
                return AbstractVideoParams.builder().withVideoData(sourceVideoData)
                    .build()
            }

            override val playlistItemId: String?
                get() {
                    // Kotlin's toString() on a null receiver yields the string "null", so this id
                    // is never null; items with no asset id all share the id "null".
                    return videoParams?.videoData?.assetId.toString()
                }
        }
    }
}
