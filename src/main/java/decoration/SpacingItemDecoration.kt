package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds spacing before every item but the first, plus fixed offsets on each side. Values in px; a
 * negative spacing adds none.
 */
class SpacingItemDecoration(
    private val spacing: Int,
    private val left: Int,
    private val right: Int,
    private val top: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAdapterPosition(view) <= 0
        outRect.set(left, top + if (first) 0 else spacing.coerceAtLeast(0), right, bottom)
    }
}
