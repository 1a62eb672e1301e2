package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel

/**
 *  Data model
 */
@Parcel
data class Data(
        @field:c_2("entitlements") var entitlements: List<Entitlements>?,
        @field:c_2("bookmark") var bookmark: AssetBookmark?,
        @field:c_2("favorite") var favorite: Favorite?,
        @field:c_2("rating") var rating: Rating?,
        @field:c_2("recent_episode") var recentEpisode: RecentEpisode?,
        @field:c_2("downloads") var downloads: Int
) {
    /**
     * Used by Data$$Parcelable.read before it sets every field. downloads starts at -1 and every
     * other field at null.
     */
    constructor() : this(null, null, null, null, null, -1)
}
