package app.liveplayer

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * A LinearSmoothScroller whose snap preference is fixed to -1.
 *
 * @param context The context to be used for smooth scrolling.
 */
class NoSnapSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    /**
     * Returns the snap preference used while scrolling.
     *
     * @return -1, which aligns the target item with the start of the list.
     */
    override fun getVerticalSnapPreference(): Int {
        // -1 is the value of LinearSmoothScroller.SNAP_TO_START. It is returned for every scroll.
        return -1
    }
}
