/*
 * Adapts EPG channel data to an expandable list where each channel is a group row holding a
 * horizontal recycler of events, and each group has one child: a detail area for the selected
 * event. A click in a row's inner adapter updates the selected channel and event indices and flips
 * the items' `selected` flags. It then picks an ExpandMode and forwards it to the outer listener.
 * The last child view built is kept in childView, so the parent can route touches, reach the
 * player or rebind the child without a full list refresh. View holders live in view tags and are
 * created lazily, and every inner adapter is recorded so collapseAll can cancel their refreshes.
 */
package epg.tablet.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import domain.EpgChannel
import epg.items.ChannelEventItem
import epg.data.EpgData
import app.epg3.EpgDimensions
import app.media.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import epg.resources.EpgResources
import app.epg.resources.LayoutIds
import app.epg.resources.ResourceDimens
import resources.ViewTags
import epg.scroll.EpgScrollSync
import se.melravel.tvepg.epgTabletViews.LockableScrollLinearLayoutManager
import se.melravel.tvepg.model.EpgLayout
import uk.brinerix.multiplayerview.MultiPlayerView
import epg.tableview.containsPoint
import epg.tableview.getRecyclerTag
import epg.tableview.setRecyclerTag
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.roundToInt

class ChannelListAdapter(
    private val epgData : EpgData,
    private val computedProperties: EpgDimensions,
    private val synchronizableParentViewHandler : EpgScrollSync,
    private val channelEventClickListener : ChannelEventClickListener,
    private val onExpandedAreaButtonClickListener : ExpandedAreaButtonListAdapter.ButtonClickListener

) : BaseExpandableListAdapter() {

    /**
     * Result of the click decision: EXPAND opens the detail area, COLLAPSE closes it, UPDATE keeps
     * it open for another event of the same channel, and DEFAULT is reported when the layout has
     * no expand preview; isExpandActive treats EXPAND and UPDATE as open.
     */
    enum class ExpandMode {
        UPDATE, EXPAND, COLLAPSE, DEFAULT
    }

    interface ChannelEventClickListener {
        /**
         * Receives the decided mode together with the channel index and the event position that
         * was clicked.
         */
        fun onChannelEventClick(expandMode: ExpandMode, channelIndex: Int, eventIndex: Int, epgEvent: ChannelEventItem)
    }
    /**
     * Root view of the group row whose event was clicked last; replaced on every click.
     */
    private var expandedView : View? = null
    /**
     * Last view returned by getChildView, and null until one is built; getPlayerView,
     * isTouchInChildRecycler, refreshChildView, isChildDragging and onChildTouchEvent all act on
     * it.
     */
    private var childView : View? = null
    /**
     * While both indices are -1 nothing is selected; clickFirstEventButton only auto-clicks in
     * that state, and the first click clears stray selected flags in every channel, since there is
     * no old item to address.
     */
    private var selectedChannelIndex = -1 // Invalid initial index
    private var selectedEventIndex = -1 // Invalid initial index
    /**
     * Starts as COLLAPSE, so isExpandActive is false until a click sets another mode.
     */
    private var expandMode = ExpandMode.COLLAPSE
    // empty placeholder so there is always a pending runnable to run
    private var pendingRunnable: Runnable = Runnable { }
    /**
     * Each GroupViewHolder appends its inner adapter once, at creation; only collapseAll removes
     * entries.
     */
    private val innerAdapters = ArrayList<ChannelEventListAdapter>()

    override fun getGroupCount(): Int {
        return epgData.channelCount
    }

    fun getChannelList(): List<EpgChannel> {
        return epgData.channelList
    }
    /**
     * Null until a child view has been built.
     */
    fun getPlayerView() : MultiPlayerView? {
        return getChildViewHolder(childView)?.getPlayer()
    }

    override fun getGroup(listPosition: Int): List<ChannelEventItem> {
        return epgData.getEvents(listPosition)
    }

    /**
     * Each channel has exactly one child, the detail area for its selected event.
     */
    override fun getChildrenCount(listPosition: Int): Int {
        return 1
    }

    override fun getChild(listPosition: Int, expandedListPosition: Int): ChannelEventItem {
        // The child position is ignored; the child always shows the event at selectedEventIndex in
        // the given channel.
        return epgData.getEvent(listPosition, selectedEventIndex)
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        // Always 0, because each group has one child.
        return expandedListPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Reuses the holder tagged on convertView, or inflates a new row; the row height from
     * channelRowHeight is set only on inflation, because recycled rows keep their layout params.
     */
    override fun getGroupView(listPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var holder = getGroupViewHolder(convertView)
        if (holder == null) {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The view was just inflated and is non-null, so getGroupViewHolder creates a holder
            // here.
            holder = getGroupViewHolder(inflater.inflate(LayoutIds.channel_group_item, null))!!
            holder.itemView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computedProperties.channelRowHeight)
        }

        // Binding runs for recycled rows too, so the inner adapter always receives this channel's
        // events.
        holder.bind(epgData.getChannel(listPosition), getGroup(listPosition))
        // The row is tagged with its position again on every bind, because a recycled row can move
        // to another channel.
        holder.itemView.setRecyclerTag(listPosition) // tag this as channelId

        holder.itemView.setTag(ViewTags.channel_index, listPosition) // tag this as channelId
        return holder.itemView
    }

    /**
     * Reuses or inflates the child layout and binds it to the selected event of listPosition; the
     * result is remembered in childView, replacing the one built on any earlier call.
     */
    override fun getChildView(
        listPosition: Int,
        expandedListPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        val holder = (getChildViewHolder(convertView) ?: getChildViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            LayoutIds.channel_child_item, null))
                )

        holder?.bind(getChild(listPosition, expandedListPosition))

        childView = holder?.itemView
        return holder?.itemView
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }

    /**
     * Verify if the button list of the expanded child contains visually a point in screen
     *
     * @param absoluteX         X Position in Screen Pixels
     * @param absoluteY         Y Position in Screen Pixels
     * @return true if the point is inside the button list
     */
    fun isTouchInChildRecycler(absoluteX: Float, absoluteY: Float): Boolean {
        // False when no child view has been built yet.
        return getChildViewHolder(childView)?.isTouchInside(absoluteX, absoluteY) ?: false
    }

    /**
     * Wraps one channel row: the logo and the horizontal event recycler; init wires the inner
     * adapter, the click handling and the scroll sync once per view, and bind refills the row for
     * whichever channel it shows.
     */
    inner class GroupViewHolder(private val view : View) : RecyclerView.ViewHolder(view) {
        private val channelLogo = view.findViewById<ImageView>(EpgResources.channel_logo)
        private val channelContainer = view.findViewById<RecyclerView>(EpgResources.secondary_event_list)

        private fun clickFirstEventButton() {
            // Only while no event has ever been selected does this click the inner adapter's
            // highlighted view, so the first layout selects an event on its own; no code resets
            // the indices to -1 afterwards.
            if (channelContainer.adapter != null && selectedChannelIndex == -1 && selectedEventIndex == -1) {
                (channelContainer.adapter as ChannelEventListAdapter).highlightedView?.performClick()
            }
        }

        init {
            channelContainer.apply {

                // Runs on every global layout of the recycler, not just the first, so the guard in
                // clickFirstEventButton is what prevents repeated clicks.
                viewTreeObserver.addOnGlobalLayoutListener {
                    // click the highlighted event while nothing is selected yet
                    this@GroupViewHolder.clickFirstEventButton()
                }

                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                layoutManager = LockableScrollLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                // One inner adapter per inflated row view; rebinding a recycled row only swaps its
                // events.
                adapter = ChannelEventListAdapter(
                    epgData,
                    computedProperties,
                    channelEventClickListener = object : ChannelEventListAdapter.ChannelEventClickListener {
                    override fun onChannelEventClick(position: Int, channelEvent: ChannelEventItem) {
                        // The old indices are kept so the new click can be compared against the
                        // previous selection.
                        val oldChannelIndex = selectedChannelIndex
                        val oldEventIndex = selectedEventIndex
                        // Inside apply the implicit receiver is channelContainer, so the channel
                        // index comes from its recycler tag.
                        selectedChannelIndex = getRecyclerTag()
                        selectedEventIndex = position

                        // check if the expand was selected or updated channels
                        val newExpandMode = when {
                            // Examples: channel 2 event 1 was selected and event 3 of channel 2 is
                            // clicked; if the area was collapsed it gives EXPAND, if open, UPDATE.
                            // Clicking event 1 again toggles EXPAND and COLLAPSE, and any other
                            // channel gives EXPAND.
                            epgData.layout.expandPreviewType == EpgLayout.ExpandPreviewType.NONE -> {
                                ExpandMode.DEFAULT
                            }
                            oldChannelIndex != selectedChannelIndex -> {
                                ExpandMode.EXPAND
                            }
                            // if collapsed and selected event - expand it
                            oldChannelIndex == selectedChannelIndex
                                    && oldEventIndex == selectedEventIndex -> {
                                if (expandMode == ExpandMode.COLLAPSE)
                                    ExpandMode.EXPAND
                                else
                                    ExpandMode.COLLAPSE
                            }
                            oldChannelIndex == selectedChannelIndex
                                    && oldEventIndex != selectedEventIndex -> {
                                if (expandMode == ExpandMode.COLLAPSE)
                                    ExpandMode.EXPAND
                                else
                                    ExpandMode.UPDATE
                            }
                            else -> {
                                ExpandMode.DEFAULT
                            }
                        }

                        // refresh downstream if user open and clicked other area or just changed the channel row
                        if (oldChannelIndex != selectedChannelIndex ||
                            oldChannelIndex == selectedChannelIndex &&
                            oldEventIndex != selectedEventIndex) {

                            // clear old selection and update selection property on items, call notifyDataSetChanged() only once
                            if (oldChannelIndex == -1 && oldEventIndex == -1) {
                                // On the first selection there is no old item, so each channel's
                                // list is scanned; singleOrNull clears a flag only when exactly
                                // one item in that list is selected.
                                epgData.events.forEach { eventList ->
                                    eventList.singleOrNull { it.selected }?.selected = false
                                }
                            } else {
                                // Otherwise only the previously selected item is cleared, one
                                // lookup instead of a full scan.
                                epgData.getEvent(oldChannelIndex, oldEventIndex).selected = false
                            }
                            epgData.getEvent(selectedChannelIndex, selectedEventIndex).selected = true


                            // Refers to this row's inner adapter, so the clicked row redraws its
                            // new selection at once.
                            adapter?.notifyDataSetChanged()
                            // run the previous pending refresh and queue a refresh of this row
                            post {
                                // Runs the refresh queued by the previous click, which redraws
                                // that row's cleared flag, then queues one for this row. Example:
                                // click row 2, then row 5; row 5 redraws now, row 2's stored
                                // refresh runs in the post, and row 5's waits.
                                pendingRunnable.run()
                                // The runnable captures this row's recycler view, so the queued
                                // refresh targets that view whatever channel it later shows.
                                val recycler = channelContainer
                                pendingRunnable = Runnable {
                                    recycler.adapter?.notifyDataSetChanged()
                                }
                            }
                        }

                        // always update the expanded view
                        expandedView = view
                        // Stored before the listener call, so a child bound in response already
                        // sees the new mode through isExpandActive.
                        expandMode = newExpandMode

                        // pass event activation attempt to external listeners
                        channelEventClickListener.onChannelEventClick(newExpandMode, selectedChannelIndex, position, channelEvent)
                    }
                })

                // Recorded so collapseAll can cancel this adapter's refresh.
                innerAdapters.add(adapter as ChannelEventListAdapter)
            }

            // set the event row to be synchronized with the parent row
            // and pass the channel recycler also to sync all the channel row
            synchronizableParentViewHandler.attachView(view,
                channelContainer.id)
        }
        fun getSecondaryRecyclerView() : RecyclerView {
            return channelContainer;
        }

        /**
         * Loads the logo, replaces the inner adapter's events, re-syncs the row's scroll with the
         * others and sets the logo's content description.
         */
        fun bind(epgChannel: EpgChannel, eventList: List<ChannelEventItem>){
            val w = computedProperties.channelRowWidth
            // The row width is passed as both width and height, so the logo is requested square.
            ImageLoader.loadSizedImage(view.context, epgChannel.logoUrl, w, w, channelLogo)
            (channelContainer.adapter as ChannelEventListAdapter).updateChannelEvents(eventList, false)
            // sync the scroll of the event row
            synchronizableParentViewHandler.syncScroll(channelContainer, false)

            if (epgChannel.isFavorite && epgData.layout.epgFeatures.isChannelFavoritesActive() ) {}

            // add content description for channel row
            channelLogo.contentDescription = epgChannel.name
        }

    }

    /**
     * Return the group view holder kept in the tag of the view, creating it on first use.
     * @param view The target view
     * @return The view holder
     */
    private fun getGroupViewHolder(view: View?): GroupViewHolder? {
        // A null view yields null, which getGroupView takes as a sign to inflate a new row.
        if (view == null) {
            return null
        }
        // The holder is stored under a tag, so each view gets exactly one holder and the init
        // wiring runs once per view.
        var holder = view.getTag(EpgResources.group_view_holder) as GroupViewHolder?

        if (holder == null) {
            holder = GroupViewHolder(view)
            view.setTag(EpgResources.group_view_holder, holder)
        }

        return holder
    }

    /**
     * Wraps the detail area: the preview player or thumbnail, title, description, time range, live
     * progress and a horizontal button list. Its touches are not dispatched by Android but
     * forwarded by the parent through dispatchTouch.
     */
    inner class ChildViewHolder(private val view : View) : RecyclerView.ViewHolder(view) {
        private val previewLayout = view.findViewById<RelativeLayout>(EpgResources.preview_layout)
        private val channelThumbnail = view.findViewById<ImageView>(EpgResources.channel_thumbnail)
        private var player = view.findViewById<MultiPlayerView>(EpgResources.player)
        private val recordingIcon = view.findViewById<ImageView>(EpgResources.recording_icon)
        private val eventTitle = view.findViewById<TextView>(EpgResources.channel_event_title)
        private val eventDescription = view.findViewById<TextView>(EpgResources.channel_event_description)
        private val eventProgressBar = view.findViewById<ProgressBar>(EpgResources.channel_event_progress_visual)
        private val eventProgressText = view.findViewById<TextView>(EpgResources.channel_event_progress_text)
        private val eventButtonList = view.findViewById<RecyclerView>(EpgResources.event_button_list)

        /**
         * Starts as an already launched empty job, so bind can always cancel the current job
         * before starting another.
         */
        private var eventProgressJob: Job = CoroutineScope(Dispatchers.Main).launch {}

        /**
         * downX/downY track the last position for incremental scrolling; deltaX/deltaY hold the
         * down position and, on release, the total displacement; downTime holds the start time and
         * later the duration.
         */
        private var downX = 0f
        private var downY = 0f
        private var moveX = 0f
        private var moveY = 0f
        private var deltaX = 0f
        private var deltaY = 0f
        private var downTime = 0L
        /**
         * True from the first move until release; while set, dispatchTouch keeps forwarding events
         * even outside the button list.
         */
        private var dragging = false

        init {

            // The button adapter is created once per view, with the layout and the outer button
            // listener.
            eventButtonList.apply {
                layoutManager = LinearLayoutManager(
                    view.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = ExpandedAreaButtonListAdapter(
                    epgData.layout,
                    onExpandedAreaButtonClickListener
                )
            }
        }

        // Move all the touch events for scrolling horizontally here and also handle the button click
        private fun handleTouch(event: MotionEvent) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    deltaX = event.x
                    deltaY = event.y
                    downTime = System.currentTimeMillis()
                }
                // Example: down at x=200, move to 180 gives diffX 20, so the list scrolls 20 px
                // with the finger; downX then becomes 180, so the next move scrolls only by the
                // new distance.
                MotionEvent.ACTION_MOVE -> {
                    moveX = event.x
                    moveY = event.y
                    // turn on the drag flag to always detect the following touch events
                    dragging = true

                    // determine the amount of scroll
                    val diffX = (downX - moveX).toInt()

                    // scroll the event list
                    eventButtonList.scrollBy(diffX, 0);

                    downX = moveX
                    downY = moveY
                }
                MotionEvent.ACTION_UP -> {
                    // From here, delta and downTime hold totals since the down event, not start
                    // values.
                    deltaX = event.x - deltaX
                    deltaY = event.y - deltaY
                    downTime = System.currentTimeMillis() - downTime
                    dragging = false

                    // a short tap with little movement is treated as a click
                    if (abs(deltaX) < 10 && abs(deltaY) < 10 && downTime < 1000) {

                        // Example: down at (100,50) and up at (105,52) after 300 ms gives deltas 5
                        // and 2, so this counts as a tap. Raw screen coordinates are used because
                        // the hit test compares screen positions.
                        val touchedButton = findTouchedButton(event.rawX, event.rawY)
                        if (touchedButton != null) {
                            // click the button under the touch point
                            val textView = touchedButton.findViewById<TextView>(EpgResources.button)
                            textView?.performClick()
                        }
                    } else {
                        // otherwise the user dragged the view, scroll by the remaining distance
                        moveX = event.x
                        moveY = event.y
                        // determine the amount of scroll
                        val diffX = (downX - moveX).toInt()

                        // scroll the info list
                        eventButtonList.scrollBy(diffX, 0);
                    }
                }
            }
        }

        fun isDragging(): Boolean {
            return dragging
        }

        /**
         * Hides the recording icon, sets the texts and the buttons, shows the preview for the
         * layout's type, then starts or stops the live progress updates.
         */
        fun bind(epgEvent: ChannelEventItem) {
            recordingIcon.visibility = View.GONE
            eventTitle.text = epgEvent.title
            eventDescription.text = epgEvent.description

            eventProgressText.text = "${epgEvent.timeSlot.formatStart().lowercase()} - ${epgEvent.timeSlot.formatEnd().lowercase()}"

            (eventButtonList.adapter as ExpandedAreaButtonListAdapter).updateButtons(epgEvent)
            when(epgData.layout.expandPreviewType){
                EpgLayout.ExpandPreviewType.VIDEO -> {
                    // The player is shown only while the area is expanded or updated.
                    player.visibility = if (isExpandActive()) View.VISIBLE else View.GONE
                    channelThumbnail.visibility = View.GONE
                }
                EpgLayout.ExpandPreviewType.IMAGE -> {
                    player.visibility = View.GONE
                    // The event image is loaded even when the thumbnail is hidden.
                    channelThumbnail.visibility = if (isExpandActive()) View.VISIBLE else View.GONE

                    // load and display the event image
                    ImageLoader.loadSizedImage(view.context, epgEvent.image.url,
                        view.context.resources.getDimensionPixelSize(ResourceDimens.event_thumbnail_width),
                        view.context.resources.getDimensionPixelSize(ResourceDimens.event_thumbnail_height),
                        channelThumbnail)
                }
                EpgLayout.ExpandPreviewType.NONE -> {
                    previewLayout.visibility = View.GONE
                }
                else -> {}
            }
            // Progress runs only for a live event while expanded, and the old job is cancelled
            // first so a rebind never leaves two loops driving the bar.
            if (isExpandActive() && epgEvent.isLive) {
                eventProgressBar.visibility = View.VISIBLE
                eventProgressJob.cancel()
                // update progress bar
                eventProgressJob = CoroutineScope(Dispatchers.Main).launch {
                    while (true) {
                        val now = Calendar.getInstance().timeInMillis
                        // Example: start 0, end 3,600,000 ms, now 900,000 gives 25 percent.
                        val diff = (now - epgEvent.startTime).toFloat() / (epgEvent.endTime - epgEvent.startTime) * 100
                        val count = diff.roundToInt()
                        eventProgressBar.setProgress(count)
                        // Repeats every second until the next bind cancels the job.
                        delay(1000)
                    }
                }
            } else {
                eventProgressJob.cancel()
                eventProgressBar.visibility = View.GONE
            }
        }

        fun isTouchInside(absoluteX: Float, absoluteY: Float) : Boolean {
            return eventButtonList.containsPoint(absoluteX, absoluteY)
        }

        /**
         * Find the button view that contains visually a point in screen
         *
         * @param absoluteX         X Position in Screen Pixels
         * @param absoluteY         Y Position in Screen Pixels
         * @return View under point or NULL
         */
        fun findTouchedButton(absoluteX: Float, absoluteY: Float): View? {
            // Only visible positions are hit-tested; views outside the visible range have no
            // layout on screen.
            val lm = eventButtonList.layoutManager as LinearLayoutManager
            val firstVisiblePosition = lm.findFirstVisibleItemPosition()
            val lastVisiblePosition = lm.findLastVisibleItemPosition()

            // Returns null when the visible range is empty.
            if (firstVisiblePosition > lastVisiblePosition) {
                return null
            }

            for (i in firstVisiblePosition..lastVisiblePosition) {
                val vh = eventButtonList.findViewHolderForAdapterPosition(i)
                if (vh != null) {
                    val child = vh.itemView.findViewById<TextView>(EpgResources.button)
                    if (child != null) {
                        // The hit test uses the button TextView, but the whole item view is
                        // returned; handleTouch then looks up the TextView in it again to click
                        // it.
                        if (child.containsPoint(absoluteX, absoluteY)) {
                            return vh.itemView
                        }
                    }
                }
            }
            return null
        }

        // handle the touch when it is inside the button list or while a drag is in progress
        fun dispatchTouch(event: MotionEvent) {
            // A gesture that starts inside the list keeps being handled after leaving it, because
            // dragging stays true until release.
            if (eventButtonList.containsPoint(event.rawX, event.rawY) || dragging) {
                handleTouch(event)
            }
        }

        fun getPlayer() : MultiPlayerView {
            return player
        }

    }

    /**
     * Return the child view holder kept in the tag of the view, creating it on first use.
     * @param view The target view
     * @return The view holder
     */
    private fun getChildViewHolder(view: View?): ChildViewHolder? {
        if (view == null) {
            return null
        }
        var holder = view.getTag(EpgResources.child_view_holder) as ChildViewHolder?

        if (holder == null) {
            holder = ChildViewHolder(view)
            view.setTag(EpgResources.child_view_holder, holder)
        }

        return holder
    }

    /**
     * Rebinds the current child in place with the current selection, and only while it is attached
     * to a parent. The event index passed as child position is ignored by getChild.
     */
    fun refreshChildView() : View? {
        if (childView != null && childView!!.parent != null) {
            return getChildView(selectedChannelIndex, selectedEventIndex, true, childView, childView?.parent as ViewGroup)
        }
        return null
    }

    fun isExpandActive() : Boolean {
        // ChildViewHolder.bind reads this, so expandMode must be set before the child is bound.
        return expandMode == ExpandMode.EXPAND || expandMode == ExpandMode.UPDATE
    }

    fun isChildDragging() : Boolean {
        return getChildViewHolder(childView)?.isDragging() ?: false
    }

    fun onChildTouchEvent(event: MotionEvent): Unit? {
        // Null when no child view exists; otherwise Unit after forwarding the event.
        return getChildViewHolder(childView)?.dispatchTouch(event)
    }

    fun updateChannelSelection(isZoomed: Boolean) {
        try {
            // Sets the selected channel's flag to isZoomed; if getChannel throws for the current
            // index, such as -1 before any selection, the exception is swallowed and nothing
            // changes.
            epgData.getChannel(selectedChannelIndex).selected = isZoomed
            expandedView?.getRecyclerTag()
        } catch (e: Exception) {
            // no channel at the selected index
        }
    }

    // cancel the pending refreshes and drop the inner adapters
    fun collapseAll() {
            // The predicate calls cancelRefresh and returns true, so every adapter's refresh is
            // cancelled and the list is emptied; holders created later append again.
            innerAdapters.removeAll { it.cancelRefresh(); true }
    }
}
