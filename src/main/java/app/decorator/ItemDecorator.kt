/*
 * RecyclerView decoration that adds space after each item. getItemOffsets reads the item's layout
 * position and applies one of three rules. A grid shares the horizontal margin across its columns
 * and adds the vertical margin below each item. A vertical list adds only the bottom margin, and a
 * horizontal list only the right one.
 */
package app.decorator

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Spacing between the items of a list or grid. Margins are in pixels; the constructor taking a
 * context converts them from dp.
 */
open class ItemDecorator : RecyclerView.ItemDecoration {

    private var horizontalMargin: Int = 0
    private var verticalMargin: Int = 0
    private var columns: Int = 1
    private var isVertical: Boolean = true

    constructor()

    /**
     * Copies all four settings from another decorator.
     */
    constructor(other: ItemDecorator) {
        horizontalMargin = other.horizontalMargin
        verticalMargin = other.verticalMargin
        columns = other.columns
        isVertical = other.isVertical
    }

    constructor(horizontalMargin: Int, verticalMargin: Int, columns: Int, isVertical: Boolean) {
        this.horizontalMargin = horizontalMargin
        this.verticalMargin = verticalMargin
        this.columns = columns
        this.isVertical = isVertical
    }

    /**
     * The dp margins are converted to pixels and rounded to the nearest whole pixel before the
     * pixel constructor runs.
     */
    constructor(context: Context, horizontalMargin: Int, verticalMargin: Int, columns: Int, isVertical: Boolean) :
            this(dpToPx(horizontalMargin, context).roundToInt(), dpToPx(verticalMargin, context).roundToInt(), columns, isVertical)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = getItemPosition(view)
        if (columns > 1) {
            // Grid: the horizontal margin is shared out so every column keeps the same width.
            val column = position % columns
            // Example: a margin of 30 over 3 columns gives left/right of 0/20, 10/10 and 20/0.
            // Each column gives up 20 px in total, and integer division keeps every value whole.
            outRect.left = column * horizontalMargin / columns
            outRect.right = horizontalMargin - (column + 1) * horizontalMargin / columns
            outRect.bottom = verticalMargin
        } else if (isVertical) {
            outRect.bottom = verticalMargin
        } else {
            outRect.right = horizontalMargin
        }
    }

    protected fun getItemPosition(view: View): Int =
        (view.layoutParams as? RecyclerView.LayoutParams)?.viewLayoutPosition ?: RecyclerView.NO_POSITION

    protected fun getItemCount(parent: RecyclerView): Int? = parent.adapter?.itemCount

    companion object {
        fun dpToPx(dp: Float, context: Context): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

        fun dpToPx(dp: Int, context: Context): Float = dpToPx(dp.toFloat(), context)
    }
}
