/*
 * Shows a playlist in a RecyclerView through holders that record their item and click-target view.
 * Full binds go to bindItemView and binds that carry payloads go to bindWithPayloads.
 * onDownloadStatusChanged is what produces a payload bind for a single position. The playlist,
 * observers, item list and player controller are stored on the adapter and returned through the
 * PlaylistAdapter getters. setRalbeVanView can replace the controller after construction.
 */
package uk.brinerix.multiplayerview.ralbeVanViews.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import app.media2.PlaylistData
import app.media2.PlaylistItemData
import app.network.NetworkConnectionListener
import app.network.NetworkConnectionMonitor
import app.player2.PlayerController
import app.player2.RalbeVanView

import playlist.adapter.PlaylistAdapter

/**
 * playlistData cannot be changed after construction. ralbeVanView can be replaced later through
 * setRalbeVanView.
 */
abstract class RalbeVanRecyclerViewAdapter<U: PlaylistItemData, T: PlaylistData<U>, S: RalbeVanRecyclerViewAdapter.ItemHolder<U>>(
    private var playlistData: T,
    private var ralbeVanView: PlayerController?,
    private val useCachedDataOnLoading: Boolean
) : RecyclerView.Adapter<S>(), PlaylistAdapter<U, T, S> {

    /**
     * RecyclerView.ViewHolder keeps the constructor view as its itemView. rootView, by contrast,
     * is only whatever was last passed to setOnClickTarget, and is null before that.
     */
    abstract class ItemHolder<U : PlaylistItemData>(itemView: View): RecyclerView.ViewHolder(itemView),
        PlaylistAdapter.ViewHolder<U> {

        private var item: U? = null
        private var rootItemView: View? = null

        /**
         * bindViews runs during construction, before the view properties below and before any
         * subclass property has been initialized.
         */
        init {
            bindViews(itemView)
        }

        override val overlayView: View? = null

        override val statusText: TextView? = null

        override fun setOnClickTarget(view: View?) {
            rootItemView = view
        }

        override val titleView: TextView? = null
        override val sizeText: TextView? = null
        override val detailsView: View? = null
        override val itemData: U?
            get() = item
        override val rootView: View?
            get() = rootItemView
        override val completedView: View? = null
        override val descriptionView: TextView? = null

        override fun setItemData(data: U?) {
            item = data
        }

        override val durationView: TextView? = null
        override val pausedView: View? = null
        override val thumbnailView: ImageView? = null
        override val progressView: View? = null
        override val percentView: TextView? = null
        override val progressBar: ProgressBar? = null
        override val retryView: View? = null
    }

    /**
     * These lists start empty and are replaced as a whole by setObservers and setItems, without
     * copying.
     */
    private var observers: List<PlaylistAdapter.PlaylistObserver<U>> = ArrayList()
    private var items: List<U> = ArrayList()
    private var filterOptions: List<NetworkConnectionListener>? = null
    private var filter: NetworkConnectionMonitor? = null
    /**
     * videoView, context and fragmentManager are taken once from the constructor argument.
     * setRalbeVanView later changes only what getDownloadController returns, not these.
     */
    private val videoView: RalbeVanView? = ralbeVanView
    override val context: Context? = videoView?.getContext()
    private val fragmentManager: FragmentActivity? = videoView?.getActivity()

    /**
     * Runs after every property above, including videoView, context and fragmentManager, has been
     * initialized, but before any subclass property.
     */
    init {
        registerListeners()
    }

    /**
     * An empty payload list goes to super, which RecyclerView forwards to the two-argument
     * onBindViewHolder and so to bindItemView. For example, notifyItemChanged(3, status) delivers
     * [status] here and is routed to bindWithPayloads instead.
     */
    override fun onBindViewHolder(holder: S, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Partial rebinds are handled by the playlist adapter
            bindWithPayloads(holder, position, payloads)
        }
    }

    /**
     * Changes only the value that getDownloadController returns. It does not trigger a rebind.
     */
    fun setRalbeVanView(view: PlayerController?) {
        ralbeVanView = view
    }

    /**
     * Rebinds every visible item through the full-bind path.
     */
    open fun refreshItems() {
        notifyDataSetChanged()
    }

    /**
     * Passes the status as the payload. With a non-null status the item is rebound through
     * bindWithPayloads. With a null status, RecyclerView supplies an empty payload list and the
     * item gets a full bind.
     */
    override fun onDownloadStatusChanged(position: Int, downloadStatus: Any?) {
        notifyItemChanged(position, downloadStatus)
    }

    /**
     * Returns the useCachedDataOnLoading flag from the constructor unchanged.
     */
    override val isSelectionEnabled: Boolean
        get() = useCachedDataOnLoading
    /**
     * Returns the whole list last passed to setItems.
     */
    override val selectedItems: List<U>
        get() = items

    override fun setObservers(list: List<PlaylistAdapter.PlaylistObserver<U>>) {
        observers = list
    }

    override fun setItems(list: List<U>) {
        items = list
    }

    override fun getObservers(): List<PlaylistAdapter.PlaylistObserver<U>> {
        return observers
    }

    override fun getNetworkListeners(): List<NetworkConnectionListener>? {
        return filterOptions
    }

    override fun getConnectionMonitor(): NetworkConnectionMonitor? {
        return filter
    }

    override fun getRalbeVanView(): RalbeVanView? {
        return videoView
    }

    final override fun getDownloadController(): PlayerController? {
        return ralbeVanView
    }

    /**
     * RecyclerView takes its item count from countItems, not from the size of items.
     */
    override fun getItemCount() = countItems()

    final override fun getPlaylist(): T {
        return playlistData
    }

    /**
     * Public wrapper that lets callers outside the adapter reach createViewHolder with a holder
     * they have already built.
     */
    fun newHolder(parent: ViewGroup, viewType: Int, viewHolder: S): S {
        return createViewHolder(parent, viewType, viewHolder)
    }

    /**
     * Reached directly for full binds, and through super when the payload list is empty.
     */
    override fun onBindViewHolder(holder: S, position: Int) {
        bindItemView(holder, position)
    }

}
