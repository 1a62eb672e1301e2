package video.cms

import app.media2.PreviewThumbnailDataSourceCollection
import app.media2.VideoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import video.VideoDataApi
import java.net.URL

/**
 * VideoDataApi of the app: preview thumbnails are read from the WebVTT file of the best source.
 * The video's details come with it already, so loadVideoDetails returns it as it is.
 */
class VideoDataCmsRepository private constructor() : VideoDataApi {

    override suspend fun loadPreviewThumbnails(collection: PreviewThumbnailDataSourceCollection): PreviewThumbnailDataSourceCollection =
        withContext(Dispatchers.IO) {
            val uri = collection.selectBestSource().uri?.toString()
            if (uri != null) {
                runCatching { URL(uri).openStream().use { collection.load(it) } }
            }
            collection
        }

    override suspend fun loadVideoDetails(videoData: VideoData): VideoData = videoData

    companion object {
        private val sharedInstance by lazy { VideoDataCmsRepository() }

        @JvmStatic
        fun getInstance(): VideoDataCmsRepository = sharedInstance
    }
}
