/*
 * Wraps the Gson-parsed "data" object and keeps its recent episode in step with a given episode;
 * the two getters report -1 when data or its recent episode is absent.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * Representation for Account Asset Info response
 */
@Parcel
data class AccountAssetInfoResponse(
    @SerializedName("data")
    var data: Data? = null
) {
    /**
     * Null or non-episode contents change nothing; otherwise a missing data and recentEpisode are
     * created, or the existing recentEpisode is updated in place.
     */
    fun updateEpisode(episode: Contents?){
        episode?.let {
            if (it.isEpisode()){
                if (data == null || data?.recentEpisode == null){
                    if (data == null) data = Data()
                    data?.recentEpisode = RecentEpisode(Integer.valueOf(it.seasonId), it.id)
                } else {
                    data?.recentEpisode?.seasonId = Integer.valueOf(it.seasonId)
                    data?.recentEpisode?.episodeId = it.id
                }
            }
        }
    }


    val recentEpisodeEpisodeId: Int
        get() = data?.recentEpisode?.episodeId ?: -1

    val recentEpisodeSeasonId: Int
        get() = data?.recentEpisode?.seasonId ?: -1

}
