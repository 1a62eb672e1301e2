/*
 * Smooth scroller that lines the target item up with the list's start edge.
 */
package uk.brinerix.template.adapters

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SeasonsLayoutManager(context: Context) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
