/*
 * Contract for loading a widget set, or one category's data, with callbacks.
 */
package app.repository

import uk.brinerix.template.models.dto.Widgets

interface WidgetCallback {
    fun loadWidgets(widgets: Widgets, callback: app.widgets.WidgetCallback?)
    fun loadWidgetData(categoryId: Long, callback: app.widgets.WidgetCallback?)
}
