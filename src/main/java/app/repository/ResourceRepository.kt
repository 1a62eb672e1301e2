/*
 * Singleton that looks up a ThemeColor by resource id in the database's resourceProvider.
 */
package app.repository

import app.theme.ThemeColor

object ResourceRepository : BaseRepository() {

    fun getResource(resId: Int): ThemeColor? {
        return database.resourceProvider.getResource(resId)
    }
}
