package search.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchFilterItemBinding
import app.extensions.normalizeWords

/**
 * selectedValues is the caller's set and is changed in place by selectAll.
 */
class SelectionAdapter(
        private val allValues: List<Pair<String, String>>, //key and value pairs
        private val selectedValues: MutableSet<String>,
        private val onItemClicked: (String, Int) -> Unit) : RecyclerView.Adapter<SelectionAdapter.ViewHolder>() {

    /** Selects or deselects every item, depending on the given flag */
    fun selectAll(selected: Boolean) {
        // Only rows whose state actually changes are notified; rows already in the requested
        // state are skipped.
        allValues.forEachIndexed { position, value ->
            if (!selectedValues.contains(value.first) && selected) {
                selectedValues.add(value.first)
                notifyItemChanged(position)
            } else if (selectedValues.contains(value.first) && !selected) {
                selectedValues.remove(value.first)
                notifyItemChanged(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return allValues.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SearchFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(allValues[position], onItemClicked)
    }

    inner class ViewHolder(private val binding: SearchFilterItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Pair<String, String>, clickListener: (String, Int) -> Unit) = with(itemView) {
            // The listener is replaced on every bind, so it always captures the current data.
            setOnClickListener {
                // getAdapterPosition() is read at click time, not captured at bind time.
                clickListener.invoke(data.first, getAdapterPosition())
                notifyItemChanged(getAdapterPosition())
            }

            binding.fieldName.text = data.second.normalizeWords() // format the name
            // Read from the shared set on each bind so a recycled view reflects current selection.
            isSelected = selectedValues.contains(data.first)
            // INVISIBLE keeps the icon's space, so labels stay aligned.
            binding.checkedIcon.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        }
    }
}
