/*
 * A full-screen dialog lets the user toggle search filter fields and asset types, then sends the
 * chosen values back to its target fragment. newInstance packs the available and preselected
 * values into the arguments, onCreateView unpacks them into the four collections, and
 * onViewCreated turns the available values into labelled items for two SelectionAdapter lists
 * whose click callbacks toggle the selected sets. Confirm reports both sets with request code 9102
 * and RESULT_OK, while the close button reports RESULT_CANCELED with an empty Intent. Every
 * visible label is resolved through ResourceUtils.getLocalizedString with the BasePresenter
 * instance.
 */
package search.filters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchFilterResultsBinding
import app.extensions.ResourceUtils
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App
import java.util.Locale

class SearchFiltersFragment : DialogFragment() {

    private var binding: SearchFilterResultsBinding? = null

    /**
     * Available values as they arrive in the arguments; values without a known label are dropped
     * later, when the adapter items are built.
     */
    private val filterFields = arrayListOf<String>()
    private val assetFields = arrayListOf<String>()
    /**
     * Linked sets ignore duplicates and keep insertion order, so the returned arrays list
     * preselected values first, then values in the order the user picked them.
     */
    private val selectedFilterFields = linkedSetOf<String>()
    private val selectedAssetFields = linkedSetOf<String>()

    private fun buildFilterItems(categories: List<String>, presenter: BasePresenter) : List<Pair<String, String>> {

        val foundFilters = listOf(
            Pair("actor", R.string.advanced_search_filter_actor),
            Pair("director", R.string.advanced_search_filter_director),
            Pair("title", R.string.advanced_search_filter_title),
            Pair("description", R.string.advanced_search_filter_description)
        )
        // Keeps only categories that match one of the four known keys, in the caller's order, for
        // example ["title", "genre", "actor"] gives title then actor; the label is empty when the
        // fragment has no activity.
        return categories.mapNotNull { category ->
            foundFilters.find { it.first == category }?.let { filter ->
                Pair(filter.first, activity?.let { ResourceUtils.getLocalizedString(it, presenter, filter.second) } ?: "")
            }
        }
    }

    private fun buildAssetTypeItems(assetTypes: List<String>, presenter: BasePresenter) : List<Pair<String, String>> {
        val items = mutableListOf<Pair<String, String>>()
        for (assetType in assetTypes) {
            // Looks up a string resource named from the type, for example "Movie" becomes
            // asset_type_movie; lowercasing follows the device locale, and a missing resource
            // yields 0.
            val resourceId = resources.getIdentifier("asset_type_${assetType.lowercase(Locale.getDefault())}", "string", activity?.packageName)
            // Types with no matching string resource are skipped, so they never appear in the
            // list.
            if (resourceId > 0) {
                items.add(Pair(assetType, activity?.let { ResourceUtils.getLocalizedString(it, presenter, resourceId) } ?: ""))
            }
        }
        return items
    }

    /**
     * Passed to the filters adapter as its click callback; a click adds the value, and a second
     * click on the same value removes it.
     */
    private fun onFieldClicked(value: String, position: Int) {
        if (selectedFilterFields.contains(value)) {
            selectedFilterFields.remove(value)
        } else {
            selectedFilterFields.add(value)
        }
    }

    private fun onAssetTypeClicked(value: String, position: Int) {
        if (selectedAssetFields.contains(value)) {
            selectedAssetFields.remove(value)
        } else {
            selectedAssetFields.add(value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the soft keyboard if an input method is active, so it does not cover the
        // full-screen dialog.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SearchFilterResultsBinding.inflate(inflater, container, false)
        val view = binding?.root
        // A missing key leaves its collection empty; the adapters then show no items or no
        // preselection.
        arguments?.let {
            it.getStringArray("FILTER_FIELDS")?.let { filters ->
                filterFields.addAll(filters)
            }
            it.getStringArray("ASSET_FIELDS")?.let { assets ->
                assetFields.addAll(assets)
            }
            it.getStringArray("SELECTED_FILTER_FIELDS")?.let { selectedFilters ->
                selectedFilterFields.addAll(selectedFilters)
            }
            it.getStringArray("SELECTED_ASSET_FIELDS")?.let { selectedAssets ->
                selectedAssetFields.addAll(selectedAssets)
            }
        }

        dialog?.let {
            it.window?.setBackgroundDrawableResource(R.color.black_overlay_40)
            // Dropping the title bar has to happen before the dialog gets its content, which
            // DialogFragment adds after onCreateView returns.
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setCanceledOnTouchOutside(true)
        }

        isCancelable = false

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view is not retained; later binding?. calls then do nothing.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Sizes the window to the full screen once the dialog exists and is being shown, since the
        // layout can only be set on a live window.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tablets show a single horizontal row, phones a vertical two-column grid
        val orientation = if (App.isTablet) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
        // Used as the span count: with horizontal orientation, 1 span gives a single row; with
        // vertical orientation, 2 spans give two columns.
        val columns = if (App.isTablet) 1 else 2

        val presenter = BasePresenter.getInstance()

        binding?.let { dataBinding ->
            dataBinding.filtersTitle.text = activity?.let { ResourceUtils.getLocalizedString(it, presenter, R.string.search_advanced_filters_title) }
            dataBinding.filtersRecyclerView.setHasFixedSize(true)
            dataBinding.filtersRecyclerView.layoutManager = GridLayoutManager(activity, columns, orientation, false)
            dataBinding.filtersRecyclerView.adapter = SelectionAdapter(
                buildFilterItems(filterFields, presenter),
                selectedFilterFields,
                ::onFieldClicked
            )

            dataBinding.filteringTitle.text = activity?.let { ResourceUtils.getLocalizedString(it, presenter, R.string.search_advanced_asset_types_title) }
            dataBinding.filteringRecyclerView.setHasFixedSize(true)
            dataBinding.filteringRecyclerView.layoutManager = GridLayoutManager(activity, columns, orientation, false)
            dataBinding.filteringRecyclerView.adapter = SelectionAdapter(
                buildAssetTypeItems(assetFields, presenter),
                selectedAssetFields,
                ::onAssetTypeClicked
            )

            dataBinding.closeButton.setOnClickListener {
                onCancelled()
            }

            dataBinding.selectRemoveAllButton.text = activity?.let { ResourceUtils.getLocalizedString(it, presenter, R.string.advanced_search_filtering_select_remove_toggle) }
            dataBinding.selectRemoveAllButton.setOnClickListener {
                updateSelectAllState()
            }

            dataBinding.confirmButton.text = activity?.let { ResourceUtils.getLocalizedString(it, presenter, R.string.advanced_search_filter_results_button) }
            dataBinding.confirmButton.setOnClickListener {
                applySelection()
            }
        }
    }

    private fun updateSelectAllState() {
        // The flag is true while either set is empty and false only when both hold values; for
        // example, filters {"actor"} with assets {} gives true.
        val selectAll = selectedFilterFields.isEmpty() || selectedAssetFields.isEmpty()
        updateAdapters(selectAll)
    }

    /**
     * The casts rely on onViewCreated having installed a SelectionAdapter in both lists.
     */
    private fun updateAdapters(selectAll: Boolean) {
        (binding?.filtersRecyclerView?.adapter as SelectionAdapter).selectAll(selectAll)
        (binding?.filteringRecyclerView?.adapter as SelectionAdapter).selectAll(selectAll)
    }

    private fun onCancelled() {
        dismiss()
        // When no target fragment is set, the dialog closes without reporting anything.
        targetFragment?.onActivityResult(9102, Activity.RESULT_CANCELED, Intent())
    }

    private fun applySelection() {
        val intent = Intent().apply {
            // Arrays follow the linked set order; the target reads them back under these keys.
            putExtra("SELECTED_FILTER_FIELDS", selectedFilterFields.toTypedArray())
            putExtra("SELECTED_ASSET_FIELDS", selectedAssetFields.toTypedArray())
        }
        targetFragment?.onActivityResult(9102, Activity.RESULT_OK, intent)
        dismiss()
    }

    companion object Factory {

        /**
         * Stores each list as a string array under the keys that onCreateView reads, so the key
         * names here and there must stay identical.
         */
        fun newInstance(
            filterFields: List<String>,
            assetFields: List<String>,
            selectedFilterFields: List<String>,
            selectedAssetFields: List<String>
        ): SearchFiltersFragment {
            return SearchFiltersFragment().apply {
                arguments = Bundle().apply {
                    putStringArray("FILTER_FIELDS", filterFields.toTypedArray())
                    putStringArray("SELECTED_FILTER_FIELDS", selectedFilterFields.toTypedArray())
                    putStringArray("ASSET_FIELDS", assetFields.toTypedArray())
                    putStringArray("SELECTED_ASSET_FIELDS", selectedAssetFields.toTypedArray())
                }
            }
        }
    }
}
