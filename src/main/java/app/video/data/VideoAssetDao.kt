/*
 * Reads, counts and inserts stored video assets by asset and video ids. Every member except
 * countById is suspend, so those must be called from a coroutine.
 */
package app.video.data

import app.media2.VideoData

interface VideoAssetDao {
    suspend fun getProgressPercent(assetId: Long, videoId: Long): Int
    suspend fun getVideoAsset(id: Long?): VideoData?
    suspend fun getVideoAssetByIds(assetId: Long, videoId: Long): VideoData?
    suspend fun getAllAssets(): List<VideoData>
    fun countById(id: Long?): Int
    suspend fun insertAsset(videoData: VideoData): Long
    suspend fun getDownloadedAssets(): List<VideoData>
    suspend fun getPendingAssets(): List<VideoData>
    suspend fun getAssetCount(): Int
}
