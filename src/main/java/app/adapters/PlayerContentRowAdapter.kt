/*
 * Shows player contents as a single horizontal row of thumbnails sized from the screen width, with
 * load-more and selection handled much like the grid adapter. Because getItemViewType returns the
 * position, onCreateViewHolder receives that position and builds a holder for it, which lets the
 * last item alone get a right margin. Cell width and height are shared fields set there and read
 * by bind when building the image URL. Selection is kept in each item's isSelected flag and
 * selectedIndex, and changes only through selectItem while descriptions are shown.
 */
package app.adapters

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemPlayerBinding
import app.extensions.DisplayUtils
import app.extensions.ResourceUtils
import app.orientation.LoadMoreListener
import com.squareup.picasso.Picasso
import kotlin.math.roundToInt
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs as AccessibilityIDs
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.dto.Layout
import uk.brinerix.template.models.dto.Scheduling
import uk.brinerix.template.widgets.utils.ImageUtils

/**
 * PlayerContentRowAdapter, it holds two configurations: with asset description, without asset description.
 * Data can be appended to the items of this adapter.
 */
class PlayerContentRowAdapter(
        private val items: MutableList<PlayerContent>?,
        private val listener: LivePlayerAdapter.PlayerItemListener?,
        private val presenter: BasePresenter?,
        private val layout: Layout?,
        private val onLoadMoreListener: LoadMoreListener?,
        private val accessibilityIDs: AccessibilityIDs?
) : RecyclerView.Adapter<PlayerContentRowAdapter.ItemViewHolder>(), PlayerContentsCallback {

    private var itemWidth = 0
    private var itemHeight = 0
    /**
     * selectItem treats a request equal to this value as already done, including the initial 0.
     */
    private var selectedIndex = 0

    private var showAssetDescription = false
    private var assetDescriptionSize = 0.0

    constructor(
            items: MutableList<PlayerContent>?,
            listener: LivePlayerAdapter.PlayerItemListener?,
            presenter: BasePresenter?,
            layout: Layout?,
            loadMoreListener: LoadMoreListener?,
            showAssetDescription: Boolean,
            assetDescriptionSize: Double,
            accessibilityIDs: AccessibilityIDs?
    ) : this(items, listener, presenter, layout, loadMoreListener, accessibilityIDs) {
        this.showAssetDescription = showAssetDescription
        this.assetDescriptionSize = assetDescriptionSize
    }

    /**
     * Moves the flag from selectedIndex to index and notifies both rows. It is ignored when
     * descriptions are off or index already equals selectedIndex. An out-of-range index still
     * leaves the old item unflagged.
     */
    private fun selectItem(index: Int) {
        items ?: return
        if (showAssetDescription && selectedIndex != index) {
            // unselect previous selection item
            if (items.size > selectedIndex && selectedIndex >= 0) {
                items[selectedIndex].isSelected = false
                notifyItemChanged(selectedIndex)
            }

            if (items.size > index) {
                // select new item
                items[index].isSelected = true
                selectedIndex = index
                notifyItemChanged(selectedIndex)
            }
        }
    }

    /**
     * Unlike the grid adapter, external selection goes through selectItem, so it is ignored when
     * descriptions are off.
     */
    fun setSelectedPosition(position: Int) = selectItem(position)

    /**
     * Appends and notifies an insert at the old end, e.g. 8 items plus 4 new ones inserts
     * positions 8 to 11. Since view types are positions, each new item gets a holder of its own.
     */
    override fun onContentsChanged(contents: List<PlayerContent>) {
        val observedChange = itemCount
        items?.addAll(contents)
        notifyItemRangeInserted(observedChange, contents.size)
    }

    /**
     * Unflags every flagged item with a per-row notify, then a full refresh rebinds all rows.
     * selectedIndex is not reset.
     */
    fun clearSelection() {
        items ?: return
        items.forEachIndexed { index, playerContent ->
            if (playerContent.isSelected) {
                playerContent.isSelected = false
                notifyItemChanged(index)
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items?.get(position))
    }

    // each position is its own view type, so onCreateViewHolder receives the position
    override fun getItemViewType(index: Int) = index

    override fun onCreateViewHolder(parent: ViewGroup, index: Int): ItemViewHolder {
        val displayMetrics = DisplayMetrics()
        (parent.context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.apply {
            DisplayUtils.applyDisplayMetrics(this, parent.context, displayMetrics)
        }

        var horizontalSpacing = 0
        layout?.apply {
            // The spacing is in dp and is converted to pixels using the screen density.
            horizontalSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, elementHorizontalSpacing.toFloat(),
                    displayMetrics).toInt()
            // Width is the screen width split across columns minus spacing, and height follows the
            // ratio. For example, 1920 px over 4 columns with 10 dp at density 2 (20 px) gives 460
            // px wide, and a ratio of 1.78 gives 258 px high.
            itemWidth = ((displayMetrics.widthPixels / columns) - horizontalSpacing).roundToInt()
            itemHeight = (itemWidth / assetsFormatRatio).toInt()
        }

        val binding = ListItemPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.thumbnail.layoutParams.width = itemWidth
        binding.thumbnail.layoutParams.height = itemHeight
        binding.container.layoutParams.width = itemWidth

        val marginLayoutParams = binding.root.layoutParams as? MarginLayoutParams
        // Every cell gets the spacing on its left, and only the last index also gets it on the
        // right to close the row. The item count used is the one at the moment the holder is
        // created.
        marginLayoutParams?.leftMargin = horizontalSpacing
        if (index == items.orEmpty().size - 1) {
            marginLayoutParams?.rightMargin = horizontalSpacing
        }

        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(private val binding: ListItemPlayerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(playerContent: PlayerContent?) {
            // Binding the last position requests more contents through the load-more listener.
            if (adapterPosition == (items?.size ?: 0) - 1) {
                onLoadMoreListener?.onLoadMore()
            }

            val imgUrl = ImageUtils.buildResizeUrl(
                    playerContent?.thumbnail,
                    itemWidth,
                    itemHeight,
                    layout?.imageResizeType)

            // Picasso rejects an empty path, so a non-empty dummy is passed instead
            val imgFitUrl = imgUrl?.ifEmpty { "not empty :P" }

            Picasso.get()
                    .load(imgFitUrl)
                    .placeholder(R.drawable.placeholder_featured)
                    .into(binding.thumbnail)

            binding.playerContent = playerContent
            binding.accessibilityIDs = accessibilityIDs

            // adapterPosition is read at tap time. NO_POSITION means the holder is no longer tied
            // to data, so the tap is dropped.
            binding.root.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                if (showAssetDescription && selectedIndex != adapterPosition) {
                    selectItem(adapterPosition)
                }
                listener?.onAssetClicked(adapterPosition, playerContent?.assetId.toString())
            }

            binding.backgroundLayout.titleView.text = ResourceUtils.getString(binding.root.context, R.string.epg_watch)

            // if the channel is live -> show live time & epg watch text if live
            var currentScheduling: Scheduling? = null
            // Unlike the grid, the live schedule is shown only on the selected item. Selecting a
            // live channel therefore rebinds it with its time range and watch label.
            if (playerContent?.isLiveChannel() == true && showAssetDescription && playerContent.isSelected) {
                currentScheduling = playerContent.scheduling.find { it.isLive }
                currentScheduling?.apply {
                    binding.scheduling = this
                    binding.title = startEndTimeWithHifen
                    binding.subtitle = ResourceUtils.getString(itemView.context, R.string.epg_watch)
                }
            }

            binding.isLive = showAssetDescription && currentScheduling != null
            binding.progress = assetDescriptionSize

            // isSelected
            binding.container.isSelected = playerContent?.isSelected ?: false
        }
    }

    override fun getItemCount() = if (items != null) items.size else -1
}
