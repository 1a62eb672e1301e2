package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel

@Parcel
data class RecentEpisode(
        @c_2("season_id") var seasonId: Int,
        @c_2("episode_id") var episodeId: Int
) {

    /**
     * Both ids start at -1. RecentEpisode$$Parcelable.read builds from this instance.
     */
    constructor() : this(-1, -1)
}
