package seldeBex

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentCardBinding
import app.databinding.ImageTextBinding
import tv.telequebec.R
import uk.brinerix.template.models.dto.ApiData
import uk.brinerix.template.models.dto.Api
import java.util.Locale

/**
 * Adapter listing the available APIs, where parent entries can be expanded to show their sub APIs.
 * We use uk.brinerix.template.models.dto.ApiData as the data objects, and are able to manipulate those directly.
 * Item types: 1 is a parent entry, 0 is an API.
 * Initiates the ViewHolder children classes:
 * @see ParentViewHolder
 * @see ApiViewHolder
 */
class SeldeBexAdapter(itemsList: List<Api>?, private val listener: SeldeBexListener): RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    interface SeldeBexListener {
        fun onApiSelected(api: Api?)
    }

    /**
     * A flat list of the rows on screen, with expanded children inserted directly after their
     * parent. allItems keeps the unfiltered top-level items that filtering starts from.
     */
    private var visibleItems: MutableList<ApiData>? = null

    private var allItems: MutableList<Api>? = null

    init {
        visibleItems = itemsList?.map { ApiData(it) }?.toMutableList()
        allItems = itemsList?.toMutableList()
    }

    inner class ParentViewHolder (private val binding: ImageTextBinding): RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                // adapterPosition can be -1 during layout changes. The ?: -1 fallback makes the
                // check fail when there is no list.
                if (position >= 0 && position < (visibleItems?.size ?: -1)) {
                    val data = visibleItems?.get(position)

                    // Toggle this element as expanded/collapsed
                    toggleItem(data, position)
                }
            }
        }

        fun bind(data: ApiData?) {
            binding.setContent(data)

            val layoutParams = binding.logoView.layoutParams as ViewGroup.MarginLayoutParams
            val scale = binding.logoView.context.resources.displayMetrics.density
            val depth = data?.depth ?: 0
            // Indents 25dp per depth level. For example, a density of 2.0 and a depth of 2 give a
            // 100px margin.
            layoutParams.marginStart = (scale * 25 * depth).toInt()
            binding.logoView.layoutParams = layoutParams;
        }
    }

    inner class ApiViewHolder (private val binding: ContentCardBinding): RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position >= 0 && position < (visibleItems?.size ?: -1)) {
                    val api = visibleItems?.get(position)?.api

                    listener.onApiSelected(api)
                }
            }
        }


        fun bind(item: Api?) {
            binding.setCardItem(item)
        }
    }

    private val filter : Filter = object : Filter() {

        /**
         * Adds to the result list the items whose lowercase name contains the query, and searches the sub items of those that don't
         * @param query The lowercase input query
         * @param list The given category list to filter
         * @param resultList The final result list, which is being filled recursively
         */
        private fun filterRecursive(query: String, list: List<Api>?, resultList: MutableList<Api>) {

            if (list == null) {
                return
            }

            for (item in list) {

                // If this category matches the filter pattern, add it to the filtered list
                val isMatch = item.name != null && item.name!!.lowercase(Locale.ROOT).contains(query)
                if (isMatch) {
                    resultList.add(item)
                    continue
                }

                // If not a match, check sub categories and compare their names as well
                filterRecursive(query, item.items, resultList)
            }
        }

        override fun performFiltering(charSequence: CharSequence): FilterResults {

            val resultList = ArrayList<Api>()

            // No search applied
            if (charSequence.isEmpty() && allItems != null) {
                // An empty query restores every top-level item. With no items, the else branch
                // returns an empty result.
                resultList.addAll(allItems!!)

            }
            // Otherwise lets find a match to the query
            else {
                // Lowercases the query and trims spaces and control characters from both ends.
                val query =  charSequence.toString().lowercase().trim { it <= ' ' }
               filterRecursive(query, allItems, resultList)
            }

            // Return the filter results
            val filterResults = FilterResults()
            filterResults.values = resultList
            return filterResults
        }

        // Replaces the visible items with the filtered ones
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Results are rewrapped in new ApiData objects, so the rows are rebuilt from the
            // filtered items.
            visibleItems?.clear()

            val list = filterResults.values
            if (list is Collection<*>) {

                // Values that are not Api are dropped.
                val userFilter = list.mapNotNull { item -> when(item) {
                    is Api -> ApiData(item)
                    else -> null
                } }

                visibleItems?.addAll(userFilter)
            }

            notifyDataSetChanged()
        }
    }

    private fun collapseItem(data: ApiData, position: Int) {
        data.isExpanded = false

        // Recursively remove any visible subcategories for this one
        data.subApis?.forEach { subApi ->
            if (subApi.type == 1 && subApi.isExpanded) {
                // Passing the parent's own position is enough. All visible descendants form one
                // contiguous run after it, so only the number of removals at position + 1 matters.
                collapseItem(subApi, position)
            }
            visibleItems?.removeAt(position + 1)
        }
    }

    private fun expandItem(data: ApiData?, position: Int) {
        data?.isExpanded = true
        // Only direct children are inserted; deeper levels appear when each child is expanded in
        // turn.
        var insertAt = position + 1

        data?.subApis?.forEach { subApi ->
            visibleItems?.add(insertAt, subApi)
            insertAt++
        }
    }

    private fun toggleItem(data: ApiData?, position: Int) {
        if (data?.isExpanded == true) {
            collapseItem(data, position)

        } else {
            expandItem(data, position)
        }

        // Expanding or collapsing shifts every later row, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding: ImageTextBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_api_picker_parent, parent, false)
            ParentViewHolder(binding)

        } else {
            val binding: ContentCardBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_api_picker, parent, false)
            ApiViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = visibleItems?.get(position)
        // Types other than 0 and 1 leave the holder unbound.
        when (data?.type) {
            1 -> (holder as ParentViewHolder).bind(data)
            0 -> (holder as ApiViewHolder).bind(data.api)
        }
    }

    override fun getItemCount(): Int {
        return visibleItems?.size ?: -1
    }

    override fun getItemViewType(position: Int): Int {
        // A missing item falls back to the API row type, 0.
        return visibleItems?.get(position)?.type ?: 0
    }

    override fun getFilter(): Filter {
        return filter
    }
}
