/*
 * Shows a playlist's contents as pages in an UltraViewPager with a dot indicator below them. The
 * constructor first inflates the layout and finds its child views, then reads the indicator
 * colours, loop flag and dot size from styled attributes. bindViews builds the indicator and sizes
 * the widget from the screen width and imageRatio. setupContent trims the items to the on-screen
 * maximum and attaches a PagerAdapter, which gets this widget as its item listener. Item clicks
 * come back through that listener.
 */
package uk.brinerix.template.widgets.widgets.views.basic

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.carousel.CarouselItemViewHolder
import com.tmall.ultraviewpager.UltraViewPager
import config.AppConfig
import tv.telequebec.R
import uk.brinerix.template.AttrIdTable
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.widgets.widgets.adapters.PagerAdapter

/**
 * Pages call back into this class because setupContent passes this instance to the PagerAdapter it
 * builds.
 */
class PagerWidget : BaseWidgetView, CarouselItemViewHolder.CarouselItemListener {
    /**
     * Dot radius in dp. bindViews converts it to pixels.
     */
    private var indicatorSize: Int = 0
    private var focusColor: Int = 0
    private var notFocusColor: Int = 0
    private var infiniteLoop: Boolean = false
    /**
     * -1 means no padding; bindViews only applies values above zero.
     */
    private var indicatorMargin = -1
    private var strokeWidth = -1
    private var strokeColor = -1

    private var viewPager: UltraViewPager? = null
    private var adapter: PagerAdapter? = null

    constructor(context: Context) : super(context) {
        // reset must run first, so the title views are assigned before initAttributes calls
        // updateTitle and bindTitleClick.
        reset(context)
        initAttributes(context, null)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // With a null AttributeSet, both arrays hold only the theme and default values.
        val ta = context.obtainStyledAttributes(attrs, AttrIdTable.pagerWidgetAttrs)
        val taP = context.obtainStyledAttributes(attrs, AttrIdTable.pagerIndicatorAttrs)

        val v = TypedValue()
        getContext().theme.resolveAttribute(android.R.attr.colorPrimaryDark, v, true)

        super.readAttributes(ta)
        // The numeric indices are positions within AttrIdTable.pagerIndicatorAttrs, not attribute
        // ids.
        notFocusColor = taP.getColor(0, ContextCompat.getColor(context, R.color.pager_default_not_focus_color))
        focusColor = taP.getColor(2, ContextCompat.getColor(context, R.color.pager_default_focus_color))
        infiniteLoop = taP.getBoolean(1, true)
        indicatorSize = taP.getInt(3, 3)
        // When the configured margin is zero or negative, indicatorMargin stays -1 and no padding
        // is set.
        if (AppConfig.pagerIndicatorMargin > 0) {
            indicatorMargin = taP.getInt(3, AppConfig.pagerIndicatorMargin)
        }
        // Both arrays are recycled only after every value has been copied out of them.
        taP.recycle()
        ta.recycle()
        updateTitle()
        bindTitleClick()
    }

    /**
     * The indicator exists only after initIndicator, so bindViews calls this after that step;
     * before it, only the field is updated.
     */
    private fun setStrokeColor(strokeColor: Int) {
        viewPager?.indicator?.setStrokeColor(strokeColor)
        this.strokeColor = strokeColor
    }

    private fun setStrokeWidth(strokeWidth: Int) {
        viewPager?.indicator?.setStrokeWidth(strokeWidth)
        this.strokeWidth = strokeWidth
    }

    override fun onHeaderClick() {

    }

    override fun onItemLongClick(position: Int) {

    }

    override fun onItemClick(position: Int) {
        // The position must index an existing item, or the lookup throws.
        onItemClickedListener?.onWidgetContents(this, getPlaylistId(), position, items[position])
    }

    override fun onDeleteClick(position: Int) {
    }

    override fun bindViews() {
        super.bindViews()
        viewPager?.let { pager ->
            val indicatorMChips = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorSize.toFloat(), resources.displayMetrics).toInt()
            val sliderWidth = 1 / _columns
            // initIndicator must come first, because pager.indicator is used in the lines that
            // follow.
            pager.initIndicator()
            pager.indicator.setFocusColor(focusColor).setNormalColor(notFocusColor).setRadius(indicatorMChips)
            if (AppConfig.pagerIndicatorStrokeColor != -1) {
                setStrokeColor(ContextCompat.getColor(context, AppConfig.pagerIndicatorStrokeColor))
            }
            if (AppConfig.pagerIndicatorStrokeWidth != -1) {
                setStrokeWidth(AppConfig.pagerIndicatorStrokeWidth)
            }
            if (indicatorMargin > 0) {
                pager.indicator.setIndicatorPadding(indicatorMargin)
            }

            pager.indicator.setGravity(Gravity.BOTTOM or Gravity.CENTER)
            // build comes after every colour, stroke, padding and gravity setting on the
            // indicator.
            pager.indicator.build()
            pager.setMultiScreen(sliderWidth)
            pager.setInfiniteLoop(infiniteLoop)

            val metrics = DisplayMetrics()
            (context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getRealMetrics(metrics)
            // The image height plus one dot diameter; for example, a width of 1080, a slider width
            // of 1, an image ratio of 1.5 and a radius of 6 give 720 + 12 = 732.
            val height: Int = (metrics.widthPixels * sliderWidth / imageRatio).toInt() + (indicatorMChips * 2)
            if (rootView.layoutParams != null) {
                // Adds 4 percent of the height, so 732 becomes 732 + 29 = 761, and the pager is
                // given the same height.
                layoutParams.height = height + (height * 0.04).toInt()
                pager.layoutParams.height = layoutParams.height
                (layoutParams as? RelativeLayout.LayoutParams)?.setMargins(0, verticalMargin, 0, verticalMargin)
            } else {
                // With no existing params, new RelativeLayout params use full width and the same
                // padded height.
                val layoutParam = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height + (height * 0.04).toInt())
                layoutParam.setMargins(0, verticalMargin, 0, verticalMargin)
                layoutParams = layoutParam
                pager.layoutParams.height = layoutParam.height
            }
        }
    }

    /**
     * Inflates widget_pager into this view; each lookup stays null if the layout lacks that id.
     */
    override fun reset(context: Context?) {
        super.reset(context)
        val inflater: LayoutInflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.widget_pager, this)

        this.titleTextView = this.findViewById(R.id.playlist_title)
        this.titleContainer = this.findViewById(R.id.playlist_metadata_container)
        this.dataContainer = this.findViewById(R.id.playlist_data_container)
        this.viewPager = this.findViewById(R.id.view_pager)
    }

    override fun updateContent() {
        // Does nothing until setupContent has built an adapter.
        adapter?.let { adapter ->
            adapter.updatePlaylist(widget.playlist)
            adapter.refreshItems()
        }
    }

    override fun setupContent() {
        titleContainer.visibility = View.GONE
        // totalItems keeps the full count before trimming; 12 items with a maximum of 5 give
        // totalItems 12 and five kept items.
        totalItems = items.size
        val list = mutableListOf<Contents>()
        if (totalItems > _maxElementsOnScreen) {
            // subList is a view backed by items, so it is copied into list before items is
            // cleared.
            list.addAll(items.subList(0, _maxElementsOnScreen))
        } else {
            list.addAll(items)
        }
        items.clear()
        items.addAll(list)

        // An adapter is created only when ralbeVanView is non-null.
        ralbeVanView?.let { playerView ->
            adapter = PagerAdapter(
                    context,
                    widget.playlist,
                    playerView,
                    listItem,
                    placeholder,
                    insideTitleTextColor, insideSubtitleTextColor,
                    insideTitleTextSize, bookmarkHeight, imageRatio, this,
                    horizontalMargin, insideTitleBackground, belowTitleBackground,
                    bookmarkColor, displayImageLoader, displayBookmark,
                    displayAssetTitle, displayAssetRating, displayMetadataBellow, scaleType ?: ""
            )
        }

        // adapter is still null here if ralbeVanView was null and no earlier call built one.
        viewPager?.let { pagerView ->
            pagerView.setAdapter(adapter)
        }
    }

    companion object {
        private val TAG = PagerWidget::class.java.simpleName
    }

}
