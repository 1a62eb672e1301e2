/*
 * Shows a fixed number of indicator items and marks as selected only the one whose position equals
 * selectedPosition. Each bind reapplies the stroke colour and both background colours from the
 * adapter's public fields. setSelectedIndex moves the selection and rebinds every item.
 */
package app.pager

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.inflateView
import app.extensions.setPrimaryBackgroundColor
import app.extensions.setSecondaryBackgroundColor
import app.extensions.setStrokeStyle
import tv.telequebec.R

class IndicatorAdapter(private val itemCount: Int,
                       private var selectedPosition: Int,
                       var strokeColor: Int,
                       var selectedColor: Int,
                       var notSelectedColor: Int) : RecyclerView.Adapter<IndicatorAdapter.IndicatorViewHolder>() {

    /**
     * Changing the public colour fields does not notify the adapter; new colours appear only on
     * the next bind.
     */
    inner class IndicatorViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateView(R.layout.list_item_recyclerview_indicator)) {
        fun bind(selected: Boolean) {
            itemView.isSelected = selected
            itemView.setStrokeStyle(strokeColor)
            itemView.setPrimaryBackgroundColor(selectedColor)
            itemView.setSecondaryBackgroundColor(notSelectedColor)
        }
    }

    /**
     * The count is fixed at construction.
     */
    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) {
        holder.bind(selectedPosition == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorViewHolder {
        return IndicatorViewHolder(parent)
    }

    /**
     * Passing the current index returns without a refresh. Any other value rebinds all items,
     * which also applies any colour changes made in the meantime.
     */
    fun setSelectedIndex(index: Int) {
        if (index == selectedPosition) {
            return
        }
        selectedPosition = index
        notifyDataSetChanged()
    }
}
