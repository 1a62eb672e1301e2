/*
 * Reports an undeliverable exception under the Undeliverable_Exception prefix, with its cause text
 * and the base URL as properties. It relies on the provider's default manager check.
 */
package analytics3

import analytics.AnalyticsInterface
import app.analytics.AnalyticsPropertiesProvider

class UndeliverableExceptionEvent(
    private val cause: String,
    private val baseUrl: String
) : AnalyticsPropertiesProvider {
    override fun getAnalyticsProperties(analyticsInterface: AnalyticsInterface): Map<String, Any> = mapOf(
        "Cause" to cause,
        "Base_url" to baseUrl
    )

    override fun getEventPrefix(analyticsInterface: AnalyticsInterface): String = "Undeliverable_Exception"
}
