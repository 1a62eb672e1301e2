/*
 * Abstract LinearLayout base for playlist widgets. It holds styling and display options that come
 * either from a styled attribute array (readAttributes) or from chained with* calls, each of which
 * returns the same view. withWidget, addItems and removeItems change the widget's playlist and
 * then call the subclass's updateContent. bindViews applies the title styling first and then calls
 * the subclass's setupContent. Most with* setters only store a value; it shows on screen only once
 * bindViews or subclass code reads it, so they belong before the bind. Registered ContentsReceiver
 * observers get loaded items through notifyObservers.
 */
package uk.brinerix.template.widgets.widgets.views.basic

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetsListener
import config.AppConfig
import app.extensions.setGone
import app.media2.PlaylistData
import contents.ContentsReceiver
import app.player2.PlayerController
import app.playlist2.isCwPlaylist
import tv.telequebec.R
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Layout
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.models.dto.Widgets

/**
 * Acts as its own click listener. bindTitleClick routes title taps to onClick, which is empty
 * here, so any title-click behaviour has to come from a subclass override.
 */
abstract class BaseWidgetView : LinearLayout, View.OnClickListener {

    protected var scaleType: String? = null
    protected var titleTextSize = 0f
    protected var insideTitleTextSize = 0f
    protected var belowTitleTextSize = 0f
    protected var bookmarkHeight = 0f
    /**
     * Aspect ratio compared against 1 and 2 to choose the placeholder. readAttributes defaults it
     * to 1.78.
     */
    protected var imageRatio = 0f
    protected var titleStartMargin = 0
    protected var titleContentDistance = 0
    /**
     * Kept as a Float so fractional counts such as the 1.5 default from readAttributes are
     * allowed. Exposed read-only through columns.
     */
    protected var _columns = 0f
    protected var _rows = 0f
    protected var horizontalMargin = 0
    protected var verticalMargin = 0
    protected var viewAllPosition = 0

    /**
     * Written only by withWidgetOrientation and read from outside through widgetOrientation.
     */
    protected var _widgetOrientation = 0
    val widgetOrientation: Int
        get() = _widgetOrientation
    protected var titleTextColor = 0
    protected var insideTitleTextColor = 0
    protected var insideSubtitleTextColor = 0
    protected var belowTitleTextColor = 0
    protected var belowTitleBackground = 0
    protected var insideTitleBackground = 0
    protected var bookmarkColor = 0
    /**
     * Stays white unless withItemBackgroundColor replaces it; readAttributes does not touch it.
     */
    protected var itemBackgroundColor = Color.WHITE
    protected var displayNumItems = false
    protected var numItemsStartChar: String? = null
    protected var numItemsEndChar: String? = null
    /**
     * Created eagerly with the view's own context. It is still nullable, which is why updateTitle
     * and bindTitleClick use safe calls on it.
     */
    protected var titleTextView: TextView? = TextView(context)
    protected var titleContainer: ViewGroup = RelativeLayout(context)
    protected var displayImageLoader = false
    protected var dataContainer: RelativeLayout? = RelativeLayout(context)
    /**
     * Layout resource id. readAttributes falls back to R.layout.list_item_carousel.
     */
    protected var listItem = 0
    protected var placeholder = 0
    protected var title: String? = null
    /**
     * reset sets it to the empty string, and getPlaylistId maps null to the empty string, so
     * callers of the getter never see null.
     */
    protected var storedPlaylistId: String? = null
    /**
     * Starts as an empty Widgets, so items and updateTitle can read it before withWidget has been
     * called.
     */
    protected var widget: Widgets = Widgets()
    protected var ralbeVanView: PlayerController? = null
    var onTitleClickedListener: WidgetsListener? = null
    protected var onItemClickedListener: WidgetContentsListener? = null
    /**
     * Drives the count suffix on the title, but only when it is above zero and displayNumItems is
     * set.
     */
    var totalItems = 0
    protected var displayTitle = false
    protected var displayBookmark = false
    protected var displayAssetTitle = false
    protected var displayAssetRating = false
    protected var displayMetadataBellow = false
    protected var _maxElementsOnScreen = 0
    val maxElementsOnScreen: Int
        get() = _maxElementsOnScreen

    /**
     * addWidgetObserver keeps this free of duplicates. notifyObservers walks it in insertion
     * order.
     */
    protected val widgetObserverList = mutableListOf<ContentsReceiver>()
    /**
     * Stays -1 until withMultiItemLayoutType sets it.
     */
    protected var multiItemLayoutType = -1
    protected var addHeader = false

    companion object {
        private val TAG = BaseWidgetView::class.java.simpleName
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Overwrites title with the playlist name, even with null, so a withTitle call placed before
     * this one is lost. updateContent runs right away, so the subclass sees the new widget in the
     * middle of the chain.
     */
    open fun withWidget(widget: Widgets): BaseWidgetView {
        this.widget = widget
        title = widget.playlist?.name

        updateContent()
        return this
    }

    /**
     * Example: 1.78 gives landscape, 0.67 portrait, 2.35 wide, and exactly 1.0 square. A ratio of
     * 2.0 is not above 2, so it falls to landscape.
     */
    open fun withImageRatio(ratio: Float): BaseWidgetView {
        imageRatio = ratio
        // Placeholder drawable picked by the image's aspect ratio
        placeholder = when {
            ratio < 1f -> AppConfig.placeholderPortrait
            ratio > 2f -> AppConfig.placeholderWide
            ratio == 1f -> AppConfig.placeholderSquare
            else -> AppConfig.placeholderLandscape
        }

        return this
    }

    open fun addItems(playListItems: List<Contents>?): BaseWidgetView {
        // A null list is treated as empty. If the widget has no playlist nothing is added, but
        // updateContent still runs.
        widget.playlist?.addAll(Playlist(playListItems ?: mutableListOf()))
        updateContent()
        return this
    }

    open fun addWidgetObserver(observer: ContentsReceiver?) {
        observer?.let {
            // contains relies on the receiver's equals, so an observer equal to one already stored
            // is ignored.
            if (!widgetObserverList.contains(it))
                widgetObserverList.add(it)
        }
    }

    /**
     * The title is styled before the content is set up, so setupContent can rely on updateTitle
     * having already adjusted titleContentDistance.
     */
    protected open fun bindViews() {
        updateTitle()
        setupContent()
    }

    // The numeric indices are positions in the widget's styleable attribute array
    protected fun readAttributes(generalTypedArray: TypedArray) {
        // Dimension attributes arrive in pixels. Each one falls back to a resource default when
        // the attribute is unset.
        titleTextSize = generalTypedArray.getDimensionPixelSize(
            24,
            resources.getDimensionPixelSize(R.dimen.title_text_size_default)
        ).toFloat()
        insideTitleTextSize = generalTypedArray.getDimensionPixelSize(
            14,
            resources.getDimensionPixelSize(R.dimen.inside_title_text_size_default)
        ).toFloat()
        belowTitleTextSize = generalTypedArray.getDimensionPixelSize(
            2,
            resources.getDimensionPixelSize(R.dimen.title_text_size_default)
        ).toFloat()
        bookmarkHeight = generalTypedArray.getDimensionPixelSize(
            4,
            resources.getDimensionPixelSize(R.dimen.bookmark_height_default)
        ).toFloat()
        titleStartMargin = generalTypedArray.getDimensionPixelSize(
            22,
            resources.getDimensionPixelSize(R.dimen.title_start_margin_default)
        )
        titleContentDistance = generalTypedArray.getDimensionPixelSize(
            21,
            resources.getDimensionPixelSize(R.dimen.title_items_distance)
        )
        // The attribute is read as a plain integer and treated as dp, then converted to pixels.
        // For example, 8 at density 2.0 gives 16 px.
        horizontalMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            generalTypedArray.getInt(
                9,
                resources.getDimensionPixelSize(R.dimen.item_spacing)
            ).toFloat(),
            resources.displayMetrics
        ).toInt()
        verticalMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            generalTypedArray.getInt(
                25,
                resources.getDimensionPixelSize(R.dimen.item_spacing)
            ).toFloat(),
            resources.displayMetrics
        ).toInt()
        // The theme's primary text colour is resolved once here and then used as the fallback for
        // the title, inside-title and below-title text colours.
        val typedValueColor = TypedValue()
        context.theme.resolveAttribute(
            android.R.attr.textColorPrimary,
            typedValueColor,
            true
        )
        titleTextColor = generalTypedArray.getColor(
            23,
            typedValueColor.data
        )
        insideTitleTextColor = generalTypedArray.getColor(
            13,
            typedValueColor.data
        )
        insideSubtitleTextColor = generalTypedArray.getColor(
            11,
            resources.getColor(R.color.subtitle_default_text_color)
        )
        belowTitleTextColor = generalTypedArray.getColor(
            1,
            typedValueColor.data
        )
        belowTitleBackground = generalTypedArray.getColor(
            0,
            resources.getColor(R.color.metadata_bellow_default_background_color)
        )
        insideTitleBackground = generalTypedArray.getColor(
            12,
            ContextCompat.getColor(context, R.color.title_default_background_color)
        )
        bookmarkColor = generalTypedArray.getColor(
            3,
            ContextCompat.getColor(context, R.color.bookmark_default_color)
        )
        displayNumItems = generalTypedArray.getBoolean(
            8,
            false
        )
        // getString returns null for an unset attribute, and that null is what triggers the
        // string-resource default.
        numItemsStartChar = generalTypedArray.getString(
            18
        )
        if (numItemsStartChar == null) {
            numItemsStartChar = resources.getString(R.string.num_items_default_start_char)
        }
        numItemsEndChar = generalTypedArray.getString(
            17
        )
        if (numItemsEndChar == null) {
            numItemsEndChar = resources.getString(R.string.num_items_default_end_char)
        }
        // Defaults are 1.5 columns, 1 row and an image ratio of 1.78.
        _columns = generalTypedArray.getFloat(5, 1.5f)
        _rows = generalTypedArray.getFloat(20, 1f)
        imageRatio = generalTypedArray.getFloat(10, 1.78f)
        displayImageLoader = generalTypedArray.getBoolean(7, true)
        // The fallback placeholder uses the imageRatio read just above, so that read must come
        // first. With the 1.78 default, the landscape placeholder is chosen.
        placeholder = generalTypedArray.getResourceId(19, when {
            imageRatio < 1f -> AppConfig.placeholderPortrait
            imageRatio > 2f -> AppConfig.placeholderWide
            imageRatio == 1f -> AppConfig.placeholderSquare
            else -> AppConfig.placeholderLandscape
        })
        listItem = generalTypedArray.getResourceId(16, R.layout.list_item_carousel)
    }

    /**
     * Clears title and stored id to empty strings. The context argument is not used here.
     */
    protected open fun reset(context: Context?) {
        title = ""
        storedPlaylistId = ""
    }

    protected open fun updateTitle() {
        titleTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
        titleTextView?.setPadding(titleStartMargin, 0, 0, 0)
        titleTextView?.setTextColor(titleTextColor)
        titleTextView?.contentDescription = widget.accessibilityIDs.playlistTitle
        // The title container is hidden when there is no title text or when displayTitle is false.
        titleContainer.setGone((title.isNullOrEmpty() || !displayTitle))
        // With no title, the gap between title and content is forced to zero. The field itself is
        // overwritten, so the earlier value is not kept.
        titleContentDistance = if (title.isNullOrEmpty()) 0 else titleContentDistance
        // Example: title News, totalItems 12, with start and end chars ( and ) gives News (12).
        // The only space inserted is the one before the start char.
        titleTextView?.text =
            if (totalItems > 0 && displayNumItems) title + " " + numItemsStartChar + totalItems + numItemsEndChar else title

    }

    /**
     * Each registered observer receives the same list, in registration order.
     */
    open fun notifyObservers(items: List<Contents>) {
        for (observer in widgetObserverList) {
            observer.onContentsLoaded(items)
        }
    }

    open fun removeItems(playListItems: List<Contents>?): BaseWidgetView {
        // Null input is treated as empty, and updateContent runs even when the playlist is null.
        widget.playlist?.removeAll(Playlist(playListItems ?: mutableListOf()))
        updateContent()
        return this
    }

    /**
     * Sets this view as the listener, so taps reach onClick.
     */
    protected open fun bindTitleClick() {
        titleTextView?.setOnClickListener(this)
    }

    open fun withMaxElementsOnScreen(value: Int): BaseWidgetView {
        _maxElementsOnScreen = value
        return this
    }

    val columns: Float
        get() = _columns
    val rows: Float
        get() = _rows
    open fun applyLayout(layout: Layout?, playlist: Playlist?): BaseWidgetView {
        // The bookmark is hidden only when the layout says none and the playlist is not
        // isCwPlaylist. A null layout compares null with none, which is unequal, so the bookmark
        // shows.
        withDisplayBookmark((layout?.showElementsViewBookmark != "none") || playlist.isCwPlaylist())
        return this
    }

    open fun withAddHeader(value: Boolean): BaseWidgetView {
        addHeader = value
        return this
    }

    open fun withTitleStartMargin(value: Int): BaseWidgetView {
        titleStartMargin = value
        return this
    }

    open fun withWidgetOrientation(orientation: Int): BaseWidgetView {
        _widgetOrientation = orientation
        return this
    }


    open fun withTitle(title: String?): BaseWidgetView {
        this.title = title
        return this
    }

    open fun withColumns(value: Float): BaseWidgetView {
        _columns = value
        return this
    }

    open fun withOnItemClickedListener(onItemClickedListener: WidgetContentsListener?): BaseWidgetView {
        this.onItemClickedListener = onItemClickedListener
        return this
    }

    open fun withDisplayTitle(value: Boolean): BaseWidgetView {
        displayTitle = value
        return this
    }

    open fun withDisplayAssetTitle(value: Boolean): BaseWidgetView {
        displayAssetTitle = value
        return this
    }

    open fun withDisplayAssetRating(value: Boolean): BaseWidgetView {
        displayAssetRating = value
        return this
    }

    open fun withDisplayMetadataBellow(value: Boolean): BaseWidgetView {
        displayMetadataBellow = value
        return this
    }

    open fun withDisplayBookmark(displayBookmark: Boolean): BaseWidgetView {
        this.displayBookmark = displayBookmark
        return this
    }

    open fun withHorizontalMargin(value: Int): BaseWidgetView {
        horizontalMargin = value
        return this
    }

    open fun withVerticalMargin(value: Int): BaseWidgetView {
        verticalMargin = value
        return this
    }

    open fun withItemBackgroundColor(value: Int): BaseWidgetView {
        itemBackgroundColor = value
        return this
    }

    open fun withRows(value: Float): BaseWidgetView {
        _rows = value
        return this
    }

    open fun withRalbeVanView(ralbeVanView: PlayerController?): BaseWidgetView {
        this.ralbeVanView = ralbeVanView
        return this
    }

    open fun withTotalItems(value: Int): BaseWidgetView {
        totalItems = value
        return this
    }

    open fun withViewAllPosition(value: Int): BaseWidgetView {
        viewAllPosition = value
        return this
    }

    open fun withScaleType(value: String?): BaseWidgetView {
        scaleType = value
        return this
    }

    open fun withPlaylistId(id: String?): BaseWidgetView {
        storedPlaylistId = id
        return this
    }

    /**
     * Never returns null; an unset id comes back as the empty string.
     */
    fun getPlaylistId(): String {
        return storedPlaylistId ?: ""
    }

    fun withMultiItemLayoutType(value: Int): BaseWidgetView {
        multiItemLayoutType = value
        return this
    }

    protected abstract fun updateContent()

    protected abstract fun setupContent()

    /**
     * Builds a fresh list on every access, dropping null entries. Edits to the returned list do
     * not reach the playlist, and a missing playlist yields an empty list.
     */
    val items: MutableList<Contents>
        get() = widget.playlist?.getPlaylistItemDataList()?.let {
            it.filterNotNull().toMutableList()
        } ?: mutableListOf()

    /**
     * Public entry point to the protected bindViews, for callers that need the title and content
     * reapplied after changing settings.
     */
    fun rebindViews() {
        bindViews()
    }

    /**
     * Intentionally empty in the base class. Title taps do nothing until a subclass overrides
     * this.
     */
    override fun onClick(v: View?) {
    }
}
