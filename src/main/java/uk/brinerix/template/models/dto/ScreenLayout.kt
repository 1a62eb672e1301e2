/*
 * Holds one screen's layout settings as Gson parses them from the keys named in @SerializedName,
 * and is marked with Parceler's @Parcel annotation so it can be passed in a Parcel. Several flags
 * arrive as Int rather than Boolean, and showScreenTitle() turns one of them into a Boolean.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class ScreenLayout {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("offset_x")
    var offsetX: Int = 0

    @SerializedName("offset_y")
    var offsetY: Int = 0

    @SerializedName("tab_alignment")
    var tabAlignment: String? = null

    @SerializedName("show_screen_title")
    var showScreenTitle: Int = 0

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("vertical_block_spacing")
    var verticalBlockSpacing: Int = 0

    @SerializedName("vertical_playlist_spacing")
    var verticalPlaylistSpacing: Int = 0

    @SerializedName("show_breadcrumbs")
    var showBreadcrumbs: Int = 0

    /**
     * True only for exactly 1, so 0, 2 and -1 all give false.
     */
    fun showScreenTitle() : Boolean {
        return showScreenTitle == 1
    }
}
