/*
 * A LinearLayout that inflates a tab strip and a ViewPager2, then builds a PlaylistPagerAdapter
 * over items and the parent fragment and links the tabs to the pages. Callers set the parent
 * fragment, listeners and styling fields first, then call setItems or setItemsAt, which replace
 * items and rebuild the adapter. When a page becomes current, currentPage is recorded and that
 * page's contents are sent to the tab-click listener. Tab selection restyles tabs through the
 * adapter. The PagedBlock onPageSelected resizes the pager to the height of the fragment found at
 * that index among the parent's child fragments.
 */
package uk.brinerix.template.widgets.widgets.views.blocks

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import widget.callbacks.BlockContentsListener
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import widget.callbacks.WidgetsListener
import widget.callbacks.WidgetsUpdateListener
import app.bookmark.ColorPalette
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.extensions.doOnGlobalLayout
import app.pager.PlaylistPagerAdapter
import app.player2.PlayerController
import app.playlist.PlaylistFragment
import tv.telequebec.R
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Widgets

class TabLayoutBlock(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs), PagedBlock, TabLayout.OnTabSelectedListener {
    /**
     * Assigned only while the adapter is being set up, which also registers this block as the tab
     * listener, so tab callbacks arrive only after it is set.
     */
    private lateinit var tabLayout: TabLayout
    /**
     * Without it, updateAdapter builds nothing and getFragmentAt returns null.
     */
    private var parentFragment: Fragment? = null
    private var itemClickListener: WidgetContentsListener? = null
    private var viewAllClickListener: WidgetsUpdateListener? = null
    private var loadMoreListener: WidgetPageListener? = null
    /**
     * Called from the page-change callback when a page becomes current, not from tab taps
     * directly.
     */
    private var tabClickListener: BlockContentsListener? = null
    private var titleClickListener: WidgetsListener? = null

    // Playlist Tab Views
    var tabSelectedBackground: Drawable? = null
    /**
     * These backgrounds and colours are passed to each new adapter. updateAdapter re-resolves both
     * text colours from the palette on every rebuild, so values set beforehand are replaced.
     */
    var tabNotSelectedBackground: Drawable? = null
    var tabSelectedTextColor: Int = 0
    var tabNotSelectedTextColor: Int = 0
    /**
     * When true, the selected-tab indicator is also hidden.
     */
    private var showImage: Boolean = false
    var showIndicator: Boolean = false
    var showTotalResultsNumber: Boolean = false
    private var tabMode: Int = 0
    var ralbeVanView: PlayerController? = null
    var addHeader: Boolean = false
    /**
     * In pixels, written straight into the tab strip's layout params. When null, the inflated
     * height is kept.
     */
    var tabHeight: Int? = null

    /**
     * Set at the end of setPlaylistTabLayoutAdapter. onPageSelected and setCurrentFragment need
     * it, so calling them before the first rebuild with a parent fragment throws.
     */
    private lateinit var viewPager: ViewPager2

    private val logTag = TabLayoutBlock::class.simpleName
    /**
     * The page-change callback reads this list by page index, so its order must match the pages.
     */
    val items: ArrayList<Widgets> = arrayListOf()
    private var pagerAdapter: PlaylistPagerAdapter? = null
    /**
     * Kept so each rebuild can unregister the previous callback before adding a new one, rather
     * than firing the listener once per rebuild.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Written by setItemsAt and by the page-change callback.
     */
    override var currentPage = 0
        private set

    init {
        setupViews()
        inflateLayout(context, attrs)
    }

    /**
     * Does nothing when no fragment exists at that index.
     */
    override fun onPageSelected(position: Int) {
        getFragmentAt(position)?.let { syncPagerHeight(it, viewPager) }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val position = tab.getPosition()
        pagerAdapter?.applySelectedTabStyle(tabLayout, position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val position = tab.getPosition()
        pagerAdapter?.applyUnselectedTabStyle(tabLayout, position)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override val loadMoreParams: WidgetPageListener.PlaylistPageRequest?
        get() = (currentFragment as? PlaylistFragment)?.loadMoreParams

    fun setFragment(fragment: Fragment?) {
        parentFragment = fragment
    }

    private val currentFragment: Fragment?
        get() = getFragmentAt(currentPage)

    /**
     * This relies on the child fragments being listed in page order. An index past the end gives
     * null through getOrNull, for example position 3 with two fragments. A detached parent makes
     * childFragmentManager throw IllegalStateException, which is logged and also gives null.
     */
    private fun getFragmentAt(position: Int): Fragment? {
        return try {
            val fc = parentFragment?.childFragmentManager?.fragments
            fc?.getOrNull(position)
        } catch (e: IllegalStateException) {
            Log.e(logTag, e.toString())
            null
        }
    }

    /**
     * currentPage is set before the rebuild so the new adapter opens on pageIndex. A null list
     * leaves items empty.
     */
    fun setItemsAt(pageIndex: Int, playlists: List<Widgets>?) {
        currentPage = pageIndex
        items.clear()
        if (playlists != null) {
            items.addAll(playlists)
        }
        refresh()
    }

    private fun refresh() {
        updateAdapter()
    }

    private fun inflateLayout(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.block_tabs_layout, this)
    }

    private fun updateAdapter() {
        this.tabSelectedTextColor = ColorPalette.resolveColor(R.color.color_no_38)
        this.tabNotSelectedTextColor = ColorPalette.resolveColor(R.color.color_no_31)
        // Returns before building anything if no parent fragment is set yet, although items has
        // already been replaced.
        val parentFragment = parentFragment ?: return
        setPlaylistTabLayoutAdapter(
            PlaylistPagerAdapter(
                context, parentFragment, ralbeVanView, items,
                itemClickListener, viewAllClickListener, loadMoreListener, titleClickListener,
                showImage, tabSelectedBackground, tabNotSelectedBackground, tabSelectedTextColor,
                tabNotSelectedTextColor, showTotalResultsNumber, addHeader
            )
        )
    }

    private fun setupViews() {}

    fun setItems(playlists: List<Widgets>?) {
        // Always starts the rebuilt pager on the first page.
        setItemsAt(0, playlists)
    }

    fun setOnItemClickListener(listener: WidgetContentsListener?) {
        itemClickListener = listener
    }

    fun setOnViewAllClickListener(viewAllClickListener: WidgetsUpdateListener?) {
        this.viewAllClickListener = viewAllClickListener
    }

    fun setOnLoadMoreListener(loadMoreListener: WidgetPageListener?) {
        this.loadMoreListener = loadMoreListener
    }

    fun setOnTitleClickedListener(titleClickListener: WidgetsListener?) {
        this.titleClickListener = titleClickListener
    }

    fun setImage(showImage: Boolean) {
        this.showImage = showImage
    }

    fun getTabMode(): Int = tabMode
    fun setTabMode(tabMode: Int) {
        this.tabMode = tabMode
    }

    fun setOnTabClickListener(listener: BlockContentsListener?) {
        tabClickListener = listener
    }

    fun setCurrentFragment(currentFragment: Int) {
        // Posted so the jump runs after pending layout, with animation. Reading viewPager here
        // already requires that it has been initialised.
        viewPager.post {
            viewPager.setCurrentItem(currentFragment, true)
        }
    }

    // Resizes the pager to the measured height of the page's content.
    private fun syncPagerHeight(fragment: Fragment, pager: ViewPager2) {
        val root = fragment.view
        // Does nothing if the fragment has no view yet. Otherwise it waits for that view's layout
        // so its width is known.
        root?.doOnGlobalLayout {
            val widthSpec = MeasureSpec.makeMeasureSpec(root.width, MeasureSpec.EXACTLY)
            // Width is fixed to the page's width and height is unbounded, so measuredHeight is the
            // content's full height.
            val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

            root.measure(widthSpec, heightSpec)

            val measuredHeight = root.measuredHeight

            val currentHeight = pager.layoutParams.height
            // Writes only on a change to avoid a needless relayout. For example, content measuring
            // 840 in a pager at 600 sets the pager to 840.
            if (currentHeight != measuredHeight) {
                val params = pager.layoutParams
                params.height = measuredHeight
                pager.layoutParams = params
            }
        }
    }

    private fun setPlaylistTabLayoutAdapter(pagerAdapter: PlaylistPagerAdapter) {
        this@TabLayoutBlock.pagerAdapter = pagerAdapter

        val viewPager = findViewById<ViewPager2>(R.id.contents_view_pager)
        // Captured before the callback is registered, because that callback can overwrite
        // currentPage once the adapter is attached.
        val startPage = currentPage
        try {
            // With 4 items the limit is 3, so every page stays alive beside the current one.
            // ViewPager2 rejects limits below 1 other than its default, so the catch falls back to
            // 1.
            if (items.size > 1) {
                viewPager.setOffscreenPageLimit(items.size - 1)
            } else {
                viewPager.setOffscreenPageLimit(1)
            }
        } catch (numFragments: IllegalArgumentException) {
            viewPager.setOffscreenPageLimit(1)
        }
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            public override fun onPageSelected(service: Int) {
                super.onPageSelected(service)
                Log.e("Selected_Page", service.toString())
                /**
                 * this option is for load more logic
                 */
                currentPage = service
                // A non-ArrayList contents list arrives as null. The block itself is passed so the
                // listener can use loadMoreParams and refreshPage.
                val playlist = items.get(service)
                tabClickListener?.onBlockContents(
                    service,
                    playlist.playlist.contents as? ArrayList<Contents>,
                    this@TabLayoutBlock
                )
            }
        }.also { pageChangeCallback = it })
        viewPager.setAdapter(pagerAdapter)
        // false jumps without animation to the page requested before the rebuild.
        viewPager.setCurrentItem(startPage, false)
        this@TabLayoutBlock.viewPager = viewPager

        // Assign the TabLayout View.
        tabLayout = findViewById<TabLayout>(R.id.contents_tab_layout)

        tabHeight?.let {
            tabLayout.layoutParams.height = it
        }

        // The mediator creates one tab per page on attach, with nothing configured. Custom views
        // are added below.
        val i = TabLayoutMediator.TabConfigurationStrategy { _: TabLayout.Tab, _: Int -> }
        TabLayoutMediator(tabLayout, viewPager, i).attach()

        if (showImage || !showIndicator) {
            tabLayout.setSelectedTabIndicatorHeight(0)
        }

        // Run after attach, because the tabs only exist once the mediator has created them.
        for (j in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(j)
            if (tab != null) {
                val view = pagerAdapter.createTabView(j)
                tab.setCustomView(view)
            }
        }
        // Tab 0 is styled as selected and all others as unselected. Later changes arrive through
        // onTabSelected and onTabUnselected.
        for (j in 0 until tabLayout.tabCount) {
            if (j == 0) {
                this@TabLayoutBlock.pagerAdapter?.applySelectedTabStyle(tabLayout, 0)
            } else {
                this@TabLayoutBlock.pagerAdapter?.applyUnselectedTabStyle(tabLayout, j)
            }
        }
        // A single tab or none hides the strip.
        tabLayout.setVisibility(if (tabLayout.tabCount <= 1) GONE else VISIBLE)
        tabLayout.addOnTabSelectedListener(this@TabLayoutBlock)
    }
}
