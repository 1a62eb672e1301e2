package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel
import app.utils.a0_2

@Parcel
class Blocks {
    @c_2("block_type") var blockType: String? = null
    @c_2("style") var style: String? = null
    /**
     * id and position default to 0 rather than null.
     */
    @c_2("id") var id: Int = 0
    @c_2("position") var position: Int = 0
    @c_2("type") var type: String? = null
    @c_2("slug") var slug: String? = null
    @c_2("widgets") var content: List<Widgets> = mutableListOf()

    /**
     * Uses the first widget's playlist. An empty content list gives null, and a
     * NullPointerException while reaching it also gives null.
     */
    val playlist: Playlist? get() = try { content.firstOrNull()?.playlist } catch (e: NullPointerException) { null }

    // True when a widget's playlist has exactly one asset type and it equals type, ignoring case.
    fun isBlockType(type: String?): Boolean = try {
        a0_2.d(content) {
            it.playlist.assetType?.size == 1 && it.playlist.assetType?.firstOrNull()
                .equals(
                  type,
                  true
                )
        }
    } catch (e: NullPointerException) { false }
}
