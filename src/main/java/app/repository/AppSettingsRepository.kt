/*
 * Declares storage of app settings and app strings; saving and resetting strings return Rx
 * Completables, while the settings calls are synchronous.
 */
package app.repository

import io.reactivex.rxjava3.core.Completable
import uk.brinerix.template.models.dto.AppSettingsResponse
import uk.brinerix.template.models.dto.AppStringsResponse

interface AppSettingsRepository {

    fun saveAppStrings(appStringsResponse: AppStringsResponse?): Completable
    fun resetAppStrings(): Completable
    fun getSettings(): AppSettingsResponse.Data?
    fun saveSettings(settings: AppSettingsResponse.Data): Long
    fun hasSettings(): Boolean
}
