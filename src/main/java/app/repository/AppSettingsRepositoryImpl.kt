/*
 * Keeps app settings in the database's settingsStore, and app strings in a JSON file plus
 * BasePresenter.settingsInstance. Settings calls run on the caller's thread. The string calls are
 * wrapped in Completable.fromAction, so nothing happens until the Completable is subscribed, and
 * the work then runs on the subscribing thread.
 */
package app.repository

import app.api2.JsonUtils
import io.reactivex.rxjava3.core.Completable
import player.BasePresenter
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AppSettingsResponse
import uk.brinerix.template.models.dto.AppStringsResponse

class AppSettingsRepositoryImpl : BaseRepository(), AppSettingsRepository {
    override fun saveSettings(settings: AppSettingsResponse.Data): Long {
        // The store is reset before saving; the returned Long is whatever saveSettings yields.
        database.settingsStore.reset()
        return database.settingsStore.saveSettings(settings)
    }

    override fun saveAppStrings(appStringsResponse: AppStringsResponse?): Completable {
        return Completable.fromAction {
            JsonUtils.saveStringsIntoJsonFile(App.getApp().context, appStringsResponse?.data)
            BasePresenter.settingsInstance.setStringsFrom(appStringsResponse)
        }
    }

    override fun resetAppStrings(): Completable {
        return Completable.fromAction {
            JsonUtils.deleteStringsIntoJsonFile(App.getApp().context)
            BasePresenter.settingsInstance.setAppStrings(mapOf())
        }
    }

    override fun getSettings(): AppSettingsResponse.Data? {
        return database.settingsStore.getSettings()
    }

    override fun hasSettings(): Boolean {
        // A version of 0 or below counts as having no stored settings.
        return database.settingsStore.getVersion() > 0
    }
}
