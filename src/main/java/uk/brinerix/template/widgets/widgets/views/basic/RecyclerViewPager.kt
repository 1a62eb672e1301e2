/*
 * Turns the GridCarousel into a horizontal, one-page-at-a-time pager and keeps a second
 * RecyclerView of page indicators in step with it. At construction, reset looks up the indicator
 * list and initAttributes sets the text sizes. setupContent trims the item list and rebuilds the
 * adapter. setupLayoutManager attaches the LinearLayoutManager, a PagerSnapHelper and
 * SnapScrollListener, then creates the IndicatorAdapter. When infinite is true, adapter positions
 * run far past the item count and are reduced modulo the count: items.size for clicks, totalItems
 * for the indicator. totalItems and indicatorAdapter are shared with the companion snapToPage and
 * the scroll listener.
 */
package uk.brinerix.template.widgets.widgets.views.basic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.decorator.ItemDecorator
import mathutil.roundFloatToInt
import app.pager.IndicatorAdapter
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.Contents

open class RecyclerViewPager(context: Context, attrs: AttributeSet?) : GridCarousel(context, attrs) {

    private var indicatorRecyclerView: RecyclerView? = null
    private var indicatorAdapter: IndicatorAdapter? = null

    /**
     * Before setupLayoutManager creates the indicator adapter, the setters below only store the
     * value, which is passed to the adapter when it is built.
     */
    var indicatorStrokeColorRes: Int = R.color.pager_default_focus_color
        set(value) {
            field = value
            indicatorAdapter?.run {
                strokeColor = value
                notifyDataSetChanged()
            }
        }

    var indicatorSelectedColorRes: Int = R.color.pager_default_focus_color
        set(value) {
            field = value
            indicatorAdapter?.run {
                selectedColor = value
                notifyDataSetChanged()
            }
        }

    var indicatorNotSelectedColor: Int = R.color.pager_default_not_focus_color
        set(value) {
            field = value
            indicatorAdapter?.run {
                notSelectedColor = value
                notifyDataSetChanged()
            }
        }

    /**
     * Changing this redraws the main adapter, but positions already in use are not rewrapped.
     */
    var infinite: Boolean = false
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    init {
        reset(context)
        initAttributes(context, attrs)
    }

    // Wraps adapter positions back into the item range for infinite scrolling
    private fun wrapPosition(originalPosition: Int): Int {
        // Example: with 5 items, position 2503 becomes 3. With infinite off or an empty list the
        // position passes through unchanged.
        return if (infinite && items.size > 0) {
            originalPosition % items.size
        } else {
            originalPosition
        }
    }

    override fun initAttributes(context: Context?, attrs: AttributeSet?) {
        // Super receives the view's own context, while ctx below falls back to the application
        // context when the argument is null.
        super.initAttributes(this.context, attrs)

        val ctx = context ?: App.getApp().context

        viewAllTextSize = ctx.resources.getDimensionPixelSize(R.dimen.text_size_body).toFloat()
        insideTitleTextSize = ctx.resources.getDimensionPixelSize(R.dimen.text_size_body).toFloat()
    }

    override fun reset(context: Context?) {
        super.reset(context)

        // Looked up after super.reset. It stays null if no view has this id, and every later use
        // goes through safe calls.
        indicatorRecyclerView = findViewById(R.id.playlist_rv_indicator)
    }

    override fun onItemClick(position: Int) {
        // Wraps before indexing items, so an infinite-mode position such as 2503 over 5 items
        // reads items[3].
        val wrappedPosition = wrapPosition(position)

        onItemClickedListener?.onWidgetContents(this, getPlaylistId(), wrappedPosition, items[wrappedPosition])
    }

    override fun onItemLongClick(position: Int) {
        val wrappedPosition = wrapPosition(position)
    }

    override fun onHeaderClick() {
    }

    override fun onViewAll() {
    }

    override fun onDeleteClick(position: Int) {
        val wrappedPosition = wrapPosition(position)
    }

    override fun initDecorator() {
        // Guarded by decorator == null so repeated calls do not stack a second decoration.
        if (useDefaultDecorator && decorator == null) {
            decorator = ItemDecorator(context, horizontalMargin, verticalMargin, _columns.roundFloatToInt(), false)
            recyclerView?.addItemDecoration(decorator as ItemDecorator)
        }
    }

    override fun updateContent() {
        adapter?.run {
            updatePlaylist(widget.playlist)
            notifyDataSetChanged()
        }
    }

    override fun setupLayoutManager() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView?.run {
            setLayoutManager(layoutManager)
            adapter = this@RecyclerViewPager.adapter
        }

        val pagerSnapHelper = PagerSnapHelper()
        // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so any
        // existing one is cleared first.
        recyclerView?.onFlingListener = null
        pagerSnapHelper.attachToRecyclerView(recyclerView)

        recyclerView?.addOnScrollListener(SnapScrollListener(pagerSnapHelper, layoutManager, this))

        if (infinite) {
            // Start far into the list so the pager can scroll both ways
            val pagerRecyclerView = recyclerView
            // Example: totalItems 4 starts at position 1999, which maps to index 3.
            pagerRecyclerView?.scrollToPosition(totalItems * 500 - 1)

            // scrollToPosition takes effect on the next layout pass, so snapping is posted to run
            // after it.
            pagerRecyclerView?.post {
                snapToPage(pagerSnapHelper, layoutManager, pagerRecyclerView, this)
            }
        }

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Sized by totalItems, which setupContent assigns, and recreated on every call to this
        // method.
        indicatorAdapter = IndicatorAdapter(
            totalItems,
            0,
            indicatorStrokeColorRes,
            indicatorSelectedColorRes,
            indicatorNotSelectedColor
        )
        indicatorRecyclerView?.run {
            setLayoutManager(linearLayoutManager)
            adapter = indicatorAdapter
        }
    }

    override fun setupContent() {
        titleContainer.visibility = if (!displayTitle) View.GONE else View.VISIBLE
        // Records the count before trimming. With 10 items and _maxElementsOnScreen 6, items keeps
        // the first 6 while totalItems stays 10.
        totalItems = items.size

        // Copied into a separate list because subList is a view backed by items and would become
        // invalid after items.clear().
        val data = mutableListOf<Contents>()
        if (totalItems > _maxElementsOnScreen) {
            data.addAll(items.subList(0, _maxElementsOnScreen))
        } else {
            data.addAll(items)
        }
        items.clear()
        items.addAll(data)

        super.updateAdapter(true, infinite)
    }

    companion object {
        private fun snapToPage(pagerSnapHelper: PagerSnapHelper, linearLayoutManager: LinearLayoutManager, recyclerView: RecyclerView, pager: RecyclerViewPager) {
            // Returns without scrolling if no child is snapped or no distance can be computed.
            val view = pagerSnapHelper.findSnapView(linearLayoutManager) ?: return
            val snapDistance = pagerSnapHelper.calculateDistanceToFinalSnap(linearLayoutManager, view) ?: return
            // Only the horizontal component is applied, since the pager scrolls on the x axis
            // only.
            recyclerView.scrollBy(snapDistance[0], 0)
            // The snap view is found again after scrolling so the indicator reflects the page
            // actually centred.
            pagerSnapHelper.findSnapView(linearLayoutManager)?.let {
                val currentIndex = linearLayoutManager.getPosition(it) % pager.totalItems
                pager.indicatorAdapter?.setSelectedIndex(currentIndex)
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.layout_recyclerview_pager

    class SnapScrollListener(
        private val snapHelper: PagerSnapHelper,
        private val linearLayoutManager: LinearLayoutManager,
        private val pager: RecyclerViewPager
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val centerView = snapHelper.findSnapView(linearLayoutManager) ?: return
            // Runs on every scroll state change, not only at idle. Example: adapter position 1999
            // with totalItems 4 selects indicator 3.
            val currentIndex = linearLayoutManager.getPosition(centerView) % pager.totalItems
            pager.indicatorAdapter?.setSelectedIndex(currentIndex)
        }
    }
}
