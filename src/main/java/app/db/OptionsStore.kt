/*
 * Reads, saves and clears Options records, singly by Int id or as a list.
 */
package app.db

import uk.brinerix.template.models.dto.Options

interface OptionsStore {
    fun get(id: Int): Options?
    fun getAll(): List<Options>
    fun save(options: List<Options>)
    fun clear()
}
