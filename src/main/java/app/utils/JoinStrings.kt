/*
 * Joins the strings a transformer extracts into a comma list. It uses the articles when they yield
 * any strings, and the opinions otherwise.
 */
package app.utils

object JoinStrings {

    fun joinStrings(articles: Any?, opinions: Any?, block: ListUtils.Transformer<Any, List<String>>) = buildString {
        var activeSet: Iterable<String>? = if (opinions != null) block.apply(opinions) else ArrayList<String>()
        if (articles != null) {
            val articleList = block.apply(articles)
            if (!articleList.isNullOrEmpty()) {
                activeSet = articleList
            }
        }

        activeSet?.forEach {
            append("$it, ")
        }

        //Remove last ","
        if (length > 1) {
            // Only the comma is removed, not the trailing space, so "a, b, " becomes "a, b ".
            deleteRange(length - 2, length - 1)
        }
    }
}
