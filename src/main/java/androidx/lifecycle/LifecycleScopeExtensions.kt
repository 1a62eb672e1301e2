package androidx.lifecycle

/**
 * [LifecycleCoroutineScope] of this owner's [Lifecycle].
 */
val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope get() = lifecycle.coroutineScope
