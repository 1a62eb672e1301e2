/*
 * Keeps a screen's bookmark handlers in step with the current content's bookmark. Added to a
 * lifecycle, it subscribes itself to the view model's bookmark map in onCreate and asks for the
 * current content's bookmark in onStart. Each emitted map makes it read the bookmark id from the
 * shared BasePresenter instance. Once onResume has run, it notifies handlers only when the content
 * id or bookmark id differs from the last emission.
 */
package uk.brinerix.template.mvp.details.lifecycleObserver

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import player.BasePresenter
import uk.brinerix.template.models.dto.Bookmark
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.viewModels.BookmarksViewModel

class BookmarkObserver(
    private val viewModel: BookmarksViewModel,
    private val getCurrentContent: (() -> Contents?),
    private val getBookmarkHandlerList: (() -> List<BookmarkHandler?>)
) : DefaultLifecycleObserver, Observer<MutableMap<Int?, Bookmark?>?> {

    interface Factory {
        fun create(
            viewModel: BookmarksViewModel,
            getCurrentContent: () -> Contents?,
            getBookmarkHandlerList: () -> List<BookmarkHandler?>
        ): BookmarkObserver
    }

    /**
     * Set in onResume and not reset by the lifecycle methods shown here.
     */
    private var resumed = false
    private var lastContentId: Int = -1
    private var lastBookmarkId: Long = -1

    interface BookmarkHandler {
        fun onBookmarkChanged(content: Contents?, bookmarkId: Long)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Null content maps to -1, so only positive ids trigger a fetch.
        val contentId: Int = getCurrentContent()?.id ?: -1
        if (contentId > 0) {
            viewModel.fetchBookmark(contentId)
        }
    }

    override fun onChanged(bookmarks: MutableMap<Int?, Bookmark?>?) {
        val content = getCurrentContent()
        val contentId: Int = content?.id ?: -1
        // The id comes from the BasePresenter singleton, not from the emitted map, which is used
        // only as a signal.
        val bookmarkId = BasePresenter.getInstance().getBookmarkId(contentId, false)

        // Handlers are notified only once resumed and when content or bookmark changed
        if (resumed) {
            // Example: content 42 with bookmark 7 recorded earlier, then an emission of 42 and 7
            // notifies no one, but a later 42 and 9 calls every non-null handler with 9.
            if (contentId != lastContentId || bookmarkId != lastBookmarkId) {
                getBookmarkHandlerList().forEach { handler ->
                    handler?.onBookmarkChanged(content, bookmarkId)
                }
            }
        }
        // The last values are recorded even before resume, so emissions seen while only started
        // set the baseline and do not fire later.
        lastContentId = contentId
        lastBookmarkId = bookmarkId
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Observing with the owner means LiveData delivers only while the owner is active and
        // drops this observer when the owner is destroyed.
        viewModel.bookmarks.observe(owner, this)
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
