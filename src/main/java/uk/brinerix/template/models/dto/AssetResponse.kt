/*
 * Holds an asset's details and its screen description, and offers lookups into them. Episode and
 * season lookups walk from data to screen, then to the block, its first widget and that widget's
 * playlist, returning null as soon as any step is missing. The conditional-button setup passes
 * this response, with the entitlement and live event status, on to the layout's button positioning
 * object.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class AssetResponse(@SerializedName(value = "data") var data: Data? = null) {

    @Parcel
    data class Data(
        @SerializedName(value = "asset")
        var asset: Contents? = null,
        var screen: AssetScreen? = null
    )

    /**
     * Only the first widget of the episodes block is used; any further widgets are ignored.
     */
    fun getEpisodePlaylistWidget(): Widgets? {
        return data?.screen?.episodesBlock?.content?.firstOrNull()
    }

    fun getSeasonPlaylistWidget(): Widgets? {
        return data?.screen?.seasonsBlock?.content?.firstOrNull()
    }


    fun getEpisodePlaylist(): List<Contents>? {
        return getEpisodePlaylistWidget()?.playlist?.contents
    }

    fun getSeasonPlaylist(): List<Contents>? {
        return getSeasonPlaylistWidget()?.playlist?.contents
    }

    /**
     * Matches by id; if two entries share an id, the first in playlist order wins.
     */
    fun getEpisode(episodeId: Int): Contents? {
        return getEpisodePlaylist()?.firstOrNull { it.id == episodeId }
    }


    /**
     * Falls back to the first episode when the id is not found, so id 7 in a playlist of ids 3 and
     * 5 returns the episode with id 3; an empty or missing playlist gives null.
     */
    fun getEpisodeByIdOrFirst(episodeId: Int): Contents? {
        var episode = getEpisode(episodeId)
        if (episode == null) {
            getEpisodePlaylist()?.let { episodes ->
                if (episodes.isNotEmpty()) {
                    return episodes[0]
                }
            }
            return null
        }
        return episode
    }

    val layout: AssetLayout?
        get() = data?.screen?.layout

    val dataAsset: Contents?
        get() = data?.asset

    // Seasons are hidden without an asset, for non-series assets, or when the screen asks for it
    fun shouldHideSeasons(): Boolean {
        if (data?.asset == null) {
            return true
        }
        // The asset was checked for null just above, so this hides seasons only when isSeries()
        // returns false.
        if (data?.asset?.isSeries() == false) {
            return true
        }
        data?.screen?.let {
            if (it.shouldHideSeasons()) {
                return true
            }
        }

        return false
    }

    /**
     * Overload for callers without a specific content item; it passes null as the content.
     */
    fun setupFilteredConditionalButtons(
        entitlementResponse: AssetEntitlementResponse?,
        liveEventStatusResponse: LiveEventStatusResponse?
    ) {
        setupFilteredConditionalButtons(entitlementResponse, null, liveEventStatusResponse)
    }

    fun setupFilteredConditionalButtons(
        entitlementResponse: AssetEntitlementResponse?,
        content: Contents?,
        liveEventStatusResponse: LiveEventStatusResponse?
    ) {
        // Does nothing when data, screen, layout or buttonsPositioning is null.
        data?.screen?.layout?.buttonsPositioning?.setupFilteredConditionalButtons(
            this,
            entitlementResponse,
            content,
            liveEventStatusResponse
        )
    }
}
