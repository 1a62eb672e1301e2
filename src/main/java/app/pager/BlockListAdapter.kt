/*
 * Turns a list of layout widgets into rows of a vertical list, each row holding either a grid or
 * slider carousel or a paging carousel, chosen from the widget's layout type. getItemViewType
 * picks the row kind, createViewHolder inflates the matching binding and holder, and
 * onBindViewHolder configures the row's GridCarousel from the widget's layout and playlist through
 * a chain of builder calls. Horizontal scroll offsets saved in onViewRecycled are keyed by adapter
 * position and handed back to the carousel on the next bind. createViewHolder and attachView also
 * let a caller build and bind a row outside the usual RecyclerView flow.
 */
package app.pager

import android.content.Context
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.carousel.PlaylistGridViewHolder
import app.carousel.PlaylistPagerViewHolder
import app.databinding.PlaylistItemBinding
import app.databinding.PlaylistPagerBinding
import app.player2.PlayerController
import tv.telequebec.R
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Widgets
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import widget.callbacks.WidgetsListener
import widget.callbacks.WidgetsUpdateListener

class BlockListAdapter(private val objects: ArrayList<Widgets>,
                       private var ralbeVanView: PlayerController,
                       private var addHeader: Boolean,
                       private val listener: WidgetContentsListener,
                       private val viewAllClickedListener: WidgetsUpdateListener,
                       private val onTitleClickedListener: WidgetsListener?,
                       private val onLoadMoreListener: WidgetPageListener,
                       private val marginBetweenPlaylists: Int)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Horizontal scroll offset of each grid row, keyed by adapter position; a position with no
     * entry reads back as 0.
     */
    private val scrollPositions = SparseIntArray()
    /**
     * One pool shared by the inner lists of grid rows of type 0 and unknown types, so their item
     * views can be reused across rows; slider rows (types 2 and 3) get none.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            createViewHolder(parent, viewType, parent.context, null)

    /**
     * Before a grid row is reused, its inner list's current horizontal offset is stored so the row
     * scrolls back to the same place when that position is bound again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if(holder is PlaylistGridViewHolder) {
            val recyclerView = holder.gridCarousel.recyclerView
            recyclerView?.apply {
                scrollPositions.append(holder.adapterPosition, computeHorizontalScrollOffset())
            }
        }
        super.onViewRecycled(holder)
    }

    /**
     * Builds the holder for a view type, lets an optional callback see the inflated root and the
     * holder, then adds a bottom margin in dp between rows.
     */
    fun createViewHolder(parent: ViewGroup?, viewType: Int, context: Context, createViewHolderCallback: ViewHolderCallback?): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        lateinit var listItemPlaylistPagerBinding: PlaylistPagerBinding
        lateinit var listItemPlaylistRvBinding: PlaylistItemBinding
        // Only one of the two bindings is inflated, and the when below reads only the one matching
        // the view type, so the other lateinit is never touched.
        if (viewType == 1) listItemPlaylistPagerBinding = PlaylistPagerBinding.inflate(inflater, parent, false)
        else listItemPlaylistRvBinding = PlaylistItemBinding.inflate(inflater, parent, false)
        val viewHolder: RecyclerView.ViewHolder =
                when (viewType) {
                    0 -> PlaylistGridViewHolder(listItemPlaylistRvBinding, recycledViewPool)
                    1 -> PlaylistPagerViewHolder(listItemPlaylistPagerBinding)
                    2, 3 -> PlaylistGridViewHolder(listItemPlaylistRvBinding, null, viewType)
                    else -> PlaylistGridViewHolder(listItemPlaylistRvBinding, recycledViewPool)
                }

        // The callback receives the root of whichever binding was inflated for this view type.
        if(viewType == 1 && createViewHolderCallback != null) {
            createViewHolderCallback?.onViewHolderCreated(listItemPlaylistPagerBinding.root, viewHolder)
        } else if(createViewHolderCallback != null){
            createViewHolderCallback?.onViewHolderCreated(listItemPlaylistRvBinding.root, viewHolder)
        }

        // add margin to layout if supported
        if (viewHolder.itemView.layoutParams != null) {
            // The dp value is converted to pixels for the screen density; for example 8 dp on a
            // 2.0 density display gives a 16 px bottom margin.
            if (viewHolder.itemView.layoutParams !is LinearLayout.LayoutParams) {
                val margin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        marginBetweenPlaylists.toFloat(),
                        context.resources.displayMetrics
                ).toInt()

                (viewHolder.itemView.layoutParams as? RecyclerView.LayoutParams)?.setMargins(0, 0, 0, margin)
            }
        }

        return viewHolder
    }

    /**
     * Reads the widget at this position, works out whether and where a "view all" button goes,
     * sets up the listeners for the holder's kind, then pushes every layout setting into the
     * carousel and redraws it.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val widget: Widgets = objects[position]
        val playlist = widget.playlist
        val layout = widget.layout

        val initLogSize = widget.playlist?.contents?.size
        val maxElements = layout.numberMaxElements
        // Prefers the server-side total from pagination, then the number of loaded contents, and
        // falls back to -1 when neither is known.
        val totalSize = playlist.pagination?.totalSize ?: playlist.contents?.size ?: -1
        // Maps "first" to 1, "last" to 2 and "top" to 3; any other value, including "title",
        // leaves -1, meaning no button.
        var viewAllPosition = if (layout.viewAllPosition == "first") 1 else -1
        viewAllPosition = if (layout.viewAllPosition == "last") 2 else viewAllPosition
        viewAllPosition = if (layout.viewAllPosition == "top") 3 else viewAllPosition

        // no need to show view all button if there's no more elements than the max element to show
        viewAllPosition = if(maxElements < totalSize) viewAllPosition else -1

        val carousel: GridCarousel = when (viewHolder) {
            is PlaylistGridViewHolder -> {
                // The holder's item layout type comes from the view type it was created with, so
                // slider rows keep their own item layout.
                viewHolder.gridCarousel.withMultiItemLayoutType(viewHolder.itemLayoutType)
                viewHolder.gridCarousel.onViewAllClickedListener = viewAllClickedListener
                if (layout.viewAllPosition == "title") {
                    viewHolder.gridCarousel.onTitleClickedListener = onTitleClickedListener
                }
                viewHolder.gridCarousel.onLoadMoreListener = onLoadMoreListener
                viewHolder.gridCarousel.withTotalItems(totalSize)
                // The next page URL is given to the carousel with the load-more listener, so more
                // items can be requested as the row is scrolled.
                viewHolder.gridCarousel.nextPageUrl = playlist.pagination?.url?.next
                // Restores the offset saved in onViewRecycled, or 0 for a position never recycled.
                viewHolder.gridCarousel.xScrollPosition = scrollPositions.get(viewHolder.adapterPosition, 0)
                viewHolder.gridCarousel
            }
            is PlaylistPagerViewHolder -> {
                viewHolder.pager.apply {

                    // A top margin equal to the vertical element spacing is applied only when the
                    // playlist has a name.
                    if (playlist.name.isNullOrEmpty().not()) {
                        (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, layout.elementVerticalSpacing, 0, 0)
                    }

                    indicatorStrokeColorRes = R.color.pager_default_focus_color
                    indicatorSelectedColorRes = R.color.pager_default_focus_color
                    indicatorNotSelectedColor = R.color.pager_default_not_focus_color
                    // Only the "loop_carousel" layout type makes the pager wrap around; plain
                    // "carousel" uses the same holder without wrapping.
                    infinite = layout.layoutType == "loop_carousel"
                }
            }
            else -> {
                throw RuntimeException("there is no type that matches the type " + viewHolder.javaClass + ". Make sure you are using types correctly")
            }
        }

        // Safe calls: if any step returns null, the remaining steps and rebindViews are skipped.
        // Orientation is 1 for "horizontal" and 2 otherwise.
        carousel.withRalbeVanView(ralbeVanView)
                ?.withWidget(widget)
                ?.withAddHeader(addHeader)
                ?.withWidgetOrientation(if (widget.layout.orientation == "horizontal") 1 else 2)
                ?.withHorizontalMargin(layout.elementHorizontalSpacing)
                ?.withVerticalMargin(layout.elementVerticalSpacing)
                ?.withViewAllPosition(viewAllPosition)
                ?.withColumns(layout.columns)
                ?.withRows(layout.rows)
                ?.withPlaylistId(playlist.id.toString())
                ?.withImageRatio(layout.assetsFormatRatio)
                ?.withTitle(playlist.name)
                ?.withDisplayTitle(layout.showPlaylistTitle != 0)
                ?.withOnItemClickedListener(listener)
                ?.applyLayout(layout, playlist)
                ?.withDisplayAssetTitle(layout.showElementsTitle != "none")
                ?.withDisplayAssetRating(layout.showElementsRating != "none")
                ?.withDisplayMetadataBellow(layout.metadataPosition != "inside")
                ?.withScaleType(layout.imageResizeType)
                ?.withMaxElementsOnScreen(maxElements)
                ?.rebindViews()
    }

    /**
     * Replaces the contents of the playlist of every widget currently marked as selected with the
     * given list.
     */
    fun updateContents(objects: MutableList<Contents>) {
        this.objects.forEach {
            if (it.isSelected) {
                it.playlist?.apply {
                    contents = objects
                }
            }
        }
    }

    /**
     * Binds a holder built through createViewHolder at the given position, using the same logic as
     * a normal RecyclerView bind.
     */
    fun attachView(holder: RecyclerView.ViewHolder, position: Int) = onBindViewHolder(holder, position)

    override fun getItemCount(): Int = objects.size

    /**
     * "carousel" and "loop_carousel" share the pager row (1), the two slider layouts get their own
     * grid types (2 and 3), and every other value falls back to the default grid (0).
     */
    override fun getItemViewType(position: Int): Int {
        val layoutType = objects[position].layout.layoutType
        return when (layoutType) {
            "carousel", "loop_carousel" -> 1
            "slider_4_1" -> 2
            "slider_1_4" -> 3
            else -> 0
        }
    }

    /**
     * Notified from createViewHolder with the inflated root view and the holder just built for it.
     */
    interface ViewHolderCallback {
        fun onViewHolderCreated(view: View, holder: RecyclerView.ViewHolder)
    }

    companion object Factory {
        /**
         * Returns an adapter only when every required argument is non-null; onTitleClickedListener
         * alone may be null, and otherwise the result is null.
         */
        fun create(objects: ArrayList<Widgets>?,
                   ralbeVanView: PlayerController?,
                   addHeader: Boolean,
                   listener: WidgetContentsListener?,
                   viewAllClickedListener: WidgetsUpdateListener?,
                   onTitleClickedListener: WidgetsListener?,
                   onLoadMoreListener: WidgetPageListener?,
                   marginBetweenPlaylists: Int?)
                = if ( objects != null && ralbeVanView != null && listener != null
                        && viewAllClickedListener != null
                        && onLoadMoreListener != null && marginBetweenPlaylists != null)
            BlockListAdapter(objects, ralbeVanView, addHeader, listener, viewAllClickedListener, onTitleClickedListener, onLoadMoreListener, marginBetweenPlaylists)
        else null

    }

}
