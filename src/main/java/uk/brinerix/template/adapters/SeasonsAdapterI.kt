/*
 * Lists a playlist's seasons and marks as selected the row whose id matches the current episode's
 * seasonId. Every row uses the single view type given to the constructor, and onCreateViewHolder
 * turns that type into the popup layout or the detailed layout. A click on a row that is not
 * selected calls onSeasonSelected with a null scroller. setCurrentEpisode refreshes the rows of
 * both the old season and the new season, so the highlight moves.
 */
package uk.brinerix.template.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.databinding.SeasonDetailsItemBinding
import app.databinding.SeasonPopupItemBinding
import app.player2.PlayerController
import details.LoadSeasonData
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter

class SeasonsAdapterI(
    playlist: Playlist,
    ralbeVanView: PlayerController,
    detailsAccessibilityIDs: DetailsAccessibilityIDs?,
    currentEpisode: Contents?,
    private val viewType: SeasonViewType,
    private val listener: SeasonsAdapter.SeasonsListener
) : AppRalbeVanRecyclerViewAdapter<Contents, Playlist, SeasonsAdapterI.ItemHolder>(playlist, ralbeVanView, false) {
    /**
     * Holds only an episode or null; anything that is not an episode is replaced with null by init
     * and ignored by setCurrentEpisode.
     */
    private var currentEpisode: Contents?

    init {
        this.currentEpisode = if (currentEpisode?.isEpisode() == true) currentEpisode else null
    }

    enum class SeasonViewType(val value: Int) {
        SEASON_SELECTOR_POPUP(1),
        VIEW_ALL_SEASONS(2),
        DEFAULT(0);

        companion object ViewTypeLookup {
            /**
             * Unknown or null values map to DEFAULT; for example, fromValue(5) returns DEFAULT.
             */
            fun fromValue(value: Int?): SeasonViewType {
                for (seasonViewType in SeasonViewType.values()) {
                    if (seasonViewType.value == value) return seasonViewType
                }
                return DEFAULT
            }
        }
    }

    abstract inner class ItemHolder(private val viewBinding: ViewDataBinding) :
        AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<Contents>(viewBinding.root) {

        init {
            // Rows are inflated without a parent, so the holder gives them full width and content
            // height here.
            rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Reads the itemData set by bind; a click on the current episode's season is ignored.
            rootView.setOnClickListener { v: View? ->
                if (!isSelected(itemData)) listener.onSeasonSelected(LoadSeasonData.create(itemData, getAdapterPosition()), null)
            }
        }

        fun bind(obj: Contents?) {
            setItemData(obj)
            val focused = isSelected(obj)
            rootView.isSelected = focused

            val titleView = titleView
            if (titleView != null) {
                titleView.text = obj?.name
                titleView.isSelected = focused
            }
        }

        /**
         * With no current episode, the left side is null while toString always yields a string, so
         * no row counts as selected.
         */
        private fun isSelected(obj: Contents?): Boolean =
            currentEpisode?.seasonId == obj?.id.toString()

        abstract override val titleView: TextView?

        override val rootView: View
            get() = viewBinding.root
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val seasonViewType: SeasonViewType = SeasonViewType.fromValue(viewType)
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val holder: ItemHolder = when (seasonViewType) {
            // DEFAULT and SEASON_SELECTOR_POPUP share the popup layout.
            SeasonViewType.DEFAULT, SeasonViewType.SEASON_SELECTOR_POPUP -> SeasonSelectorHolder(SeasonPopupItemBinding.inflate(inflater))
            SeasonViewType.VIEW_ALL_SEASONS -> ViewAllSeasonsHolder(SeasonDetailsItemBinding.inflate(inflater))
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Takes the row's content from the playlist by position rather than from the adapter's
        // item list.
        holder.bind(getPlaylist().findPlaylistItemByIndex(position))
    }

    inner class SeasonSelectorHolder(private val viewBinding: SeasonPopupItemBinding) : ItemHolder(viewBinding) {
        override val titleView: TextView?
            get() = viewBinding.titleView
    }

    inner class ViewAllSeasonsHolder(private val viewBinding: SeasonDetailsItemBinding) : ItemHolder(viewBinding) {
        override val titleView: TextView?
            get() = viewBinding.titleText
    }

    private fun addSeasonItems() {
        // Refreshes every item that the playlist returns for the current episode's season id.
        for (item in getPlaylist().filterPlaylistItemsById(currentEpisode?.seasonId.toString())) {
            refreshItemStatus(item)
        }
    }

    fun setCurrentEpisode(currentEpisode: Contents?) {
        // Only takes effect when the new value is an episode; otherwise the new value is discarded.
        // The old season's rows are refreshed before the swap and the new season's rows after it,
        // so both highlights update.
        if (currentEpisode?.isEpisode() == true) {
            addSeasonItems()
            this.currentEpisode = currentEpisode
            addSeasonItems()
        }
    }

    fun getCurrentEpisode(): Contents? {
        return currentEpisode
    }

    /**
     * Gives the index of the first item found for the current season id, or -1 when there is none;
     * a null seasonId is looked up as "".
     */
    val currentEpisodeIndex: Int
        get() = getPlaylist().getPlaylistItemIndexOf(
            getPlaylist().filterPlaylistItemsById(currentEpisode?.seasonId ?: "").firstOrNull()).firstOrNull() ?: -1

    fun getListener(): SeasonsAdapter.SeasonsListener {
        return listener
    }

    /**
     * Every position reports the same type, so all rows in one adapter share a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType.value
    }
}
