/*
 * Presents a playlist entry as an OfflineVideo by forwarding nearly every query and action to a
 * second OfflineVideo, built on demand and cached in videoParams. Subclasses say how to build that
 * delegate and what the item's id is; the companion supplies one implementation that builds it
 * from a VideoData. Action methods follow one pattern: tell the view the item was clicked,
 * delegate with a wrapped callback that tells the view again before the caller's onResult runs,
 * and return false when no delegate can be built. Queries fall back to fixed defaults in that
 * case, and setters write through to the delegate, so its state is the only state most members
 * touch.
 */
package app.media2

import analytics.Tracker
import app.offlinevideo.AbstractVideoParams
import app.offlinevideo.OfflineVideo
import app.player2.PlaylistPlayer
import app.player2.RalbeVanView
import java.net.URI
import java.util.Date

abstract class PlaylistItemData : OfflineVideo {
    /**
     * Called by the videoParams getter with a seek time of 0; a null result leaves the item
     * without a delegate.
     */
    abstract fun createPlayVideoParams(seekTime: Long): AbstractVideoParams?

    // Created lazily on first access.
    @Transient
    internal var videoParams: OfflineVideo? = null
        get() {
            if (field == null) {
                field = createPlayVideoParams(0)
            }
            return field
        }
    /**
     * isSameItemId compares items by this value.
     */
    abstract fun getPlaylistItemId(): String

    override fun getImageUri(): URI? {
        return videoParams?.getImageUri()
    }

    override val name: String get() {
        // An empty string stands for both a missing delegate and a missing name.
        val videoParams = videoParams ?: return ""
        return videoParams.name ?: ""
    }

    /**
     * Reading this builds the delegate if needed. Writing is dropped silently when no delegate can
     * be built.
     */
    override var videoData: VideoData?
        get() = videoParams?.videoData
        set(videoData) { videoParams?.videoData = videoData }

    override fun buyVideo(
        videoFeatureView: RalbeVanView?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        // The view is told before delegating and again inside the wrapped callback. Both times it
        // gets this playlist item, not the delegate. With no delegate, the result is false and
        // neither the second notice nor onResult ever happens.
        videoFeatureView?.onItemClick(this)
        return videoParams?.buyVideo(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }) ?: false
    }

    /**
     * Builds play params from this item rather than from a VideoData, then applies seekTime only
     * if the builder produced something. The result is returned, not cached in videoParams.
     */
    fun createPlayVideoParamsFromVideoData(seekTime: Long): AbstractVideoParams? {
        return AbstractVideoParams.getBuilder().withVideoParams(this).build()?.also {
            it.seekTime = seekTime
        }
    }

    open fun deleteVideo(
        videoFeatureView: PlaylistPlayer?,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        // The two-argument form always passes ignoreStates = false.
        return deleteVideo(videoFeatureView, false, onResult)
    }

    override fun deleteVideo(
        videoFeatureView: PlaylistPlayer?,
        ignoreStates: Boolean,
        onResult: Function1<Boolean, Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        // ignoreStates reaches the delegate unchanged; only onResult is wrapped.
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
        // onErrorToIgnore goes straight to the delegate, so that path does not notify the view the
        // way onResult does.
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
        // -1 marks an unknown duration when there is no delegate.
        return videoParams?.getVideoDuration() ?: -1
    }

    override val previewThumbnailDataSourceCollection: PreviewThumbnailDataSourceCollection?
        get() = videoParams?.previewThumbnailDataSourceCollection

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
        // -1 marks an unknown size when there is no delegate.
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
        // The same Runnable serves for the notice before delegating and the one in the callback.
        val postClick = Runnable { videoFeatureView?.onItemClick(this) }

        // Mark the video as paused by the user and clear any download error before pausing.
        videoData?.isUserPaused = true
        // Both flags are changed before the first view notice, so the view already sees a paused,
        // error-free item when it is notified. The user-paused flag goes on the delegate's
        // VideoData, and the error flag goes through the write-through property below.
        isDownloadError = false
        postClick.run()
        pauseVideoDownloadByUser = videoParams?.pauseVideoDownloadByUser(videoFeatureView, {
            postClick.run()
            onResult(it)
        }) ?: false
        // False when there is no delegate. As with the other actions, the callback then never
        // runs.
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
        // Does nothing when there is no delegate.
        videoParams?.trackRollbarErrors(analytics)
    }

    override fun updateVideoParams(videoData: VideoData?) {
        videoParams?.updateVideoParams(videoData)
    }

    override fun getDownloadProgress(): Double {
        // -1.0 stands for no progress data, as opposed to 0.0 for a download that has not
        // advanced.
        return videoParams?.getDownloadProgress() ?: -1.0
    }

    /**
     * Write-through flag: reads give false and writes are lost when there is no delegate.
     */
    override var isDownloadError: Boolean
        get() = videoParams?.isDownloadError ?: false
        set(value) { videoParams?.isDownloadError = value }

    // Call form the adapters use.
    @JvmName("isDownloadErrorCall")
    fun isDownloadError(): Boolean = isDownloadError

    override fun isDrmFree(): Boolean {
        // This and the boolean queries that follow report false without a delegate, except
        // isOfflinePlaybackAllowed.
        return videoParams?.isDrmFree() ?: false
    }

    override fun isAlreadyDownloaded(): Boolean {
        return videoParams?.isAlreadyDownloaded() ?: false
    }

    override fun isDownloading(): Boolean {
        return videoParams?.isDownloading() ?: false
    }

    override val exceedsMemoryAvailable: Boolean
        get() = videoParams?.exceedsMemoryAvailable ?: false

    override fun isPaidItem(): Boolean {
        return videoParams?.isPaidItem() ?: false
    }

    override fun maxDownloadPeriod(videoFeatureView: PlaylistPlayer?): Date? {
        // Null when there is no delegate, the same as a delegate with no period.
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

    override fun getDownloadStatus(): OfflineVideo.DownloadStatus2 {
        // UNKNOWN, and NONE in getErrorStatus below, are the defaults when no delegate exists.
        return videoParams?.getDownloadStatus() ?: OfflineVideo.DownloadStatus2.UNKNOWN
    }

    override fun getDownloadStatusMessage(): String {
        // An empty message when there is no delegate.
        return videoParams?.getDownloadStatusMessage() ?: ""
    }

    override fun getErrorStatus(): OfflineVideo.ErrorStatus {
        return videoParams?.getErrorStatus() ?: OfflineVideo.ErrorStatus.NONE
    }

    override fun isDownloadPaused(): Boolean {
        return videoParams?.isDownloadPaused() ?: false
    }

    /**
     * Read-only here. pauseVideoDownloadByUser sets the user-paused flag through videoData
     * instead.
     */
    override val isUserPaused: Boolean
        get() = videoParams?.isUserPaused ?: false

    /**
     * The property getter already compiles to the JVM name isUserPaused(), so this function needs
     * another JVM name to avoid a signature clash. isSelectable below uses the same approach.
     */
    @JvmName("isUserPausedCall")
    fun isUserPaused(): Boolean = isUserPaused

    override var isWaitingToRenewLicense: Boolean
        get() = videoParams?.isWaitingToRenewLicense ?: false
        set(value) { videoParams?.isWaitingToRenewLicense = value }

    /**
     * The selection and focus flags live on the delegate, so a rebuilt delegate decides their
     * values afresh.
     */
    override var isSelected: Boolean
        get() = videoParams?.isSelected ?: false
        set(selected) { videoParams?.isSelected = selected }

    override var isFocused: Boolean
        get() = videoParams?.isFocused ?: false
        set(value) { videoParams?.isFocused = value }

    override var isSelectable: Boolean
        get() = videoParams?.isSelectable ?: false
        set(selectable) { videoParams?.isSelectable = selectable }

    @JvmName("isSelectableCall")
    fun isSelectable(): Boolean = isSelectable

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

    override var isDownloadDeleted: Boolean
        get() = videoParams?.isDownloadDeleted ?: false
        set(value) { videoParams?.isDownloadDeleted = value }

    override var isWaitingToDownload: Boolean
        get() = videoParams?.isWaitingToDownload ?: false
        set(value) { videoParams?.isWaitingToDownload = value }

    override fun isOfflinePlaybackAllowed(): Boolean {
        // Without a delegate this defaults to true, unlike every other boolean query here.
        return videoParams?.isOfflinePlaybackAllowed() ?: true
    }

    fun isValidVideoData(): Boolean {
        // Needs both a delegate and its VideoData before the id check runs. Either one missing
        // gives false.
        val videoParams = videoParams ?: return false
        val videoData = videoParams.videoData ?: return false
        return videoData.hasValidIds()
    }

    val hasOfflineData: Boolean
        get() {
            val videoParams = videoParams ?: return false
            val videoData = videoParams.videoData ?: return false
            // Reports the VideoData's active flag, and false when there is no delegate or no
            // VideoData.
            return videoData.isActive
        }

    override fun isDownloadExpired(videoFeatureView: PlaylistPlayer?): Boolean {
        // false when there is no delegate.
        return videoParams?.isDownloadExpired(videoFeatureView) ?: false
    }

    override fun timeLeftToDownloadExpireMilliseconds(videoFeatureView: PlaylistPlayer?): Long {
        // -1 means no expiry information. The day count below uses the same value.
        return videoParams?.timeLeftToDownloadExpireMilliseconds(videoFeatureView) ?: -1
    }

    override fun timeLeftToDownloadExpireDays(videoFeatureView: PlaylistPlayer?): Long {
        return videoParams?.timeLeftToDownloadExpireDays(videoFeatureView) ?: -1
    }

    open fun isSameItemId(playlistItemData: PlaylistItemData?): Boolean {
        // getPlaylistItemId never returns null, so a null argument always gives false. Open so
        // subclasses can compare in other ways.
        return playlistItemData?.getPlaylistItemId() == getPlaylistItemId()
    }

    fun isSameVideoUrl(videoUrl: String?): Boolean {
        // With no delegate or no VideoData, the left side is null. In that case a null videoUrl
        // gives true and any other URL gives false.
        return videoParams?.videoData?.videoStreamURL == videoUrl
    }

    fun isSameVideoData(videoData: VideoData?): Boolean {
        val videoParams = videoParams ?: return false
        // False when this item has no VideoData; how a null argument is handled is left to
        // isSameVideo.
        val myVideoData = videoParams.videoData ?: return false
        return myVideoData.isSameVideo(videoData)
    }

    // compare just account data
    fun isSameAccountData(compareAccountData: BrightcoveAccountData?): Boolean {
        // Each missing link, whether delegate, VideoData or account data, gives false before
        // matches is called.
        val videoParams = videoParams ?: return false
        val vd = videoParams.videoData ?: return false
        val accountData = vd.accountData ?: return false
        return accountData.matches(compareAccountData)
    }

    override fun findVideoStreamData(
        videoFeatureView: RalbeVanView?,
        onResult: Function1<Boolean, Unit>,
        onErrorToIgnore: Function0<Unit>
    ): Boolean {
        videoFeatureView?.onItemClick(this)
        // Like the other findVideoStreamData, but onErrorToIgnore is passed to the delegate
        // without a view notice.
        return videoParams?.findVideoStreamData(videoFeatureView, {
            videoFeatureView?.onItemClick(this)
            onResult(it)
        }, onErrorToIgnore) ?: false
    }

    companion object {
        fun fromVideoParams(videoParams: OfflineVideo?): PlaylistItemData? {
            // Only the given object's VideoData carries over. The new item builds its own delegate
            // from it, so other state on the given object is not copied.
            return create(videoParams?.videoData)
        }

        fun create(videoData: VideoData?): PlaylistItemData? {
            // Always returns a new non-null item, even for a null VideoData. The nullable return
            // type is never used.
            return VideoDataPlaylistItem(videoData)
        }

        /** The same item as create, typed as never null. */
        fun fromVideoData(videoData: VideoData?): PlaylistItemData = VideoDataPlaylistItem(videoData)

        /**
         * Keeps the VideoData it was created with. Every build of play params, including a rebuild
         * after videoParams is set to null, starts from that same value.
         */
        internal class VideoDataPlaylistItem(private val sourceVideoData: VideoData?) : PlaylistItemData() {
            // The lazy getter passes 0, so the cached delegate starts at the beginning. Other seek
            // times come only from direct calls.
            override fun createPlayVideoParams(seekTime: Long): AbstractVideoParams? {
                // The seekTime argument is applied to the built params; a null build yields null.
                return AbstractVideoParams.getBuilder().withVideoData(sourceVideoData)
                    .build()?.also {
                        it.seekTime = seekTime
                    }
            }

            override fun getPlaylistItemId(): String {
                    // The asset id is read from the delegate's VideoData, not from
                    // sourceVideoData. A missing delegate, VideoData or asset id produces the text
                    // "null", so isSameItemId treats any two such items as the same.
                    return videoParams?.videoData?.assetId.toString()
                }
        }
    }
}
