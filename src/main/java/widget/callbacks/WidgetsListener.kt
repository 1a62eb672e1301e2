/*
 * Notified with a named set of widgets and its loop value, each nullable.
 */
package widget.callbacks

import uk.brinerix.template.models.dto.Widgets

interface WidgetsListener {
    fun onWidgetsUpdated(name: String?, loop: String?, widgets: Widgets?)
}
