/*
 * Models a playback JSON response and answers whether it refers to a given video by delegating
 * down through data and then stream, returning false as soon as either is null.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

class PlaybackResponse {
    @SerializedName("data")
    var data: PlaybackData? = null

    fun isSameVideoId(videoId: String?) : Boolean {
        return if (data != null) {
            data!!.isSameVideoId(videoId)
        } else {
            false
        }
    }

    class PlaybackData {
        @SerializedName("download_expiration_time")
        var downloadExpirationTime: String? = null
        @SerializedName("stream")
        var stream: VideoInfo? = null
        @SerializedName("screen")
        var screen: Screen? = null

        /**
         * The actual comparison is left to the stream's own isSameVideoId.
         */
        fun isSameVideoId(videoId: String?) : Boolean {
            return if (stream != null) {
                stream!!.isSameVideoId(videoId)
            } else {
                false
            }
        }
    }
}
