/*
 * Wraps GridLayoutManager so that scrolling on each axis needs three things: no lock, that axis
 * enabled, and the base manager allowing it. All flags are private and start unlocked, with both
 * axes enabled.
 */
package uk.brinerix.template.mvp.settings.types

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class CustomGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    private var scrollLocked: Boolean = false
    private var verticalScrollEnabled: Boolean = true
    private var horizontalScrollEnabled: Boolean = true

    override fun canScrollHorizontally(): Boolean {
        return !scrollLocked && horizontalScrollEnabled && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return !scrollLocked && verticalScrollEnabled && super.canScrollVertically()
    }
}
