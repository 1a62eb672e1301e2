/*
 * Binds player lists in one of four layouts, chosen once for the whole adapter by viewType: a VOD
 * list, a channel list, a channel grid, or one channel's programme schedule. getItemViewType
 * returns that one code for every row and onCreateViewHolder maps it to a holder class.
 * onBindViewHolder then gives each holder either items[position], or for the programme list
 * schedulings[position] paired with the selected item. Selection is kept both in each
 * PlayerContent.isSelected and in selectedPosition, and the click handlers change both through
 * updateSelection, clearSelection and selectItem. Binding the last row calls loadMoreListener, and
 * the next page comes back through onContentsChanged, which appends it to items.
 */
package app.adapters

import android.text.TextUtils
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChannelsGridLivePlayerItemBinding
import app.databinding.LivePlayerItemBinding
import app.databinding.LivePlayerItemBinding2
import app.databinding.VodPlayerItemBinding
import app.extensions.ResourceUtils.getString
import app.extensions.setInvisible
import app.orientation.LoadMoreListener
import player.BasePresenter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import tv.telequebec.R
import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.dto.Layout
import uk.brinerix.template.models.dto.Scheduling
import uk.brinerix.template.mvp.livetv.LiveSchedulingUtils
import uk.brinerix.template.widgets.utils.ImageUtils

/**
 * The common adapter used for the Channel, Item and Program player lists.
 *
 *  The Items list is required to be a mutable list because of the support for pagination.
 */
class ContentListAdapter
(
    private val items: MutableList<PlayerContent>?,
    private val schedulings: MutableList<Scheduling>?,
    private val currentPlayingScheduling: Scheduling?,
    private val progressOfPlayingScheduling: Int?,
    private val dvrFeaturesAllowed: Boolean,
    private val listDimensions: Size,
    private val listener: LivePlayerAdapter.PlayerItemListener?,
    private val presenter: BasePresenter?,
    private val layout: Layout?,
    private var viewType: ViewType,
    private val loadMoreListener: LoadMoreListener?,
    private val accessibilityIds: RelatedAccessibilityIDs?
) : RecyclerView.Adapter<ContentListAdapter.ContentViewHolder>(), PlayerContentsCallback {
    // Index of the row last marked selected, or -1 after selectItem gets an out-of-range index.
    // Click handlers compare it with adapterPosition so that tapping the current row does not move
    // the selection.
    private var selectedPosition = 0
    private var recyclerView: RecyclerView? = null
    // Pixel size of one row taken from layout, or -1 when layout is null or returns no size.
    // Holders apply it in their init blocks, and isLandscapeLayout compares the two values.
    private var itemWidth: Int
    private var itemHeight: Int
    // Template holding the list-wide scale type and size; each bind copies it with that item's
    // thumbnail URL.
    private var imageResizeProperties : ImageUtils.ImageResizeProperties
    // Only the secondary constructor sets these two fields. With the primary constructor they stay
    // false and 0.0, so updateSelection does nothing and live scheduling details are never bound.
    private var showAssetDescription = false
    private var assetDescriptionSize = 0.0

    // Delegates every shared argument to the primary constructor, which runs init first, and then
    // sets the two description fields.
    constructor(
        items: MutableList<PlayerContent>?,
        schedulings: MutableList<Scheduling>?,
        currentPlayingScheduling: Scheduling?,
        progressOfPlayingScheduling: Int?,
        dvrFeaturesAllowed: Boolean,
        listDimensions: Size,
        listener: LivePlayerAdapter.PlayerItemListener?,
        presenter: BasePresenter?,
        layout: Layout?,
        loadMoreListener: LoadMoreListener?,
        showAssetDescription: Boolean,
        assetDescriptionSize: Double,
        accessibilityIds: RelatedAccessibilityIDs?,
            viewType: ViewType) : this(
        items,
        schedulings,
        currentPlayingScheduling,
        progressOfPlayingScheduling,
        dvrFeaturesAllowed,
        listDimensions,
        listener,
        presenter,
        layout,
        viewType,
        loadMoreListener,
        accessibilityIds) {
        this.showAssetDescription = showAssetDescription
        this.assetDescriptionSize = assetDescriptionSize
    }
    // The Int codes also serve as RecyclerView view types, so getItemViewType and
    // onCreateViewHolder agree through fromValue.
    enum class ViewType(val value: Int) {
        // used for vod list layout
        VOD_LIST(0),
        // used for channels list layout
        CHANNELS_LIVE_LIST(1),
        // used for channels grid layout
        CHANNELS_LIVE_GRID(2),
        // used for programs list layout (single channel epg)
        PROGRAMS_LIVE_LIST(3);

        companion object {
            /**
             * Returns the entry whose value matches, and falls back to VOD_LIST for null or an
             * unknown code; for example, fromValue(7) gives VOD_LIST.
             */
            fun fromValue(value: Int?) = values().firstOrNull {value != null && it.value == value} ?: VOD_LIST
        }

    }

    init {
        // Row size is computed once from listDimensions, so sizing the list differently needs a
        // new adapter.
        val itemDimensionsForLists =
            layout?.getItemDimensionsForLists(listDimensions)

        itemHeight = itemDimensionsForLists?.height ?: -1
        itemWidth = itemDimensionsForLists?.width ?: -1
        imageResizeProperties = ImageUtils.ImageResizeProperties(
            url = "",// the imageUrl is set per item from the content.thumbnail object
            scaleType = if(layout?.isImageResizeTypeFit() == true) "fit" else "crop",
            width = itemWidth,
            height = itemHeight
        )
    }

    // Moves the selected flag from selectedPosition to position and redraws both rows. It does
    // nothing when items is null, when descriptions are off, or when position is already selected.
    // An out-of-range position only clears the old row and leaves selectedPosition unchanged.
    private fun updateSelection(position: Int) {
        items ?: return
        if (!showAssetDescription) return

        val previousSelectedPosition = selectedPosition

        if (previousSelectedPosition != position) {

            //Update selected domain item in the list
            if (previousSelectedPosition >= 0 && items.size > previousSelectedPosition) {
                items[previousSelectedPosition].isSelected = false
                notifyItemChanged(previousSelectedPosition)
            }

            if (position >= 0 && items.size > position) {
                items[position].isSelected = true
                selectedPosition = position

                notifyItemChanged(selectedPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        items ?: return

        when (ViewType.fromValue(viewType.value)) {
            // Only the programme list passes a scheduling; the other holders get the item and
            // null.
            ViewType.PROGRAMS_LIVE_LIST -> bindProgramScheduleList(holder, position)
            else -> holder.bind(items[position], null)
        }

    }

    /**
     * Binds the schedule at [position] together with the selected [PlayerContent] of [items].
     * If no item is selected, the first item of the items list is used.
     */
    private fun bindProgramScheduleList(holder: ContentViewHolder, position: Int) {
        // position indexes schedulings because in this mode getItemCount counts schedulings, not
        // items.
        val programScheduling = schedulings?.get(position)
        // With nothing selected, the first item pairs with every scheduling; with no items, the
        // row is left unbound.
        val programItem = items?.firstOrNull { it.isSelected } ?: items?.firstOrNull()

        programItem?.let {
            holder.bind(it, programScheduling)
        }
    }


    // viewType here is the code returned by getItemViewType, which is always this adapter's own
    // viewType.value. Each case inflates without attaching to parent, leaving RecyclerView to add
    // the view.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        return when (ViewType.fromValue(viewType)) {
            ViewType.VOD_LIST ->
                VodViewHolder(
                    VodPlayerItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            ViewType.CHANNELS_LIVE_LIST ->
                ChannelListViewHolder(
                    LivePlayerItemBinding2.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            ViewType.CHANNELS_LIVE_GRID ->

                ChannelGridViewHolder(
                    ChannelsGridLivePlayerItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            ViewType.PROGRAMS_LIVE_LIST ->
                ProgramViewHolder(
                    LivePlayerItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
        }
    }

    /**
     * Selects an item in the list based on its index.
     */
    fun selectItem(position: Int) {
        // Clears every selected flag first, so at most one item ends up selected. An out-of-range
        // position leaves nothing selected and selectedPosition at -1.
        items ?: return

        clearSelection()
        selectedPosition = -1

        if (position > -1 && position < items.size) {
            val selectedItem: PlayerContent = items[position]

            selectedItem.isSelected = true
            selectedPosition = position

            notifyItemChanged(position)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    // used for pagination
    override fun onContentsChanged(newItems: List<PlayerContent>) {
        // The count is read before appending so that the insert notice starts at the first new
        // row; for example, 20 rows plus a page of 10 reports positions 20 to 29.
        val oldCount = itemCount
        items?.addAll(newItems)

        notifyItemRangeInserted(oldCount, newItems.size)
    }

    override fun getItemCount(): Int {
        // In programme mode the row count comes from schedulings rather than items.
        return if (ViewType.fromValue(viewType.value) == ViewType.PROGRAMS_LIVE_LIST)
            schedulings?.size ?: -1
        else items?.size ?: -1
    }

    // Inner so each holder can read the adapter's sizes, listener and selection state; bind
    // receives a scheduling only in the programme list.
    abstract inner class ContentViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(item: PlayerContent, scheduling: Scheduling?)
    }

    inner class VodViewHolder(private val binding: VodPlayerItemBinding) : ContentViewHolder(binding) {
        init {
            // Sizes are applied once per created view, because holders are recycled across
            // positions.
            binding.rootLayout.setMinHeight(itemHeight)

            binding.thumbnailIv.layoutParams.width = itemWidth
        }

        /**
         * Tapping the already-selected item reports a link click. Tapping any other item selects
         * it and reports an asset click with its position. adapterPosition is NO_POSITION while
         * the row is detached; selectItem runs before that check and in that case only clears the
         * selection.
         */
        private fun onItemClick(item: PlayerContent) {
            if (item.isSelected) {
                listener?.onLinkClicked(item.assetId.toString())

            } else {
                if (showAssetDescription) {
                    //Update item selection only if user taps a different item
                    if (selectedPosition != adapterPosition) {
                        updateSelection(adapterPosition)
                    }
                }
                selectItem(adapterPosition)

                if (adapterPosition == RecyclerView.NO_POSITION) return
                listener?.onAssetClicked(adapterPosition, item.assetId.toString())
            }
        }

        override fun bind(item: PlayerContent, scheduling: Scheduling?) {
            // Binding the last row asks for the next page, which arrives through
            // onContentsChanged.
            if (adapterPosition == itemCount - 1)
                loadMoreListener?.onLoadMore()

            // Copies the list-wide resize template, adding this item's thumbnail URL.
            item.thumbnailResizeProperties = ImageUtils.ImageResizeProperties(url = item.thumbnail, defaultImageResizeProperties = imageResizeProperties)
            binding.playerContent = item
            binding.accessibilityIds = accessibilityIds

            binding.root.setOnClickListener { onItemClick(item) }

            // Live channels show their first live scheduling, its time range and a watch label,
            // but only when descriptions are on.
            if ((item.isLiveChannel()) && showAssetDescription) {
                val itemScheduling = item.scheduling.firstOrNull { it.isLive }
                itemScheduling?.let {
                    val context = binding.root.context
                    binding.scheduling = itemScheduling
                    binding.startEndTime = itemScheduling.startEndTimeWithHifen
                    binding.subtitle = presenter?.getString(context.getString(R.string.epg_watch))
                }
            }


            // A null asset id looks up the bookmark under -1.
            val bookmark = BasePresenter.getInstance().getBookmark(item.assetId?.toInt()?:-1, false)
            val bookmarkTimeSeconds = bookmark?.bookmark ?: -1L
            val bookmarkVideoEnded = bookmark?.isVideoEnded ?: false
            val isPlaybackTimeReachedStreamEnd = item.content?.isPlaybackTimeReachedStreamEnd(bookmark) ?: false
            // Progress shows when the bookmark is positive, or playback ended, or playback reached
            // the stream end. With no bookmark, -1 and two false flags hide it.
            val showProgress = !((bookmarkTimeSeconds <= 0) && !bookmarkVideoEnded && !isPlaybackTimeReachedStreamEnd)
            val progress =
                if (showProgress) {
                    // Ended playback counts as full. Otherwise the seconds are turned into minutes
                    // and divided by length; for example, bookmark 1800 with length 60 gives
                    // 1800/60/60*100 = 50.
                    if (bookmarkVideoEnded or isPlaybackTimeReachedStreamEnd)
                        100
                    else ((bookmarkTimeSeconds.toFloat() / 60 / (item.content?.length ?: -1)) * 100).roundToInt()
                } else 0

            binding.loadingPb.progress = progress
            binding.loadingPb.visibility = if (showProgress)View.VISIBLE else View.GONE


            binding.title = getString(binding.root.context, R.string.no_description_available_key)
            binding.duration = assetDescriptionSize
            // Selected rows are highlighted, and the play icon's visibility follows selection
            // through setInvisible.
            binding.rootLayout.isSelected = item.isSelected
            binding.playIconIv.setInvisible(item.isSelected)

            // Landscape rows, which are wider than tall, allow 3 title lines and all others allow
            // 7. With both sizes at -1 a row counts as not landscape.
            binding.titleTv.maxLines = if (isLandscapeLayout()) 3 else 7
        }

    }

    // Unsets every selected item and redraws only the rows that changed. selectedPosition is left
    // as it is, so callers reset it themselves.
    fun clearSelection() {
        items ?: return
        items.forEachIndexed { i, content ->
            if (content.isSelected) {
                content.isSelected = false
                notifyItemChanged(i)
            }
        }
    }

    private fun isLandscapeLayout(): Boolean = itemWidth > itemHeight

    inner class ProgramViewHolder(private val binding: LivePlayerItemBinding) : ContentViewHolder(binding) {

        override fun bind(item: PlayerContent, scheduling: Scheduling?) {
            binding.accessibilityIds = accessibilityIds
            binding.durationText.text = scheduling?.name
            binding.titleText.text = scheduling?.shortDescription

            // Scheduling times are in seconds and Date takes milliseconds, hence the * 1000; for
            // example, 1700 s becomes 1700000 ms. A null time becomes 0.
            val startCal = Date((scheduling?.startTime ?: 0) * 1000)
            val endCal = Date((scheduling?.endTime ?: 0) * 1000)

            // Fallback text uses Date's default string form, and it is replaced below when the
            // presenter supplies a pattern.
            var time = "$startCal - $endCal".uppercase()

            // The pattern is looked up through the presenter, using a string resource as the key.
            // Null or empty keeps the fallback; otherwise the pattern is formatted with the
            // device's default locale.
            val formaterFromRemoteConfig =
                presenter?.getString(binding.root.context.getString(R.string.date_formatter_time))


            if (!formaterFromRemoteConfig.isNullOrEmpty()) {
                val dateFormat = SimpleDateFormat(
                    presenter?.getString(binding.root.context.getString(R.string.date_formatter_time)),
                    Locale.getDefault()
                )
                val time1 = dateFormat.format(startCal)
                val time2 = dateFormat.format(endCal)
                time = "$time1 - $time2".uppercase()

            }


            // A given playing scheduling wins by equality; without one, the scheduling's own live
            // flag decides.
            val isCurrentSchedulePlaying: Boolean =
                if (currentPlayingScheduling != null) currentPlayingScheduling == scheduling else scheduling?.isLive ?: false


            binding.subtitleText.text = time

            // A given playing progress is written to every row in place of each scheduling's own
            // progress (0 when null), but the bar is visible only on the current row.
            val progress: Int = progressOfPlayingScheduling ?: (scheduling?.progressOfContent ?: 0)

            binding.progressBar.visibility = if (isCurrentSchedulePlaying) View.VISIBLE else View.GONE
            binding.progressBar.progress = progress
            binding.container.isSelected = isCurrentSchedulePlaying
            // The close button shows only for live schedulings when DVR features are allowed.
            binding.closeButton.visibility = if (scheduling?.isLive == true && dvrFeaturesAllowed) View.VISIBLE else View.GONE

            // The close button reports onScheduleClicked and the row reports
            // onScheduleLongClicked; both pass the scheduling, which may be null.
            binding.closeButton.setOnClickListener {
                listener?.onScheduleClicked(scheduling)
            }

            binding.root.setOnClickListener{
                listener?.onScheduleLongClicked(scheduling)
            }
        }

    }

    inner class ChannelGridViewHolder(private val binding: ChannelsGridLivePlayerItemBinding) :
        ContentViewHolder(binding) {
        init {
            // Height is fixed from layout, while the container's width wraps the thumbnail, which
            // gets the computed width.
            binding.container.layoutParams.height = itemHeight

            binding.thumbnail.layoutParams.width = itemWidth
            binding.container.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        private fun onItemClick(item: PlayerContent) {
            // Reports the link only when the item is selected and is also the channel of
            // currentPlayingScheduling. Otherwise it reselects the item and reports an asset click
            // with its position.
            if (item.isSelected && item.assetId == currentPlayingScheduling?.channelId.toString()) {
                listener?.onLinkClicked(item.assetId.toString())
            } else {

                if (showAssetDescription) {
                    //Update item selection only if user taps a different item
                    if (selectedPosition != adapterPosition) {
                        updateSelection(adapterPosition)
                    }
                }

                clearSelection()
                selectItem(adapterPosition)

                if(adapterPosition == RecyclerView.NO_POSITION) return
                listener?.onAssetClicked(adapterPosition, item.assetId.toString())
            }
        }

        override fun bind(item: PlayerContent, scheduling: Scheduling?) {
            if (adapterPosition == itemCount - 1)
                loadMoreListener?.onLoadMore()

            item.thumbnailResizeProperties = ImageUtils.ImageResizeProperties(url = item.thumbnail, defaultImageResizeProperties = imageResizeProperties)

            binding.playerContent = item

            binding.accessibilityIds = accessibilityIds

            binding.root.setOnClickListener { onItemClick(item) }
            if ((item.isLiveChannel()) && showAssetDescription) {
                val itemScheduling = item.scheduling.firstOrNull { it.isLive }
                itemScheduling?.let {
                    val context = binding.root.context
                    binding.scheduling = itemScheduling
                    binding.time = itemScheduling.startEndTimeWithHifen
                    binding.subtitle = presenter?.getString(context.getString(R.string.epg_watch))
                }
            }

            // Bookmark progress is computed the same way as in the VOD row, but the grid hides the
            // bar further down.
            val bookmark = BasePresenter.getInstance().getBookmark(item.assetId?.toInt()?:-1, false)
            val bookmarkTimeSeconds = bookmark?.bookmark ?: -1L
            val bookmarkVideoEnded = bookmark?.isVideoEnded ?: false
            val isPlaybackTimeReachedStreamEnd = item.content?.isPlaybackTimeReachedStreamEnd(bookmark) ?: false
            val showProgress = !((bookmarkTimeSeconds <= 0) && !bookmarkVideoEnded && !isPlaybackTimeReachedStreamEnd)
            val progress =
                if (showProgress) {
                    if (bookmarkVideoEnded or isPlaybackTimeReachedStreamEnd)
                        100
                    else ((bookmarkTimeSeconds.toFloat() / 60 / (item.content?.length ?: -1)) * 100).roundToInt()
                } else 0

            binding.progressBar.progress = progress
            binding.progressBar.visibility = if (showProgress)View.VISIBLE else View.GONE


            binding.subtitle = getString(binding.root.context, R.string.no_description_available_key)
            binding.progress = assetDescriptionSize
            binding.container.isSelected = item.isSelected
            binding.logo.setInvisible(item.isSelected)

            binding.subtitleView.maxLines = if (isLandscapeLayout()) 3 else 7

            // the grid only shows the channel image
            binding.progressBar.visibility = View.GONE
            binding.titleView.visibility = View.GONE
            binding.durationView.visibility = View.GONE
            binding.logo.visibility = View.GONE

            binding.subtitleView.visibility = View.GONE
            // setPadding takes raw pixels, so these values do not scale with screen density.
            binding.container.setPadding(5, 5, 5, 5)
            binding.thumbnail.setPadding(0, 0, 0, 0)

            binding.container.setBackgroundResource(R.drawable.player_e_bg_channel_grid)
        }

    }


    // Channel row showing the channel's title and the name of the scheduling airing now.
    inner class ChannelListViewHolder(private val binding: LivePlayerItemBinding2) : ContentViewHolder(binding) {
        init {
            binding.root.layoutParams.height = itemHeight

            binding.channelLogo.layoutParams.width = itemWidth
        }

        /**
         * Same tap rules as the VOD row: a selected item opens its link, and any other item is
         * selected and reported with its position.
         */
        private fun onItemClick(item: PlayerContent) {
            if (item.isSelected) {
                listener?.onLinkClicked(item.assetId.toString())
            } else {
                if (showAssetDescription) {
                    //Update item selection only if user taps a different item
                    if (selectedPosition != adapterPosition) {
                        updateSelection(adapterPosition)
                    }
                }
                clearSelection()

                selectItem(adapterPosition)

                if (adapterPosition == RecyclerView.NO_POSITION) return
                listener?.onAssetClicked(adapterPosition, item.assetId.toString())
            }
        }

        override fun bind(item: PlayerContent, scheduling: Scheduling?) {
            if (adapterPosition == itemCount - 1)
                loadMoreListener?.onLoadMore()

            item.thumbnailResizeProperties = ImageUtils.ImageResizeProperties(url = item.thumbnail, defaultImageResizeProperties = imageResizeProperties)

            binding.playerContent = item

            // In this layout the accessibility ids bind to the status variable.
            binding.status = accessibilityIds

            binding.root.setOnClickListener { onItemClick(item) }

            if ((item.isLiveChannel()) && showAssetDescription) {
                val itemScheduling = item.scheduling.firstOrNull { it.isLive }
                itemScheduling?.let {
                    val context = binding.root.context
                    binding.scheduling = itemScheduling
                    binding.duration = itemScheduling.startEndTimeWithHifen
                    binding.subtitle = presenter?.getString(context.getString(R.string.epg_watch))


                }
            }

            val bookmark = BasePresenter.getInstance().getBookmark(item.assetId?.toInt()?:-1, false)
            val bookmarkTimeSeconds = bookmark?.bookmark ?: -1L
            val bookmarkVideoEnded = bookmark?.isVideoEnded ?: false
            val isPlaybackTimeReachedStreamEnd = item.content?.isPlaybackTimeReachedStreamEnd(bookmark) ?: false
            val showProgress = !((bookmarkTimeSeconds <= 0) && !bookmarkVideoEnded && !isPlaybackTimeReachedStreamEnd)
            val progress =
                if (showProgress) {
                    if (bookmarkVideoEnded or isPlaybackTimeReachedStreamEnd)
                        100
                    else ((bookmarkTimeSeconds.toFloat() / 60 / (item.content?.length ?: -1)) * 100).roundToInt()
                } else 0


            binding.progressBar.progress = progress
            binding.progressBar.visibility = if (showProgress)View.VISIBLE else View.GONE


            binding.title = getString(binding.root.context, R.string.no_description_available_key)
            binding.progress = assetDescriptionSize
            binding.root.isSelected = item.isSelected
            binding.channelImage.setInvisible(item.isSelected)

            binding.subtitleView.maxLines = if (isLandscapeLayout()) 3 else 7


            binding.progressBar.visibility = View.VISIBLE
            binding.titleView.visibility = View.VISIBLE
            binding.timeView.visibility = View.VISIBLE
            binding.channelImage.visibility = View.VISIBLE
            binding.subtitleView.visibility = View.VISIBLE
            // filterNow keeps the schedulings airing now. The first one supplies the time range
            // and the subtitle, and when there is none the subtitle is set to null.
            val currentScheduling = LiveSchedulingUtils.filterNow(item.scheduling).firstOrNull()
            if (currentScheduling != null) {
                val startCal = Date((currentScheduling.startTime ?: 0L) * 1000)
                val endCal = Date((currentScheduling.endTime ?: 0L) * 1000)

                val formaterFromRemoteConfig = presenter?.getString(binding.root.context.getString(R.string.date_formatter_time))


                if (!formaterFromRemoteConfig.isNullOrEmpty()) {
                    val dateFormat = SimpleDateFormat(
                        presenter?.getString(binding.root.context.getString(R.string.date_formatter_time)),
                        Locale.getDefault()
                    )
                    val time1 = dateFormat.format(startCal)
                    val time2 = dateFormat.format(endCal)
                    val time = "$time1 - $time2".uppercase()


                    binding.timeView.text = time
                    binding.timeView.visibility = View.VISIBLE
                }
            }





            binding.timeView.visibility = View.GONE
            binding.channelImage.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.titleView.text = item.title


            binding.subtitleView.text = currentScheduling?.name


            // The two-line cap with an end ellipsis is set after the earlier 3-or-7 line limit, so
            // this cap is the one that applies.
            binding.subtitleView.setMaxLines(2)
            binding.subtitleView.ellipsize = TextUtils.TruncateAt.END
        }
    }

    // Every row has the same type, the adapter's viewType, so one holder class serves the whole
    // list.
    override fun getItemViewType(position: Int): Int = viewType.value
}
