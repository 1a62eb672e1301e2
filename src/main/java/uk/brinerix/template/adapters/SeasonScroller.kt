/*
 * Smooth scroller that aligns the target item's start edge with the list's start edge.
 */
package uk.brinerix.template.adapters

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SeasonScroller internal constructor(context: Context?) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int {
        return -1
    }
}
