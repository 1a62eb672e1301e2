/*
 * RecyclerView adapter for settings buttons. It keeps its own mutable copy of the items, gives
 * every holder the same size from maxWidth and itemHeight, and flags the first and last rows when
 * applyOffset is set. setItems replaces the list and sends a DiffUtil result, so only rows that
 * changed are rebound or moved.
 */
package app.ui.binding

import app.adapters.SettingsAdapter as SettingsMenuAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SettingsButtonBinding
import uk.brinerix.template.models.custom.SettingsItem
import java.util.ArrayList

class SettingsAdapter(
    items: List<SettingsItem>?,
    private val clickListener: SettingsMenuAdapter.OnItemClickListener?,
    private val applyOffset: Boolean,
    private val wifiIsTurnedOn: Boolean,
    private val maxWidth: Int,
    private val itemHeight: Int
) : RecyclerView.Adapter<SettingsViewHolder>() {

    private val items: MutableList<SettingsItem>

    /**
     * Used for the grid: no first/last flags, and itemHeight -1, which makes every sized button
     * square.
     */
    constructor(
        items: List<SettingsItem>?,
        clickListener: SettingsMenuAdapter.OnItemClickListener?,
        wifiIsTurnedOn: Boolean,
        maxWidth: Int
    ) : this(items, clickListener, false, wifiIsTurnedOn, maxWidth, -1)

    /**
     * Items are copied into a list the adapter owns; a null list starts it empty.
     */
    init {
        this.items = ArrayList()
        if (items != null) {
            this.items.addAll(items)
        }
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        val item = items[position]

        // With applyOffset and three items, position 0 gets removePadding and position 2 gets
        // removeAlpha. A single item gets both flags.
        val removeAlpha: Boolean = applyOffset && position == items.size - 1
        val removePadding: Boolean = applyOffset && position == 0

        // With no click listener, bind is never called, and the holder keeps whatever content its
        // views already show.
        clickListener?.let { holder.bind(item, it, removePadding, removeAlpha) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SettingsViewHolder {
        val buttonBinding: SettingsButtonBinding =
            SettingsButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A width of zero or less keeps the button's inflated layout size instead of forcing a
        // size.
        return if (maxWidth > 0) SettingsViewHolder(
            buttonBinding,
            maxWidth,
            itemHeight
        ) else SettingsViewHolder(buttonBinding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(newSettings: List<SettingsItem>) {
        // The diff is calculated before the list is cleared, because the callback reads the old
        // contents from items.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition] == newSettings[newItemPosition]
            }

            // Two rows are treated as the same item when both title and type match. Contents are
            // then compared with equals to decide whether to rebind.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition].title == newSettings[newItemPosition].title &&
                        items[oldItemPosition].type == newSettings[newItemPosition].type
            }

            override fun getNewListSize(): Int {
                return newSettings.size
            }

            override fun getOldListSize(): Int {
                return items.size
            }
        })
        items.clear()
        items.addAll(newSettings)
        diffResult.dispatchUpdatesTo(this)
    }
}
