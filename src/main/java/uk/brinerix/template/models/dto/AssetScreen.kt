/*
 * Describes a screen of an asset, with its layout and content blocks, and finds the episodes,
 * seasons or series block by the asset type of the playlists inside it.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class AssetScreen {
    @SerializedName("design")
    var design: String? = null

    @SerializedName("id")
    var id = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("blocks")
    var blocks: List<Blocks> = arrayListOf()

    @SerializedName("layout")
    var layout: AssetLayout = AssetLayout()

    /**
     * Picks the first block with any content item whose playlist lists exactly one asset type that
     * equals the given one, ignoring case. For "seasons", ["Seasons"] matches but ["seasons",
     * "episodes"] does not.
     */
    private fun getBlockByType(type: String): Blocks? {
        return try {
            blocks.firstOrNull { block ->
                // a block without content ends the lookup with null through the catch below
                block.content!!.any {
                    it.playlist.assetType?.size == 1 && it.playlist.assetType?.firstOrNull()
                        .equals(type, ignoreCase = true)
                }
            }
        } catch (e: NullPointerException) {
            null
        }
    }

    fun getBlockFirstPlaylist(blocks: Blocks?): Playlist? {
        return blocks?.content?.firstOrNull()?.playlist
    }

    val episodesBlock: Blocks?
        get() = getBlockByType("episodes")

    val seasonsBlock: Blocks?
        get() = getBlockByType("seasons")

    val seriesBlock: Blocks?
        get() = getBlockByType("series")

    /**
     * True only when the layout asks to hide a lone season and the first playlist of the seasons
     * block has exactly one content entry. No seasons block, no playlist or null contents all give
     * false.
     */
    fun shouldHideSeasons(): Boolean {
        if (layout.isHideSeasonsIfOne) {
            getBlockFirstPlaylist(seasonsBlock)?.let { p ->
                return p.contents?.size == 1
            }
        }
        return false
    }
}
