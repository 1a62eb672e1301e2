/*
 * Adapts a recycler list of playlist items to the player-feature view contract, with the same
 * pause, resume and bookmark handling as the pager adapter. It adds several aliases over the
 * inherited item list, playlist and download controller. Its row holders follow the same pattern
 * as the page holders: each setter sends its value into the data binding when one is attached, and
 * otherwise keeps it locally and refreshes the row. Each getter prefers the binding's value.
 * Selection and item-state calls pass straight through to inherited handlers.
 */
package uk.brinerix.template.ralbeVan

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import app.databinding.AbstractCheckableItemBinding
import app.media2.PlaylistData
import app.media2.PlaylistItemData
import app.offlinevideo.OfflineVideo
import app.player2.PlayerController
import ralbevan.RalbeVanView as VideoFeaturesView
import uk.brinerix.multiplayerview.ralbeVanViews.adapters.RalbeVanRecyclerViewAdapter
import uk.brinerix.template.models.appiumAccessibilityIDs.DownloadsAccessibilityIDs
import uk.brinerix.template.models.dto.Bookmark

/**
 * Recycler adapter that keeps its bookmarks in `pages`, keyed by Int, and hands loading and
 * observing them to BookmarkSyncHelper. `ralbeVanView` may be null here.
 */
abstract class AppRalbeVanRecyclerViewAdapter <U: PlaylistItemData, T : PlaylistData<U>, S : AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<U>>(
        playlistData: T,
        ralbeVanView: PlayerController?,
        useCachedDataOnLoading: Boolean)
        : RalbeVanRecyclerViewAdapter<U, T, S>(playlistData, ralbeVanView, useCachedDataOnLoading), VideoFeaturesView<U, T, S>
{

    /**
     * onResume calls this, so observation is started again each time the adapter resumes.
     */
    fun registerPlayer() {
        observeBookmarks()
    }

    fun setPaused(value: Boolean) { paused = value }

    private var paused: Boolean = false

    override fun isAttached(): Boolean { return this.paused }

    override fun onPause() { this.setPaused(true) }

    override fun onResume() { registerPlayer() }

    /**
     * Hands out the map itself, so edits made by callers go straight into the adapter's bookmark
     * store.
     */
    override fun getBookmarks(): MutableMap<Int, Bookmark> { return pages }

    /**
     * Uses the VideoFeaturesView version explicitly, not any version from
     * RalbeVanRecyclerViewAdapter.
     */
    override fun requestBookmarks(callback: (Map<Int, Bookmark>) -> Unit): Boolean = super<VideoFeaturesView>.requestBookmarks(callback)

    private val pages = mutableMapOf<Int, Bookmark>()

    override fun onCreate() {}
    override fun onStart() {}
    override fun onStop() {}
    override fun onDestroy() {}

    /**
     * All three read the same inherited allItems value, so they are interchangeable.
     */
    fun getItemList(): List<U> = allItems
    fun getItems(): List<U> = allItems
    fun getPlaylistItems(): List<U> = allItems
    /**
     * Both return the inherited playlist, which is typed as T.
     */
    fun getData(): T = getPlaylist()
    fun getPlaylistData(): T = getPlaylist()
    /**
     * All three read one inherited getter with a nullable type, matching the nullable controller
     * the constructor accepts, so callers must handle null.
     */
    fun getFeaturesView(): PlayerController? = getDownloadController()
    fun getDownloadManager(): PlayerController? = getDownloadController()
    val playlistPlayer: PlayerController? get() = getDownloadController()
    /**
     * Forwards to the inherited newHolder with the same parent, view type and holder, and returns
     * its result.
     */
    fun initViewHolder(parent: ViewGroup, viewType: Int, holder: S): S = newHolder(parent, viewType, holder)

    // Multi-select lasts while download checks are pending.
    override val isMultiSelect: Boolean get() = hasSelectedItems()

    // Both rebind every row, so a changed or removed item shows at once.
    open fun removeViewHolder(holder: S) = refreshItems()
    fun releaseHolder(holder: S) = refreshItems()

    /**
     * Both pass the item, including null, unchanged to the inherited handlers.
     */
    fun setSelectedItem(item: U?) = onItemSelected(item)
    fun setItemViewState(item: U?) = onItemStateChanged(item)

    abstract class RecyclerViewHolder<U : PlaylistItemData> : RalbeVanRecyclerViewAdapter.ItemHolder<U>, VideoFeaturesView.DownloadItemView<U> {
        // This is the only constructor, so every subclass must pass its row view up through it.
        constructor(itemView: View) : super(itemView)

        // Picks DownloadItemView's implementation explicitly, so that version runs rather than one
        // from ItemHolder.
        override fun onSelectionChanged(navigationButtonVisibility: Boolean, downloadButtonState: Boolean, isWatched: Boolean) { super<VideoFeaturesView.DownloadItemView>.onSelectionChanged(navigationButtonVisibility, downloadButtonState, isWatched) }

        // Just forwards to bindDownloadItem.
        fun bindMetadata(metadata: OfflineVideo?) { bindDownloadItem(metadata) }

        // Passes all five values, any of which may be null, unchanged to DownloadItemView's
        // bindAll.
        override fun bindAll(binding: AbstractCheckableItemBinding?, ralbeVanView: PlayerController?, stateListener: VideoFeaturesView.DownloadLayoutStatusConfig?, clickListener: View.OnClickListener?, accessibilityConfig: DownloadsAccessibilityIDs?) { super<VideoFeaturesView.DownloadItemView>.bindAll(binding, ralbeVanView, stateListener, clickListener, accessibilityConfig) }

        // These overrides do nothing, so a holder reacts to item or list changes only if a
        // subclass overrides them again.
        override fun onItemChanged(playlistItemData: U) { }

        override fun onListChanged(removed: Boolean, canPlay: Boolean, isMedia: Boolean) { }

        // The state a holder shows is its item's; releasing it drops the item.
        fun getItemViewState(): U? = itemData
        fun releaseResources() { setItemData(null) }

        // Values come from the binding when one is set, otherwise from the local fields below.
        private var binding: AbstractCheckableItemBinding? = null
        override fun getBinding(): AbstractCheckableItemBinding? = binding
        // Replaces the binding without moving values either way. Values set while unbound stay in
        // the local fields and reappear through the getters once the binding is cleared.
        override fun setBinding(binding: AbstractCheckableItemBinding?) { this.binding = binding }

        private var metadata: OfflineVideo? = null
        // When unbound, the value is stored and resetSelection rebinds the child views at once.
        // When bound, the local field keeps its previous value.
        override fun setDownloadItem(value: OfflineVideo?) {
            if (getBinding() != null) {
                getBinding()?.setMediaItem(value)
            }
            else {
                this.metadata = value
                this.resetSelection()
            }
        }
        // Falls back to the local field when there is no binding, and also when the binding's
        // media item is null.
        override fun getDownloadItem() : OfflineVideo? = getBinding()?.mediaItem ?: this.metadata

        private var accessibilityConfig: DownloadsAccessibilityIDs? = null
        // Unlike the other setters, the unbound path writes the two content descriptions directly
        // onto the views and does not rebind. A null value clears both descriptions, and a missing
        // view is skipped.
        override fun setAccessibilityIds(value: DownloadsAccessibilityIDs?) {

            if (getBinding() != null) {
                getBinding()?.setAccessibilityIds(value)
            }
            else {
                findStatusText()?.contentDescription = value?.statusIcon
                findProgressBar()?.contentDescription = value?.progressBar
                accessibilityConfig = value
            }
        }
        fun getAccessibilityConfig(): DownloadsAccessibilityIDs? = getBinding()?.accessibilityIds ?: accessibilityConfig

        private var ralbeVanView: PlayerController? = null
        // Follows the same split: the binding takes the controller when present, and otherwise it
        // is kept locally and the row is rebound.
        override fun setDownloadState(value: PlayerController?) {
            if (getBinding() != null) {
                getBinding()?.setItemState(value)
            }
            else {
                this.ralbeVanView = value
                this.resetSelection()
            }
        }
        // If the binding exists but holds no item state, the locally stored controller is returned
        // instead.
        override fun getDownloadState() : PlayerController? = getBinding()?.itemState ?: this.ralbeVanView

        private var stateListener: VideoFeaturesView.DownloadLayoutStatusConfig? = null
        // When bound, the config goes to the binding's item event handler. Otherwise it is stored
        // and the row is rebound so the status layout reflects it.
        override fun setStatusConfig(value: VideoFeaturesView.DownloadLayoutStatusConfig?) {
            if (getBinding() != null) {
                getBinding()?.setItemEventHandler(value)
            }
            else {
                stateListener = value
                this.resetSelection()
            }
        }
        override fun getStatusConfig(): VideoFeaturesView.DownloadLayoutStatusConfig? = getBinding()?.itemEventHandler ?: stateListener

        private var clickListener: View.OnClickListener? = null
        // Without a binding, the listener is set directly on the status layout, if one exists, and
        // no rebind happens.
        override fun setOnClickListener2(value: View.OnClickListener?) {
            if (getBinding() != null) {
                getBinding()?.setClickListener(value)
            }
            else {
                this.getDownloadsLayout()?.setOnClickListener(value)
                this.clickListener = value
            }
        }
        override fun getDownloadsLayout() = getStatusLayout()

        // The unbound setters for item, state and status config all call this, so rebinding the
        // child views is the single refresh step for them.
        override fun resetSelection() { bindChildViews() }

        // These three only wrap the inherited view getters and may return null, which
        // setAccessibilityIds relies on by using safe calls.
        fun findCheckBox(): CheckBox? = getCheckBox()

        fun findProgressBar(): ProgressBar? = getDownloadProgressBar()

        fun findStatusText(): TextView? = getStatusIcon()
    }
}
