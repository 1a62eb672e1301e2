/*
 * Drives a downloads list screen: the default methods of this interface forward almost every call
 * to the nested DownloadsViewHelper object, passing the view itself, and the helper calls back
 * into the view for context, popups, busy and loading state, and list refreshes. Implementers
 * supply the shared state: the selected item, the current popup window, the recycler view and two
 * view models. A row tap goes to playItem or showOptionsMenu. The options menu first records the
 * recycler view and item, and its clicks come back through onMenuItemClick to onMenuItemSelected,
 * which reads them again. Download events end in updateItem, which redraws only the visible rows
 * that show that item, and the helper opens a new popup only when popup.isShowing is false.
 */
package app.player4

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.extensions.asContents
import app.extensions.getCollectionContents
import app.extensions.getTranslatedString
import app.extensions.getUserDownloadsEnabledItems
import app.extensions.showToast
import app.media2.PlaylistData
import app.media2.PlaylistItemData
import app.media2.VideoData
import app.player2.PlayerController
import extensions.forEachItem
import extensions.observeChangeOnce
import decoration.SpacingItemDecoration
import player.BasePresenter
import playlist.adapter.PlaylistAdapter
import app.utils.AppUtils
import app.utils.PopupFactory
import app.utils.PreferencesStore
import tv.telequebec.R
import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.PlaybackPinParentalControlAccessibilityIDs
import uk.brinerix.template.models.custom.PlayerViewData
import uk.brinerix.template.models.dto.AgeRating
import uk.brinerix.template.models.dto.Bookmark
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.mvp.player.PlayerViewModel
import uk.brinerix.template.mvp.player.offline.OfflinePlayerActivity
import uk.brinerix.template.ralbeVan.downloads.CollectionViewType
import uk.brinerix.template.ralbeVan.downloads.DownloadsActivity
import uk.brinerix.template.ralbeVan.downloads.DownloadsListAdapter
import uk.brinerix.template.viewModels.BookmarksViewModel

/**
 * Besides popup download callbacks and player control, the view is its own PopupMenu click
 * listener, so showItemPopup can register it directly on each menu it builds.
 */
interface DownloadsView : PopupFactory.DownloadPopupCallbacks, PlayerController, PopupMenu.OnMenuItemClickListener {
    var controlsShown: Boolean
    /**
     * Written only through setBusy in this interface; the helper sets it to true before downloads
     * start and to false before a download error popup opens.
     */
    var busyState: Boolean
    /**
     * The item whose options menu was opened last, set by setSelectedPopupItem and read back
     * through selectedItem when a menu item is clicked.
     */
    var currentPlaylistItem: PlaylistItemData?
    var mPopupWindow: PopupWindow

    /**
     * Only request code 10 with RESULT_OK and the boolean extra set to true triggers
     * refreshDownloads; every other result is ignored.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        DownloadsViewHelper.onActivityResult(this, requestCode, resultCode, data)

    /**
     * Returns true only for the menu ids onMenuItemSelected handles, and false when no item is
     * selected.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = DownloadsViewHelper.onMenuItemSelected(this, item)

    /**
     * Shows the popup only after both the download status query and the playlist sync have called
     * back, so it reflects fresh state.
     */
    fun showContentsOptions(contents: Contents) = DownloadsViewHelper.showItemOptions(this, contents)

    fun openPlaylistItem(playlistItemData: PlaylistItemData) = playItem(playlistItemData)

    fun openOfflinePlayer(contents: Contents, onResourceUnavailable: () -> Unit, onFinish: () -> Unit) =
        DownloadsViewHelper.openOfflinePlayer(this, contents, onResourceUnavailable, onFinish)

    /**
     * Goes through the helper back to refreshVideoData, which redraws every list item that matches
     * the video data.
     */
    fun onVideoDataChanged(videoData: VideoData?) = DownloadsViewHelper.onVideoDataChanged(this, videoData)
    /**
     * Safe to call again with new data: the layout manager and spacing are added only once, and an
     * existing DownloadsListAdapter just gets its items replaced.
     */
    fun setupList(
        recyclerView: RecyclerView?,
        nullableData: PlaylistData<PlaylistItemData>?,
        collectionViewType: CollectionViewType,
        gridColumnCount: Int,
        gridItemHeightDp: Int,
        itemHorizontalMarginDp: Int,
        itemSpacingDp: Int,
        gridItemSpacingDp: Int,
        observer: PlaylistAdapter.PlaylistObserver<PlaylistItemData>?
    ) = DownloadsViewHelper.setupList(this, recyclerView, nullableData, collectionViewType, gridColumnCount, gridItemHeightDp,
        itemHorizontalMarginDp, itemSpacingDp, gridItemSpacingDp, observer)
    /**
     * Stores the list that the options menu belongs to, so menu actions such as delete and renew
     * later act on view.recyclerView.
     */
    fun onMenuPrepared(view: RecyclerView?) {
        recyclerView = view
    }
    fun showOptionsMenu(recyclerView: RecyclerView, item: PlaylistItemData, view: View) =
        DownloadsViewHelper.showItemPopup(this, recyclerView, item, view)
    /**
     * Returns false when the bookmark fetch is not started, and onFetch is then never called; on
     * true, onFetch runs once on the next change, with null ids and null bookmarks dropped.
     */
    fun fetchPlaylistMap(onFetch: (fullBookmarkList: Map<Int, Bookmark>) -> Unit): Boolean = DownloadsViewHelper.loadBookmarks(this, onFetch)
    /**
     * Only rows bound on screen are refreshed; an item that is scrolled off is redrawn when it is
     * next bound.
     */
    fun updateItem(item: PlaylistItemData?) = applyToViewHolder(recyclerView, item) { it.refreshIfSameItem(item) }
    fun setSelectedPopupItem(playlistItem: PlaylistItemData?) {
        currentPlaylistItem = playlistItem
    }
    /**
     * Same as openOfflinePlayer: the status is queried first, then the offline player opens or
     * onResourceUnavailable runs, and onFinish runs in both cases.
     */
    fun checkDownloadStatus(
        contents: Contents,
        onResourceUnavailable: () -> Unit,
        onFinish: () -> Unit,
    ) = openOfflinePlayer(contents, onResourceUnavailable, onFinish)

    /**
     * Stores the window as the current popup; the popup.isShowing checks in the helper read this
     * reference to avoid stacking popups.
     */
    fun showPopup(pw: PopupWindow) {
        mPopupWindow = pw
    }

    val popup: PopupWindow get() = mPopupWindow
    val playerViewModel: PlayerViewModel
    fun selectItem(playlistItem: PlaylistItemData?) = DownloadsViewHelper.refreshItemAfterSelect(this, playlistItem)
    /**
     * A null item does nothing; otherwise the row is refreshed once the pause reports back.
     */
    fun pauseDownload(playlistItem: PlaylistItemData?) {
        playlistItem?.pauseVideoDownload(this) { DownloadsViewHelper.refreshItemAfterPause(this, playlistItem) }
    }
    fun renewDownload(view: RecyclerView?, playlistItem: PlaylistItemData?) = DownloadsViewHelper.renewDownload(this, view, playlistItem)
    fun deselectItem(playlistItem: PlaylistItemData?) = DownloadsViewHelper.refreshItemAfterRenewSelect(this, playlistItem)
    /**
     * When item is null or deleteVideo does not return true, callback gets false right away;
     * otherwise it gets deleteVideo's result later, after the row is refreshed.
     */
    fun deleteItem(view: RecyclerView?, item: PlaylistItemData?, callback: (Boolean) -> Unit) {
        if (item?.deleteVideo(this) { success ->
                DownloadsViewHelper.refreshItemAfterDelete(this, item)
                callback(success)
            } != true) callback(false)
        // The item is marked deleted at once, which drops it from the list's count: the list is told now.
        else (view?.adapter as? DownloadsListAdapter)?.refreshItems()
    }
    /**
     * Set by onMenuPrepared and read by getPlaylistAdapter and by the delete and renew menu
     * actions, so it is null until a menu has been prepared or an implementer sets it.
     */
    var recyclerView: RecyclerView?
    fun applyToViewHolder(
        recyclerView: RecyclerView?,
        item: PlaylistItemData?,
        action: (DownloadsListAdapter.ItemViewHolder) -> Unit,
    ) = DownloadsViewHelper.applyToViewHolder(this, recyclerView, item, action)

    /**
     * Only records the flag; nothing in this interface reads busyState.
     */
    override fun setBusy(busy: Boolean) {
        busyState = busy
    }
    /**
     * The view counts as attached whenever a context is available; showDownloadError checks this
     * before it opens a popup.
     */
    fun isAttached(): Boolean = getContext() != null
    override fun setLoading(loading: Boolean) = setLoading4(loading)
    fun checkParentalControl(item: PlaylistItemData?, callback: (granted: Boolean, message: String?) -> Unit) =
        DownloadsViewHelper.checkParentalControl(this, item, callback)
    /**
     * Chooses PlayerController's default implementation by naming that supertype explicitly.
     */
    override fun downloadItem(item: PlaylistItemData?, onDownload: (Boolean) -> Unit) =
        super<PlayerController>.downloadItem(item, onDownload)
    /**
     * Null until setSelectedPopupItem runs; onMenuItemSelected then returns false for every click.
     */
    val selectedItem: PlaylistItemData? get() = currentPlaylistItem
    fun showLogoutDialog(onDismiss: () -> Unit, onResult: (Boolean) -> Unit) =
        DownloadsViewHelper.showLogoutDialog(this, onDismiss, onResult)
    fun refreshVideoData(videoData: VideoData?) = DownloadsViewHelper.onVideoDataUpdated(this, videoData)
    fun setViewData(playerViewData: PlayerViewData) = DownloadsViewHelper.setViewData(this, playerViewData)

    fun getAllItems(recyclerView: RecyclerView?): List<PlaylistItemData> = DownloadsViewHelper.getAllItems(this, recyclerView)

    val bookmarksViewModel: BookmarksViewModel

    // The calls the helpers make on the view.
    fun refreshDownloads() {
        // Nothing happens when no player is available; the refresh completion is ignored.
        getPlayer()?.refresh {}
    }
    fun pauseItemByUser(item: PlaylistItemData?) = DownloadsViewHelper.pauseItemByUser(this, item)
    fun resumeItem(item: PlaylistItemData?) = DownloadsViewHelper.resumeItem(this, item)
    /**
     * A null item means onResult is never called, unlike renewLicense below.
     */
    fun retryDownload(item: PlaylistItemData?, onResult: (Boolean) -> Unit) {
        item?.retryVideoDownload(this, onResult)
    }
    fun renewLicense(item: PlaylistItemData?, onResult: (Boolean) -> Unit) {
        // Reports false at once for a null item or when renewLicense does not return true, so
        // renewDownload still clears the loading state in those cases.
        if (item?.renewLicense(this, onResult) != true) onResult(false)
    }
    /**
     * Reports true once signOut calls back; no failure is passed on.
     */
    fun logout(onResult: (Boolean) -> Unit) = BasePresenter.getInstance().signOut(this) { onResult(true) }
    fun playItem(item: PlaylistItemData) {
        // A finished download plays its stored copy in the offline player; other items play online.
        if (item.isDownloadFinished()) getContext()?.run { startActivity(OfflinePlayerActivity.createIntent(this).putExtra("ARG_TASK_ID", item.videoData?.videoId)) }
        else item.createPlayVideoParams(0L)?.let { setVideoParams(it) }
    }
    /**
     * Every request is granted here, so the permission toasts in the helper are reached only if an
     * implementer overrides this.
     */
    fun checkPermissions(item: PlaylistItemData?, onResult: (Boolean) -> Unit) = onResult(true)
    /**
     * Mobile data is allowed exactly when the Wi-Fi-only preference is off; the helper uses this
     * to pick between the Wi-Fi and network waiting messages.
     */
    fun isMobileDataDownloadAllowed(): Boolean = !PreferencesStore.isWifiOnly()
    /**
     * Null when no recycler view is stored or when its adapter is of another type.
     */
    fun getPlaylistAdapter(): DownloadsListAdapter? = recyclerView?.adapter as? DownloadsListAdapter
    /**
     * onDone runs when syncPlaylists completes.
     */
    fun refreshDownloadStatus(onDone: () -> Unit) {
        syncPlaylists { onDone() }
    }

    /**
     * Whatever their names, every item callback here except onItemPlayed ends in updateItem for
     * that item; onItemPlayed does nothing.
     */
    override fun onItemAdded(playlistItemData: PlaylistItemData?) = DownloadsViewHelper.refreshItemAfterLogin(this, playlistItemData)
    override fun onItemRemoved(playlistItemData: PlaylistItemData?) = DownloadsViewHelper.refreshItemAfterDelete(this, playlistItemData)
    override fun onItemUpdated(playlistItemData: PlaylistItemData?) = DownloadsViewHelper.refreshItemAfterRenew(this, playlistItemData)
    override fun onItemShared(playlistItemData: PlaylistItemData?) = DownloadsViewHelper.refreshItemAfterResume(this, playlistItemData)
    override fun onItemChanged(playlistItemData: PlaylistItemData?) = DownloadsViewHelper.refreshItemAfterPause(this, playlistItemData)
    override fun onItemDownloaded(playlistItemData: PlaylistItemData?) = DownloadsViewHelper.refreshItemAfterDownload(this, playlistItemData)
    override fun onItemSelected(playlistItemData: PlaylistItemData?) = DownloadsViewHelper.refreshItemAfterSelect(this, playlistItemData)
    override fun onItemPlayed(playlistItemData: PlaylistItemData?) = DownloadsViewHelper.onItemPlayed(this, playlistItemData)
    /**
     * These three video data callbacks all end in refreshVideoData, which refreshes every list
     * item tied to that video.
     */
    override fun onFailure(videoData: VideoData?) = DownloadsViewHelper.onVideoDataPaused(this, videoData)
    override fun onError(videoData: VideoData?) = DownloadsViewHelper.onVideoDataRemoved(this, videoData)
    override fun onLoadError(videoData: VideoData?) = DownloadsViewHelper.onVideoDataChanged(this, videoData)
    /**
     * Removes through PlayerController's helper, then clears the bookmark tied to the item's id.
     */
    override fun removeItem(item: PlaylistItemData?) = DownloadsViewHelper.removeItem(this, item)

    /**
     * Keeps no state of its own: every function takes the view first and reaches shared state
     * through it, and every manager call goes to the BasePresenter singleton.
     */
    object DownloadsViewHelper {
        fun onActivityResult(view: DownloadsView, requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
                if (data?.getBooleanExtra("refresh_previous_downloads_view", false) == true) {
                    view.refreshDownloads()
                }
            }
        }

        // Clicks arrive after showItemPopup has stored the item, so selectedItem is the row whose
        // menu was opened.
        fun onMenuItemSelected(view: DownloadsView, item: MenuItem): Boolean {
            val selectedItem = view.selectedItem ?: return false
            when (item.itemId) {
                R.id.delete_download -> {
                    // The confirm action deletes with the stored recycler view and ignores the
                    // result; a second delete popup is not opened while one is showing.
                    if (!view.popup.isShowing) {
                        view.showPopup(
                            PopupFactory.createDeletePopup(view.getContext(), selectedItem.name, PopupFactory.DeleteType.SINGLE) {
                                view.deleteItem(view.recyclerView, selectedItem) {}
                            },
                        )
                    }
                }
                R.id.pause_download -> {
                    view.pauseItemByUser(selectedItem)
                }
                R.id.play_download -> {
                    // When createPlayVideoParams returns null, nothing plays.
                    selectedItem.createPlayVideoParams(0L)?.let { params ->
                        view.setVideoParams(params)
                    }
                }
                R.id.renew_download -> view.renewDownload(view.recyclerView, selectedItem)
                R.id.resume_download -> {
                    view.resumeItem(selectedItem)
                }
                // The retry result is ignored: the view is marked busy and the row is redrawn
                // whichever way the retry ends.
                R.id.retry_download -> view.retryDownload(selectedItem) {
                    view.setBusy(true)
                    view.updateItem(selectedItem)
                }
                else -> return false
            }
            // Reached only for the six handled ids; the else branch returns false first.
            return true
        }

        // Resumes a paused download and starts a new one otherwise; a toast appears only on
        // failure and only while a context exists.
        fun toggleDownload(view: DownloadsView, item: PlaylistItemData?) {
            item?.let {
                fun onDownloadResult(success: Boolean) {
                    if (!success) {
                        val context = view.getContext()
                        if (context != null) {
                            // When offline playback is not allowed, a fixed English message is
                            // shown; otherwise the generic error text is looked up and translated
                            // through the manager.
                            val message = if (!item.isOfflinePlaybackAllowed()) "Offline Playback not allowed for this asset." else getManager(view).getTranslation(view.getContext()?.getString(R.string.error_occurred_key))
                            context.showToast(message)
                        }
                    }
                }
                if (it.isDownloadPaused()) it.resumeVideoDownload(view, ::onDownloadResult) else it.downloadVideo(view, ::onDownloadResult)
            }
        }

        // Global loading and the row spinner are switched on before the license renewal starts,
        // and global loading is switched off in both outcomes.
        fun renewDownload(view: DownloadsView, recyclerView: RecyclerView?, item: PlaylistItemData?) {
            view.setLoading(true)
            view.applyToViewHolder(recyclerView, item) {
                it.setLoadingIfSameItem(item, true)
            }
            view.renewLicense(item) { success ->
                if (success) {
                    view.applyToViewHolder(recyclerView, item) {
                        it.setLoadingIfSameItem(item, false)
                    }
                } else if (!view.popup.isShowing) {
                    val pw =
                        PopupFactory.createDeletePopup(view.getContext(), item?.name, PopupFactory.DeleteType.RENEW) {
                            view.deleteItem(view.recyclerView, item) {}
                        }
                    view.showPopup(pw)
                }
                view.setLoading(false)
            }
        }

        // Gathers every age rating that applies to the item, then decides whether a PIN must be
        // asked before callback grants access.
        fun checkParentalControl(
            view: DownloadsView,
            item: PlaylistItemData?,
            callback: (Boolean, String?) -> Unit,
        ) {
            val ratings = mutableListOf<AgeRating>()
            // For a playlist, the ratings of all its items are pooled, so any one of them that
            // matches the country can decide.
            if (item is PlaylistData<*>) {
                val ageRatings = item.getPlaylistItemDataList().mapNotNull { it.asContents()?.getAgeRating() }
                ageRatings.forEach { ratings.addAll(it) }
            } else {
                val ageRating = item?.asContents()?.getAgeRating()
                // An item without ratings contributes an empty list, and the PIN rule below then
                // treats it as unrated.
                ratings.addAll(ageRating ?: mutableListOf())
            }

            // With parental controls disabled, or with a setting whose id is 0, access is granted
            // without looking at ratings.
            if (getManager(view).isParentalControlsEnabled()) {
                val otherIdSettingSelected = getManager(view).userData.parentalControls?.setting?.id == 0
                if (!otherIdSettingSelected) {
                    val setting = getManager(view).userData.parentalControls?.setting
                    val context = view.getContext()
                    // The first rating for the configured country decides; without one a PIN is required
                    val matchingRating = ratings.firstOrNull { rating: AgeRating ->
                        rating.countryCode == setting?.countryCode
                    }
                    // Setting level 12: a matching rating at 16 needs a PIN, a rating at 12 does
                    // not, and no rating for the setting's country needs one. With no setting,
                    // only ratings with a null country match, and they are compared with 0.
                    val pinRequired = matchingRating == null || matchingRating.level > (setting?.level ?: 0)
                    // While AppUtils.sharedFlag is true, the PIN is skipped and access is granted.
                    if (pinRequired && !AppUtils.sharedFlag) {
                        // If another popup is already showing, the method returns without calling
                        // callback, so the caller gets no answer for that request.
                        if (!view.popup.isShowing) {
                            val pw =
                                PopupFactory.createNorvaRenPopup(
                                    view.getActivity(),
                                    context?.getTranslatedString(getManager(view), R.string.insert_pin_key),
                                    context?.getTranslatedString(getManager(view), R.string.pin_key),
                                    context?.getTranslatedString(getManager(view), R.string.confirm),
                                    context?.getTranslatedString(getManager(view), R.string.cancel),
                                    context?.getTranslatedString(getManager(view), R.string.pin_length_wrong_key),
                                    object : PopupFactory.NorvaRenCallbacks {
                                        override fun onPinEntered(pin: String?) {
                                            // Checking the PIN is left to the manager, which is
                                            // handed callback to report the grant and any message.
                                            getManager(view).updateNotifications(pin, callback)
                                        }
                                        override fun onDismiss() {
                                            // Closing the PIN popup counts as a refusal with no
                                            // message.
                                            callback(false, null)
                                        }
                                    },
                                    ParentalControlPopupAccessibilityIDs.defaultFactory.create(null, PlaybackPinParentalControlAccessibilityIDs.defaultInstance),
                                )
                            view.showPopup(pw)
                        }
                        return
                    }
                    callback(true, null)
                    return
                }
            }
            callback(true, null)
        }

        fun setupList(
            view: DownloadsView,
            recyclerView: RecyclerView?,
            nullableData: PlaylistData<PlaylistItemData>?,
            collectionViewType: CollectionViewType,
            gridColumnCount: Int,
            gridItemHeightDp: Int,
            itemHorizontalMarginDp: Int,
            itemSpacingDp: Int,
            gridItemSpacingDp: Int,
            observer: PlaylistAdapter.PlaylistObserver<PlaylistItemData>?,
        ) {
            // A null recycler view leaves everything untouched.
            recyclerView?.run {
                if (layoutManager == null) {
                    layoutManager = LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false)
                }

                // Spacing is added only when the list has no decorations yet, so repeated setup
                // calls do not add the margins twice.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        SpacingItemDecoration(
                            AppUtils.dpToPxRounded(itemHorizontalMarginDp, view.getContext()),
                            AppUtils.dpToPxRounded(itemSpacingDp, view.getContext()),
                            AppUtils.dpToPxRounded(itemSpacingDp, view.getContext()),
                            AppUtils.dpToPxRounded(gridItemSpacingDp, view.getContext()),
                            AppUtils.dpToPxRounded(gridItemSpacingDp, view.getContext()),
                        ),
                    )
                }

                // Change animations are turned off so the frequent refreshes from updateItem
                // redraw rows in place instead of cross-fading them.
                val animator = itemAnimator as SimpleItemAnimator?
                animator?.supportsChangeAnimations = false

                val currentAdapter = adapter
                // An adapter is created only when none exists and data is given; with no adapter
                // and null data the list stays empty.
                if (currentAdapter == null && nullableData != null) {
                    // The wrapping observer forwards list and item changes to the optional
                    // observer passed in, and does nothing when it is null.
                    adapter = DownloadsListAdapter(nullableData, view, collectionViewType, gridItemHeightDp, -1, object : PlaylistAdapter.PlaylistObserver<PlaylistItemData> {
                        override fun onItemChanged(item: PlaylistItemData) {
                            observer?.onItemChanged(item)
                        }
                        override fun onListChanged(
                            isAudio: Boolean,
                            showFooter: Boolean,
                            showDivider: Boolean,
                        ) {
                            observer?.onListChanged(isAudio, showFooter, showDivider)
                        }
                    }) { itemView, action, item ->
                        if (itemView != null && item != null) {
                            when (action) {
                                DownloadsListAdapter.ItemAction.PLAY -> view.playItem(item)
                                DownloadsListAdapter.ItemAction.OPTIONS -> view.showOptionsMenu(this@run, item, itemView)
                                DownloadsListAdapter.ItemAction.SHOW_COLLECTION_ITEMS -> {
                                    item.getCollectionContents()?.apply {
                                        // Opens another downloads screen that shows every season
                                        // of the collection, using the collection's id and name.
                                        DownloadsActivity.start(view.getActivity(), id.toString(), name, null, true, CollectionViewType.ALL_SEASONS_FROM_SERIES)
                                    }
                                }
                                DownloadsListAdapter.ItemAction.SELECT -> {
                                    view.selectItem(item)
                                }
                                DownloadsListAdapter.ItemAction.UNSELECT -> {
                                    view.deselectItem(item)
                                }
                                else -> {}
                            }
                        }
                    }
                } else if (currentAdapter is DownloadsListAdapter) {
                    // An existing adapter keeps its old items when nullableData is null, but it is
                    // still told to redraw everything.
                    nullableData?.let { currentAdapter.replaceAllItems(it) }
                    currentAdapter.notifyDataSetChanged()
                }
            }
        }

        fun showItemPopup(
            view: DownloadsView,
            recyclerView: RecyclerView,
            playlistItem: PlaylistItemData,
            anchor: View,
        ) {
            val context = view.getContext()
            if (context != null) {
                // The list and item are stored before the menu opens, because the click handler
                // reads them back later through the view.
                view.onMenuPrepared(recyclerView)
                view.setSelectedPopupItem(playlistItem)

                PopupMenu(context, anchor).run {
                    setOnMenuItemClickListener(view)

                    inflate(R.menu.download_popup_menu)

                    menu.run {
                        // Play is shown only for a finished download that has not expired.
                        findItem(R.id.play_download).also { item ->
                            item.isVisible =
                                playlistItem.isDownloadFinished() && !playlistItem.isDownloadExpired(view)
                            item.title =
                                getManager(view).getTranslation(recyclerView.context.getString(R.string.download_options_play))
                        }
                        // Retry needs a download error and downloads being active.
                        findItem(R.id.retry_download).also { item ->
                            item.isVisible =
                                playlistItem.isDownloadError && view.isDownloadActive()
                            item.title =
                                getManager(view).getTranslation(recyclerView.context.getString(R.string.download_options_retry))
                        }
                        // Resume needs a user pause with no error while downloads are active; an
                        // errored item offers retry instead.
                        findItem(R.id.resume_download).also { item ->
                            item.isVisible =
                                playlistItem.isUserPaused && !playlistItem.isDownloadError && view.isDownloadActive()
                            item.title =
                                getManager(view).getTranslation(recyclerView.context.getString(R.string.download_options_resume))
                        }
                        // Pause is shown exactly while the item is downloading.
                        findItem(R.id.pause_download).also { item ->
                            item.isVisible =
                                playlistItem.isDownloading()
                            item.title =
                                getManager(view).getTranslation(recyclerView.context.getString(R.string.download_options_pause))
                        }
                        findItem(R.id.delete_download).also { item ->
                            item.isVisible = true
                            item.title =
                                getManager(view).getTranslation(recyclerView.context.getString(R.string.download_options_delete))
                        }
                        // Renew needs active downloads and an expired item that is not already
                        // waiting for renewal; for example, a finished, expired item then shows
                        // renew and delete but not play.
                        findItem(R.id.renew_download).also { item ->
                            item.isVisible = view.isDownloadActive() &&
                                playlistItem.isDownloadExpired(view) && !(playlistItem.isWaitingToRenewLicense)
                            item.title =
                                getManager(view).getTranslation(recyclerView.context.getString(R.string.download_options_renew))
                        }
                    }
                    show()
                }
            }
        }

        // Dismissing calls onDismiss, and confirming logs out, then reports through onResult.
        fun showLogoutDialog(view: DownloadsView, onDismiss: () -> Unit, onResult: (Boolean) -> Unit) {
            if (!view.popup.isShowing) {
                view.showPopup(
                    PopupFactory.createDeletePopup(view.getContext(), null, PopupFactory.DeleteType.LOGOUT, { onDismiss() }) {
                        view.logout(onResult)
                    },
                )
            }
        }

        // Marks every item in the list selected or unselected; lists with any other adapter, or
        // none, are left alone.
        fun toggleSelectionMode(view: DownloadsView, recyclerView: RecyclerView?, enabled: Boolean) {
            if (recyclerView != null && recyclerView.adapter != null && recyclerView.adapter is DownloadsListAdapter) {
                val adapter = recyclerView.adapter as DownloadsListAdapter
                adapter.setAllSelected(enabled)
            }
        }

        // Confirming deletes every selected item in turn, and onComplete fires after the last
        // delete; nothing opens while another popup is showing.
        fun showCollectionPopup(
            view: DownloadsView,
            recyclerView: RecyclerView?,
            onComplete: (Boolean) -> Unit,
        ) {
            if (!view.popup.isShowing) {
                val pw =
                    PopupFactory.createDeletePopup(view.getContext(), null, PopupFactory.DeleteType.COLLECTION) {
                        pollStatusWithDelay(view, recyclerView, onComplete, it)
                    }
                view.showPopup(pw)
            }
        }

        // Deletes the selected items one after another, then reports completion after a delay
        private fun pollStatusWithDelay(
            view: DownloadsView,
            recyclerView: RecyclerView?,
            onComplete: (Boolean) -> Unit,
            view1: View,
        ) {
            // Each delete's callback waits 350 ms before calling nextItem, so the next delete
            // starts only after the previous one reports back, whatever its result.
            getSelectedItems(view, recyclerView).forEachItem(
                { playlistItem: PlaylistItemData?, nextItem: () -> Unit ->
                    view.deleteItem(recyclerView, playlistItem) {
                        // The no-argument Handler posts to the looper of the calling thread, so
                        // this must run on a thread with a Looper, such as the main thread.
                        Handler().postDelayed({
                            nextItem()
                        }, 350L)
                    }
                    true
                },
                {
                    // onComplete always gets true, 2 s after the last item, regardless of how each
                    // delete went.
                    Handler().postDelayed({
                        onComplete(true)
                    }, 2000L)
                },
            )
        }

        fun removeItem(view: DownloadsView, item: PlaylistItemData?) {
            PlayerController.PlayerControllerHelper.removeItem(view, item)
            clearNotification(view, item)
        }

        // The bookmark is cleared straight away, before the delete reports its result.
        fun removeItemWithResult(
            view: DownloadsView,
            item: PlaylistItemData?,
            callback: (Boolean) -> Unit,
        ) {
            view.deleteItem(view.recyclerView, item, callback)
            clearNotification(view, item)
        }

        // Needs a numeric item id: "123" becomes 123L and that bookmark is updated, while a null
        // item or a non-numeric id such as "abc" is skipped quietly.
        private fun clearNotification(view: DownloadsView, item: PlaylistItemData?) {
            val userBookmarkId = try {
                item?.getPlaylistItemId()?.toLong()
            } catch (e: NumberFormatException) {
                null
            }
            userBookmarkId?.let {
                BasePresenter.getInstance().updateBookmark(it, true)
            }
        }

        // Redraws the item's row first, then starts the download through the view.
        fun selectItemAndCheck(
            view: DownloadsView,
            recyclerView: RecyclerView?,
            item: PlaylistItemData?,
            downloadResult: (Boolean) -> Unit,
        ) {
            view.applyToViewHolder(recyclerView, item) {
                it.refreshIfSameItem(item)
            }
            view.downloadItem(item, downloadResult)
        }

        // Busy is set to isDownload up front and is not reset here on any path; when the user is
        // not logged in, only a login toast is shown.
        fun <T : PlaylistItemData> requestPlaylistAccess(
            view: DownloadsView,
            playlist: PlaylistData<T>,
            isDownload: Boolean,
            onDownload: (isDownload: Boolean) -> Unit,
        ) {
            view.setBusy(isDownload)
            if (getManager(view).isLoggedIn()) {
                // Builds a playlist with the same id that holds only the items with user downloads
                // enabled, and runs the checks and the download on that.
                val updatedPlaylist = PlaylistData.create(playlist.getPlaylistItemId(), playlist.getUserDownloadsEnabledItems())
                view.checkPermissions(updatedPlaylist) { hasAccess ->
                    if (hasAccess) {
                        view.checkParentalControl(updatedPlaylist) { success, errorMsg ->
                            if (success) {
                                // Each item's progress redraws its own row, and the completion
                                // callback reports the overall result.
                                view.downloadPlaylist(updatedPlaylist, { item -> view.updateItem(item) }) { downloaded ->
                                    if (!view.isDownloadActive()) {
                                        view.getContext()?.showToast(
                                            getManager(view).getTranslation(
                                                if (!view.isMobileDataDownloadAllowed()) {
                                                    view.getContext()?.getString(R.string.download_waiting_wifi)
                                                } else {
                                                    view.getContext()?.getString(R.string.download_waiting_network)
                                                },
                                            ),
                                        )
                                    }
                                    onDownload(downloaded)
                                }
                            } else {
                                view.getContext()?.showToast(errorMsg)
                            }
                        }
                    } else {
                        view.getContext()?.showToast("permissions are required")
                    }
                }
            } else {
                view.getContext()?.showToast(getManager(view).getTranslation(view.getContext()?.getString(R.string.login_required_key)))
            }
        }

        fun loadBookmarks(view: DownloadsView, onLoadBookmarks: (Map<Int, Bookmark>) -> Unit): Boolean {
            // The result only tells whether a fetch was started; the map arrives later, once,
            // through the LiveData observer.
            return if (view.bookmarksViewModel.fetchFullBookmarkList()) {
                view.bookmarksViewModel.fullBookmarks.observeChangeOnce(view) { map: Map<Int?, Bookmark?>? ->
                    onLoadBookmarks(map.orEmpty().mapNotNull { (id, bookmark) -> if (id != null && bookmark != null) id to bookmark else null }.toMap())
                }
                true
            } else {
                false
            }
        }

        // An item can appear at several positions, so action runs on each bound holder found;
        // positions with no bound holder are skipped.
        fun applyToViewHolder(
            view: DownloadsView,
            recyclerView: RecyclerView?,
            item: PlaylistItemData?,
            action: (DownloadsListAdapter.ItemViewHolder) -> Unit,
        ) {
            val adapter = recyclerView?.adapter

            // Does nothing when the list or adapter is missing or the adapter is of another type.
            if (adapter == null || adapter is DownloadsListAdapter) {
                (adapter as? DownloadsListAdapter)?.let { downloadsAdapter ->
                    downloadsAdapter.getPlaylistData()?.getPlaylistItemIndexOf(item)?.let { indices ->
                        indices.mapNotNull { index ->
                            recyclerView?.findViewHolderForAdapterPosition(index.toInt()) as? DownloadsListAdapter.ItemViewHolder
                        }.forEach(action)
                    }
                }
            }
        }

        // Returns an empty list when the list, its adapter or its data is missing, or when the
        // adapter is of another type.
        fun getAllItems(
            view: DownloadsView,
            recyclerView: RecyclerView?,
        ): List<PlaylistItemData> {
            val adapter = recyclerView?.adapter
            return if (adapter == null || adapter is DownloadsListAdapter) {
                (adapter as? DownloadsListAdapter)?.getPlaylistData()?.fetchAllNotDeletedItemsFromAllPlaylists() ?: ArrayList()
            } else {
                ArrayList()
            }
        }

        // Same fallbacks as getAllItems, but only items marked selected across all playlists are
        // returned.
        fun getSelectedItems(
            view: DownloadsView,
            recyclerView: RecyclerView?,
        ): List<PlaylistItemData> {
            val adapter = recyclerView?.adapter
            return if (adapter == null || adapter is DownloadsListAdapter) {
                (adapter as? DownloadsListAdapter)?.getPlaylistData()?.fetchAllSelectedItemsFromAllPlaylists() ?: ArrayList()
            } else {
                ArrayList()
            }
        }

        // Taps on an item waiting to download are ignored. Every other tap refreshes the download
        // status first and then picks one action: open the item's downloads screen, pause, resume,
        // start a download, or mark a memory shortage.
        fun onDownloadClicked(view: DownloadsView, contents: Contents) {
            if (contents.isWaitingToDownload) return
            // Captured before the status refresh, so the check on failure below can tell an error
            // that was already there from a new one.
            val isDownloadError = contents.isDownloadError
            // Busy is set when the download is not yet queued and cleared when it is.
            view.setBusy(contents.isDownloadNotQueued())
            contents.getVideoDownloadStatus(view) {
                // A pending or finished download just opens its downloads screen.
                if (!contents.isDownloadPending() && !contents.isDownloadFinished()) {
                    // For an error, as for a pause below: when the user did not pause and
                    // downloads are inactive, the screen opens if nothing is in progress and the
                    // download is paused otherwise; in every other case it resumes.
                    if (contents.isDownloadError) {
                        if (!contents.isUserPaused && !view.isDownloadActive()) {
                            if (!contents.isDownloadInProgress()) {
                                DownloadsActivity.startForContents(view.getActivity(), contents)
                            } else {
                                view.pauseDownload(contents)
                            }
                        } else {
                            contents.resumeVideoDownload(view) {}
                        }
                    } else if (contents.isDownloadPaused()) {
                        if (!contents.isUserPaused && !view.isDownloadActive()) {
                            if (!contents.isDownloadInProgress()) {
                                DownloadsActivity.startForContents(view.getActivity(), contents)
                            } else {
                                view.pauseDownload(contents)
                            }
                        } else {
                            contents.resumeVideoDownload(view) {}
                        }
                    } else if (contents.isDownloadInProgress()) {
                        view.pauseDownload(contents)
                    } else if (!contents.exceedsMemoryAvailable) {
                        if (getManager(view).isLoggedIn()) {
                            view.checkPermissions(contents) { granted ->
                                if (granted) {
                                    view.checkParentalControl(contents) { allowed, message ->
                                        if (allowed) {
                                            view.setBusy(true)
                                            contents.downloadVideo(view) { success ->
                                                if (!success) {
                                                    if (!view.isDownloadActive()) {
                                                        view.getContext()?.showToast(
                                                            getManager(view).getTranslation(
                                                                if (!view.isMobileDataDownloadAllowed()) {
                                                                    view.getContext()?.getString(R.string.download_waiting_wifi)
                                                                } else {
                                                                    view.getContext()?.getString(R.string.download_waiting_network)
                                                                },
                                                            ),
                                                        )
                                                    } else if (contents.isDownloadError && isDownloadError) {
                                                        DownloadsActivity.startForContents(view.getActivity(), contents)
                                                    }
                                                }
                                            }
                                        } else {
                                            view.getContext()?.showToast(message)
                                        }
                                    }
                                } else {
                                    view.getContext()?.showToast("permissions are required")
                                }
                            }
                        } else {
                            view.getContext()?.showToast(getManager(view).getTranslation(view.getContext()?.getString(R.string.login_required_key)))
                        }
                    } else {
                        // When the item exceeds available memory, it is only marked busy and
                        // redrawn, with no download attempt.
                        view.setBusy(true)
                        view.updateItem(contents)
                    }
                } else {
                    DownloadsActivity.startForContents(view.getActivity(), contents)
                }
            }
        }

        // Opens an error popup only for an error or a memory shortage while downloads are active,
        // the view is permitted and attached, and no popup is showing.
        fun showDownloadError(view: DownloadsView, downloadItem: PlaylistItemData?) {
            val hasError = downloadItem?.isDownloadError == true
            val memoryError = downloadItem?.exceedsMemoryAvailable == true
            if ((hasError || memoryError) && view.isDownloadActive() && view.isPermitted() && view.isAttached() && !view.popup.isShowing) {
                val context = view.getContext()
                val resources = context?.resources
                view.setBusy(false)
                // The memory texts take precedence: an item with both a download error and a
                // memory shortage gets the memory title, description and action.
                val pw = PopupFactory.createGenericDialogPopupDefaults(
                    context,
                    getManager(view).getTranslation(resources?.getString(if (memoryError) R.string.download_popup_error_memory_title else R.string.download_popup_error_generic_title)),
                    getManager(view).getTranslation(resources?.getString(if (memoryError) R.string.download_popup_error_memory_description else R.string.download_popup_error_generic_description)),
                    getManager(view).getTranslation(resources?.getString(if (memoryError) R.string.download_popup_error_memory_action else R.string.download_popup_error_generic_action)),
                ) {
                    // The action button closes whichever popup is current at that moment.
                    if (view.popup.isShowing) view.popup.dismiss()
                }
                view.showPopup(pw)
            }
        }

        fun onVideoDataUpdated(
            view: DownloadsView, videoData: VideoData?,
        ) {
            // Null video data is ignored; otherwise each item in the list's data tied to that
            // video is redrawn.
            videoData?.let { videoData2: VideoData ->
                view.getPlaylistAdapter()?.getPlaylistData()?.filterPlaylistItemsByVideoData(videoData2)?.forEach { item: PlaylistItemData ->
                    view.updateItem(item)
                }
            }
        }

        fun refreshItemAfterDelete(view: DownloadsView, item: PlaylistItemData?) {
            view.updateItem(item)
        }
        fun refreshItemAfterRenew(view: DownloadsView, item: PlaylistItemData?) {
            view.updateItem(item)
        }
        fun onVideoDataChanged(
            view: DownloadsView,
            videoData: VideoData?,
        ) {
            view.refreshVideoData(videoData)
        }
        fun refreshItemAfterSelect(view: DownloadsView, item: PlaylistItemData?) {
            view.updateItem(item)
        }
        fun refreshItemAfterResume(view: DownloadsView, item: PlaylistItemData?) {
            view.updateItem(item)
        }
        fun refreshItemAfterPause(view: DownloadsView, item: PlaylistItemData?) {
            view.updateItem(item)
        }
        fun onVideoDataPaused(
            view: DownloadsView,
            videoData: VideoData?,
        ) {
            view.refreshVideoData(videoData)
        }
        fun refreshItemAfterRenewSelect(view: DownloadsView, item: PlaylistItemData?) {
            view.updateItem(item)
        }
        fun onVideoDataRemoved(
            view: DownloadsView,
            videoData: VideoData?,
        ) {
            view.refreshVideoData(videoData)
        }
        fun refreshItemAfterLogin(view: DownloadsView, item: PlaylistItemData?) {
            view.updateItem(item)
        }

        // Pauses on the user's behalf and ignores the result; the row is redrawn later through the
        // view's item callbacks.
        fun pauseItemByUser(view: DownloadsView, item: PlaylistItemData?) {
            item?.pauseVideoDownloadByUser(view) {}
        }
        fun resumeItem(view: DownloadsView, item: PlaylistItemData?) {
            item?.resumeVideoDownload(view) {}
        }
        fun onItemPlayed(view: DownloadsView, item: PlaylistItemData?) {
        }
        fun togglePlay(view: DownloadsView, item: PlaylistItemData?) {
        }

        // Looks up the download status first, so the decision is made on the refreshed state.
        fun openOfflinePlayer(
            view: DownloadsView,
            contents: Contents,
            onResourceUnavailable: () -> Unit,
            onFinish: () -> Unit,
        ) {
            contents.getVideoDownloadStatus(view) {
                val videoData = contents.videoData
                // A finished download opens the offline player with the video id as its task
                // extra; without a context nothing opens and onResourceUnavailable is not called.
                if (contents.isDownloadFinished() && videoData != null) {
                    view.getContext()?.let { context ->
                        val intent = OfflinePlayerActivity.createIntent(context)
                        intent.putExtra("ARG_TASK_ID", videoData.videoId)
                        context.startActivity(intent)
                    }
                } else {
                    onResourceUnavailable()
                }
                // Runs after either outcome, once the status has come back.
                onFinish()
            }
        }

        // Chains the status query and the playlist sync before the item popup, which is skipped if
        // another popup is showing.
        fun showItemOptions(view: DownloadsView, item: PlaylistItemData) {
            item.getVideoDownloadStatus(view) {
                view.refreshDownloadStatus {
                    if (!view.popup.isShowing) {
                        view.showPopup(PopupFactory.createDownloadItemPopup(view, view, getManager(view), item))
                    }
                }
            }
        }

        fun setViewData(view: DownloadsView, viewData: PlayerViewData) {
            view.playerViewModel.storeViewData(viewData)
        }

        // The view argument is not used; every call returns the BasePresenter singleton.
        private fun getManager(view: DownloadsView): BasePresenter = BasePresenter.getInstance()

        fun refreshItemAfterDownload(view: DownloadsView, item: PlaylistItemData?) {
            view.updateItem(item)
        }
    }
}
