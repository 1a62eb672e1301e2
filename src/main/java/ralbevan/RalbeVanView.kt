/*
 * Keeps a shared map of bookmarks and refreshes download-status rows in a playlist adapter.
 * observeBookmarks asks the download controller for bookmarks, finds the ids whose values differ,
 * merges them into getBookmarks(), and calls onItemChanged on the main thread for matching
 * playlist items while attached. Each row holder first stores its video, controller, binding and
 * config through bindDownloadItem and bindAll. bindChildViews then passes those stored values to
 * the DownloadItemUpdater functions, which set the visibility, checkbox, progress and status icon
 * views. DownloadLayoutStatusConfig supplies per-row flags and icon string resources, and
 * configFor picks one by holder class.
 */
package ralbevan

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import app.databinding.AbstractCheckableItemBinding
import extensions.toContents
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media2.PlaylistData
import app.media2.PlaylistItemData
import app.offlinevideo.OfflineVideo
import app.player2.PlayerController
import app.player4.DownloadsView
import playlist.adapter.PlaylistAdapter
import tv.telequebec.R
import uk.brinerix.template.models.appiumAccessibilityIDs.DownloadsAccessibilityIDs
import uk.brinerix.template.models.dto.Bookmark
import uk.brinerix.template.ralbeVan.downloads.DownloadsListAdapter

/**
 * U is the item type, T a playlist of U, and S the row holder, which must also implement
 * DownloadItemView so that the adapter can bind download state into it.
 */
interface RalbeVanView<
        U : PlaylistItemData,
        T : PlaylistData<U>,
        S : RalbeVanView.DownloadItemView<U>,
        > : PlaylistAdapter<U, T, S> {

    // ── Bookmark state ───────────────────────────────────────────────────
    fun getBookmarks(): MutableMap<Int, Bookmark>

    /**
     * Request the current bookmarks from the download controller and invoke [onResult] when loaded
     */
    fun requestBookmarks(onResult: (Map<Int, Bookmark>) -> Unit): Boolean =
        getBookmarkProvider()?.fetchPlaylistMap(onResult) ?: false

    // Whether the view is attached; item updates are skipped while detached.
    fun isAttached(): Boolean

    /**
     * These lifecycle callbacks are redeclared from PlaylistAdapter without bodies, so every
     * implementer must supply each of them.
     */
    override fun onCreate()

    override fun onResume()

    override fun onStart()

    override fun onStop()

    override fun onPause()

    override fun onDestroy()

    /**
     * Gets the bookmark provider from the download controller if it is a [DownloadsView]
     */
    private fun getBookmarkProvider() = getDownloadController() as? DownloadsView

    /**
     * Request latest bookmarks, update [getBookmarks] and notify the items whose bookmarks changed
     */
    fun observeBookmarks() {
        // When the controller is not a DownloadsView, the provider is null and fetchPlaylistMap is
        // never reached, so nothing here invokes the callback; the Boolean result is discarded.
        requestBookmarks { updated ->
            GlobalScope.launch {
                // The changed set must be computed before putAll below, because after the merge
                // every updated entry would compare equal to the stored one and nothing would be
                // notified.
                val changedIds = updated.filter {
                    // An id counts as changed if it is new, or if its bookmark position or its
                    // isVideoEnded flag differ. Example: stored {5: 30/false}, updated {5:
                    // 30/false, 7: 10/false} gives only id 7.
                    !getBookmarks().containsKey(it.key) || getBookmarks()[it.key]?.bookmark != it.value?.bookmark || getBookmarks()[it.key]?.isVideoEnded != it.value?.isVideoEnded
                }
                // Update all bookmarks with new
                getBookmarks().putAll(updated)

                // Dont update items when detached
                if (!isAttached()) return@launch
                // Loop through updated ids
                changedIds.forEach { (id, _) ->
                    //Iterate over each occurrence with bookmarks bind to notify updates
                    getPlaylist().filterPlaylistItemsById(id.toString()).forEach { item ->
                        withContext(Dispatchers.Main) { onItemChanged(item) }
                    }
                }
            }
        }
    }


    /**
     * [PlaylistAdapter.ViewHolder] that shows the download status of an [OfflineVideo]
     */
    interface DownloadItemView<U : PlaylistItemData> : PlaylistAdapter.ViewHolder<U> {

        /**
         * An interface cannot hold state, so each getter/setter pair is backed by the implementer.
         * bindDownloadItem and bindAll fill them, and bindChildViews reads them.
         */
        fun getDownloadItem(): OfflineVideo?
        fun setDownloadItem(value: OfflineVideo?)
        fun getDownloadState(): PlayerController?
        fun setDownloadState(value: PlayerController?)
        fun getBinding(): AbstractCheckableItemBinding?
        fun setBinding(value: AbstractCheckableItemBinding?)
        fun getStatusConfig(): DownloadLayoutStatusConfig?
        fun setStatusConfig(value: DownloadLayoutStatusConfig?)
        /**
         * There is only a setter here; nothing in this interface reads the accessibility ids back.
         */
        fun setAccessibilityIds(value: DownloadsAccessibilityIDs?)

        /**
         * A null layout makes bindChildViews do nothing.
         */
        fun getDownloadsLayout(): ViewGroup?
        fun setOnClickListener2(listener: View.OnClickListener?)
        /**
         * Called from onSelectionChanged when there is a selection and no download error.
         */
        fun resetSelection()

        /**
         * Bind the item [offlineVideo] from the playlist data
         */
        fun bindDownloadItem(offlineVideo: OfflineVideo?) {
            // This only stores the video; the views change only when bindChildViews runs
            // afterwards.
            setDownloadItem(offlineVideo)
        }

        /**
         * Selection change event from data source
         */
        fun onSelectionChanged(hasSelection: Boolean, complete: Boolean, hasDownloadError: Boolean){
            // Clear selection when there is no download error
            if ((!hasDownloadError) && hasSelection) resetSelection()
        }

        /**
         * Presenter event to bind all bindable fields of this item
         */
        fun bindAll(
            binding: AbstractCheckableItemBinding?,
            downloadState: PlayerController?,
            statusLayoutConfig: DownloadLayoutStatusConfig?,
            onClickListener: View.OnClickListener?,
            accessibilityIds: DownloadsAccessibilityIDs?
        ){
            // bindAll only stores the values it is given and redraws nothing; the video itself
            // comes from bindDownloadItem.
            setBinding(binding)
            setDownloadState(downloadState)
            setStatusConfig(statusLayoutConfig)
            setAccessibilityIds(accessibilityIds)
            setOnClickListener2(onClickListener)

        }

        /**
         * Binds the download status views found in this holder's [getDownloadsLayout]
         */
        fun bindChildViews(){
            // The return inside also exits bindChildViews entirely, so there is no refresh without
            // a controller. A null video or config still reaches the updaters, and each of them
            // then returns early, leaving its view untouched.
            getDownloadsLayout()?.also { downloadsLayout ->
                val state = getDownloadState() ?: return
                val downloadItem = getDownloadItem()
                val statusConfig = getStatusConfig()

                // Each !! lookup below throws if the layout lacks that id, so any layout passed
                // here must contain the checkbox, progress layout, progress bar and status icon
                // ids.
                DownloadItemUpdater.updateLayoutVisibility(downloadsLayout, downloadItem, statusConfig, state)
                DownloadItemUpdater.updateCheckbox(downloadsLayout.findViewById<CheckBox>(R.id.select_item_checkbox)!!, downloadItem, statusConfig, state)
                DownloadItemUpdater.updateLayoutHidden(downloadsLayout.findViewById<ViewGroup>(R.id.download_progressbar_layout)!!, downloadItem, statusConfig, state)
                DownloadItemUpdater.updateProgress(downloadsLayout.findViewById<ProgressBar>(R.id.download_progressbar)!!, downloadItem, statusConfig, state)
                DownloadItemUpdater.updateStatusIcon(downloadsLayout.findViewById<TextView>(R.id.download_status_icon)!!, downloadItem, statusConfig, state)
            }

        }


        /**
         * Each of these getters prefers the bound view and falls back to looking the id up under
         * the holder's rootView; the result is null when neither is available.
         */
        fun getCheckBox(): CheckBox? {
            return getBinding()?.checkBox
                ?: rootView?.findViewById<CheckBox>(R.id.select_item_checkbox)
        }

        fun getDownloadProgressBar(): ProgressBar? {
            return getBinding()?.progressBar
                ?: rootView?.findViewById<ProgressBar>(R.id.download_progressbar)
        }

        fun getStatusIcon(): TextView? {
            return getBinding()?.titleText
                ?: rootView?.findViewById<TextView>(R.id.download_status_icon)
        }

        fun getStatusLayout(): ViewGroup? {
            // The fallback id is download_status_layout, which differs from the
            // download_progressbar_layout that bindChildViews hides.
            return getBinding()?.container
                ?: rootView?.findViewById<ViewGroup?>(R.id.download_status_layout)
        }
    }

    /**
     * Updater functions that refresh specific download views with an item's current data
     */
    companion object DownloadItemUpdater {

        /**
         * Updates [layout]'s visibility based on whether the item's content has user downloads enabled
         */
        fun updateLayoutVisibility(layout: ViewGroup, item: OfflineVideo?, config: DownloadLayoutStatusConfig?, state: PlayerController?){
            // The state argument is unused here. A null content result, like a disabled setting,
            // gives GONE.
            if (item == null || config == null) return
            val content = item.toContents()
            layout.visibility = if (content?.isUserDownloadsEnabled() == true) View.VISIBLE else View.GONE
        }

        /**
         * Updates [checkbox] visibility and checked state from [item]'s selection
         */
        fun updateCheckbox(checkbox: CheckBox, item: OfflineVideo?, config: DownloadLayoutStatusConfig?, state: PlayerController?){
            if (item == null || config == null) return
            // The checkbox shows only when both the config and the item are selectable. Example:
            // an asset row with isSelectable false is GONE.
            checkbox.visibility = if (!config.isSelectableItem || !item.isSelectable) {
                View.GONE
            } else View.VISIBLE
            // The checked state is set even when the box is hidden, so it stays in step for when
            // it reappears.
            checkbox.isChecked = item.isSelected
        }

        /**
         * Hides [layout] based on [config], the download state and whether the item is selectable
         */
        fun updateLayoutHidden(layout: ViewGroup, item: OfflineVideo?, config: DownloadLayoutStatusConfig?, state: PlayerController?){
            if (item == null || config == null) return
            // An item counts as downloading only when checkWifiCellularPrefs also returns true; a
            // null state makes both flags false.
            val isDownloading = item.isDownloading() && state?.checkWifiCellularPrefs() == true
            val isOnline = state?.checkWifiCellularPrefs() == true

            // Since && binds tighter than ||, the middle term reduces to !isDownloading &&
            // hideProgressbarIfNotDownloading. With defaultConfig, a downloading item with prefs
            // true and not selectable is shown, but prefs false hides it; a selectable item is
            // always hidden, whatever the config.
            val hide = config.alwaysHideProgressbar || ((isOnline && !isDownloading || !isOnline) && config.hideProgressbarIfNotDownloading || item.isSelectable)
            layout.visibility = if (hide) View.GONE else View.VISIBLE
        }

        /**
         * Updates [progressBar] progress with [OfflineVideo.downloadProgress]
         */
        fun updateProgress(progressBar: ProgressBar, item: OfflineVideo?, config: DownloadLayoutStatusConfig?, state: PlayerController?){
            if (item == null || config == null) return
            // Example: a progress of 42.6 while downloading with prefs true sets 43. Otherwise the
            // bar is reset to 0, so the last value does not linger.
            progressBar.progress = if (item.isDownloading() && state?.checkWifiCellularPrefs() == true) item.getDownloadProgress().roundToInt() else 0
        }

        /**
         * Sets [statusIcon] to the icon from [config] that matches [item]'s download state
         */
        fun updateStatusIcon(statusIcon: TextView, item: OfflineVideo?, config: DownloadLayoutStatusConfig?, state: PlayerController?){
            if (item == null || config == null) return
            // The first matching branch wins, so order matters. An expired download that is
            // waiting to renew its license beats an error, and an error beats every queued or
            // finished check.
            statusIcon.text = Html.fromHtml(
                statusIcon.context.resources.getString(when {
                    item.isDownloadExpired(state) && item.isWaitingToRenewLicense -> config.onWaitingRenewLicense
                    item.isDownloadError -> when {
                        // "!= false" is true both when the prefs check passes and when state is
                        // null. Example: a null state with an error shows the error icon, while
                        // prefs false shows queued or paused, depending on isDownloadInProgress.
                        state?.checkWifiCellularPrefs() != false -> config.onDownloadErrorStatusIcon
                        else -> if (!item.isDownloadInProgress()) config.onDownloadQueuedStatusIcon else config.onDownloadPausedStatusIcon
                    }
                    item.isWaitingToDownload -> config.onDownloadQueuedStatusIcon
                    item.isDownloadFinished() -> config.onDownloadFinishedStatusIcon
                    // A downloading item whose prefs check fails falls through to the pending,
                    // paused and not-queued checks, and finally to the unknown icon.
                    item.isDownloading() && state?.checkWifiCellularPrefs() == true -> config.onDownloadingStatusIcon
                    item.isDownloadPending() -> config.onDownloadQueuedStatusIcon
                    item.isDownloadPaused() -> when {
                        // A paused item shows the paused icon if the user paused it or the prefs
                        // allow it, including when state is null. Otherwise it shows queued,
                        // unless a download is still in progress.
                        item.isUserPaused || state?.checkWifiCellularPrefs() != false -> config.onDownloadPausedStatusIcon
                        !item.isDownloadInProgress() -> config.onDownloadQueuedStatusIcon
                        else -> config.onDownloadPausedStatusIcon
                    }
                    item.isDownloadNotQueued() -> config.onDownloadNotQueuedStatusIcon
                    else -> config.onDownloadUnknownStatusIcon
                })
            )
            // The icon hides under exactly the condition that shows the checkbox, so after both
            // updaters run a row shows one or the other.
            statusIcon.visibility = if (config.isSelectableItem && item.isSelectable) View.GONE else View.VISIBLE
        }
    }

    // UI config based on item type
    data class DownloadLayoutStatusConfig(
        var isSelectableItem: Boolean,
        val alwaysHideProgressbar: Boolean,
        val hideProgressbarIfNotDownloading: Boolean,
        val onDownloadFinishedStatusIcon: Int,
        val onDownloadingStatusIcon: Int,
        val onDownloadPausedStatusIcon: Int,
        val onDownloadQueuedStatusIcon: Int,
        val onDownloadNotQueuedStatusIcon: Int,
        val onDownloadErrorStatusIcon: Int,
        val onDownloadUnknownStatusIcon: Int,
        val onWaitingRenewLicense: Int
    ){

        /**
         * Each holder below is created lazily once, and that single instance is shared by every
         * row it is handed to. Because isSelectableItem is a var, changing it on one shared
         * instance changes it for all of those rows.
         */
        companion object {

            /**
             * Used for asset rows: the progress bar is always hidden and every state maps to
             * fa_options.
             */
            private val selectableConfigHolder by lazy {
                DownloadLayoutStatusConfig(
                    isSelectableItem = true,
                    alwaysHideProgressbar = true,
                    hideProgressbarIfNotDownloading = true,
                    onDownloadFinishedStatusIcon = R.string.fa_options,
                    onDownloadingStatusIcon = R.string.fa_options,
                    onDownloadPausedStatusIcon = R.string.fa_options,
                    onDownloadQueuedStatusIcon = R.string.fa_options,
                    onDownloadNotQueuedStatusIcon = R.string.fa_options,
                    onDownloadErrorStatusIcon = R.string.fa_options,
                    onDownloadUnknownStatusIcon = R.string.fa_options,
                    onWaitingRenewLicense = R.string.fa_options
                )
            }

            /**
             * Has the same values as hiddenProgressConfigHolder, so data-class == treats the two
             * as equal, though they are separate instances.
             */
            private val hiddenProgressStatusConfigHolder by lazy {
                DownloadLayoutStatusConfig(
                    isSelectableItem = false,
                    alwaysHideProgressbar = true,
                    hideProgressbarIfNotDownloading = true,
                    onDownloadFinishedStatusIcon = R.string.fa_check,
                    onDownloadingStatusIcon = R.string.fa_options,
                    onDownloadPausedStatusIcon = R.string.fa_pause,
                    onDownloadQueuedStatusIcon = R.string.fa_options,
                    onDownloadNotQueuedStatusIcon = R.string.fa_options,
                    onDownloadErrorStatusIcon = R.string.fa_options,
                    onDownloadUnknownStatusIcon = R.string.fa_options,
                    onWaitingRenewLicense = R.string.fa_options
                )
            }

            private val hiddenProgressConfigHolder by lazy {
                DownloadLayoutStatusConfig(
                    isSelectableItem = false,
                    alwaysHideProgressbar = true,
                    hideProgressbarIfNotDownloading = true,
                    onDownloadFinishedStatusIcon = R.string.fa_check,
                    onDownloadingStatusIcon = R.string.fa_options,
                    onDownloadPausedStatusIcon = R.string.fa_pause,
                    onDownloadQueuedStatusIcon = R.string.fa_options,
                    onDownloadNotQueuedStatusIcon = R.string.fa_options,
                    onDownloadErrorStatusIcon = R.string.fa_options,
                    onDownloadUnknownStatusIcon = R.string.fa_options,
                    onWaitingRenewLicense = R.string.fa_options
                )
            }

            /**
             * Only the default lets the progress bar show (alwaysHideProgressbar is false), and it
             * gives each state its own icon resource.
             */
            private val defaultConfigHolder by lazy {
                DownloadLayoutStatusConfig(
                    isSelectableItem = false,
                    alwaysHideProgressbar = false,
                    hideProgressbarIfNotDownloading = true,
                    onDownloadFinishedStatusIcon = R.string.fa_check,
                    onDownloadingStatusIcon = R.string.empty,
                    onDownloadPausedStatusIcon = R.string.fa_pause,
                    onDownloadQueuedStatusIcon = R.string.fa_clock_o,
                    onDownloadNotQueuedStatusIcon = R.string.fa_download,
                    onDownloadErrorStatusIcon = R.string.fa_warning,
                    onDownloadUnknownStatusIcon = R.string.fa_download,
                    onWaitingRenewLicense = R.string.fa_options
                )
            }

            /**
             * Only defaultConfig is public; the other three are reachable only through configFor.
             */
            fun defaultConfig(): DownloadLayoutStatusConfig = defaultConfigHolder
            private fun hiddenProgressConfig(): DownloadLayoutStatusConfig = hiddenProgressConfigHolder
            private fun selectableConfig(): DownloadLayoutStatusConfig = selectableConfigHolder
            private fun hiddenProgressStatusConfig(): DownloadLayoutStatusConfig = hiddenProgressStatusConfigHolder

            /**
             * Maps the holder's runtime class to its config: asset to selectable, collection to
             * hiddenProgressStatus, group to hiddenProgress. Any other holder gets null, which
             * makes every updater return early.
             */
            fun configFor(viewHolder: DownloadsListAdapter.ItemViewHolder): DownloadLayoutStatusConfig? {
                return when(viewHolder){
                    is DownloadsListAdapter.AssetViewHolder -> selectableConfig()
                    is DownloadsListAdapter.CollectionViewHolder -> hiddenProgressStatusConfig()
                    is DownloadsListAdapter.GroupViewHolder -> hiddenProgressConfig()
                    else -> null
                }
            }
        }

    }

}
