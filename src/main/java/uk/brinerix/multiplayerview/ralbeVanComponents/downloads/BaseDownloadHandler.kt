/*
 * Coordinates offline video downloads for a playlist player: it starts, pauses, resumes, retries
 * and deletes item downloads and relays item events to registered listeners. Lifecycle calls drive
 * it: onResume refreshes the item count, reconciles stored downloads through observeDownloads and
 * replays listener events queued while the host was not resumed. setPlayerState pauses or resumes
 * all unfinished downloads when visibility or the Wi-Fi-only rule changes. Passes over stored
 * items run asynchronously through iterate, and flags shared by every instance stop a second pass
 * of the same kind while one is running. Download starts go through a storage-permission gate
 * whose callback waits for onPermissionsResult, and the nested Factory picks the player-specific
 * subclass.
 */
package uk.brinerix.multiplayerview.ralbeVanComponents.downloads

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.track.AppConfig
import app.track.DownloadSettings
import app.track.PlayerSettings.PlayerType
import app.media2.PlaylistData
import app.media2.PlaylistItemData
import app.media2.VideoData
import app.offlinevideo.OfflineVideo
import app.network.NetworkConnectionMonitor
import app.player2.PlaylistPlayer
import playlist2.PlaylistItemActions
import playlist2.PlaylistView
import uk.brinerix.multiplayerview.ralbeVanViews.viewLifecycleHandler.BaseVideoFeatureHandler

/**
 * Most methods return before their work ends; results arrive later through onResult lambdas rather
 * than return values.
 */
abstract class BaseDownloadHandler(open var downloadView: PlaylistPlayer) : BaseVideoFeatureHandler(downloadView), PlaylistView {

    private val logTag = BaseDownloadHandler::class.java.simpleName
    /**
     * Holds the onResult of the latest downloadItem call that needed the storage permission. A
     * second such call before the result arrives replaces it, and onPermissionsResult invokes
     * whichever is stored.
     */
    private var pendingPermissionCallback = { _: Boolean -> }
    /**
     * Kept free of nulls and duplicates by addListener and removeListener.
     */
    open val itemListeners: MutableList<PlaylistItemActions<PlaylistItemData>> = ArrayList()
    /**
     * Last count from refresh. It is -1 before any load or when the adapter reported null, and
     * isEmpty compares it with maxAssets.
     */
    private var downloadProgress = -1
    /**
     * Listener notifications deferred by runOrQueue while the host is not resumed;
     * flushPendingActions replays them.
     */
    open val pendingActions = mutableListOf<() -> Unit>()

    /**
     * These flags live in the companion object, so every handler instance, of any subclass, shares
     * them.
     */
    companion object {
        // True while an observeDownloads pass runs. It is cleared when that pass finishes or on
        // onPause, and setPlayerState reads it before resuming.
        private var isSynced = false
        // Set while a resume or pause pass over all items runs, so a repeat call is ignored.
        // Starting either pass clears the other's flag, and onResume clears both.
        private var isResumeQueued = false
        private var isPauseQueued = false
        // True until the first onResume completes, so only that resume's observeDownloads takes
        // the full-results branch.
        private var isFirstLoad = true

        fun setSynced(value: Boolean) {
            isSynced = value
        }

        fun setPauseQueued(value: Boolean) {
            isPauseQueued = value
        }

        fun setResumeQueued(value: Boolean) {
            isResumeQueued = value
        }
    }

    private fun getDownloadConfig(): DownloadSettings {
        return downloadView.downloadSettings
    }

    /**
     * Reports whether the item may proceed. A null or error-free item gets onResult(true) at once.
     * An errored item is paused when isPause is true; otherwise its errors are tracked and it is
     * removed. Either way onResult(false) follows that call's callback, and removeFailedDownload's
     * own success value is dropped. Example: isDownloadError true and isPause false →
     * trackRollbarErrors, removeFailedDownload, then onResult(false).
     */
    private fun handleDownloadError(isPause: Boolean, item: PlaylistItemData?, onResult: (hasErrored: Boolean) -> Unit) {
        val hasErrored = item?.isDownloadError ?: false
        if (hasErrored) {
            if (isPause) {
                item?.pauseVideoDownload(downloadView) { onResult(!hasErrored) }
            } else {
                item?.trackRollbarErrors(getDownloadConfig().analytics)
                removeFailedDownload(item) { onResult(!hasErrored) }
            }
        } else {
            onResult(!hasErrored)
        }
    }

    /**
     * Runs only when no pass is active and isLoading allows downloads. isSynced is set before
     * loading, so a second call, for example from setPlayerState, is skipped until the pass's
     * final onFinish clears it.
     */
    open fun observeDownloads() {
        if (!isSynced && isLoading()) {
            isSynced = true
            // Only the first resume walks the full results and fixes each item by its status.
            // Later resumes delete the history items marked deleted and restart those not user-paused.
            if (isFirstLoad) {
                // A null playlist skips iterate, so its onFinish never runs and isSynced stays
                // true until onPause clears it. The same holds for the pending-downloads branch.
                adapter.loadResults { playlist ->
                    showPlaylist(playlist)
                    playlist?.iterate(
                        onItemAction = { playlistItem, onFinish ->
                            playlistItem.getVideoDownloadStatus(downloadView) { previousStatus ->
                                if (playlistItem.isDownloadDeleted) {
                                    // These download calls are followed by a direct onFinish when
                                    // they return false, so the item is finished without waiting
                                    // on the call's callback.
                                    if (!playlistItem.deleteVideo(downloadView) { onFinish() }) onFinish()
                                } else if (!playlistItem.isUserPaused) {
                                    // Together the branches cover every item that is not
                                    // user-paused. A pending item starts downloading, a finished
                                    // item needs nothing, and any other unfinished item resumes.
                                    // Example: an item neither pending nor finished goes to
                                    // resumeVideoDownload.
                                    when {
                                        playlistItem.isDownloadPending() ->
                                            if (!playlistItem.downloadVideo(downloadView) { onFinish() }) {
                                                onFinish()
                                            }
                                        playlistItem.isDownloadFinished() ->
                                            onFinish()
                                        !playlistItem.isDownloadFinished() ->
                                            if (!playlistItem.resumeVideoDownload(downloadView) { onFinish() }) {
                                                onFinish()
                                            }
                                    }
                                } else {
                                    onFinish()
                                }
                            }
                            true
                        },
                        onFinish = { setSynced(false) }
                    )
                }
            } else {
                // This branch has no finished check. Each pending item is deleted if marked
                // deleted, left alone if user-paused, and otherwise downloaded again.
                adapter.loadPendingDownloads { track ->
                    track?.iterate(
                        onItemAction = { playlistItem, onFinish ->
                            when {
                                playlistItem.isDownloadDeleted ->
                                    if (!playlistItem.deleteVideo(downloadView) { onFinish() }) {
                                        onFinish()
                                    }
                                playlistItem.isUserPaused -> onFinish()
                                !playlistItem.isUserPaused ->
                                    if (!playlistItem.downloadVideo(downloadView) { onFinish() }) {
                                        onFinish()
                                    }
                            }
                            true
                        },
                        onFinish = { setSynced(false) }
                    )
                }
            }
        }
    }

    /**
     * Adds a playlist entry built from the video's data, tells listeners through onLoadError,
     * saves the data, then refreshes the count. onResult receives refresh's result, not the
     * save's.
     */
    override fun removePlaylist(video: OfflineVideo?, onResult: (success: Boolean) -> Unit) {
        addToPlaylist(PlaylistItemData.fromVideoData(video?.videoData))
        itemListeners.forEach { it.onLoadError(video?.videoData) }
        adapter.saveVideoData(video?.videoData) { refresh(onResult) }
    }

    /**
     * Passes the same onResult to each matching item, so it can fire once per match. It is never
     * called for a null videoData or when nothing matches.
     */
    open fun downloadItemsForVideo(videoData: VideoData?, onResult: (isStarted: Boolean) -> Unit) {
        videoData?.let { data ->
            playlist.filterPlaylistItemsByVideoData(data).forEach {
                downloadPlaylistItem(it, onResult)
            }
        }
    }

    /**
     * Acts as a storage-permission gate, not a download. onResult(true) comes at once when the
     * permission is granted or when no context or activity is available; otherwise the callback is
     * parked for onPermissionsResult. A null item returns without calling onResult, and request
     * code 11 pairs this call with the check there.
     */
    override fun downloadItem(item: PlaylistItemData?, onResult: (isProcessed: Boolean) -> Unit) {
        val context: Context? = downloadView.getContext()
        val activity = downloadView.getActivity()
        if (item != null) {
            if (context != null && activity != null && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                pendingPermissionCallback = onResult
                // From API 30 the storage permission is not requested and is reported as granted
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) onPermissionsResult(11, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
                else downloadView.requestPermissions2(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 11)
            } else onResult(true)
        }
    }

    /**
     * Pauses every stored download not yet finished. isPauseQueued blocks repeats until the pass's
     * final onFinish or the next onResume. Clearing isResumeQueued lets a resume follow at once.
     * Items come from downloadView.loadResults, not the adapter.
     */
    open fun pauseInProgressDownloads() {
        if (!isPauseQueued) {
            isResumeQueued = false
            isPauseQueued = true
            downloadView.loadResults { playlist ->
                playlist?.iterate(
                        onItemAction = { playlistItem, onFinish ->
                            playlistItem.getVideoDownloadStatus(downloadView) {
                                // The finished check runs inside the status callback, after
                                // getVideoDownloadStatus has answered.
                                if (!playlistItem.isDownloadFinished()) {
                                    playlistItem.pauseVideoDownload(downloadView) { onFinish() }
                                } else {
                                    onFinish()
                                }
                            }
                        },
                        onFinish = { setPauseQueued(false) }
                )
            }
        }
    }

    /**
     * Follows the same flow as removePlaylist, but listeners get onError and the adapter removes
     * the media instead of saving it.
     */
    override fun resetPlaylist(video: OfflineVideo?, onResult: (success: Boolean) -> Unit) {
        addToPlaylist(PlaylistItemData.fromVideoData(video?.videoData))
        itemListeners.forEach { it.onError(video?.videoData) }
        adapter.removeMedia(video?.videoData) { refresh(onResult) }
    }

    /**
     * Mirrors pauseInProgressDownloads: isResumeQueued blocks repeat calls, and starting a resume
     * clears the pause flag.
     */
    open fun resumeInProgressDownloads() {
        if (!isResumeQueued) {
            isPauseQueued = false
            isResumeQueued = true
            downloadView.loadResults { playlist ->
                playlist?.iterate(
                        onItemAction = { playlistItem, onFinish ->
                            playlistItem.getVideoDownloadStatus(downloadView) {
                                // Downloads resume only while the host is resumed. Otherwise,
                                // each item just finishes, and a user-paused item is paused again
                                // rather than retried.
                                if (isHostResumed) {
                                    when {
                                        playlistItem.isUserPaused -> {
                                            pauseDownload(playlistItem)
                                            onFinish()
                                        }
                                        // retryVideoDownload runs as the branch condition. When it
                                        // returns true, no branch runs and onFinish comes from its
                                        // callback; when it returns false, onFinish is called
                                        // here.
                                        !playlistItem.retryVideoDownload(downloadView) { onFinish() } -> {
                                            onFinish()
                                        }
                                    }
                                } else {
                                    onFinish()
                                }
                            }
                        },
                        onFinish = { setResumeQueued(false) }
                )
            }
        }
    }

    /**
     * Removes only a video with a download error: removePlaylist runs, listeners get onFailure,
     * then onResult(true). A null or error-free video gets onResult(false) at once.
     */
    override fun removeFailedDownload(video: OfflineVideo?, onResult: (success: Boolean) -> Unit) {
        if (video?.isDownloadError == true) {
            removePlaylist(video) {
                onFailure(video.videoData)
                onResult(true)
            }
        } else {
            onResult(false)
        }
    }

    // Runs the event now when possible, otherwise keeps it until flushPendingActions
    open fun runOrQueue(event: () -> Unit) = when {
        // Returns true when the event ran and false when it was kept; flushPendingActions depends
        // on this. The contains check compares lambda instances, so a lambda created anew at a
        // call site is always added, and only a re-offered instance is skipped.
        isHostResumed -> { event(); true }
        else -> { if (!pendingActions.contains(event)) pendingActions.add(event); false }
    }

    /**
     * Ignoring null and already-registered listeners means each listener is notified once per
     * event.
     */
    override fun addListener(listener: PlaylistItemActions<PlaylistItemData>?) {
        if (listener != null && !itemListeners.contains(listener)) itemListeners.add(listener)
    }

    /**
     * Delegates to addListener, so existing listeners stay registered rather than being replaced.
     */
    override fun setListener(listener: PlaylistItemActions<PlaylistItemData>) = addListener(listener)

    // Downloads may run: the handler is visible and the Wi-Fi-only setting allows the connection.
    override fun verifyAccess(function: (Boolean) -> Unit) = function(isLoading())

    /**
     * Only adds the item to the playlist, starts no download, and always reports true.
     */
    override fun addItem(videoData: PlaylistItemData, function: (Boolean) -> Unit) {
        addToPlaylist(videoData)
        function(true)
    }

    override fun removeItem(videoData: PlaylistItemData, function: (Boolean) -> Unit) {
        removeItem(videoData)
        function(true)
    }

    override fun onItemClicked(clickedItem: PlaylistItemData) {}

    /**
     * The callback receives deleteVideo's result, and a false return from deleteVideo also yields
     * function(false). renamePlaylist follows the same pattern with the local save.
     */
    override fun deletePlaylist(offlineVideo: OfflineVideo, function: (Boolean) -> Unit) {
        if (!offlineVideo.deleteVideo(downloadView) { function(it) }) {
            function(false)
        }
    }

    override fun renamePlaylist(offlineVideo: OfflineVideo, function: (Boolean) -> Unit) {
        if (!offlineVideo.saveVideoParamsDataOnLocalStorage(downloadView) { function(it) }) {
            function(false)
        }
    }

    /**
     * function runs only when fetchVideoData yields non-null data.
     */
    override fun loadPlaylist(offlineVideo: OfflineVideo, function: (VideoData) -> Unit) =
        fetchVideoData(offlineVideo) { it?.let(function) }

    /**
     * Stores the loaded count, or -1 when it is null, then reports true. A false return from
     * loadCount yields onResult(false).
     */
    override fun refresh(onResult: (success: Boolean) -> Unit) {
        if (!adapter.loadCount { count ->
                    setItemCount(count ?: -1)
                    onResult(true)
                }) {
            onResult(false)
        }
    }

    /**
     * After the base update, downloads pause when isLoading is false. They resume only when
     * downloads may run and no observeDownloads pass is active, and with isSynced true neither
     * happens. Example: Wi-Fi-only set and isEnabled false make isLoading false, so
     * pauseInProgressDownloads runs.
     */
    override fun setPlayerState(state: NetworkConnectionMonitor.ConnectionType) {
        super.setPlayerState(state)
        when {
            !isLoading() -> pauseInProgressDownloads()
            !isSynced -> resumeInProgressDownloads()
        }
    }

    /**
     * Empty arrays are ignored; otherwise grantResults[0] is read, so a matching result must carry
     * at least one grant value. Only code 11 with the storage permission reaches the parked
     * callback.
     */
    override fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (permissions.isEmpty()) return
        if (requestCode == 11 && permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            pendingPermissionCallback(grantResults[0] == PackageManager.PERMISSION_GRANTED)
        }
    }

    /**
     * Clearing isSynced lets a later observeDownloads start a fresh pass even if the previous one
     * never finished.
     */
    override fun onPause() {
        super.onPause()
        isSynced = false
    }

    /**
     * Order matters. observeDownloads reads isFirstLoad before it is cleared below, so only the
     * first resume takes the full-results branch. The queued flags are cleared last so unfinished
     * passes cannot block later pause or resume calls.
     */
    override fun onResume() {
        super.onResume()
        refreshDownloads()
        refresh {}
        observeDownloads()
        flushPendingActions()
        if (getDownloadConfig().deleteExpiredVideos) observeDownloadStatus()
        isFirstLoad = false
        isResumeQueued = false
        isPauseQueued = false
    }

    /**
     * Notifies listeners now while the host is resumed; otherwise the notification waits in
     * pendingActions.
     */
    override fun onFailure(video: VideoData?) {
        if (isHostResumed) {
            itemListeners.forEach { it.onFailure(video) }
        } else {
            runOrQueue {
                itemListeners.forEach { it.onFailure(video) }
            }
        }
    }

    override fun removeListener(listener: PlaylistItemActions<PlaylistItemData>?) {
        if (listener != null && itemListeners.contains(listener)) itemListeners.remove(listener)
    }

    /**
     * Saves missing images only while isLoading allows downloads.
     */
    open fun refreshDownloads() {
        if (isLoading()) adapter.saveMissingImages()
    }

    /**
     * This is the pattern of the item event handlers. downloadPlaylistItem first handles an
     * errored item. While the host is resumed, resetPlaylist or removePlaylist runs before
     * listeners are told. Otherwise only the notification is queued, so the playlist step is never
     * replayed. The callback's boolean is not checked, so errored and clean items both reach
     * listeners.
     */
    override fun onItemRemoved(item: PlaylistItemData?) {
        downloadPlaylistItem(item) {
            if (isHostResumed)
                resetPlaylist(item) {
                    itemListeners.forEach { it.onItemRemoved(item) }
                }
            else
                runOrQueue {
                    itemListeners.forEach { it.onItemRemoved(item) }
                }
        }
    }

    /**
     * Deletes each stored item with deleteVideo(…, false) and reports true after the last. A null
     * result from loadResults never calls onResult.
     */
    override fun deleteAllDownloads(onResult: (success: Boolean) -> Unit) {
        downloadView.loadResults { playlist ->
            playlist?.iterate(
                    onItemAction = { playlistItem, onFinish ->
                        playlistItem.deleteVideo(downloadView, false) { onFinish() }
                    },
                    onFinish = { onResult(true) }
            )
        }
    }

    /**
     * A null item is ignored and onResult is never called.
     */
    override fun renewLicense(item: PlaylistItemData?, onResult: (success: Boolean) -> Unit) {
        item?.renewLicense(downloadView, onResult)
    }

    override fun resumeDownload(item: PlaylistItemData?) {
        item?.resumeVideoDownload(downloadView) {}
    }

    /**
     * Uses the non-pause path of handleDownloadError, so an errored item is removed and reported
     * false, while a clean or null item reports true.
     */
    open fun downloadPlaylistItem(item: PlaylistItemData?, onResult: (isStarted: Boolean) -> Unit) {
        handleDownloadError(false, item, onResult)
    }

    /**
     * onResult always receives the loaded data, possibly null. Before that, a completed download
     * is added to the playlist and announced to listeners through onLoadError.
     */
    override fun fetchVideoData(video: OfflineVideo?, onResult: (videoData: VideoData?) -> Unit) {
        adapter.loadMediaSource(video?.videoData) { videoData ->
            if (videoData?.isDownloadCompleted == true) {
                addToPlaylist(PlaylistItemData.fromVideoData(videoData))
                itemListeners.forEach { it.onLoadError(videoData) }
            }
            onResult(videoData)
        }
    }

    /**
     * Listeners get onError once per matching playlist item, and not at all when none match;
     * onLoadError below behaves the same way.
     */
    override fun onError(video: VideoData?) {
        downloadItemsForVideo(video) {
            if (isHostResumed)
                itemListeners.forEach { it.onError(video) }
            else
                runOrQueue {
                    itemListeners.forEach { it.onError(video) }
                }
        }
    }

    /**
     * Takes the pause path of handleDownloadError, so an errored item is paused, not removed,
     * before listeners are told.
     */
    override fun onItemShared(item: PlaylistItemData?) {
        handleDownloadError(true, item) {
            if (isHostResumed)
                itemListeners.forEach { it.onItemShared(item) }
            else
                runOrQueue {
                    itemListeners.forEach { it.onItemShared(item) }
                }
        }
    }

    open fun pauseDownload(item: PlaylistItemData?) {
        item?.pauseVideoDownload(downloadView) {}
    }

    /**
     * True when downloads are enabled and the count is below maxAssets. Example: with maxAssets 5,
     * a count of 3 gives true and 5 gives false. Before the first refresh the count is -1, below
     * any non-negative maxAssets.
     */
    override fun isEmpty(): Boolean {
        return getDownloadConfig().isDownloadEnabled && getItemCount() < getDownloadConfig().maxAssets
    }

    /**
     * runOrQueue serves as the removeAll predicate. With the host resumed, each action runs and is
     * removed. Otherwise runOrQueue finds the action already listed, adds nothing and returns
     * false, so it stays for the next flush.
     */
    open fun flushPendingActions() {
        pendingActions.removeAll { runOrQueue(it) }
    }

    open fun setItemCount(count: Int) {
        downloadProgress = count
    }

    override fun onItemAdded(item: PlaylistItemData?) {
        downloadPlaylistItem(item) {
            if (isHostResumed)
                removePlaylist(item) {
                    itemListeners.forEach { it.onItemAdded(item) }
                }
            else
                runOrQueue {
                    itemListeners.forEach { it.onItemAdded(item) }
                }
        }
    }

    override fun onLoadError(video: VideoData?) {
        downloadItemsForVideo(video) {
            if (isHostResumed)
                itemListeners.forEach { it.onLoadError(video) }
            else
                runOrQueue {
                    itemListeners.forEach { it.onLoadError(video) }
                }
        }
    }

    override fun onItemPlayed(item: PlaylistItemData?) {
        downloadPlaylistItem(item) {
            if (isHostResumed)
                resetPlaylist(item) {
                    itemListeners.forEach { it.onItemPlayed(item) }
                }
            else
                runOrQueue {
                    itemListeners.forEach { it.onItemPlayed(item) }
                }
        }
    }

    override fun onItemSelected(item: PlaylistItemData?) {
        downloadPlaylistItem(item) {
            if (isHostResumed)
                itemListeners.forEach { it.onItemSelected(item) }
            else
                runOrQueue {
                    itemListeners.forEach { it.onItemSelected(item) }
                }
        }
    }

    /**
     * Deletes the item's video with onResult as the callback; a null item never calls onResult.
     */
    override fun updateItem(item: PlaylistItemData?, onResult: (success: Boolean) -> Unit) {
        item?.deleteVideo(downloadView, onResult)
    }

    /**
     * Runs the same pass as deleteAllDownloads: every item is deleted with deleteVideo(…, false),
     * then true is reported.
     */
    override fun syncPlaylists(onResult: (success: Boolean) -> Unit) {
        downloadView.loadResults { playlist ->
            playlist?.iterate(
                    onItemAction = { playlistItem, onFinish ->
                        playlistItem.deleteVideo(downloadView, false) { onFinish() }
                    },
                    onFinish = { onResult(true) }
            )
        }
    }

    /**
     * Downloads only after the permission gate grants. A denial or a null item never calls
     * onResult.
     */
    override fun fetchItem(item: PlaylistItemData?, onResult: (success: Boolean) -> Unit) {
        downloadItem(item) { isGranted ->
            if (isGranted) {
                item?.downloadVideo(downloadView) { onResult(it) }
            }
        }
    }

    /**
     * Pauses through pauseVideoDownloadByUser and ignores the result.
     */
    override fun playItem(item: PlaylistItemData) {
        with(item) { this?.pauseVideoDownloadByUser(downloadView) {} }
    }

    override fun onItemDownloaded(item: PlaylistItemData?) {
        downloadPlaylistItem(item) {
            if (isHostResumed)
                removePlaylist(item) {
                    itemListeners.forEach { it.onItemDownloaded(item) }
                }
            else
                runOrQueue {
                    itemListeners.forEach { it.onItemDownloaded(item) }
                }
        }
    }

    /**
     * Downloads may run only while visible; with Wi-Fi-only set, isEnabled must also be true.
     * Example: visible, Wi-Fi-only on and isEnabled false give false; visible with Wi-Fi-only off
     * gives true whatever isEnabled is.
     */
    override fun isLoading(): Boolean {
        return isVisibleToUser && (!getDownloadConfig().isDownloadWifiOnly || getDownloadConfig().isDownloadWifiOnly && isEnabled)
    }

    /**
     * Once the gate grants, downloadAll starts the items and passes each failure to
     * onDownloadError, and onResult(true) follows its completion. A refusal reports false.
     */
    override fun <T : PlaylistItemData> fetchItems(
            playlistData: PlaylistData<T>?,
            onDownloadError: (T) -> Unit,
            onResult: (isStarted: Boolean) -> Unit
    ) {
        downloadItem(playlistData) { isSuccess ->
            if (isSuccess) {
                playlistData?.downloadAll(downloadView, onDownloadError) { onResult(true) }
            } else {
                onResult(false)
            }
        }
    }

    /**
     * Retries the item's download and hands its result to onResult; a null item is ignored.
     */
    override fun toggleFavorite(item: PlaylistItemData?, onResult: (success: Boolean) -> Unit) {
        item?.retryVideoDownload(downloadView, onResult)
    }

    override fun onItemChanged(item: PlaylistItemData?) {
        downloadPlaylistItem(item) {
            if (isHostResumed)
                removePlaylist(item) {
                    itemListeners.forEach { it.onItemChanged(item) }
                }
            else
                runOrQueue {
                    itemListeners.forEach { it.onItemChanged(item) }
                }
        }
    }

    override fun getItemCount() = downloadProgress

    /**
     * Deletes each stored item with deleteVideo(…, true) and reports no completion. onResume calls
     * it only when deleteExpiredVideos is set.
     */
    open fun observeDownloadStatus() {
        downloadView.loadResults { playlist ->
            playlist?.iterate(
                    onItemAction = { playlistItem, onFinish ->
                        playlistItem.deleteVideo(downloadView, true) { onFinish() }
                    },
                    onFinish = {}
            )
        }
    }

    override fun onItemUpdated(item: PlaylistItemData?) {
        downloadPlaylistItem(item) {
            if (isHostResumed)
                removePlaylist(item) {
                    itemListeners.forEach { it.onItemUpdated(item) }
                }
            else
                runOrQueue {
                    itemListeners.forEach { it.onItemUpdated(item) }
                }
        }
    }

    /**
     * Builds the handler for the configured player type. createHandler returns null until
     * withDownloadView has set a view, and also when downloads are disabled in that view's
     * settings or in AppConfig.
     */
    class Factory(private val exoplayerDownloadHandlerFactory: ExoplayerDownloadHandler.ExoplayerDownloadHandlerFactory,
                  private val brightcoveDownloadHandlerFactory: BrightcoveDownloadHandler.BrightcoveDownloadHandlerFactory,
                  private val context: Context?
    ) {
        private var downloadView: PlaylistPlayer? = null
        fun createHandler(): PlaylistView? {
            val view = downloadView
            return when {
                view != null && view.downloadSettings.isDownloadEnabled && AppConfig.downloadSettings.isDownloadEnabled -> {
                    when (AppConfig.playerSettings.playerType) {
                        PlayerType.EXOPLAYER -> exoplayerDownloadHandlerFactory.create(view)
                        PlayerType.BRIGHTCOVE -> brightcoveDownloadHandlerFactory.create(view)
                    }
                }
                else -> null
            }
        }

        /**
         * Returns the same factory, so setting the view and calling createHandler can be chained.
         */
        fun withDownloadView(downloadView: PlaylistPlayer): Factory {
            this.downloadView = downloadView
            return this
        }
    }
}
