/*
 * Looks up videos by ID through a Catalog, and may serve or store them in a player view's video
 * cache when subtitles are enabled. Both public lookups go through loadVideo. Each passes a lambda
 * that starts the actual catalog request and a handler that turns the outcome into VideoListener
 * calls. The nested Factory builds the Catalog from account data and the app's playback URL, and
 * create substitutes the shared account data when none is given.
 */
package app.catalog

import app.media2.BrightcoveAccountData
import app.media2.CacheVideoData
import app.player2.RalbeVanView
import app.track.AppConfig
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.Video
import com.brightcove.player.network.HttpRequestConfig

class VideoCatalog(
    accountData: BrightcoveAccountData,
    eventEmitter: EventEmitter,
    catalog: Catalog
) : BaseCatalogHolder<Catalog>(
    accountData,
    eventEmitter,
    catalog
) {
    /**
     * findVideo must start a catalog request that reports to the given listener. resultHandler
     * receives either cache data with a null error, or null data with the error text.
     */
    private fun loadVideo(
        playerView: RalbeVanView?,
        videoID: String,
        findVideo: (VideoListener) -> Unit,
        resultHandler: (cacheVideoData: CacheVideoData?, error: String?) -> Unit
    ) {
        // The setting is read once, so the cache check and the later cache write follow the same
        // decision even if it changes before the callback.
        val subtitlesEnabled = AppConfig.playerSettings.isSubtitlesEnabled()
        // The entry is keyed only by the ID and serves both as the cache lookup key and as the
        // object later filled with the found video.
        val cacheVideoData = CacheVideoData.builder.set(id = videoID).build()
        // The request is deferred so that it runs either straight away or only after a cache miss.
        val findVideoAction: () -> Unit = {
            findVideo(object : VideoListener() {
                override fun onVideo(video: Video?) {
                    cacheVideoData.video = video
                    if (subtitlesEnabled) {
                        // A found video is written back to the cache only when subtitles are
                        // enabled, and the save's completion is ignored.
                        playerView?.saveCacheVideoData(cacheVideoData) {}
                    }
                    resultHandler(cacheVideoData, null)
                }

                override fun onError(error: String) {
                    resultHandler(null, error)
                }
            })
        }

        // With subtitles enabled, an already cached entry is used before asking the catalog
        if (subtitlesEnabled && playerView != null) {
            playerView?.fetchCacheVideoData(cacheVideoData) {
                // Only a returned entry that has an ID counts as a hit; a null or ID-less entry
                // falls through to the catalog request.
                if (it?.hasId() == true) {
                    resultHandler(it, null)
                } else {
                    findVideoAction()
                }
            }
        } else {
            // With subtitles off or no player view, the catalog is always asked directly.
            findVideoAction()
        }
    }

    fun findVideo(playerView: RalbeVanView?, videoID: String, videoListener: VideoListener) {
        loadVideo(playerView, videoID, {
            getCatalog().findVideoByID(videoID, it)
        }, { cacheVideoData, error ->
            cacheVideoData?.let {
                // A null video from the catalog is still passed to onVideo, because only a null
                // cache entry is treated as an error.
                videoListener.onVideo(it.video)
            } ?: videoListener.onError(error?: "")
        })
    }

    /**
     * This works like findVideo, but the request carries httpRequestConfig. Cached entries are
     * still used first under the same rules.
     */
    fun findVideoWithConfig(playerView: RalbeVanView?, videoID: String, httpRequestConfig: HttpRequestConfig, videoListener: VideoListener) {
        loadVideo(playerView, videoID, {
            getCatalog().findVideoByID(videoID, httpRequestConfig, it)
        }, { cacheVideoData, error ->
            cacheVideoData?.let {
                videoListener.onVideo(it.video)
            } ?: videoListener.onError(error?: "")
        })
    }

    class Factory {
        /**
         * Unlike the offline catalog, no context or file creator is needed, only the emitter,
         * account ID, policy key and base URL.
         */
        fun createCatalog(eventEmitter: EventEmitter, accountData: BrightcoveAccountData): Catalog {
            return Catalog.Builder(eventEmitter, accountData.accountId)
                .setBaseURL(AppConfig.buildPlaybackUrl())
                .setPolicy(accountData.policyKey)
                .build()
        }

        fun create(eventEmitter: EventEmitter, accountData: BrightcoveAccountData?): VideoCatalog {
            // A null accountData falls back to BrightcoveAccountData.instance for both the wrapper
            // and its catalog.
            val data = accountData?: BrightcoveAccountData.instance
            return VideoCatalog(
                data,
                eventEmitter,
                FACTORY.createCatalog(eventEmitter, data)
            )
        }
    }

    companion object {
        val FACTORY = Factory()
    }
}
