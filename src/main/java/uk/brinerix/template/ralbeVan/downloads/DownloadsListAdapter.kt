/*
 * Shows downloaded content in a RecyclerView, turning each playlist entry into a single asset row,
 * a collection tile, or a group row that hosts its own nested list of the group's items.
 * getItemViewType picks the row kind from whether the entry is a PlaylistData and from the
 * adapter's CollectionViewType, and onCreateViewHolder maps that number back to a holder. Every
 * holder reports taps through onItemClicked as an ItemAction, and group holders forward list and
 * item changes to viewItemStateObserver. Group rows share one lazily created RecycledViewPool. The
 * static companion functions fill single views with titles, counts, status text, icons and
 * progress.
 */
package uk.brinerix.template.ralbeVan.downloads

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.format.Formatter
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ralbevan.RalbeVanView as DownloadLayout
import app.player4.DownloadsView
import app.databinding.AbstractCheckableItemBinding
import app.databinding.DownloadsItemBinding
import app.databinding.ListItemDownloadsBinding
import app.databinding.ListItemDownloadsGroupBinding
import extensions.downloadProgressPercent
import extensions.firstItem
import extensions.itemContents
import extensions.playlistContents
import app.player2.RalbeVanView
import app.player2.PlayerController
import app.media2.PlaylistData
import app.media2.PlaylistItemData
import playlist.adapter.PlaylistAdapter
import player.BasePresenter
import tv.telequebec.R
import app.ui.ViewSizes
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.DownloadsAccessibilityIDs
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter
import uk.brinerix.template.ralbeVan.downloads.DownloadsListAdapter.ViewType.ViewTypeCompanion.toViewType
import app.utils.DateTimeUtils
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * The base adapter is given a new PlaylistData built from the passed playlist's id and item list,
 * not the passed object itself.
 */
class DownloadsListAdapter(
    playlist: PlaylistData<PlaylistItemData>,
    appRalbeVanView: DownloadsView,
    private val collectionViewType: CollectionViewType,
    private val itemHeight: Int,
    private val itemWidth: Int,
    private val viewItemStateObserver: PlaylistAdapter.PlaylistObserver<PlaylistItemData>,
    private val onItemClicked: (View, ItemAction, PlaylistItemData?) -> Unit
) : AppRalbeVanRecyclerViewAdapter<PlaylistItemData, PlaylistData<PlaylistItemData>, DownloadsListAdapter.ItemViewHolder>(
    PlaylistData.create(
        playlist.getPlaylistItemId(),
        playlist.getPlaylistItemDataList()
    ),
    appRalbeVanView,
    true
) {

    /**
     * Common base for the three row kinds; each subclass fills its own binding in bindData, which
     * onBindViewHolder and bindDownloadState both call.
     */
    abstract inner class ItemViewHolder(binding: ViewDataBinding) : AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<PlaylistItemData>(
        binding.root
    ) {
        abstract fun bindData(item: PlaylistItemData?)
        /**
         * Returns false when this holder has no item or a different id. On a match the adapter's
         * removeViewHolder runs, which first stores the holder's selection and view state.
         */
        open fun refreshIfSameItem(item: PlaylistItemData?): Boolean {
            return if (itemData?.isSameItemId(item) == true) {
                this@DownloadsListAdapter.removeViewHolder(this)
                true
            } else false
        }

        /**
         * On an id match, the waiting-for-license flag is written onto the holder's own item
         * before the holder's resources are released through unbindHolder.
         */
        open fun setLoadingIfSameItem(item: PlaylistItemData?, isLoading: Boolean): Boolean {
            return if (itemData?.isSameItemId(item) == true) {
                itemData?.isWaitingToRenewLicense = isLoading
                this@DownloadsListAdapter.unbindHolder(this)
                true
            } else {
                false
            }
        }

        /**
         * Sizes the row to the adapter's itemHeight and itemWidth, then wires the click handler
         * passed to bindAll. A selectable item reacts only to taps on its checkbox. A
         * non-selectable item reports OPTIONS for any tap. A null item, or a tap elsewhere on a
         * selectable row, does nothing.
         */
        fun bindCheckable(binding: AbstractCheckableItemBinding?, ids: DownloadsAccessibilityIDs?) {
            val lp = itemView.layoutParams
            lp?.height = itemHeight
            lp?.width = itemWidth
            val downloadsView = ralbeVanView
            val statusConfig = DownloadLayout.DownloadLayoutStatusConfig.configFor(this)
            bindAll(
                binding, downloadsView, statusConfig, {
                    if (this.itemData?.isSelectable() == true && it == findCheckBox()) {
                        // With no checkbox found, the tap counts as unchecked and reports
                        // UNSELECT.
                        val isChecked = findCheckBox()?.isChecked ?: false
                        // The adapter's selection is updated before the callback, so a listener
                        // that reads the selection already sees the new state.
                        this@DownloadsListAdapter.setItemSelected(itemData, isChecked)
                        getOnItemClicked()(it, if (isChecked) ItemAction.SELECT else ItemAction.UNSELECT, itemData)
                    } else if (this.itemData?.isSelectable() == false) {
                        getOnItemClicked()(it, ItemAction.OPTIONS, itemData)
                    }
                }, ids
            )
        }

        /**
         * A row whose item is a collection that has become empty is removed instead of being left
         * as an empty group.
         */
        override fun onItemChanged(item: PlaylistItemData) {
            super.onItemChanged(item)
            if (itemData is PlaylistData<*>) {
                if ((itemData as PlaylistData<*>).size == 0) {
                    this@DownloadsListAdapter.removeViewHolder(this)
                }
            }
        }

        fun setupThumbnailAspect(imageView: ImageView) {
            // keeps the thumbnail at a 16:9 ratio of its measured height
            ViewSizes.measureView(imageView) { _, realHeight ->
                val lp = imageView.layoutParams
                // Width follows the measured height, for example a height of 180 gives 180 × 16 /
                // 9 = 320.
                lp?.width = (realHeight * (16f / 9f)).roundToInt()
                imageView.layoutParams = lp
            }
        }
    }

    /**
     * Row for a collection whose contents are shown as a nested list inside the row.
     */
    inner class GroupViewHolder(
        private val binding: ListItemDownloadsGroupBinding,
        downloadsAccessibilityIDs: DownloadsAccessibilityIDs?
    ) : ItemViewHolder(binding) {

        init {
            // No checkable binding is passed, so this row's own binding has no checkbox wiring
            // from bindCheckable.
            bindCheckable(null, downloadsAccessibilityIDs)
        }

        @Suppress("UNCHECKED_CAST")
        override fun bindData(item: PlaylistItemData?) {
            // Only null or collection items are bound; any other item leaves the binding as it
            // was. The values are assigned inside the screen-size callback, so they appear once
            // the height is known.
            if (item == null || item is PlaylistData<*>) {
                ViewSizes.fetchAppScreenSize { _, realHeight ->
                    with(binding) {
                        items = item as PlaylistData<PlaylistItemData>?
                        setViewModel(ralbeVanView)
                        setSelection(this@GroupViewHolder)
                        // The value is a fraction of the screen height: 12% on tablets, 9.5%
                        // otherwise, so a 2000 px phone screen gives 190.
                        position = (realHeight * (if (App.isTablet) .12f else .095f)).roundToInt()
                        itemDecoration = getViewPool()
                    }
                }
            }
        }

        /**
         * When the item is not this group's own item, it is handed to deleteItem for the nested
         * list, and the result is still false so the caller keeps searching.
         */
        override fun refreshIfSameItem(item: PlaylistItemData?): Boolean {
            return if (super.refreshIfSameItem(item)) {
                true
            } else {
                ralbeVanView.deleteItem(
                    binding.itemList,
                    item
                ) {}
                false
            }
        }

        /**
         * The second argument passed on is the inverse of the adapter's multi-select state, not
         * the isCollectionEmpty value this method received.
         */
        override fun onListChanged(isEmpty: Boolean, isCollectionEmpty: Boolean, refresh: Boolean) {
            super.onListChanged(isEmpty, isCollectionEmpty, refresh)
            getViewItemStateObserver().onListChanged(
                isEmpty,
                !this@DownloadsListAdapter.isMultiSelect,
                refresh
            )
        }

        override fun onItemChanged(item: PlaylistItemData) {
            super.onItemChanged(item)
            getViewItemStateObserver().onItemChanged(item)
        }

        /**
         * Lets isMultiSelect reach the nested list's adapter.
         */
        fun getGroupList(): RecyclerView {
            return binding.itemList
        }
    }

    /**
     * Row for one playable asset; the binding's click handler reports PLAY with the holder's
     * current item.
     */
    inner class AssetViewHolder(
        private val binding: ListItemDownloadsBinding,
        downloadsAccessibilityIDs: DownloadsAccessibilityIDs?
    ) : ItemViewHolder(binding) {

        init {
            // The download progress binding is passed as this row's checkable binding.
            setupThumbnailAspect(binding.thumbnailImage)
            bindCheckable(binding.downloadProgress, downloadsAccessibilityIDs)
        }

        /**
         * The click listener is rebuilt on each bind; it reads itemData when tapped.
         */
        override fun bindData(item: PlaylistItemData?) {
            binding.run {
                downloadState = item
                assetModel = ralbeVanView
                clickHandler = View.OnClickListener { onPlayClicked(it) }
                bindMetadata(item)
            }
        }

        private fun onPlayClicked(view: View) {
            getOnItemClicked()(view, ItemAction.PLAY, itemData)
        }
    }

    /**
     * Tile for a collection; tapping it reports SHOW_COLLECTION_ITEMS so the caller can open the
     * collection's items.
     */
    inner class CollectionViewHolder(
        private val binding: DownloadsItemBinding,
        downloadsAccessibilityIDs: DownloadsAccessibilityIDs?
    ) : ItemViewHolder(binding) {

        init {
            setupThumbnailAspect(binding.thumbnailImage)
            bindCheckable(null, downloadsAccessibilityIDs)

            // Set once at creation; because the handler reads itemData when tapped, it stays
            // correct after the holder is rebound to another item.
            binding.clickListener = View.OnClickListener {
                onShowCollectionClicked(it)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun bindData(item: PlaylistItemData?) {
            with(binding) {
                // Non-collection items skip the collection fields, but their metadata is still
                // bound below.
                if (item == null || item is PlaylistData<*>) {
                    observableItem = item as PlaylistData<PlaylistItemData>?
                    downloadItem = ralbeVanView
                }
                bindMetadata(item)
            }
        }

        private fun onShowCollectionClicked(view: View) {
            getOnItemClicked()(view, ItemAction.SHOW_COLLECTION_ITEMS, itemData)
        }
    }

    /**
     * Read by the inner holders, so it must be set before any holder is created; holders are only
     * created after construction.
     */
    private val ralbeVanView = appRalbeVanView
    /**
     * One pool for every nested group list, so their child rows can be reused across groups.
     * JvmName keeps the getter's JVM name apart from getViewPool().
     */
    @get:JvmName("lazyViewPool") private val viewPool by lazy { RecyclerView.RecycledViewPool() }
    /**
     * Built when the first holder is created, from the download controller's context; that context
     * can be null.
     */
    @get:JvmName("lazyAccessibilityIds") private val accessibilityIds by lazy { DownloadsAccessibilityIDs.createAccessibilityIDs(getDownloadController()?.getContext()) }

    init {
        // Registers the external observer once, at construction.
        onViewHolderCreated(viewItemStateObserver)
    }

    /**
     * Unknown type numbers fall back to the asset row. Both group types use the same group holder,
     * and every new holder goes through newHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return newHolder(
            parent,
            viewType,
            when (viewType.toViewType()) {
                ViewType.SINGLE_ITEM_ASSET -> {
                    AssetViewHolder(
                        ListItemDownloadsBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        ),
                        getAccessibilityIds()
                    )
                }
                ViewType.SINGLE_ITEM_COLLECTION -> {
                    CollectionViewHolder(
                        DownloadsItemBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        ),
                        getAccessibilityIds()
                    )
                }
                ViewType.GROUP_ITEM_ASSET, ViewType.GROUP_ITEM_COLLECTION -> {
                    GroupViewHolder(
                        ListItemDownloadsGroupBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        ),
                        getAccessibilityIds()
                    )
                }
            }
        )
    }

    /**
     * True when any registered observer is a group holder whose nested list uses a
     * DownloadsListAdapter in multi-select, checked through each nesting level, or when the base
     * adapter reports it. Null observers are kept by the filter and count as false.
     */
    override val isMultiSelect: Boolean get() {
        return getObservers().filterIsInstance<GroupViewHolder?>().any {
            (it?.getGroupList()?.adapter as? DownloadsListAdapter)?.isMultiSelect == true
        } || super.isMultiSelect
    }

    /**
     * The base binding runs first, then the holder's data binding for the entry at that position.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(allItems[position])
    }

    /**
     * The holder is registered as an observer, and its item and view state are copied into the
     * adapter before the base removal runs, so they outlive the holder.
     */
    override fun removeViewHolder(viewHolder: ItemViewHolder) {
        addObserver(viewHolder)

        setSelectedItem(viewHolder.itemData)
        setItemViewState(viewHolder.getItemViewState())
        super.removeViewHolder(viewHolder)
    }

    /**
     * Releases the holder's own resources before handing it back through releaseHolder.
     */
    fun unbindHolder(viewHolder: ItemViewHolder) {
        viewHolder.releaseResources()
        super.releaseHolder(viewHolder)
    }

    /**
     * After the base applies the download state, the holder is rebound so its data-bound views
     * show the new state.
     */
    override fun bindDownloadState(
        appRalbeVanView: PlayerController?,
        holder: ItemViewHolder,
        itemData: PlaylistItemData
    ) {
        super.bindDownloadState(appRalbeVanView, holder, itemData)
        holder.bindData(itemData)
    }

    /**
     * An item is added only if the playlist reports it as contained. The second flag is true only
     * for the ALL_MOVIES_AND_SERIES view; otherwise the item is dropped silently.
     */
    override fun addPlaylistItem(item: PlaylistItemData) {
        if (getPlaylist().containsPlaylistItem(
                item,
                collectionViewType == CollectionViewType.ALL_MOVIES_AND_SERIES
            )
        ) {
            super.addPlaylistItem(item)
        }
    }

    // region view type

    override fun getItemViewType(position: Int): Int {
        // For collections: ALL_MOVIES_AND_SERIES gives 1 (collection tile),
        // ALL_EPISODES_FROM_SEASON gives 2 and ALL_SEASONS_FROM_SERIES gives 3 (both group rows).
        // Every non-collection entry gives 0 (asset row) in all three modes.
        return if (allItems[position] is PlaylistData<*>) {
            when (collectionViewType) {
                CollectionViewType.ALL_MOVIES_AND_SERIES -> ViewType.SINGLE_ITEM_COLLECTION
                CollectionViewType.ALL_EPISODES_FROM_SEASON -> ViewType.GROUP_ITEM_ASSET
                CollectionViewType.ALL_SEASONS_FROM_SERIES -> ViewType.GROUP_ITEM_COLLECTION
            }
        } else {
            when (collectionViewType) {
                CollectionViewType.ALL_MOVIES_AND_SERIES -> ViewType.SINGLE_ITEM_ASSET
                CollectionViewType.ALL_EPISODES_FROM_SEASON -> ViewType.SINGLE_ITEM_ASSET
                CollectionViewType.ALL_SEASONS_FROM_SERIES -> ViewType.SINGLE_ITEM_ASSET
            }
        }.getValue()
    }

    /**
     * The numbers are what RecyclerView stores as view types, so they must stay distinct and match
     * toViewType.
     */
    enum class ViewType(private val value: Int) {
        SINGLE_ITEM_ASSET(0),
        SINGLE_ITEM_COLLECTION(1),
        GROUP_ITEM_ASSET(2),
        GROUP_ITEM_COLLECTION(3);

        fun getValue() = value

        companion object ViewTypeCompanion {

            fun Int.toViewType(): ViewType {
                // Any number without a matching entry, for example 7, becomes SINGLE_ITEM_ASSET.
                return values().firstOrNull { it.getValue() == this } ?: SINGLE_ITEM_ASSET
            }
        }
    }

    /**
     * Tells the onItemClicked callback which gesture happened on the item it receives.
     */
    enum class ItemAction {
        PLAY,
        OPTIONS,
        SHOW_COLLECTION_ITEMS,
        SELECT,
        UNSELECT,
    }

    // endregion

    fun setAllSelected(select: Boolean) {
        // Selecting passes null as the second argument and deselecting passes false. Each affected
        // item goes through onItemUpdated, and only changes the callback reports as observed
        // trigger notifyItemChanged, once for every index where the item appears.
        getPlaylist().changeAllItemsSelectedState(select, if (select) null else false) { item: PlaylistItemData, observedChange: Boolean ->
            onItemUpdated(item)

            if (observedChange) {
                getPlaylist().getPlaylistItemIndexOf(item).forEach {
                    notifyItemChanged(it)
                }
            }
        }
    }

    fun getOnItemClicked(): (View, ItemAction, PlaylistItemData?) -> Unit {
        return onItemClicked
    }

    fun getViewItemStateObserver(): PlaylistAdapter.PlaylistObserver<PlaylistItemData> {
        return viewItemStateObserver
    }

    private fun getAccessibilityIds(): DownloadsAccessibilityIDs? {
        return accessibilityIds
    }

    private fun getViewPool(): RecyclerView.RecycledViewPool {
        return viewPool
    }

    /**
     * Static helpers that each fill one view from playlist or item data. Most return early or show
     * a fallback when the data is null.
     */
    companion object BindingAdapters {

        /**
         * Returns without touching the view when the data or its contents are null. A non-empty
         * collection is set up as an episode list with WRAP_CONTENT height and the given width,
         * then given the shared pool. An empty one is only hidden.
         */
        @JvmStatic
        fun bindGroupRecycler(
            list: RecyclerView,
            playlistData: PlaylistData<PlaylistItemData>?,
            downloadsView: DownloadsView?,
            viewItemStateObserver: PlaylistAdapter.PlaylistObserver<PlaylistItemData>,
            width: Int,
            viewPool: RecyclerView.RecycledViewPool
        ) {
            playlistData ?: return
            playlistData.playlistContents() ?: return
            if (playlistData.size > 0) {
                downloadsView?.setupList(
                    list,
                    playlistData,
                    CollectionViewType.ALL_EPISODES_FROM_SEASON,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    width,
                    8,
                    8,
                    0,
                    viewItemStateObserver
                )

                list.setRecycledViewPool(viewPool)
            }
            list.visibility = if (playlistData.size > 0) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun bindPlaylistTitle(
            view: TextView,
            playlistData: PlaylistData<PlaylistItemData>?,
            downloadsView: DownloadsView?
        ) {
            // Shows an empty string when the data, its contents or the name is null.
            view.text = "" + (playlistData?.playlistContents()?.name ?: "")
        }

        @JvmStatic
        fun bindPlaylistThumbnail(
            view: ImageView,
            playlistData: PlaylistData<PlaylistItemData>?,
            downloadsView: DownloadsView?
        ) {
            val context = view.context
            playlistData ?: return
            // Uses the first item's landscape image; a null bitmap falls back to the placeholder
            // banner. If any link in the chain is null, nothing is loaded and the view keeps its
            // previous image.
            playlistData.firstItem()?.videoData?.landscapeImage?.loadBitmap(true) { bitmap ->
                view.setImageBitmap(
                    bitmap ?: BitmapFactory.decodeResource(
                        context.getResources(),
                        R.drawable.placeholder_banner
                    )
                )
            }
        }

        @JvmStatic
        fun bindEpisodeCount(
            view: TextView,
            playlistData: PlaylistData<PlaylistItemData>?,
            downloadsView: DownloadsView?
        ) {
            val context = downloadsView?.getContext()
            val episodesString = BasePresenter.getInstance()
                .getString(context?.getString(R.string.asset_type_episodes))
            playlistData?.let {
                // For 4 items and a non-negative size this gives "4 <label>  | <formatted size>",
                // with two spaces before the bar. A negative size leaves out the size part.
                view.text = "${it.size} $episodesString " + (if (it.getVideoSize() >= 0) " | " + Formatter.formatShortFileSize(view.context, it.getVideoSize()) else "")
            }
        }

        @JvmStatic
        fun bindDownloadingText(
            view: TextView,
            playlistData: PlaylistData<PlaylistItemData>?,
            downloadsView: DownloadsView?
        ) {
            val context = view.context
            if (downloadsView != null && playlistData != null) {
                // The count shown as downloaded is the total minus these filtered items: 10 items
                // with 3 returned here gives 7 of 10. When none are returned, the text is cleared
                // and the view hidden. A null view model or null data leaves the view untouched.
                val notDownloadedList = playlistData.filterByDownloadStatus(true, true, true)
                val allItems = playlistData.getPlaylistItemDataList()
                view.text =
                    if (notDownloadedList.isNotEmpty()) {
                        BasePresenter.getInstance()
                            .getString(context.getString(R.string.download_downloading_episodes))
                            .replace("{{ASSETS_DOWNLOADED}}", (allItems.size - notDownloadedList.size).toString())
                            .replace("{{TOTAL_DOWNLOADS}}", allItems.size.toString())
                    } else {
                        ""
                    }
                view.visibility = if (notDownloadedList.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        @JvmStatic
        fun bindEmptyMessage(
            view: TextView,
            playlistData: PlaylistData<PlaylistItemData>?,
            downloadsView: DownloadsView?
        ) {
            val context = downloadsView?.getContext()
            view.text = BasePresenter.getInstance().getString(context?.getString(R.string.no_content_key))
            // Null data counts as size -1, so the message is visible for null or empty data and
            // hidden only when there is at least one item.
            view.visibility = if ((playlistData?.size ?: -1) > 0) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun bindItemName(
            view: TextView,
            item: PlaylistItemData?,
            downloadsView: DownloadsView?
        ) {
            // A null item or name sets the text to null.
            view.text = item?.itemContents()?.name
        }

        @JvmStatic
        fun bindThumbnail(
            view: ImageView,
            item: PlaylistItemData?,
            downloadsView: DownloadsView?
        ) {
            val context = view.context
            // Same loading and placeholder fallback as the playlist thumbnail, but from this
            // item's own image.
            item?.videoData?.landscapeImage?.loadBitmap(true) { bitmap ->
                view.setImageBitmap(
                    bitmap ?: BitmapFactory.decodeResource(
                        context.getResources(),
                        R.drawable.placeholder_banner
                    )
                )
            }
        }

        @JvmStatic
        fun bindDownloadIcon(
            view: ImageView,
            item: PlaylistItemData?,
            downloadsView: DownloadsView?
        ) {
            // Visible only for a non-null item that is not selectable, has finished downloading,
            // and has not expired. A null item makes isSelectable() != false true, so the icon is
            // hidden.
            val isFinished = item?.isDownloadFinished() ?: false
            val isExpired = item?.isDownloadExpired(downloadsView) ?: false
            view.visibility =
                if (item?.isSelectable() != false || !isFinished || isExpired) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun bindVideoDuration(
            view: TextView,
            item: PlaylistItemData?,
            downloadsView: DownloadsView?
        ) {
            BasePresenter.getInstance()
            downloadsView?.getContext()

            item?.let {
                // Milliseconds are cut down to whole minutes: 119,999 ms gives 1 minute, 59,999 ms
                // gives 0 and clears the text. A null item leaves the text unchanged.
                val durationMILLISECONDS = it.getVideoDuration().toLong()
                val durationMINUTES = TimeUnit.MILLISECONDS.toMinutes(durationMILLISECONDS)
                val size = Formatter.formatShortFileSize(view.context, it.getVideoSize())
                // Text is set only when the duration is at least one full minute and the size is
                // positive. Otherwise the text is cleared.
                if (durationMINUTES > 0 && it.getVideoSize() > 0) {
                    // The separator is added only when the formatted duration is not empty, so an
                    // empty duration shows the size alone.
                    val formattedDuration = "" + DateTimeUtils.formatVideoDuration(durationMINUTES)
                    view.text =
                        "$formattedDuration${if (formattedDuration.isNotEmpty()) " | " else ""}$size"
                } else {
                    view.text = ""
                }
            }
        }

        @JvmStatic
        fun bindFocusHighlight(
            view: View,
            item: PlaylistItemData?,
            downloadsView: DownloadsView?
        ) {
            // A focused item is highlighted, then the flag and highlight are cleared 5000 ms later
            // on the calling thread's Looper. Each bind while the item is focused posts another
            // delayed clear.
            if (item?.isFocused == true) {
                view.setSelected(true)
                Handler().postDelayed({ clearFocus(item, view) }, 5000)
            } else view.setSelected(false)
        }

        private fun clearFocus(item: PlaylistItemData, view: View) {
            item.isFocused = false
            view.setSelected(false)
        }

        @JvmStatic
        fun bindDownloadStatus(
            view: TextView,
            item: PlaylistItemData?,
            downloadsView: DownloadsView?
        ) {
            // The checks run in order and the first match wins. An unfinished download with no
            // network shows the waiting message even if it also has an error. A null view model or
            // item returns early and keeps the old text.
            val context = downloadsView?.getContext()
            val BP = BasePresenter.getInstance()
            context ?: return
            item ?: return
            view.text =
                if (!item.isDownloadFinished() && !(downloadsView?.isNetworkAvailable() ?: false)) {
                    statusText(
                        context,
                        BP.getString(context.getString(R.string.download_waiting_network)),
                        R.color.color_no_34
                    )
                } else if (item.isDownloadError) {
                    statusText(
                        context,
                        BP.getString(context.getString(R.string.download_list_item_generic_error)),
                        R.color.color_no_25
                    )
                } else if (item.isDownloading()) {
                    // Progress is rounded before substitution, so 42.6 shows as 43.
                    statusText(
                        context,
                        BP.getString(context.getString(R.string.download_downloading_percentage)).replace(
                            "{{PROGRESS}}",
                            (item.getDownloadProgress().roundToInt()).toString()
                        ),
                        R.color.color_no_34
                    )
                } else if (item.isDownloadPending()) {
                    statusText(
                        context,
                        BP.getString(context.getString(R.string.download_queued)),
                        R.color.color_no_34
                    )
                } else if (item.isDownloadPaused()) {
                    statusText(
                        context,
                        BP.getString(context.getString(R.string.download_paused_percentage)).replace(
                            "{{PROGRESS}}",
                            (item.getDownloadProgress().roundToInt()).toString()
                        ),
                        R.color.color_no_34
                    )
                } else if (item.isDownloadFinished() && !item.isDownloadExpired(downloadsView)) {
                    // Days are truncated: 36 hours left gives 1, and 20 hours gives 0, which
                    // selects the less-than-a-day message.
                    val timeLeftToExpire =
                            TimeUnit.MILLISECONDS.toDays(item.timeLeftToDownloadExpireMilliseconds(downloadsView))
                    statusText(
                        context,
                        if (timeLeftToExpire > 0) BP.getString(context.getString(R.string.download_expires_in)).replace(
                            "{{DAYS}}",
                            (timeLeftToExpire).toString()
                        ) else BP.getString(
                            context.getString(R.string.download_expires_in_less_day)
                        ),
                        R.color.color_no_34
                    )
                } else if (item.isDownloadFinished() && item.isDownloadExpired(downloadsView)) {
                    statusText(
                        context,
                        BP.getString(context.getString(R.string.download_expired)),
                        R.color.color_no_25
                    )
                } else {
                    ""
                }
        }

        /**
         * Colors the whole string with one span from the first to the last character.
         */
        private fun statusText(context: Context, text: String, color: Int): CharSequence {
            val content = SpannableString(text)
            content.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, color)),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return content
        }

        @JvmStatic
        fun bindProgress(
            view: ProgressBar,
            item: PlaylistItemData?,
            downloadsView: DownloadsView?
        ) {
            // A null item gives -1, which skips setProgress. Progress is rounded, so 99.6 becomes
            // 100. The bar is shown only for a non-selectable item that has finished downloading
            // with progress above 0.
            val progress = item?.downloadProgressPercent() ?: -1f
            val isDownloadFinished = item?.isDownloadFinished() ?: false
            if (progress >= 0) {
                view.setProgress(progress.roundToInt())
            }
            view.visibility =
                if (item?.isSelectable() != false || !isDownloadFinished || !(progress > 0)) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun bindPlaylistName(
            view: TextView,
            playlistData: PlaylistData<PlaylistItemData>?,
            downloadsView: DownloadsView?
        ) {
            // Uses the season name of the first item, or an empty string when any part is missing.
            view.text =
                "" + (playlistData?.firstItem()?.itemContents()?.seasonName ?: "")
        }
    }
}
