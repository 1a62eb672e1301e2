/*
 * Selects which bookmark request the savers send. LIVE_PREVIEW sends none.
 */
package app.bookmark

enum class BookmarkType {

    LIVE_EVENT,
    VOD,
    LIVE_FULLSCREEN,
    LIVE_PREVIEW
}
