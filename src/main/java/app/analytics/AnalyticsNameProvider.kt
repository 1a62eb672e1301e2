/*
 * Supplies a name for a given analytics interface, with per-manager filtering inherited.
 */
package app.analytics

import analytics.AnalyticsInterface

interface AnalyticsNameProvider : AnalyticsManagerFilter {
    fun getAnalyticsName(analyticsInterface: AnalyticsInterface): String
}
