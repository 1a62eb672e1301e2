/*
 * Runs the search screen: a submitted query that passes the minimum-length check goes to
 * searchPresenter.performSearch, and the presenter calls back into the show* methods here. Those
 * methods switch between two views that are never meant to be shown together: the block list of
 * results and the toolbar panel, which holds a label and a try-again button. Tapping try-again
 * calls onClick, which asks the presenter to rerun the last query. setupSearchView must run in
 * onViewCreated before the listeners and accessibility IDs are attached.
 */
package uk.brinerix.template.mvp.search

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.SearchBinding
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import helpers.AnalyticsHelper
import app.extensions.setVisible
import app.utils.AppConfig
import app.utils.AppUtils
import org.parceler.Parcels
import tv.telequebec.R
import uk.brinerix.template.MainActivity
import uk.brinerix.template.models.appiumAccessibilityIDs.SearchAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.WidgetAccessibilityIDs
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.ScreenHolder
import uk.brinerix.template.models.dto.Widgets
import uk.brinerix.template.mvp.viewall.ViewAllActivity
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel
import uk.brinerix.template.widgets.widgets.views.blocks.PagedBlock
import widget.callbacks.BlockContentsListener
import widget.callbacks.WidgetsUpdateListener

class SearchFragment2 : HiltSearchBindingFragment<SearchBinding>(), View.OnClickListener, SearchView.OnQueryTextListener, BlockContentsListener {

    /**
     * Called only after a query passes the length check in onQueryTextSubmit, and only after the
     * search has started.
     */
    protected fun onQuerySubmitted(query: String) = AnalyticsHelper.logSearch(firebaseAnalytics, query)

    /**
     * Keeps the SearchView expanded so it cannot collapse to an icon, and hides the toolbar panel
     * until an error or an empty result needs it. It also gives the inner text field the
     * accessibility ID for the input box.
     */
    private fun setupSearchView() {
        binding.toolbar.root.setVisible(false)
        binding.toolbar.setActionLabel(ResourceUtils.getLocalizedString(this, R.string.try_again_key))
        binding.blockList.setShowTotalResultsNumber(true)
        binding.searchView.isIconified = false
        binding.searchView.setIconifiedByDefault(false)
        binding.searchView.inputType = InputType.TYPE_CLASS_TEXT
        binding.searchView.findViewById<View>(R.id.search_src_text)?.contentDescription = searchAccessibilityIDs.inputBox
    }

    private fun openViewAll(playListId : String?, playlistTitle : String?, widget : Widgets?) {
        // Opens ViewAllActivity only when the widget is null or its playlistRef is null or empty;
        // a widget with a non-empty playlistRef opens nothing here.
        if ((widget?.playlist?.playlistRef?.isEmpty() == true) || widget?.playlist?.playlistRef == null) {
            val intent = Intent(activity, ViewAllActivity::class.java)
            intent.putExtra("ARG_PLAYLIST_ID", playListId)
            intent.putExtra("ARG_PLAYLIST_TITLE", playlistTitle)
            startActivity(intent)
        }
    }

    override val searchView: SearchView get() = binding.searchView

    override fun showResults(screenHolder: ScreenHolder?) {
        // When screenHolder or its screen is null, blocks is null and the accessibility IDs are
        // applied to an empty list, while null is still passed to setBlocks.
        val blocks = screenHolder?.screen?.blocks
        WidgetAccessibilityIDs.setAccessibilityIDs(searchAccessibilityIDs, blocks.orEmpty())
        binding.blockList
            .setRalbeVanView(this)
            .setBlocks(blocks)
    }

    override fun showError (errorDetails: ErrorDetails?) {
        // The no-internet label wins over the mapped error whenever no network is connected;
        // otherwise ErrorMessageMapper turns errorDetails into the label text.
        if (!AppUtils.isAnyNetworkConnected()) {
            binding.toolbar.setLabel(ResourceUtils.getLocalizedString(this, R.string.no_internet))
        } else {
            binding.toolbar.setLabel(ErrorMessageMapper.map(errorDetails))
        }
        binding.blockList.setVisible(false)
        binding.toolbar.root.setVisible(true)
        // The try-again button is shown only for errors, not for no results, and its clicks go to
        // onClick.
        binding.toolbar.actionButton.setVisible(true)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Characters with a code at or below a space are trimmed from both ends; for example, with
        // a minimum of 3, "  ab " trims to "ab" (length 2) and shows the toast.
        if(query.trim { it <= ' ' }.length >= AppConfig.getMinCharsSearch()) { //Check trimmed input length
            searchPresenter.performSearch(query)
            binding.searchView.clearFocus()
            onQuerySubmitted(query)
        } else {
            Toast.makeText(activity, ResourceUtils.getLocalizedString(this, R.string.min_chars_key), Toast.LENGTH_SHORT).show()
        }

        // Returns true, meaning handled, only for a query that is too short, so the SearchView's
        // own submit handling runs only after a valid search.
        return query.trim { it <= ' ' }.length < AppConfig.getMinCharsSearch()
    }

    override fun showEmptyWidget(widget: BaseWidgetView?) {
        binding.blockList.setCarouselItems(widget, ArrayList())
        // For a GridCarousel, the next-page URL is also dropped, so the emptied carousel keeps no
        // page link.
        if(widget is GridCarousel) { widget.nextPageUrl = null }
    }

    fun requestSearchFocus() {
        binding.root.requestFocus()
    }

    override fun focusSearchView() {
        binding.searchView.requestFocus()
        binding.searchView.isIconified = false
        // requestFocusFromTouch follows requestFocus so the field can also take focus while the
        // device is in touch mode.
        binding.searchView.requestFocusFromTouch()
    }

    override fun showLoading(loading: Boolean) {
        // Both true and false show the list and hide the panel, so any change in loading state
        // clears an earlier error or no-results message; when navigator is null, only the views
        // change.
        navigator?.setLoading(loading)

        binding.blockList.setVisible(true)
        binding.toolbar.root.setVisible(false)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.try_again_bt) {
            // The panel is hidden before the retry; if no query has been stored yet, retrySearch
            // does nothing and the panel stays hidden.
            binding.toolbar.root.setVisible(false)
            searchPresenter.retrySearch()
        }
    }

    override fun onBlockContents(blockIndex: Int, contents: List<Contents>?, widget: PagedBlock) {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must be set before the view is built so that onPrepareOptionsMenu is called for this
        // fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item: MenuItem? = menu.findItem(R.id.search)
        // MenuItem content descriptions need API 26 or later, but the search item is hidden at
        // every API level.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && item != null) {
            item.contentDescription = ResourceUtils.getResourceString(this, R.string.appium_all_views_search_icon)
        }
        item?.isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupSearchView()

        // Main block list content
        binding.blockList.let {
            // Item clicks, load-more, tab clicks and view-all all route back to this fragment;
            // view-all goes through openViewAll.
            it.setFragment(this)
            it.setOnItemClickListener(this)
            it.onLoadMoreListener = this
            it.setTabClickListener(this)
            it.setOnViewAllClickListener(object : WidgetsUpdateListener {
                override fun onWidgetsChanged(playListId: String?, playListTitle: String?, widget: Widgets?) {
                    openViewAll(playListId, playListTitle, widget)
                }
            })
        }

        // Try again
        binding.toolbar.actionButton.setOnClickListener(this)

        // Search
        binding.searchView.setOnQueryTextListener(this)
        val searchText = binding.searchView.findViewById<TextView>(R.id.search_src_text)
        // The typeface comes from an asset path stored as a string resource; activity may be null,
        // and then null assets are passed on.
        searchText.typeface = Typeface.createFromAsset(activity?.assets, ResourceUtils.getResourceString(this, R.string.font_path_normal))
        binding.blockList.tabSelectedBackground = getActivity()?.let { c -> ContextCompat.getDrawable(c, R.drawable.search_selected_tab_background) }
        binding.blockList.tabNotSelectedBackground = getActivity()?.let { c -> ContextCompat.getDrawable(c, R.drawable.search_not_selected_tab_background) }

        binding.blockList.setShowIndicator(false)
        binding.setAccessibilityIds(searchAccessibilityIDs)

        // The keyboard is raised only when the host is MainActivity.
        if(activity is MainActivity) {
            launchKeyboardWithDelay(500)
        }
    }

    override fun showNoResults() {
        // Same layout as an error, but the try-again button stays hidden, because rerunning the
        // same query cannot change an empty result.
        binding.toolbar.setLabel(ResourceUtils.getLocalizedString(this, R.string.no_results_for_key))
        binding.blockList.setVisible(false)
        binding.toolbar.root.setVisible(true)
        binding.toolbar.actionButton.setVisible(false)
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Any typing hides the panel; returning false leaves the change to the SearchView's
        // default handling.
        binding.toolbar.root.setVisible(false)
        return false
    }

    companion object {
        private val TAG = SearchFragment2::class.java.simpleName

        /**
         * Both arguments are wrapped with Parcels under fixed keys. The accessibility IDs may
         * be null.
         */
        fun newInstance(menuOption: Options, searchAccessibilityIDs: SearchAccessibilityIDs?) = SearchFragment2().apply {
            arguments = Bundle().apply {
                putParcelable("ARG_SEARCH_MENU_OPTION", Parcels.wrap(menuOption))
                putParcelable("ARG_ACCESSIBILITY_IDS", Parcels.wrap(searchAccessibilityIDs))
            }
        }
    }
}
