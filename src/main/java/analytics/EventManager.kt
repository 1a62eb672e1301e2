/*
 * Analytics backend contract: handle routes an event to a typed handler, and needsSettings gates
 * applySettings.
 */
package analytics

import app.analytics.AnalyticsManagerFilter
import app.analytics.AnalyticsNameProvider
import app.analytics.AnalyticsPropertiesProvider

interface EventManager {

    fun handle(event: AnalyticsManagerFilter) {
        // The properties check comes first, so an event of both types only reaches
        // handlePropertiesEvent; other events are dropped.
        when (event) {
            is AnalyticsPropertiesProvider -> handlePropertiesEvent(event)
            is AnalyticsNameProvider -> handleNameEvent(event)
        }
    }

    fun handlePropertiesEvent(event: AnalyticsPropertiesProvider)

    fun handleNameEvent(event: AnalyticsNameProvider)

    fun getName(): String

    fun needsSettings(): Boolean

    fun applySettings(settings: Settings)
}
