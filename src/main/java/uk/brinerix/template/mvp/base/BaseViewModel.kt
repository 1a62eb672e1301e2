/*
 * Open base view model that passes the Application up to AndroidViewModel and keeps a settings
 * repository private.
 */
package uk.brinerix.template.mvp.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.repository.AppSettingsRepository

open class BaseViewModel(
    application: Application,
    private val settingsRepository: AppSettingsRepository
) : AndroidViewModel(application)
