/*
 * Suspending save and load of details view data by Long id.
 */
package app.db

import details.DetailsViewData

interface ViewDataStore {
    suspend fun saveViewData(viewData: DetailsViewData): Long
    suspend fun loadViewData(id: Long?): DetailsViewData?
}
