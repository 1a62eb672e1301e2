/*
 * Declares reading, clearing and saving options, singly by integer id or as lists.
 */
package app.repository

import uk.brinerix.template.models.dto.Options

interface OptionsRepository {
    fun getOptions(): List<Options>?
    fun clearOptions()
    fun saveOptions(options: List<Options>)
    fun getOption(id: Int): Options?
}
