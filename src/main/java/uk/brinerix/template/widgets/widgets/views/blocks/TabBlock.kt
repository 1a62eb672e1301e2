/*
 * Shows a horizontal row of tabs above a container that holds one widget, built for the selected
 * tab. Styling comes from XML attributes with resource defaults, and then block_tabs is inflated.
 * replaceItems copies the tab list in and builds a fresh TabsAdapter. A tab click, or the first
 * adapter installed while the container is empty, runs onItemClick, which marks the item, tells
 * the tab listener, builds a GridCarousel or PagerWidget, configures it from the item's layout and
 * playlist, and swaps it into the container.
 */
package uk.brinerix.template.widgets.widgets.views.blocks

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carousel.TitleViewHolder
import app.pager.TabsAdapter
import app.player2.PlayerController
import uk.brinerix.template.AttrIdTable
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel
import uk.brinerix.template.widgets.widgets.views.basic.PagerWidget
import widget.callbacks.BlockContentsListener
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import widget.callbacks.WidgetsUpdateListener
import contents.ContentsReceiver
import config.AppConfig
import tv.telequebec.R
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Layout
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.models.dto.Widgets
import java.util.ArrayList

class TabBlock constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), TitleViewHolder.TitleClickListener, ContentsReceiver, PagedBlock {
    companion object {
        private val TAG = TabBlock::class.java.simpleName
    }

    /**
     * Replaced with a new instance on every replaceItems, including the call the constructor
     * triggers through the items setter.
     */
    protected var adapter: TabsAdapter? = null

    /**
     * The listeners are read only inside onItemClick, so a listener set later reaches only the
     * widgets built after it.
     */
    private var onItemClickListener: WidgetContentsListener? = null
    /**
     * Handed only to GridCarousel widgets, together with onLoadMoreListener.
     */
    private var onViewAllClickListener: WidgetsUpdateListener? = null
    private var onLoadMoreListener: WidgetPageListener? = null
    /**
     * Called on every tab selection, before that tab's widget is built.
     */
    private var onTabClickListener: BlockContentsListener? = null
    /**
     * Passed to each configured tab widget through withRalbeVanView.
     */
    var ralbeVanView: PlayerController? = null
    /**
     * Forwarded to each configured widget through withAddHeader.
     */
    var addHeader:Boolean = false

    var tabHeight: Int? = null

    /**
     * Tab height, spacing and both tab colors come from XML attributes or resource defaults and go
     * into every new TabsAdapter.
     */
    var tabsHeight: Int = 0
        private set

    var tabsSpacing: Int = 0
        private set


    private var tabsView: RecyclerView? = null
    private var widgetContainer: RelativeLayout? = null

    var tabSelectedBackgroundColor: Int = 0
        private set
    var tabNotSelectedBackgroundColor: Int = 0
        private set

    private var backgroundColor: Int = 0

    private var marginBottom: Int = 0
    private var marginStart: Int = 0

    /**
     * The setter never replaces the backing list. Assigning a list copies its elements into the
     * existing list through replaceItems(0, value), and assigning null empties it. The initializer
     * sets the field directly without running the setter.
     */
    var items: ArrayList<Widgets>? = ArrayList()
        set(value) {
            replaceItems(0, value)
        }

    /**
     * The position that onItemClick receives when an adapter is installed while the container is
     * still empty.
     */
    private var initialPage: Int = 0

    private var currentPageIndex = 0

    /**
     * initItems goes through the items setter, so replaceItems runs here before readStyleDefaults
     * inflates the layout. That first adapter gets zero sizes and colors, and with tabsView and
     * widgetContainer still null it is neither attached nor used to select a tab.
     */
    init {
        initItems()
        readStyleDefaults(context, attrs)
    }

    private fun readStyleDefaults(context: Context, attrs: AttributeSet?) {
        applyStyling(
            context, attrs,
            resources.getDimensionPixelSize(R.dimen.title_items_distance),
            0,
            resources.getDimensionPixelSize(R.dimen.tab_height),
            resources.getDimensionPixelSize(R.dimen.tabs_spacing),
            resources.getColor(R.color.tab_default_background_color),
            resources.getColor(R.color.tab_default_selected_background),
            resources.getColor(R.color.tab_default_not_selected_background)
        )
    }

    private fun applyStyling(
        context: Context,
        attrs: AttributeSet?,
        defaultMarginBottom: Int,
        defaultMarginStart: Int,
        defaultTabsHeight: Int,
        defaultTabsSpacing: Int,
        @ColorInt defaultBackgroundColor: Int,
        @ColorInt defaultSelectedColor: Int,
        @ColorInt defaultNotSelectedColor: Int
    ) {
        // Both arrays are recycled once the reads below are done.
        val typedArray = context.obtainStyledAttributes(attrs, AttrIdTable.generalStyling)
        val typedArrayForTab = context.obtainStyledAttributes(attrs, AttrIdTable.pagerStyling)
        val mainTextColor = TypedValue()
        getContext().theme.resolveAttribute(android.R.attr.textColorPrimary, mainTextColor, true)
        val colorAccent = TypedValue()
        getContext().theme.resolveAttribute(R.attr.colorAccent, colorAccent, true)

        // Each value is read by index within AttrIdTable.generalStyling: 3 bottom margin, 6 start
        // margin, 4 tab height, 5 spacing, 2 background, 1 selected and 0 unselected tab color. A
        // missing attribute yields the default argument.
        marginBottom = typedArray.getDimensionPixelSize(
            3,
            defaultMarginBottom
        )
        marginStart = typedArray.getDimensionPixelSize(
            6,
            defaultMarginStart
        )
        tabsHeight = typedArray.getDimensionPixelSize(
            4,
            defaultTabsHeight
        )
        tabsSpacing = typedArray.getDimensionPixelSize(
            5,
            defaultTabsSpacing
        )
        backgroundColor = typedArray.getColor(
            2,
            defaultBackgroundColor
        )

        tabSelectedBackgroundColor = typedArray.getColor(
            1,
            defaultSelectedColor
        )

        tabNotSelectedBackgroundColor = typedArray.getColor(
            0,
            defaultNotSelectedColor
        )

        // Inflating attaches block_tabs to this view, so the findViewById lookups below only
        // succeed after this call.
        LayoutInflater.from(context).inflate(R.layout.block_tabs, this)

        tabsView = findViewById(R.id.tabs)
        var params = (tabsView?.layoutParams as? LinearLayout.LayoutParams)
        params?.gravity = AppConfig.TABS_GRAVITY
        tabsView?.layoutParams = params
        widgetContainer = findViewById(R.id.widget_container)

        typedArrayForTab.recycle()
        typedArray.recycle()

        applyLayoutParams()
    }

    private fun applyLayoutParams() {
        var params = (tabsView?.layoutParams as? LinearLayout.LayoutParams)
        // The margins are set on the params object the tabs view already holds. If those are not
        // LinearLayout params, the cast gives null and the margins are skipped, but the background
        // color still applies.
        params?.setMargins(marginStart, 0, 0, marginBottom)
        tabsView?.setBackgroundColor(backgroundColor)
    }

    /**
     * Each call wraps the same items list in a new adapter, so the adapter always carries the
     * current styling values.
     */
    private fun refreshTabsAdapter() {
        setPlaylistTabsAdapter(
            TabsAdapter(
                items, this,
                tabsHeight,
                tabsSpacing,
                tabSelectedBackgroundColor,
                tabNotSelectedBackgroundColor
            )
        )
    }

    private fun setPlaylistTabsAdapter(adapter: TabsAdapter) {
        // An adapter with tabs selects initialPage only while no tab widget is shown. Later
        // replacements leave the current widget in place.
        val firstTime = widgetContainer?.childCount == 0 && !items.isNullOrEmpty()
        this.adapter = adapter
        // The selection runs before the RecyclerView receives the adapter, so onItemClick's
        // refresh reaches the new adapter while it is still detached.
        if (firstTime) {
            onItemClick(initialPage)
        }
        tabsView?.let {
            it.layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            it.adapter = this.adapter
        }
    }

    /**
     * Does nothing until an adapter exists. Otherwise the adapter takes the contents and redraws
     * all rows.
     */
    override fun onContentsLoaded(newItems: List<Contents>) {
        adapter?.let {
            it.setContents(newItems)
            it.notifyDataSetChanged()
        }
    }

    /**
     * Every call builds a new widget and discards the one shown, even when the same tab is
     * selected again.
     */
    override fun onItemClick(position: Int) {
        currentPage = position

        // An out-of-range position gives a null item. All tabs are then deselected, the listener
        // gets null contents, and an unconfigured PagerWidget replaces the shown widget.
        val item = items?.getOrNull(position)
        items?.forEach { it.isSelected = false }
        item?.isSelected = true
        adapter?.notifyDataSetChanged()

        val playlist: Playlist? = item?.playlist
        val layout: Layout? = item?.layout
        val layoutType: String? = item?.layout?.layoutType
        // The contents reach the listener only when the playlist's list is an ArrayList; otherwise
        // the listener receives null.
        val contents: ArrayList<Contents>? = playlist?.contents as? ArrayList<Contents>
        onTabClickListener?.onBlockContents(position, contents, this)

        val widget: BaseWidgetView

        // Only the exact string "grid" selects GridCarousel. Null or any other layout type falls
        // back to PagerWidget.
        widget = if (layoutType == "grid") {
            val g = GridCarousel(context)
            g.onViewAllClickedListener = onViewAllClickListener
            g.onLoadMoreListener = onLoadMoreListener
            g.nextPageUrl = playlist?.pagination?.url?.next
            g
        } else {
            PagerWidget(context)
        }

        widget.addWidgetObserver(this)

        val maxElements = layout?.numberMaxElements?:-1
        // The pagination total takes priority over the loaded count. For example, totalSize 40
        // with 12 loaded contents gives 40.
        val totalSize = playlist?.pagination?.totalSize ?: playlist?.contents?.size ?: -1
        // "View all" is only shown when the playlist has more items than fit on screen
        val viewAllShowing = layout?.viewAllPosition.let {
            // Codes are last 2, first 1, top 3, and anything else -1. For example, maxElements 10
            // with totalSize 40 and "last" gives 2, while totalSize 8 gives -1. A missing
            // numberMaxElements counts as -1, so any non-negative total keeps the position.
            when (it) {
                "last" -> 2
                "first" -> 1
                "top" -> 3
                else -> -1
            }
        }.let { it ->
            if (maxElements < totalSize)
                it
            else -1
        }
        // Without both a layout and a playlist, the widget is still added below, just
        // unconfigured. Within the chain, a null return from any step skips every later step.
        if (layout != null && playlist != null) {
            widget.withRalbeVanView(ralbeVanView)
                ?.withWidget(item)
                ?.withAddHeader(addHeader)
                ?.withWidgetOrientation(if (item?.layout?.orientation == "horizontal") 1 else 2)
                ?.withHorizontalMargin(layout.elementHorizontalSpacing)
                ?.withVerticalMargin(layout.elementVerticalSpacing)
                ?.withViewAllPosition(viewAllShowing)
                ?.withColumns(layout.columns)
                ?.withRows(layout.rows)
                ?.withPlaylistId(playlist.id.toString())
                ?.withImageRatio(layout.assetsFormatRatio)
                ?.withTitle(playlist.name)
                ?.withTotalItems(totalSize)
                ?.withDisplayTitle(layout.showPlaylistTitle != 0)
                ?.withOnItemClickedListener(onItemClickListener)
                ?.applyLayout(layout, playlist)
                ?.withDisplayAssetTitle(layout.showElementsTitle != "none")
                ?.withDisplayAssetRating(layout.showElementsRating != "none")
                ?.withDisplayMetadataBellow(layout.metadataPosition != "inside")
                ?.withScaleType(layout.imageResizeType)
                ?.withMaxElementsOnScreen(maxElements)
                ?.rebindViews()
        }

        // Clearing first leaves exactly one child, which loadMoreParams reads as child 0.
        widgetContainer?.let {
            it.removeAllViews()
            it.addView(widget)
        }
    }

    fun replaceItems(page:Int, newItems: ArrayList<Widgets>?) {
        // initialPage takes effect only while no tab widget is shown yet.
        initialPage = page
        // Copying before the clear lets a caller pass the block's own items list without it being
        // emptied first.
        val copy = newItems?.toList()
        items?.clear()
        copy?.let {
            items?.addAll(it)
        }

        refreshTabsAdapter()
    }

    private fun initItems() {
        // The assignment runs the setter, so this clears the existing list and rebuilds the
        // adapter rather than creating a new list.
        items = ArrayList()
    }

    /**
     * Both overrides only delegate to PagedBlock's default implementations.
     */
    override fun onPageSelected(position: Int) {
        super<PagedBlock>.onPageSelected(position)
    }


    override fun refreshPage() {
        super<PagedBlock>.refreshPage()
    }

    /**
     * Backed by currentPageIndex and written by onItemClick, so it records the last selected
     * position even when that position had no item.
     */
    override var currentPage: Int
        get() {
            return currentPageIndex
        }
        set(page) {
            currentPageIndex = page
        }

    /**
     * Null unless the widget currently shown is a GridCarousel.
     */
    override val loadMoreParams: WidgetPageListener.PlaylistPageRequest?
        get() {
            return (widgetContainer?.getChildAt(0) as? GridCarousel)?.loadMoreParams
        }

    fun setOnItemClickListener(listener: WidgetContentsListener?) {
        onItemClickListener = listener
    }

    fun setOnLoadMoreListener(listener: WidgetPageListener?) {
        onLoadMoreListener = listener
    }

    fun setOnTabClickListener(listener: BlockContentsListener?) {
        onTabClickListener = listener
    }

    fun setOnViewAllClickListener(listener: WidgetsUpdateListener?) {
        onViewAllClickListener = listener
    }
}
