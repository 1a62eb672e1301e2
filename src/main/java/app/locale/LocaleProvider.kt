package app.locale

import android.content.Context
import app.track.AppConfig
import java.util.Locale

/**
 * Provides a context, a name and locale information.
 */
interface LocaleProvider {
    /**
     * The context of this provider.
     */
    val context: Context

    /**
     * The name of this provider.
     */
    val name: String

    /**
     * @return the language code associated with this provider.
     */
    fun getLanguage(): String

    /**
     * @return the region code associated with this provider.
     */
    fun getRegion(): String

    /**
     * @return the [Locale] of this provider.
     */
    fun getLocale(): Locale

    /**
     * Static helper to construct a [Locale] for an instance of a [LocaleProvider].
     */
    object LocaleResolver {
        /**
         * Returns a [Locale] built from the configured application language when
         * [provider] has a non-empty language, otherwise `null`.
         *
         * @param provider Instance whose language is checked
         */
        @JvmStatic
        fun resolve(provider: LocaleProvider): Locale? {
            // The provider's language only decides whether a locale is returned at all. The locale
            // itself comes from the configured application language, and a null one is replaced by
            // an empty string.
            val language: String? = provider.getLanguage()
            return if (!language.isNullOrEmpty()) Locale(AppConfig.app.getLanguage() ?: "") else null
        }
    }
}
