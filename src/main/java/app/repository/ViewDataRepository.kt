/*
 * Loads and saves PlayerViewData through the database's customViewDataStore, as one lazily created
 * instance whose reads and saves all pass through a single Mutex.
 */
package app.repository

import app.db.CustomViewDataStore
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import uk.brinerix.template.models.custom.PlayerViewData
import uk.brinerix.template.repositories.room.AppDatabase

class ViewDataRepository private constructor(private val viewDataDao: CustomViewDataStore) {

    /** A caller saves the player's data and starts the player at once: its read waits for that save. */
    private val lock = Mutex()

    suspend fun getViewData(id: Long?): PlayerViewData? {
        // A null id still takes the lock and then returns null. The Mutex is not reentrant, so
        // calling either method from inside the lock would suspend forever.
        return lock.withLock { id?.let { viewDataDao.loadCustomViewData(it) } }
    }

    suspend fun saveViewData(viewData: PlayerViewData): Long? {
        return lock.withLock { viewDataDao.saveCustomViewData(viewData) }
    }

    companion object {
        private val lazyInstance: Lazy<ViewDataRepository> = lazy {
            ViewDataRepository(AppDatabase.getDatabase()!!.customViewDataStore)
        }

        val instance: ViewDataRepository
            get() = lazyInstance.value
    }
}
