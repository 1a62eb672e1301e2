package handlers

import app.bookmark.BookmarksHost

/** Resumes the host's bookmark reporting (when it has an observer). */
fun BookmarksHost.resumeBookmarks() {
    bookmarksObserver?.resume()
}

/** Pauses the host's bookmark reporting (when it has an observer). */
fun BookmarksHost.pauseBookmarks() {
    bookmarksObserver?.pause()
}
