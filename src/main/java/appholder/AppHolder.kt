/*
 * Holds one process-wide Application reference, set through setApplication.
 */
package appholder

import android.app.Application

object AppHolder {
    private var application: Application? = null

    fun setApplication(application: Application) {
        this.application = application
    }
}
