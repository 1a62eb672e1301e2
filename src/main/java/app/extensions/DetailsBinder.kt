/*
 * Invoked as a plain function. If any of the four margin refs is still null, it returns without
 * touching target. Otherwise it sets all four margins and reassigns the params to targetView, so
 * the view lays itself out again.
 */
package app.extensions

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

/**
 * Applies the four margins to the layout params once every side holds a value.
 */
class DetailsBinder(
    val newLeftMargin: Ref.ObjectRef<Int?>,
    val newTopMargin: Ref.ObjectRef<Int?>,
    val newRightMargin: Ref.ObjectRef<Int?>,
    val newBottomMargin: Ref.ObjectRef<Int?>,
    val target: ViewGroup.MarginLayoutParams,
    val targetView: View?
) : () -> Unit {
    override fun invoke() {
        val left = newLeftMargin.element ?: return
        val top = newTopMargin.element ?: return
        val right = newRightMargin.element ?: return
        val bottom = newBottomMargin.element ?: return
        target.setMargins(left, top, right, bottom)
        targetView?.layoutParams = target
    }
}
