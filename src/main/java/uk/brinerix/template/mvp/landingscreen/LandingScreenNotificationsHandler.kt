/*
 * Observes the landing activity's lifecycle, with one annotated callback for each event from
 * create to destroy. The activity calls setup in onCreate with its launch intent, itself as
 * listener and its registry, which may be null. Browsing then reads notificationResponse to
 * forward any notification to the splash screen.
 */
package uk.brinerix.template.mvp.landingscreen

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import uk.brinerix.template.models.custom.NotificationResponse

interface LandingScreenNotificationsHandler : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()

    /**
     * The registry may be null when the activity's lifecycle is not a LifecycleRegistry.
     */
    fun setup(intent: Intent, listener: LandingScreenListener, lifecycle: LifecycleRegistry?)

    fun notificationResponse(): NotificationResponse?
}
