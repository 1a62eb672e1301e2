/*
 * Sends a bookmark on each run and then reposts itself on the handler. Once posted, it repeats
 * every delay milliseconds until its callbacks are removed from that handler. The request is
 * chosen by bookmark type as in BookmarkSaver, but it carries 0 as its last argument and needs no
 * saveBookmark step. For VOD it also sends when contents is null.
 */
package app.bookmark

import android.os.Handler
import android.util.Log
import extensions.getResumeBookmark
import extensions.isBookmarkValid
import java.util.concurrent.TimeUnit
import player.BasePresenter
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.mvp.livetv.LiveSchedulingUtils

class PeriodicBookmarkSaver(
    private val handler: Handler,
    private val delay: Long,
    private val contents: Contents?,
    private val playerView: MultiPlayerView?,
    private val bookmarkType: BookmarkType,
    private val offlineMode: Boolean,
    private val playerEndStreamTime: Long?
) : Runnable {

    /**
     * Must be assigned before the first run, or the lateinit access throws.
     */
    lateinit var presenter: BasePresenter

    override fun run() {

        // A null player view or an invalid bookmark skips sending for this tick, but the run still
        // reposts itself below.
        playerView?.let { playerView ->
            if (playerView.isBookmarkValid()) {
                val assetId = runCatching {
                    contents?.id ?: -1
                }.getOrDefault(-1).also {
                    Log.d(TAG, "run(assetId=$it)")
                }

                when (bookmarkType) {
                    BookmarkType.LIVE_EVENT -> presenter.sendBookmarkNow(
                        assetId,
                        0L,
                        offlineMode,
                        0
                    )

                    BookmarkType.VOD -> {
                        // A null contents gives a null duration and asset id -1. reachedEnd then
                        // depends only on the player's own duration.
                        val videoDuration = contents?.length?.let { TimeUnit.MINUTES.toMillis(it.toLong()) }
                        val bookmark = presenter.getBookmark(contents?.id ?: -1, false)
                        val videoEnded = (bookmark?.isVideoEnded ?: false)

                        val position = playerView.getResumeBookmark(
                            isOfflineMode = offlineMode,
                            playerEndStreamTime = playerEndStreamTime,
                            apiVideoDuration = videoDuration,
                            hasVideoEndedBefore = videoEnded
                        )
                        // The elvis binds tighter than ||. For example, a 30-minute asset
                        // (1,800,000 ms) at position 1,800,000 gives true, as does any position
                        // equal to getVideoDuration().
                        val reachedEnd =
                            videoDuration?.let { it == position } ?: false || position == playerView.getVideoDuration()
                        presenter.sendBookmark(assetId, TimeUnit.MILLISECONDS.toSeconds(position), reachedEnd, offlineMode, 0)
                    }

                    // Only DVR playback with a non-negative time left sends the shifted time.
                    // LIVE_PREVIEW falls to the else branch and sends nothing.
                    BookmarkType.LIVE_FULLSCREEN -> {
                        val dvrData = playerView.getDvrData()
                        val millisDifference =
                            dvrData?.timeLeftUntilMaxPosition ?: -1L
                        val fromDate = LiveSchedulingUtils.shiftedCalendar(millisDifference)
                        if (dvrData?.isPlayingInDvrMode == true && millisDifference >= 0) {
                            presenter.sendBookmarkNow(assetId, fromDate.timeInMillis, offlineMode, 0)
                        } else {
                            presenter.sendBookmarkNowDefault(assetId, offlineMode, 0)
                        }
                    }

                    else -> Unit
                }
            }
        }

        // Runs after every tick, even when nothing was sent, which keeps the loop alive.
        handler.postDelayed(this, delay)
    }

    interface PeriodicBookmarkSaverFactory {

        fun create(
            handler: Handler,
            delay: Long,
            contents: Contents?,
            playerView: MultiPlayerView?,
            bookmarkType: BookmarkType,
            isOfflineMode: Boolean,
            playerEndStreamTime: Long?
        ): PeriodicBookmarkSaver
    }

    companion object {

        private val TAG = PeriodicBookmarkSaver::class.simpleName
    }
}
