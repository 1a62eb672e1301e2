package uk.brinerix.multiplayerview.ralbeVanComponents.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * The `PlayerFragmentVisibilityObserver` abstract class reports the ON_PAUSE and ON_RESUME
 * lifecycle events of the player fragment as visibility changes
 */
abstract class PlayerFragmentVisibilityObserver : LifecycleObserver {
    // Responds to the fragment being paused
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onHidden(){
        // ON_PAUSE counts as hidden, so a fragment that is paused but still started reports not
        // visible.
        onVisibilityChanged(false)
    }

    // Responds to the fragment being resumed
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onVisible(){
        // This is also delivered on registration when the lifecycle is already resumed.
        onVisibilityChanged(true)
    }

    // Abstract function called when visibility changes, allowing customization with isVisible
    abstract fun onVisibilityChanged(isVisible: Boolean)
}
