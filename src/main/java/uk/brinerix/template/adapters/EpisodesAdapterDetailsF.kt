/*
 * Shows a sliding window of numberOfRows episodes taken from a longer list, and reports selections
 * and near-end binding to an EpisodesListener. The full list lives in fullPlaylist and is read
 * through getContents, while the base class's playlist data holds only the rows on screen.
 * showWindowAt, also called by selectById, refills those rows and sets startIndex.
 * onBindViewHolder and the click handlers then map a row position i to full-list index startIndex
 * + i + 1. notifyItemSelected reports a pick and moves startIndex, and addItems and appendItems
 * grow the list.
 */
package uk.brinerix.template.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EpisodeDetailsItemBinding
import ralbevan.RalbeVanView as DownloadLayout
import mathutil.RoundingUtils
import app.media2.PlaylistData
import player.BasePresenter
import tv.telequebec.R
import app.ui.ViewSizes
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.DownloadsAccessibilityIDs
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter
import app.player2.PlayerController
import ralbevan.RalbeVanView
import kotlin.math.max
import kotlin.math.min

class EpisodesAdapterDetailsF : AppRalbeVanRecyclerViewAdapter<Contents, Playlist, EpisodesAdapterDetailsF.DetailsViewHolder> {

    private val textProvider = BasePresenter.getInstance()

    /**
     * A value of -1 makes the rows start at the first item, because rows read index startIndex + 1
     * onward.
     */
    private var startIndex = -1
    private var listener: EpisodesAdapter.EpisodesListener? = null
    private var isEntitled: Boolean? = null
    private var scaleType: String? = null
    private var ratio = 0f
    private var fullPlaylist: Playlist? = null
    /**
     * Number of rows in the window; both constructors clamp it to at least 1, so 0 or a negative
     * count becomes 1.
     */
    private var numberOfRows = 0
    private var isDownload = false
    /**
     * Only the constructor taking isDownload sets this to true; it changes how a clicked row finds
     * its index and is passed to the binding as favorite.
     */
    private var isSeasonList = false
    private var accessibilityIds: DetailsAccessibilityIDs? = null
    private val detailsAccessibilityIds: DownloadsAccessibilityIDs?

    inner class DetailsViewHolder(private val binding: EpisodeDetailsItemBinding) : AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<Contents>(binding.root) {
        fun bind(contents: Contents?) {
            binding.contents = contents
            binding.setDescription(scaleType)
            binding.setRating(ratio)
            binding.setAudience(textProvider)
            binding.title = textProvider.getString(App.getApp().resources.getString(R.string.share))
            binding.setFavorite(isSeasonList)
            binding.setAccessibilityIds(accessibilityIds)
            binding.root.setOnClickListener {
                // Download rows ignore row clicks, and so does a row with no position (detached or
                // during a list update).
                if (isDownload || getAdapterPosition() == RecyclerView.NO_POSITION) return@setOnClickListener
                val index: Int
                // With the window at 0 in a non-season list, the row's index is found by searching
                // the full list for the bound contents, so the first equal entry wins.
                index = if (startIndex == 0 && !isSeasonList) {
                    getContents()?.let { it.indexOf(binding.contents) } ?: -1
                } else {
                    // Displayed rows start one after the current window start
                    getAdapterPosition() + startIndex + 1
                }
                // Clicks whose index is past the end of the list are ignored.
                if (index >= getContents()?.size ?: 0) return@setOnClickListener
                listener?.onPlaylistItemChanged(false, getContents()?.let { it.filterNotNull() }, index, getContents()?.get(index))
            }
            if (isDownload) bindMetadata(contents)
        }

        init {
            val posterImage = binding.thumbnail
            ViewSizes.measureView(posterImage) { width: Int, height: Int ->
                val layoutParams = binding.thumbnail.layoutParams
                // The width follows a 16:9 ratio of the measured height. For example, a height of
                // 180 gives 320.0 before RoundingUtils.roundFloatToInt.
                layoutParams.width = RoundingUtils.roundFloatToInt(height * (16 / 9f))
                posterImage.layoutParams = layoutParams
            }
            // isDownload is read from the adapter when each holder is created, so the holder's
            // sizing and download layout follow the value set by the constructor.
            if (isDownload) {
                // The info area takes a share of the screen height, 12 percent on tablets and 9.5
                // percent otherwise; a phone screen 2000 pixels tall gives 190.
                ViewSizes.fetchAppScreenSize { width: Int, height: Int -> binding.infoContainer.layoutParams.height = RoundingUtils.roundFloatToInt(height * if (App.isTablet) 0.12f else 0.095f) }
            }
            bindAll(binding.toolbarBinding, getFeaturesView(), DownloadLayout.DownloadLayoutStatusConfig.defaultConfig(), {
                // This uses the same offset as row clicks: one past startIndex; past the list's end it is ignored.
                getContents()?.getOrNull(getAdapterPosition() + startIndex + 1)?.let { listener?.onItemClick(it) }
            }, getAccessibilityConfig())
            getDownloadsLayout()?.visibility = if (isDownload) View.VISIBLE else View.GONE
        }
    }

    /**
     * Used for season and download lists: only this constructor sets isSeasonList and can turn on
     * isDownload.
     */
    constructor(playlist: Playlist?,
                ralbeVanView: PlayerController,
                detailsAccessibilityIDs: DetailsAccessibilityIDs?,
                listener: EpisodesAdapter.EpisodesListener?,
                isEntitled: Boolean,
                scaleType: String?,
                ratio: Float,
                numberOfRows: Int,
                isDownload: Boolean) : super(Playlist(playlist), ralbeVanView, false) {
        this.listener = listener
        this.isEntitled = isEntitled
        this.scaleType = scaleType
        this.ratio = ratio
        fullPlaylist = Playlist(playlist)
        this.numberOfRows = max(numberOfRows, 1)
        this.isDownload = isDownload
        isSeasonList = true
        accessibilityIds = detailsAccessibilityIDs
        detailsAccessibilityIds = DownloadsAccessibilityIDs.createAccessibilityIDs(ralbeVanView.getContext())
    }

    /**
     * isDownload is forced to false and isSeasonList stays false here, so rows react to clicks and
     * the download layout is hidden.
     */
    constructor(playlist: Playlist?,
                ralbeVanView: PlayerController?,
                detailsAccessibilityIDs: DetailsAccessibilityIDs?,
                listener: EpisodesAdapter.EpisodesListener?,
                isEntitled: Boolean?,
                scaleType: String?,
                ratio: Float,
                numberOfRows: Int) : super(Playlist(playlist), ralbeVanView, false) {
        this.listener = listener
        this.isEntitled = isEntitled
        this.scaleType = scaleType
        this.ratio = ratio
        fullPlaylist = Playlist(playlist)
        this.numberOfRows = max(numberOfRows, 1)
        isDownload = false
        accessibilityIds = detailsAccessibilityIDs
        detailsAccessibilityIds = DownloadsAccessibilityIDs.createAccessibilityIDs(ralbeVanView?.getContext())
    }

    fun addItems(list: List<Contents?>?) {
        // This updates both the displayed rows and the full list in fullPlaylist. appendItems updates
        // only the full list.
        getPlaylistData().addAll(list?.filterNotNull()?.toMutableList())
        fullPlaylist?.addAll(list?.filterNotNull()?.toMutableList())
    }

    fun appendItems(list: List<Contents?>?) {
        var list = list
        // A null list is treated as empty, so nothing is added.
        if (list == null) list = ArrayList()
        fullPlaylist?.addAll(PlaylistData.createFromItems(list.filterNotNull()))
    }

    fun isSameSeason(contents: Contents?): Boolean {
        // Compares the first item's seasonId with the argument's, ignoring case. Kotlin's nullable
        // String.equals returns true when both are null, so an empty list and an item without a
        // seasonId count as the same season.
        return (getContents()?.let { it.firstOrNull() }?.seasonId).equals(contents?.seasonId, true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsViewHolder {
        val binding = EpisodeDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return super.newHolder(parent, viewType, DetailsViewHolder(binding))
    }

    override fun bindDownloadState(state: PlayerController?, holder: DetailsViewHolder, playlistItemData: Contents) {
        super.bindDownloadState(state, holder, playlistItemData)
        holder.bind(playlistItemData)
    }

    override fun onBindViewHolder(holder: DetailsViewHolder, i: Int) {
        super.onBindViewHolder(holder, i)
        val total = getContents()?.size ?: 0
        // Rows are offset from the window start and clamped to the last item
        val finalPos = min(startIndex + i + 1, total - 1)
        holder.bind(getContents()?.get(finalPos))
        // The check is an equality, so onNearEnd fires only when binding the row at exactly total
        // - numberOfRows; with 20 items and 3 rows, that is index 17.
        if (finalPos == total - numberOfRows) listener?.onNearEnd()
    }

    /**
     * Counts only the displayed rows, not the full list.
     */
    override fun getItemCount(): Int {
        return getItemList().size
    }

    fun notifyItemSelected(i: Int) {
        val total = getContents()?.size ?: 0
        // Only indexes inside the full list are reported, but the window still moves for any
        // non-negative index.
        if (i in 0 until total) {
            listener?.onPlaylistItemChanged(false, getContents()?.let { contents -> contents.filterNotNull() },
                    i, getContents()?.let { it.filterNotNull() }?.get(i))
        }
        if (i >= 0) {
            // With total 10, 3 rows and i 8, the window start becomes 6. A list no longer than the
            // rows starts at -1, so its rows show it from its first item.
            startIndex = if (i + numberOfRows >= total) max(total - numberOfRows - 1, -1) else i
        }
    }

    /**
     * Shows the window at the first item whose id matches, or at 0 when none does.
     */
    fun selectById(vidId: Int) {
        for (contents in getContents().orEmpty()) {
            if (contents?.id == vidId) {
                showWindowAt(getContents()?.indexOf(contents) ?: 0)
                return
            }
        }
        showWindowAt(0)
    }

    fun showWindowAt(index: Int) {
        // The displayed rows are cleared before refilling, so only the rows added below remain.
        getPlaylistData().removeAll()
        val curList = getContents()
        val total = curList?.size ?: 0
        var i = index
        if (numberOfRows < (getContents()?.size ?: 0)) {
            // Keep a full window of rows inside the list bounds
            if (i + numberOfRows >= total) i = total - numberOfRows - 1
            var count = 0
            while (count < numberOfRows) {
                // With total 10, 3 rows and index 8, i becomes 6 and items 6, 7 and 8 are added.
                // The loop never adds the last item of the list, and it stops at once when i is
                // -1.
                if (i + count >= total - 1 || i + count == -1) break
                curList?.get(i + count)?.let { getPlaylistData().addItem(it) }
                count++
            }
        } else {
            // When the list fits in the window, all of fullPlaylist's items are shown and
            // startIndex keeps the given index.
            getPlaylistData().addAll(fullPlaylist)
        }
        startIndex = i
    }

    fun getContents(): List<Contents?>? {
        // This returns the full list from fullPlaylist, not the displayed window.
        return fullPlaylist?.contents
    }

    fun setContents(contents: List<Contents?>?) {
        // Replaces the full list with a new mutable list without nulls, or with null when given
        // null; the displayed rows are not refilled here.
        fullPlaylist?.contents = contents?.let { it.filterNotNull() }?.let { it.toMutableList() }
    }
}
