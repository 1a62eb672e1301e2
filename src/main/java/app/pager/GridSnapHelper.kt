/*
 * Picks a snap target for a GridLayoutManager list and aligns that item's left edge one spacing in
 * from the RecyclerView's left edge, moving only along x. Both findSnapView and
 * findTargetSnapPosition go through findTargetPosition, which uses findTargetGrid when reversed is
 * set and findTargetLinear otherwise. Each of these compares the current visible and completely
 * visible positions with the four prev* fields saved by the previous call. It then steps the
 * target forward or back, may scrollBy first when stepping back to an unlaid-out position, and
 * saves the current positions. configure must run first, since it sets spanCount, spacing and
 * reversed and attaches the helper.
 */
package app.pager

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class GridSnapHelper : SnapHelper() {
    /**
     * Read only by the back-scroll correction, which needs its width and calls scrollBy on it.
     */
    private var recyclerView: RecyclerView? = null
    private var halfWidth = 0
    private var spanCount = 0
    private var spacing = 0
    private var reversed = false
    /**
     * These four start at -1 (RecyclerView.NO_POSITION), meaning no previous call. At the end of
     * each find method they hold, in order, the first visible, first completely visible, last
     * visible and last completely visible positions.
     */
    private var prevFirstPos = -1
    private var prevLastPos = -1
    private var prevFirstFullPos = -1
    private var prevLastFullPos = -1

    /**
     * For example, left 130 and spacing 10 give a scroll of 120, leaving the view spacing pixels
     * from the left edge; the vertical distance is always 0.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        val left = targetView.left
        out[0] = left - spacing
        out[1] = 0
        return out
    }

    /**
     * findTargetPosition updates the prev* fields, so a second call with no scroll in between hits
     * the unchanged-state check and returns null.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val position = findTargetPosition(layoutManager as? GridLayoutManager)
        return if (position != RecyclerView.NO_POSITION) layoutManager?.findViewByPosition(position) else null
    }

    /**
     * Velocity is ignored; direction comes only from how the visible positions changed since the
     * last call.
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        return findTargetPosition(layoutManager as? GridLayoutManager)
    }

    /**
     * Stores the settings before attaching, so they are in place for any snap triggered by the
     * attached helper.
     */
    fun configure(recyclerView: RecyclerView?, spanCount: Int, spacing: Int, reversed: Boolean) {
        this.recyclerView = recyclerView
        this@GridSnapHelper.halfWidth = (recyclerView?.measuredWidth ?: -1) / 2
        this@GridSnapHelper.spanCount = spanCount
        this@GridSnapHelper.spacing = spacing
        this@GridSnapHelper.reversed = reversed
        attachToRecyclerView(recyclerView)
    }

    /**
     * A layout manager that is not a GridLayoutManager becomes null here and yields NO_POSITION.
     */
    private fun findTargetPosition(layoutManager: GridLayoutManager?): Int {
        return layoutManager?.run {
            if (reversed) {
                findTargetGrid(this)
            } else {
                findTargetLinear(this)
            }
        } ?: RecyclerView.NO_POSITION
    }

    private fun findTargetLinear(layoutManager: GridLayoutManager): Int {
        val firstPartialItem = layoutManager.findFirstVisibleItemPosition()
        val firstFullItem = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastPartialItem = layoutManager.findLastVisibleItemPosition()
        val lastFullItem = layoutManager.findLastCompletelyVisibleItemPosition()
        // An empty or unlaid-out list has no first visible position, so there is no target.
        if (firstPartialItem == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION
        // Nothing moved since the last call, so no snap is requested.
        if (firstPartialItem == prevFirstPos && firstFullItem == prevLastPos &&
            lastPartialItem == prevFirstFullPos && lastFullItem == prevLastFullPos) return RecyclerView.NO_POSITION
        // On the first call the prev* values are seeded with the current ones, so no branch below
        // sees movement and the result is the last visible position.
        if (prevFirstPos == RecyclerView.NO_POSITION) prevFirstPos = firstPartialItem
        if (prevLastPos == RecyclerView.NO_POSITION) prevLastPos = firstFullItem
        if (prevFirstFullPos == RecyclerView.NO_POSITION) prevFirstFullPos = lastPartialItem
        if (prevLastFullPos == RecyclerView.NO_POSITION) prevLastFullPos = lastFullItem
        var movedBack = false
        val targetPos = when {
            // With two spans, a forward move with a partly hidden first item steps from
            // prevFirstPos: 4 goes to 5 because 4 + 1 is divisible by 5, and 0 goes to 4.
            spanCount == 2 -> {
                if (firstPartialItem > prevFirstPos || lastPartialItem > prevFirstFullPos) {
                    if (firstFullItem != firstPartialItem) {
                        if ((prevFirstPos + 1) % 5 == 0) prevFirstPos + 1 else prevFirstPos + 4
                    } else {
                        firstPartialItem
                    }
                } else if (firstPartialItem < prevFirstPos || lastPartialItem < prevFirstFullPos) {
                    // Going back from prevFirstPos 4 gives 0, and from 6 gives 5.
                    movedBack = true
                    if (firstFullItem != firstPartialItem) {
                        if ((prevFirstPos + 1) % 5 == 0) prevFirstPos - 4 else prevFirstPos - 1
                    } else {
                        firstPartialItem
                    }
                } else if (lastFullItem < prevLastFullPos) {
                    firstPartialItem
                } else {
                    lastPartialItem
                }
            }
            // Other span counts test prevFirstPos itself: 5 goes to 6 and 6 goes to 10.
            firstPartialItem > prevFirstPos || lastPartialItem > prevFirstFullPos -> {
                if (firstFullItem != firstPartialItem) {
                    if ((prevFirstPos) % 5 == 0) prevFirstPos + 1 else prevFirstPos + 4
                } else {
                    firstPartialItem
                }
            }
            firstPartialItem < prevFirstPos || lastPartialItem < prevFirstFullPos -> {
                movedBack = true
                if (firstFullItem != firstPartialItem) {
                    // For example, prevFirstPos 5 goes back to 1, and 6 goes back to 5.
                    if ((prevFirstPos) % 5 == 0) prevFirstPos - 4 else prevFirstPos - 1
                } else {
                    firstPartialItem
                }
            }
            lastFullItem < prevLastFullPos -> {
                firstPartialItem
            }
            else -> {
                lastPartialItem
            }
        }

        // When scrolling back to a position that is not laid out, shift the list so it becomes reachable
        if (movedBack) {
            // For example, width 1000, first view right 300 and spacing 10 give scrollBy(-690, 0).
            // A missing first view counts as right 0.
            val firstPartialView = layoutManager.findViewByPosition(targetPos)
            if (firstPartialView == null) {
                val firstView = layoutManager.findViewByPosition(firstPartialItem)
                var offset = firstView?.right ?: 0
                val distance = this@GridSnapHelper.recyclerView?.let { it.width - offset - spacing } ?: 0
                this@GridSnapHelper.recyclerView?.scrollBy(-distance, 0)
            }
        }

        // These are the positions read before any scrollBy above.
        prevFirstPos = firstPartialItem
        prevLastPos = firstFullItem
        prevFirstFullPos = lastPartialItem
        prevLastFullPos = lastFullItem

        return targetPos
    }

    private fun findTargetGrid(layoutManager: GridLayoutManager): Int {
        val firstPartialItem = layoutManager.findFirstVisibleItemPosition()
        val firstFullItem = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastPartialItem = layoutManager.findLastVisibleItemPosition()
        val lastFullItem = layoutManager.findLastCompletelyVisibleItemPosition()
        if (firstPartialItem == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION
        if (firstPartialItem == prevFirstPos && firstFullItem == prevLastPos &&
            lastPartialItem == prevFirstFullPos && lastFullItem == prevLastFullPos) return RecyclerView.NO_POSITION
        if (prevFirstPos == RecyclerView.NO_POSITION) prevFirstPos = firstPartialItem
        if (prevLastPos == RecyclerView.NO_POSITION) prevLastPos = firstFullItem
        if (prevFirstFullPos == RecyclerView.NO_POSITION) prevFirstFullPos = lastPartialItem
        if (prevLastFullPos == RecyclerView.NO_POSITION) prevLastFullPos = lastFullItem
        var movedBack = false
        // Forward with a partly hidden first item rounds prevFirstPos up to the next multiple of
        // 5, so 7 gives 10 and 10 gives 15. The first call also lands in the final else, so a
        // first visible of 0 targets 5.
        val targetPos = if (firstPartialItem > prevFirstPos ||
            lastPartialItem > prevFirstFullPos) {
            if (firstFullItem != firstPartialItem) {
                (prevFirstPos / 5 + 1) * 5
            } else {
                firstPartialItem
            }
        } else if (firstPartialItem < prevFirstPos || lastPartialItem < prevFirstFullPos) {
            movedBack = true
            if (firstFullItem != firstPartialItem) {
                ((prevFirstFullPos / 5 - 1) * 5).coerceAtLeast(0)
            } else {
                firstPartialItem
            }
        } else {
            (prevFirstPos / 5 + 1) * 5
        }

        // When scrolling back to a position that is not laid out, shift the list so it becomes reachable
        if (movedBack) {
            val firstPartialView = layoutManager.findViewByPosition(targetPos)
            if (firstPartialView == null) {
                var offset: Int
                if (spanCount == 2) {
                    val firstView = layoutManager.findViewByPosition(firstPartialItem)
                    val width = firstView?.width ?: 0
                    val firstViewRight = layoutManager.findViewByPosition(firstPartialItem)
                    val view = firstViewRight?.right ?: 0
                    // When the first visible is more than two positions past the target, one extra
                    // margin is added to the offset.
                    val left = if ((firstPartialItem - targetPos) > 2) 1 else 0 // first position offset
                    val margin = spacing * 2 + width
                    val remainingMargin = margin - view
                    // For example, spacing 10, width 200, right 150 and left 0 give 70 + 30 +
                    // 400 = 500.
                    offset = (left * margin) + remainingMargin + spacing * 3 + width * 2
                    // Both of these checks cannot hold for the same position, so at most one
                    // replaces the computed offset. For example, a first visible of 2 uses item
                    // 4's right edge, and a first visible of 4 uses its own right edge.
                    if ((firstPartialItem + 3) % 5 == 0) {
                        val firstView2 = layoutManager.findViewByPosition(firstPartialItem + 2)
                        val right = firstView2?.right ?: 0
                        offset = this@GridSnapHelper.recyclerView?.let { it.width - (spacing + right) } ?: 0
                    }
                    if ((firstPartialItem + 1) % 5 == 0) {
                        offset = this@GridSnapHelper.recyclerView?.let { it.width - (view + spacing) } ?: 0
                    }
                } else {
                    val firstView = layoutManager.findViewByPosition(firstPartialItem)
                    val view = firstView?.right ?: 0
                    // margin
                    val firstViewRight = layoutManager.findViewByPosition(firstPartialItem)
                    val margin = firstViewRight?.width ?: 0
                    val offsetMargin = spacing * 2 + margin
                    val remainingMargin = offsetMargin - view
                    // For example, spacing 10, width 200, right 150 and a gap of 3 give 220 + 70 +
                    // 30 + 400 = 720.
                    offset = ((if ((firstPartialItem - targetPos) > 2) 1 else 0) * offsetMargin) + remainingMargin + spacing * 3 + margin * 2
                }
                // The negative offset scrolls toward the start of the list.
                this@GridSnapHelper.recyclerView?.scrollBy(- (offset), 0)
            }
        }

        prevFirstPos = firstPartialItem
        prevLastPos = firstFullItem
        prevFirstFullPos = lastPartialItem
        prevLastFullPos = lastFullItem

        return targetPos
    }
}
