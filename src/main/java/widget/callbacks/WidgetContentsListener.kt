/*
 * Delivers a widget's contents with its playlist id and position; every argument except position
 * is nullable.
 */
package widget.callbacks

import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView

interface WidgetContentsListener {
    fun onWidgetContents(widget: BaseWidgetView?, playlistId: String?, position: Int, widgetContents: Contents?)
}
