/*
 * Parses HTML into Spanned text, using legacy mode on API 24 and later and the single-argument
 * call before that.
 */
package app.utils

import android.text.Html
import android.text.Spanned

object HtmlUtils {
    fun toSpanned(source: String): Spanned {
        @Suppress("DEPRECATION")
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(source)
        }
    }
}
