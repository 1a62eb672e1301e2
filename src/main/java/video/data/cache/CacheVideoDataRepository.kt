/*
 * Holds a lazily created single instance that forwards suspend calls to the media DAO from
 * AppDatabase.instance.
 */
package video.data.cache

import app.media2.CacheVideoData
import app.video.data.VideoDataSource
import uk.brinerix.multiplayerview.data.AppDatabase

class CacheVideoDataRepository private constructor(){

    /**
     * The getter fetches the DAO again on every access.
     */
    private val videoDataDao: VideoDataSource
        get() = AppDatabase.instance.getMediaDao()

    suspend fun clearCache() {
        videoDataDao.clear()
    }

    suspend fun insertVideoData(videoData: CacheVideoData): String? {
        // Returns the DAO's save result as text, or null if the DAO gives back null.
        return videoDataDao.saveVideoData(videoData)?.toString()
    }

    suspend fun getCachedVideoData(): CacheVideoData? {
        return videoDataDao.getCurrentVideo()
    }

    suspend fun removeVideoData(videoData: CacheVideoData): CacheVideoData? {
        if (videoData.hasId()) return videoDataDao.getVideoById(videoData.id)
        return null
    }

    companion object {
        val instance: CacheVideoDataRepository by lazy { CacheVideoDataRepository() }
    }
}
