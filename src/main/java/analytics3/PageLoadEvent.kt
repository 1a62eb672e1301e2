/*
 * Builds a Page_Load analytics event with the page name, base URL and language as properties. Its
 * page key is lowercase, unlike the capitalised Base_url and Language keys.
 */
package analytics3

import analytics.AnalyticsInterface
import app.analytics.AnalyticsPropertiesProvider

class PageLoadEvent(
    private val pageName: String,
    private val baseUrl: String,
    private val languageCode: String
) : AnalyticsPropertiesProvider {
    override fun getAnalyticsProperties(analyticsInterface: AnalyticsInterface): Map<String, Any> = mapOf(
        "page" to pageName,
        "Base_url" to baseUrl,
        "Language" to languageCode
    )

    override fun getEventPrefix(analyticsInterface: AnalyticsInterface): String = "Page_Load"
}
