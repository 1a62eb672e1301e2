/*
 * Holds the results of local-storage, cache and network lookups for video data as LiveData that
 * views observe. Most request methods take a caller-chosen key and check the input. Local lookups
 * first mark the key's slot null as pending. Each then runs its repository call in a coroutine and
 * writes the result, or a fallback, into one shared map before posting that map again. Methods
 * return false only when the input is null or fails its id check, so true means an entry will
 * later appear under the key. The API and thumbnail requests race the repository call against a
 * 30-second timer that writes a default instead.
 */
package uk.brinerix.multiplayerview.ralbeVanViews.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import app.media2.CacheVideoData
import app.media2.PreviewThumbnailDataSourceCollection
import app.media2.VideoData
import video.data.cache.CacheVideoDataRepository
import video.data.cache.VideoDataRepository

@Suppress("MemberVisibilityCanBePrivate")
class RalbeVanViewModel() : ViewModel() {

    /**
     * Read through a getter on every access, so each call uses whatever the repository's instance
     * property holds at that moment.
     */
    private val cacheVideoDataRepository get() = CacheVideoDataRepository.instance
    private val videoDataRepository get() = VideoDataRepository.instance

    // Keyed lookups start on the main thread's next turn: the caller observes the key only after the call
    // returns, and a lookup that ended at once would leave it waiting for a change that has passed.
    private val keyedLookups get() = viewModelScope + Dispatchers.Main

    // Private mutable LiveData
    private val selectedIndex = MutableLiveData<Int?>(-1)
    /**
     * Each map holds one entry per caller key. A null entry means that key's request is still
     * running, and a non-null one holds its result or fallback. The same map instance is mutated
     * and reposted, so entries for earlier keys stay visible next to new ones.
     */
    private val cacheVideoDataMap = MutableLiveData<MutableMap<Any, CacheVideoData?>?>(mutableMapOf())
    private val oldestCacheVideoData = MutableLiveData<CacheVideoData?>(null)
    private val videoDataMap = MutableLiveData<MutableMap<Any, VideoData?>?>(mutableMapOf())
    private val apiVideoDataMap = MutableLiveData<MutableMap<Any, VideoData?>?>(mutableMapOf())
    private val thumbnailSourcesMap = MutableLiveData<MutableMap<Any, PreviewThumbnailDataSourceCollection?>?>(mutableMapOf())
    private val localImagePaths = MutableLiveData<MutableMap<Any, String?>?>(mutableMapOf())
    private val localVideoIds = MutableLiveData<MutableMap<Any, Long?>?>(mutableMapOf())
    private val localCacheIds = MutableLiveData<MutableMap<Any, Long?>?>(mutableMapOf())
    private val allVideoDataList = MutableLiveData<List<VideoData?>?>(mutableListOf())
    private val pendingDownloadVideoDataList = MutableLiveData<List<VideoData?>?>(mutableListOf())

    // Public immutable LiveData
    val selectedIndexLiveData: LiveData<Int?> = selectedIndex
    /**
     * Observers receive the same map instance that the request coroutines keep mutating, so a read
     * shows every key written so far.
     */
    val cacheVideoDataMapLiveData: LiveData<MutableMap<Any, CacheVideoData?>?> = cacheVideoDataMap
    val oldestCacheVideoDataLiveData: LiveData<CacheVideoData?> = oldestCacheVideoData
    val videoDataMapLiveData: LiveData<MutableMap<Any, VideoData?>?> = videoDataMap
    val apiVideoDataMapLiveData: LiveData<MutableMap<Any, VideoData?>?> = apiVideoDataMap
    val thumbnailSourcesMapLiveData: LiveData<MutableMap<Any, PreviewThumbnailDataSourceCollection?>?> = thumbnailSourcesMap
    val localImagePathsLiveData: LiveData<MutableMap<Any, String?>?> = localImagePaths
    val localVideoIdsLiveData: LiveData<MutableMap<Any, Long?>?> = localVideoIds
    val localCacheIdsLiveData: LiveData<MutableMap<Any, Long?>?> = localCacheIds
    val allVideoDataListLiveData: LiveData<List<VideoData?>?> = allVideoDataList
    val pendingDownloadVideoDataListLiveData: LiveData<List<VideoData?>?> = pendingDownloadVideoDataList

    /**
     * This will attempt to get a [VideoData] item from local storage, and if not found it stores [VideoData.EMPTY].
     */
    fun fetchVideoDataFromLocalStorage(resultKey: Any, videoData: VideoData?): Boolean {
        // A null video, or one failing hasValidIds, returns false without touching the map.
        // Otherwise the key is set to null at once so observers can tell pending from done. A null
        // lookup result is replaced by VideoData.videoData(), so the entry is never null once the
        // lookup completes.
        videoData?.let { video ->
            if (video.hasValidIds()) {
                videoDataMap.value?.put(resultKey, null)
                keyedLookups.launch {
                    val result = videoDataRepository.findExistingVideoData(video)
                    videoDataMap.apply {
                        value?.put(resultKey, result ?: VideoData.videoData())
                        // Posting the same map still notifies observers. If several keyed requests
                        // post before the main thread delivers, LiveData passes on only the last
                        // post, which is the shared map holding all their entries.
                        postValue(value)
                    }
                }
            } else return false
        } ?: return false
        return true
    }

    /**
     * Stores the repository's removal result under the key in localCacheIds, or -1L when it
     * returns null. It then starts saveVideoDataImages for the same video as a separate coroutine,
     * which this one does not wait for.
     */
    fun removeVideoDataOnLocalStorage(resultKey: Any, videoData: VideoData?): Boolean {
        videoData?.let { video ->
            if (video.hasValidIds()) {
                localCacheIds.value?.put(resultKey, null)
                keyedLookups.launch {
                    localCacheIds.apply {
                        value?.put(resultKey, videoDataRepository.removeVideoData(video) ?: -1L)
                        postValue(value)
                    }
                    saveVideoDataImages(videoData)
                }
            } else return false
        } ?: return false
        return true
    }

    /**
     * Requires hasId. The key in localImagePaths is null while the insert runs, then holds the
     * returned string, or an empty string when the repository returns null.
     */
    fun saveCacheVideoDataOnLocalStorage(resultKey: Any, data: CacheVideoData?): Boolean {
        data?.let { cacheData ->
            if (cacheData.hasId()) {
                localImagePaths.value?.put(resultKey, null)
                keyedLookups.launch {
                    localImagePaths.apply {
                        value?.put(resultKey, cacheVideoDataRepository.insertVideoData(cacheData) ?: "")
                        postValue(value)
                    }
                }
            } else return false
        } ?: return false
        return true
    }

    /**
     *
     * This will attempt to save a [VideoData] item to local storage, storing the returned id or -1 if none was returned.
     *
     */
    fun saveVideoDataOnLocalStorage(resultKey: Any, videoData: VideoData?): Boolean {
        // Follows the same pattern as the removal above, but the id from insertVideoData goes into
        // localVideoIds (-1L when null) before the image save is started.
        videoData?.let { data ->
            if (data.hasValidIds()) {
                localVideoIds.value?.put(resultKey, null)
                keyedLookups.launch {
                    localVideoIds.apply {
                        value?.put(resultKey, videoDataRepository.insertVideoData(data) ?: -1L)
                        postValue(value)
                    }
                    saveVideoDataImages(videoData)
                }
            } else return false
        } ?: return false
        return true
    }

    /**
     * The count is carried in selectedIndex: it goes from its initial -1 to null while counting,
     * then holds the returned number. The direct value write requires a main-thread caller. It
     * always returns true.
     */
    fun countAllVideoDataListFromLocalStorage(): Boolean {
        selectedIndex.value = null
        viewModelScope.launch {
            selectedIndex.postValue(videoDataRepository.countAllVideoData())
        }
        return true
    }

    fun fetchAllVideoDataFromLocalStorage(): Boolean {
        // Null signals loading until the repository list is posted. The direct value write
        // requires a main-thread caller.
        allVideoDataList.value = null
        viewModelScope.launch {
            allVideoDataList.postValue(videoDataRepository.getVideoDataList())
        }
        return true
    }

    /**
     * This will attempt to get a [CacheVideoData] item from local storage, and if not found it stores [CacheVideoData.EMPTY].
     */
    fun fetchCacheVideoDataFromLocalStorage(resultKey: Any, data: CacheVideoData?): Boolean {
        // Stores the result of cacheVideoDataRepository.removeVideoData under the key, or
        // CacheVideoData.instance when that is null.
        data?.let { cacheData ->
            if (cacheData.hasId()) {
                cacheVideoDataMap.value?.put(resultKey, null)
                keyedLookups.launch {
                    val result = cacheVideoDataRepository.removeVideoData(cacheData)
                    cacheVideoDataMap.apply {
                        value?.put(resultKey, result ?: CacheVideoData.instance)
                        postValue(value)
                    }
                }
            } else return false
        } ?: return false
        return true
    }

    fun fetchOldestCacheVideoDataFromLocalStorage(): Boolean {
        // Holds null while running, then the repository's cached entry, or CacheVideoData.instance
        // when none is returned.
        oldestCacheVideoData.value = null
        viewModelScope.launch {
            oldestCacheVideoData.postValue(cacheVideoDataRepository.getCachedVideoData() ?: CacheVideoData.instance)
        }
        return true
    }

    fun fetchPreviewThumbnailImageSources(resultKey: Any, videoData: VideoData?): Boolean {
        // Returns false when the video, its collection, or collection.isValid is missing. The key
        // is not set to null first, so it stays absent until a result or the timeout arrives.
        videoData?.previewThumbnailDataSourceCollection?.let { collection ->
            if (collection.isValid) {
                keyedLookups.launch {
                    var refreshTimeoutJob: Deferred<Unit>? = null
                    // Both children are dispatched to the main thread and start only after this
                    // block has run through, so refreshTimeoutJob is already assigned when the
                    // save returns. If the save returns data at 2 s, the timer is cancelled and
                    // the key holds that data. If it returns null, the timer keeps running and the
                    // key gets defaultInstance at 30 s.
                    val job = async {
                        videoDataRepository.savePreviewThumbnailCollection(collection)?.let { data ->
                            refreshTimeoutJob?.cancel()
                            thumbnailSourcesMap.value?.apply {
                                put(resultKey, data)
                                thumbnailSourcesMap.postValue(this)
                            }
                        }
                    }
                    // Gives up on the request after 30 seconds
                    refreshTimeoutJob = async {
                        delay(30_000L)
                        // Stopping the request here keeps a late reply from replacing the default
                        // written just below.
                        job.cancel()
                        thumbnailSourcesMap.apply {
                            value?.put(resultKey, PreviewThumbnailDataSourceCollection.defaultInstance)
                            postValue(value)
                        }
                    }
                }
            } else return false
        } ?: return false
        return true
    }

    /**
     * Uses the same race as the thumbnail request. A non-null loadVideoDetails result goes into
     * apiVideoDataMap and stops the timer. A null result, or 30 s without a reply, stores
     * VideoData.videoData(). No pending null is written first.
     */
    fun fetchVideoDataFromApi(resultKey: Any, videoData: VideoData?): Boolean {
        videoData?.let { data ->
            if (data.hasValidIds()) {
                keyedLookups.launch {
                    var refreshTimeoutJob: Deferred<Unit>? = null
                    val job = async { videoDataRepository.loadVideoDetails(data)?.let { item ->
                        refreshTimeoutJob?.cancel()
                        apiVideoDataMap.value?.apply {
                            put(resultKey, item)
                            apiVideoDataMap.postValue(this)
                        }
                    } }
                    // Gives up on the request after 30 seconds
                    refreshTimeoutJob = async {
                        delay(30_000L)
                        job.cancel()
                        apiVideoDataMap.apply {
                            value?.put(resultKey, VideoData.videoData())
                            postValue(value)
                        }
                    }
                }
            } else return false
        } ?: return false
        return true
    }

    /**
     * Runs without a return value and updates no LiveData.
     */
    fun saveAllVideoDataMissingImages() {
        viewModelScope.launch {
            videoDataRepository.saveAllVideoDataMissingImages()
        }
    }

    /**
     * Returns false only for null. True means the save was started, not that it finished. The
     * removal and save requests above call this after posting their own results.
     */
    fun saveVideoDataImages(videoData: VideoData?): Boolean {
        videoData?.let {
            viewModelScope.launch {
                videoDataRepository.saveVideoDataImages(it)
            }
        } ?: return false
        return true
    }

    /**
     * Returns false only for null. True means the thumbnail save was started, not that it
     * finished.
     */
    fun savePreviewThumbnailImages(videoData: VideoData?): Boolean {
        videoData?.let {
            viewModelScope.launch {
                videoDataRepository.savePreviewThumbnailImages(it)
            }
        } ?: return false
        return true
    }

    fun deleteAllCacheVideoDataOnLocalStorage() {
        // Clears the repository's cache only; the maps here keep their existing entries.
        viewModelScope.launch {
            cacheVideoDataRepository.clearCache()
        }
    }

    fun fetchAllPendingDownloadVideoData(): Boolean {
        // No null is set first, so observers keep the previous list until the new one is posted.
        // It always returns true.
        viewModelScope.launch {
            pendingDownloadVideoDataList.postValue(videoDataRepository.getAllVideoData())
        }
        return true
    }

    companion object
}
