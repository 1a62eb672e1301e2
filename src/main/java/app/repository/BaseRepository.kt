package app.repository

import uk.brinerix.template.repositories.room.AppDatabase

open class BaseRepository {
    /**
     * A getter, not a stored field, so every access calls AppDatabase.getDatabase() again.
     */
    val database get() = AppDatabase.getDatabase()!!
}
