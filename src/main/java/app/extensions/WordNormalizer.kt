package app.extensions

import xm.m_2

/**
 * normalizeWords applies this to each word.
 */
val WordNormalizer: (String) -> CharSequence = {
	m_2.l(it)
}
