/*
 * Declares reading one ad targeting record and storing an enabled flag with a list.
 */
package app.repository

import uk.brinerix.template.models.custom.AdTargetingData

interface AdTargetingRepository {
    fun loadAdTargetingData(): AdTargetingData?
    fun saveAdTargetingData(enabled: Boolean, adTargetingDataList: List<AdTargetingData>)
}
