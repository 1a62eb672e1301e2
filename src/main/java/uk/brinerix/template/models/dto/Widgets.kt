/*
 * Models a widget from JSON with layout, playlist, position and accessibility ids. It can fan one
 * widget out into several copies that differ only in their playlist.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import uk.brinerix.template.models.appiumAccessibilityIDs.WidgetAccessibilityIDs

@Parcel
class Widgets() {

    // Falls back to the identity hash when no id has been assigned
    @SerializedName("id")
    var id: Long = 0
        get() {
            if (field == 0L)
                field = System.identityHashCode(this).toLong()
            return field
        }

    /**
     * Copies share layout and accessibilityIDs with the source but get a new Playlist built from
     * the source's. id goes through the source's getter, so a zero source id is fixed there first
     * and both objects end up with the same id.
     */
    constructor(other: Widgets) : this() {
        id = other.id
        slug = other.slug
        type = other.type
        position = other.position
        layout = other.layout
        playlist = Playlist(other.playlist)
        isSelected = other.isSelected
        isPlaylistNameTitle = other.isPlaylistNameTitle
        accessibilityIDs = other.accessibilityIDs
    }

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("position")
    var position: Int = 0

    @SerializedName("layout")
    var layout: Layout = Layout()

    @SerializedName("playlist")
    var playlist: Playlist = Playlist()

    var isSelected: Boolean = false

    /**
     * Transient keeps Gson from reading or writing this flag.
     */
    @Transient
    var isPlaylistNameTitle = false

    @SerializedName("accessibility_ids")
    var accessibilityIDs: WidgetAccessibilityIDs = WidgetAccessibilityIDs.defaultInstance

    companion object {

        /**
         * Makes one copy of mWidgets for each playlist returned by createPlaylistList, and
         * replaces each copy's playlist with that result. An empty result gives an empty list.
         */
        fun createWidgetsList(mWidgets: Widgets, playlistTargetSize: Int): MutableList<Widgets> {
            val widgetsList = mutableListOf<Widgets>()
            mWidgets.playlist.createPlaylistList(playlistTargetSize).forEach {
                val widgets = Widgets(mWidgets)
                widgets.playlist = it
                widgetsList.add(widgets)
            }
            return widgetsList
        }
    }

    fun createWidgetsList(playlistTargetSize: Int): MutableList<Widgets> =
        Companion.createWidgetsList(this, playlistTargetSize)

    fun usePlaylistNameAsTitle() = isPlaylistNameTitle

}
