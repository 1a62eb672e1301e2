/*
 * Builds a tablet TV guide screen: a horizontal time slot strip, an expandable list of channels
 * whose expanded rows hold a program list, a "now" button and a touch area laid over the grid.
 * Touches on that area are routed in order: to the channel adapter when they land in an expanded
 * row's program list or a child drag is active, otherwise moves scroll the channel list vertically
 * and the grid horizontally through EpgScrollSync, and short taps become clicks. Sizes such as row
 * height, slot width and offsets are computed on demand from measured view sizes and dimension
 * resources. configureLayout builds new adapters and a new scroller from the epgData field as it
 * stands at that call. Channel clicks expand one group, collapse the rest, notify the listener and
 * start delayed steps that scroll to the program on now and click it.
 */
package se.melravel.tvepg.epgTabletViews

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import epg.resources.EpgResources
import res.EpgTags
import app.epg.resources.LayoutIds
import app.epg.resources.ResourceDimens

import app.epg2.EpgTabletRefreshUtils
import app.epg2.PreferenceStore
import app.epg3.EpgDimensions

import epg.scroll.EpgScrollSync
import epg.tablet.adapters.ChannelEventListAdapter
import epg.tablet.adapters.ChannelListAdapter
import epg.tablet.adapters.ChannelListAdapter.ExpandMode
import epg.tablet.adapters.ChannelListAdapter.ChannelEventClickListener
import epg.tablet.adapters.ExpandedAreaButtonListAdapter
import epg.tablet.adapters.TimeSlotListAdapter

import listeners.EpgClickListener
import epg.data.EpgData

import epg.items.ChannelEventItem

import java.util.Calendar

import kotlin.math.abs
import kotlin.math.roundToInt

import org.joda.time.LocalDateTime

import se.melravel.tvepg.model.EpgGrid

import uk.brinerix.multiplayerview.MultiPlayerView

/**
 * Implements EpgDimensions so the adapters and scroller, which receive this view, can read its
 * sizes and time values; it also receives program clicks from the channel adapter and button
 * clicks from the expanded area.
 */
class EPGTabletViews @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), EpgDimensions, ChannelEventClickListener,
    View.OnClickListener,
    ExpandedAreaButtonListAdapter.ButtonClickListener {


    /**
     * Position of the previous touch event; the difference to the current position is the scroll
     * amount for that single event.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    private var touchX = 0f
    private var touchY = 0f

    /**
     * Set at ACTION_DOWN, then overwritten at ACTION_UP with the elapsed time and displacement
     * used by the tap test; the next ACTION_DOWN sets them again.
     */
    private var touchStartTime: Long = 0
    private var touchStartX = 0f
    private var touchStartY = 0f
    /**
     * True between the first ACTION_MOVE and ACTION_UP; while true, touches over an expanded
     * program list are not handed to the adapter.
     */
    private var dragging = false

    /**
     * Replaced on every configureLayout call; while null, drags and the now button move nothing
     * horizontally and taps are not turned into clicks.
     */
    private var timeSlotScroller: EpgScrollSync? = null

    /**
     * Receives program, favourite, reminder and preview callbacks; while null those events go
     * nowhere.
     */
    private var clickListener: EpgClickListener? = null

    /**
     * Starts as an empty EpgGrid so the adapters built during init have data to hold before
     * setEPGData is called.
     */
    private var epgData: EpgData = EpgGrid()
    /**
     * Holds the start of a day (00:00:00.001) once set; currentTimeOfDay measures from it.
     */
    private var currentDateTime: LocalDateTime? = null
    private var contentView: View? = null
    /**
     * visibleWidth and visibleHours together set the slot count and slot duration; channelCount
     * feeds getNumChannels.
     */
    private var visibleWidth: Float = 0f
    private var visibleHours: Float = 0f
    private var channelCount: Int = 0
    private var channelAdapter: ChannelListAdapter? = null
    /**
     * Keeps the focused program index and the on-now focus timer; reset cancels that timer.
     */
    private var expansionState: EpgTabletRefreshUtils = EpgTabletRefreshUtils()

    @SuppressLint("ClickableViewAccessibility")
    private val touchListener =
        OnTouchListener { _, event ->

            val expList =
                findViewById<ExpandableListView>(
                    EpgResources.channelList
                )

            //a touch inside an expanded channel's event list is handed to the adapter unless a drag is in progress
            if ((expList.expandableListAdapter as? ChannelListAdapter)?.isTouchInChildRecycler(
                    event.rawX,
                    event.rawY
                ) == true &&
                !dragging
            ) {
                (expList.expandableListAdapter as? ChannelListAdapter)?.onChildTouchEvent(event)
                return@OnTouchListener true
            }

            //check if the touch is part of the Expandable list item dragging area
            if ((expList.expandableListAdapter as ChannelListAdapter).isChildDragging()) {
                //if yes then consume the event here
                (expList.expandableListAdapter as? ChannelListAdapter)?.onChildTouchEvent(event)
                return@OnTouchListener true
            }



            // Every branch returns true, so the touch area keeps receiving the rest of the gesture
            // after ACTION_DOWN.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Store the initial touch position
                    lastTouchX = event.x
                    lastTouchY = event.y

                    // Track the start of the touch event
                    touchStartX = event.x
                    touchStartY = event.y
                    touchStartTime = System.currentTimeMillis()
                    true
                }

                // Deltas are previous minus current: a finger moving from y=300 to y=280 gives
                // scrollListBy(20), so the content follows the finger.
                MotionEvent.ACTION_MOVE -> {
                    // Update the current touch coordinates
                    touchX = event.x
                    touchY = event.y
                    // Indicate that dragging is in progress
                    dragging = true

                    // Vertical scrolling of the channel list is skipped while the scroller is
                    // syncing, but the horizontal delta is still forwarded.
                    timeSlotScroller?.let { scroller ->
                        if (!scroller.isSyncing()) {
                            // Scroll the channel list vertically with the touch
                            findViewById<ExpandableListView>(
                                EpgResources.channelList
                            )?.scrollListBy((lastTouchY - touchY).toInt())
                        }
                        // Update position of the program list
                        scroller.scrollFromTouch(
                            true,
                            event.rawX,
                            event.rawY,
                            true,
                            (lastTouchX - touchX).toInt())
                    }

                    // Update the last known touch coordinates
                    lastTouchX = touchX
                    lastTouchY = touchY
                    true
                }

                // Tap test: under 10 px on both axes and under 1000 ms. Down at (100,200), up at
                // (105,196) after 300 ms gives dx 5, dy -4, so it is a tap and handleClick gets
                // the raw screen coordinates.
                MotionEvent.ACTION_UP -> {
                    // Record the end of the touch event
                    touchStartX = event.x - touchStartX
                    touchStartY = event.y - touchStartY
                    touchStartTime = System.currentTimeMillis() - touchStartTime

                    // Reset dragging flag
                    dragging = false

                    // Check if the gesture was a tap (short duration and minimal movement)
                    if (abs(touchStartX) < 10 && abs(touchStartY) < 10 && touchStartTime < 1000) {

                        //find if any event was pressed and focus on it
                        timeSlotScroller?.handleClick(event.rawX, event.rawY)

                        return@OnTouchListener true
                    }
                    // Store the final touch position
                    touchX = event.x
                    touchY = event.y
                    if (timeSlotScroller?.isSyncing() == false) {
                        // Scroll the channel list vertically with the touch
                        findViewById<ExpandableListView>(
                            EpgResources.channelList
                        )?.scrollListBy((lastTouchY - touchY).toInt())
                    }

                    // Update position of the program list
                    timeSlotScroller?.scrollFromTouch(
                        true,
                        event.rawX,
                        event.rawY,
                        true,
                        (lastTouchX - touchX).toInt()
                    )

                    true
                }

                else -> {
                    true
                }
            }
        }

    /**
     * Property initialisers declared above, such as touchListener and expansionState, run before
     * this block, so configureLayout can use them. Nothing is measured yet, so the list width and
     * slot width are 0 and the scroller's initial offset is 0.
     */
    init {
        contentView = inflate(context, LayoutIds.epgTabletLayout, null)
        contentView?.apply {
            //set the click listener of the now button
            findViewById<FloatingActionButton>(EpgResources.fab).setOnClickListener(this@EPGTabletViews)

            //pad the start of the time slot list header so the list starts after the channel column
            findViewById<LinearLayout>(EpgResources.timeSlotHeader).apply {
                setPaddingRelative(getTimeSlotFirstElementStartPadding(), 0, 0, 0)
            }

            // With 5 and 5 the strip shows round(5/5) = 1 slot, and each slot lasts 5 hours
            // (18,000,000 ms).
            configureLayout(5F, 5F, 5) //initialize the list
            addView(this)
        }

    }

    /**
     * Reads the saved channel id at call time, waits 1000 ms for the list to fill, then finds the
     * channel by comparing ids as strings and scrolls to it. The saved id is cleared whenever one
     * existed, even if no channel matched, so the restore happens at most once.
     */
    private fun scheduleChannelRestore() {
        val pref = PreferenceStore.getInstance(context)
        val lastChannelId = pref.lastChannelId

        Handler(Looper.getMainLooper()).postDelayed({
            lastChannelId?.let { lastPlayedChannelId ->
                val index = (findViewById<ExpandableListView>(EpgResources.channelList)
                    .expandableListAdapter as? ChannelListAdapter)?.getChannelList()
                    ?.indexOfFirst { it.getChannelId() == lastPlayedChannelId.toString() }
                Log.d("EPGTabletViews", "onResume: channel program index is $index")
                // index is null when the adapter is not a ChannelListAdapter and -1 when no
                // channel matches; both skip the scroll.
                if (index != null && index >= 0) {
                    // Scroll to initial position and then to program index position
                    scrollToGroup(index)
                }
                PreferenceStore.getInstance(context).lastChannelId = null
            }
        }, 1000)
    }

    /**
     * The first call starts from LocalDateTime.now(), passed through setCurrentDateTime like any other value.
     */
    private fun getCurrentDateTime(): LocalDateTime? {
        if (currentDateTime == null) {
            setCurrentDateTime(LocalDateTime.now())
        }
        return currentDateTime
    }

    /**
     * When the small and large per-row dimensions are equal, at most 2 channels count as visible;
     * otherwise all of them. With channelCount 5 that gives 2 or 5.
     */
    private fun getNumChannels(): Int = minOf(
        channelCount,
        if (resources.getDimension(ResourceDimens.channelsPerRowSmall) == (resources.getDimension(ResourceDimens.channelsPerRowLarge))) 2 else channelCount
    )

    /**
     * Only rows on screen exist as child views, so a group scrolled out of view ends the method
     * without starting the timer. The matched row's program list is handed to the on-now timer,
     * whose callback scrolls to and focuses that program.
     */
    private fun refreshGroupPrograms(groupIndex: Int) {
        val channelListView = findViewById<ExpandableListView>(EpgResources.channelList)
        var listView: View? = null
        // getChildAt returns null at index childCount, and the safe call treats that as no match;
        // if several rows carry the same tag the last one wins.
        for (i in 0..channelListView.childCount) {
            if ((channelListView.getChildAt(i)?.getTag(EpgTags.groupPosition) as? Int) == groupIndex) {
                listView = channelListView.getChildAt(i)
            }
        }
        val childRecyclerView =
            listView?.findViewById<RecyclerView>(EpgResources.channelEventList) ?: return
        val channelEvents =
            (childRecyclerView.adapter as? ChannelEventListAdapter)?.channelEventList
                ?: emptyList()

        expansionState.startOnNowFocusTimer(groupIndex, channelEvents) { group, program ->
            scrollAndFocusChannel(group, program, childRecyclerView)
        }
    }

    /**
     * Scrolls the group to the top over 200 ms, then waits 2000 ms so the row is laid out before
     * looking up its program list and scrolling to the program on now.
     */
    private fun scrollToGroup(groupIndex: Int) {
        findViewById<ExpandableListView>(EpgResources.channelList).smoothScrollToPositionFromTop(
            groupIndex,
            0, 200
        )
        Handler(Looper.getMainLooper()).postDelayed({
            val channelEventsList =
                findViewById<ExpandableListView>(EpgResources.channelList)
            var listView: View? = null
            for (i in 0..channelEventsList.childCount) {
                if ((channelEventsList.getChildAt(i)?.getTag(EpgTags.groupPosition) as? Int) == groupIndex) {
                    listView = channelEventsList.getChildAt(i)
                }
            }
            val childRecyclerView =
                listView?.findViewById<RecyclerView>(EpgResources.channelEventList)
            val channelEvents =
                (childRecyclerView?.adapter as? ChannelEventListAdapter)?.channelEventList
                    ?: emptyList()

            val onNowIndex = expansionState.findOnNowIndex(channelEvents)
            // A negative index means findOnNowIndex found no program on now; the program list is
            // null when the row is not on screen.
            if (onNowIndex >= 0 && childRecyclerView != null) {
                scrollToProgram(
                    onNowIndex,
                    childRecyclerView
                )
            }
        }, 2000)
    }

    /**
     * Header height plus, for each group, a group header and a channel row. With header 48, 10
     * groups, group header 40 and row 100: 48 + 400 + 1000 = 1448. 0 when there is no inflated
     * content.
     */
    override val availableChannelListHeight: Int get() {
        contentView?.let {

            return ((resources.getDimensionPixelSize(
                ResourceDimens.channelListHeaderHeight
            )
                    + (it.findViewById<ExpandableListView>(
                EpgResources.channelList
            )?.expandableListAdapter?.groupCount
                ?: 0)
                    * resources.getDimensionPixelSize(ResourceDimens.channelGroupHeaderHeight))
                    + (((it.findViewById<ExpandableListView>(
                        EpgResources.channelList
                    )?.expandableListAdapter?.groupCount
                        ?: 0) * channelRowHeight))
                    )

        } ?: run {
            return 0
        }
    }

    /**
     * Splits the list's measured height, minus one group header per visible channel, evenly across
     * the visible channels. Height 1000, 2 channels, header 40: (1000 - 80) / 2 = 460.
     */
    override val channelRowHeight: Int get() {
        var rowHeight = 0
        contentView?.let {
            rowHeight = (((it.findViewById<ExpandableListView>(
                EpgResources.channelList
            )?.measuredHeight
                ?: 0) - (getNumChannels() * resources.getDimensionPixelSize(ResourceDimens.channelGroupHeaderHeight))).toFloat() / (getNumChannels())).roundToInt()
        }

        return rowHeight
    }

    /**
     * List width divided by the number of visible slots, rounded: width 1200 with 3 slots gives
     * 400. 0 when there is no inflated content.
     */
    override val timeSlotItemWidth: Int get() = contentView?.let {

        getTimeSlotListWidth().toFloat().div(getNumberOfVisibleSlots()).roundToInt()
    } ?: 0

    override fun onClick(view: View?) {

        when (view?.id) {
            EpgResources.fab -> {
                // Centers the current time slot, then selects the time slot list so the synced
                // lists follow that offset.
                timeSlotScroller?.setHorizontalOffset(getTimeSlotCurrentTimeOffsetCentered())
                timeSlotScroller?.selectView(
                    findViewById<RecyclerView>(EpgResources.timeSlotList).rootView,
                    true
                )
            }
        }

    }

    /**
     * Scrolls back to the last played channel, if one was saved
     */
    fun loadChannelData() {

        Log.d("EPGTabletViews", "onResume: retrieving data ")
        scheduleChannelRestore()

    }


    @SuppressLint("NotifyDataSetChanged")
    fun reset() {
        // Stops the on-now focus timer and the time slot refresh before collapsing every group, so
        // no delayed focus acts on the collapsed rows.
        expansionState.cancelTimer()

        (findViewById<RecyclerView>(
            EpgResources.timeSlotList
        ).adapter as? TimeSlotListAdapter)?.cancelRefresh()

        (findViewById<ExpandableListView>(
            EpgResources.channelList
        ).expandableListAdapter as? ChannelListAdapter)?.collapseAll()
    }

    /**
     * After 1000 ms: finds the last slot that contains the current time and scrolls by the gap to
     * it from the first completely visible slot. Only forward scrolls run; without a
     * LinearLayoutManager the value is -1 and nothing scrolls. The click is skipped when the
     * event has no view holder.
     */
    private fun scrollToProgram(channelEventIndex: Int, rcView: RecyclerView) {
        Handler(Looper.getMainLooper()).postDelayed({
            val time = currentTimeOfDay
            val programIndex =
                epgData.getTimeSlotList().indexOfLast { it.contains(time) }
            val manager =
                findViewById<RecyclerView>(
                    EpgResources.timeSlotList
                )
                    .layoutManager as? LinearLayoutManager

            val toScroll =
                manager?.let { slotOffset(programIndex) - slotOffset(it.findFirstCompletelyVisibleItemPosition()) } ?: -1
            Log.d(
                "EPGTabletViews",
                "refreshLastPlayedChannel: channelEventIndex : $channelEventIndex"
            )
            Log.d(
                "EPGTabletViews",
                "refreshLastPlayedChannel: Program index : $programIndex dxToScroll : $toScroll"
            )
            timeSlotScroller?.let {
                if (toScroll > 0) {
                    // Uses the same call as a touch drag, with zero coordinates and the pixel
                    // distance as the horizontal delta.
                    it.scrollFromTouch(true, 0f, 0f, true, toScroll)
                }
            }
            // Highlight program index
            rcView.findViewHolderForAdapterPosition(channelEventIndex)?.itemView?.performClick()
        }, 1000)
    }

    /**
     * Repeats scrollToProgram's steps without logging. Handler() binds to the calling thread's
     * Looper; here that is the thread of the handler that scrollAndFocusChannel posted from.
     */
    private fun scheduleScrollToNow(channelEventIndex: Int, rcView: RecyclerView) {
        Handler().postDelayed({
            val time = currentTimeOfDay
            val programIndex =
                epgData.getTimeSlotList().indexOfLast { it.contains(time) }
            val manager =
                findViewById<RecyclerView>(
                    EpgResources.timeSlotList
                )
                    .layoutManager as? LinearLayoutManager

            // With the current slot at index 6, first fully visible slot 2 and slot width 200:
            // 1200 - 400 = 800 px forward. If the current slot is 1, the result is -200 and
            // nothing scrolls.
            val toScroll =
                manager?.let { slotOffset(programIndex) - slotOffset(it.findFirstCompletelyVisibleItemPosition()) } ?: -1

            timeSlotScroller?.let {
                if (toScroll > 0) {
                    it.scrollFromTouch(true, 0f, 0f, true, toScroll)
                }
            }
            // Highlight program index
            rcView.findViewHolderForAdapterPosition(channelEventIndex)?.itemView?.performClick()
        }, 1000)

    }

    /**
     * A null group does nothing. The group scroll is posted so it runs after pending layout; the
     * program scroll and click run about 2000 ms later, since scheduleScrollToNow waits another
     * 1000 ms.
     */
    private fun scrollAndFocusChannel(
        groupIndex: Int?,
        programIndex: Int,
        channelEventsRV: RecyclerView
    ) {
        groupIndex?.let { group ->
            findViewById<ExpandableListView>(
                EpgResources.channelList
            ).post {
                findViewById<ExpandableListView>(EpgResources.channelList).smoothScrollToPositionFromTop(
                    group, 0
                )
            }
            Handler().postDelayed({
                scheduleScrollToNow(programIndex, channelEventsRV)
            }, 1000)
        }
    }

    /**
     * Each call replaces the layout manager, both adapters and the scroller, so earlier scroll
     * sync state and expanded groups are not carried over.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun configureLayout(
        visibleWidth: Float,
        visibleHours: Float,
        channelCount: Int,
    ) {
        this.visibleWidth = visibleWidth
        this.visibleHours = visibleHours
        this.channelCount = channelCount
        contentView?.let {
            val layoutManager =
                LockableScrollLinearLayoutManager(
                    it.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            //init the time slot list and expandable list events list
            it.findViewById<RecyclerView>(
                EpgResources.timeSlotList
            ).also { rcV ->
                rcV.layoutManager = layoutManager
                rcV.adapter = TimeSlotListAdapter(epgData, this)

                it.findViewById<LinearLayout>(EpgResources.timeSlotHeader)
                    .apply {
                        // INVISIBLE rather than GONE keeps the header's space while there are no
                        // slots.
                        visibility = when ((rcV.adapter?.itemCount ?: 0) > 0) {
                            true -> VISIBLE
                            else -> INVISIBLE
                        }
                    }

                // Computed from the current measured width; before layout this is 0.
                val initialOffset = getTimeSlotCurrentTimeOffsetCentered()
                // Synchronize time slot scrolling with channel program scrolling
                timeSlotScroller =
                    EpgScrollSync(
                        initialOffset,
                        EpgResources.timeSlotList, EpgResources.channelEventList
                    )
                // The scroller is registered on the time slot list and selected without animation,
                // so it starts at the initial offset.
                timeSlotScroller?.also { slotScroller ->
                    slotScroller.attachView(rcV.rootView, rcV.id, true)
                    slotScroller.selectView(rcV.rootView, false)
                }
            }
            // The channel adapter gets the same scroller, whose ids cover the time slot list and
            // the per-channel program lists, so program rows scroll together with the slots.
            it.findViewById<ExpandableListView>(
                EpgResources.channelList
            ).also { expListView ->
                expListView.setAdapter(
                    timeSlotScroller?.let { scroller ->
                        ChannelListAdapter(
                            epgData,
                            this,
                            scroller,
                            this,
                            this
                        )
                    }
                )
            }

            it.findViewById<RelativeLayout>(EpgResources.touchArea)
                .setOnTouchListener(
                    touchListener
                )
        }
    }

    /**
     * Current slot index times slot width: index 3 at width 200 gives 600 px.
     */
    override fun getTimeSlotCurrentTimeOffset(): Int =
        slotOffset(epgData.getTimeSlotIndex(currentTimeOfDay))

    /**
     * Subtracts half the list width so the current slot lands in the middle: 600 - 1200/2 = 0 for
     * a 1200 px list.
     */
    override fun getTimeSlotCurrentTimeOffsetCentered(): Int =
        getTimeSlotCurrentTimeOffset() - getTimeSlotListWidth().toFloat().div(2).roundToInt()

    /**
     * Channel column width plus the event start margin, so slots line up with the program cells.
     */
    override fun getTimeSlotFirstElementStartPadding(): Int =
        channelRowWidth + resources.getDimensionPixelSize(ResourceDimens.channelEventMarginStart)

    /**
     * Applies the mode only to the clicked group and collapses every other expanded group, so
     * after EXPAND at most one group is open. It then stores the child index, scrolls the group to
     * the top and tells the listener after the 200 ms scroll, passing true only for COLLAPSE.
     */
    override fun onChannelEventClick(
        childViewAction: ExpandMode,
        groupItemPosition: Int,
        childItemPosition: Int,
        channelEvent: ChannelEventItem
    ) {
        (0 until findViewById<ExpandableListView>(
            EpgResources.channelList
        ).expandableListAdapter.groupCount)
            .forEach { i ->
                if (groupItemPosition == i) {
                    when (childViewAction) {
                        // EXPAND passes false to updateCurrentTimeSlot and COLLAPSE passes true;
                        // both refresh the child views before changing the group.
                        ExpandMode.EXPAND -> {
                            (findViewById<RecyclerView>(
                                EpgResources.timeSlotList
                            ).adapter as? TimeSlotListAdapter)?.updateCurrentTimeSlot(false)
                            //refresh the inner list content
                            (findViewById<ExpandableListView>(
                                EpgResources.channelList
                            ).expandableListAdapter as? ChannelListAdapter)?.refreshChildView()
                            findViewById<ExpandableListView>(
                                EpgResources.channelList
                            ).expandGroup(i)
                        }

                        ExpandMode.COLLAPSE -> {
                            (findViewById<RecyclerView>(
                                EpgResources.timeSlotList
                            ).adapter as? TimeSlotListAdapter)?.updateCurrentTimeSlot(true)
                            //refresh the inner list content
                            (findViewById<ExpandableListView>(
                                EpgResources.channelList
                            ).expandableListAdapter as? ChannelListAdapter)?.refreshChildView()
                            findViewById<ExpandableListView>(
                                EpgResources.channelList
                            ).collapseGroup(i)
                        }

                        // UPDATE only refreshes the child views and neither expands nor collapses.
                        ExpandMode.UPDATE -> {
                            (findViewById<ExpandableListView>(
                                EpgResources.channelList
                            ).expandableListAdapter as? ChannelListAdapter)?.refreshChildView()
                        }

                        else -> {}
                    }
                } else findViewById<ExpandableListView>(
                    EpgResources.channelList
                ).let { if (it.isGroupExpanded(i)) it.collapseGroup(i) }
            }

        //save last recall index to be restored
        expansionState.setProgramIndex(childItemPosition)

        findViewById<ExpandableListView>(
            EpgResources.channelList
        ).also {
            channelAdapter = it.expandableListAdapter as? ChannelListAdapter
            //smooth scroll to the clicked item position from top
            it.smoothScrollToPositionFromTop(groupItemPosition, 0, 200)
            //notify the listener after the 200ms scroll
            it.postDelayed({
                clickListener?.onProgramClick(
                    groupItemPosition,
                    childItemPosition,
                    channelEvent,
                    childViewAction == ExpandMode.COLLAPSE
                )
            }, 200)
        }


        // Runs right away, during the scroll, so it finds the clicked row only if it is already on
        // screen.
        refreshGroupPrograms(groupItemPosition)
        return
    }

    /**
     * Start plus end margin, in pixels.
     */
    override val channelEventMargins: Int get() =
        resources.getDimensionPixelSize(ResourceDimens.channelEventMarginStart) +
                resources.getDimensionPixelSize(ResourceDimens.channelEventMarginEnd)


    override val channelRowWidth: Int get() =
        resources.getDimensionPixelSize(ResourceDimens.channelRowBaseWidth) +
                resources.getDimensionPixelSize(ResourceDimens.channelRowExtraWidth)

    /**
     * Milliseconds since the stored day start. At 08:30 local time on that day: 30,600,000 - 1 =
     * 30,599,999. For a stored day in the future the result is negative; for a past day it exceeds
     * one day.
     */
    override val currentTimeOfDay: Long get() {
        val now = Calendar.getInstance().timeInMillis

        return now - (getCurrentDateTime()?.toDateTime()?.getMillis() ?: 0L)
    }

    /**
     * Returns null when the list adapter is not a ChannelListAdapter.
     */
    fun getPlayerView(): MultiPlayerView? {
        when (val expListAdapter =
            findViewById<ExpandableListView>(EpgResources.channelList).expandableListAdapter) {
            is ChannelListAdapter -> {
                return expListAdapter.getPlayerView()
            }
        }
        return null
    }

    /**
     * 5 visible hours gives 18,000,000 ms.
     */
    override val timeSlotItemDuration: Long get() {
        //duration of the visible hours in milliseconds

        return (visibleHours * 60 * 60 * 1000).toLong()
    }

    /**
     * 0 before the list is measured or when there is no inflated content.
     */
    override fun getTimeSlotListWidth(): Int =
        //slot track width
        contentView?.findViewById<RecyclerView>(EpgResources.timeSlotList)?.measuredWidth
            ?: 0

    /**
     * Rounded ratio of visibleWidth to visibleHours: 6 and 2 give 3 slots.
     */
    private fun getNumberOfVisibleSlots(): Int = (visibleWidth / visibleHours).roundToInt()

    /**
     * Assumes every slot has the same width, so offsets grow linearly: index 4 at 250 px is 1000.
     */
    override fun slotOffset(index: Int): Int =
        index * timeSlotItemWidth

    /**
     * Forwards the flag to the channel adapter; the result is null when the adapter is not a
     * ChannelListAdapter.
     */
    fun setFavouriteChannel(assetId: Long, isFavourite: Boolean) =
        (findViewById<ExpandableListView>(
            EpgResources.channelList
        ).expandableListAdapter as? ChannelListAdapter)?.updateChannelSelection(
            isFavourite
        )

    fun setCurrentDateTime(currentDateTime: LocalDateTime) {
        // Keeps the date and drops the time, leaving 1 ms: 14:37:12.500 becomes 00:00:00.001 of
        // the same day.
        this.currentDateTime = currentDateTime.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(1)
    }

    override fun setEPGClickListener(epgClickListener: EpgClickListener) {
        this.clickListener = epgClickListener
    }

    /**
     * Only replaces the field; adapters built earlier keep the data they received until
     * configureLayout runs again.
     */
    override fun setEPGData(epgData: EpgData) {
        this.epgData = epgData
    }

    /**
     * PLAY closes the preview, FAVORITES toggles the event's channel by its id as a Long,
     * REMINDERS opens reminders; other types are ignored.
     */
    override fun onButtonClick(
        buttonType: ExpandedAreaButtonListAdapter.ButtonType,
        epgEvent: ChannelEventItem
    ) {
        when (buttonType) {
            ExpandedAreaButtonListAdapter.ButtonType.PLAY -> clickListener?.onPreviewClosed()
            ExpandedAreaButtonListAdapter.ButtonType.FAVORITES -> clickListener?.onFavoriteToggle(epgEvent.getChannel().getChannelId().toLong())
            ExpandedAreaButtonListAdapter.ButtonType.REMINDERS -> clickListener?.onReminderClick()
            else -> {}
        }
    }

    fun reloadExpansionState() {
        // Copies the focused program index into the channel index slot of the expansion state.
        expansionState.setChannelIndex(expansionState.getFocusedProgramIndex())
    }

    companion object {
    }
}
