/*
 * Builds display strings: pipe-separated lists, null-safe labels and anchor markup that uses the
 * URL as both target and text.
 */
package app.utils

object LinkFormatter {

    /**
     * Null entries are skipped, and a separator follows each value that is not at the last index,
     * so ("a", null, "b") gives "a | b".
     */
    fun joinNonNull(vararg strings: String?): String {
        return StringBuilder().apply {
            strings.forEachIndexed { index, inputString ->
                inputString?.let {
                    append(it).apply {
                        if (index < strings.size - 1) {
                            append(" | ")
                        }
                    }
                }
            }
        }.toString()
    }

    /** Label text for a view; the value as given, empty for null. */
    fun format(text: String?): String = text ?: ""

    fun toHtmlLink(url: String?): String {
        return if (url.isNullOrEmpty())  "" else """<a href="$url">$url</a>"""

    }
}
