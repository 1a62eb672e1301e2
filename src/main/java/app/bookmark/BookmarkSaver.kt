/*
 * Sends a single bookmark for the current asset when run, choosing the request by bookmark type.
 * For VOD, saveBookmark must come first so run can pass the captured position as the saved
 * bookmark, and both calls need presenter set. Nothing is sent unless the player view exists,
 * reports a valid bookmark and contents is non-null. Each request carries 1 as its last argument
 * where PeriodicBookmarkSaver carries 0.
 */
package app.bookmark

import android.util.Log
import extensions.getResumeBookmark
import extensions.isBookmarkValid
import java.util.concurrent.TimeUnit
import player.BasePresenter
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.mvp.livetv.LiveSchedulingUtils

/**
 * One-shot counterpart to PeriodicBookmarkSaver. It never reschedules itself, and for VOD it
 * builds on the position captured by saveBookmark.
 */
class BookmarkSaver(
    private var contents: Contents?,
    private val playerView: MultiPlayerView?,
    private val bookmarkType: BookmarkType,
    private val offlineMode: Boolean,
    private val playerEndStreamTime: Long?
) : Runnable {

    /**
     * Must be assigned before saveBookmark or run, otherwise accessing it throws.
     */
    lateinit var presenter: BasePresenter

    /**
     * Holds the milliseconds from the last saveBookmark call. It stays 0 if saveBookmark was never
     * called or the player view was null.
     */
    private var savedPosition = 0L

    fun saveBookmark() {
        Log.d(TAG, "saveBookmark()")

        // Contents length is in minutes, so 90 becomes 5,400,000 ms. A missing contents gives a
        // null duration and asset id -1 for the lookup.
        val videoDuration = contents?.length?.let { TimeUnit.MINUTES.toMillis(it.toLong()) }
        val bookmark = presenter.getBookmark(contents?.id ?: -1, false)
        val videoEnded = (bookmark?.isVideoEnded ?: false)

        savedPosition = playerView?.getResumeBookmark(
            playerEndStreamTime = playerEndStreamTime,
            apiVideoDuration = videoDuration,
            hasVideoEndedBefore = videoEnded
        ) ?: 0L
    }

    /**
     * Replaces the contents used by later saveBookmark and run calls.
     */
    fun setContents(contents: Contents?) {
        this.contents = contents
    }

    override fun run() {

        playerView?.let { playerView ->
            if (playerView.isBookmarkValid()) {
                // A missing contents would yield asset id -1 here, but the contents check below
                // then skips every request.
                val assetId = runCatching {
                    contents?.id ?: -1
                }.getOrDefault(-1)
                Log.d(TAG, "run(assetId=$assetId) $presenter")

                contents?.let { contents ->

                    when (bookmarkType) {
                        // LIVE_EVENT always sends position 0. LIVE_PREVIEW matches no branch and
                        // sends nothing.
                        BookmarkType.LIVE_EVENT -> {
                            presenter.sendBookmarkNow(assetId, 0L, offlineMode, 1)
                        }

                        // Example: a 45-minute asset gives 2,700,000 ms. A resolved position of
                        // 2,700,000 marks the bookmark as reaching the end and sends 2700.
                        BookmarkType.VOD -> {
                            val videoDuration = TimeUnit.MINUTES.toMillis(contents.length.toLong())
                            val bookmark = presenter.getBookmark(contents.id, false)
                            val videoEnded = bookmark?.isVideoEnded ?: false

                            val position = playerView.getResumeBookmark(
                                savedBookmark = savedPosition,
                                isOfflineMode = offlineMode,
                                playerEndStreamTime = playerEndStreamTime,
                                apiVideoDuration = videoDuration,
                                hasVideoEndedBefore = videoEnded
                            )

                            val reachedEnd = videoDuration == position || position == playerView.getVideoDuration()
                            // The bookmark is kept and sent in seconds, as the app reads it.
                            presenter.sendBookmark(assetId, TimeUnit.MILLISECONDS.toSeconds(position), reachedEnd, offlineMode, 1)
                        }

                        // Only DVR playback with a known, non-negative time left sends the time
                        // from LiveSchedulingUtils.shiftedCalendar. Any other case sends the
                        // default bookmark.
                        BookmarkType.LIVE_FULLSCREEN -> {
                            val dvrData = playerView.getDvrData()
                            val millisDifference =
                                dvrData?.timeLeftUntilMaxPosition ?: -1L
                            val fromDate = LiveSchedulingUtils.shiftedCalendar(millisDifference)
                            if (dvrData?.isPlayingInDvrMode == true && millisDifference >= 0) {
                                presenter.sendBookmarkNow(assetId, fromDate.timeInMillis, offlineMode, 1)
                            } else {
                                presenter.sendBookmarkNowDefault(assetId, offlineMode, 1)
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Builds savers from the same arguments as the constructor. presenter still has to be assigned
     * on the result.
     */
    interface BookmarkSaverFactory {

        fun create(
            contents: Contents?,
            playerView: MultiPlayerView?,
            bookmarkType: BookmarkType,
            isOfflineMode: Boolean,
            playerEndStreamTime: Long?
        ): BookmarkSaver
    }

    companion object {

        private val TAG = BookmarkSaver::class.simpleName
    }
}
