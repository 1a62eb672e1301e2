/*
 * Shows related player content in a grid, where the selected item can carry an asset description.
 * The init block copies the list, reads the description settings from the layout and finds the
 * first selected item. getItemViewType picks one of three row layouts from each item's flag and
 * those settings. onCreateViewHolder sizes every row from the screen width once and then inflates
 * the matching binding. When attached to a GridLayoutManager, the span lookup widens the selected
 * side-description row. Clicks go through updateSelection, which records the new position and
 * tells the widget listener.
 */
package app.adapters

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.util.Pair
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AssetDescriptionBinding
import app.databinding.OverlappingAssetDescriptionBinding
import app.databinding.RelatedLivePlayerItemBinding
import app.extensions.DisplayUtils
import app.extensions.ResourceUtils
import com.squareup.picasso.Picasso
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.dto.Layout
import uk.brinerix.template.models.dto.Scheduling
import uk.brinerix.template.mvp.livetv.LiveSchedulingUtils
import uk.brinerix.template.widgets.utils.ImageUtils
import widget.callbacks.WidgetContentsListener

class RelatedContentAdapter(
    related: List<PlayerContent>?,
    private val playerLayout: Layout,
    private val onItemClickedListener: WidgetContentsListener,
    private val presenter: BasePresenter
) :
    RecyclerView.Adapter<RelatedContentAdapter.BaseContentViewHolder>() {

    /**
     * The value of each constant is used directly as the RecyclerView view type. fromValue maps
     * any unknown number to NO_ASSET_DESCRIPTION.
     */
    private enum class AssetDescriptionLayout(val value: Int) {
        OVERLAPPING(1),
        HORIZONTAL(2),
        NO_ASSET_DESCRIPTION(3);

        companion object {
            fun fromValue(value: Int): AssetDescriptionLayout {
                return when (value) {
                    1 -> OVERLAPPING
                    2 -> HORIZONTAL
                    3 -> NO_ASSET_DESCRIPTION
                    else -> NO_ASSET_DESCRIPTION
                }
            }
        }
    }

    /**
     * Set in updateItemDimensions, with horizontal spacing first and vertical spacing second.
     * onCreateViewHolder reads it as left/right and top/bottom margins.
     */
    private lateinit var margins: Pair<Int, Int>
    private val related: MutableList<PlayerContent> = ArrayList()
    /**
     * -1 in both fields means the size has not been worked out yet. onCreateViewHolder uses this
     * to compute the dimensions only once.
     */
    private var itemWidth = -1
    private var itemHeight = -1
    private val showAssetDescription: Boolean
    private var assetDescriptionSize: Float
    /**
     * Starts at 0 and is moved by updateSelection. The span lookup compares it with each position
     * to decide which row is widened.
     */
    private var selectedPosition: Int = 0

    init {
        this.related.addAll(related ?: ArrayList())

        showAssetDescription = playerLayout.showAssetDescription == 1
        assetDescriptionSize = playerLayout.assetDescriptionSize

        // Only the first flagged item counts. For flags [false, true, true], selectedPosition
        // becomes 1, and with no flagged item it stays 0.
        for (i in 0 until this.related.size) {
            val content = this.related[i]

            if (content.isSelected) {
                selectedPosition = i
                break
            }
        }
    }

    /**
     * Records the position and tells the listener, but changes no isSelected flag and does not
     * notify the adapter. For example, with selectedPosition 0, a click on the item at index 2
     * sends (null, playlistId, 2, content.content).
     */
    private fun updateSelection(content: PlayerContent) {
        // Falls back to the first position when the content is not in the list
        val selectedContentPosition = this.related.indexOfFirst { it.assetId == content.assetId }.coerceAtLeast(0)
        // A click on the position already recorded sends nothing.
        if (selectedPosition != selectedContentPosition) {
            selectedPosition = selectedContentPosition
            this.onItemClickedListener.onWidgetContents(
                null,
                content.playlistId,
                selectedPosition,
                content.content
            )
        }
    }

    /**
     * A row gets extra spans only when it uses the side-description layout and is at
     * selectedPosition. For example, an assetDescriptionSize of 2.7 truncates to 2, giving a span
     * of 3.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Should we make that layout span a bit bigger?
            return if (getItemViewType(position) == AssetDescriptionLayout.HORIZONTAL.value && selectedPosition == position) {
                // Default size is 1, here we add the asset description size
                return assetDescriptionSize.toInt() + 1
            } else {
                1
            }
        }
    }

    /**
     * Converts the layout's dp spacings to pixels using the real display metrics. It then splits
     * the screen width into columns and derives the height from the format ratio. Without a
     * WindowManager, nothing is set.
     */
    private fun updateItemDimensions(context: Context) {
        val metrics = DisplayMetrics()
        val systemService = context.getSystemService(Context.WINDOW_SERVICE)
        val windowManager = (if (systemService is WindowManager) systemService else null)

        if (windowManager != null) {
            val display =
                DisplayUtils.getDisplay(
                    windowManager,
                    context
                )
            // When no display is returned, metrics keep their default values and the sizes below
            // are computed from them.
            display?.getRealMetrics(metrics)

            val horizontalSpacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                playerLayout.elementHorizontalSpacing.toFloat(),
                metrics
            ).toInt()
            val verticalSpacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                playerLayout.elementVerticalSpacing.toFloat(),
                metrics
            ).toInt()

            margins =
                Pair(
                    horizontalSpacing,
                    verticalSpacing
                )

            // Spacing is taken off twice because the margins go on both sides. For example, 1080
            // px over 3 columns with 16 px spacing gives 360 - 32 = 328. With a ratio of 16/9, 328
            // / 1.777 truncates to 184, and 8 px vertical spacing gives 184 - 16 = 168.
            itemWidth = (metrics.widthPixels / playerLayout.columns).toInt() - (horizontalSpacing * 2)
            itemHeight =
                (itemWidth / playerLayout.assetsFormatRatio).toInt() - (verticalSpacing * 2)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        val layoutManager = recyclerView.layoutManager
        // The span lookup only has an effect on a GridLayoutManager. With any other manager, every
        // row keeps its default size.
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = spanSizeLookup
        } else {
            Log.e(
                RelatedContentAdapter::class.java.simpleName,
                "LayoutManager is not a GridLayoutManager so the dynamic asset description to the side won't work properly!"
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseContentViewHolder {
        // Computed lazily here because a view context is first available at this point.
        if (itemWidth == -1 && itemHeight == -1) {
            updateItemDimensions(parent.context)
        }

        val inflater = LayoutInflater.from(parent.context)

        val holder: BaseContentViewHolder
        val rootView: View

        when (AssetDescriptionLayout.fromValue(viewType)) {
            AssetDescriptionLayout.OVERLAPPING -> {
                val binding = OverlappingAssetDescriptionBinding.inflate(inflater, parent, false)
                holder = OverlappingViewHolder(binding)
                rootView = binding.root
            }
            AssetDescriptionLayout.HORIZONTAL -> {
                val binding = AssetDescriptionBinding.inflate(inflater, parent, false)
                holder = HorizontalViewHolder(binding)
                rootView = binding.root
            }
            else -> {
                val binding = RelatedLivePlayerItemBinding.inflate(inflater, parent, false)
                holder = RelatedViewHolder(binding)
                rootView = binding.root
            }
        }

        // Every row type gets the same width, height and margins. If the inflated params are not
        // MarginLayoutParams, none of them is applied.
        val layoutParams = rootView.layoutParams as? ViewGroup.MarginLayoutParams

        layoutParams?.width = itemWidth
        layoutParams?.height = itemHeight
        layoutParams?.setMargins(
            margins.first,
            margins.second,
            margins.first,
            margins.second
        )

        rootView.layoutParams = layoutParams

        return holder
    }

    /**
     * A row that is selected, while descriptions are enabled, overlaps its description when the
     * size is 0 or less. If the size is positive, the description sits to the side. Every other
     * row uses the plain layout. For example, size 1.5 gives HORIZONTAL, and 0 gives OVERLAPPING.
     */
    override fun getItemViewType(position: Int): Int {
        val currentElement = related[position]

        return if (currentElement.isSelected && showAssetDescription) {
            if (assetDescriptionSize <= 0) {
                AssetDescriptionLayout.OVERLAPPING.value
            } else {
                AssetDescriptionLayout.HORIZONTAL.value
            }
        } else {
            AssetDescriptionLayout.NO_ASSET_DESCRIPTION.value
        }
    }

    override fun onBindViewHolder(holder: BaseContentViewHolder, position: Int) {
        holder.bind(related[position])
    }

    override fun getItemCount(): Int {
        return related.size
    }

    abstract inner class BaseContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(content: PlayerContent)

        /**
         * Takes the first entry that LiveSchedulingUtils.filterNow keeps, or null when none is
         * kept.
         */
        protected fun getFirstScheduling(content: PlayerContent): Scheduling? {
            val eligibleScheduling = LiveSchedulingUtils.filterNow(content.scheduling)
            if (eligibleScheduling.isNotEmpty()) {
                return eligibleScheduling[0]
            } else {
                return null
            }
        }

        protected fun getWatchLabel(): String? {
            return ResourceUtils.getString(
                itemView.context,
                R.string.epg_watch
            )
        }

        /**
         * The thumbnail is requested at the given size and resize type. Picasso loads it only when
         * the built URL is not empty, showing the placeholder until then.
         */
        protected fun loadThumbnail(
            content: PlayerContent,
            view: ImageView,
            dimensions: Pair<Int, Int>,
            resizeType: String?
        ) {
            val thumbnailUrl = content.thumbnail
            val resizedThumbnailUrl = ImageUtils.buildResizeUrl(
                thumbnailUrl,
                dimensions.first,
                dimensions.second,
                resizeType
            )
            if (resizedThumbnailUrl.isNotEmpty()) {
                Picasso.get().load(resizedThumbnailUrl)
                    .placeholder(R.drawable.placeholder_featured)
                    .into(view)
            }
        }
    }

    inner class HorizontalViewHolder(private val binding: AssetDescriptionBinding) :
        BaseContentViewHolder(binding.root) {
        override fun bind(content: PlayerContent) {
            binding.playerContent = content
            binding.scheduling = getFirstScheduling(content)
            binding.labelText = getWatchLabel()
            // The live state is tied to the item's selected flag, not to selectedPosition.
            binding.isLive = content.isSelected

            // The listener is set again on each bind, so a recycled view reports the item it now
            // shows.
            binding.root.setOnClickListener {
                updateSelection(content)
            }

            loadThumbnail(
                content,
                binding.controlsView.thumbnailImage,
                Pair(itemWidth, itemHeight),
                playerLayout.imageResizeType
            )
        }
    }

    inner class OverlappingViewHolder(private val binding: OverlappingAssetDescriptionBinding) :
        BaseContentViewHolder(binding.root) {
        override fun bind(content: PlayerContent) {
            binding.playerContent = content
            binding.scheduling = getFirstScheduling(content)
            binding.hasDescription = content.isSelected

            binding.root.setOnClickListener {
                updateSelection(content)
            }

            loadThumbnail(
                content,
                binding.backgroundLayout.thumbnailImage,
                Pair(itemWidth, itemHeight),
                playerLayout.imageResizeType
            )
        }
    }

    inner class RelatedViewHolder(private val binding: RelatedLivePlayerItemBinding) :
        BaseContentViewHolder(binding.root) {
        override fun bind(content: PlayerContent) {
            binding.playerContent = content
            binding.selected = content.isSelected

            binding.root.setOnClickListener {
                updateSelection(content)
            }

            loadThumbnail(
                content,
                binding.thumbnailImage,
                Pair(itemWidth, itemHeight),
                playerLayout.imageResizeType
            )
        }
    }
}
