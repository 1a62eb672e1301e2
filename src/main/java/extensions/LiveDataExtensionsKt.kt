package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 *  A method to observe changes of `key` in [LiveData] of [Map],
 *
 *  Stops observing after first change
 *
 * @param lifecycleOwner Lifecycle associated with this observation
 * @param key [Map] key to detect changes for
 * @param observer Observer to pass emitted value to
 *
 */
fun <T, S> LiveData<out Map<T, S>?>.observeMapKeyChange(lifecycleOwner: LifecycleOwner, key: T, observer: Observer<S>) {
    // Value at subscription time; only a different instance for this key triggers the observer.
    val current = this.value?.get(key)
    val mapObserver = object : Observer<Map<T, S>> {
        override fun onChanged(map: Map<T, S>) {
            // Identity comparison, so an equal but new instance counts as a change, and a missing
            // key never does.
            if (map.containsKey(key) && current !== map[key]) {
                @Suppress("UNCHECKED_CAST")
                observer.onChanged(map[key] as S)
                // Removed after the first delivery, so observer is called at most once.
                this@observeMapKeyChange.removeObserver(this)
            }
        }
    }
    this.observe(lifecycleOwner, mapObserver)
}

/**
 *  A method to observe some value changed once
 *
 *  Stops observing after first change
 *
 *  @param lifecycleOwner Lifecycle associated with this observation
 *  @param observer Observer to pass emitted value to
 */
fun <T> LiveData<T>.observeChangeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    val current = this.value
    val changeObserver = object : Observer<T> {
        override fun onChanged(changedValue: T) {
            // Compares the LiveData's current value with the one seen at subscription, so the
            // replay of an unchanged value on observe is skipped.
            if (current !== this@observeChangeOnce.value) {
                observer.onChanged(changedValue)
                this@observeChangeOnce.removeObserver(this)
            }
        }
    }
    this.observe(lifecycleOwner, changeObserver)
}
