/*
 * Saves playback bookmarks for the content currently on a player view, posting the savers to a
 * Handler. setAsset builds a one-shot saver and a periodic saver from the injected factories, and
 * posts a one-shot save for the previous contents when the content id changes. newAsset,
 * changeAsset and resume post the periodic saver after pingIntervalMillis, while pause and
 * releaseStreamSession cancel it and may force a one-shot save. The handler, presenter and both
 * factories must be set before setAsset or any scheduling call, and presenter before the lazy
 * config values are first read, since they are computed once.
 */
package uk.brinerix.template.managers

import android.os.Handler
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.bookmark.BookmarkSaver
import app.bookmark.BookmarkType
import app.bookmark.PeriodicBookmarkSaver
import player.BasePresenter
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.dto.Contents
import java.util.concurrent.TimeUnit

/**
 * When lifecycle is null, scheduleBookmark never posts, because the null-safe state check yields
 * null, which is not true.
 */
class BookmarksObserver(
    val lifecycle: Lifecycle?,
    private val defaultBookmarkType: BookmarkType,
    private val isOfflineMode: Boolean
): LifecycleObserver {
    companion object {
        private val TAG = BookmarksObserver::class.simpleName
    }
    // Ping interval from the profile features (in seconds), 3 seconds when not configured
    private val pingIntervalMillis by lazy {
        TimeUnit.SECONDS.toMillis(
            presenter.getAppConfig()?.userConfigurations?.profileFeatures?.bookmarkPingInterval?.toLong() ?: 3L
        )
    }
    /**
     * Null when the app config or its value is missing, and passed as such to both saver
     * factories.
     */
    private val playerEndStreamTime by lazy {
        presenter.getAppConfig()?.playerEndStreamTime?.toLong()
    }
    private var singleShotRunnable: BookmarkSaver? = null
    /**
     * Holds the saver for the contents being left, kept apart from singleShotRunnable so the new
     * contents' saver is not replaced by it.
     */
    private var pendingSingleShotRunnable: BookmarkSaver? = null
    private var scheduleRunnable: PeriodicBookmarkSaver? = null
    /**
     * Set only after a successful postDelayed and cleared by removeScheduledBookmark;
     * releaseStreamSession removes callbacks without clearing it, so a pause followed by resume
     * reschedules.
     */
    private var scheduled = false
    private var currentContents: Contents? = null
    private var playerView: MultiPlayerView? = null
    lateinit var handler: Handler
    lateinit var presenter: BasePresenter
    lateinit var bookmarksSingleShotRunnableFactory: BookmarkSaver.BookmarkSaverFactory
    lateinit var bookmarksScheduleRunnableFactory: PeriodicBookmarkSaver.PeriodicBookmarkSaverFactory

    private fun prepareAssetSwitch(contents: Contents?, previousContents: Contents?, view: MultiPlayerView?) {
        // Example: previous id A and new id B saves A; same id saves nothing; new contents null
        // still saves A.
        if(view != null && previousContents != null && (contents == null || contents.id != previousContents.id)) {
            pendingSingleShotRunnable = bookmarksSingleShotRunnableFactory.create(previousContents, view, defaultBookmarkType, isOfflineMode, playerEndStreamTime)
            postPendingBookmark(contents, previousContents)
        }
    }

    private fun postPendingBookmark(currentContents: Contents?, previousContents: Contents?) {
        Log.d(TAG, "bookmark currentAssetId ${currentContents?.id}  previousAssetId ${previousContents?.id}")
        pendingSingleShotRunnable?.let {
            handler.post(it)
        }
    }

    private fun postBookmark() {
        Log.d(TAG, "bookmark()")
        singleShotRunnable?.let {
            handler.post(it)
        }
    }

    private fun scheduleBookmark() {
        // removeCallbacks drops every queued copy of the runnable, so repeated calls leave at most
        // one delayed post.
        removeScheduledBookmark()
        Log.d(TAG, "scheduleBookmark(delay=$pingIntervalMillis, runnable=$scheduleRunnable)")
        // Schedule
        if(pingIntervalMillis > 0) {
            // A configured interval of 0 or below gives a value that is not above 0, so nothing is
            // scheduled.
            scheduleRunnable?.let { runnable ->
                if(lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true) {
                    handler.postDelayed(runnable, pingIntervalMillis)
                    scheduled = true
                    Log.i(TAG, "scheduled OK")
                }
            }
        }
    }

    private fun removeScheduledBookmark() {
        Log.d(TAG, "removeScheduledBookmark($scheduleRunnable)")
        // Remove any pending runnables
        scheduleRunnable?.let {
            handler.removeCallbacks(it)
            scheduled = false
        }
    }

    fun newAsset() {
        Log.d(TAG, "newAsset()")
        scheduleBookmark()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        Log.d(TAG, "onPause()")
        releaseStreamSession()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Log.d(TAG, "destroy()")
        removeScheduledBookmark()
        // Only hands the current contents to the one-shot saver; nothing is posted here.
        singleShotRunnable?.setContents(currentContents)
    }

    fun setAsset(contents: Contents?, view: MultiPlayerView?, bookmarkType: BookmarkType = defaultBookmarkType) {
        Log.d(TAG, "changeAssetId(assetId=${contents?.id}, previousAssetId=\$${currentContents?.id})")
        // Must run before scheduleRunnable is replaced, since removeCallbacks matches the old
        // runnable instance.
        removeScheduledBookmark()
        singleShotRunnable = bookmarksSingleShotRunnableFactory.create(contents, view, bookmarkType, isOfflineMode, playerEndStreamTime)
        scheduleRunnable = bookmarksScheduleRunnableFactory.create(handler, pingIntervalMillis, contents, view, bookmarkType, isOfflineMode, playerEndStreamTime)
        // Reads currentContents as the previous value, so it has to run before the assignment
        // below.
        prepareAssetSwitch(contents, currentContents, view)
        currentContents = contents
        playerView = view
    }

    fun changeAsset() {
        Log.d(TAG, "changeAsset()")
        scheduleBookmark()
    }

    fun releaseStreamSession() {
        Log.d(TAG, "releaseStreamSession()")
        // Remove any pending callbacks
        scheduleRunnable?.let {
            handler.removeCallbacks(it)
        }
        // If start playing: force bookmark
        val position = playerView?.getPlaybackPosition() ?: -1L
        // Example with a 3000 interval: position 0 saves, 2000 skips, 5000 saves, -1 skips.
        if (position == 0L || position > pingIntervalMillis) {
            singleShotRunnable?.apply { saveBookmark() }
            postBookmark()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        Log.d(TAG, "resume()")
        // Reschedules only if a periodic post was active before the pause.
        if(scheduled) {
            scheduleBookmark()
        }
    }

    interface Factory {
        fun create(lifecycle: Lifecycle?, defaultBookmarkType: BookmarkType, isOfflineMode: Boolean): BookmarksObserver
    }

    class Builder(
            private val factory: Factory) {
        /**
         * Defaults are VOD, no lifecycle and online mode until withLifecycle is called.
         */
        private var bookmarkType = BookmarkType.VOD
        private var lifecycleOwner : LifecycleOwner? = null
        private var isOfflineMode : Boolean = false

        fun build(): BookmarksObserver {
            val observer = factory.create(lifecycleOwner?.lifecycle, bookmarkType, isOfflineMode)
            // Registering here is what delivers ON_PAUSE, ON_RESUME and ON_DESTROY to the
            // annotated methods.
            observer.lifecycle?.addObserver(observer)
            return observer
        }

        fun withLifecycle(lifecycleOwner: LifecycleOwner?, defaultBookmarkType: BookmarkType, isOfflineMode: Boolean): Builder {
            this.lifecycleOwner = lifecycleOwner
            this.bookmarkType = defaultBookmarkType
            this.isOfflineMode = isOfflineMode
            return this
        }
    }
}
