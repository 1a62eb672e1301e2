package app.repository

import uk.brinerix.template.models.dto.Options

class OptionsRepositoryImpl : BaseRepository(), OptionsRepository {

    override fun getOptions(): List<Options>? {
        return database.optionsDao().getAll()
    }

    override fun clearOptions() {
        database.optionsDao().clear()
    }

    /**
     * Inserts only. Existing rows stay unless clearOptions ran first.
     */
    override fun saveOptions(options: List<Options>) {
        return database.optionsDao().insertAll(options)
    }

    override fun getOption(id: Int): Options? {
        return database.optionsDao().get(id)
    }
}
