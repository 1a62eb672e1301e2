/*
 * Wraps an OfflineCatalog so the app can download videos, request purchase or rental licenses, and
 * query, pause, resume or delete downloads. Each call is forwarded to the catalog that
 * BaseCatalogHolder holds, reached through getCatalog(). Download event listeners are also kept in
 * a local list, so each listener is registered with the catalog at most once. Removal is forwarded
 * only for listeners added through this wrapper. The nested Factory builds the OfflineCatalog from
 * account data and the app's playback URL, fixes which network types may carry downloads, and
 * substitutes the shared account data when none is given.
 */
package app.catalog

import android.os.Bundle
import app.media2.BrightcoveAccountData
import app.track.AppConfig
import com.brightcove.player.edge.OfflineCallback
import com.brightcove.player.edge.OfflineCatalog
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventListener
import com.brightcove.player.exception.InvalidDownloadPathException
import com.brightcove.player.model.Video
import com.brightcove.player.network.DownloadStatus
import com.brightcove.player.network.HttpRequestConfig
import com.brightcove.player.offline.ExternalFileCreator
import com.brightcove.player.offline.MediaDownloadable
import java.util.Date

class OfflineVideoCatalog(
    accountData: BrightcoveAccountData,
    eventEmitter: EventEmitter,
    fileCreator: ExternalFileCreator,
    catalog: OfflineCatalog
) : BaseCatalogHolder<OfflineCatalog>(
    accountData,
    eventEmitter,
    catalog
) {

    private val downloadFileCreator = fileCreator

    /**
     * Mirrors the listeners this wrapper has passed to the catalog and is the only record used to
     * decide whether add or remove calls are forwarded.
     */
    private val downloadEventListeners = mutableListOf<MediaDownloadable.DownloadEventListener>()

    fun addDownloadEventListener(downloadEventListener: MediaDownloadable.DownloadEventListener) {
        // A listener already in the list is ignored, so adding the same listener twice registers
        // it with the catalog only once.
        if (!downloadEventListeners.contains(downloadEventListener)) {
            downloadEventListeners.add(downloadEventListener)
            getCatalog().addDownloadEventListener(downloadEventListener)
        }
    }

    fun removeDownloadEventListener(downloadEventListener: MediaDownloadable.DownloadEventListener) {
        // A listener never added here is not forwarded, so the call then does nothing.
        if (downloadEventListeners.contains(downloadEventListener)) {
            downloadEventListeners.remove(downloadEventListener)
            getCatalog().removeDownloadEventListener(downloadEventListener)
        }
    }

    /**
     * The nullable ID is handed to the catalog unchanged, and the result arrives through
     * offlineCallback rather than a return value.
     */
    fun findOfflineVideoById(videoId: String?, offlineCallback: OfflineCallback<Video>) {
        getCatalog().findOfflineVideoById(videoId, offlineCallback)
    }

    fun requestPurchaseLicense(video: Video, eventListener: EventListener) {
        getCatalog().requestPurchaseLicense(video, eventListener)
    }

    fun requestPurchaseLicenseWithConfig(
        video: Video,
        eventListener: EventListener,
        httpRequestConfig: HttpRequestConfig
    ) {
        getCatalog().requestPurchaseLicense(video, eventListener, httpRequestConfig)
    }

    /**
     * The expiration date and rental duration are passed through unchanged, and the outcome is
     * reported through listener.
     */
    fun requestRentalLicense(
        video: Video,
        absoluteExpiration: Date,
        rentalDuration: Long,
        listener: EventListener
    ) {
        getCatalog().requestRentalLicense(video, absoluteExpiration, rentalDuration, listener)
    }

    fun requestRentalLicenseWithConfig(
        video: Video,
        absoluteExpiration: Date,
        rentalDuration: Long,
        listener: EventListener,
        httpRequestConfig: HttpRequestConfig
    ) {
        getCatalog().requestRentalLicense(
            video,
            absoluteExpiration,
            rentalDuration,
            listener,
            httpRequestConfig
        )
    }

    /**
     * The download status is delivered through offlineCallback; pause, resume and delete below
     * report their results in the same way.
     */
    fun downloadVideo(video: Video, offlineCallback: OfflineCallback<DownloadStatus>) {
        getCatalog().downloadVideo(video, offlineCallback)
    }

    fun pauseVideoDownload(video: Video, offlineCallback: OfflineCallback<Int>) {
        getCatalog().pauseVideoDownload(video, offlineCallback)
    }

    fun resumeVideoDownload(video: Video, offlineCallback: OfflineCallback<Int>) {
        getCatalog().resumeVideoDownload(video, offlineCallback)
    }

    fun deleteVideo(video: Video, offlineCallback: OfflineCallback<Boolean>) {
        getCatalog().deleteVideo(video, offlineCallback)
    }

    /**
     * The declared exception lets Java callers catch an invalid download path, and the lambda
     * adapts the catalog's size callback to a plain Kotlin function.
     */
    @Throws(InvalidDownloadPathException::class)
    fun estimateSize(video: Video, callback: (Long) -> Unit) {
        getCatalog().estimateSize(video) { callback(it) }
    }

    /**
     * The Bundle the catalog supplies may be null, so the listener must accept a missing bundle
     * alongside the MediaDownloadable.
     */
    fun getMediaFormatTracks(video: Video, mediaFormatListener: (MediaDownloadable, Bundle?) -> Unit) {
        getCatalog().getMediaFormatTracksAvailable(video) { mediaDownloadable, bundle ->
            mediaFormatListener(mediaDownloadable, bundle)
        }
    }

    fun getVideoDownloadStatus(video: Video, offlineCallback: OfflineCallback<DownloadStatus>) {
        getCatalog().getVideoDownloadStatus(video, offlineCallback)
    }

    class Factory {

        /**
         * Unlike the online catalog, this builder needs the application context and the file
         * creator that decides where downloaded files are written.
         */
        fun createCatalog(eventEmitter: EventEmitter, accountData: BrightcoveAccountData, fileCreator: ExternalFileCreator): OfflineCatalog {
            return OfflineCatalog.Builder(AppConfig.app.context, eventEmitter, accountData.accountId)
                .setBaseURL(AppConfig.buildPlaybackUrl())
                .setPolicy(accountData.policyKey)
                .setDownloadFileCreator(fileCreator)
                .build().also {
                    // Downloads are allowed over mobile data but refused on metered or roaming
                    // connections.
                    it?.isMobileDownloadAllowed = true
                    it?.isMeteredDownloadAllowed = false
                    it?.isRoamingDownloadAllowed = false
                }
        }

        /**
         * A null accountData falls back to BrightcoveAccountData.instance, and the same data is
         * used for both the wrapper and its catalog.
         */
        fun create(eventEmitter: EventEmitter, accountData: BrightcoveAccountData?, fileCreator: ExternalFileCreator): OfflineVideoCatalog {
            val data = accountData?: BrightcoveAccountData.instance
            return OfflineVideoCatalog(
                data,
                eventEmitter,
                fileCreator,
                FACTORY.createCatalog(eventEmitter, data, fileCreator)
            )
        }
    }

    companion object {
        /**
         * Shared factory instance that create() itself uses to build the underlying catalog.
         */
        val FACTORY = Factory()
    }
}
