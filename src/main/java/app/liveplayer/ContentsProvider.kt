package app.liveplayer

import uk.brinerix.template.models.dto.Contents

/**
 * A Kotlin lambda that provides the current `Contents` object.
 * It captures the `LivePlayerFragment` from which it will retrieve the current content.
 *
 * @param fragment The `LivePlayerFragment` instance that holds the current content information.
 */
class ContentsProvider(private val fragment: LivePlayerFragment) : Function0<Contents?> {

    /**
     * This function's sole purpose is to retrieve and return the current `Contents` object.
     * Since the return type is nullable, this indicates that the content may not always be available.
     *
     * @return The current `Contents` object or `null` if it is not available.
     */
    override fun invoke(): Contents? {
        // Delegate to the fragment's accessor for the current Contents.
        return LivePlayerFragment.getCurrentContent(fragment)
    }
}
