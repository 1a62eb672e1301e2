/*
 * Stores and looks up video records through a database DAO and fetches thumbnails and details
 * through a remote API. Both come from getters that are re-read on every access. Records are
 * matched either by local id or by the asset and video id pair, and the insert and image-saving
 * steps both rely on that same lookup. Images are cached first, and a record is saved again with a
 * new timestamp only if every image cached.
 */
package video.data.cache

import android.graphics.Bitmap
import app.media2.PreviewThumbnailDataSourceCollection
import app.media2.VideoData
import app.offlinevideo.OfflineVideo
import app.track.AppConfig
import app.video.data.VideoAssetDao
import extensions.forEachSuspended
import video.VideoDataApi
import uk.brinerix.multiplayerview.data.AppDatabase
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoDataRepository {

    /**
     * The getter asks the database singleton for the DAO on every use instead of keeping a
     * reference.
     */
    private val videoDao: VideoAssetDao
        get() = AppDatabase.instance.getEventDao()

    private val previewThumbnailRepository: VideoDataApi
        get() = AppConfig.videoDataApi

    suspend fun countAllVideoData(): Int = videoDao.getAssetCount()

    suspend fun getAllVideoData(): List<VideoData> = videoDao.getDownloadedAssets()

    suspend fun getVideoDataList(): List<VideoData> = videoDao.getAllAssets()

    suspend fun getVideoDataMissingImages(): List<VideoData>? = videoDao.getPendingAssets()

    suspend fun savePreviewThumbnailCollection(previewThumbnailDataSourceCollection: PreviewThumbnailDataSourceCollection): PreviewThumbnailDataSourceCollection = previewThumbnailRepository.loadPreviewThumbnails(previewThumbnailDataSourceCollection)

    suspend fun loadVideoDetails(videoData: VideoData): VideoData = previewThumbnailRepository.loadVideoDetails(videoData)

    /**
     * An active record is matched by its local id, otherwise by the asset and video id pair. Null
     * means no usable key, and callers treat that as not stored.
     */
    suspend fun findExistingVideoData(videoData: VideoData): VideoData? = when {
        videoData.isActive -> videoDao.getVideoAsset(videoData.id)
        videoData.hasValidIds() -> videoDao.getVideoAssetByIds(videoData.assetId, videoData.videoId)
        else -> null
    }

    /**
     * Returns -1 when the insert is skipped, otherwise the DAO's result.
     */
    suspend fun insertVideoData(videoData: VideoData): Long {
        val existingVideoData = findExistingVideoData(videoData)
        // Nothing stored yet for a deleted or failed video: skip the insert
        if (existingVideoData == null && (videoData.isDeleted || videoData.isError)) return -1L
        // Giving the record the stored row's id makes the insert aim at that row instead of being
        // a separate record.
        val videoDataToSave =
            if (existingVideoData != null && existingVideoData.isActive) videoData.copy(id = existingVideoData.id) else videoData
        return videoDao.insertAsset(videoDataToSave)
    }

    /**
     * Cached bitmaps are evicted first. The value returned follows the same key order as
     * findExistingVideoData, and is null when neither key applies.
     */
    suspend fun removeVideoData(videoData: VideoData): Long? {
        videoData.customCastImage?.removeBitmapOnCache(true)
        videoData.portraitImage?.removeBitmapOnCache(true)
        videoData.landscapeImage?.removeBitmapOnCache(true)
        return when {
            // countById blocks, and Room refuses it on the main thread the view model calls from.
            videoData.isActive -> withContext(Dispatchers.IO) { videoDao.countById(videoData.id) }.toLong()
            videoData.hasValidIds() -> videoDao.getProgressPercent(
                videoData.assetId,
                videoData.videoId
            ).toLong()

            else -> null
        }
    }

    suspend fun saveAllVideoDataMissingImages() {
        // If the DAO returns a null list, the function exits without doing anything.
        for (videoData in getVideoDataMissingImages() ?: return) {
            saveVideoDataImages(videoData)
        }
    }

    suspend fun savePreviewThumbnailImages(videoData: VideoData) {
        val bestDataSourceCollection =
            videoData.previewThumbnailDataSourceCollection ?: return
        // A missing collection, best source or thumbnail list ends the function silently.
        val bestDataSource = bestDataSourceCollection.selectBestSource() ?: return
        val thumbnailDataList = bestDataSource.thumbnailDataList ?: return
        // Each thumbnail is cached at its full URL, not the resized one. A null entry still calls
        // onImageSaved.
        thumbnailDataList.forEachSuspended({ previewThumbnailData, onImageSaved ->
            previewThumbnailData?.imageProperties?.saveImageUrlOnCache(useResizeUrl = false)
            onImageSaved()
            true
        })
    }

    suspend fun saveVideoDataImages(videoData: VideoData) {
        // Holds one result per image attempt. A null means an image was absent or its save gave
        // null.
        val videos = ArrayList<Bitmap?>()
        for (assetContainer in videoData.assetContainerList) {
            val offlineVideo = assetContainer.resolve<OfflineVideo>() ?: continue
            // This shadows the parameter and refers to the offline video's own data.
            val videoData = offlineVideo.videoData
            videos += videoData?.customCastImage?.saveImageUrlOnCacheIfMissing(useResizeUrl = true)
            videos += videoData?.portraitImage?.saveImageUrlOnCacheIfMissing(useResizeUrl = true)
            videos += videoData?.landscapeImage?.saveImageUrlOnCacheIfMissing(useResizeUrl = true)
        }

        val existingVideoData = findExistingVideoData(videoData)
        // For example, two containers where one landscape save yields null puts null in the list,
        // so nothing is saved.
        if (existingVideoData == null || !existingVideoData.isActive || videos.contains(null)) return

        // The timestamp is set on the caller's object, and insertVideoData then reuses the stored
        // id.
        videoData.imagesTimestamp = Date()
        insertVideoData(videoData)
    }

    companion object {
        /**
         * The single shared instance is created on first access.
         */
        val instance: VideoDataRepository by lazy { VideoDataRepository() }
    }
}
