/*
 * Suspending save and load of player view data by Long id.
 */
package app.db

import uk.brinerix.template.models.custom.PlayerViewData

interface CustomViewDataStore {
    suspend fun saveCustomViewData(viewData: PlayerViewData): Long
    suspend fun loadCustomViewData(id: Long?): PlayerViewData?
}
