/*
 * Mutable DTO whose six properties Gson fills from the JSON keys in SerializedName, and which
 * Data$$Parcelable writes to a Parcel.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 *  Data model
 */
@Parcel
data class Data(
        @field:SerializedName("entitlements") var entitlements: List<Entitlements>?,
        @field:SerializedName("bookmark") var bookmark: AssetBookmark?,
        @field:SerializedName("favorite") var favorite: Favorite?,
        @field:SerializedName("rating") var rating: Rating?,
        @field:SerializedName("recent_episode") var recentEpisode: RecentEpisode?,
        @field:SerializedName("downloads") var downloads: Int
) {
    /**
     * No-arg form used by Data$$Parcelable.read: references are null and downloads is -1 until
     * setField fills them.
     */
    constructor() : this(null, null, null, null, null, -1)
}
