/*
 * Shows a titled playlist as a RecyclerView grid; styled attributes and the widget settings held
 * by BaseWidgetView choose its layout manager, span rules, decorator and adapter. Construction
 * inflates the layout and reads attributes. bindViews then sets the layout manager and decorator,
 * and setupContent runs updateAdapter. updateAdapter trims the item list, creates or reconfigures
 * a MultiItemAdapter (multi-item layout types 2 and 3) or a GridCarouselAdapter, and wires
 * load-more paging. Paging runs through onLoadMore and nextPageUrl: each URL goes to the page
 * listener once and is then cleared, and updateAdapter re-enables the scroll listener only while
 * fewer items than the on-screen maximum are held.
 */
package uk.brinerix.template.widgets.widgets.views.basic

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.carousel.CarouselItemViewHolder
import app.carousel.ViewAllViewHolder
import config.AppConfig
import app.decorator.ItemDecorator
import app.extensions.doOnGlobalLayout
import widget.callbacks.WidgetContentsListener
import listeners.WidgetOptionListener
import widget.callbacks.WidgetPageListener
import widget.callbacks.WidgetsUpdateListener
import app.pager.GridSnapHelper
import pagination.LoadMoreHost
import pagination.LoadMoreScrollListener
import app.player2.PlayerController
import app.utils.ListUtils
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.AttrIdTable
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Layout
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.models.dto.Widgets
import uk.brinerix.template.widgets.widgets.adapters.GridCarouselAdapter
import uk.brinerix.template.widgets.widgets.adapters.MultiItemAdapter
import kotlin.math.max
import kotlin.math.roundToInt

open class GridCarousel : BaseWidgetView,
    CarouselItemViewHolder.CarouselItemListener,
    ViewAllViewHolder.ViewAllListener,
    LoadMoreScrollListener.OnLoadMoreListener, LoadMoreHost {

    companion object {
        private val TAG: String = GridCarousel::class.java.simpleName

        /**
         * Shared carousel built with a null context on first use; the GridCarousel-typed builder
         * overrides below return it when the base call does not give back a GridCarousel.
         */
        val instance: GridCarousel by lazy {
            GridCarousel(null)
        }
    }

    /**
     * Pixel size for the option title, read in initAttributes and applied in updateTitle.
     */
    private var optionTextSize: Float = 0f
    protected var viewAllTextSize: Float = 0f

    private var titlePadding: Int = 0
    private var titleTopMargin: Int = 0
    private var titleBottomMargin: Int = 0
    protected var scrollbarSize: Int = 0
    private var dataBottomMargin: Int = 0

    protected var optionTextColor: Int = 0
    private var viewAllTextColor: Int = 0

    protected var optionText: String? = null
    /**
     * Title passed to the adapters for the view-all item; GridCarouselAdapter receives an empty
     * string when it is null.
     */
    private var defaultTitle: String? = AppConfig.VIEW_ALL_TITLE
    /**
     * When true, initDecorator adds an ItemDecorator, and updateAdapter calls initDecorator again
     * on every run; the styled default is true.
     */
    protected var useDefaultDecorator = false

    private var optionTitleView: TextView? = null

    override var onScrollListener: RecyclerView.OnScrollListener? = null

    var recyclerView: RecyclerView? = null
        protected set

    /**
     * hideLoadMoreProgress hides only one of these two views, chosen by orientation 1 or 2.
     */
    private var horizontalLoadMoreProgressBar: ProgressBar? = null
    private var verticalLoadMoreLayout: LinearLayout? = null

    /**
     * updateAdapter creates the MultiItemAdapter for multi-item layout types 2 and 3 and the
     * GridCarouselAdapter otherwise; later calls use ?. on both fields, so whichever adapter
     * exists gets the update.
     */
    protected var adapter: GridCarouselAdapter? = null
    private var multiItemAdapter: MultiItemAdapter? = null

    protected var decorator: RecyclerView.ItemDecoration? = null
    /**
     * Optional hook, set by withDecoratorTransformer, that can replace the ItemDecorator built in
     * initDecorator before it is added to the list.
     */
    private var decoratorTransformer : ListUtils.Transformer<ItemDecorator, ItemDecorator>? = null

    private var onOptionClickListener : WidgetOptionListener? = null
    var onViewAllClickedListener: WidgetsUpdateListener? = null
    var onLoadMoreListener: WidgetPageListener? = null
    var customScrollListener: LoadMoreScrollListener? = null

    /**
     * URL of the next page. onLoadMore sends it to onLoadMoreListener once and then clears it, so
     * paging stops unless a new URL is stored.
     */
    var nextPageUrl: String? = null

    /**
     * Theme colorPrimary, read in initAttributes and passed to both adapters.
     */
    private var primaryColor: Int = 0

    var xScrollPosition: Int = 0
    /**
     * Setting this applies suppressLayout to the list right away. addItems, setItemsAndLayout and
     * updateTitle restore this value after their own changes.
     */
    var suppressPlaylistRvLayout: Boolean = false
        set(value) {
            field = value
            recyclerView?.suppressLayout(value)
        }

    /*****************************************************************************************************
     Constructors
     */

    constructor(context: Context?) : super(context) {
        // reset must run first: it inflates the layout and finds the views that initAttributes
        // then styles through updateTitle and bindTitleClick.
        reset(context)
        initAttributes(context, null)
        // Assigned after initAttributes, so defaultTitle ends as AppConfig.VIEW_ALL_TITLE after
        // construction, even if an initAttributes override changed it.
        defaultTitle = AppConfig.VIEW_ALL_TITLE
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        reset(context)
        initAttributes(context, attrs)
        defaultTitle = AppConfig.VIEW_ALL_TITLE
    }

    /**
     * Hides the load-more indicator that matches the orientation: the horizontal progress bar for
     * 1, the vertical layout for 2, and nothing for any other value.
     */
    private fun hideLoadMoreProgress() {
        when (_widgetOrientation) {
            1 -> horizontalLoadMoreProgressBar
            2 -> verticalLoadMoreLayout
            else -> null
        }?.visibility = View.GONE
    }

    /**
     * Called by the scroll listener when more items are wanted. It marks loading and hides the
     * indicator. If both a listener and a non-empty nextPageUrl exist, it requests that page and
     * returns with loading still true, and the flag stays set until updateAdapter resets it.
     * Otherwise it switches paging off.
     */
    override fun onLoadMore() {
        val loadMoreListener = onLoadMoreListener
        val scrollListener = customScrollListener

        scrollListener?.loading = true
        hideLoadMoreProgress()

        if (loadMoreListener != null && !nextPageUrl.isNullOrEmpty()) {
            loadMoreListener.onPlaylistPage(
                this,
                getPlaylistId(),
                nextPageUrl
            )

            // Cleared so that a second trigger before a new URL is stored falls through and
            // disables the scroll listener, instead of asking for the same page twice.
            nextPageUrl = null
            return
        }

        // Reached when there is no listener or no next page: further load-more triggers are turned
        // off and the loading flag is reset.
        scrollListener?.enabled = false
        scrollListener?.loading = false
        hideLoadMoreProgress()
    }

    /*****************************************************************************************************
     Initialization and view bindings
     */
    override fun bindTitleClick() {
        super.bindTitleClick()

        optionTitleView?.setOnClickListener(this)

        // Each call replaces the scroll listener with a new one bound to this view; onLoadMore and
        // updateAdapter work on whichever listener is current.
        customScrollListener = LoadMoreScrollListener(this)
    }

    /*****************************************************************************************************
     Rest of view
     */

    override fun addItems(playListItems: List<Contents>?): GridCarousel {
        // Layout is unsuppressed while the base class adds items and then set back to
        // suppressPlaylistRvLayout, so suppression does not hold back the change.
        recyclerView?.suppressLayout(false)
        super.addItems(playListItems)
        recyclerView?.suppressLayout(suppressPlaylistRvLayout)
        return this
    }

    /*****************************************************************************************************
     Abstract implementations
     */

    open val layoutId: Int
        get() = R.layout.widget_grid_carousel

    /**
     * Inflates layoutId into this view, binds the child views and sets totalItems to -1. With
     * totalItems at -1, updateAdapter throws until a count is stored.
     */
    override fun reset(context: Context?) {
        super.reset(context)
        LayoutInflater.from(context).inflate(layoutId, this)

        titleTextView = findViewById(R.id.playlist_title)
        optionTitleView = findViewById(R.id.option_title)
        recyclerView = findViewById(R.id.playlist_rv)
        horizontalLoadMoreProgressBar = findViewById(R.id.load_more_horizontal_pb)
        verticalLoadMoreLayout = findViewById(R.id.load_more_vertical_layout)
        // Keeps the base titleContainer when the layout has no playlist_metadata_container.
        titleContainer = findViewById<ViewGroup>(R.id.playlist_metadata_container) ?: titleContainer
        dataContainer = findViewById<RelativeLayout>(R.id.playlist_data_container)
        totalItems = -1
    }

    /**
     * Reads styled attributes, using the App context when context is null, then applies them
     * through updateTitle and bindTitleClick. Both TypedArrays are recycled before those calls, so
     * each value must be copied into a field first.
     */
    protected open fun initAttributes(context: Context?, set: AttributeSet?) {
        // Load attributes
        val themedContext = context ?: App.getApp().context
        val generalAttrs = themedContext.obtainStyledAttributes(set, AttrIdTable.generalStyling)
        val carouselAttrs = themedContext.obtainStyledAttributes(set, AttrIdTable.gridCarouselStyling)

        val resultValue = TypedValue()
        themedContext.theme.resolveAttribute(
            R.attr.colorAccent,
            resultValue, true
        )

        var resultColor = TypedValue()
        themedContext.theme.resolveAttribute(
            R.attr.colorPrimary,
            resultColor, true
        )
        // The resolved colorPrimary value is stored for both adapters.
        primaryColor = resultColor.data

        val textColor = TypedValue()
        // Theme textColorPrimary is the fallback for optionTextColor below.
        themedContext.theme.resolveAttribute(android.R.attr.textColorPrimary, textColor, true)

        super.readAttributes(generalAttrs)
        // option title
        optionTextSize = carouselAttrs.getDimensionPixelSize(
            2,
            resources.getDimensionPixelSize(R.dimen.option_text_size_default)
        ).toFloat()

        viewAllTextSize =  carouselAttrs.getDimensionPixelSize(
            8,
            resources.getDimensionPixelSize(R.dimen.view_all_text_size_default)
        ).toFloat()
        titlePadding = carouselAttrs.getDimensionPixelSize(
            0,
            resources.getDimensionPixelSize(R.dimen.option_end_margin_default)
        )
        titleTopMargin = carouselAttrs.getDimensionPixelSize(
            0,
            resources.getDimensionPixelSize(R.dimen.tenDp)
        )
        titleBottomMargin = carouselAttrs.getDimensionPixelSize(
            0,
            resources.getDimensionPixelSize(R.dimen.fiveDp)
        )

        // Defaults to 0 when the style gives no size; updateTitle applies it as the list's
        // scrollbar size.
        scrollbarSize = carouselAttrs.getDimensionPixelSize(
            4,
            0
        )
        dataBottomMargin = carouselAttrs.getDimensionPixelSize(
            0,
            resources.getDimensionPixelSize(R.dimen.tenDp)
        )

        optionTextColor = generalAttrs.getColor(
            23,
            textColor.data
        )

        // Colour for the view-all label; it is also passed to both adapters.
        viewAllTextColor = carouselAttrs.getColor(
            7,
            ContextCompat.getColor(themedContext, R.color.color_no_31)
        )

        // May be null; updateTitle then leaves the option title without text.
        optionText = carouselAttrs.getString(1)

        // The default of -1 hides the option title in bindViews; a value of 3 turns the option
        // title into the view-all label.
        viewAllPosition = carouselAttrs.getInt(
            5,
            -1
        )

        // The default of 1 gives a horizontal grid spanned by _rows; 2 gives a vertical grid
        // spanned by _columns. setupLayoutManager throws for any other value unless a header or a
        // multi-item type is set.
        _widgetOrientation = carouselAttrs.getInt(3, 1)

        // Defaults to true, so the ItemDecorator is added unless a style turns it off.
        useDefaultDecorator = generalAttrs.getBoolean(6, true)
        carouselAttrs.recycle()
        generalAttrs.recycle()

        updateTitle()
        bindTitleClick()
    }

    /**
     * Passes the list to the base removeItems with layout unsuppressed, then restores
     * suppressPlaylistRvLayout, wrapping the call the same way addItems does.
     */
    open fun setItemsAndLayout(playListItems: MutableList<Contents>): GridCarousel {
        recyclerView?.suppressLayout(false)
        super.removeItems(playListItems)
        recyclerView?.suppressLayout(suppressPlaylistRvLayout)
        return this
    }

    /**
     * Sets itemWidth on the adapter bound to the RecyclerView, not on the adapter fields. The type
     * checks let only a matching adapter through, and when no adapter is bound nothing changes.
     */
    fun setItemWidth(width: Int) {
        this.recyclerView?.let { recyclerView ->
            if (recyclerView.adapter == null || recyclerView.adapter is GridCarouselAdapter) {
                (recyclerView.adapter as? GridCarouselAdapter)?.itemWidth = width
            }

            if (recyclerView.adapter == null || recyclerView.adapter is MultiItemAdapter) {
                (recyclerView.adapter as? MultiItemAdapter)?.itemWidth = width
            }
        }
    }

    /**
     * Marks the item at this position as selected in whichever adapter is bound.
     */
    fun setItemBackgroundColor2(position: Int) {
        adapter?.setSelectedPosition(position)
        multiItemAdapter?.setSelectedPosition(position)
    }

    /**
     * The layout manager and decorator are set on the list before the option title is turned into
     * the view-all label when viewAllPosition is 3.
     */
    override fun bindViews() {
        super.bindViews()
        setupLayoutManager()
        initDecorator()
        if (viewAllPosition == 3) {
            optionTitleView?.let { optionTitle ->
                optionTitle.text = AppConfig.VIEW_ALL_TITLE
                optionTitleView?.setTextColor(viewAllTextColor)
                optionTitleView?.contentDescription = widget.accessibilityIDs.playlistViewAll
            }
        }
        // viewAllPosition -1 hides the option title. Any other value shows it, with the styled
        // option text unless the value is 3.
        optionTitleView?.visibility = if (viewAllPosition == -1) View.GONE else View.VISIBLE
    }

    /**
     * Applies the styled size, padding and colour to the option title. Margins are set only when
     * the containers sit in a LinearLayout. Also reapplies suppressPlaylistRvLayout and turns off
     * nested scrolling on the list.
     */
    override fun updateTitle() {
        super.updateTitle()
        optionTitleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, optionTextSize)
        optionTitleView?.setPadding(titlePadding, titlePadding, titlePadding, titlePadding)
        (titleContainer?.layoutParams as? LinearLayout.LayoutParams)?.setMargins(0, titleTopMargin, 0, titleBottomMargin)
        (dataContainer?.layoutParams as? LinearLayout.LayoutParams)?.setMargins(0, 0, 0, dataBottomMargin)
        optionTitleView?.setTextColor(optionTextColor)
        optionTitleView?.text = optionText
        recyclerView?.let { playlistRv ->
            playlistRv.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            playlistRv.setScrollBarSize(scrollbarSize)
            playlistRv.suppressLayout(suppressPlaylistRvLayout)
            playlistRv.isNestedScrollingEnabled = false
        }
    }

    /**
     * Pushes the widget's current playlist into whichever adapter exists and redraws every row;
     * when no adapter exists yet, it does nothing.
     */
    override fun updateContent() {
        adapter?.let { gridAdapter ->
            gridAdapter.updatePlaylist(widget.playlist)
            gridAdapter.notifyDataSetChanged()
        }
        multiItemAdapter?.let { multiAdapter ->
            multiAdapter.updatePlaylist(widget.playlist)
            multiAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Picks the grid in order of priority: multi-item types 2 and 3 first, then the header layout,
     * then orientation alone. Span counts come from _rows (horizontal) or _columns (vertical),
     * rounded and kept at least 1, so 2.4 rows gives 2 and 0.3 gives 1.
     */
    open fun setupLayoutManager() {
        if (multiItemLayoutType == 2) {
            val manager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Two horizontal rows in which every fifth item (positions 4, 9, 14) spans
                    // both rows.
                    return if ((position + 1) % 5 == 0) 2 else 1
                }
            }
            recyclerView?.layoutManager = manager
            return
        }
        if (multiItemLayoutType == 3) {
            val manager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The same two-row grid, but the items spanning both rows are at positions 0,
                    // 5 and 10.
                    return if (position % 5 == 0) 2 else 1
                }
            }
            recyclerView?.layoutManager = manager
            return
        }
        if (addHeader) {
            var orientation = RecyclerView.VERTICAL
            val spanCount: Int
            if (_widgetOrientation == 1) {
                // Horizontal header grids take their span count from rows; vertical ones take it
                // from columns.
                spanCount = max(1, _rows.roundToInt())
                orientation = RecyclerView.HORIZONTAL
            } else {
                spanCount = max(1, _columns.roundToInt())
            }
            val manager = GridLayoutManager(context, spanCount, orientation, false)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // the header takes the full span
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0) spanCount else 1
                }
            }
            recyclerView?.layoutManager = manager
            return
        }
        // With no header and no multi-item type, orientation alone decides; any value other than 1
        // or 2 throws.
        when (_widgetOrientation) {
            1 -> recyclerView?.layoutManager =
                GridLayoutManager(context, max(1, _rows.roundToInt()), RecyclerView.HORIZONTAL, false)
            2 -> recyclerView?.layoutManager =
                GridLayoutManager(context, max(1, _columns.roundToInt()), RecyclerView.VERTICAL, false)
            else -> throw RuntimeException("Unknown orientation")
        }
    }


    /*****************************************************************************************************
     Adapter and content bindings
     */
    /**
     * Items list has to be set before call to this method
     */
    protected fun updateAdapter(preloadSelectedVideo: Boolean, preloadReplacementVideo: Boolean) {
        // reset sets totalItems to -1, so a count must be stored between construction and this
        // call.
        if (totalItems == -1) {
            throw RuntimeException("Total number of items 'totalItems' needs to be set before setting adapter")
        }
        val items = ArrayList<Contents>()
        val currentItems = this.items

        // Chooses which items to keep. Example with _maxElementsOnScreen 10: totalItems 20 with 20
        // loaded keeps the first 10. totalItems 20 with 15 loaded keeps all 15 here, and the trim
        // after notifyObservers cuts them to 10. An empty list, or a maximum of 0 or less, leaves
        // items empty, so the list ends up empty.
        if (currentItems.size > 0 && _maxElementsOnScreen > 0) {
            if (totalItems > _maxElementsOnScreen && currentItems.size > _maxElementsOnScreen) {
                if (totalItems == currentItems.size) {
                    items.addAll(currentItems.subList(0, _maxElementsOnScreen))
                } else {
                    items.addAll(currentItems)
                }
            } else {
                items.addAll(currentItems)
            }
        }
        // Replaces the contents of the list returned by items with the chosen items.
        currentItems.clear()
        currentItems.addAll(items)
        // initDecorator skips when a decorator already exists, so calling it here adds one only if
        // none has been added yet.
        if (useDefaultDecorator) {
            initDecorator()
        }
        // Multi-item types 2 and 3 use MultiItemAdapter. The first call builds and attaches it;
        // later calls only pass it the current settings.
        if (multiItemLayoutType == 2 || multiItemLayoutType == 3) {

            val videoView = multiItemAdapter
            if (videoView == null) {
                multiItemAdapter = MultiItemAdapter(
                    context,
                    widget.playlist,
                    ralbeVanView,
                    listItem,
                    placeholder,
                    viewAllPosition,
                    viewAllTextColor,
                    insideTitleTextColor,
                    insideSubtitleTextColor,
                    viewAllTextSize,
                    insideTitleTextSize,
                    defaultTitle,
                    bookmarkHeight,
                    _widgetOrientation,
                    _columns,
                    imageRatio,
                    this@GridCarousel,
                    this@GridCarousel,
                    horizontalMargin,
                    insideTitleBackground,
                    bookmarkColor,
                    displayImageLoader,
                    primaryColor,
                    displayBookmark,
                    displayAssetTitle,
                    displayAssetRating,
                    displayMetadataBellow,
                    scaleType,
                    recyclerView,
                    multiItemLayoutType,
                    widget.accessibilityIDs
                )

                // The list tag holds false while the adapter is being attached and is set to true
                // near the end of this method.
                recyclerView?.tag = false
                recyclerView?.adapter = multiItemAdapter
                // Hooks load-more paging to the list each time a new adapter is attached.
                LoadMoreHost.LoadMoreAttacher.attach(this, recyclerView)
                try {
                    // On the first build, gives the root view start and end margins of 10% of the
                    // real screen width, for example 108 px on each side for a 1080 px wide
                    // display. Any exception here is only printed.
                    val dm = DisplayMetrics()
                    val wm = recyclerView?.context
                        ?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                    wm?.defaultDisplay?.getRealMetrics(dm)
                    val screenWidth = dm.widthPixels
                    val rootViewMargin = 0.1f
                    (rootView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                        lp.marginEnd = (screenWidth * rootViewMargin).toInt()
                        lp.marginStart = (screenWidth * rootViewMargin).toInt()
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }

                // Clears any fling listener on the list before GridSnapHelper is configured with
                // the layout type, the margin and the tablet flag.
                recyclerView?.onFlingListener = null
                val helper = GridSnapHelper()
                helper.configure(
                    recyclerView,
                    multiItemLayoutType,
                    horizontalMargin,
                    App.isTablet
                )
            } else {
                // With an existing adapter, passes it the same settings the constructor takes
                // instead of replacing it, and turns off change animations.
                videoView.updateSettings(
                    context,
                    widget.playlist,
                    ralbeVanView,
                    listItem,
                    placeholder,
                    viewAllPosition,
                    viewAllTextColor,
                    insideTitleTextColor,
                    insideSubtitleTextColor,
                    viewAllTextSize,
                    insideTitleTextSize,
                    defaultTitle,
                    bookmarkHeight,
                    _widgetOrientation,
                    _columns,
                    imageRatio,
                    this@GridCarousel,
                    this@GridCarousel,
                    horizontalMargin,
                    insideTitleBackground,
                    bookmarkColor,
                    displayImageLoader,
                    primaryColor,
                    displayBookmark,
                    displayAssetTitle,
                    displayAssetRating,
                    displayMetadataBellow,
                    scaleType,
                    recyclerView,
                    multiItemLayoutType,
                    widget.accessibilityIDs
                )
                (recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            }
        } else {
            // The single-grid adapter is built or reconfigured only when ralbeVanView is set;
            // without it, this branch leaves adapter as it was.
            ralbeVanView?.let { vfv ->
                val currentAdapter = adapter
                if (currentAdapter == null) {
                    // Built once with the preload flags, itemBackgroundColor and addHeader. Later
                    // calls go through configure, which is not passed any of these values.
                    adapter = GridCarouselAdapter(
                        context,
                        widget.playlist,
                        vfv,
                        listItem,
                        placeholder,
                        viewAllPosition,
                        viewAllTextColor,
                        insideTitleTextColor,
                        insideSubtitleTextColor,
                        viewAllTextSize,
                        insideTitleTextSize,
                        defaultTitle ?: "",
                        bookmarkHeight,
                        _widgetOrientation,
                        _columns,
                        imageRatio,
                        this@GridCarousel,
                        this@GridCarousel,
                        horizontalMargin,
                        insideTitleBackground,
                        belowTitleBackground,
                        bookmarkColor,
                        displayImageLoader,
                        primaryColor,
                        displayBookmark,
                        displayAssetTitle,
                        displayAssetRating,
                        displayMetadataBellow,
                        false,
                        scaleType ?: "",
                        recyclerView,
                        preloadSelectedVideo,
                        preloadReplacementVideo,
                        itemBackgroundColor,
                        widget.accessibilityIDs,
                        addHeader
                    )

                    recyclerView?.tag = false
                    recyclerView?.isNestedScrollingEnabled = false
                    recyclerView?.adapter = adapter
                    LoadMoreHost.LoadMoreAttacher.attach(this, recyclerView)
                } else {
                    // recyclerView ?: RecyclerView(context) gives configure a list even when none
                    // was found in the layout.
                    currentAdapter.configure(
                        context,
                        widget.playlist,
                        vfv,
                        listItem,
                        placeholder,
                        viewAllPosition,
                        viewAllTextColor,
                        insideTitleTextColor,
                        insideSubtitleTextColor,
                        viewAllTextSize,
                        insideTitleTextSize,
                        defaultTitle ?: "",
                        bookmarkHeight,
                        _widgetOrientation,
                        _columns,
                        imageRatio,
                        this,
                        this,
                        horizontalMargin,
                        insideTitleBackground,
                        belowTitleBackground,
                        bookmarkColor,
                        displayImageLoader,
                        primaryColor,
                        displayBookmark,
                        displayAssetTitle,
                        displayAssetRating,
                        displayMetadataBellow,
                        false,
                        scaleType ?: "",
                        recyclerView ?: RecyclerView(context),
                        widget.accessibilityIDs
                    )
                }
            }
        }

        // The root view is handed to both adapters; only the adapter that exists receives it.
        adapter?.setHeaderView(rootView)
        multiItemAdapter?.setRootView(rootView)

        (recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Marks setup as done, clears the loading flag left by onLoadMore, and hides the load-more
        // indicator.
        recyclerView?.tag = true
        customScrollListener?.loading = false
        hideLoadMoreProgress()

        // The full refresh is posted to the list's message queue, so it runs after this method
        // returns.
        recyclerView?.let { recyclerView ->
            recyclerView.post {
                adapter?.notifyDataSetChanged()
                multiItemAdapter?.notifyDataSetChanged()
            }
        }
        // Observers receive the list before the trim below.
        notifyObservers(currentItems)

        //Remove extra elements which might have been set beyond max
        if (currentItems.size > _maxElementsOnScreen) {
            // Example: with a maximum of 10 and 12 items, positions 10 and 11 are removed.
            currentItems.subList(_maxElementsOnScreen, currentItems.size).clear()
        }

        // After the next layout pass, computes the item size the grid should have. It rebinds the
        // GridCarouselAdapter when that size differs from the size the adapter holds; the
        // MultiItemAdapter is not checked here.
        recyclerView?.doOnGlobalLayout {
            val dm = DisplayMetrics()
            var width = 0
            val wm = context
                .getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            wm?.defaultDisplay?.getRealMetrics(dm)
            // The width comes from a GridCarousel four parents above the list when that view has
            // been measured with a positive height; otherwise it comes from the real display
            // width.
            val parent = recyclerView?.parent?.parent?.parent?.parent as? ViewGroup
            val cParent = parent as? GridCarousel
            if (cParent != null && cParent.measuredHeight > 0) {
                width = cParent.measuredWidth
            } else {
                width = dm.widthPixels
            }
            // horizontal widgets use the float value for columns, others round it to the nearest whole number
            val columns: Float = if (_widgetOrientation == 1) _columns else _columns.roundToInt().toFloat()
            // Example: width 1080, _columns 2.5, horizontalMargin 20, imageRatio 1.5. Orientation
            // 1 gives 1080 / 2.5 = 432, minus 20 = 412 wide and 274 high. Other orientations round
            // 2.5 to 3, giving 340 wide and 226 high.
            val itemWidth: Int = (width.toFloat() / columns).toInt() - horizontalMargin
            val itemHeight: Int = (itemWidth / imageRatio).toInt()
            adapter?.let { gridAdapter ->
                if (itemHeight != gridAdapter.itemHeight || itemWidth != gridAdapter.itemWidth) {
                    // Reassigning the same adapter makes the list drop its views and bind them
                    // again, and load-more is reattached with it. The computed size itself is not
                    // written to the adapter here.
                    recyclerView?.adapter = gridAdapter
                    LoadMoreHost.LoadMoreAttacher.attach(this, recyclerView)
                }
            }
        }

        // Paging stays on only while fewer items than the maximum are held: 8 of 10 enables it,
        // and 10 of 10 disables it.
        customScrollListener?.enabled = currentItems.size < _maxElementsOnScreen
    }

    /**
     * Forwards a click to onItemClickedListener with the item and its index, and ignores positions
     * outside the list. When a header occupies position 0, a click at position 3 reports index 2
     * and items[2].
     */
    override fun onItemClick(position: Int) {
        val items = this.items
        val clickedListener = onItemClickedListener
        if (clickedListener != null) {
            if (addHeader && position > 0 && position <= items.size) {
                // this means that a first element was inserted (header) and we need to get the item at the right index
                // to not encounter errors
                clickedListener.onWidgetContents(
                    this,
                    getPlaylistId(),
                    position - 1,
                    items.get(position - 1)
                )
            } else if (position >= 0 && position < items.size) {
                clickedListener.onWidgetContents(
                    this,
                    getPlaylistId(),
                    position,
                    items.get(position)
                )
            }
        }
    }

    override fun onItemLongClick(position: Int) {

    }

    /**
     * Sends the same playlist id, title and widget that an option-title click sends when no option
     * listener is set.
     */
    override fun onViewAll() {
        onViewAllClickedListener?.let { listener ->
            listener.onWidgetsChanged(getPlaylistId(), title, widget)
        }
    }

    /**
     * Adds the default ItemDecorator at most once: it runs only while useDefaultDecorator is true
     * and no decorator is stored. It uses the rounded _columns and whether orientation is 2. A set
     * transformer may return a replacement, and the result is added to the list and kept in
     * decorator.
     */
    protected open fun initDecorator() {
        if (useDefaultDecorator && decorator == null) {

            var newDecorator: ItemDecorator? = ItemDecorator(
                context, horizontalMargin, verticalMargin,
                _columns.roundToInt(),
                _widgetOrientation == 2
            )

            if (decoratorTransformer != null && decoratorTransformer?.apply(newDecorator!!) != null) {
                decoratorTransformer?.let { newDecorator = it.apply(newDecorator!!) }
            }

            newDecorator?.let { recyclerView?.addItemDecoration(it) }

            decorator = newDecorator
        }
    }

    /**
     * Must be called before the first initDecorator that builds a decorator, because once
     * decorator is set, later calls skip building.
     */
    fun withDecoratorTransformer(
        decoratorTransformer: ListUtils.Transformer<ItemDecorator, ItemDecorator>
    ): GridCarousel {
        this.decoratorTransformer = decoratorTransformer
        return this
    }

    /**
     * Keeps the builder chain typed as GridCarousel; the shared instance is returned only when the
     * base call gives back another type.
     */
    override fun withPlaylistId(id: String?): GridCarousel {
        return super.withPlaylistId(id) as? GridCarousel ?: instance
    }

    override fun withWidget(widget: Widgets): GridCarousel {
        return super.withWidget(widget) as? GridCarousel ?: instance
    }

    override fun withColumns(columns: Float): GridCarousel {
        return super.withColumns(columns) as? GridCarousel ?: instance
    }

    override fun withRows(rows: Float): GridCarousel {
        return super.withRows(rows) as? GridCarousel ?: instance
    }

    override fun withScaleType(scaleType: String?): GridCarousel {
        return super.withScaleType(scaleType) as? GridCarousel ?: instance
    }

    override fun withImageRatio(ratio: Float): GridCarousel {
        return super.withImageRatio(ratio) as? GridCarousel ?: instance
    }

    override fun withHorizontalMargin(horizontalMargin: Int): GridCarousel{
        return super.withHorizontalMargin(horizontalMargin) as? GridCarousel ?: instance
    }

    override fun withVerticalMargin(verticalMargin: Int): GridCarousel {
        return super.withVerticalMargin(verticalMargin) as? GridCarousel ?: instance
    }

    override fun withWidgetOrientation(widgetOrientation: Int): GridCarousel {
        return super.withWidgetOrientation(widgetOrientation) as? GridCarousel ?: instance
    }

    override fun withTitle(title: String?): GridCarousel {
        return super.withTitle(title) as? GridCarousel ?: instance
    }

    /**
     * Declared to return BaseWidgetView, but goes through the same cast and fallback as the other
     * builder overrides.
     */
    override fun applyLayout(layout: Layout?, playlist: Playlist?): BaseWidgetView {
        return super.applyLayout(layout, playlist) as? GridCarousel ?: instance
    }

    override fun withViewAllPosition(viewAllPosition: Int): GridCarousel {
        return super.withViewAllPosition(viewAllPosition) as? GridCarousel ?: instance
    }

    override fun withTitleStartMargin(titleStartMargin: Int): GridCarousel {
        return super.withTitleStartMargin(titleStartMargin) as? GridCarousel ?: instance
    }

    override fun withDisplayTitle(displayTitle: Boolean): GridCarousel {
        return super.withDisplayTitle(displayTitle) as? GridCarousel ?: instance
    }

    override fun withDisplayAssetTitle(displayAssetTitle: Boolean): GridCarousel {
        return super.withDisplayAssetTitle(displayAssetTitle) as? GridCarousel ?: instance
    }

    override fun withDisplayAssetRating(displayAssetRating: Boolean): GridCarousel {
        return super.withDisplayAssetRating(displayAssetRating) as? GridCarousel ?: instance
    }

    override fun withDisplayMetadataBellow(displayMetadataBellow: Boolean): GridCarousel {
        return super.withDisplayMetadataBellow(displayMetadataBellow) as? GridCarousel ?: instance
    }

    override fun withItemBackgroundColor(itemBackgroundColor: Int): GridCarousel {
        return super.withItemBackgroundColor(itemBackgroundColor) as? GridCarousel ?: instance
    }

    override fun withMaxElementsOnScreen(maxElementsOnScreen: Int): GridCarousel {
        return super.withMaxElementsOnScreen(maxElementsOnScreen) as? GridCarousel ?: instance
    }

    override fun withTotalItems(totalItems: Int): GridCarousel {
        return super.withTotalItems(totalItems) as? GridCarousel ?: instance
    }

    override fun withDisplayBookmark(displayBookmark: Boolean): GridCarousel {
        return super.withDisplayBookmark(displayBookmark) as? GridCarousel ?: instance
    }

    override fun withRalbeVanView(ralbeVanView: PlayerController?): GridCarousel {
        return super.withRalbeVanView(ralbeVanView) as? GridCarousel ?: instance
    }

    /**
     * Returns the base result without the cast, so chaining after this call continues on
     * BaseWidgetView.
     */
    override fun withAddHeader(addHeader: Boolean): BaseWidgetView {
        return super.withAddHeader(addHeader)
    }

    override fun withOnItemClickedListener(onItemClickedListener: WidgetContentsListener?): BaseWidgetView {
        return super.withOnItemClickedListener(onItemClickedListener)
    }

    /**
     * Runs updateAdapter with both preload flags false.
     */
    override fun setupContent() {
        updateAdapter(false, false)
    }

    /**
     * Jumps the list straight to the given adapter position, without animation.
     */
    fun scrollToXPosition(position: Int){
        recyclerView?.scrollToPosition(position)
    }

    /**
     * A click on the option title goes to onOptionClickListener if set, and otherwise asks for the
     * view-all screen. A click on the playlist title goes to onTitleClickedListener. Clicks on
     * other views are ignored.
     */
    override fun onClick(view: View?) {
        if(view?.id == R.id.option_title){
            val optionListener = onOptionClickListener
            val viewAllListener = onViewAllClickedListener
            if(optionListener != null){
                optionListener.onOptionClick(getPlaylistId())
            }else if (viewAllListener != null){
                viewAllListener.onWidgetsChanged(getPlaylistId(), title, widget)
            }
            // title click
        }else if(view?.id == R.id.playlist_title){
            onTitleClickedListener?.let { titleClicked ->
                titleClicked.onWidgetsUpdated(getPlaylistId(), title, widget)
            }
        }
    }

    override fun onHeaderClick() {
    }

    override fun onDeleteClick(position: Int) {
        //Purposefully blank
    }

    /**
     * Builds the same request data that onLoadMore sends, but reading this property leaves
     * nextPageUrl in place.
     */
    val loadMoreParams: WidgetPageListener.PlaylistPageRequest
        get() = WidgetPageListener.PlaylistPageRequest(this, getPlaylistId(), nextPageUrl)
}
