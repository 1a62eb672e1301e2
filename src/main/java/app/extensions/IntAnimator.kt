package app.extensions

import android.animation.ValueAnimator

/**
 * Animates int values over a fixed duration in milliseconds.
 */
class IntAnimator(private val duration: Int) {
    /**
     * Each animation frame passes the current value to the setter.
     */
    fun animate(from: Int, to: Int, setter: (Int) -> Unit) {
        ValueAnimator.ofInt(from, to).apply {
            duration = this@IntAnimator.duration.toLong()
            addUpdateListener { setter(it.animatedValue as Int) }
            start()
        }
    }
}
