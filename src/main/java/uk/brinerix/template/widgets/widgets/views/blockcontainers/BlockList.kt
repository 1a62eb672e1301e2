/*
 * Shows a list of content blocks as a single child view and lets callers push playlist items into
 * the carousels inside it. After the optional setters and listeners are set, setBlocks or
 * setBlocksForPosition stores the blocks, and rebuild inflates a SpinnerBlock, TabLayoutBlock or
 * ListBlock into the container, handing it the current listeners and styling.
 * replacePlaylistItems, updatePlaylistItems and setCarouselItems later look inside that block for
 * a matching GridCarousel and replace or append its items. Settings changed after a build reach
 * the child views only on the next rebuild.
 */
package uk.brinerix.template.widgets.widgets.views.blockcontainers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import widget.callbacks.BlockContentsListener
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import widget.callbacks.WidgetsListener
import widget.callbacks.WidgetsUpdateListener
import app.databinding.BlockContainerBinding
import app.player2.PlayerController
import tv.telequebec.R
import uk.brinerix.template.AttrIdTable
import uk.brinerix.template.models.dto.Blocks
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Widgets
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel
import uk.brinerix.template.widgets.widgets.views.blocks.ListBlock
import uk.brinerix.template.widgets.widgets.views.blocks.SpinnerBlock
import uk.brinerix.template.widgets.widgets.views.blocks.TabBlock
import uk.brinerix.template.widgets.widgets.views.blocks.TabLayoutBlock
import app.utils.WidgetUtils

/**
 * Implements three listener interfaces and forwards each callback to the listener stored for it,
 * so this view can be passed wherever those listeners are expected.
 */
class BlockList (context: Context, attrs: AttributeSet?):
	LinearLayout(context, attrs), WidgetContentsListener, WidgetsUpdateListener, WidgetPageListener {
	
	companion object {
		private val TAG: String = BlockList::class.java.simpleName
	}
	
	/**
	 * Holds its own copy of the blocks last passed to setBlocksForPosition. rebuild reads it and
	 * removeBlockAt edits it.
	 */
	private val items = ArrayList<Blocks>()
	var itemClickListener: WidgetContentsListener? = null
		private set
	var viewAllClickListener: WidgetsUpdateListener? = null
		private set
	private var titleClickListener: WidgetsListener? = null
	var onLoadMoreListener: WidgetPageListener? = null
	private var tabClickListener: BlockContentsListener? = null

	private var fragment: Fragment? = null

	/**
	 * These four tab styling values are copied into the TabLayoutBlock only in the "tab" branch of
	 * rebuild.
	 */
	var tabSelectedBackground: Drawable? = ColorDrawable(Color.TRANSPARENT)
	var tabNotSelectedBackground: Drawable? = ColorDrawable(Color.TRANSPARENT)
	var tabSelectedTextColor: Int = Color.WHITE
	var tabNotSelectedTextColor: Int = Color.GRAY

	/**
	 * A value of -1 or below means no tab has been chosen yet. rebuild then replaces it with the
	 * tab layout's currentPage and keeps reusing that value on later rebuilds.
	 */
	var tabSelectedPosition: Int = -1
	private var image = false
	var tabMode: Int = 0
	private var showIndicator: Boolean = true
	private var showTotalResultsNumber: Boolean = false

	/**
	 * Passed to SpinnerBlock.setItemsWithSelection and TabLayoutBlock.setItemsAt. The list block
	 * branch does not use it.
	 */
	private var position = 0

	private var addHeader = false
	private var tabHeight: Int ? = null

	private lateinit var blockContainerBinding: BlockContainerBinding

	var itemsDistance: Int = 0                           // spacing in pixels
		private set

	private var container: RelativeLayout? = null

	private var ralbeVanView: PlayerController? = null

	/**
	 * readAttributes is what inflates the binding and sets container, so every method that looks
	 * at container depends on it having run here.
	 */
	init {
		initViews()
		readAttributes(context, attrs)
	}

	/**
	 * Compares carousels by rows, playlist id, columns and orientation, not by identity. It
	 * returns false when the child is null or is not a BaseWidgetView.
	 */
	private fun isSameCarousel(widget: BaseWidgetView?, child: View?):Boolean {
		if (child is BaseWidgetView) {
			return widget?.rows == child.rows &&
				widget?.getPlaylistId() == child.getPlaylistId() &&
				widget?.columns == child.columns &&
				widget?.widgetOrientation == child.widgetOrientation
		}
		return false
	}

	private fun initViews() {
	}

	private fun readAttributes(context: Context, attrs: AttributeSet?) {
		val typedValue                  = TypedValue()
		val customAttributes            = context.obtainStyledAttributes(attrs, AttrIdTable.generalStyling)
		val customAttributesFallback    = context.obtainStyledAttributes(typedValue.data, intArrayOf( R.attr.colorAccent))

		// Index of the items distance attribute in general_styling
		itemsDistance = customAttributes.getDimensionPixelSize(
			15,
			resources.getDimensionPixelSize(R.dimen.title_items_distance)
		)

		// With attachToParent set to true, the inflated root is added to this layout. That root
		// becomes container, the parent of the block view rebuild creates.
		blockContainerBinding = BlockContainerBinding.inflate(LayoutInflater.from(context), this, true)
		container = blockContainerBinding.root

		// Both typed arrays are released once itemsDistance has been read.
		customAttributesFallback.recycle()
		customAttributes.recycle()

		initListeners()
	}

	private fun initListeners() {
	}

	/**
	 * Same as setBlocksForPosition with position 0.
	 */
	fun setBlocks(items: List<Blocks>?, includeEmptyPlaylists: Boolean = false) {
		setBlocksForPosition(0, items, includeEmptyPlaylists)
	}

	// Replaces all the items of a carousel with those from a queried playlist page
	fun replacePlaylistItems(playlistId: String, items: List<Contents>?) {
		var carousel: GridCarousel? = null

		// rebuild empties container before inflating a block into it, so child 0 is the current
		// block.
		val child = container?.getChildAt(0)

		when (child) {
			// Block type: List
			is ListBlock -> {
				val recycler = child.findViewById<RecyclerView>(R.id.playlists_rv)
				if (recycler != null) {
					// Only the children the RecyclerView currently holds are scanned. If no
					// carousel with the playlist id is among them, carousel stays null and nothing
					// changes.
					for (i in 0 until recycler.childCount) {
						if (recycler.getChildAt(i) is GridCarousel &&
							((recycler.getChildAt(i) as? GridCarousel)?.getPlaylistId() == playlistId)) {
							carousel = recycler.getChildAt(i) as? GridCarousel
							break
						}
					}
				}
			}

			// Block type: dropdown, tab
			is SpinnerBlock,
			is TabBlock             -> {
				val spinnerBlockContainer = child.findViewById<RelativeLayout>(R.id.widget_container)
				if (spinnerBlockContainer != null && spinnerBlockContainer.childCount > 0 &&
					spinnerBlockContainer.getChildAt(0) is GridCarousel) {

					val widget: BaseWidgetView? = spinnerBlockContainer.getChildAt(0) as? GridCarousel
					if (widget?.getPlaylistId() == playlistId) {
						carousel = spinnerBlockContainer.getChildAt(0) as? GridCarousel
					}
				}
			}
		}

		if (carousel != null) {
			// A null list becomes an empty one, so the carousel is cleared rather than left with
			// its old items. It is then rebound.
			carousel!!.setItemsAndLayout(items?.toMutableList() ?: mutableListOf())
			carousel!!.rebindViews()
		}
	}

	// Adds the items from a queried playlist page to a carousel
	fun updatePlaylistItems(playlistId: String, playlistItems: List<Contents>?, viewAllVisibility: Int?) {
		var carousel: GridCarousel? = null

		val child = container?.getChildAt(0)

		when (child) {
			// Block type: List
			is ListBlock -> {
				val recycler = child.findViewById<RecyclerView>(R.id.playlists_rv)
				if (recycler != null) {
					for (i in 0 until recycler.childCount) {
						if (recycler.getChildAt(i) is GridCarousel &&
							((recycler.getChildAt(i) as? GridCarousel)?.getPlaylistId() == playlistId)) {
							carousel = recycler.getChildAt(i) as? GridCarousel
							break
						}
					}
				}
			}

			// Block type: dropdown, tab
			is SpinnerBlock,
			is TabBlock             -> {
				val spinnerBlockContainer = child.findViewById<RelativeLayout>(R.id.widget_container)
				if (spinnerBlockContainer != null && spinnerBlockContainer.childCount > 0 &&
					spinnerBlockContainer.getChildAt(0) is GridCarousel) {

					val widget: BaseWidgetView? = spinnerBlockContainer.getChildAt(0) as? GridCarousel
					if (widget?.getPlaylistId() == playlistId) {
						carousel = spinnerBlockContainer.getChildAt(0) as? GridCarousel
					}
				}
			}
		}

		if (carousel != null) {
			// Unlike replacePlaylistItems, this appends the new page to the existing items. The
			// view-all position is changed only when viewAllVisibility is non-null.
			carousel?.addItems(playlistItems)
			viewAllVisibility?.let {
				carousel?.withViewAllPosition(it)
			}
			carousel?.rebindViews()
		}
	}

	/**
	 * Maps a text position to a number. For example, "last" gives 2, and any other text, including
	 * "Last" or an empty string, gives -1.
	 */
	fun parseViewAllPosition(viewAllPosition: String): Int {
		return when(viewAllPosition) {
			"first"     -> 1
			"last"      -> 2
			"top"       -> 3
			else        -> -1
		}
	}

	/**
	 * Finds the carousel with isSameCarousel rather than by playlist id, and also covers
	 * TabLayoutBlock. Items are appended to what the carousel already holds. If no carousel
	 * matches, nothing happens.
	 */
	fun setCarouselItems(widget: BaseWidgetView?, items: List<Contents>?) {
		var carousel: GridCarousel? = null

		var child: View? = container?.getChildAt(0)

		when (child) {
			// Block type: List
			is ListBlock ->
				child.binding.playlistsRecycler.let { recycler ->
					for (i in 0 until recycler.childCount) {
						if (recycler.getChildAt(i) is GridCarousel && isSameCarousel(widget, recycler.getChildAt(i))) {
							carousel = recycler.getChildAt(i) as? GridCarousel
							break
						}
					}

					// When no laid-out carousel matches the widget, the first view with the
					// grid_carousel id in the list block is used only if it matches the widget.
					if (carousel == null) {
						carousel = child.findViewById<GridCarousel>(R.id.grid_carousel)?.takeIf { isSameCarousel(widget, it) }
					}
				}

			// Block type: dropdown, tab
			is SpinnerBlock,
			is TabBlock -> {
				val spinnerBlockContainer = child!!.findViewById<RelativeLayout>(R.id.widget_container)
				// Only the first child of the block's widget_container is checked.
				if (spinnerBlockContainer.childCount > 0 && spinnerBlockContainer.getChildAt(0) is GridCarousel) {
					if (isSameCarousel(widget, spinnerBlockContainer.getChildAt(0))) {
						carousel = spinnerBlockContainer.getChildAt(0) as? GridCarousel
					}
				}
			}

			is TabLayoutBlock -> {
				val pager: ViewPager2? = child.findViewById(R.id.contents_view_pager)
				// The first child of the first root_ll found under the pager's first child is used
				// if it is a GridCarousel matching the widget.
				carousel = (pager?.getChildAt(0)?.findViewById<LinearLayout>(R.id.root_ll)?.getChildAt(0) as? GridCarousel)?.takeIf { isSameCarousel(widget, it) }
			}
		}

		carousel?.addItems(items)
	}

	fun setBlocksForPosition(position: Int, items: List<Blocks>?, includeEmptyPlaylists: Boolean) {
		this.position = position

		// The caller's list is copied into items, so later changes to that list do not affect this
		// view. A null list just leaves items empty.
		this.items.clear()
		if (items != null) {
			this.items.addAll(items)
		}

		rebuild(includeEmptyPlaylists)
	}

	/**
	 * Filtering and the forced horizontal orientation are handled entirely by
	 * WidgetUtils.filterWidgets over the stored blocks.
	 */
	private fun getFilteredWidgets(forceHorizontalOrientation: Boolean, includeEmptyPlaylists: Boolean = false): ArrayList<Widgets> {
		return WidgetUtils.filterWidgets(items, forceHorizontalOrientation, includeEmptyPlaylists)
	}


	/**
	 * With exactly one block, its blockType chooses the layout: "combobox" gives a spinner, "tab"
	 * gives tabs, and anything else gives a list. Zero or several blocks always give a list block.
	 */
	protected fun rebuild(includeEmptyPlaylists: Boolean = false) {
		// An absent container yields -1, which skips the removal.
		if ((container?.childCount ?: -1) > 0) {
			container?.removeAllViews()
		}

		if (items.size == 1) {
			when (items[0].blockType) {
				"combobox" -> {
					val inflater = LayoutInflater.from(context)
					val v = inflater.inflate(R.layout.list_item_block_spinner, container, true)

					val spinnerBlock: SpinnerBlock = v.findViewById(R.id.spinner_block)

					spinnerBlock.onItemClickListener    = itemClickListener
					spinnerBlock.onViewAllClickListener = viewAllClickListener
					spinnerBlock.onLoadMoreListener     = onLoadMoreListener

					// The player controller and header flag are assigned before
					// setItemsWithSelection, which is the call that receives the widgets.
					spinnerBlock.ralbeVanView      = ralbeVanView
					spinnerBlock.addHeader              = addHeader
					spinnerBlock.setItemsWithSelection(position, getFilteredWidgets(forceHorizontalOrientation = false))
				}

				"tab" -> {
					val inflater = LayoutInflater.from(context)
					val v = inflater.inflate(R.layout.list_item_block_tabs_layout, container, true)

					val tabLayoutBlock: TabLayoutBlock = v.findViewById(R.id.tab_block_layout)
					tabLayoutBlock.ralbeVanView        = ralbeVanView
					tabLayoutBlock.addHeader                = addHeader
					tabLayoutBlock.tabHeight                = tabHeight
					tabLayoutBlock.setFragment(fragment)
					tabLayoutBlock.setOnItemClickListener(itemClickListener)
					tabLayoutBlock.setOnViewAllClickListener(viewAllClickListener)
					tabLayoutBlock.setOnLoadMoreListener(onLoadMoreListener)
					tabLayoutBlock.setOnTabClickListener(tabClickListener)
					tabLayoutBlock.tabSelectedBackground    = tabSelectedBackground
					tabLayoutBlock.tabNotSelectedBackground = tabNotSelectedBackground
					tabLayoutBlock.tabSelectedTextColor     = tabSelectedTextColor
					tabLayoutBlock.tabNotSelectedTextColor  = tabNotSelectedTextColor
					tabLayoutBlock.setOnTitleClickedListener(titleClickListener)
					tabLayoutBlock.setImage(image)
					tabLayoutBlock.setTabMode(tabMode)
					tabLayoutBlock.showIndicator            = showIndicator
					tabLayoutBlock.showTotalResultsNumber   = showTotalResultsNumber

					// Resolved before setItemsAt, so with no stored choice the page the tab layout
					// currently shows is kept. The result is then applied through
					// setCurrentFragment.
					tabSelectedPosition = if (tabSelectedPosition <= -1) tabLayoutBlock.currentPage else tabSelectedPosition

					tabLayoutBlock.setItemsAt(position, getFilteredWidgets(forceHorizontalOrientation = false, includeEmptyPlaylists = includeEmptyPlaylists))
					tabLayoutBlock.setCurrentFragment(tabSelectedPosition)
				}

				else -> {
					val inflater = LayoutInflater.from(context)
					val v = inflater.inflate(R.layout.list_item_block_list, container, true)

					val listBlock: ListBlock = v.findViewById(R.id.list_block)

					listBlock.ralbeVanView         = ralbeVanView
					listBlock.addHeader                 = addHeader

					listBlock.onItemClickListener       = itemClickListener
					listBlock.onViewAllClickListener    = viewAllClickListener
					listBlock.onLoadMoreListener        = onLoadMoreListener
					// itemsDistance comes from the styled attribute read in readAttributes, or
					// from the title_items_distance dimension when it is absent.
					listBlock.marginBetweenItems        = itemsDistance
					listBlock.onTitleClickedListener    = titleClickListener

					// Inside the single-block branch items.size is 1, so this call always passes
					// false for forceHorizontalOrientation.
					listBlock.setItems(getFilteredWidgets((items.size > 1)))
				}
			}
		} else {
			// Several blocks, or none, are shown in one list block.
			val inflater = LayoutInflater.from(context)
			val v = inflater.inflate(R.layout.list_item_block_list, container, true)
			val listBlock: ListBlock = v.findViewById(R.id.list_block)

			listBlock.ralbeVanView         = ralbeVanView
			listBlock.addHeader                 = addHeader

			listBlock.onItemClickListener       = itemClickListener
			listBlock.onViewAllClickListener    = viewAllClickListener
			listBlock.onLoadMoreListener        = onLoadMoreListener
			listBlock.marginBetweenItems        = itemsDistance
			listBlock.onTitleClickedListener    = titleClickListener

			// For example, three blocks pass true, so the widgets are filtered with horizontal
			// orientation forced. An empty block list passes false.
			listBlock.setItems(getFilteredWidgets((items.size > 1)))
		}
	}

	@Suppress("SameParameterValue")
	fun removeBlockAt(blockPosition: Int) {
		for (item in items) {
			if (item.position == blockPosition) {
				items.remove(item)
				break
			}
		}

		// The view is rebuilt even when no block matched, and always with includeEmptyPlaylists
		// false, whatever the last setBlocks call used.
		rebuild(false)
	}

	/**
	 *  [WidgetsUpdateListener]
	 */
	override fun onWidgetsChanged(pageId: String?, identifier: String?, widget: Widgets?) {
		// A view-all event reaches viewAllClickListener only when one has been set.
		viewAllClickListener?.onWidgetsChanged(pageId, identifier, widget)
	}

	/**
	 *  [WidgetPageListener]
	 */
	override fun onPlaylistPage(sender: BaseWidgetView?, identifier: String?, playlistPageUrl: String?) {
		// Forwards the load-more request only when onLoadMoreListener is set.
		onLoadMoreListener?.let {
			it.onPlaylistPage(sender, identifier, playlistPageUrl)
		}
	}

	/**
	 * Non-null only while the current block is a ListBlock. Spinner and tab blocks give null.
	 */
	val mainRecyclerView: RecyclerView?
		get() = if ((container?.childCount ?: 0) > 0 && container?.getChildAt(0) is ListBlock) {
			val child = container?.getChildAt(0)
			(child as? ListBlock)?.rv
		} else null

	/**
	 *  [WidgetContentsListener]
	 */
	override fun onWidgetContents(sender: BaseWidgetView?, identifier: String?, positionInList: Int, content: Contents?) {
		// Item clicks are passed on unchanged to itemClickListener.
		itemClickListener?.onWidgetContents(sender, identifier, positionInList, content)
	}

	/**
	 * Returns this so setters can be chained. The flag reaches the block view only on the next
	 * rebuild.
	 */
	fun setAddHeader(addHeader: Boolean): BlockList {
		this.addHeader = addHeader
		return this
	}

	fun setFragment(fragment: Fragment?) {
		this.fragment = fragment
	}

	fun setImage(image: Boolean) {
		this.image = image
	}

	fun setOnItemClickListener(listener: WidgetContentsListener?) {
		itemClickListener = listener
	}

	fun setOnTitleClickedListener(listener: WidgetsListener?) {
		titleClickListener = listener
	}

	fun setOnViewAllClickListener(listener: WidgetsUpdateListener?) {
		viewAllClickListener = listener
	}

	fun setShowIndicator(showIndicator: Boolean) {
		this.showIndicator = showIndicator
	}

	fun setShowTotalResultsNumber(showTotalResultsNumber: Boolean) {
		this.showTotalResultsNumber = showTotalResultsNumber
	}

	/**
	 * Used only by the tab layout branch of rebuild.
	 */
	fun setTabClickListener(onTabClickListener: BlockContentsListener?): BlockList {
		tabClickListener = onTabClickListener
		return this
	}

	/**
	 * A null height is passed to TabLayoutBlock unchanged on the next rebuild.
	 */
	fun setTabHeight(tabHeight: Int?): BlockList {
		this.tabHeight = tabHeight
		return this
	}

	/**
	 * The controller is handed to whichever block rebuild creates next.
	 */
	fun setRalbeVanView(ralbeVanView: PlayerController?): BlockList {
		this.ralbeVanView = ralbeVanView
		return this
	}
}
