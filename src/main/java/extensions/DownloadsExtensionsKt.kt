package extensions

import android.view.View
import android.view.ViewTreeObserver
import app.extensions.ContentCache
import app.media2.PlaylistData
import app.media2.PlaylistItemData
import uk.brinerix.template.models.dto.Contents

/**
 * Lookups the downloads list makes on its items, each kept in its own ContentCache store until
 * ContentCache.clearAll.
 */
private fun PlaylistItemData.cached(store: ContentCache.ContentStore<Contents>, lookup: () -> Contents?): Contents? =
    store.get(this) ?: lookup()?.also { store.put(this, it) }

// A group's contents are those of its first item.
fun PlaylistItemData.getContents(): Contents? =
    cached(ContentCache.contentsCache) { (this as? PlaylistData<*>)?.firstItem()?.getContents() ?: toContents() }

// The series an episode belongs to.
fun PlaylistItemData.getContentDetails(): Contents? = cached(ContentCache.contentDetailsCache) { getContents()?.series }

fun PlaylistItemData.getContentImage(): Contents? = cached(ContentCache.contentImageCache) { getContents() }

fun PlaylistItemData.getContentStatus(): Contents? = cached(ContentCache.contentStatusCache) { getContents() }

fun PlaylistItemData.itemContents(): Contents? = cached(ContentCache.itemContentsCache) { getContents() }

// A group stands for the series of its episodes.
fun PlaylistData<*>.playlistContents(): Contents? = cached(ContentCache.playlistContentsCache) { firstItem()?.getContentDetails() }

val PlaylistItemData.isMovie: Boolean get() = getContents()?.isMovie() == true

val PlaylistItemData.isEpisode: Boolean get() = getContents()?.isEpisode() == true

fun PlaylistData<*>.firstItem(): PlaylistItemData? = getPlaylistItemDataList().firstOrNull()

fun PlaylistItemData.downloadProgressPercent(): Float = getDownloadProgress().toFloat()

/**
 * Runs [action] once, on the next global layout of this view.
 */
fun View.doOnGlobalLayout(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}
