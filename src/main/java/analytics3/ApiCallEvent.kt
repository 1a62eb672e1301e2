/*
 * Describes one API call as an analytics event under the General_API prefix. Its properties are
 * endpoint, environment, base URL, language, HTTP method and status code.
 */
package analytics3

import analytics.AnalyticsInterface
import app.analytics.AnalyticsPropertiesProvider

class ApiCallEvent(
    private val endpoint: String,
    private val environment: String,
    private val baseUrl: String,
    private val languageCode: String,
    private val httpMethod: String,
    private val statusCode: Int
) : AnalyticsPropertiesProvider {
    override fun getAnalyticsProperties(analyticsInterface: AnalyticsInterface): Map<String, Any> = mapOf(
        "Endpoint" to endpoint,
        "Environment" to environment,
        "Base_url" to baseUrl,
        "Language" to languageCode,
        "HTTP_Method" to httpMethod,
        "status_code" to statusCode
    )

    /**
     * Returns true for any manager name only when 500..<600 holds, which covers 500 through 599. A
     * 503 therefore enables the event, while 404 or 200 enables it for none.
     */
    override fun isManagerEnabled(manager: String): Boolean = statusCode in 500..<600

    override fun getEventPrefix(analyticsInterface: AnalyticsInterface): String = EVENT_TYPE

    companion object {
        private const val EVENT_TYPE = "General_API"
    }
}
