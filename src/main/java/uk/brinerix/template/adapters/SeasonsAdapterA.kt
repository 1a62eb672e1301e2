/*
 * Shows a playlist's seasons as equally sized image tiles, marks the row at selectedSeasonIndex,
 * and forwards season, share and download clicks to the listener. onCreateViewHolder works out the
 * tile width and height from the display, the layout settings and the tablet flag, and stores them
 * in fields that bind reuses to build each image's resize URL. A row click moves
 * selectedSeasonIndex and hands the listener the season data along with the single shared
 * SeasonScroller. scrollToPosition works only after onAttachedToRecyclerView has stored the
 * RecyclerView.
 */
package uk.brinerix.template.adapters

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SeasonItemBinding
import app.extensions.DisplayUtils
import app.player2.PlayerController
import ralbevan.RalbeVanView
import com.squareup.picasso.Picasso
import details.LoadSeasonData
import ralbevan.RalbeVanView.DownloadLayoutStatusConfig as DownloadsLayoutStatusConfig
import kotlin.math.roundToInt
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.DownloadsAccessibilityIDs
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Layout
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter
import uk.brinerix.template.widgets.utils.ImageUtils

class SeasonsAdapterA(
    playlist: Playlist?,
    ralbeVanView: PlayerController?,
    private val detailsAccessibilityIDs: DetailsAccessibilityIDs?,
    private val listener: SeasonsAdapter.SeasonsListener?,
    private val presenter: BasePresenter?,
    private val layout: Layout,
    private val selectionType: String,
    private val isExpandable: Int,
    private var selectedSeasonIndex: Int,
    private val underlined: Boolean
) : AppRalbeVanRecyclerViewAdapter<Contents, Playlist, SeasonsAdapterA.ContentsHolder>(Playlist(playlist), ralbeVanView, false) {
    /**
     * Set on every onCreateViewHolder call and read by bind, so all holders build image URLs from
     * the most recently computed size.
     */
    private var itemWidth = 0
    private var itemHeight = 0

    /**
     * Stays null until onAttachedToRecyclerView runs; until then scrollToPosition does nothing.
     */
    private var recyclerView: RecyclerView? = null

    inner class ContentsHolder(private val viewBinding: SeasonItemBinding) :
        AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<Contents>(viewBinding.root) {
        /**
         * Registers the download callback once per holder; the position check skips clicks on rows
         * that are no longer bound.
         */
        init {
            bindAll(
                null, getFeaturesView(), DownloadsLayoutStatusConfig.defaultConfig(),
                    { if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) listener?.onSeasonDownloadClicked(getItems()[getBindingAdapterPosition()]) },
                getAccessibilityConfig()
            )
        }
        fun bind(obj: Contents?) {
            viewBinding.setContents(obj)
            viewBinding.setSeason(presenter)
            // The favorite flag needs both a nonzero isExpandable and this row being the selected
            // one.
            viewBinding.setFavorite(isExpandable != 0 && getBindingAdapterPosition() == selectedSeasonIndex)
            viewBinding.setWatched(getBindingAdapterPosition() == selectedSeasonIndex)
            viewBinding.setSeasonTitle(selectionType)
            // The title is hidden only when showElementsTitle is "none", in any letter case.
            viewBinding.setVisible(!layout.showElementsTitle.equals("none", true))
            viewBinding.setSelected(layout.metadataPosition.equals("inside", true))
            viewBinding.setLocked(underlined)
            viewBinding.setAccessibilityIds(detailsAccessibilityIDs)
            viewBinding.root.setSelected(getBindingAdapterPosition() == selectedSeasonIndex)

            //binding image
            val imageUrl = obj?.image?.imageUrl

            // Uses the size from the last onCreateViewHolder call, which includes the tablet
            // enlargement.
            val resizeUrl = ImageUtils.buildResizeUrl(imageUrl, itemWidth, itemHeight, layout.imageResizeType)

            val view = viewBinding.imageView
            // Picasso is called only when the resize URL is not empty.
            if (resizeUrl.isNotEmpty() && view != null) {
                Picasso.get()
                    .load(resizeUrl)
                    .into(view)
            }

            viewBinding.root.setOnClickListener {
                // Ignores a click while getBindingAdapterPosition() is -1 and a click on the season already selected, so
                // the same season is never requested twice in a row.
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION && selectedSeasonIndex != getBindingAdapterPosition()) {
                    // The index is updated before the listener is called, so a second click on
                    // this row is ignored by the check above.
                    selectedSeasonIndex = getBindingAdapterPosition()
                    listener?.onSeasonDataRequested(LoadSeasonData.create(getItems()[getBindingAdapterPosition()], getBindingAdapterPosition()), scroller)
                }
            }

            // The share click handler is attached only when selectionType matches the playlist
            // selection string, ignoring case.
            if (selectionType.equals(viewBinding.root.resources.getString(R.string.season_selection_type_playlist), true)) {
                viewBinding.secondaryTextView.setOnClickListener {
                    if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener?.onShareRequested(getItems()[getBindingAdapterPosition()])
                    }
                }
            }

            bindMetadata(obj)
        }

        val binding: SeasonItemBinding
            get() = viewBinding
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * The base class binds first; the background then depends only on whether this position equals
     * selectedSeasonIndex.
     */
    override fun onBindViewHolder(holder: SeasonsAdapterA.ContentsHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(getItems()[position])
        holder.binding.container.background =
        if (selectedSeasonIndex == position) androidx.appcompat.content.res.AppCompatResources.getDrawable(holder.itemView.context, R.drawable.episode_g_selected) else
            androidx.appcompat.content.res.AppCompatResources.getDrawable(holder.itemView.context, R.drawable.episode_g_unselected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentsHolder {
        // The metrics are filled from the real display only when a WindowManager and a display can
        // be obtained.
        val metrics = DisplayMetrics()
        (parent.context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.let { wm ->
            DisplayUtils.getDisplay(wm, parent.context)?.getRealMetrics(metrics)
        }

        // Converts the layout's dp spacing to pixels; for example, 8dp at density 2 gives 16px.
        val itemSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, layout.elementHorizontalSpacing.toFloat(), metrics).toInt()

        // Uses the parent's measured width once it has one, and the screen width before the first
        // measure.
        val containerWidth = if (parent.measuredWidth > 0) parent.measuredWidth else metrics.widthPixels

        // For example, a width of 1080 with 3 columns and 16px spacing gives 360 - 16 = 344; a
        // ratio of 1.5 then gives a height of 229.
        itemWidth = (containerWidth / layout.columns).toInt() - itemSpacing
        itemHeight = (itemWidth / layout.assetsFormatRatio).toInt()

        val binding = SeasonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ContentsHolder(binding)

        // Tablets show items half as large again
        if (App.isTablet) {
            // Grows both sides by half; for example, 344x229 becomes 516x343.
            itemHeight += itemHeight / 2
            itemWidth += itemWidth / 2
        }


        binding.imageView.layoutParams.height = itemHeight

        binding.imageView.setRatio(layout.assetsFormatRatio)
        binding.container.layoutParams.width = itemWidth
        binding.container.layoutParams.height = itemHeight

        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = (itemSpacing / 2)

        // For example, a width of 516 with a description size of 0.5 gives a 258px duration view.
        binding.durationView.layoutParams.width = (itemWidth * layout.assetDescriptionSize).roundToInt()


        return super.newHolder(parent, viewType, holder)
    }

    /**
     * Rebinds the whole row after the base class updates the download state, so the row's other
     * fields are refreshed as well.
     */
    override fun bindDownloadState(ralbeVan: PlayerController?, holder: SeasonsAdapterA.ContentsHolder, playlistItemData: Contents) {
        super.bindDownloadState(ralbeVan, holder, playlistItemData)
        holder.bind(playlistItemData)
    }

    /**
     * A single instance, built on the application context, is passed along with every season
     * request.
     */
    private val scroller: RecyclerView.SmoothScroller =
        SeasonScroller(App.getApp().applicationContext)

    /**
     * Does nothing when no RecyclerView is attached or its layout manager is not a
     * LinearLayoutManager.
     */
    fun scrollToPosition(position: Int) {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        val horizontalOffset = recyclerView?.computeHorizontalScrollOffset() ?: 0
        // Keeps the current horizontal scroll offset
        layoutManager?.scrollToPositionWithOffset(position, -horizontalOffset)
    }

    /**
     * Assigned once in the init block below.
     */
    private val accessibilityIds: DownloadsAccessibilityIDs?

    override fun getItemCount(): Int {
        return getItems().size
    }

    /**
     * Indexes the item list directly, so selectedSeasonIndex must lie in 0 until getItemCount().
     */
    val selectedItem: Contents
        get() = getItems()[selectedSeasonIndex]

    /**
     * Runs after the property initializers declared above it, in declaration order.
     */
    init {
        accessibilityIds = DownloadsAccessibilityIDs.createAccessibilityIDs(ralbeVanView?.getContext())
        // Falls back to an empty string when there is no presenter or the presenter returns null.
        accessibilityIds?.statusIcon = presenter?.getString2(App.getApp().resources.getString(R.string.download)) ?: ""
    }
}
