/*
 * Loads and saves DetailsViewData through the database's viewDataStore with suspend calls, shared
 * as one lazily created instance.
 */
package app.repository

import app.db.ViewDataStore
import details.DetailsViewData
import uk.brinerix.template.repositories.room.AppDatabase

class DetailsViewDataRepository private constructor(private val detailsViewDataDao: ViewDataStore) {

    suspend fun getDetailsViewData(id: Long?): DetailsViewData? {
        // A null id returns null without touching the store.
        return id?.let { detailsViewDataDao.loadViewData(it) }
    }

    suspend fun saveDetailsViewData(viewData: DetailsViewData): Long? {
        return detailsViewDataDao.saveViewData(viewData)
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized; the database is fetched on first access to
         * instance, and !! throws if it is null then.
         */
        private val lazyInstance: Lazy<DetailsViewDataRepository> = lazy {
            DetailsViewDataRepository(AppDatabase.getDatabase()!!.viewDataStore)
        }

        val instance: DetailsViewDataRepository
            get() = lazyInstance.value
    }
}
