/*
 * Single-method interface, usable as a lambda, that reports changed widgets by name and loop.
 */
package widget.callbacks

import uk.brinerix.template.models.dto.Widgets

fun interface WidgetsUpdateListener {
    fun onWidgetsChanged(name: String?, loop: String?, widgets: Widgets?)
}
