/*
 * Clears all item decorations, and passes an enabled flag to adapters that implement
 * ReminderCallback.
 */
package app.extensions

import androidx.recyclerview.widget.RecyclerView
import app.adapters.ReminderCallback

fun RecyclerView.removeAllItemDecorations() {
	while (itemDecorationCount > 0) {
		removeItemDecorationAt(0)
	}
}

fun RecyclerView?.updateAdapterState(isEnabled: Boolean) {
	(this?.adapter as? ReminderCallback)?.onEnabledChanged(
		isEnabled
	)
}
