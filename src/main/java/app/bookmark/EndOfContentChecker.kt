package app.bookmark

import player.BasePresenter
import uk.brinerix.template.models.dto.Bookmark
import uk.brinerix.template.models.dto.Contents
import java.util.concurrent.TimeUnit

object EndOfContentChecker {

    private var bookmarks = mutableListOf<Bookmark>()

    /**
     * Example: a 60 min length gives a total of 3,600,000 ms. With a 30 s threshold, playback at
     * 3,570,000 ms counts as near the end.
     */
    fun isPlaybackNearEnd(playbackTime: Long?, contents: Contents?): Boolean {
        val now = playbackTime ?: -1
        // The config value is in seconds and the content length in minutes; both are converted to
        // milliseconds.
        val endMillis = BasePresenter.getInstance().appConfig?.playerEndStreamTime
            ?.toLong()
            ?.let { seconds -> TimeUnit.SECONDS.toMillis(seconds) }
            ?: -1
        val total = contents?.length?.let { minutes -> TimeUnit.MINUTES.toMillis(minutes.toLong()) } ?: -1
        // With a configured end threshold, the remaining time is compared to it; otherwise playback must reach the full length
        return if (endMillis > 0) total - now <= endMillis else total > 0 && total <= now
    }

    fun setBookmarks(bookmarks: MutableList<Bookmark>) {
        this.bookmarks = bookmarks
    }
}
