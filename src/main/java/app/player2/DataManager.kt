/*
 * Connects a screen to a view model for loading, saving and removing media data. Most fetch and
 * save methods ask the view model to start a request and, only when it returns true, attach an
 * observer to the matching LiveData, then hand what arrives to the callback. Whole-list results
 * use observeChangeOnce, while per-item results use observeMapKeyChange keyed by the same asset
 * id, id or string id sent with the request. The interface is itself the LifecycleOwner passed to
 * those observers, and implementers supply the view model, lifecycle, activity, permissions, click
 * handling and refresh.
 */
package app.player2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import app.media2.CacheVideoData
import app.media2.PlaylistData
import app.media2.PlaylistItemData
import app.media2.PreviewThumbnailDataSourceCollection
import app.media2.VideoData
import app.track.AppConfig
import extensions.observeChangeOnce
import extensions.observeMapKeyChange
import playlist.PlaylistView
import uk.brinerix.multiplayerview.ralbeVanViews.viewModels.RalbeVanViewModel

interface DataManager : LifecycleOwner {

    val context2: Context?
    val activity2: FragmentActivity?
    val lifecycle2: Lifecycle
    val viewModel: RalbeVanViewModel

    fun isPermitted(): Boolean

    /**
     * Adds each non-null PlaylistView as an observer of lifecycle2, skipping null entries, so the
     * views follow the implementer's lifecycle.
     */
    fun observeAll(vararg observers: PlaylistView<*, *>?) {
        for (playlistView in observers) {
            playlistView?.run {
                lifecycle2.addObserver(this)
            }
        }
    }

    fun requestPermissions2(permissions: Array<String>, requestCode: Int)

    fun onItemClick(item: PlaylistItemData?)

    /**
     * Not read-only: when cache clearing is enabled it first deletes all cached video data from
     * local storage and then returns true; otherwise it does nothing and returns false.
     */
    fun canShowControls(): Boolean {
        if (AppConfig.playerSettings.isCacheClearingEnabled()) {
            viewModel.deleteAllCacheVideoDataOnLocalStorage()
            return true
        }
        return false
    }

    /**
     * Builds on listMedia and returns its flag, so onResult never runs when the fetch is not
     * started; a null list becomes PlaylistData built from an empty item list.
     */
    fun loadResults(onResult: (PlaylistData<PlaylistItemData>?) -> Unit): Boolean {
        return listMedia { mediaList ->
            val results = mediaList?.map {
                PlaylistItemData.fromVideoData(it)
            }
            val data = PlaylistData.createFromItems(results ?: listOf())
            onResult(data)
        }
    }

    fun loadQueue(onResult: (List<VideoData>?) -> Unit): Boolean {
        return viewModel.fetchAllPendingDownloadVideoData().also { isCalled ->
            if (isCalled) {
                // Null entries are dropped, while a null list itself passes through to onResult as
                // null.
                viewModel.pendingDownloadVideoDataListLiveData.observeChangeOnce(this) { mediaList ->
                    onResult(mediaList?.filterNotNull())
                }
            }
        }
    }

    fun fetchVideoDataFromApi(media: VideoData?, onResult: (VideoData?) -> Unit): Boolean {
        // A null media gives asset id 0L, which is both sent to the view model and used as the key
        // the observer waits on.
        val assetId = media?.assetId ?: 0L
        if (viewModel.fetchVideoDataFromApi(assetId, media)) {
            viewModel.apiVideoDataMapLiveData.observeMapKeyChange(this, assetId) { media ->
                onResult(media)
            }
            return true
        }
        return false
    }

    fun loadMediaSource(video: VideoData?, onResult: (VideoData?) -> Unit): Boolean {
        val id = video?.assetId ?: 0L

        return viewModel.fetchVideoDataFromLocalStorage(id, video).also { isCalled ->
            if (isCalled) {
                viewModel.videoDataMapLiveData.observeMapKeyChange(this, id) { data ->
                    onResult(data)
                }
            }
        }
    }

    /**
     * Wraps fetchVideoDataFromApi and returns its flag, converting the VideoData that arrives into
     * a PlaylistItemData before calling onResult.
     */
    fun fetchVideoDataFromApiById(
        mediaId: Long,
        onResult: (PlaylistItemData) -> Unit
    ): Boolean {
        // Starts from empty data carrying only the requested asset id
        return fetchVideoDataFromApi(
            VideoData.videoData().copy(
                assetId = mediaId
            )) { media ->
                onResult(PlaylistItemData.fromVideoData(media))
        }
    }

    fun fetchPreviewThumbnails(media: VideoData?, onResult: (PreviewThumbnailDataSourceCollection?) -> Unit): Boolean {
        // With preview thumbnails disabled, the view model is never asked, false is returned and
        // onResult never runs.
        if (!AppConfig.playerSettings.isPreviewThumbnailsEnabled()) return false

        // Thumbnail results are keyed by the string id, unlike the asset-id keys used elsewhere; a
        // null media falls back to an empty id.
        val id = media?.id ?: ""

        return viewModel.fetchPreviewThumbnailImageSources(id, media).also { isCalled ->
            if (isCalled) {
                viewModel.thumbnailSourcesMapLiveData.observeMapKeyChange(this, id) { sources ->
                    onResult(sources)
                }
            }
        }
    }

    /**
     * Same conversion as loadResults, but over the pending-download queue from loadQueue.
     */
    fun loadPendingDownloads(onResult: (PlaylistData<PlaylistItemData>?) -> Unit): Boolean {
        return loadQueue { mediaList ->
            val results = mediaList?.map {
                PlaylistItemData.fromVideoData(it)
            }
            val data = PlaylistData.createFromItems(results ?: listOf())
            onResult(data)
        }
    }

    fun listMedia(onResult: (List<VideoData>?) -> Unit): Boolean {
        return viewModel.fetchAllVideoDataFromLocalStorage().also { isCalled ->
            if (isCalled) {
                viewModel.allVideoDataListLiveData.observeChangeOnce(this) { mediaList ->
                    onResult(mediaList?.filterNotNull())
                }
            }
        }
    }

    fun fetchCacheVideoData(cacheVideoData: CacheVideoData?, onResult: (CacheVideoData?) -> Unit): Boolean {
        val id = cacheVideoData?.id ?: 0

        return viewModel.fetchCacheVideoDataFromLocalStorage(id, cacheVideoData).also { isCalled ->
            if (isCalled) {
                viewModel.cacheVideoDataMapLiveData.observeMapKeyChange(this, id) { data ->
                    onResult(data)
                }
            }
        }
    }

    fun saveVideoData(media: VideoData?, onResult: (Long?) -> Unit): Boolean {
        val assetId = media?.assetId ?: 0L
        if (viewModel.saveVideoDataOnLocalStorage(assetId, media)) {
            // Results are matched by asset id, the key the save was requested under.
            viewModel.localVideoIdsLiveData.observeMapKeyChange(this, assetId) { id ->
                media?.apply {
                    // Sets the media's id to the reported local id before onResult runs, so the
                    // caller sees the updated object.
                    this.id = id
                }
                onResult(id)
            }
            return true
        }
        return false
    }

    fun removeMedia(media: VideoData?, onResult: (Long?) -> Unit): Boolean {
        val assetId = media?.assetId ?: 0L
        // Unlike the other methods, this one calls onResult(null) when the removal is not started,
        // so the caller always receives a callback; it then returns false.
        if (viewModel.removeVideoDataOnLocalStorage(assetId, media)) {
            viewModel.localCacheIdsLiveData.observeMapKeyChange(this, assetId) { id ->
                onResult(id)
            }
            return true
        } else onResult(null)

        return false
    }

    // Reports the request as handled even when nothing was fetched
    fun fetchOldestCacheVideoData(onResult: (CacheVideoData?) -> Unit): Boolean {
        if (viewModel.fetchOldestCacheVideoDataFromLocalStorage()) {
            // The observer is attached only when the view model starts the fetch, while true is
            // returned either way.
            viewModel.oldestCacheVideoDataLiveData.observeChangeOnce(this) { video ->
                onResult(video)
            }
        }
        return true
    }

    fun loadCount(onResult: (Int?) -> Unit): Boolean {
        // The result of the count request is read from selectedIndexLiveData, and the first Int
        // that arrives there is passed to onResult.
        return viewModel.countAllVideoDataListFromLocalStorage().also { isCalled ->
            if (isCalled) {
                viewModel.selectedIndexLiveData.observeChangeOnce(this) { index ->
                    onResult(index)
                }
            }
        }
    }

    fun refresh()

    fun saveCacheVideoData(cacheVideoData: CacheVideoData?, onResult: (String?) -> Unit): Boolean {
        val id = cacheVideoData?.id ?: 0

        return viewModel.saveCacheVideoDataOnLocalStorage(id, cacheVideoData).also { isCalled ->
            if (isCalled) {
                // The save's result (the insert's row id as text, or "" when none) goes to onResult;
                // the entry keeps its own id, the key its row is stored and looked up under.
                viewModel.localImagePathsLiveData.observeMapKeyChange(this, id) { file ->
                    onResult(file)
                }
            }
        }
    }

    fun saveMissingImages() {
        // Starts the view model's save of missing images with no callback and no result.
        viewModel.saveAllVideoDataMissingImages()
    }

    fun setCurrentMedia(media: VideoData?) {
        activity2?.apply {
            // Returning here leaves setCurrentMedia, so the media's preview thumbnails are saved only
            // on an activity that is neither finishing nor destroyed. A null activity2 skips it as well.
            takeIf { !isFinishing && !isDestroyed } ?: return
            viewModel.savePreviewThumbnailImages(media)
        }
    }
}
