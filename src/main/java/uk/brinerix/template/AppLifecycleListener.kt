package uk.brinerix.template

import androidx.lifecycle.f_2
import androidx.lifecycle.r_2

class AppLifecycleListener : f_2 {
    override fun e0(owner: r_2) {
    }

    /**
     * Cache keys are reloaded every time this lifecycle callback fires.
     */
    override fun p0(owner: r_2) {
        App.appService.loadCacheKeys()
    }
}
