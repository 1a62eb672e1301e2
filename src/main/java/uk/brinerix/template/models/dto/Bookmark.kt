/*
 * Holds one playback position that Gson maps to and from JSON, keyed by a uniqueId derived from
 * asset, profile and the offline flag. The secondary constructor parses the string ids, computes
 * uniqueId through generateUniqueId, and fills isVideoEnded from the caller or from the bookmark
 * BasePresenter already holds.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import player.BasePresenter

data class Bookmark(@SerializedName("bookmark")
                    var bookmark: Long = 0,

                    @SerializedName("video_id")
                    var videoId: Int = 0,

                    @SerializedName("asset_id")
                    var assetId: Int = 0,

                    @SerializedName("offline_bookmark")
                    var isOfflineBookmark: Boolean = false,

                    @SerializedName("profile_id")
                    var profileId: Int = 0,

                    @SerializedName("unique_id")
                    var uniqueId: Long = 0,

                    @SerializedName("is_video_ended")
                    var isVideoEnded: Boolean = false) {

    companion object {

        fun generateUniqueId(
            assetId: Int,
            profileId: Int,
            offlineBookmark: Boolean
        ): Long {

            var uniqueId: Long

            // Concatenates the decimal digits, so asset 123 with profile 45 gives 12345; if the
            // joined digits do not fit a Long, parsing fails and the key falls back to the bare
            // assetId.
            if (profileId > 0) {
                uniqueId = try {
                    String.format(
                        "%s%s", assetId.toString(),
                        profileId.toString()
                    ).toLong()
                } catch (nfe: NumberFormatException) {
                    assetId.toLong()
                }
            } else {
                uniqueId = assetId.toLong()
            }

            if (offlineBookmark) {
                // Offline keys are scaled by 1000, so 12345 becomes 12345000 and differs from the
                // online key for the same asset and profile.
                uniqueId *= 1000
            }

            return uniqueId
        }

    }

    constructor(
        bookmarkInSeconds: Int,
        id: String,
        assetId: String,
        profileId: Int,
        offlineBookmark: Boolean,
        isVideoEnded: Boolean? = null
    ) : this() {
        this.bookmark = bookmarkInSeconds.toLong()
        this.profileId = profileId
        this.isOfflineBookmark = offlineBookmark
        try {
            // An unparsable id is stored as -1 instead of aborting construction.
            this.videoId = Integer.parseInt(id)
        } catch (ne: NumberFormatException) {
            this.videoId = -1
        }

        try {
            this.assetId = Integer.parseInt(assetId)
        } catch (ne: NumberFormatException) {
            this.assetId = -1
        }

        this.uniqueId = Companion.generateUniqueId(
            this.assetId,
            profileId,
            offlineBookmark
        )
        // An explicit flag wins; otherwise the earlier bookmark for this asset and offline mode
        // decides, and a missing one gives false, which is why assetId and isOfflineBookmark are
        // set first.
        this.isVideoEnded = isVideoEnded ?: BasePresenter.getInstance().getBookmark(this.assetId, this.isOfflineBookmark)?.isVideoEnded == true
    }

}
