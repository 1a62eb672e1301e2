/*
 * Shows a paged list of player contents in two row layouts, chosen per item by its isSelected
 * flag: flagged items use the selected layout and all others use the overlay layout. A separate
 * selectedPosition, set from outside, marks which row shows the live or highlighted state inside
 * either layout, so the two notions can point at different rows. Pages are requested through the
 * LoadMoreListener whenever the last row is bound, and they arrive through onContentsChanged. Row
 * clicks go to the PlayerItemListener with the row's adapter position. Logo container and
 * thumbnail sizes come from the app screen width, which ViewSizes delivers to the constructor's
 * callback and which the Layout turns into item dimensions.
 */
package app.adapters

import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlayerInfoBinding4
import app.databinding.PlayerOverlayBinding
import app.orientation.LoadMoreListener
import app.ui.ViewSizes
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.dto.Layout
import uk.brinerix.template.models.dto.Scheduling
import uk.brinerix.template.mvp.livetv.LiveSchedulingUtils
import uk.brinerix.template.widgets.utils.ImageUtils

class LivePlayerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, PlayerContentsCallback {
    /**
     * When the caller passes a list, that same list object is kept, so appends and isSelected
     * changes made here also change the caller's list.
     */
    private val items: MutableList<PlayerContent>

    /**
     * When null, computeItemSize gives null, so no resize properties are built and logo containers
     * get zero width and height.
     */
    private val layout: Layout?

    private val listener: PlayerItemListener?
    private val liveMode: Boolean
    /**
     * Both stay false and 0.0 when the seven-argument constructor is used directly; together they
     * decide isPlaying and isFavorite in the selected row.
     */
    private var showAssetDescription = false
    private var assetDescriptionSize = 0.0

    private val accessibilityIDs: RelatedAccessibilityIDs?

    private val presenter: BasePresenter?

    private val loadMoreListener: LoadMoreListener

    /**
     * Stays null until the ViewSizes callback has run; rows created before then get no size.
     */
    private var imageSize: Size? = null

    /**
     * Kept only so that a click on an overlay row can scroll the list to that row.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * -1 means no row shows the live state; this value is independent of the items' isSelected
     * flags.
     */
    private var selectedPosition = -1

    interface PlayerItemListener {
        fun onAssetClicked(position: Int, assetId: String)
        fun onItemSelected(position: Int)
        fun onScheduleClicked(activeScheduling: Scheduling?)
        fun onScheduleLongClicked(activeScheduling: Scheduling?)
        fun onLinkClicked(link: String?)
    }

    /**
     * The value is what getItemViewType returns and what onCreateViewHolder compares against to
     * pick the layout.
     */
    enum class ItemViewType(val value: Int) {
        SELECTED_VIEW(0), UNSELECTED_VIEW(1);
    }

    /**
     * Delegates all shared setup to the seven-argument constructor and then sets the two
     * description settings.
     */
    constructor(
        content: MutableList<PlayerContent>?,
        layout: Layout?,
        listener: PlayerItemListener?,
        liveMode: Boolean,
        onLoadMoreListener: LoadMoreListener,
        presenter: BasePresenter?,
        showAssetDescription: Boolean,
        assetDescriptionSize: Double,
        accessibilityIDs: RelatedAccessibilityIDs?
    ) : this(
        content,
        layout,
        listener,
        liveMode,
        onLoadMoreListener,
        presenter,
        accessibilityIDs
    ) {
        this.showAssetDescription = showAssetDescription
        this.assetDescriptionSize = assetDescriptionSize
    }

    constructor(
        content: MutableList<PlayerContent>?,
        layout: Layout?,
        listener: PlayerItemListener?,
        liveMode: Boolean,
        onLoadMoreListener: LoadMoreListener,
        presenter: BasePresenter?,
        accessibilityIDs: RelatedAccessibilityIDs?
    ) {
        this.layout = layout
        this.listener = listener
        this.liveMode = liveMode
        loadMoreListener = onLoadMoreListener
        this.presenter = presenter
        this.accessibilityIDs = accessibilityIDs
        // A null list becomes a new empty list, so items is never null.
        if (content == null) {
            items = ArrayList()
        } else {
            items = content
        }
        // The callback stores the screen width and height, which computeItemSize later reads.
        ViewSizes.fetchAppScreenSize(
            ViewSizes.SizeCallback { w: Int, h: Int -> imageSize = Size(w, h) })
    }

    public override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fires on every bind of the last row, including rebinds of a row that was already shown,
        // so the listener may be called more than once per page.
        if (position == this@LivePlayerAdapter.getItemCount() - 1) {
            loadMoreListener.onLoadMore()
        }
        // The holder's class, which onCreateViewHolder chose from the view type, decides which
        // bind runs.
        if (holder is SelectedPlayerViewHolder) {
            holder.bind(items[position])
        } else if (holder is UnselectedPlayerViewHolder) {
            holder.bind(items[position])
        }
    }

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == ItemViewType.SELECTED_VIEW.value) {
            val binding: PlayerInfoBinding4 = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_player_a_selected,
                parent,
                false
            )
            return SelectedPlayerViewHolder(binding)
        } else {
            val binding: PlayerOverlayBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_player_a_unselected,
                parent,
                false
            )
            return UnselectedPlayerViewHolder(binding)
        }
    }

    /**
     * Appends a new page of items to the list.
     * @param moreItems
     */
    public override fun onContentsChanged(moreItems: List<PlayerContent>) {
        // The count is read before the append, so notifyItemRangeInserted gets the start and length of the new range.
        // For example, 10 items plus 5 more gives notifyItemRangeInserted(10, 5).
        val positionBefore = this@LivePlayerAdapter.getItemCount()
        items.addAll(moreItems)
        notifyItemRangeInserted(positionBefore, moreItems.size)
    }

    /**
     * All isSelected flags are cleared. Each cleared row and the row at selectedPosition, whose
     * value is left unchanged, are rebound.
     */
    fun clearSelection() {
        var j = 0
        val limit = items.size
        while (j < limit) {
            if (items[j].isSelected == true) {
                items[j].isSelected = false
                notifyItemChanged(j)
            } else if (j == selectedPosition) {
                notifyItemChanged(selectedPosition)
            }
            j++
        }
    }

    /**
     * Moves the isSelected flag: the first flagged row is cleared and rebound, and then the given
     * position is flagged and rebound. Because getItemViewType reads the flag, both rows switch
     * layout. Example: row 2 flagged, selectItem(5) unflags row 2 and flags row 5; selectItem(-1)
     * only unflags row 2.
     */
    fun selectItem(position: Int) {
        var j = 0
        val limit = items.size
        while (j < limit) {
            if (items[j].isSelected == true) {
                break
            } else {
                j++
            }
        }
        // When no row is flagged, the loop ends with j equal to the size and this step is skipped.
        if (j > -1 && j < items.size) {
            items[j].isSelected = false
            notifyItemChanged(j)
        }
        if (position > -1 && position < items.size) {
            items[position].isSelected = true
            notifyItemChanged(position)
        }
    }

    /**
     * Only stores the value; rows show the new highlight the next time they are bound.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    public override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The flag is read on every call, so a flag changed without a notify call leaves the row in
     * its old layout until it is rebound.
     */
    public override fun getItemViewType(position: Int): Int {
        return (if (items[position].isSelected == true) ItemViewType.SELECTED_VIEW else ItemViewType.UNSELECTED_VIEW).value
    }

    inner class SelectedPlayerViewHolder(b: PlayerInfoBinding4) :
        BasePlayerViewHolder<PlayerInfoBinding4>(b) {
        override fun bind(playerContent: PlayerContent) {
            super.bind(playerContent)
            binding.setContent(playerContent)
            // Compares the adapter position with selectedPosition, not with the item's isSelected
            // flag.
            val selected: Boolean = getBindingAdapterPosition() == selectedPosition
            binding.setAccessibilityIds(accessibilityIDs)
            binding.setIsLive(selected)
            binding.thumbnail.setVisibility(if (selected) View.GONE else View.VISIBLE)
            binding.container.setSelected(selected)
            var active: Scheduling? = null
            if (liveMode) {
                val activeSchedulings: List<Scheduling> =
                    LiveSchedulingUtils.filterNow(playerContent.scheduling)
                if (!activeSchedulings.isEmpty()) {
                    active = activeSchedulings[0]
                }
                binding.durationText.setVisibility(View.GONE)
                binding.title.setText(if (active == null) null else active.name)
                binding.subtitle.setText(LiveSchedulingUtils.formatTimeRange(active))
                binding.description.setText(if (active == null) null else active.shortDescription)
            } else {
                // Outside live mode, an empty Scheduling is used, so active is never null here and
                // the two flags below depend only on the description settings and isSelected.
                active = Scheduling()
                binding.actionsContainer.setVisibility(View.VISIBLE)
                binding.durationText.setVisibility(if (selected) View.VISIBLE else View.GONE)
                // The localized now_playing string goes through the presenter; without a presenter
                // the text is empty.
                binding.durationText.setText(
                    presenter?.getString(
                        itemView.context.getString(
                            R.string.now_playing
                        )
                    ) ?: ""
                )
                binding.title.setText(playerContent.title)
                binding.subtitle.setText(playerContent.subtitle)
                binding.description.setText(playerContent.description)
            }
            // Selected item while the description is shown without a size
            val isPlaying: Boolean =
                ((showAssetDescription && assetDescriptionSize == 0.0)) && playerContent.isSelected && active != null
            // Selected item while the description has a positive size, or is not shown at all
            val isFavorite: Boolean =
                ((showAssetDescription && (assetDescriptionSize > 0)) && playerContent.isSelected
                        && active != null) || !showAssetDescription && active != null && playerContent.isSelected
            // Example: a flagged item with showAssetDescription true and size 0.0 gives isPlaying
            // true and isFavorite false; with size 1.5 it gives the reverse. In live mode with no
            // active scheduling, both are false.
            binding.setIsPlaying(isPlaying)
            binding.setIsFavorite(isFavorite)
            binding.thumbnail.setOnClickListener {
                // NO_POSITION means the holder is no longer tied to a row, so the click is
                // dropped.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                if (listener != null) {
                    listener.onAssetClicked(
                        getBindingAdapterPosition(),
                        playerContent.assetId.toString()
                    )
                }
            }
        }

        /**
         * Called from the base class init to size this container.
         */
        public override fun getLogoContainer(): RelativeLayout {
            return binding.container
        }
    }

    inner class UnselectedPlayerViewHolder(b: PlayerOverlayBinding) :
        BasePlayerViewHolder<PlayerOverlayBinding>(b) {
        override fun bind(playerContent: PlayerContent) {
            super.bind(playerContent)
            binding.setContent(playerContent)
            val selected: Boolean = getBindingAdapterPosition() == selectedPosition
            binding.setRelatedItem(accessibilityIDs)
            binding.setShowLive(selected)
            binding.playIcon.setVisibility(if (selected) View.GONE else View.VISIBLE)
            binding.playIconLayout.setSelected(selected)
            binding.thumbnail.setOnClickListener {
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                // recyclerView is null until the adapter is attached, and then scrollToPosition is skipped.
                val recyclerView = this@LivePlayerAdapter.recyclerView
                recyclerView?.scrollToPosition(getBindingAdapterPosition())
                // onItemSelected is sent only in live mode or when descriptions are shown, and
                // only for a row that is not already flagged. It always comes before
                // onAssetClicked.
                if (liveMode || showAssetDescription) {
                    if (!items[getBindingAdapterPosition()].isSelected) {
                        if (listener != null) {
                            listener.onItemSelected(getBindingAdapterPosition())
                        }
                    }
                }
                // onAssetClicked is sent for every click on a row that still has a position,
                // whether or not onItemSelected was sent.
                if (listener != null) {
                    listener.onAssetClicked(
                        getBindingAdapterPosition(),
                        playerContent.assetId.toString()
                    )
                }
            }
        }

        /**
         * In this layout the play icon wrapper is the container that gets sized.
         */
        public override fun getLogoContainer(): RelativeLayout {
            return binding.playIconLayout
        }
    }

    abstract inner class BasePlayerViewHolder<T : ViewDataBinding>(b: T) :
        RecyclerView.ViewHolder(b.root) {
        protected val binding: T

        init {
            // binding must be assigned before getLogoContainer runs, because both subclasses
            // return a view taken from binding.
            binding = b

            val logoContainerLayoutParams: ViewGroup.LayoutParams = getLogoContainer().getLayoutParams()

            // Width and height fall back to 0 when the screen size or layout is not available yet.
            logoContainerLayoutParams.width = buildImageResizeProperties()?.width ?: 0
            logoContainerLayoutParams.height = buildImageResizeProperties()?.height ?: 0
        }

        abstract fun getLogoContainer(): RelativeLayout

        /**
         * The resize properties are stored on the content object itself, pairing its thumbnail
         * with the current container size.
         */
        open fun bind(playerContent: PlayerContent) {
            playerContent.thumbnailResizeProperties = (
                ImageUtils.ImageResizeProperties(
                    playerContent.thumbnail,
                    buildImageResizeProperties()
                )
            )
        }
    }

    /**
     * Builds "fit" properties from the computed item size, or returns null when computeItemSize
     * has none.
     */
    private fun buildImageResizeProperties(): ImageUtils.ImageResizeProperties? {
        val containerSize: Size? = computeItemSize()
        return if (containerSize != null) ImageUtils.ImageResizeProperties(
            "",
            "fit",
            containerSize.getWidth(),
            containerSize.getHeight()
        ) else null
    }

    private fun computeItemSize(): Size? {
        return if (imageSize == null || layout == null) {
            null
        } else {
            // The item dimensions come from the Layout, based only on the screen width.
            layout.getItemDimensionsForHorizontalLists(imageSize!!.getWidth())
        }
    }
}
