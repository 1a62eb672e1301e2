/*
 * Adapts playlist pages to the player-feature view contract. The adapter keeps a page-indexed
 * bookmark map that it hands out directly. Its pause and resume hooks set a flag and restart
 * bookmark observation, while create, start, stop and destroy do nothing. Each page holder backs a
 * download row: every setter writes into the data binding when one is attached, and otherwise
 * keeps the value in a local field and updates its own views. Every getter reads the binding first
 * and falls back to that field, so attaching or removing a binding changes where later reads and
 * writes go.
 */
package uk.brinerix.template.ralbeVan

import android.view.View
import android.view.ViewGroup
import app.databinding.AbstractCheckableItemBinding
import app.media2.PlaylistData
import app.media2.PlaylistItemData
import app.offlinevideo.OfflineVideo
import app.player2.PlayerController
import ralbevan.RalbeVanView as VideoFeaturesView
import uk.brinerix.multiplayerview.ralbeVanViews.adapters.RalbeVanPagerAdapter
import uk.brinerix.template.models.appiumAccessibilityIDs.DownloadsAccessibilityIDs
import uk.brinerix.template.models.dto.Bookmark

/**
 * The constructor takes the controller first, but the base adapter takes the playlist data first,
 * so the arguments are passed on in swapped order.
 */
abstract class AppRalbeVanPagerAdapter <U: PlaylistItemData, T : PlaylistData<U>, S : AppRalbeVanPagerAdapter.PagerViewHolder<U>>(
        ralbeVanView: PlayerController,
        playlistData: T,
        useCachedDataOnLoading: Boolean
    )
    : RalbeVanPagerAdapter<U, T, S>(playlistData, ralbeVanView, useCachedDataOnLoading), VideoFeaturesView<U, T, S>
{

    /**
     * Returns the adapter's own map object, so entries that callers add or remove change the
     * bookmarks the adapter holds.
     */
    override fun getBookmarks(): MutableMap<Int, Bookmark> { return pages }

    private var paused: Boolean = false

    /**
     * onResume calls this, so bookmark observation is started again on every resume.
     */
    fun registerPlayer() {
        observeBookmarks()
    }

    fun setPaused(value: Boolean) { paused = value }

    override fun isAttached(): Boolean { return this.paused }

    override fun onPause() { this.setPaused(true) }

    override fun onResume() { registerPlayer() }

    private val pages = mutableMapOf<Int, Bookmark>()

    override fun onCreate() {}
    override fun onStart() {}
    override fun onStop() {}
    override fun onDestroy() {}

    /**
     * Names the VideoFeaturesView implementation explicitly, so that version is the one used, not
     * any the base pager adapter may supply.
     */
    override fun requestBookmarks(callback: (Map<Int, Bookmark>) -> Unit): Boolean = super<VideoFeaturesView>.requestBookmarks(callback)

    abstract class PagerViewHolder<U : PlaylistItemData>(itemView: View) : RalbeVanPagerAdapter.PageHolder<U>(itemView), VideoFeaturesView.DownloadItemView<U> {

        // Values come from the binding when one is set, otherwise from the local fields below.
        private var binding: AbstractCheckableItemBinding? = null
        override fun getBinding(): AbstractCheckableItemBinding? = binding
        // Setting or clearing the binding copies no values between it and the local fields. For
        // example, after setDownloadItem(a) while unbound, then binding and calling
        // setDownloadItem(b), clearing the binding makes getDownloadItem return a again.
        override fun setBinding(value: AbstractCheckableItemBinding?) { binding = value }

        override fun onItemChanged(playlistItemData: U) { }

        override fun onListChanged(removed: Boolean, canPlay: Boolean, isMedia: Boolean) { }

        private var offlineVideo: OfflineVideo? = null
        // When unbound, the value is stored and resetSelection rebinds the child views so the row
        // shows it at once. When bound, only the binding takes the value and the local field keeps
        // its old one.
        override fun setDownloadItem(value: OfflineVideo?) {
            if (getBinding() != null) {
                getBinding()?.setMediaItem(value)
            }
            else {
                this.offlineVideo = value
                this.resetSelection()
            }
        }
        // A bound row whose binding has no media item still falls back to the local field.
        override fun getDownloadItem(): OfflineVideo? = getBinding()?.mediaItem ?: offlineVideo

        private var accessibilityConfig: DownloadsAccessibilityIDs? = null
        // The unbound path writes both content descriptions straight onto the views and does not
        // rebind. A null value clears both descriptions, and a missing view is skipped.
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
        fun getAccessibilityConfig() = getBinding()?.accessibilityIds ?: accessibilityConfig

        private var ralbeVanView: PlayerController? = null
        override fun setDownloadState(value: PlayerController?) {
            if (getBinding() != null) {
                getBinding()?.setItemState(value)
            }
            else {
                ralbeVanView = value
                this.resetSelection()
            }
        }
        override fun getDownloadState() = getBinding()?.itemState ?: ralbeVanView

        private var stateListener: VideoFeaturesView.DownloadLayoutStatusConfig? = null
        override fun setStatusConfig(value: VideoFeaturesView.DownloadLayoutStatusConfig?) {
            if (getBinding() != null) {
                getBinding()?.setItemEventHandler(value)
            }
            else {
                stateListener = value
                this.resetSelection()
            }
        }
        override fun getStatusConfig() : VideoFeaturesView.DownloadLayoutStatusConfig? = getBinding()?.itemEventHandler ?: stateListener

        private var clickListener: View.OnClickListener? = null
        // The unbound path puts the listener directly on the status layout, and skips that step if
        // the layout is absent.
        override fun setOnClickListener2(value: View.OnClickListener?) { 
            if (getBinding() != null) {
                getBinding()?.setClickListener(value)
            }
            else {
                this.getDownloadsLayout()?.setOnClickListener(value)
                this.clickListener = value
            }
        }
        override fun getDownloadsLayout(): ViewGroup? =  getStatusLayout()

        // The unbound setters for item, state and status config all end here after storing their
        // value, so this one call refreshes the row for each of them.
        override fun resetSelection() { bindChildViews() }

        // Picks the DownloadItemView implementation explicitly, so that version runs rather than
        // any from PageHolder.
        override fun onSelectionChanged(navigationButtonVisibility: Boolean, downloadButtonState: Boolean, isWatched: Boolean) { super<VideoFeaturesView.DownloadItemView>.onSelectionChanged(navigationButtonVisibility, downloadButtonState, isWatched) }

        fun findProgressBar() = getDownloadProgressBar()

        fun findStatusText() = getStatusIcon()
    }
}
