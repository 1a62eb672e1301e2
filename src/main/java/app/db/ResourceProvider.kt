/*
 * Base for looking up a theme color by resource id, or null.
 */
package app.db

import app.theme.ThemeColor

abstract class ResourceProvider {
    abstract fun getResource(resId: Int): ThemeColor?
}
