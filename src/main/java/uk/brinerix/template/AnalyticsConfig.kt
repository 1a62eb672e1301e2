/*
 * Supplies analytics settings: a single BASE_URL property read from ApiUtils.getLanguage(), or
 * empty when it is null, every manager enabled except rollbar, and a fixed event prefix.
 */
package uk.brinerix.template

import analytics.AnalyticsInterface
import app.api2.ApiUtils
import app.analytics.AnalyticsPropertiesProvider

object AnalyticsConfig : AnalyticsPropertiesProvider {
    override fun getAnalyticsProperties(manager: AnalyticsInterface): Map<String, Any> = linkedMapOf(
        "BASE_URL" to (ApiUtils.getLanguage() ?: "")
    )

    override fun isManagerEnabled(name: String): Boolean = name != "rollbar"

    override fun getEventPrefix(manager: AnalyticsInterface): String = "Beacon App Open"
}
