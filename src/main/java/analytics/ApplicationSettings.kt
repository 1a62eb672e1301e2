/*
 * Process-wide Settings singleton that also stores the Application given to init.
 */
package analytics

import android.app.Application

/**
 * Конфигурация для приложения.
 */
object ApplicationSettings : Settings {
    var application: Application? = null
        private set

    override var packageName: String = ""

    override var isEnabled = true

    fun init(application: Application, packageName: String) {
        // Also resets isEnabled to true on every init call.
        init(packageName)
        this.application = application
    }
}
