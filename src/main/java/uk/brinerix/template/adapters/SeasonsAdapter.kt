/*
 * Drives a RecyclerView of seasons on top of AppRalbeVanRecyclerViewAdapter and tracks one
 * selected row through selectedSeasonIndex. onCreateViewHolder sizes each row from the parent or
 * screen width and the Layout settings, and stores the size in itemWidth and itemHeight. bind
 * later reuses those sizes to request a resized cover image. Each SeasonViewHolder pushes its item
 * and the adapter's settings into data binding variables, loads the cover with Picasso and sends
 * taps to SeasonsListener. Tapping another season moves the selection, rebinds the old and new
 * rows, then reports the choice along with a SeasonsLayoutManager scroller.
 */
package uk.brinerix.template.adapters

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import app.databinding.SeasonCompactItemBinding
import app.databinding.SeasonItemBinding2
import details.LoadSeasonData
import ralbevan.RalbeVanView.DownloadLayoutStatusConfig
import app.extensions.DisplayUtils
import kotlin.math.roundToInt
import player.BasePresenter
import app.player2.PlayerController
import app.player2.RalbeVanView as VideoFeaturesView
import tv.telequebec.BR
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.DownloadsAccessibilityIDs
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Layout
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter
import uk.brinerix.template.widgets.utils.ImageUtils

/**
 * Adapter for seasons list
 */
class SeasonsAdapter(playlist: Playlist?,
                     ralbeVanView: PlayerController?,
                     detailsAccessibilityIDs: DetailsAccessibilityIDs?,
                     private var listener: SeasonsListener?,
                     private var presenter: BasePresenter?,
                     private var layout: Layout,
                     private var selectionType: String,
                     private var isExpandable: Int,
                     private var selectedSeasonIndex: Int,
                     private var underlined: Boolean):
        AppRalbeVanRecyclerViewAdapter<Contents, Playlist, SeasonsAdapter.SeasonViewHolder>(Playlist(playlist),
                ralbeVanView,
                false)
{
    /**
     * Interface for clicking on a season image
     */
    interface  SeasonsListener {
        /**
         * Every callback has an empty default body, so an implementer overrides only the events it
         * needs.
         */
        fun onSeasonSelected(loadSeasonData: LoadSeasonData, layoutManager: RecyclerView.SmoothScroller?) {}
        fun onSeasonDataRequested(loadSeasonData: LoadSeasonData, layoutManager: RecyclerView.SmoothScroller?) {}
        fun onShareRequested(contents: Contents?) {}
        fun onSeasonDownloadClicked(contents: Contents?) {}
    }

    private var accessibilityIDs = detailsAccessibilityIDs
    /**
     * Built from the player's context, so it stays null when no PlayerController is given, and
     * then the init block below does nothing.
     */
    private var accessibilityHelper: DownloadsAccessibilityIDs? = DownloadsAccessibilityIDs.createAccessibilityIDs(ralbeVanView?.getContext())

    init {
        accessibilityHelper?.let {
            // Sets the download status label, or an empty string when there is no presenter.
            accessibilityHelper?.statusIcon = presenter?.getString2(App.getApp().resources.getString(R.string.download)) ?: ""
        }
    }

    // Item size variables
    private var itemWidth = 0
    /**
     * Shared by every holder, and recomputed from scratch on each onCreateViewHolder call.
     */
    private var itemHeight = 0

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        // The base class binds its own state first, then the season fields are bound over it.
        super.onBindViewHolder(holder, position)
        holder.bind(getItems()[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        // Set real screen metrics for proper margin calculation
        val metrics = DisplayMetrics()
        val windowManager = parent.context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        windowManager?.let { DisplayUtils.getDisplay(windowManager, parent.context)?.getRealMetrics(metrics) }
        val horizontalSpacing = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        layout.elementHorizontalSpacing.toFloat(),
                        metrics)
                .toInt()
        // The measured parent width is preferred and the screen width is used only before layout.
        // For example, 1080 px over 3 columns with 12 dp spacing at density 2 (24 px) gives 360 -
        // 24 = 336 px wide; a ratio of 1.5 then gives 224 px high.
        itemWidth = ((if (parent.measuredWidth > 0) parent.measuredWidth else metrics.widthPixels) / layout.columns).toInt() - horizontalSpacing
        itemHeight = (itemWidth / layout.assetsFormatRatio).toInt()

        val holder: SeasonViewHolder
        // Number and title selection types use the compact row, and every other type uses the full
        // cover row.
        if ((selectionType.equals(parent.resources.getString(R.string.season_selection_type_number), true)) ||
                (selectionType.equals(parent.resources.getString(R.string.season_selection_type_title), true))) {
            val binding = SeasonCompactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = SeasonViewHolder(binding)
            // Compact rows split the spacing into a third on each side.
            binding.getRoot().layoutParams.width = itemWidth
            (binding.getRoot().layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = horizontalSpacing / 3
            (binding.getRoot().layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = horizontalSpacing / 3
        } else {
            val binding = SeasonItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = SeasonViewHolder(binding)

            if (App.isTablet) {
                // Tablets grow both sizes by half, for example 336x224 to 504x336. The growth does
                // not pile up over calls, because both fields are recomputed from the width first.
                itemHeight += itemHeight / 2
                itemWidth += itemWidth / 2
            }
            binding.coverImage.layoutParams.height = itemHeight
            // Sets the cover to the computed height and to the same aspect ratio the row size was
            // derived from.
            binding.coverImage.setRatio(layout.assetsFormatRatio)

            (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = horizontalSpacing / 2
            // The info panel takes a fraction of the item width, for example 0.5 of 504 px gives
            // 252 px.
            binding.infoContainer.layoutParams.width = (itemWidth * layout.assetDescriptionSize).roundToInt()
        }

        return super.newHolder(parent, viewType, holder)
    }

    override fun bindDownloadState(ralbeVanView: PlayerController?, holder: SeasonViewHolder, playlistItemData: Contents) {
        super.bindDownloadState(ralbeVanView, holder, playlistItemData)
        // Rebinds the whole row so the data binding variables pick up the new download state.
        holder.bind(playlistItemData)
    }

    /**
     * Returns the row at selectedSeasonIndex; that index must lie inside the current items.
     */
    val selectedItem
        get() = getItems()[selectedSeasonIndex]

    override fun getItemCount(): Int {
        return getItems().size
    }

    /**
     * One scroller instance, made with the application context, is handed to the listener on every
     * selection.
     */
    private var layoutManager: RecyclerView.SmoothScroller = SeasonsLayoutManager(App.getApp().applicationContext)

    /**
     * Season image view holder
     */
    inner class SeasonViewHolder(binding: ViewDataBinding) : AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<Contents>(binding.root) {
        private val viewBinding: ViewDataBinding = binding

        init {
            // The download click looks up the item by its current position, and getOrNull makes
            // NO_POSITION (-1) or a stale index a no-op.
            bindAll(null,
                    getFeaturesView(),
                    DownloadLayoutStatusConfig.defaultConfig(),
                    { getItems().getOrNull(getAdapterPosition())?.let { listener?.onSeasonDownloadClicked(it) } },
                    getAccessibilityConfig())
        }

        fun bind(contents: Contents?) {
            viewBinding.apply {
                setVariable(BR.playlistItemData, contents)
                setVariable(BR.presenter, presenter)
                // Only the selected row can expand, and only when isExpandable is non-zero.
                setVariable(BR.isExpandable, isExpandable != 0  && (getAdapterPosition() == selectedSeasonIndex))
                setVariable(BR.selected, (getAdapterPosition() == selectedSeasonIndex))
                setVariable(BR.selectionType, selectionType)
                // A case-insensitive match on "inside"; a null metadataPosition gives false.
                setVariable(BR.insideMetadataBox, layout.metadataPosition?.equals("inside", true) == true)
                setVariable(BR.underlined, underlined)
                setVariable(BR.accessibilityHelper, accessibilityIDs)

                viewBinding.root.isSelected = getAdapterPosition() == selectedSeasonIndex

                // Fall back to a non-empty path when no resized URL is available
                val url = ImageUtils.buildResizeUrl(contents?.image?.imageUrl, itemWidth, itemHeight, layout.imageResizeType)
                        .let { resizeUrl -> if (resizeUrl.isNullOrEmpty()) "not empty :P" else resizeUrl }
                viewBinding.root.findViewById<View>(R.id.season_image).let {
                    it as? ImageView
                }?.let { imageViewer ->
                    Picasso.get().load(url)
                            .into(imageViewer)
                }

                viewBinding.root.setOnClickListener {
                    // Tapping the already selected season returns early, so the listener is not
                    // told twice; so does a row with no position (detached or during a list update).
                    if (selectedSeasonIndex == getAdapterPosition() || getAdapterPosition() == RecyclerView.NO_POSITION) return@setOnClickListener
                    // The old index is saved before it is overwritten, so that both rows can be
                    // refreshed.
                    val previousSelectedIndex = selectedSeasonIndex
                    selectedSeasonIndex = getAdapterPosition()
                    // Both rows are rebound so the highlight moves to the tapped season.
                    notifyItemChanged(previousSelectedIndex)
                    notifyItemChanged(selectedSeasonIndex)
                    // Reports the newly selected season with its position and the start-snapping
                    // scroller.
                    listener?.onSeasonSelected(LoadSeasonData.create(getItems()[getAdapterPosition()], getAdapterPosition()), layoutManager)
                }

                // Only the playlist selection type gets a share click handler.
                if (selectionType.equals(viewBinding.root.resources.getString(R.string.season_selection_type_playlist), true)) {
                    val share = viewBinding.root.findViewById<View>(R.id.share_icon_tv)

                    share.setOnClickListener {
                        // The position is read at click time, so a row that moved or left the list
                        // does not report a wrong item.
                        getItems().getOrNull(getAdapterPosition())?.let { listener?.onShareRequested(it) }
                    }
                }

                bindMetadata(contents)
            }
        }
    }
}
