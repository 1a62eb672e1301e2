/*
 * Holds one block of Gson-mapped fields and its widget list, and derives the first widget's
 * playlist and a check on playlist asset types.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import app.utils.ListUtils

@Parcel
class Blocks {
    @SerializedName("block_type") var blockType: String? = null
    @SerializedName("style") var style: String? = null
    @SerializedName("id") var id: Int = 0
    @SerializedName("position") var position: Int = 0
    @SerializedName("type") var type: String? = null
    @SerializedName("slug") var slug: String? = null
    @SerializedName("widgets") var content: List<Widgets> = mutableListOf()

    /**
     * An empty content list gives null, and a NullPointerException during the lookup is caught and
     * also gives null.
     */
    val playlist: Playlist? get() = try { content.firstOrNull()?.playlist } catch (e: NullPointerException) { null }

    // True when a widget's playlist has exactly one asset type and it equals type, ignoring case.
    fun isBlockType(type: String?): Boolean = try {
        ListUtils.any(content) {
            // A null assetType, or one with other than one entry, fails the check; with ["A"], the
            // type "a" matches.
            it.playlist.assetType?.size == 1 && it.playlist.assetType?.firstOrNull()
                .equals(
                  type,
                  true
                )
        }
    } catch (e: NullPointerException) { false }
}
