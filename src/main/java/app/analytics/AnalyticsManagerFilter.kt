/*
 * Lets an analytics component opt out per manager name; every manager is enabled by default.
 */
package app.analytics

interface AnalyticsManagerFilter {
    fun isManagerEnabled(manager: String): Boolean = true
}
