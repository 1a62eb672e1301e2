package extensions

import android.net.Uri
import android.text.TextUtils
import android.util.Patterns
import android.webkit.URLUtil
import app.track.AppConfig
import java.util.Locale
import java.util.regex.Pattern

/**
 * Returns null for null or empty input; spaces are stripped too, so "{a b}" becomes "ab".
 */
fun String?.toUriBuilder(): Uri.Builder? =
        // Strips '{', '}', ',' and ' ' characters before parsing
        if (this.isNullOrEmpty()) null else Uri.parse(listOf("{", "}").toString().toRegex().replace(this, ""))?.buildUpon()

fun String.localeDisplayName(showDisplayCountry: Boolean): String {
    try {
        // Language of 2–4 letters, optional 4-letter script or 3-digit code, optional region,
        // optional x private part, separated by '_' or '-'.
        val rgxLangMatcher = Pattern.compile("^([A-Za-z]{2,4})([_-]([A-Za-z]{4}|[0-9]{3}))?([_-]([A-Za-z]{2}|[0-9]{3}))?([_-]x[_-]([A-Za-z0-9-_]+))?$").matcher(this)
        if (rgxLangMatcher.matches()) {
            val locale = Locale.forLanguageTag(this)
            // When an app locale is set, display names are written in it; otherwise the default
            // locale is used.
            val appLocale: Locale? = AppConfig.app.getLocale()
            val displayLang: String = if (appLocale != null) locale.getDisplayLanguage(appLocale) else locale.displayLanguage
            val displayCountry: String = if (appLocale != null) locale.getDisplayCountry(appLocale) else locale.displayCountry
            if (showDisplayCountry && !TextUtils.isEmpty(displayLang) && !TextUtils.isEmpty(displayCountry)) {
                return "$displayLang ($displayCountry)"
            } else if (!TextUtils.isEmpty(displayLang)) {
                return displayLang
            }
        }
    } catch (ignore: Throwable) {
    }
    // The original string is returned when it does not match, gives no display language, or
    // throws.
    return this
}

/**
 * Tests whether a URL field is a valid URL.
 *
 * @return `true` if this is a valid URL
 */
fun String?.isWebUrl(): Boolean {
    if (isNullOrEmpty()) return false

    // Passing either check is enough.
    return URLUtil.isValidUrl(this) || Patterns.WEB_URL.matcher(this).matches()
}

/**
 * Tries to return the nice display name using system and current [AppConfig.locale]
 *
 * @see localeDisplayName
 *
 * @receiver [String]
 * @return [String] Display language name with respect to current [Locale]
 */
val String.localeDisplayLanguage: String
    get() = localeDisplayName(false)

/**
 * Tries to return the pretty display name using system and current [AppConfig.locale]
 *
 * @see localeDisplayName
 *
 * @receiver [String]
 * @return [String] Display language name and country with respect to current [Locale]
 */
val String.localeDisplayNameAndDisplayCountry: String
    get() = localeDisplayName(true)
