/*
 * Callbacks for a widget being ready with its reference, for ticks giving milliseconds left, and
 * for failures.
 */
package app.widgets

import uk.brinerix.template.models.dto.Widgets

interface WidgetCallback {

    fun onWidgetReady(widget: Widgets, widgetReference: Int)

    fun onTick(millisUntilFinished: Long)

    fun onError(throwable: Throwable)

}
