/*
 * Runs the advanced search screen. Text submitted in the SearchView is sent to searchPresenter
 * together with the current filter and asset selections, but only when it is long enough. Results
 * arrive through showResults, showNoResults and showError, which switch between the block list and
 * a message bar in the toolbar. Filters are chosen in a dialog fragment opened with request code
 * 9102, and its result replaces both selection lists in onActivityResult, so the next search uses
 * them. query keeps the last accepted text and is reused when a block opens ViewAllActivity.
 */
package uk.brinerix.template.mvp.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import widget.callbacks.WidgetsUpdateListener
import app.databinding.SearchBinding
import helpers.AnalyticsHelper
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import search.filters.SearchFiltersFragment
import org.parceler.Parcels
import app.utils.AppConfig
import app.utils.AppUtils
import tv.telequebec.R
import uk.brinerix.template.models.appiumAccessibilityIDs.SearchAccessibilityIDs
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.Screen
import uk.brinerix.template.models.dto.ScreenHolder
import uk.brinerix.template.models.dto.SearchQuery
import uk.brinerix.template.models.dto.Widgets
import uk.brinerix.template.mvp.viewall.ViewAllActivity
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel

class SearchFragment : HiltBindingFragment<SearchBinding>() {

    /**
     * Filled only from the filter dialog result. It is passed to every search, handed back to the
     * dialog as the current selection, and sent to the view-all screen.
     */
    private val selectedFilterFields = mutableListOf<String>()
    private val selectedAssetFields = mutableListOf<String>()

    /**
     * Last query that passed the minimum-length check; it stays empty until a search is made.
     */
    private var query: String = ""

    companion object {
        fun newInstance(menuOption: Options, accessibilityIDs: SearchAccessibilityIDs?): SearchFragment {
            val fragment = SearchFragment()
            val args = Bundle()
            // Both values are wrapped with Parceler under fixed keys; a null accessibilityIDs is
            // wrapped as it is.
            args.putParcelable("ARG_SEARCH_MENU_OPTION", Parcels.wrap(menuOption))
            args.putParcelable("ARG_ACCESSIBILITY_IDS", Parcels.wrap(accessibilityIDs))
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchBinding {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setAccessibilityIds(searchAccessibilityIDs)
        binding.toolbar.root.visibility = View.GONE
        binding.toolbar.setActionLabel(ResourceUtils.getTranslation(this@SearchFragment, R.string.try_again_key))

        // Not iconified means the field shows expanded as a text box rather than as a search icon.
        binding.searchView.setIconified(false)
        binding.searchView.setIconifiedByDefault(false)
        binding.blockList.setFragment(this)
        binding.blockList.setOnItemClickListener(this)
        binding.blockList.onLoadMoreListener = this
        binding.blockList.setTabClickListener(this)
        binding.blockList.setOnViewAllClickListener(object : WidgetsUpdateListener {
            override fun onWidgetsChanged(screenSlug: String?, blocSlug: String?, widgets: Widgets?) {
                launchViewAllFrom(screenSlug, blocSlug, widgets)
            }
        })
        binding.toolbar.actionButton.setOnClickListener { onTryAgainClick(it) }
        binding.searchView.setOnQueryTextListener(createQueryListener())

        context?.let {
            binding.blockList.tabSelectedBackground =
                ContextCompat.getDrawable(
                    it,
                    R.drawable.search_selected_tab_background
                )

            binding.blockList.tabNotSelectedBackground = ContextCompat.getDrawable(it, R.drawable.search_not_selected_tab_background)
        }
        binding.blockList.setShowIndicator(false)

        binding.toolbar.root.visibility = View.GONE
        binding.toolbar.setActionLabel(ResourceUtils.getTranslation(this@SearchFragment, R.string.try_again_key))
        val config = searchPresenter.getAppConfig()
        // isSearchActive is true only for ADVANCED, and only then does backButton become the
        // filter-dialog button.
        binding.isSearchActive = (config?.search?.searchType === SearchQuery.SearchType.ADVANCED)

        if (binding.isSearchActive) {
            binding.backButton.text =
                ResourceUtils.getTranslation(this@SearchFragment, R.string.advanced_search_filter_results_button)

            binding.backButton.setOnClickListener { v ->
                openFilterDialog(v)
            }
        }
    }

    fun onSideMenuClosed() {
        binding.root.requestFocus()
    }

    override fun focusSearchView() {
        binding.searchView.requestFocus()
        binding.searchView.setIconified(false)
        binding.searchView.requestFocusFromTouch()
    }

    private fun openFilterDialog(v: View?) {
        // A missing config, search section or list falls back to an empty list, so the dialog
        // still opens.
        val filters = searchPresenter.getAppConfig()?.search?.filters ?: emptyList()
        val defaultAssets = searchPresenter.getAppConfig()?.search?.assets ?: emptyList()

        val fragment = SearchFiltersFragment.Factory.newInstance(
            filters,
            defaultAssets,
            selectedFilterFields,
            selectedAssetFields
        )
        // 9102 is the same code onActivityResult checks; change both together.
        fragment.setTargetFragment(this, 9102)
        val fm = fragmentManager
        // When the fragment is detached, fragmentManager is null and no dialog is shown.
        fm?.let { fragment.show(it, "filter_fragment") }
    }

    private fun onTryAgainClick(v: View?) {
        binding.toolbar.root.visibility = View.GONE
        searchPresenter.retrySearch()
    }

    private fun launchViewAllFrom(screenSlug: String?, blocSlug: String?, widgets: Widgets?) {
        // A null widgets or playlist passes a null asset type to ViewAllActivity.create.
        val playlist = widgets?.playlist

        startActivity(
            ViewAllActivity.create(
                activity,
                blocSlug,
                this@SearchFragment.query,
            this@SearchFragment.selectedFilterFields,
            playlist?.assetType
            )
        )
    }

    override fun showNoResults() {
        binding.toolbar.setLabel(ResourceUtils.getTranslation(this@SearchFragment, R.string.no_results_for_key))
        binding.blockList.visibility = View.GONE
        binding.toolbar.root.visibility = View.VISIBLE
        // Unlike showError, no retry button is offered for an empty result.
        binding.toolbar.actionButton.visibility = View.GONE
    }

    override fun showResults(holder: ScreenHolder?) {
        var screen: Screen? = holder?.screen

        // Drop widgets of the first block whose playlist has no content
        screen?.blocks?.let { it ->
            val firstBlock = it.firstOrNull()

            // A widget is kept only when its playlist contents are non-null and non-empty. For
            // three widgets whose contents have sizes 2, 0 and null, only the first survives.
            val widgetsFinal = firstBlock?.content?.filter { widget ->
                    widget.playlist.contents?.isNotEmpty() ?: false
            }

            // When the first block exists but has null content, it gets an empty list. Later
            // blocks are never filtered.
            it.firstOrNull()?.content = widgetsFinal?.toMutableList() ?: mutableListOf()
        }

        if (binding.blockList.itemClickListener != null) {
            binding.blockList.rootView
        }
        binding.blockList.setRalbeVanView(this)
        // The blocks passed here are the same objects just filtered, so the first block shows the
        // pruned widgets.
        binding.blockList.setBlocks(screen?.blocks)
    }

    override val searchView: SearchView?
        get() = binding.searchView

    override fun showError(errorDetails: ErrorDetails?) {
        // Offline takes priority: with no network the label is no_internet whatever errorDetails
        // holds.
        binding.toolbar.setLabel(if (AppUtils.isNetworkAvailable()) ErrorMessageMapper.getMessage(errorDetails) else ResourceUtils.getTranslation(this, R.string.no_internet))
        binding.blockList.visibility = View.GONE
        binding.toolbar.root.visibility = View.VISIBLE
        binding.toolbar.actionButton.visibility = View.VISIBLE
    }

    override fun showEmptyWidget(widget: BaseWidgetView?) {
        binding.blockList.setCarouselItems(widget, mutableListOf())
        if (widget is GridCarousel) {
            // The grid's next-page URL is cleared along with its items.
            widget.nextPageUrl = null
        }
    }

    override fun showLoading(loading: Boolean) {
        // The list is made visible and the message bar hidden even when navigator is null.
        navigator?.setLoading(loading)
        binding.blockList.visibility = View.VISIBLE
        binding.toolbar.root.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9102 && resultCode == Activity.RESULT_OK) {
            // Each list is cleared before it is read, so a missing key leaves that selection empty
            // instead of keeping old values.
            if (data?.extras == null) return

            data.extras?.apply {
                selectedFilterFields.clear()
                val filters = getStringArray("SELECTED_FILTER_FIELDS")
                if (filters != null)
                    selectedFilterFields.addAll(filters)

                selectedAssetFields.clear()
                val assets = getStringArray("SELECTED_ASSET_FIELDS")
                if (assets != null)
                    selectedAssetFields.addAll(assets)
            }

        }
    }

    protected fun onQuerySubmitted(query: String) {
        AnalyticsHelper.logSearch(firebaseAnalytics, query)
    }

    protected fun createQueryListener(): BaseSearchFragment.SearchQueryListener {
        return BaseSearchFragment.SearchQueryListener(
            { text ->
                val queryLength = text.trim().length
                // Only the trimmed length is checked, but the untrimmed text is stored and
                // searched. With a minimum of 3, "  ab  " trims to 2 and shows the toast.
                if (queryLength >= AppConfig.getMinCharsSearch()) {
                    query = text
                    searchPresenter.searchWithFilters(query, selectedFilterFields, selectedAssetFields)
                    binding.searchView.clearFocus()
                    onQuerySubmitted(query)
                } else {
                    Toast.makeText(activity,
                            ResourceUtils.getTranslation(this@SearchFragment, R.string.min_chars_key),
                        Toast.LENGTH_SHORT).show()
                }
                // Returns true only when the text was too short, and false after a search was
                // started.
                text.trim().length < AppConfig.getMinCharsSearch()
            },
            {
                // This second callback hides any message bar left from an earlier result.
                binding.toolbar.root.visibility = View.GONE
                false
            })
    }
}
