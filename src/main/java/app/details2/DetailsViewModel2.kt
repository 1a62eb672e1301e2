/*
 * Turns a DetailsViewData into the state of an asset details screen: the asset, its screen layout,
 * entitlement and the buttons to show. Property initializers run top to bottom, so the layout's
 * conditional buttons are filtered before the icon and full button lists are read from it, and the
 * init block then splits those lists into iconItems and allItems. Subclass init blocks run after
 * this class's and fill type, name, description and imageUrl, which start empty. Builder picks a
 * subclass factory from the asset kind, and the companion keeps one lazily built instance.
 */
package app.details2

import app.events.ViewEventHandler
import details.DetailsViewData
import app.extensions.ResourceUtils
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AssetLayout
import uk.brinerix.template.models.dto.AssetScreen
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Playlist

open class DetailsViewModel2(viewData: DetailsViewData?) : ViewEventHandler(viewData) {

    val asset: Contents? = viewData?.assetResponse?.dataAsset
    private val accountAssetInfo = viewData?.accountAssetInfoResponse
    val accountEpisodesInfo = viewData?.accountEpisodesInfoResponse
    var season: Contents? = null
    var episode: Contents? = viewData?.episode
    val screen: AssetScreen? = viewData?.assetResponse?.data?.screen
    val layout: AssetLayout? = screen?.layout
    val image: AssetLayout.Image? = layout?.image
    var aspectRatio: Float = 0.5625f

    val entitled: Boolean? = viewData?.assetEntitlementResponse?.isEntitled()

    /**
     * apply filters the layout's own ButtonsPositioning in place and returns it, so this must run
     * before iconButtons and fullButtons read their lists from it.
     */
    val buttonsPositioning: AssetLayout.ButtonsPositioning? = layout?.buttonsPositioning?.apply {
        setupFilteredConditionalButtons(viewData?.assetResponse, viewData?.assetEntitlementResponse, viewData?.episode, viewData?.eventStatusResponse)
    }

    val iconButtons: MutableList<AssetLayout.IconButton>? = buttonsPositioning?.getIconButton()
    /**
     * seasonsPlaylist is a getter, so it can be read here before its declaration; a null playlist
     * counts as -1 and skips the insertion. Example: buttons share, play, trailer put episodes at
     * index 2.
     */
    val fullButtons: MutableList<AssetLayout.FullButton>? = buttonsPositioning?.getFullButton()?.also { buttons ->
        // On tablets, a series with a non-empty seasons playlist gets an episodes full button
        // right after the play button (or first, without a play button), unless it already has one
        if (asset?.isSeries() == true
            && App.isTablet
            && (seasonsPlaylist?.size ?: -1) > 0
            && buttons.none { it.action == "episodes" }
        ) {
            with(App.getApp()) {
                buttons.add(
                    index = buttons.find { it.action == "play" }?.let { buttons.indexOf(it) + 1 } ?: 0,
                    element = AssetLayout.FullButton(
                        ResourceUtils.getResourceString(this, R.string.episodes_key),
                        ResourceUtils.getResourceString(this, R.string.fa_clone),
                        ResourceUtils.getResourceString(this, R.string.fa_clone),
                        "episodes"
                    )
                )
            }
        }
    }

    // Set the initial single icon button value
    var singleIconButton = iconButtons?.size == 1

    /**
     * These are set to empty strings in init and then overwritten by subclass init blocks.
     */
    var type: String
    var name: String
    var description: String
    var imageUrl: String

    // Icon buttons, left empty when there is a single icon button
    var iconItems: MutableList<AssetLayout.BaseButton>?
        private set

    // Full buttons, plus the icon button when there is a single one
    var allItems: MutableList<AssetLayout.BaseButton>?
        private set

    init {
        type = ""
        name = ""
        description = ""
        imageUrl = ""

        // toMutableList makes copies, so these lists are separate from iconButtons and
        // fullButtons. Example: icon A with full P, T gives empty iconItems and allItems P, T, A;
        // icons A, B give iconItems A, B and allItems P, T. A null fullButtons leaves allItems
        // null.
        iconItems = if (singleIconButton) mutableListOf() else iconButtons?.toMutableList<AssetLayout.BaseButton>()
        allItems = (if (singleIconButton) iconButtons?.let { fullButtons?.plus<AssetLayout.BaseButton>(it) } else fullButtons)?.toMutableList()
    }

    val seasonsPlaylist: Playlist?
        get() = screen?.getBlockFirstPlaylist(screen.seasonsBlock)

    interface DetailsFactory<out T : DetailsViewModel2> {
        fun create(viewData: DetailsViewData?): T
    }

    companion object {
        private val builderProvider by lazy { Builder(null, null, null) }
        private val moviesFactoryProvider by lazy { object : MovieDetailsViewModel.MovieDetailsFactory { override fun create(viewData: DetailsViewData?) = MovieDetailsViewModel(viewData) } }

        /**
         * Built once on first use from a builder with no factories and no view data, so it
         * resolves to a MovieDetailsViewModel made from null data.
         */
        private val detailsProvider by lazy {
            (getBuilderInstance()
                .build()
            )
        }

        private fun getBuilderInstance() = builderProvider
        private fun getMoviesFactoryInstance(): MovieDetailsViewModel.MovieDetailsFactory = moviesFactoryProvider

        fun getDetailsModel(): DetailsViewModel2 {
            return detailsProvider
        }
    }


    class Builder(
        private val moviesFactory: MovieDetailsViewModel.MovieDetailsFactory?,
        private val seriesFactory: SeriesDetailsViewModel.SeriesDetailsFactory?,
        private val eventsFactory: EventDetailsViewModel.EventDetailsFactory?
    ) {
        private var viewData: DetailsViewData? = null

        fun build(): DetailsViewModel2 {
            val dataAsset = viewData?.assetResponse?.dataAsset

            // Each branch is a Boolean? matched against true, so a null asset matches none and
            // lands in else. Any null chosen factory falls back to the shared movie factory.
            return when (true) {
                dataAsset?.isMovie() -> moviesFactory
                dataAsset?.isSeries() -> seriesFactory
                dataAsset?.isEvent() -> eventsFactory
                else -> null
            }
                .run { this ?: getMoviesFactoryInstance() }
                .create(viewData = viewData)
        }

        /**
         * Returns the builder itself so the call can be chained before build.
         */
        fun withViewData(viewData: DetailsViewData?) = apply { this.viewData = viewData }
    }
}
