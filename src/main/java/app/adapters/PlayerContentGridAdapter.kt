/*
 * Shows player contents as a grid of poster cells sized from the screen height, keeps one item
 * marked selected, and asks for more data when the last cell is bound. onCreateViewHolder writes
 * itemWidth and itemHeight into shared fields that bind later reads to build the resized image
 * URL, so a holder is always created before it is bound. New contents arrive through
 * onContentsChanged, which appends to the same list the adapter reads. Selection lives in each
 * PlayerContent's isSelected flag plus selectedIndex. selectItem, setSelectedPosition and
 * clearSelection change those flags and notify only the changed rows, so bind redraws their state.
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
import app.databinding.PlayerItemBinding2
import app.extensions.DisplayUtils
import app.extensions.ResourceUtils
import app.extensions.loadFeaturedImage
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

class PlayerContentGridAdapter(
        private val items: MutableList<PlayerContent>?,
        private val listener: LivePlayerAdapter.PlayerItemListener?,
        private val presenter: BasePresenter?,
        private val layout: Layout?,
        private val onLoadMoreListener: LoadMoreListener?,
        private val accessibilityIDs: AccessibilityIDs?
) : RecyclerView.Adapter<PlayerContentGridAdapter.ItemViewHolder>(), PlayerContentsCallback {

    /**
     * Cell size in pixels. onCreateViewHolder writes it and bind reads it for the image resize
     * URL, so every holder uses the most recently computed size.
     */
    private var itemWidth = 0
    private var itemHeight = 0
    /**
     * Index of the flagged item, or -1 after setSelectedPosition clears a selection without
     * choosing another. It starts at 0 even though no item is flagged yet.
     */
    private var selectedIndex = 0
    private var recyclerView: RecyclerView? = null

    private var scrollPosition = 0

    /**
     * Set only by the secondary constructor. When false, taps leave the selection alone and no
     * live schedule is shown.
     */
    private var showAssetDescription = false
    /**
     * A value of 0.0 picks the vertical footer layout at full item width. Any other value picks
     * the header layout and scales its width by this factor. The value is also passed to the
     * binding as progress.
     */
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
     * Moves the flag from selectedIndex to position and notifies both rows so they rebind. It does
     * nothing unless descriptions are shown and the position differs. An out-of-range old index is
     * skipped, and an out-of-range new one leaves selectedIndex unchanged.
     */
    private fun selectItem(position: Int) {
        items ?: return
        if (showAssetDescription && selectedIndex != position) {
            // unselect previous selection item
            if (items.size > selectedIndex && selectedIndex >= 0) {
                items[selectedIndex].isSelected = false
                notifyItemChanged(selectedIndex)
            }

            if (items.size > position) {
                // select new item
                items[position].isSelected = true
                selectedIndex = position
                notifyItemChanged(selectedIndex)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
    }


    /**
     * Appends fetched contents and notifies an insert starting at the old count. For example, 20
     * items plus 10 new ones inserts positions 20 to 29 without rebinding the first 20.
     */
    override fun onContentsChanged(contents: List<PlayerContent>) {
        val observedChange = itemCount
        items?.addAll(contents)
        notifyItemRangeInserted(observedChange, contents.size)
    }

    /**
     * Clears every flagged item, not only the one at selectedIndex, and notifies each.
     * selectedIndex itself is left as it was.
     */
    fun clearSelection() {
        items?.forEachIndexed { index, playerContent ->
            if (playerContent.isSelected) {
                playerContent.isSelected = false
                notifyItemChanged(index)
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        items?.let { holder.bind(it[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val displayMetrics = DisplayMetrics()
        (parent.context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.apply {
            DisplayUtils.applyDisplayMetrics(this, parent.context, displayMetrics)
        }

        var horizontalSpacing = 0
        layout?.apply {
            // The spacing value is read as pixels, so it passes through unchanged and is truncated
            // to an Int.
            horizontalSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, elementVerticalSpacing.toFloat(),
                    displayMetrics).toInt()
            // Cell height is the screen height split across rows minus the spacing, and width
            // follows the asset ratio. For example, 1080 px over 3 rows with 20 px spacing gives
            // 340 px high, and a ratio of 1.78 gives 605 px wide.
            itemHeight = (displayMetrics.heightPixels / rows).toInt() - horizontalSpacing
            itemWidth = (itemHeight * assetsFormatRatio).toInt()
        }

        val binding = PlayerItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        if (showAssetDescription) {
            // with asset description
            val view = when (assetDescriptionSize) {
                // vertical layout
                0.0 -> {
                    binding.footerInclude.infoContainer
                }
                // horizontal layout
                else -> {
                    binding.headerInclude.container
                }
            }

            // With size 0.0 the container matches the item width. With 0.5 and a 605 px item it
            // becomes 303 px wide.
            var ratio = 1.0
            if (assetDescriptionSize != 0.0) {
                ratio = assetDescriptionSize
            }

            view.layoutParams.width = (itemWidth * ratio).roundToInt()
            view.layoutParams.height = itemHeight
            binding.posterImage.layoutParams.width = itemWidth
            binding.posterImage.layoutParams.height = itemHeight
        } else {
            // without asset description
            binding.posterImage.layoutParams.width = itemWidth
            binding.posterImage.layoutParams.height = itemHeight
        }

        val marginLayoutParams = binding.root.layoutParams as? MarginLayoutParams
        // Puts half the spacing above each cell, e.g. 10 px for 20 px spacing.
        marginLayoutParams?.topMargin = horizontalSpacing / 2

        return ItemViewHolder(binding)
    }

    /**
     * Unlike selectItem, this works whether or not descriptions are shown. It finds the first
     * flagged item, unflags it and sets selectedIndex to -1, then flags nextFocusedIndex if that
     * index is in range. Passing the current index unflags and reflags it, notifying that row
     * twice. Passing -1 just clears the selection.
     */
    fun setSelectedPosition(nextFocusedIndex: Int) {
        items ?: return

        // check If previous selection exists, if yes, deselect it
        var previousSelectionIndex = -1
        items.forEachIndexed { index, playerContent ->
            if (previousSelectionIndex == -1 && playerContent.isSelected) {
                previousSelectionIndex = index
                return@forEachIndexed
            }
        }
        // previous selection has changed (exists)
        if (previousSelectionIndex > -1 && previousSelectionIndex < items.size) {
            items[previousSelectionIndex].isSelected = false
            selectedIndex = -1
            notifyItemChanged(previousSelectionIndex)
        }

        // set the new selection
        if (nextFocusedIndex > -1 && nextFocusedIndex < items.size) {
            items[nextFocusedIndex].isSelected = true
            selectedIndex = nextFocusedIndex
            notifyItemChanged(selectedIndex)
        }
    }

    override fun getItemCount() = if (items != null) items.size else -1

    fun setScrollPosition(scrollPosition: Int) {
        this.scrollPosition = scrollPosition
    }

    inner class ItemViewHolder(private val binding: PlayerItemBinding2) : RecyclerView.ViewHolder(binding.root) {

        fun bind(content: PlayerContent) {
            // Binding the last position asks for the next page, whose contents come back through
            // onContentsChanged.
            if (adapterPosition == items.orEmpty().size - 1) {
                onLoadMoreListener?.onLoadMore()
            }

            val imgUrl = ImageUtils.buildResizeUrl(
                    content.thumbnail,
                    itemWidth,
                    itemHeight,
                    layout?.imageResizeType)

            // Picasso rejects an empty path, so a non-empty dummy is passed instead
            Picasso.get().loadFeaturedImage(imgUrl.ifEmpty { "not empty :P" }, binding.posterImage)

            binding.playerContent = content
            binding.itemModel = accessibilityIDs

            // The click reads adapterPosition at tap time rather than the bound position, so it
            // stays correct after inserts. A holder being removed reports NO_POSITION and its tap
            // is ignored.
            binding.root.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                if (showAssetDescription && selectedIndex != adapterPosition) {
                    selectItem(adapterPosition)
                }
                listener?.onAssetClicked(adapterPosition, content.assetId.toString())
            }

            binding.headerInclude.titleView.text = ResourceUtils.getString(binding.root.context, R.string.epg_watch)

            // if the channel is live -> show live time & epg watch text if live
            var currentScheduling: Scheduling? = null
            // Only the first live scheduling entry is shown, and only when descriptions are on.
            // isLive below is true only if such an entry was found.
            if (content.isLiveChannel() && showAssetDescription) {
                currentScheduling = content.scheduling.find { it.isLive }
                currentScheduling?.apply {
                    binding.scheduling = this
                    binding.title = startEndTimeWithHifen
                    binding.subtitle = ResourceUtils.getString(itemView.context, R.string.epg_watch)
                }
            }

            binding.isLive = showAssetDescription && currentScheduling != null
            binding.progress = assetDescriptionSize

            // isSelected
            binding.contentLayout.isSelected = content.isSelected
        }
    }
}
