/*
 * Runs a callback once a condition holds, checking immediately and otherwise again after each
 * global layout pass of this view group's tree.
 */
package extensions

import android.view.ViewGroup
import android.view.ViewTreeObserver

fun ViewGroup.whenConditionMet(
    condition: () -> Boolean,
    onCondition: () -> Unit,
) {
    if (condition()) {
        onCondition()
        return
    }

    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (condition()) {
                // The listener removes itself before running the callback, so onCondition fires
                // only once.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                onCondition()
            }
        }
    })
}
