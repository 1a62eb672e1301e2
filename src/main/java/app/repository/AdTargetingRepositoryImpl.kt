/*
 * Implements ad targeting storage by delegating to the database's adTargetingCallback: loading
 * reads its targeting property, and saving passes the flag and list to onTargetingChanged.
 */
package app.repository

import uk.brinerix.template.models.custom.AdTargetingData

class AdTargetingRepositoryImpl : BaseRepository(), AdTargetingRepository {
    override fun loadAdTargetingData(): AdTargetingData? {
        return database.adTargetingCallback.targeting
    }

    override fun saveAdTargetingData(enabled: Boolean, adTargetingDataList: List<AdTargetingData>) {
        return database.adTargetingCallback.onTargetingChanged(enabled, adTargetingDataList)
    }
}
