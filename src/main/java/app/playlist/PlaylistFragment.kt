/*
 * Shows one playlist widget as a tab page. create hands the Widgets object to the shared presenter
 * and stores only its id in the arguments, which onCreate reads back. On the first onResume the id
 * is passed to the presenter's loadWidget with this fragment as receiver; onWidgetReady then keeps
 * the widget and builds a grid carousel or a pager widget, configures it and adds it to the layout
 * container. Contents callbacks update the tab title count and an empty-state header, and errors
 * show a toast.
 */
package app.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import widget.callbacks.WidgetsListener
import widget.callbacks.WidgetsUpdateListener
import contents.ContentsReceiver
import app.databinding.ContentContainerBinding
import app.pager.PlaylistPagerAdapter
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Widgets
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel
import uk.brinerix.template.widgets.widgets.views.basic.PagerWidget
import app.player2.PlayerController as VideoFeaturesView
import app.widgets.WidgetCallback

class PlaylistFragment : Fragment(), ContentsReceiver, WidgetCallback {

    var pageRequester: WidgetContentsListener? = null
    var onViewAllClickedListener: WidgetsUpdateListener? = null
    var onLoadMoreListener: WidgetPageListener? = null
    var onTitleClickedListener: WidgetsListener? = null

    /**
     * Holds -1 until onCreate reads the id from the arguments, and stays -1 if there are none.
     */
    private var widgetId = -1L
    /**
     * Stays null until onWidgetReady, so onResume uses null to decide whether a load is still
     * needed.
     */
    private var widgetsItem: Widgets? = null
    private var ralbeVanView: VideoFeaturesView? = null
    private var addHeader = false
    private var playlistTabLayoutAdapter: PlaylistPagerAdapter? = null

    private var binding: ContentContainerBinding? = null

    companion object {
        /**
         * One presenter instance is shared by every fragment, by create and by the callbacks
         * below.
         */
        private val manager = BasePresenter.getInstance()

        fun create(playlistTabLayoutAdapter: PlaylistPagerAdapter?,
                   ralbeVanView: VideoFeaturesView?,
                   addHeader: Boolean,
                   widgetsItem: Widgets): PlaylistFragment {
            val fragment = PlaylistFragment()
            fragment.playlistTabLayoutAdapter = playlistTabLayoutAdapter
            fragment.addHeader = addHeader
            fragment.ralbeVanView = ralbeVanView
            val id = widgetsItem.id
            // The Bundle carries only the id, so the presenter must hold the widget for the later
            // load by id. The adapter, player view and header flag are plain fields and are not in
            // the arguments.
            manager.addWidgets(widgetsItem)
            val args = Bundle()
            args.putLong("WIDGET_ITEM", id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        widgetId = arguments?.getLong("WIDGET_ITEM") ?: -1L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The binding is reused when the view is recreated, so inflation only happens the first
        // time.
        if (binding == null)
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_playlist_tab_layout_page, container, false)

        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Later resumes do not reload and only re-dispatch a global layout pass to the existing
        // view.
        if (widgetsItem == null) {
            manager.loadWidget(widgetId, this)
        } else {
            view?.viewTreeObserver?.dispatchOnGlobalLayout()
        }
    }

    override fun onWidgetReady(widgets: Widgets, count: Int) {
        widgets?.let {
            widgetsItem = it
            addCarouselView()
        }
    }

    override fun onTick(count: Long) {}

    private fun addCarouselView() {
        val widgets = widgetsItem

        // Child count of the container, or -1 without binding. The check below builds a view only
        // while the container is empty, which stops a second carousel being added on repeated
        // callbacks.
        val visibility = binding?.layoutContainer?.childCount ?: -1
        val activity = activity
        if (visibility <= 0 && widgets != null && activity != null) {
            val playlist = widgets.playlist
            val layout = widgets.layout
            val viewAllPosition = layout?.viewAllPosition
            val layoutType = layout?.layoutType
            val contents = playlist?.contents as? ArrayList<Contents>
            val widgetView: BaseWidgetView
            // Only the grid carousel gets the view-all, load-more and title listeners and the next
            // page URL; any other layout type gets a plain pager widget.
            if (layoutType == "grid") {
                widgetView = GridCarousel(activity).apply {
                    onViewAllClickedListener = this@PlaylistFragment.onViewAllClickedListener
                    onLoadMoreListener = this@PlaylistFragment.onLoadMoreListener
                    onTitleClickedListener = this@PlaylistFragment.onTitleClickedListener
                    val nextPage = playlist?.pagination?.url?.next
                    nextPageUrl = nextPage
                }
            } else {
                widgetView = PagerWidget(activity ?: App.getApp().context)
            }
            widgetView.addWidgetObserver(this)

            var pagerViewAllPosition = 0
            val maxCount = layout?.numberMaxElements ?: -1
            // Prefers the pagination total, then the loaded contents size, then -1.
            val totalCount = playlist?.pagination?.totalSize ?: playlist?.contents?.size ?: -1

            // Maps the layout keyword to a numeric code: first 1, last 2, top 3, anything else or
            // null -1.
            pagerViewAllPosition = when (viewAllPosition) {
                "first" -> 1
                "last" -> 2
                "top" -> 3
                else -> -1 //none
            }

            // Example: maxCount 10 and totalCount 25 keep the code; maxCount 30 and totalCount 25
            // give -1. With both values missing, -1 >= -1 also hides the button.
            pagerViewAllPosition = if (maxCount >= totalCount) { // do NOT show any view all button
                -1
            } else {
                pagerViewAllPosition
            }

            // Without layout or playlist the view is still added below, but none of this
            // configuration is applied.
            if(layout != null && playlist != null) {
                // Orientation "horizontal" maps to 1 and everything else to 2. A showPlaylistTitle
                // of 0 hides the title, and the "none" or "inside" strings switch the asset title,
                // rating and metadata placement.
                widgetView
                    ?.withRalbeVanView(ralbeVanView)
                    ?.withWidget(widgets)
                    ?.withAddHeader(addHeader)
                    ?.withWidgetOrientation(if (widgets.layout?.orientation == "horizontal") 1 else 2)
                    ?.withHorizontalMargin(layout.elementHorizontalSpacing)
                    ?.withVerticalMargin(layout.elementVerticalSpacing)
                    ?.withViewAllPosition(pagerViewAllPosition)
                    ?.withColumns(layout.columns)
                    ?.withRows(layout.rows)
                    ?.withPlaylistId("${playlist.id}")
                    ?.withImageRatio(layout.assetsFormatRatio)
                    ?.withTitle(playlist.name)
                    ?.withTotalItems(totalCount)
                    ?.withDisplayTitle(layout.showPlaylistTitle != 0)
                    ?.withOnItemClickedListener(pageRequester)
                    ?.applyLayout(layout, playlist)
                    ?.withDisplayAssetTitle(layout.showElementsTitle != "none")
                    ?.withDisplayAssetRating(layout.showElementsRating != "none")
                    ?.withDisplayMetadataBellow(layout.metadataPosition != "inside")
                    ?.withScaleType(layout.imageResizeType)
                    ?.withMaxElementsOnScreen(maxCount)
                    ?.rebindViews()
            }

            //Add the carousel view to layout container. If it has been initialized.
            binding?.let {
                // The widget becomes the container's only child, which loadMoreParams relies on by
                // reading child 0.
                it.layoutContainer?.addView(widgetView)
            }
        }
    }

    /**
     * Null when child 0 is not a GridCarousel, such as for pager layouts or before the view is
     * built.
     */
    val loadMoreParams: WidgetPageListener.PlaylistPageRequest?
        get() {
            val extendView = (binding?.layoutContainer?.getChildAt(0) as? GridCarousel)
            return extendView?.loadMoreParams
        }

    /**
     * The action button is always hidden, and the tab title for this widget id gets the item
     * count. The header with the translated no-content label shows only when the list is empty.
     */
    override fun onContentsLoaded(items: List<Contents>) {
        binding?.let {
            it.header?.let {
                it.actionButton.visibility = View.GONE
                it.setLabel(manager.getTranslation(getString(R.string.no_content_key)))
                val size = items.size
                playlistTabLayoutAdapter?.updateTabTitles(widgetId, size)
                it.root.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onError(e: Throwable) {
        Toast.makeText(activity, e.message, Toast.LENGTH_LONG).show()
    }
}
