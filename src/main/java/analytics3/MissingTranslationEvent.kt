/*
 * Reports a missing translation under the Missing_Translation prefix, with the language, the
 * missing key and the base URL as properties. Whether any manager receives it depends only on the
 * key.
 */
package analytics3

import analytics.AnalyticsInterface
import app.analytics.AnalyticsPropertiesProvider
import app.extensions.isUpperCaseConstant

class MissingTranslationEvent(
    private val languageCode: String,
    private val languageKey: String,
    private val baseUrl: String
) : AnalyticsPropertiesProvider {
    override fun getAnalyticsProperties(analyticsInterface: AnalyticsInterface): Map<String, Any> = mapOf(
        "Language" to languageCode,
        "Key" to languageKey,
        "Base_url" to baseUrl
    )

    /**
     * The manager name is ignored; the result is the key's isUpperCaseConstant value, so it is the
     * same for every manager.
     */
    override fun isManagerEnabled(manager: String): Boolean = languageKey.isUpperCaseConstant

    override fun getEventPrefix(analyticsInterface: AnalyticsInterface): String = "Missing_Translation"
}
