/*
 * Declares the contract for one video that can be bought, rented, downloaded for offline play and
 * managed afterwards. Most actions take a nullable player or view plus an onResult callback, and
 * they also return a Boolean, so callers get an immediate answer and a later outcome through two
 * separate channels. Status is exposed in two ways: as enum values, and as boolean queries and
 * mutable flags. Lookups come in offline, online and unqualified variants, each for params data,
 * stream data or both.
 */
package app.offlinevideo

import analytics.Tracker
import app.media2.PreviewThumbnailDataSourceCollection
import app.media2.VideoData
import app.player2.PlaylistPlayer
import app.player2.RalbeVanView
import java.net.URI
import java.util.Date

interface OfflineVideo {

    /**
     * Callers that persist or compare ordinals depend on this order, so new values belong at the
     * end rather than between existing ones.
     */
    enum class ErrorStatus {
        INSUFFICIENT_SPACE, DEFAULT, NONE
    }

    /**
     * Nine states returned by getDownloadStatus; a when used as an expression over this enum must
     * list all nine or have an else branch, so adding a value breaks such callers at compile time.
     */
    enum class DownloadStatus2 {
        NOT_QUEUED, PENDING, QUEUEING, DOWNLOADING, COMPLETE, PAUSED, DELETING, ERROR, UNKNOWN
    }

    fun buyVideo(view: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean

    /**
     * clearSubtitles defaults to false for calls made through this interface; Kotlin forbids an
     * override from redeclaring a default, so implementations inherit this one.
     */
    fun deleteVideo(player: PlaylistPlayer?, clearSubtitles: Boolean = false, onResult: (Boolean) -> Unit): Boolean

    fun downloadVideo(player: PlaylistPlayer?, onResult: (Boolean) -> Unit): Boolean

    fun findOfflineVideoParamsAndStreamData(view: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean

    fun findOfflineVideoParamsData(view: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean

    fun findOfflineVideoStreamData(view: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean

    fun findOnlineVideoParamsAndStreamData(view: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean

    fun findOnlineVideoParamsData(view: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean

    /**
     * Unlike the other finders here, this one takes a second callback, onErrorToIgnore, as a path
     * separate from onResult.
     */
    fun findOnlineVideoStreamData(view: RalbeVanView?, onResult: (Boolean) -> Unit, onErrorToIgnore: () -> Unit): Boolean

    fun findVideoParamsAndStreamData(view: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean

    fun findVideoParamsData(view: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean

    /**
     * Overloaded with the three-argument form below, so a trailing lambda picks the overload:
     * findVideoStreamData(view) { ok -> } calls this one with onResult, while
     * findVideoStreamData(view, { ok -> }) { } calls the other with onErrorToIgnore.
     */
    fun findVideoStreamData(view: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean

    fun findVideoStreamData(view: RalbeVanView?, onResult: (Boolean) -> Unit, onErrorToIgnore: () -> Unit): Boolean

    fun getDownloadProgress(): Double

    fun getDownloadStatus(): DownloadStatus2

    fun getDownloadStatusMessage(): String

    fun getErrorStatus(): ErrorStatus

    val exceedsMemoryAvailable: Boolean

    fun getImageUri(): URI?

    val name: String

    val previewThumbnailDataSourceCollection: PreviewThumbnailDataSourceCollection?

    var videoData: VideoData?

    fun getVideoDownloadStatus(player: PlaylistPlayer?, onResult: (Boolean) -> Unit): Boolean

    fun getVideoDuration(): Int

    fun getVideoSize(): Long

    /**
     * Unlike the Long form above, this form's onResult carries only a Boolean, not a size.
     */
    fun getVideoSize(view: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean

    fun isAlreadyDownloaded(): Boolean

    /**
     * Declared as var, so each implementation must supply both a getter and a setter, unlike the
     * query functions around it.
     */
    var isDownloadDeleted: Boolean

    var isDownloadError: Boolean

    fun isDownloadExpired(videoFeatureView: PlaylistPlayer?): Boolean

    fun isDownloadFinished(): Boolean

    fun isDownloadInProgress(): Boolean

    fun isDownloadNotQueued(): Boolean

    fun isDownloadPaused(): Boolean

    fun isDownloadPending(): Boolean

    fun isDownloading(): Boolean

    fun isDrmFree(): Boolean

    var isFocused: Boolean

    fun isOfflinePlaybackAllowed(): Boolean

    fun isPaidItem(): Boolean

    var isSelectable: Boolean

    var isSelected: Boolean

    val isUserPaused: Boolean

    var isWaitingToDownload: Boolean

    var isWaitingToRenewLicense: Boolean

    /**
     * The result is a nullable Date, so callers must handle null; it takes the same player
     * argument as the two timeLeft queries below.
     */
    fun maxDownloadPeriod(videoFeatureView: PlaylistPlayer?): Date?

    fun pauseVideoDownload(player: PlaylistPlayer?, onResult: (Boolean) -> Unit): Boolean

    fun pauseVideoDownloadByUser(player: PlaylistPlayer?, onResult: (Boolean) -> Unit): Boolean

    fun renewLicense(player: PlaylistPlayer?, onResult: (Boolean) -> Unit): Boolean

    fun rentVideo(player: PlaylistPlayer?, onResult: (Boolean) -> Unit): Boolean

    fun resumeVideoDownload(player: PlaylistPlayer?, onResult: (Boolean) -> Unit): Boolean

    fun retryVideoDownload(player: PlaylistPlayer?, onResult: (Boolean) -> Unit): Boolean

    fun saveCacheVideoDataOnLocalStorage(view: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean

    fun saveVideoParamsDataOnLocalStorage(view: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean

    fun timeLeftToDownloadExpireDays(videoFeatureView: PlaylistPlayer?): Long

    fun timeLeftToDownloadExpireMilliseconds(videoFeatureView: PlaylistPlayer?): Long

    fun trackRollbarErrors(tracker: Tracker)

    /**
     * Accepts null; the nullable var videoData above can also be set directly.
     */
    fun updateVideoParams(videoData: VideoData?)
}
