/*
 * Models a playlist that Gson fills from JSON and that the Parceler wrapper carries through
 * Parcels. It plugs into PlaylistData<Contents> through getPlaylistItemDataList and
 * getPlaylistItemId. The copy constructor gives the copy its own contents list but shares every
 * other object. createPlaylistList uses that constructor to split one playlist into several by
 * contents, keeping pagination only on the last piece. getViewAllFilterEnum maps the free-form
 * viewAllFilter string onto ViewAllFilterType.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import app.media2.PlaylistData
import org.parceler.Parcel
import java.util.Locale

@Parcel
class Playlist : PlaylistData<Contents> {

    @SerializedName("pagination")
    var pagination: Pagination? = null
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("short_name")
    var shortName: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("playlist_ref")
    var playlistRef: String? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("view_all_filter")
    var viewAllFilter: String? = null
    @SerializedName("image")
    var image: Image? = null
    @SerializedName("slug")
    var slug: String? = null
    @SerializedName("seo")
    var seo: Seo? = null
    @SerializedName("genres")
    var genres: List<Genres>? = null
    @SerializedName("asset_type")
    var assetType: List<String>? = null
    @SerializedName("contents")
    var contents: List<Contents>? = null
    @SerializedName("name")
    override var name: String = ""

    /**
     * Playlist$$Parcelable.read calls this constructor before it sets the fields by reflection.
     */
    constructor() : super()

    /**
     * The given list is copied into a new mutable list. A null argument leaves contents null.
     */
    constructor(contents: List<Contents>?) : super() {
        if (contents != null) {
            this.contents = contents.toMutableList()
        }
    }

    /**
     * A null other yields the defaults: id 0, an empty name, and null for everything else. Only
     * contents gets its own list, so replacing the copy's contents leaves other untouched.
     * Pagination, image, seo, genres and assetType stay shared references.
     */
    constructor(other: Playlist?) : super(other ?: Playlist()) {
        this.pagination = other?.pagination
        this.id = other?.id ?: 0
        this.name = other?.name ?: ""
        this.shortName = other?.shortName
        this.description = other?.description
        this.playlistRef = other?.playlistRef
        this.type = other?.type
        this.viewAllFilter = other?.viewAllFilter
        this.image = other?.image
        this.slug = other?.slug
        this.seo = other?.seo
        this.genres = other?.genres
        this.assetType = other?.assetType

        this.contents = other?.contents?.let { it.toMutableList() }

    }

    /**
     * A null contents is treated as an empty list, which produces no playlists.
     */
    fun createPlaylistList(contentsTargetSize: Int): List<Playlist> {
        return Companion.createPlaylistList(this, contents ?: emptyList(), contentsTargetSize)
    }

    override fun getPlaylistItemDataList(): MutableList<Contents> {
        // Returns contents itself when it is already an ArrayList. Otherwise it copies contents
        // into a new ArrayList, or starts an empty one when contents is null, and stores that
        // back. Either way, changes made through the returned list show up in contents.
        val list = contents as? ArrayList<Contents> ?: ArrayList(contents ?: emptyList())
        contents = list
        return list
    }

    /**
     * The numeric id is turned into text, so 42 becomes "42".
     */
    override fun getPlaylistItemId(): String {
        return id.toString()
    }

    fun getViewAllFilterEnum(): ViewAllFilterType {
        return ViewAllFilterType.getViewAllFilterType(viewAllFilter)
    }

    enum class ViewAllFilterType(val value: String?){
        COMBO_BOX("combobox"),
        TABS("tabs"),
        NONE("none"),
        NOT_DEFINED(null);

        companion object {


            /**
             * Picks the first entry, in declaration order, whose lowercased value contains the
             * argument. NOT_DEFINED is never matched because its value is null, and it is also the
             * result when nothing matches. For example, "box" gives COMBO_BOX because "combobox"
             * contains it, and "tabs" gives TABS.
             */
            fun getViewAllFilterType(value: String?): ViewAllFilterType {
                return when(value)
                {
                    null -> NOT_DEFINED
                    else -> {
                        var returnValue = NOT_DEFINED

                        for (viewAllFilter in ViewAllFilterType.values()) {
                            val filterValue: String? = viewAllFilter.value
                            when(filterValue)
                            {
                                null -> {}
                                else ->{
                                    if (filterValue.lowercase(Locale.getDefault()).contains(value)
                                    )
                                    {
                                        returnValue = viewAllFilter
                                        break
                                    }
                                }
                            }
                        }

                        returnValue
                    }
                }
            }
        }
    }

    companion object {
        const val VIEW_ALL_TITLE = "title"
        const val VIEW_ALL_TOP = "top"
        const val VIEW_ALL_START = "first"
        const val VIEW_ALL_END = "last"


        /**
         * Splits the contents into chunks of contentsTargetSize and makes one copy of mPlaylist
         * per chunk. With 5 items and a size of 2, the chunks hold 2, 2 and 1 items, giving three
         * playlists of which only the third keeps pagination. An empty list returns an empty
         * result, and a size of zero or less makes chunked throw IllegalArgumentException.
         */
        fun createPlaylistList(mPlaylist: Playlist, mContentsList : List<Contents>, contentsTargetSize: Int) : List<Playlist> {

            val playlistList = ArrayList<Playlist>()

            val contentListsChunked: List<List<Contents>> = mContentsList.chunked(contentsTargetSize) { it.toList() }
            contentListsChunked.toList().forEachIndexed { index, contentList ->

                val playlist = Playlist(mPlaylist)
                // The chunk replaces the contents list that the copy constructor took from
                // mPlaylist.
                playlist.contents = contentList
                // only the last chunk keeps the pagination
                if(index < contentListsChunked.size - 1) {
                    playlist.pagination = null
                }
                playlistList.add(playlist)
            }


            return playlistList
        }

    }
}
