/*
 * Holds process-wide in-memory caches of content, with one store per kind of data, each keyed by
 * playlist item id. Only PlaylistItemData keys are usable: for any other OfflineVideo, get misses,
 * containsKey is false and put is dropped. clearAll empties all seven stores at once.
 */
package app.extensions

import app.media2.PlaylistItemData
import app.offlinevideo.OfflineVideo
import uk.brinerix.template.models.dto.Contents

object ContentCache {
    class ContentStore<T> {
        private val entries: MutableMap<String, T> = mutableMapOf()
        fun clear() {
            entries.clear()
        }

        fun get(videoParams:OfflineVideo): T? {
            return if (videoParams is PlaylistItemData) {
                entries[videoParams.getPlaylistItemId()]
            } else {
                null
            }
        }

        fun containsKey(videoParams:OfflineVideo):Boolean{
            return if (videoParams is PlaylistItemData) {
                entries.containsKey(videoParams.getPlaylistItemId())
            } else {
                false
            }
        }

        fun put(videoParams:OfflineVideo , contents: T) {
            if (videoParams is PlaylistItemData) {
                // A second put for the same playlist item id replaces the earlier value.
                entries.put(videoParams.getPlaylistItemId(), contents)
            }
        }


    }
    val playlistCache = ContentStore<List<Contents>>()
    val contentsCache = ContentStore<Contents>()
    val contentDetailsCache = ContentStore<Contents>()
    val contentImageCache = ContentStore<Contents>()
    val contentStatusCache = ContentStore<Contents>()
    val itemContentsCache = ContentStore<Contents>()
    val playlistContentsCache = ContentStore<Contents>()

    /**
     * Each store has to be listed here; a store that is not listed keeps its entries after
     * clearAll.
     */
    fun clearAll(){
        playlistCache.clear()
        contentsCache.clear()
        contentDetailsCache.clear()
        contentImageCache.clear()
        contentStatusCache.clear()
        itemContentsCache.clear()
        playlistContentsCache.clear()
    }
}
