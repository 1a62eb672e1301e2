package app.bookmark

/** Saves the bookmark of the current position now. */
fun BookmarksHost.updateBookmark() {
    bookmarksObserver?.releaseStreamSession()
}

/** Drops the pending periodic bookmark of the current asset. */
fun BookmarksHost.removeBookmark() {
    bookmarksObserver?.destroy()
}
