/*
 * Relays Brightcove offline-download events to the playlist items whose videos they concern. When
 * a playlist is shown or an item is added, each item's DownloadVideoController receives the
 * handler's event emitter and playlist, and the handler registers itself as that controller's
 * download listener. Removing an item and onDestroy unregister it. Each download callback finds
 * the matching playlist items by video id, updates their flags, forwards the event to the item's
 * controller and then notifies the base class through an onItem hook. Most callbacks run that work
 * 100 ms later through a Handler, while onDownloadRequested runs it at once inside a status
 * lookup.
 */
package uk.brinerix.multiplayerview.ralbeVanComponents.downloads

import android.os.Handler
import android.text.format.Formatter
import android.util.Log
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.model.Video
import com.brightcove.player.network.DownloadStatus
import com.brightcove.player.offline.MediaDownloadable
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.media2.PlaylistData
import app.media2.PlaylistItemData
import app.offlinevideo.DownloadVideoController
import app.player2.PlaylistPlayer
import java.io.Serializable

/**
 * Built through its assisted factory with the player, which serves both as the download view and
 * as the source of item status and fresh video data.
 */
@Suppress("unused")
class BrightcoveDownloadHandler @AssistedInject constructor(@Assisted downloadView: PlaylistPlayer) : BaseDownloadHandler(downloadView), MediaDownloadable.DownloadEventListener {
    private val logTag = BrightcoveDownloadHandler::class.java.simpleName
    /**
     * Passed to download controllers through setPlaylistData; starts as the EventEmitterImpl set
     * in init and can be replaced or nulled through setEventEmitter.
     */
    private var eventEmitter: EventEmitter? = null
    override var downloadView: PlaylistPlayer = downloadView

    init {
        // Must stay after the eventEmitter declaration: property initializers and init blocks run
        // in source order, so placing this earlier would let the null initializer overwrite the
        // emitter.
        setEventEmitter(EventEmitterImpl())
    }

    @AssistedFactory
    interface BrightcoveDownloadHandlerFactory {
        fun create(downloadView: PlaylistPlayer): BrightcoveDownloadHandler
    }


    override fun showPlaylist(newPlaylist: PlaylistData<PlaylistItemData>?) {
        super.showPlaylist(newPlaylist)
        // Every controller gets the emitter and playlist, but the listener is registered only on
        // the first controller per downloadCatalog, so events for one catalog are not received
        // twice; for example, three items whose controllers share two catalogs yield two
        // registrations.
        newPlaylist?.getPlaylistItemDataList()?.mapNotNull { item ->
            item.videoParams?.let {
                if (it is DownloadVideoController)
                    it
                else null
            }?.apply {
                setPlaylistData(eventEmitter, this@BrightcoveDownloadHandler.playlist)
            }

        }?.distinctBy { it.downloadCatalog }?.forEach { controller ->
            controller.addDownloadEventListener(this)
        }
    }

    override fun removeItem(item: PlaylistItemData) {
        super.removeItem(item)
        // Only this item's own controller is detached; any other type of videoParams is ignored.
        item?.videoParams?.let {
            if (it is DownloadVideoController)
                it
            else null
        }?.apply {
            removeDownloadEventListener(this@BrightcoveDownloadHandler)
        }
    }

    override fun addToPlaylist(item: PlaylistItemData) {
        super.addToPlaylist(item)
        item?.videoParams?.let {
            if (it is DownloadVideoController)
                it
            else null
        }?.apply {
            // Unlike showPlaylist, no catalog deduplication happens here, so the listener is added
            // even if another controller with the same catalog already has it.
            setPlaylistData(eventEmitter, this@BrightcoveDownloadHandler.playlist)
            addDownloadEventListener(this@BrightcoveDownloadHandler)
        }


    }

    /**
     * Called from init; later calls replace the emitter that showPlaylist and addToPlaylist pass
     * on to controllers.
     */
    fun setEventEmitter(emitter: EventEmitter?) {
        releaseEmitter()

        // Update the emitter
        eventEmitter = emitter
        initEmitter()
    }

    private fun initEmitter() {
    }

    private fun releaseEmitter() {
    }

    override fun onDownloadRequested(video: Video) {
        Log.i(logTag, java.lang.String.format("Starting to process '%s' video download request", video.name))
        // Unlike the other callbacks, this one is not delayed. Null items are skipped, and the
        // controller is told and onItemAdded fires only after getVideoDownloadStatus answers; the
        // status value itself is ignored.
        getPlaylistItemsForVideo(video).forEach { item ->
            if (item != null) {
                item.getVideoDownloadStatus(downloadView) { _ ->
                    (item.videoParams as? DownloadVideoController)?.apply {
                        onDownloadRequested(video)
                    }
                    onItemAdded(item)
                }
            }

        }
    }

    override fun onDownloadStarted(video: Video, estimatedSize: Long, mediaProperties: Map<String, Serializable>) {
        // The size goes through Formatter.formatFileSize, and the rendition values are read from
        // mediaProperties by key, so they log as null when absent.
        Log.i(logTag, java.lang.String.format("Started to download '%s' video. " + "Estimated = %s, " + "width = %s, " + "height = %s, " + "mimeType = %s", video.name, Formatter.formatFileSize(context, estimatedSize), mediaProperties["renditionWidth"], mediaProperties["renditionHeight"], mediaProperties["renditionMimeType"]))
        // Handler() binds to the calling thread's Looper, so the delayed block runs on that same
        // thread 100 ms later.
        Handler().postDelayed({
            getPlaylistItemsForVideo(video).forEach { item ->
                if (item != null) {
                    // isWaitingToDownload is cleared before the controller is told, so
                    // onItemChanged reports the item as no longer waiting.
                    item.getVideoDownloadStatus(downloadView) { _ ->
                        item.isWaitingToDownload = false
                        (item.videoParams as? DownloadVideoController)?.apply {
                            onDownloadStarted(video, estimatedSize, mediaProperties)
                        }
                        onItemChanged(item)
                    }
                }

            }
        }, 100)
    }

    override fun onDownloadProgress(video: Video, status: DownloadStatus) {
        // Progress prints with two decimals, for example 42.5 appears as 42.50.
        Log.i(logTag,
                java.lang.String.format("Downloaded %s out of %s of '%s' video. Progress %3.2f",
                        Formatter.formatFileSize(context, status.bytesDownloaded),
                        Formatter.formatFileSize(context, status.maxSize),
                        video.name,
                        status.progress))
        Handler().postDelayed({
            getPlaylistItemsForVideo(video).forEach { item ->
                (item?.videoParams as? DownloadVideoController)?.apply {
                    onDownloadProgress(video, status)
                }
                // Runs even when item is null, because the safe call only guards the forwarding to
                // the controller.
                onItemUpdated(item)
            }
        }, 100)
    }

    override fun onDownloadCompleted(video: Video,
                                     status: DownloadStatus) {
        Log.i(logTag, java.lang.String.format("Successfully saved '%s' video", video.name))
        Handler().postDelayed({
            getPlaylistItemsForVideo(video).forEach { item ->
                (item?.videoParams as? DownloadVideoController)?.apply {
                    onDownloadCompleted(video, status)
                }
                onItemDownloaded(item)
            }
        }, 100)
    }

    override fun onDownloadFailed(video: Video,
                                  status: DownloadStatus) {
        Log.e(logTag, java.lang.String.format("Failed to download '%s' video: Error #%d", video.name, status.reason))
        Handler().postDelayed({
            // localPath is cleared and isDownloadError is set before onItemChanged, so the update
            // shows a failed item with no offline file.
            getPlaylistItemsForVideo(video).forEach { item ->
                item?.videoData?.localPath = null
                item?.isDownloadError = true
                (item?.videoParams as? DownloadVideoController)?.apply {
                    onDownloadFailed(video, status)
                }
                onItemChanged(item)
            }
        }, 100)
    }

    override fun onDownloadDeleted(video: Video) {
        Log.i(logTag, java.lang.String.format("Offline copy of '%s' video removed", video.name))
        Handler().postDelayed({
            // Marks the item deleted and reports it with onItemRemoved, whereas onDownloadCanceled
            // sets the same flag but reports onItemChanged.
            getPlaylistItemsForVideo(video).forEach { item ->
                item?.isDownloadDeleted = true
                (item?.videoParams as? DownloadVideoController)?.apply {
                    onDownloadDeleted(video)
                }
                onItemRemoved(item)
            }
        }, 100)
    }

    override fun onDownloadPaused(video: Video,
                                  status: DownloadStatus) {
        Log.i(logTag, java.lang.String.format("Paused download of '%s' video: Reason #%d", video.name, status.reason))
        Handler().postDelayed({
            getPlaylistItemsForVideo(video).forEach { item ->
                downloadView.fetchVideoDataFromApi(item?.videoData) {
                    item?.updateVideoParams(it)
                    (item?.videoParams as? DownloadVideoController)?.apply {
                        onDownloadPaused(video, status)
                    }
                    onItemChanged(item)
                }
            }
        }, 100)
    }

    override fun onDownloadCanceled(video: Video) {
        Log.i(logTag, java.lang.String.format("Cancelled download of '%s' video removed", video.name))
        Handler().postDelayed({
            getPlaylistItemsForVideo(video).forEach { item ->
                item?.isDownloadDeleted = true
                (item?.videoParams as? DownloadVideoController)?.apply {
                    onDownloadCanceled(video)
                }
                onItemChanged(item)
            }
        }, 100)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Walks the items of every playlist, not just the one shown, so every controller the
        // handler may have registered on is detached.
        playlist.fetchAllPlaylistItemsFromAllPlaylists().mapNotNull { item ->
            item?.videoParams?.let {
                if (it is DownloadVideoController) {
                    it
                } else null
            }
        }.forEach {
            it.apply {
                removeDownloadEventListener(this)
                removeDownloadEventListener(this@BrightcoveDownloadHandler)
            }
        }
    }

    // Playlist items are matched against the Brightcove video id
    private fun getPlaylistItemsForVideo(video: Video): List<PlaylistItemData?> {
        // The returned list may hold nulls; callers either skip them or carry them through safe
        // calls.
        return playlist.filterPlaylistItemsByUrl(video.id)
    }
}
