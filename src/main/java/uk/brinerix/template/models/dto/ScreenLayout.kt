package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel

@Parcel
class ScreenLayout {

    @c_2("name")
    var name: String? = null

    @c_2("offset_x")
    var offsetX: Int = 0

    @c_2("offset_y")
    var offsetY: Int = 0

    @c_2("tab_alignment")
    var tabAlignment: String? = null

    /**
     * Kept as an Int; read it through showScreenTitle() to get a Boolean.
     */
    @c_2("show_screen_title")
    var showScreenTitle: Int = 0

    @c_2("id")
    var id: Int = 0

    @c_2("slug")
    var slug: String? = null

    @c_2("type")
    var type: String? = null

    @c_2("vertical_block_spacing")
    var verticalBlockSpacing: Int = 0

    @c_2("vertical_playlist_spacing")
    var verticalPlaylistSpacing: Int = 0

    @c_2("show_breadcrumbs")
    var showBreadcrumbs: Int = 0

    /**
     * True only when the stored value is exactly 1. Values such as 0, 2 or -1 all give false.
     */
    fun showScreenTitle() : Boolean {
        return showScreenTitle == 1
    }
}
