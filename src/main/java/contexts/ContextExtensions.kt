package contexts

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The lifecycle of a context that has one (an activity), or null.
 */
val Context.lifecycle: Lifecycle?
    get() = (this as? LifecycleOwner)?.lifecycle
