/*
 * Maps which kinds of content allow favorites, one integer per kind, and reads each one as a
 * boolean.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class EnabledFavorites(
    @SerializedName("channel") var channel: Int,
    @SerializedName("series") var series: Int,
    @SerializedName("season") var season: Int,
    @SerializedName("episode") var episode: Int,
    @SerializedName("movie") var movie: Int,
    @SerializedName("event") var event: Int
) {
    /**
     * Only positive values count as active; 0 and negative values read as false.
     */
    val isChannelFavoritesActive: Boolean
        get() = channel > 0

    val isSeriesFavoritesActive: Boolean
        get() = series > 0

    val isSeasonsFavoritesActive: Boolean
        get() = season > 0

    val isEpisodesFavoritesActive: Boolean
        get() = episode > 0

    val isMoviesFavoritesActive: Boolean
        get() = movie > 0

    val isEventFavoritesActive: Boolean
        get() = event > 0
}
