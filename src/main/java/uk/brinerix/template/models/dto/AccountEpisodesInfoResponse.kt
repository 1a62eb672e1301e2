/*
 * Answers lookups over a page of per-episode account info: it finds an episode's entry by contents
 * or asset ID, and checks download and entitlement flags for one episode or across the whole list.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class AccountEpisodesInfoResponse(
    @SerializedName("data")
    var data: List<AccountEpisodeInfo>? = null
    , @SerializedName("pagination")
    var pagination: Pagination? = null
) {

    /**
     * Returns null for null contents, or for contents whose isEpisode() is false, without scanning
     * the list.
     */
    fun findAccountEpisodeInfo(contents: Contents?): AccountEpisodeInfo? {
        return if (contents != null && contents.isEpisode()) {
            findAccountEpisodeInfo(contents.id.toString())
        } else {
            null
        }
    }

    /**
     * True when at least one episode allows download; false when data is null or empty.
     */
    fun isSeriesDownloadEnabled(): Boolean {
        return data?.firstOrNull { episode ->
            episode.isDownloadEnabled
        } != null
    }

    fun isSeriesEntitled(): Boolean {
        return data?.firstOrNull { episode ->
            episode.isEntitled
        } != null
    }

    /**
     * Compares string forms, so an argument of "42" matches the entry whose assetId is 42.
     */
    fun findAccountEpisodeInfo(assetId: String?): AccountEpisodeInfo? {
        return data?.firstOrNull { episode ->
            episode.assetId.toString() == assetId
        }
    }

    fun isEpisodeDownloadEnabled(contents: Contents?): Boolean {
        val episodeInfo = findAccountEpisodeInfo(contents)
        return episodeInfo?.isDownloadEnabled ?: false
    }

    fun isEpisodeEntitled(contents: Contents?): Boolean {
        val episodeInfo = findAccountEpisodeInfo(contents)
        return episodeInfo?.isEntitled ?: false
    }

}
