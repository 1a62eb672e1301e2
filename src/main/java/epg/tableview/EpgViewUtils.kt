/*
 * Extension helpers for the EPG table views. getFirstVisibleOffset turns event durations into
 * pixel widths to find how far an event row is scrolled horizontally. The tag helpers store a
 * channel position, a sync RecyclerView id and a recycler tag on views. getRecyclerTag and
 * setRecyclerTag find their RecyclerView through the id stored by setSyncRecyclerViewId, so that
 * id must be set first. containsPoint hit-tests a screen coordinate against a view.
 */
package epg.tableview

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import epg.resources.EpgResources
import app.epg.resources.ResourceDimens
import epg.tablet.adapters.ChannelEventListAdapter
import kotlin.math.roundToInt

// Horizontal scroll offset of the row: widths of all items up to the first visible one,
// minus the part of the first visible item that is still on screen.
internal fun RecyclerView.getFirstVisibleOffset(): Int {
    var offset = 0
    val firstVisiblePos = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    // When no item is visible, the position is -1 and the offset stays 0.
    if (firstVisiblePos >= 0) {
        var pos = 0
        while (pos < firstVisiblePos) {
            val cei = (adapter as ChannelEventListAdapter).channelEventList[pos]
            // Each event's width is timeSlotItemWidth scaled by duration over
            // timeSlotItemDuration. For example, a width of 200 with a slot duration of 30 gives a
            // 45-long event a width of 300.
            offset += ((adapter as ChannelEventListAdapter).computedProperties.timeSlotItemWidth.toFloat() *
                cei.duration / (adapter as ChannelEventListAdapter).computedProperties.timeSlotItemDuration).roundToInt()
            pos++
        }

        val cei = (adapter as ChannelEventListAdapter).channelEventList[pos]
        val requiredW = ((adapter as ChannelEventListAdapter).computedProperties.timeSlotItemWidth.toFloat() *
            cei.duration / (adapter as ChannelEventListAdapter).computedProperties.timeSlotItemDuration).roundToInt()

        // At this point the offset reaches the right edge of the first visible item.
        offset += requiredW
        val first = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val childRectVisible = Rect()
        var offsetLeftRight = (adapter as ChannelEventListAdapter).computedProperties.channelEventMargins
        // An event clipped at both ends uses minus the spacing instead of the normal margins.
        if (cei.isClippedStart && cei.isClippedEnd)
            offsetLeftRight = -context.resources.getDimensionPixelSize(ResourceDimens.channelEventSpacing)
        val firstView = (layoutManager as LinearLayoutManager).findViewByPosition(first)
        firstView?.getGlobalVisibleRect(childRectVisible)
        // If no view is found, the rect stays empty and the visible width is 0.
        var firstVisibleW = childRectVisible.right - childRectVisible.left
        val neededW = firstVisibleW + offsetLeftRight
        // A shortfall means the item is partly off screen, so the spacing is counted into the
        // visible part before it is subtracted.
        if (neededW < requiredW) {
            firstVisibleW += context.resources.getDimensionPixelSize(ResourceDimens.channelEventSpacing)
        }

        offset -= firstVisibleW
    }

    return offset
}

/**
 * The cast throws if setChannelPosition has not stored an Int first.
 */
internal fun View.getChannelPosition(): Int = getTag(EpgResources.channelPosition) as Int

internal fun View.setChannelPosition(position: Int) {
    setTag(EpgResources.channelPosition,position)
}

internal fun View.getSyncRecyclerViewId(): Int = getTag(EpgResources.syncRecyclerViewId) as Int

internal fun View.setSyncRecyclerViewId(syncronizableRecyclerViewID: Int) {
    setTag(EpgResources.syncRecyclerViewId,syncronizableRecyclerViewID)
}

/**
 * Searches this view and its descendants for the id stored by setSyncRecyclerViewId.
 */
internal fun View.findSyncRecyclerView(): RecyclerView? = findViewById(getSyncRecyclerViewId())

internal fun View.getRecyclerTag(): Int {
    val recyclerView: ViewGroup? = if (this is RecyclerView) {
        this
    } else {
        findSyncRecyclerView()
    }
    // A RecyclerView reads its own tag. Other views read the tag of their sync recycler. A missing
    // recycler or tag makes the cast throw.
    return recyclerView?.getTag(EpgResources.recyclerTag) as Int
}

internal fun View.setRecyclerTag(tag: Int) {
    // Unlike the getter, this always writes through the sync recycler, even on a RecyclerView. It
    // does nothing when none is found.
    val recyclerView = findSyncRecyclerView()
    recyclerView?.setTag(EpgResources.recyclerTag,tag)
}

internal fun View.containsPoint(xPoint : Float, yPoint : Float) : Boolean {
    val outLocation = IntArray(2)
    getLocationOnScreen(outLocation)
    val x = outLocation[0]
    val y = outLocation[1]
    // Screen coordinates with exclusive bounds: a view at x 100 with width 50 accepts only 100 < x
    // < 150.
    val xLess = xPoint > x
    val xGreater = xPoint < x + width
    val yLess = yPoint > y
    val yGreater = yPoint < y + height
    return xLess && xGreater && yLess && yGreater
}
