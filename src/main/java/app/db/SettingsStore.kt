/*
 * Stores app settings data with a version number, supporting save, read and reset.
 */
package app.db

import uk.brinerix.template.models.dto.AppSettingsResponse

interface SettingsStore {
    fun getVersion(): Int
    fun getSettings(): AppSettingsResponse.Data?
    fun saveSettings(settings: AppSettingsResponse.Data): Long
    fun reset()
}
