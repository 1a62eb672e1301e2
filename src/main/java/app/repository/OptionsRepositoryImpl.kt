/*
 * Delegates options storage to the database's optionsStore with no caching; saveOptions does not
 * clear first, and clearing happens only through clearOptions.
 */
package app.repository

import uk.brinerix.template.models.dto.Options

class OptionsRepositoryImpl : BaseRepository(), OptionsRepository {

    override fun getOptions(): List<Options>? {
        return database.optionsStore.getAll()
    }

    override fun clearOptions() {
        database.optionsStore.clear()
    }

    override fun saveOptions(options: List<Options>) {
        return database.optionsStore.save(options)
    }

    override fun getOption(id: Int): Options? {
        return database.optionsStore.get(id)
    }
}
