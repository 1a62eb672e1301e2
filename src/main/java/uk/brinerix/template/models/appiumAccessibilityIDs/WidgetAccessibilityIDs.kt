/*
 * Works out three accessibility ID strings (playlist title, playlist view-all and asset title) for
 * one screen and stores the resulting instance on that screen's widgets. A caller uses a companion
 * setAccessibilityIDs overload, passing one screen-specific ID source plus either a Widgets object
 * or a list of Blocks. That overload calls the matching init on the shared, lazily created
 * defaultBuilder, which wipes any earlier state, and then calls build, which picks each string
 * through a fallback chain and assigns the instance. Because every caller shares that one Builder,
 * each init/build pair must finish before another starts.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import uk.brinerix.template.models.dto.Blocks
import uk.brinerix.template.models.dto.Widgets

@Parcel
data class WidgetAccessibilityIDs(
    @SerializedName("playlist_title")
    var playlistTitle: String,
    @SerializedName("playlist_view_all")
    var playlistViewAll: String,
    @SerializedName("asset_title")
    var assetTitle: String,
) {

    /**
     * Lets the Builder's user control how instances are made; DefaultFactory just calls the
     * primary constructor.
     */
    interface Factory {
        fun create(playlistTitle: String, playlistViewAll: String, assetTitle: String): WidgetAccessibilityIDs
    }

    private class DefaultFactory: Factory {
        override fun create(playlistTitle: String, playlistViewAll: String, assetTitle: String) =
            WidgetAccessibilityIDs(playlistTitle, playlistViewAll, assetTitle)
    }

    /**
     * Decides both which listing strings build reads and which block gets the result; a null type
     * selects neither listing string and targets every block.
     */
    enum class PlaylistType { FEATURED, REGULAR }

    /**
     * Holds at most one ID source at a time, because every init clears all fields before setting
     * its own.
     */
    class Builder(val factory: Factory) {
        private var detailsAccessibilityIDs: DetailsAccessibilityIDs? = null
        private var searchAccessibilityIDs: SearchAccessibilityIDs? = null
        private var listingAccessibilityIDs: ListingAccessibilityIDs? = null
        private var viewAllAccessibilityIDs: ViewAllAccessibilityIDs? = null
        private var myStuffAccessibilityIDs: MyStuffAccessibilityIDs? = null
        private var playlistType: PlaylistType? = null
        private var widgets: Widgets? = null
        private var blocksList: List<Blocks>? = null

        /**
         * Stops values from an earlier screen leaking into the next build; each init calls it
         * first.
         */
        private fun cleanBuilderData() {
            playlistType = null
            detailsAccessibilityIDs = null
            searchAccessibilityIDs = null
            listingAccessibilityIDs = null
            viewAllAccessibilityIDs = null
            myStuffAccessibilityIDs = null
            widgets = null
            blocksList = null
        }

        fun init(accessibilityIDs: DetailsAccessibilityIDs?, widgets: Widgets) = apply {
            cleanBuilderData()
            this.detailsAccessibilityIDs = accessibilityIDs
            this.widgets = widgets
        }

        /**
         * The init overloads differ only in the declared type of accessibilityIDs, so that
         * argument's type picks which source field is filled.
         */
        fun init(accessibilityIDs: SearchAccessibilityIDs? = null, blocksList: List<Blocks>) = apply {
            cleanBuilderData()
            this.searchAccessibilityIDs = accessibilityIDs
            this.blocksList = blocksList
        }

        fun init(accessibilityIDs: ListingAccessibilityIDs? = null, playlistType: PlaylistType?, blocksList: List<Blocks>) = apply {
            cleanBuilderData()
            this.listingAccessibilityIDs = accessibilityIDs
            this.playlistType = playlistType
            this.blocksList = blocksList
        }

        fun init(accessibilityIDs: ViewAllAccessibilityIDs? = null, blocksList: List<Blocks>) = apply {
            cleanBuilderData()
            this.viewAllAccessibilityIDs = accessibilityIDs
            this.blocksList = blocksList
        }

        fun init(accessibilityIDs: MyStuffAccessibilityIDs? = null, blocksList: List<Blocks>) = apply {
            cleanBuilderData()
            this.myStuffAccessibilityIDs = accessibilityIDs
            this.blocksList = blocksList
        }

        fun build(): WidgetAccessibilityIDs {
            val blocksList = blocksList
            // Example: with a listing source and REGULAR this is regularPlaylistTitle; with a null
            // playlistType it is null.
            val listingPlaylistTitle = listingAccessibilityIDs
                ?.let { listing ->
                    when (playlistType) {
                        PlaylistType.FEATURED -> listing.featuredPlaylistTitle
                        PlaylistType.REGULAR -> listing.regularPlaylistTitle
                        else -> null
                    }
                }
            val viewAllPlaylistTitle = viewAllAccessibilityIDs?.playlistTitle
            // Falls back from the listing title to the view-all title, then to "". After a search
            // or details init both are null, so the title is "".
            val playlistTitle = listingPlaylistTitle ?: viewAllPlaylistTitle ?: ""
            // Only a listing source supplies a view-all string; every other init leaves
            // playlistViewAll as "".
            val listingPlaylistViewAllTitle = listingAccessibilityIDs
                ?.let { listing ->
                    when (playlistType) {
                        PlaylistType.FEATURED -> listing.featuredPlaylistTitle
                        PlaylistType.REGULAR -> listing.regularPlaylistViewAll
                        else -> null
                    }
                }
            val playlistViewAll = listingPlaylistViewAllTitle ?: ""
            // Takes the first non-null value in the order details, search, listing, view-all,
            // my-stuff, else "". Since init keeps just one source, this order only decides which
            // field that source supplies.
            val assetTitle = detailsAccessibilityIDs?.relatedTitle
                ?: searchAccessibilityIDs?.assetTitle
                ?: listingAccessibilityIDs
                    ?.let { listing ->
                        when (playlistType) {
                            PlaylistType.FEATURED -> listing.featuredPlaylistAssetTitle
                            PlaylistType.REGULAR -> listing.regularPlaylistAssetTitle
                            else -> null
                        }
                    }
                ?: viewAllAccessibilityIDs?.assetTitle
                ?: myStuffAccessibilityIDs?.assetTitle
                ?: ""
            val widgetAccessibilityIDs = factory.create(playlistTitle, playlistViewAll, assetTitle)
            // Featured IDs go to the first block, regular IDs to the second one, otherwise to every block
            blocksList?.let {
                // A list that is too short assigns to no block and gives no error. Example: blocks
                // [A] with REGULAR makes getOrNull(1) null, so A is left as it was.
                when (playlistType) {
                    PlaylistType.FEATURED -> it.firstOrNull()?.let { showcaseBlock ->
                        widgetAccessibilityIDs.setAccessibilityIDsOnBlocksWidgets(blocksList = listOf(showcaseBlock))
                    }
                    PlaylistType.REGULAR -> it.getOrNull(1)?.let { regularPlaylist ->
                        widgetAccessibilityIDs.setAccessibilityIDsOnBlocksWidgets(blocksList = listOf(regularPlaylist))
                    }
                    else -> widgetAccessibilityIDs.setAccessibilityIDsOnBlocksWidgets(blocksList = it)
                }
            }
            // Only the details init sets widgets, so for the block-based inits this line does
            // nothing.
            widgets?.accessibilityIDs = widgetAccessibilityIDs
            return widgetAccessibilityIDs
        }

    }

    companion object {
        private val defaultFactory: DefaultFactory by lazy { DefaultFactory() }
        val defaultBuilder: Builder by lazy { Builder(factory = defaultFactory) }
        /**
         * Built on first access from whatever state defaultBuilder holds then; if no init has run,
         * all three strings are "" and no widget is touched.
         */
        val defaultInstance: WidgetAccessibilityIDs by lazy { defaultBuilder.build() }

        fun setAccessibilityIDs(
            detailsAccessibilityIDs: DetailsAccessibilityIDs?,
            widgets: Widgets,
        ) {
            defaultBuilder.init(accessibilityIDs = detailsAccessibilityIDs, widgets = widgets).build()
        }

        fun setAccessibilityIDs(
            searchAccessibilityIDs: SearchAccessibilityIDs? = null,
            blocksList: List<Blocks>,
        ) {
            defaultBuilder.init(accessibilityIDs = searchAccessibilityIDs, blocksList = blocksList).build()
        }

        // Applies the featured playlist IDs first, then the regular playlist IDs
        fun setAccessibilityIDs(
            listingAccessibilityIDs: ListingAccessibilityIDs? = null,
            blocksList: List<Blocks>,
        ) {
            // Both builds use the same list, so block 0 gets the featured IDs, block 1 gets the
            // regular IDs, and any later blocks get none.
            defaultBuilder.init(accessibilityIDs = listingAccessibilityIDs, PlaylistType.FEATURED, blocksList).build()
            defaultBuilder.init(accessibilityIDs = listingAccessibilityIDs, PlaylistType.REGULAR, blocksList).build()
        }

        fun setAccessibilityIDs(
            viewAllAccessibilityIDs: ViewAllAccessibilityIDs? = null,
            blocksList: List<Blocks>,
        ) {
            defaultBuilder.init(accessibilityIDs = viewAllAccessibilityIDs, blocksList = blocksList).build()
        }

        fun setAccessibilityIDs(
            myStuffAccessibilityIDs: MyStuffAccessibilityIDs? = null,
            blocksList: List<Blocks>,
        ) {
            defaultBuilder.init(accessibilityIDs = myStuffAccessibilityIDs, blocksList = blocksList).build()
        }

    }

    /**
     * Gives the same empty strings that build produces when no source is set.
     */
    constructor() : this(playlistTitle = "", playlistViewAll = "", assetTitle = "")

    /**
     * Every widget in every block gets a reference to this one instance, so later changes to its
     * var fields show on all of those widgets.
     */
    fun setAccessibilityIDsOnBlocksWidgets(
        blocksList: List<Blocks>,
    ) = blocksList.forEach { block ->
        block.content.forEach { widget ->
            widget.accessibilityIDs = this@WidgetAccessibilityIDs
        }
    }

}
