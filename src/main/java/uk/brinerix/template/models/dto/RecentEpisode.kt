/*
 * Holds a season id and an episode id read from JSON, and the no-argument constructor sets both to
 * -1.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class RecentEpisode(
        @SerializedName("season_id") var seasonId: Int,
        @SerializedName("episode_id") var episodeId: Int
) {

    constructor() : this(-1, -1)
}
