/*
 * Releases the host's stream session. It does nothing when there is no observer.
 */
package app.bookmark

fun notifyBookmarksObserver(host: BookmarksHost) {
    host.bookmarksObserver?.releaseStreamSession()
}
