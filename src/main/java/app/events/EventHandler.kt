/*
 * Receives LiveEventData events; onEvent does nothing unless overridden.
 */
package app.events

import uk.brinerix.template.models.custom.LiveEventData

interface EventHandler {

    fun onEvent(eventData: LiveEventData) { }

}
