/*
 * Lets the user pick one of several widgets from a Spinner and shows the picked one below it.
 * Construction reads margins and colours from the pager styling attributes, inflates the spinner
 * layout into this view, styles the background area and registers this as the spinner's selection
 * listener. setItems or setItemsWithSelection copies the widgets, builds a new SpinnerAdapter2 and
 * selects the stored position. The selection change reaches onItemSelected. There a GridCarousel
 * or PagerWidget is built, configured from the widget's layout and playlist, and put into the
 * container in place of the earlier view. Loaded contents are passed on to the spinner adapter.
 */
package uk.brinerix.template.widgets.widgets.views.blocks

import app.pager.SpinnerAdapter2
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import widget.callbacks.WidgetsUpdateListener
import contents.ContentsReceiver
import app.player2.PlayerController
import tv.telequebec.R
import uk.brinerix.template.AttrIdTable
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Widgets
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel
import uk.brinerix.template.widgets.widgets.views.basic.PagerWidget

class SpinnerBlock(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
        AdapterView.OnItemSelectedListener, ContentsReceiver {

    companion object {
        private val TAG = SpinnerBlock::class.java.simpleName
    }

    /**
     * Used by applyBackground as the bottom margin of the background area; leftMargin is its left
     * margin.
     */
    private var titleDistance = 0
    private var leftMargin = 0

    private var textColor = 0
    private var backgroundColor = 0
    private var itemBackgroundColor = 0

    private var spinner: Spinner? = null
    private var widgetContainer: RelativeLayout? = null
    private var backgroundLayout: RelativeLayout? = null

    private var adapter: SpinnerAdapter2? = null

    var onItemClickListener: WidgetContentsListener? = null
    var onViewAllClickListener: WidgetsUpdateListener? = null
    var onLoadMoreListener: WidgetPageListener? = null

    /**
     * Applied each time the spinner is rebuilt; setItems resets it to 0.
     */
    private var selectedPosition: Int = 0

    var ralbeVanView: PlayerController? = null
    var addHeader = false

    private var items = ArrayList<Widgets>()

    init {
        initViews()
        applyStyles(context, attrs)
    }

    /**
     * Views are looked up only after the inflate, and applyBackground and attachListeners need
     * them, so this order must hold.
     */
    private fun applyStyles(context: Context, attrs: AttributeSet?) {
        val value = TypedValue()
        val a = context.obtainStyledAttributes(attrs, AttrIdTable.pagerStyling)
        context.obtainStyledAttributes(value.data, intArrayOf(R.attr.colorAccent)).let { ta ->
            titleDistance = a.getDimensionPixelSize(
                1,
                resources.getDimensionPixelSize(R.dimen.title_items_distance)
            )
            leftMargin = a.getDimensionPixelSize(3, 0)
            // Each colour falls back to a resource colour when the attribute is absent.
            textColor = a.getColor(4, resources.getColor(R.color.spinner_default_text_color))
            backgroundColor =
                a.getColor(0, resources.getColor(R.color.spinner_default_background_color))
            itemBackgroundColor = a.getColor(
                2,
                resources.getColor(R.color.spinner_item_default_background_color)
            )

            LayoutInflater.from(context).inflate(R.layout.block_spinner, this)

            spinner = findViewById(R.id.spinner)
            widgetContainer = findViewById(R.id.widget_container)
            backgroundLayout = findViewById(R.id.background)

            ta.recycle()
            a.recycle()

            applyBackground()
        }
        attachListeners()
    }

    /**
     * The margins are changed only when the background's layout params are
     * LinearLayout.LayoutParams; the colour is set in every case where the view exists.
     */
    private fun applyBackground() {
        (backgroundLayout?.layoutParams as? LinearLayout.LayoutParams)?.setMargins(
            leftMargin,
            0,
            0,
            titleDistance
        )
        backgroundLayout?.setBackgroundColor(backgroundColor)
    }

    /**
     * If the spinner view was not found, neither the adapter nor the selection is set.
     */
    private fun setupSpinner() {
        spinner?.let { spinner ->
            adapter = SpinnerAdapter2(
                context,
                items,
                textColor,
                itemBackgroundColor
            )
            spinner.adapter = adapter
            spinner.setSelection(selectedPosition)
        }
    }

    override fun onContentsLoaded(items: List<Contents>) {
        adapter?.updateContents(items.toMutableList())
    }

    fun setItems(items: List<Widgets>?) {
        setItemsWithSelection(0, items)
    }

    /**
     * The selection indexes the new list, and onItemSelected reads items[position], so it should
     * lie within the list's range.
     */
    fun setItemsWithSelection(selection: Int, items: List<Widgets>?) {
        selectedPosition = selection
        this.items.clear()
        items?.let { this.items.addAll(it) }
        refresh()
    }

    private fun refresh() {
        setupSpinner()
    }

    private fun initViews() {

    }

    private fun attachListeners() {
        spinner?.onItemSelectedListener = this
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedItem = items[position]
        val layoutType = selectedItem.layout?.layoutType

        // Taken before the new widget is built so it can be removed after the new one is added.
        val currentView = widgetContainer?.getChildAt(0)

        // Only the layout type "grid" gives a GridCarousel, which alone gets the view-all and
        // load-more listeners and the next page URL; any other value, including null, gives a
        // PagerWidget.
        val widgetView: BaseWidgetView = when (layoutType) {
            "grid" -> GridCarousel(context).apply {
                onViewAllClickedListener = this@SpinnerBlock.onViewAllClickListener
                onLoadMoreListener = this@SpinnerBlock.onLoadMoreListener
                nextPageUrl = selectedItem.playlist?.pagination?.url?.next
            }
            else -> PagerWidget(context)
        }

        val playlist = selectedItem.playlist
        val layout = selectedItem.layout
        val maxElements = layout?.numberMaxElements ?: -1
        // Prefers the pagination total, then the number of loaded contents, else -1.
        val totalSize = playlist?.pagination?.totalSize ?: playlist?.contents?.size ?: -1

        // apply view all position
        val fv: String? = layout?.viewAllPosition
        // Any value other than these three, including null, maps to -1.
        val viewAllPosition = when (fv) {
            "first" -> 1
            "top" -> 3
            "last" -> 2
            else -> -1
        }
        // Example: maxElements 10 and totalSize 40 keeps the mapped position. A missing
        // maxElements (-1) against 40 also keeps it. Both -1 gives -1.
        val viewAllPos = if (maxElements < totalSize) viewAllPosition else -1

        // configure layout
        if (selectedItem != null && layout != null && playlist != null) {
            widgetView.withRalbeVanView(ralbeVanView)
                ?.withWidget(selectedItem)
                ?.withAddHeader(addHeader)
                ?.withWidgetOrientation(
                    if (layout.orientation == "horizontal")
                        1
                    else
                        2
                )
                ?.withHorizontalMargin(layout.elementHorizontalSpacing)
                ?.withVerticalMargin(layout.elementVerticalSpacing)
                ?.withViewAllPosition(viewAllPos)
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

        // After removeAllViews and addView, the container holds just the new widget.
        widgetContainer?.let { continer ->
            continer.removeAllViews()
            continer.addView(widgetView)

            currentView?.let { cv ->
                if (continer.indexOfChild(cv) != -1) {
                    continer.removeView(cv)
                }
            }
        }
    }
}
