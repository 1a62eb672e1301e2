/*
 * Open EventHandler that keeps optional DetailsViewData and inherits the empty onEvent.
 */
package app.events

import details.DetailsViewData

open class ViewEventHandler(val viewData: DetailsViewData?): EventHandler
