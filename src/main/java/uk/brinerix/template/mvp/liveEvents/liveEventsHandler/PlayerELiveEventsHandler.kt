/*
 * Passes null for all four base arguments; the constructor is protected.
 */
package uk.brinerix.template.mvp.liveEvents.liveEventsHandler

class PlayerELiveEventsHandler protected constructor() : BaseLiveEventsHandler(
        null, null, null, null)
