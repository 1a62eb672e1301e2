/*
 * Shows a playlist in a ViewPager, with each page represented by a PageHolder whose rootView is
 * what the pager matches and removes. attachItemView adds a page view to its container, asks the
 * subclass for a holder through createHolder, and passes that holder on to createViewHolder. The
 * playlist, observers, item list and player view given at construction are returned through the
 * PlaylistAdapter getters.
 */
package uk.brinerix.multiplayerview.ralbeVanViews.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter

import app.media2.PlaylistData
import app.media2.PlaylistItemData
import app.network.NetworkConnectionListener
import app.network.NetworkConnectionMonitor
import app.player2.PlayerController
import app.player2.RalbeVanView

import playlist.adapter.PlaylistAdapter

/**
 * The one ralbeVanView argument is kept for getDownloadController and is also read once into
 * videoView, context and fragmentManager while the adapter is being constructed.
 */
abstract class RalbeVanPagerAdapter<U: PlaylistItemData, T: PlaylistData<U>, S: RalbeVanPagerAdapter.PageHolder<U>>(
    private var playlistData: T,
    private var ralbeVanView: PlayerController?,
    private val useCachedDataOnLoading: Boolean
) : PagerAdapter(), PlaylistAdapter<U, T, S> {

    /**
     * The view given to the constructor goes only to bindViews and is not stored, so rootView
     * stays null until setOnClickTarget supplies a view. Every view slot declared here is null,
     * for subclasses to override.
     */
    abstract class PageHolder<U : PlaylistItemData>(itemView: View) : PlaylistAdapter.ViewHolder<U> {
        private var item: U? = null

        private var itemView: View? = null

        /**
         * bindViews runs inside this constructor, after item and itemView are set but before the
         * view properties below and before any subclass property has been initialized.
         */
        init {
            bindViews(itemView)
        }

        override val overlayView: View? = null

        override val statusText: TextView? = null

        override fun setOnClickTarget(view: View?) {
            itemView = view
        }

        override val titleView: TextView? = null
        override val sizeText: TextView? = null
        override val detailsView: View? = null
        override val itemData: U?
            get() = item
        override val rootView: View?
            get() = itemView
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
     * Both lists start empty and are replaced as a whole by setObservers and setItems, which keep
     * the list they are given.
     */
    private var observers: List<PlaylistAdapter.PlaylistObserver<U>> = ArrayList()
    private val videoView: RalbeVanView? = ralbeVanView
    override val context: Context? = videoView?.getContext()
    private val fragmentManager: FragmentActivity? = videoView?.getActivity()
    private var items: List<U> = ArrayList()
    private var filterOptions: List<NetworkConnectionListener>? = null
    private var filter: NetworkConnectionMonitor? = null

    /**
     * Runs after the properties above have been initialized, so registerListeners sees the empty
     * lists and the fields derived from videoView. Properties of subclasses are still unset at
     * this point.
     */
    init {
        registerListeners()
    }

    /**
     * The view is added to parent before the holder exists. createViewHolder then receives -1 as
     * the view type, together with the holder from createHolder.
     */
    fun attachItemView(parent: ViewGroup, itemView: View): S {
        parent.addView(itemView)
        return createViewHolder(parent, -1, createHolder(itemView))
    }

    abstract fun createHolder(itemView: View): S

    /**
     * Finds the page through its holder's rootView, the same view that isViewFromObject compares
     * against.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val holder = obj as? PageHolder<*>
        container.removeView(holder?.rootView)
    }

    /**
     * Returns the useCachedDataOnLoading flag from the constructor unchanged.
     */
    override val isSelectionEnabled: Boolean
        get() = useCachedDataOnLoading
    /**
     * Does nothing, so a status change refreshes no page here, while the RecyclerView adapter does
     * refresh the item.
     */
    override fun onDownloadStatusChanged(position: Int, downloadStatus: Any?) { }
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

    override fun getCount(): Int {
        return countItems()
    }

    /**
     * Compares by identity: a page matches only if it is the exact object stored as the holder's
     * rootView. A non-PageHolder object, or a null rootView, never matches.
     */
    override fun isViewFromObject(view: View, obj: Any) = (view === (obj as? PageHolder<*>)?.rootView)

    final override fun getPlaylist(): T {
        return playlistData
    }

}
