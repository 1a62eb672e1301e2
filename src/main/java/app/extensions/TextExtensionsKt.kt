/*
 * String and TextView helpers. They build terms text from CCPAData, parse URLs, check numbers, and
 * change case, padding and whitespace.
 */
package app.extensions

import android.net.Uri
import android.text.Spanned
import android.util.Patterns
import android.webkit.URLUtil
import android.widget.TextView
import app.utils.HtmlUtils
import player.BasePresenter
import uk.brinerix.template.models.custom.CCPAData
import java.util.Locale
import kotlin.math.sign

// Whether this string is an all-uppercase constant
val String.isUpperCaseConstant: Boolean
	get() {
		// An empty string returns true; digits or spaces make it false.
		for (i in indices) {
			val ch = this[i]
			if (ch.isUpperCase() || ch == '_') {
				continue
			} else {
				return false
			}
		}

		return true
	}

/**
 * Replacements run in map iteration order, each on the previous result, so a value that contains a
 * later key is replaced again. A null receiver gives an empty string.
 */
fun String?.replaceAllMatches(matchList: Map<String, String>): String {
	return StringBuilder(this ?: return "").toString().let { result ->
		matchList.entries.fold(result) { textToManipulate, entryMap ->
			textToManipulate.replace(entryMap.key, entryMap.value)
		}
	} ?: ""
}

fun TextView.setTextWithReplacements(
	ccpaData: CCPAData?,
	presenter: BasePresenter?
) {
	if (ccpaData == null || presenter == null) {
		// Do nothing
		return
	}

	// String values go through presenter.getString; Int values are treated as resource ids and
	// resolved by the context first; any other type becomes empty.
	val replacementMap = HashMap<String, String>().apply {
		ccpaData.replaceableKeyValue.forEach { entry ->
			val value = entry.value
			this[entry.key] = when (value) {
				is String -> presenter.getString(value)
				is Int -> presenter.getString(context.getString(value))
				else -> ""
			}
		}
	}

	// All resource texts are resolved and joined with single spaces, and only then are the
	// placeholders replaced in the joined text.
	text = ccpaData.stringResources
		.joinToString(" ") { value ->
			presenter.getString(context.getString(value))
		}
		.replaceAllMatches(replacementMap)
}

fun String.parseUriOrNull(): Uri? {
	// Anything that is not a valid URL or fails to parse yields null
	return try {
		if (isUrl) {
			Uri.parse(this)
		} else {
			null
		}
	} catch (_: Throwable) {
		null
	}
}

/**
 * Splits on single spaces only, so runs of spaces keep empty words in place; each word gets a
 * title-cased first letter.
 */
fun String.normalizeWords() = split(' ').joinToString(" ", transform = WordNormalizer)

/**
 * Example: 7L.padWithZeros(3) gives "007"; longer numbers are not cut.
 */
fun Long.padWithZeros(digitNumber: Int) = toString().padStart(digitNumber, '0')

fun String?.replaceAssetTitle(title: String?): String? {
	return this?.replace("{{ASSET_TITLE}}", title.orEmpty())
}

val String.toHtmlSpanned: Spanned
	get() = HtmlUtils.toSpanned(this)

// Function to check if a string is a numeric value
fun String.isNumeric(): Boolean {
	return toDoubleOrNull() != null
}

fun String.isPositiveNumber(): Boolean {
	// Zero, negative values and NaN give false.
	return isNumeric() && this.toDouble().sign > 0
}

// Extension property which returns whether this string is a valid URL
val String.isUrl: Boolean
	get() = URLUtil.isValidUrl(this) || Patterns.WEB_URL.matcher(this).matches()

fun TextView.setTextFromResource(presenter: BasePresenter, resId: Int) {
	// The resource text is passed through presenter.getString, the same route
	// setTextWithReplacements uses.
	text = presenter.getString(context.getString(resId))
}

fun String?.replaceWhitespaceWithUnderscore(): String {
	// Each whitespace character becomes its own underscore, so two spaces give two underscores.
	return (this.orEmpty()).replace("\\s".toRegex(), "_")
}

fun String?.toLowerSnakeCase(): String {
	// Example: "Top Movies" becomes "top_movies"; the ROOT locale keeps the lowercasing the same
	// on every device.
	return replaceWhitespaceWithUnderscore().lowercase(Locale.ROOT)
}
