/*
 * Gson reads the channels, events, movies and episodes keys into one Channel each, and a key that
 * is absent stays null.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

class ContentCategories {
    @SerializedName("channels")
    var channels: Channel? = null

    @SerializedName("events")
    var events: Channel? = null

    @SerializedName("movies")
    var movies: Channel? = null

    @SerializedName("episodes")
    var episodes: Channel? = null
}
