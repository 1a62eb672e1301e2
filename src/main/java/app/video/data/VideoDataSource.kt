/*
 * Saves, clears and fetches cached video data; all members except clear suspend.
 */
package app.video.data

import app.media2.CacheVideoData

interface VideoDataSource {
    fun clear()
    suspend fun saveVideoData(videoData: CacheVideoData): Long
    suspend fun getCurrentVideo(): CacheVideoData
    suspend fun getVideoById(id: String): CacheVideoData
}
