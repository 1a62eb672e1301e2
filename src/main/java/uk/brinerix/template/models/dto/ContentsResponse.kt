/*
 * Maps a page of Contents with its pagination and looks up an episode by id.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

class ContentsResponse {
    @SerializedName("data")
    var data: List<Contents>? = null
        protected set

    @SerializedName("pagination")
    var pagination: Pagination? = null
        protected set

    fun getEpisode(episodeId: Int): Contents? {
        return data?.firstOrNull { it.id == episodeId }
    }

    fun getEpisodeByIdOrFirst(episodeId: Int): Contents? {
        // Falls back to the first item when no id matches, and returns null only when data is null
        // or empty.
        return getEpisode(episodeId) ?: data?.firstOrNull()
    }
}
