package video

import app.media2.PreviewThumbnailDataSourceCollection
import app.media2.VideoData

/**
 * Loads the remote parts of a video that are kept with its local record.
 */
interface VideoDataApi {
    suspend fun loadPreviewThumbnails(collection: PreviewThumbnailDataSourceCollection): PreviewThumbnailDataSourceCollection

    suspend fun loadVideoDetails(videoData: VideoData): VideoData
}
