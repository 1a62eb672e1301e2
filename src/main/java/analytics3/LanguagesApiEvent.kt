/*
 * Builds an analytics event under the LanguagesAPI prefix that carries only the base URL and
 * language code. It does not override isManagerEnabled, so the provider interface's default
 * applies.
 */
package analytics3

import analytics.AnalyticsInterface
import app.analytics.AnalyticsPropertiesProvider

class LanguagesApiEvent(
    private val baseUrl: String,
    private val languageCode: String
) : AnalyticsPropertiesProvider {
    override fun getAnalyticsProperties(analyticsInterface: AnalyticsInterface): Map<String, Any> = mapOf(
        "Base_url" to baseUrl,
        "Language" to languageCode
    )

    override fun getEventPrefix(analyticsInterface: AnalyticsInterface): String = "LanguagesAPI"
}
