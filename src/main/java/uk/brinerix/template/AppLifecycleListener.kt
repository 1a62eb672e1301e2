/*
 * Observes the whole process's lifecycle and reloads the presenter's cache keys each time the app
 * comes to the foreground.
 */
package uk.brinerix.template

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleListener : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        App.appService.loadCacheKeys()
    }
}
