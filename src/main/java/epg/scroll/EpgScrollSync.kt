/*
 * Keeps the horizontal scroll position of several registered EPG rows in step, with one time slot
 * header row plus channel event rows, and routes raw tap coordinates to the view under them.
 * attachView registers each row and hooks the shared touch and scroll listeners onto its
 * RecyclerView. The touch listener records the latest MotionEvent and the touched row's tag. The
 * scroll listener then either starts a full resync of the scrolled row or mirrors the same dx/dy
 * onto every other row. horizontalOffset holds the reference offset, syncScrollTo and applySync
 * realign a row to it on a posted frame, and syncDepth counts realignments still pending.
 */
package epg.scroll

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import epg.resources.EpgResources
import epg.tableview.containsPoint
import epg.tableview.findSyncRecyclerView
import epg.tableview.getFirstVisibleOffset
import epg.tableview.getRecyclerTag
import epg.tableview.setRecyclerTag
import epg.tableview.setSyncRecyclerViewId
import se.melravel.tvepg.epgTabletViews.LockableScrollLinearLayoutManager

class EpgScrollSync(
        currentHorizontalOffset: Int,
        timeSlotListID: Int,
        channelEventListID: Int
) {
    /**
     * Reference offset in pixels that rows are aligned to. It grows by each mirrored dx from the
     * selected row and is the target in applySync's non-vertical case.
     */
    private var horizontalOffset: Int = currentHorizontalOffset
    private val timeSlotListId: Int = timeSlotListID
    private val channelEventListId: Int = channelEventListID

    private val views = mutableListOf<View>()

    /**
     * Number of syncScrollTo calls whose posted endSync has not run yet. Each call adds one, and
     * the endSync posted by its applySync removes one.
     */
    private var syncDepth: Int = 0

    /**
     * Tag of the row touched last. onScrolled mirrors a scroll only when the scrolling row's tag
     * equals it and it is an Int.
     */
    private var selectedTag: Any? = RecyclerView.NO_POSITION
    private var touchPressed: Boolean = false
    private var touchReleased: Boolean = false
    private var lastMotionEvent: MotionEvent? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Both flags come from the last intercepted event. A scroll that follows ACTION_DOWN
            // triggers a full resync of this row; other scrolls are mirrored by dx.
            touchReleased = lastMotionEvent != null && lastMotionEvent!!.action == MotionEvent.ACTION_UP
            touchPressed = lastMotionEvent != null && lastMotionEvent!!.action == MotionEvent.ACTION_DOWN

            if (touchPressed) {
                syncScroll(recyclerView, false)
            } else {
                val tag = recyclerView.getRecyclerTag()

                // Scrolls from rows other than the selected one stop here. As long as the other
                // rows' tags differ, this keeps the scrollBy calls below from being mirrored again
                // when they fire onScrolled on those rows.
                if (tag != selectedTag || selectedTag !is Int) {
                    return
                }

                // The reference follows the source row, e.g. offset 400 and dx -30 gives 370.
                setHorizontalOffset(getHorizontalOffset() + dx)

                views.forEach { view ->
                    val recyclerView = view.findSyncRecyclerView()
                    // The source row is skipped so it isn't scrolled a second time by its own dx.
                    if (recyclerView?.getRecyclerTag() != tag) {
                        recyclerView?.scrollBy(dx, dy)
                    }
                }
            }
        }
    }

    private val touchListener = object : RecyclerView.OnItemTouchListener {
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Only observes the touch: it stores the event and the touched row's tag, then returns
            // false so the RecyclerView handles the touch itself.
            lastMotionEvent = e

            if (e.action == MotionEvent.ACTION_DOWN) {
                val manager = rv.layoutManager as LockableScrollLinearLayoutManager
                // A new press re-enables scrolling unless the previous onScrolled saw ACTION_UP as
                // the last event. applySync turns scrolling back on in either case.
                manager.setScrollEnabled(!touchReleased)
            }

            touchReleased = false
            touchPressed = false

            selectedTag = rv.getRecyclerTag()

            return false
        }
    }

    /**
     * Aligns rv to the reference by scrolling it by target minus current offset, e.g. target 300
     * and current 120 gives scrollBy(180, 0). In the vertical case the time slot row's live offset
     * is preferred over the stored one. When isOffsetHazardous is set, the current offset comes
     * from getFirstVisibleOffset.
     */
    private fun applySync(rv: RecyclerView, isVerticalScroll: Boolean, isOffsetHazardous: Boolean, sync: EpgScrollSync, withAnimation: Boolean) {
        val manager = rv.layoutManager as LockableScrollLinearLayoutManager
        manager.setScrollEnabled(true)

        val (offset, recyclerViewOffset) = if (isVerticalScroll) {
            val timeSlotRecyclerView = sync.getTimeSlotRow()?.findSyncRecyclerView()
            val offset = timeSlotRecyclerView?.computeHorizontalScrollOffset() ?: sync.horizontalOffset
            val recyclerViewOffset = if (!isOffsetHazardous) rv.computeHorizontalScrollOffset() else rv.getFirstVisibleOffset()
            Pair(offset, recyclerViewOffset)
        } else {
            Pair(sync.horizontalOffset, rv.computeHorizontalScrollOffset())
        }

        if (!withAnimation) {
            rv.scrollBy(offset - recyclerViewOffset, 0)
        } else {
            rv.smoothScrollBy(offset - recyclerViewOffset, 0)
        }

        // Posting endSync lets the scroll be applied before isSyncing can drop back. This balances
        // the increment made in syncScrollTo.
        rv.post { sync.endSync() }
    }

    /**
     * Clicks the first visible event item, scanning channel rows in registration order, that
     * contains the point but lies outside that row's channel_item. It stops after one click.
     */
    private fun clickChannelAt(x: Float, y: Float) {
        val pressedTimeSlot = hasTimeSlotAt(x, y)
        if (pressedTimeSlot) {
            return
        }

        val channelRows = views.filter { it.findSyncRecyclerView()?.id == channelEventListId }

        channelRows.forEach {
            val recyclerView = it.findSyncRecyclerView() ?: return@forEach
            val manager = recyclerView.layoutManager as LockableScrollLinearLayoutManager

            for (i in manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition()) {
                val holder = recyclerView.findViewHolderForAdapterPosition(i)
                val itemView = holder?.itemView ?: continue
                if (itemView.containsPoint(x, y)) {
                    if (!it.findViewById<RelativeLayout>(EpgResources.channel_item).containsPoint(x, y)) {
                        val clickableView = holder.itemView

                        clickableView.performClick()

                        return
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless exactly one time slot row exists and the point is outside it. Otherwise
     * it clicks every channel_item that contains the point, not just the first.
     */
    private fun clickChannelItemAt(x: Float, y: Float) {
        val timeSlotView = getTimeSlotRow()?.findSyncRecyclerView() ?: return
        if (timeSlotView.containsPoint(x, y)) {
            return
        }

        val channelRows = views.filter { it.findSyncRecyclerView()?.id == channelEventListId }

        channelRows.forEach {
            val channelItem = it.findViewById<RelativeLayout>(EpgResources.channel_item)
            if (channelItem.containsPoint(x, y)) {
                channelItem.performClick()
            }
        }
    }

    private fun clickTimeSlotAt(x: Float, y: Float) {
        val clickableView = findTimeSlotAt(x, y) ?: return
        clickableView.performClick()
    }

    /**
     * The order sets priority: a time slot under the point wins over a channel item, which wins
     * over an event in a channel row. A point matching none of them is ignored.
     */
    fun handleClick(x: Float, y: Float) {
        when {
            hasTimeSlotAt(x, y) -> clickTimeSlotAt(x, y)
            hasChannelItemAt(x, y) -> clickChannelItemAt(x, y)
            hasChannelAt(x, y) -> clickChannelAt(x, y)
        }
    }

    private fun findTimeSlotAt(x: Float, y: Float): View? {
        val timeSlotRow = getTimeSlotRow() ?: return null
        if (!timeSlotRow.containsPoint(x, y)) {
            return null
        }

        val timeSlotList = timeSlotRow.findSyncRecyclerView() ?: return null

        val manager = (timeSlotList.layoutManager as LockableScrollLinearLayoutManager)

        // With no attached children both visible positions are NO_POSITION, so the range holds
        // only -1, whose holder lookup finds nothing and is skipped.
        for (i in manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition()) {

            val holder = timeSlotList.findViewHolderForAdapterPosition(i)
            val itemViewBase = holder?.itemView ?: continue
            val targetView = itemViewBase.findViewById<LinearLayout>(EpgResources.time_slot_item_layout)

            if (targetView.containsPoint(x, y)) {
                return itemViewBase.findViewById<LinearLayout>(EpgResources.time_slot_item_layout)
            }
        }

        return null
    }

    // Null when there is no time slot row or more than one.
    private fun getTimeSlotRow() = views.singleOrNull { it.findSyncRecyclerView()?.id == timeSlotListId }

    // Null when no row or more than one row contains the point.
    private fun getRowAt(x: Float, y: Float) = views.singleOrNull { it.findSyncRecyclerView()?.containsPoint(x, y) ?: false }

    private fun hasChannelAt(x: Float, y: Float): Boolean {
        val channelRows = views.filter { it.findSyncRecyclerView()?.id == channelEventListId }

        channelRows.forEach {
            val channelList = it.findSyncRecyclerView()
            if (channelList?.containsPoint(x, y) == true) {
                return true
            }
        }

        return false
    }

    private fun hasChannelItemAt(x: Float, y: Float): Boolean {
        val channelRows = views.filter { it.findSyncRecyclerView()?.id == channelEventListId }

        channelRows.forEach {
            val channelItem = it.findViewById<RelativeLayout>(EpgResources.channel_item)
            if (channelItem.containsPoint(x, y)) {
                return true
            }
        }

        return false
    }

    private fun hasTimeSlotAt(x: Float, y: Float): Boolean {
        val clickableView = findTimeSlotAt(x, y)

        return clickableView != null
    }

    /**
     * True when the row's actual scroll position differs from the stored reference, e.g. 250
     * against 300.
     */
    private fun isOffsetChanged(recyclerView: RecyclerView) = recyclerView.computeHorizontalScrollOffset() != horizontalOffset

    /**
     * Only a registered view, matched by identity, is realigned, and only when it is off the
     * reference offset.
     */
    fun selectView(view: View, withAnimation: Boolean) {
        val timeSlot = views.singleOrNull { it === view } ?: return
        val timeSlotList = timeSlot.findSyncRecyclerView() ?: return

        if (isOffsetChanged(timeSlotList)) {
            syncScroll(timeSlotList, withAnimation)
        }
    }

    fun syncScroll(recyclerView: RecyclerView, withAnimation: Boolean) {
        syncScrollTo(recyclerView, withAnimation, false)
    }

    fun syncScrollTo(recyclerView: RecyclerView, withAnimation: Boolean, isOffsetHazardous: Boolean) {
        val timeSlotRow = getTimeSlotRow()?.findSyncRecyclerView()
        // Any row other than the single time slot row counts as vertical here. When no single time
        // slot row is found, every row does.
        val isVerticalScroll = recyclerView !== timeSlotRow

        // Unless the offset is hazardous, the row is first reset to its start. That way applySync
        // measures its current offset from position 0.
        if (isVerticalScroll && !isOffsetHazardous) {
            val manager = recyclerView.layoutManager as LockableScrollLinearLayoutManager

            manager.scrollToPositionWithOffset(0, 0)
        }

        syncDepth += 1

        val sync = this

        // applySync runs on a later frame, so the position reset above has been laid out before
        // any offsets are read.
        recyclerView.post {
            applySync(recyclerView, isVerticalScroll, isOffsetHazardous, sync, withAnimation)
        }
    }

    fun scrollFromTouch(toTimeSlot: Boolean, x: Float, y: Float, needsSelection: Boolean, dx: Int) {
        // The else branch is the whole elvis expression: the row under the point, or the time slot
        // row when none or several rows contain it.
        val pressedView = if (toTimeSlot) getTimeSlotRow() else getRowAt(x, y) ?: getTimeSlotRow()

        if (pressedView != null) {
            val recyclerView = pressedView.findSyncRecyclerView()

            if (recyclerView != null) {
                // With needsSelection set, the pressed row becomes selectedTag. onScrolled then
                // treats the scrollBy below as the source scroll and mirrors it to the other rows.
                selectedTag = if (needsSelection) recyclerView.getRecyclerTag() else RecyclerView.NO_POSITION
                recyclerView.scrollBy(dx, 0)
            }
        }
    }

    fun getHorizontalOffset() = horizontalOffset

    fun setHorizontalOffset(offset: Int) {
        this.horizontalOffset = offset
    }

    /**
     * Registers a row by attaching both shared listeners, and gives time slot rows their id as
     * tag. Registering the same time slot row twice makes getTimeSlotRow return null, because
     * singleOrNull needs exactly one match.
     */
    fun attachView(parentView: View, id: Int, isTimeSlot: Boolean = false) {
        parentView.setSyncRecyclerViewId(id)

        parentView.findSyncRecyclerView()?.apply {
            addOnScrollListener(scrollListener)
            addOnItemTouchListener(touchListener)

            if (isTimeSlot) {
                parentView.setRecyclerTag(id)
            }
        }

        views.add(parentView)
    }

    /**
     * True while at least one posted applySync has not yet run its endSync.
     */
    fun isSyncing() = syncDepth > 0

    private fun endSync() {
        syncDepth -= 1
    }
}
