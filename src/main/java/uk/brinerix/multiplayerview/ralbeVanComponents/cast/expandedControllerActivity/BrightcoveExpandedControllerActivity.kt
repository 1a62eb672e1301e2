/*
 * Applies the app locale before the base onCreate runs, and wraps the base context through
 * AppConfig's builder when the cast expanded-controller screen attaches.
 */
package uk.brinerix.multiplayerview.ralbeVanComponents.cast.expandedControllerActivity

import android.content.Context
import android.os.Bundle
import app.track.AppConfig

class BrightcoveExpandedControllerActivity: ExpandedControllerActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        AppConfig.setLocale(this)
        super.onCreate(savedInstanceState)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppConfig.contextWrapperBuilder.invoke(newBase))
    }
}
