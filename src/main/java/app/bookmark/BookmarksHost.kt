/*
 * Player callbacks host that may expose a BookmarksObserver, which can be null.
 */
package app.bookmark

import app.util.PlayerCallbacks
import uk.brinerix.template.managers.BookmarksObserver

interface BookmarksHost : PlayerCallbacks {

    val bookmarksObserver: BookmarksObserver?
}
