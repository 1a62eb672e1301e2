package app.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.decorator.ItemDecorator
import kotlin.math.roundToInt

/**
 * A [SpacingDecoration] for horizontal lists: a start margin before the first
 * item, an end margin after the last item and the space size between items.
 */
class HorizontalDecoration : SpacingDecoration {

    constructor(spaceSize: Int) : super(spaceSize)

    constructor(other: ItemDecorator, margin: Int) : super(other, margin)

    constructor(context: Context, horizontalMargin: Int, verticalMargin: Int, columns: Int, startMargin: Int, endMargin: Int)
            : super(context, horizontalMargin, verticalMargin, columns, false, startMargin, endMargin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base offsets are applied first, and only the left and right edges are overwritten
        // below.
        super.getItemOffsets(outRect, view, parent, state)

        val itemIndex = getItemPosition(view)
        val itemCount = getItemCount(parent)

        if (itemIndex == 0) {
            // When the item is the first item within the recycler view,
            // we need to offset the starting item by the start margin.
            outRect.left = getStartMargin()
        }

        // The elvis operator binds tighter than ==, so a null count compares against 0. In that
        // case index 0 gets the end margin. A single item gets both margins.
        if (itemIndex == itemCount?.minus(1) ?: 0) {
            // When the item is the last item within the recycler view, we need
            // to offset it by the end margin.
            outRect.right = getEndMargin()
        }

        // Runs after the end-margin check, so every item except the last has its right offset
        // replaced by the converted space size. When the count is null, no item gets spacing.
        if (itemIndex < itemCount?.minus(1) ?: 0) {
            // Items before the last one are followed by the space size.
            outRect.right = ItemDecorator.dpToPx(getSpaceSize().toFloat(), parent.context).roundToInt()
        }
    }

    /**
     * Provides interface to create a new instance of [HorizontalDecoration].
     */
    interface HorizontalDecorationFactory : DecorationFactory<HorizontalDecoration>
}
