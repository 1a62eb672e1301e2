package extensions

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

// Runs action when the view is released after being held for at least delayMillis.
@SuppressLint("ClickableViewAccessibility")
fun View.setOnDelayedClickListener(delayMillis: Long, action: () -> Unit) {
    var downTime = 0L
    setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downTime = event.eventTime
            MotionEvent.ACTION_UP -> if (event.eventTime - downTime >= delayMillis) action()
        }
        true
    }
}
