package extensions

import uk.brinerix.multiplayerview.MultiPlayerView
import java.util.concurrent.TimeUnit

/**
 *  Get the bookmark position to resume playback at
 *
 *  @param savedBookmark Saved bookmark if any
 *  @param isOfflineMode True if device is in offline mode
 *  @param playerEndStreamTime Player end stream time in seconds, 5 seconds if not given
 *  @param apiVideoDuration Duration obtained from api
 *  @param hasVideoEndedBefore True if video has already played to the end
 *
 *  @return Bookmark position in [TimeUnit.MILLISECONDS], if player is at 0 position, saved bookmark will be used, if player position
 *  is farther from the end than a threshold, returns player position, in other case returns player duration
 */
fun MultiPlayerView.getResumeBookmark(
        savedBookmark: Long? = null,
        isOfflineMode: Boolean = false,
        playerEndStreamTime: Long? = null,
        apiVideoDuration: Long? = null,
        hasVideoEndedBefore: Boolean): Long {
    // TODO: Don't use device duration, use api duration instead
    var positionToResumeTo: Long = getVideoDuration()
    // if we're playing already, then we resume from current position (unless we're near the end of the video)
    if (getPlaybackPosition() == 0L) {
        // Otherwise the result stays videoDuration when playback ended before or
        // updatePlayingState() returns true.
        if (!hasVideoEndedBefore && !updatePlayingState()) {
            // if playback had not ended, resume from the saved bookmark if there is any, otherwise start from scratch
            positionToResumeTo = savedBookmark ?: 0
        }
    } else {
        // Offline mode always uses 15 s; otherwise playerEndStreamTime seconds, default 5, e.g. 5
        // gives 5000 ms.
        val preventResumeFromEndMillis = TimeUnit.SECONDS.toMillis(if (isOfflineMode) 15 else (playerEndStreamTime ?: 5))
        // We will allow to resume if we are not closer then `preventResumeFromEndMillis` from the end stream time
        if (getVideoDuration() - getPlaybackPosition() > preventResumeFromEndMillis) {
            // E.g. duration 60000, threshold 5000: position 50000 resumes at 50000, while position
            // 57000 returns 60000.
            positionToResumeTo = getPlaybackPosition()
        }
    }
    return positionToResumeTo
}

/**
 * @return true if playback is neither in [MultiPlayerView.isPreRoll], [MultiPlayerView.isMidRoll] nor
 * [MultiPlayerView.isInteractionLocked] state
 */
fun MultiPlayerView.isBookmarkValid() = !isPreRoll() && !isMidRoll() && !isInteractionLocked()
