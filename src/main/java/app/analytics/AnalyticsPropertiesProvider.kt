/*
 * Supplies an event prefix and a property map for a given analytics interface, with per-manager
 * filtering inherited.
 */
package app.analytics

import analytics.AnalyticsInterface

interface AnalyticsPropertiesProvider : AnalyticsManagerFilter {
    fun getEventPrefix(analyticsInterface: AnalyticsInterface): String
    fun getAnalyticsProperties(analyticsInterface: AnalyticsInterface): Map<String, Any>
}
