/*
 * Title-cases a word's first character when it is lowercase; an empty string stays empty.
 */
package app.extensions


val WordNormalizer: (String) -> CharSequence = {
	it.replaceFirstChar { c -> if (c.isLowerCase()) c.titlecase() else c.toString() }
}
