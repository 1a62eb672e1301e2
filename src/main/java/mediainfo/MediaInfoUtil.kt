/*
 * Picks a MIME type from the source's delivery type, then builds a Cast MediaInfo for the source
 * URL. The result is a buffered stream carrying the given metadata, the custom data and the
 * video's duration.
 */
package mediainfo

import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Source
import com.brightcove.player.model.Video
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import org.json.JSONObject

/**
 * Builds the cast receiver's media description of a video source.
 */
object MediaInfoUtil {

    fun createMediaInfo(video: Video, source: Source, metadata: MediaMetadata, customData: JSONObject?): MediaInfo {
        // HLS and DASH get their own MIME types, and every other delivery type is sent as MP4.
        val contentType = when (source.deliveryType) {
            DeliveryType.HLS -> "application/x-mpegurl"
            DeliveryType.DASH -> "application/dash+xml"
            else -> "video/mp4"
        }
        // The source URL becomes the Cast content id, and the stream duration is the video's
        // duration widened to Long.
        return MediaInfo.Builder(source.url)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType(contentType)
            .setMetadata(metadata)
            .setStreamDuration(video.duration.toLong())
            .setCustomData(customData)
            .build()
    }
}
