/*
 * Binds playlist items to view holders, shows each item's offline download state in the holder's
 * views, and passes item and video-data events on to registered observers. A bind goes through
 * bindItemView or bindDownloadViewHolder. The holder checks the download status, then
 * bindDownloadState picks one of the show* view states. Event callbacks go to refreshItemStatus or
 * onVideoDataUpdated, which notify observers and report the status of each matching position
 * through onDownloadStatusChanged. The implementer holds the playlist, observers, items and
 * controller; registerListeners empties the item and observer lists, so observers added before it
 * are dropped.
 */
package playlist.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import playlist2.PlaylistItemActions
import app.player2.PlayerController
import app.player2.RalbeVanView as VideoFeaturesView
import app.catalog.ImageProperties
import app.media2.PlaylistData
import app.media2.PlaylistItemData
import app.media2.VideoData
import app.network.NetworkConnectionListener
import app.network.NetworkConnectionMonitor
import app.offlinevideo.AbstractVideoParams
import app.offlinevideo.OfflineVideo
import playlist.PlaylistView
import res.Drawables
import res.Strings
import uk.brinerix.multiplayerview.ralbeVanViews.adapters.RalbeVanRecyclerViewAdapter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Most members have default bodies, so an implementer supplies only the abstract accessors
 * (observers, controller, views, network objects, items, selection) and onDownloadStatusChanged.
 * It may override any show* method to restyle a state.
 */
interface PlaylistAdapter<U : PlaylistItemData, T : PlaylistData<U>, S : PlaylistAdapter.ViewHolder<U>>
    : PlaylistItemActions<U>, PlaylistView<T, U> {


    /**
     * Unlike the other states, this leaves overlayView and descriptionView as they were, so they
     * keep whatever an earlier show* call set.
     */
    fun showNotQueued(holder: S) {
        holder.statusText?.setText(Strings.downloadTitle)
        holder.progressBar?.visibility = GONE
        holder.percentView?.visibility = GONE
        holder.pausedView?.visibility = GONE
        holder.progressView?.visibility = GONE
        holder.completedView?.visibility = GONE
    }

    /**
     * The completed view stays visible here and in every in-progress state, because its touch
     * listener in bindItemView is what starts the prepareItem call.
     */
    fun showPending(holder: S) {
        holder.statusText?.setText(Strings.downloadQueued)
        holder.overlayView?.visibility = GONE
        holder.progressBar?.visibility = GONE
        holder.percentView?.visibility = GONE
        holder.pausedView?.visibility = GONE
        holder.progressView?.visibility = GONE
        holder.completedView?.visibility = VISIBLE
    }

    /**
     * The paused button is shown and the in-progress button hidden; showDownloadingProgress does
     * the reverse, so exactly one of the two is visible.
     */
    fun showPausedProgress(holder: S, message: String, progress: Double) {
        holder.statusText?.text = message
        holder.progressBar?.visibility = VISIBLE
        // The bar truncates while the label rounds, so a progress of 42.6 sets the bar to 42 and
        // the text to "43 %".
        holder.progressBar?.progress = progress.toInt()
        holder.percentView?.visibility = VISIBLE
        holder.percentView?.text = "${progress.roundToInt()} %"
        holder.overlayView?.visibility = GONE
        holder.pausedView?.visibility = VISIBLE
        holder.progressView?.visibility = GONE
        holder.completedView?.visibility = VISIBLE
    }

    /**
     * Same layout as the paused state, except that progressView (the pause target) is visible
     * instead of pausedView (the resume target).
     */
    fun showDownloadingProgress(holder: S, message: String, progress: Double) {
        // Item is downloading
        holder.statusText?.text = message
        holder.progressBar?.visibility = VISIBLE
        holder.progressBar?.progress = progress.toInt()
        holder.percentView?.visibility = VISIBLE
        holder.percentView?.text = "${progress.roundToInt()} %"
        holder.overlayView?.visibility = GONE
        holder.pausedView?.visibility = GONE
        holder.progressView?.visibility = VISIBLE
        holder.completedView?.visibility = VISIBLE
    }

    /**
     * The progress value and percent text are still written while their views are hidden, so they
     * hold current numbers if another state makes them visible again.
     */
    fun showFinishedProgress(holder: S, message: String, progress: Double) {
        // Item is fully downloaded
        holder.statusText?.text = message
        holder.progressBar?.visibility = GONE
        holder.progressBar?.progress = progress.toInt()
        holder.percentView?.visibility = GONE
        holder.percentView?.text = "${progress.roundToInt()} %"
        holder.overlayView?.visibility = GONE
        holder.pausedView?.visibility = GONE
        holder.progressView?.visibility = GONE
        holder.completedView?.visibility = VISIBLE
    }

    /**
     * Observers are told first, using the holder's current itemData. A holder with no item
     * notifies nobody, because notifyObservers skips null.
     */
    fun showDeleted(holder: S) {
        notifyObservers(holder.itemData)
        holder.descriptionView?.visibility = GONE
        holder.detailsView?.visibility = GONE
        holder.retryView?.visibility = GONE
        holder.overlayView?.visibility = GONE
        holder.completedView?.visibility = GONE
        holder.pausedView?.visibility = GONE
        holder.progressView?.visibility = GONE
    }

    /**
     * Delegates, so paid and unpaid downloaded items look the same unless an implementer overrides
     * this.
     */
    fun showPaidDownloaded(holder: S) {
        showDownloaded(holder)
    }

    fun showDownloaded(holder: S) {
        holder.descriptionView?.setText(Strings.downloadTitle)
        // statusText is hidden here, but updateDownloadStatus runs after this inside
        // bindDownloadState and makes it visible again.
        holder.statusText?.visibility = GONE
        holder.statusText?.setText(Strings.downloadCompleted)
        holder.detailsView?.visibility = GONE
        holder.retryView?.visibility = GONE
        holder.progressBar?.visibility = GONE
        holder.percentView?.visibility = GONE
        holder.pausedView?.visibility = GONE
        holder.progressView?.visibility = GONE
        holder.overlayView?.visibility = GONE
        holder.completedView?.visibility = VISIBLE
    }

    /**
     * Delegates, so a paid item not yet downloaded looks the same as any undownloaded item unless
     * this is overridden.
     */
    fun showPurchaseOption(holder: S) {
        showNotDownloaded(holder)
    }

    fun showNotDownloaded(holder: S) {
        holder.descriptionView?.setText(Strings.downloadTitle)
        holder.statusText?.visibility = GONE
        // The overlay is the only visible control in this state. Its touch listener calls
        // onItemClick on the controller.
        holder.overlayView?.visibility = VISIBLE
        holder.detailsView?.visibility = GONE
        holder.retryView?.visibility = GONE
        holder.completedView?.visibility = GONE
        holder.progressBar?.visibility = GONE
        holder.percentView?.visibility = GONE
        holder.pausedView?.visibility = GONE
        holder.progressView?.visibility = GONE
    }

    fun hideDownloadControls(holder: S) {
        // INVISIBLE rather than GONE keeps the size label's space in the layout, so the row does
        // not shift when downloads are unavailable.
        holder.sizeText?.visibility = INVISIBLE
        holder.descriptionView?.visibility = GONE
        holder.statusText?.setText(Strings.downloadUnavailable)
        holder.statusText?.visibility = VISIBLE
        holder.detailsView?.visibility = GONE
        holder.retryView?.visibility = GONE
        holder.overlayView?.visibility = GONE
        holder.completedView?.visibility = GONE
        holder.progressBar?.visibility = GONE
        holder.percentView?.visibility = GONE
        holder.pausedView?.visibility = GONE
        holder.progressView?.visibility = GONE
    }

    /**
     * A null videoData is ignored. Otherwise every playlist item matching it gets the new params
     * and an observer notification, and each index it occupies is reported through
     * onDownloadStatusChanged. UNKNOWN is reported when the item or its status is null.
     */
    fun onVideoDataUpdated(videoData: VideoData?) {
        if (videoData != null) {
            for (item in playlist.filterPlaylistItemsByVideoData(videoData)) {
                item?.updateVideoParams(videoData)
                onItemUpdated(item)
                playlist.getPlaylistItemIndexOf(item).forEach { i ->
                    onDownloadStatusChanged(i, item?.getDownloadStatus() ?: OfflineVideo.DownloadStatus2.UNKNOWN)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun bindDownloadViewHolder(holder: S, position: Int) {
        // Nothing is bound unless the controller exists and its useRalbeVanAdapter setting is
        // true.
        if (getDownloadController()?.downloadSettings?.useRalbeVanAdapter == true) {
            val item = playlist.findPlaylistItemByIndex(position)
            if (item != null) {
                // A holder that already had item data is being reused, and this flag goes to both
                // selection notifications.
                val isRebind = holder.itemData != null
                holder.setItemData(item)
                // The item is added to the selected items before the asynchronous check and
                // removed in its callback, so it counts as selected only while the check is
                // pending.
                addItemAndNotify(item, isRebind)

                // Walks an item recursively. A playlist item is visited child by child, and each
                // child must finish its own check before iteration moves on. A leaf item asks the
                // holder to check its download status. next receives the item and an optional
                // message.
                fun checkItem(itemData: U?, next: (U?, String?) -> Unit) {
                    if (itemData == null || itemData is PlaylistData<*>) {
                        // An item that is itself a playlist is checked through its own items
                        (itemData as PlaylistData<U>?)?.iterate({ data, onNext ->
                            checkItem(data) { _, _ -> onNext() }
                            // The visitor returns true for each child, which is passed back to
                            // iterate for every element.
                            true
                        }) { next(itemData, null) }
                    } else if (itemData != null) {
                        // The holder may answer later through the status callback, or at once with
                        // its own itemData.
                        holder.checkDownloadStatus(getDownloadController(), itemData, next)
                    } else {
                        next(itemData, null)
                    }
                }

                checkItem(item) { data, message ->
                    if (data != null && message.isNullOrEmpty()) {
                        // The download views are rebound only for a non-null result that has no
                        // message.
                        bindDownloadState(getDownloadController(), holder, item)
                    }
                    removeItemAndNotify(item, isRebind)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindItemView(holder: S, position: Int) {
        when {
            // With selection enabled only the item data is attached, and the download check and
            // download views are skipped.
            isSelectionEnabled.not() -> bindDownloadViewHolder(holder, position)
            else -> playlist.findPlaylistItemByIndex(position)?.let { holder.setItemData(it) }
        }

        // Each listener captures the position from this bind and looks the item up again on
        // ACTION_UP, so it acts on whatever item sits at that index at the time of the touch.
        holder.thumbnailView?.setOnTouchListener { _, event ->
            val isDown = event.action == MotionEvent.ACTION_DOWN
            if (event.action == MotionEvent.ACTION_UP) {
                val item = playlist.findPlaylistItemByIndex(position)
                if (item != null && item is AbstractVideoParams) {
                    getDownloadController()?.setVideoParams(item)
                }
                true
            } else {
                // Returning true for ACTION_DOWN is what lets Android deliver the later ACTION_UP
                // of the same gesture. Other actions return false and are not consumed.
                isDown
            }
        }

        holder.overlayView?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // These listeners consume every event, so touches never reach views behind them.
                playlist.findPlaylistItemByIndex(position)?.let { getDownloadController()?.onItemClick(it) }
            }
            true
        }

        holder.pausedView?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                playlist.findPlaylistItemByIndex(position)?.let { getDownloadController()?.refreshItem(it) }
            }
            true
        }

        holder.progressView?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                playlist.findPlaylistItemByIndex(position)?.let { it.pauseVideoDownload(getDownloadController()) {} }
            }
            true
        }

        holder.completedView?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // The text is set before prepareItem is called, so the message shows even if the
                // controller works asynchronously.
                holder.statusText?.text = "Deleting video..."
                playlist.findPlaylistItemByIndex(position)?.let { getDownloadController()?.prepareItem(it) }
            }
            true
        }
    }

    fun getObservers(): List<PlaylistObserver<U>>

    fun getDownloadController(): PlayerController?

    fun getRalbeVanView(): VideoFeaturesView?

    fun getNetworkListeners(): List<NetworkConnectionListener>?

    fun getConnectionMonitor(): NetworkConnectionMonitor?

    override val monitor: NetworkConnectionMonitor?
        get() = getConnectionMonitor()

    /**
     * The network listener list is cast unchecked to a mutable list. It is returned as-is, without
     * copying.
     */
    @Suppress("UNCHECKED_CAST")
    override val listeners: MutableList<NetworkConnectionListener>?
        get() = getNetworkListeners() as MutableList<NetworkConnectionListener>?

    val lifecycleOwner: LifecycleOwner?
        get() = getDownloadController()

    fun setObservers(observers: List<PlaylistObserver<U>>)

    override fun onItemUpdated(playlistItemData: U?) = notifyObservers(playlistItemData)

    /**
     * Skips items that have video params and whose download is marked deleted. Items without
     * params are always kept. countItems counts this filtered list.
     */
    val allItems: List<U>
        get() = playlist.getPlaylistItemDataList().filter {
            // don't allow video with deleted records
            !(it.videoParams != null && it.isDownloadDeleted)
        }

    val isSelectionEnabled: Boolean

    val isMultiSelect: Boolean
        get() = false

    val selectedItems: List<U>

    fun bindDuration(holder: S) {
        // A missing item or missing duration becomes -1. That value, or zero, hides the duration
        // view and clears its text.
        val duration = holder.itemData?.getVideoDuration() ?: -1
        when {
            duration > 0 -> {
                holder.durationView?.text = DurationFormatter.buildDurationString(duration.toLong())
                holder.durationView?.visibility = VISIBLE
            }
            else -> {
                holder.durationView?.text = null
                holder.durationView?.visibility = GONE
            }
        }
    }

    fun setItems(items: List<U>)

    /**
     * When offline playback is allowed, the method shows the size (if downloadable), picks the
     * base state from paid and downloaded flags, and then overlays the live download progress.
     * Otherwise all download controls are hidden. Duration and title/thumbnail are bound in every
     * case.
     */
    fun bindDownloadState(downloadController: PlayerController?, holder: S, itemData: U) {
        when {
            itemData.isOfflinePlaybackAllowed() -> {
                val available = itemData.videoData?.isDownloadableItem ?: false
                when (available) {
                    true -> {
                        holder.sizeText?.visibility = VISIBLE
                        // The size is divided by 1048576 (1024 × 1024), so 157286400 bytes shows
                        // as 150 MB.
                        holder.sizeText?.text = "${itemData.getVideoSize() / (1024 * 1024)} MB"
                    }
                    else -> {}
                }

                when {
                    itemData.isPaidItem() -> when {
                        itemData.isAlreadyDownloaded() -> showPaidDownloaded(holder)
                        else -> showPurchaseOption(holder)
                    }
                    itemData.isAlreadyDownloaded() -> showDownloaded(holder)
                    else -> showNotDownloaded(holder)
                }
                // Runs after the base state so that a pending, active, paused or finished download
                // overrides it.
                updateDownloadStatus(holder, itemData)
            }
            else -> hideDownloadControls(holder)
        }

        bindDuration(holder)
        bindItemDetails(holder)
    }

    fun bindItemDetails(holder: S) {
        holder.titleView?.text = holder.itemData?.name
        holder.thumbnailView?.let {
            val boundItem = holder.itemData
            val imageProps = ImageProperties
                    .fromImageUrl(boundItem?.getImageUri()?.toASCIIString())
            // Loading is asynchronous and holders are recycled. The identity check drops a bitmap
            // that arrives after the holder was bound to another item. A null bitmap falls back to
            // the placeholder.
            imageProps?.loadBitmap(true) { bitmap ->
                when {
                    holder.itemData !== boundItem -> {}
                    bitmap == null -> holder.thumbnailView?.setImageResource(Drawables.thumbnailPlaceholder)
                    else -> holder.thumbnailView?.setImageBitmap(bitmap)
                }
            }
        }
    }

    fun onViewHolderCreated(holder: PlaylistObserver<U>) = addObserver(holder)

    fun onDownloadStatusChanged(position: Int, downloadStatus: Any?)

    /**
     * Does nothing for null or for items not in the playlist. Otherwise it notifies observers and
     * reports status for every index the item occupies, since one item can appear at several
     * positions.
     */
    fun refreshItemStatus(item: U?) {
        when {
            item != null && playlist.containsPlaylistItem(item, true) -> {
                onItemUpdated(item)

                // Update all items matching this listing even if we have a single item
                val indices = playlist.getPlaylistItemIndexOf(item)
                indices.forEach { i ->
                    onDownloadStatusChanged(i, item?.getDownloadStatus() ?: OfflineVideo.DownloadStatus2.UNKNOWN)
                }
            }
        }
    }

    /**
     * Throws NullPointerException when getRalbeVanView returns null.
     */
    override fun getAdapter(): VideoFeaturesView = getRalbeVanView()!!

    override fun setupMenu(menu: Menu) {}

    override fun showItemDetails(item: U) {}

    /**
     * A null playlist is ignored, and the current items stay.
     */
    override fun showPlaylist(playlist: T?) {
        playlist?.let { replaceAllItems(it) }
    }

    override fun showEmptyState() {}

    override fun playItem(item: U) {}

    fun onViewDetached(holder: S) {
    }

    /**
     * Registers the holder as an observer before returning it, so it receives onItemChanged and
     * onListChanged from then on.
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int, holder: S): S {
        onViewHolderCreated(holder)
        return holder
    }

    fun bindWithPayloads(holder: S, position: Int, payloads: List<Any>) {
        when {
            // With no payloads the whole view is bound, including touch listeners. Any payload,
            // whatever its content, only reruns the download bind.
            payloads.isEmpty() -> bindItemView(holder, position)
            else -> bindDownloadViewHolder(holder, position)
        }
    }

    /**
     * Builds a new list rather than mutating the old one. Adding the same observer twice makes it
     * notified twice, and a single remove drops only the first copy.
     */
    fun addObserver(observer: PlaylistObserver<U>) {
        setObservers(getObservers() + observer)
    }

    fun removeObserver(observer: PlaylistObserver<U>) {
        setObservers(getObservers() - observer)
    }

    /**
     * The local playlist changes first. The controller gets the same removal only when
     * useRalbeVanAdapter is true, which is the same rule addPlaylistItem and replaceAllItems
     * follow.
     */
    fun removeItemFromPlaylist(item: U) {
        playlist.removeItem(item)
        if (getDownloadController()?.downloadSettings?.useRalbeVanAdapter == true) {
            getDownloadController()?.removeItem(item)
        }
    }

    /**
     * A null item changes nothing, and the resulting notification is skipped.
     */
    fun setItemSelected(item: U?, selected: Boolean) {
        item?.isSelected = selected
        onItemUpdated(item)
    }

    @Suppress("UNCHECKED_CAST")
    fun registerListeners() {
        // The adapter registers itself with the controller's lifecycle only when a controller
        // exists.
        when (lifecycleOwner != null) {
            true -> lifecycleOwner?.lifecycle?.addObserver(this)
            false -> { }
        }
        // Resetting both lists here discards observers from holders created earlier, so this
        // should run before any holder is created.
        setItems(ArrayList())
        setObservers(ArrayList())

        if (getDownloadController()?.downloadSettings?.useRalbeVanAdapter == true) {
            getDownloadController()?.observeAll(this)
            // These unchecked casts widen the adapter and playlist to the element type the
            // controller expects.
            getDownloadController()?.setPlaylistObserver(this as PlaylistItemActions<PlaylistItemData>)
            getDownloadController()?.setPlaylistData(playlist as PlaylistData<PlaylistItemData>)
        }
    }

    fun countItems(): Int = allItems.size

    /**
     * True when at least one item is selected.
     */
    fun hasSelectedItems(): Boolean = selectedItems.size > 0

    @Suppress("UNCHECKED_CAST")
    fun replaceAllItems(playlistData: T) {
        // Clears and refills the existing playlist object rather than replacing it. The controller
        // receives the incoming playlistData.
        playlist.removeAll()
        playlist.addAll(playlistData)
        if (getDownloadController()?.downloadSettings?.useRalbeVanAdapter == true) {
            getDownloadController()?.setPlaylistData(playlistData as PlaylistData<PlaylistItemData>)
        }
    }

    /**
     * The controller is told with an empty completion callback, so the outcome of the insert is
     * not observed here.
     */
    fun addPlaylistItem(item: U) {
        playlist.addItem(item)
        if (getDownloadController()?.downloadSettings?.useRalbeVanAdapter == true) {
            getDownloadController()?.insertItem(item) {}
        }
    }

    override fun onConnectionChanged(connectionType: NetworkConnectionMonitor.ConnectionType) {
    }

    override fun onDestroy() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * These item events all go through refreshItemStatus, so each has the same effect: observers
     * are notified and status is reported for every position of the item.
     */
    fun onItemStateChanged(item: U?) {
        refreshItemStatus(item)
    }

    override fun onItemChanged(item: U?) {
        refreshItemStatus(item)
    }

    fun onItemDeleted(item: U?) {
        refreshItemStatus(item)
    }

    override fun onItemDownloaded(item: U?) {
        refreshItemStatus(item)
    }

    override fun onItemPlayed(item: U?) {
        refreshItemStatus(item)
    }

    override fun onItemSelected(item: U?) {
        refreshItemStatus(item)
    }

    override fun onItemAdded(item: U?) {
        refreshItemStatus(item)
    }

    override fun onItemRemoved(item: U?) {
        refreshItemStatus(item)
    }

    override fun onItemShared(playlistItemData: U?) = refreshItemStatus(playlistItemData)

    /**
     * Failures, errors and updates of video data are all handled the same way, by
     * onVideoDataUpdated.
     */
    override fun onFailure(videoData: VideoData?) = onVideoDataUpdated(videoData)

    override fun onError(videoData: VideoData?) = onVideoDataUpdated(videoData)

    override fun onLoadError(videoData: VideoData?) = onVideoDataUpdated(videoData)

    fun onVideoParamsChanged(videoData: VideoData?) {
        onVideoDataUpdated(videoData)
    }

    fun onVideoFetched(videoData: VideoData?) {
        onVideoDataUpdated(videoData)
    }

    fun onVideoUpdated(videoData: VideoData?) {
        onVideoDataUpdated(videoData)
    }

    private fun notifyObservers(item: U?) {
        // The bound reference calls each observer's onItemChanged with the item. When the item is
        // null, no observer is called.
        getObservers().forEach { item?.run(it::onItemChanged) }
    }

    /**
     * canPlay is true only outside multi-select, and isRebind is forwarded unchanged.
     */
    private fun removeItemAndNotify(item: U, isRebind: Boolean) {
        // removed is true here and false in addItemAndNotify. Observers are told after setItems
        // gets the new list.
        setItems(selectedItems - item)
        getObservers().forEach {
            it.onListChanged(true, !isMultiSelect, isRebind)
        }
    }

    private fun addItemAndNotify(item: U, isRebind: Boolean) {
        setItems(selectedItems + item)
        getObservers().forEach {
            it.onListChanged(false, !isMultiSelect, isRebind)
        }
    }

    /**
     * Checks run in a fixed order and only the first true state is shown, so an item that reports
     * both pending and downloading renders as pending. If no state matches, the views keep their
     * previous state.
     */
    private fun updateDownloadStatus(holder: S, offlineVideo: OfflineVideo) {
        val status = offlineVideo.getDownloadStatusMessage()
        val progress = offlineVideo.getDownloadProgress()
        when {
            offlineVideo.isDownloadPending() -> showPending(holder)
            offlineVideo.isDownloading() -> showDownloadingProgress(holder, status, progress)
            offlineVideo.isDownloadFinished() -> showFinishedProgress(holder, status, progress)
            offlineVideo.isDownloadPaused() -> showPausedProgress(holder, status, progress)
            offlineVideo.isDownloadDeleted -> showDeleted(holder)
            offlineVideo.isDownloadNotQueued() -> showNotQueued(holder)
        }
        // Always made visible, undoing the GONE set by showDownloaded or showNotDownloaded earlier
        // in bindDownloadState.
        holder.statusText?.visibility = VISIBLE
    }

    /**
     * View holder of a playlist item, exposing the views whose state is
     * updated while the item is bound.
     */
    interface ViewHolder<U : PlaylistItemData> : PlaylistObserver<U> {

        /**
         * The item data rendered by this holder
         */
        val itemData: U?

        fun setItemData(data: U?)

        /**
         * Runs from the holder's constructor, before subclass fields are set.
         */
        fun bindViews(view: View) {}

        /**
         * Every view is nullable and every show* method uses safe calls, so a layout that lacks a
         * view just skips updates to it.
         */
        val titleView: TextView?
        val durationView: TextView?
        val sizeText: TextView?
        val thumbnailView: ImageView?
        val statusText: TextView?
        val progressBar: ProgressBar?
        val percentView: TextView?
        val descriptionView: TextView?
        val overlayView: View?
        val retryView: View?
        val detailsView: View?
        val pausedView: View?
        val progressView: View?
        val completedView: View?
        val rootView: View?

        val context: Context?
            get() = rootView?.context

        /**
         * bindClickView delegates here by default, so an implementer only needs to define where
         * clicks are routed.
         */
        fun setOnClickTarget(onClickTarget: View?)

        fun bindClickView(view: View) {
            setOnClickTarget(view)
        }

        @Suppress("UNCHECKED_CAST")
        fun <U : PlaylistItemData> checkDownloadStatus(downloadController: PlayerController?, playlistItemData: U, callback: (U?, String?) -> Unit) {
            val downloadSettings = downloadController?.downloadSettings
            if (downloadController != null && downloadSettings != null) {
                if (downloadSettings.isDownloadEnabled &&
                        playlistItemData.getVideoDownloadStatus(downloadController) { _ -> callback(playlistItemData, null) }) {
                    return
                }
                callback(itemData as U?, null)
            }
        }
    }

    /**
     * Implemented by view holders (through ViewHolder) and by anything passed to addObserver. It
     * receives per-item changes and selection-list changes.
     */
    interface PlaylistObserver<U : PlaylistItemData> {
        fun onItemChanged(playlistItemData: U)

        /**
         * Called when an item is added to or removed from the selected items
         */
        fun onListChanged(removed: Boolean, canPlay: Boolean, isMedia: Boolean)
    }

    /**
     * Holds the duration formatting used by bindDuration.
     */
    companion object DurationFormatter {

        private val TAG = RalbeVanRecyclerViewAdapter::class.java.simpleName

        /**
         * Takes milliseconds and removes whole days, then hours, then minutes. Days are written in
         * words, hours only when non-zero, and minutes and seconds are always two-digit. For
         * example, 90061000 ms gives "1 day 01:01:01", and 125000 ms gives "02:05".
         */
        private fun buildDurationString(duration: Long): String {
            var duration = duration
            val stringBuilder = StringBuilder()
            val days = TimeUnit.MILLISECONDS.toDays(duration)
            duration -= TimeUnit.DAYS.toMillis(days)
            if (days > 0) {
                stringBuilder.append(days).append(if (days > 1) " days " else " day ")
            }
            val hours = TimeUnit.MILLISECONDS.toHours(duration)
            duration -= TimeUnit.HOURS.toMillis(hours)
            if (hours > 0) {
                stringBuilder.append(String.format(Locale.getDefault(), "%02d:", hours))
            }
            stringBuilder
                    .append(String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(duration),
                            TimeUnit.MILLISECONDS.toSeconds(duration - TimeUnit.MINUTES.toMillis(TimeUnit.MILLISECONDS.toMinutes(duration)))))
            return stringBuilder.toString()
        }
    }
}

/** The adapter's playlist; an extension, so its getter does not clash with getPlaylist() on the JVM. */
val <U : PlaylistItemData, T : PlaylistData<U>, S : PlaylistAdapter.ViewHolder<U>> PlaylistAdapter<U, T, S>.playlist: T
    get() = getPlaylist()
