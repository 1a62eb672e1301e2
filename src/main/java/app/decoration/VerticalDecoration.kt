package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.decorator.ItemDecorator

/**
 * A [SpacingDecoration] for vertical lists: a start margin above the first
 * item and an end margin below the last item.
 */
class VerticalDecoration : SpacingDecoration {

    constructor(other: ItemDecorator, margin: Int) : super(other, margin)

    /**
     * Passes isVertical as true, with both margins 0, so only the base offsets apply.
     */
    constructor(horizontalMargin: Int, verticalMargin: Int, columns: Int) : super(horizontalMargin, verticalMargin, columns, true)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base offsets are applied first, and only the top and bottom edges are overwritten
        // below.
        super.getItemOffsets(outRect, view, parent, state)

        val itemIndex = getItemPosition(view)
        val itemCount = getItemCount(parent)

        if (itemIndex == 0) {
            // When the item is the first item within the recycler view,
            // we need to offset the starting item by the start margin.
            outRect.top = getStartMargin()
        }

        // A null count compares against 0, so index 0 then gets the bottom margin. A single item
        // gets both the top and bottom margins.
        if (itemIndex == itemCount?.minus(1) ?: 0) {
            // When the item is the last item within the recycler view, we need
            // to offset it by the end margin.
            outRect.bottom = getEndMargin()
        }
    }

    /**
     * Provides interface to create a new instance of [VerticalDecoration].
     */
    interface VerticalDecorationFactory : DecorationFactory<VerticalDecoration>
}
