/*
 * Shows a list of Contents items and tracks one selected entry, keeping the selection flag on the
 * items themselves and mirroring it in selectedPosition and previousPosition. Construction selects
 * the first item when the list is not empty. A tap moves the flag from the old position to the new
 * one, records both positions in an in-memory map, reports the item to the listener and rebinds
 * all rows. restoreState reapplies the recorded positions and sets a restoring flag, which lets
 * the next tap go through even on the row that is already selected.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeMenuItemBinding
import app.extensions.setVisible
import app.utils.ImageLoader
import uk.brinerix.template.models.dto.Contents

class ContentAdapter(
    private val items: List<Contents>?,
    private val listener: ContentClickListener?
) : RecyclerView.Adapter<ContentAdapter.ContentViewHolder>() {
    /**
     * True from restoreState until the next tap. While it is set, a tap on the selected row is not
     * ignored and previousPosition keeps the restored value.
     */
    private var restoring = false
    var selectedPosition = -1
    private var previousPosition = -1

    interface ContentClickListener {
        fun onContentSelected(content: Contents?, position: Int, offsetX: Int, offsetY: Int)
    }

    /**
     * Kotlin runs initializers in declaration order, so this block runs before savedStates below
     * is initialized. This path must not touch savedStates.
     */
    init {
        selectFirstItem()
    }

    private fun selectFirstItem() {
        if (!items.isNullOrEmpty()) {
            setItemSelected(0, true)
            selectedPosition = 0
        }
    }

    /**
     * Keyed by the two companion constants. It holds only non-negative positions and lasts as long
     * as this adapter instance.
     */
    private val savedStates: MutableMap<String, Int> =
        LinkedHashMap()

    inner class ContentViewHolder(private val binding: HomeMenuItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(content: Contents) {
            binding.title.setText(content.name)
            binding.icon.setVisible(content.isSelected)
            ImageLoader.loadUrl(binding.icon, content.image.imageUrl)
            binding.title.isSelected = content.isSelected
            if (content.isSelected) {
                // Binding a selected row also records its position as previousPosition, so a later
                // restore or tap deselects it.
                previousPosition = bindingAdapterPosition
            }
        }

        init {
            binding.root.setOnClickListener { v ->
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (!restoring) {
                    if (selectedPosition == bindingAdapterPosition) {
                        return@setOnClickListener
                    } else {
                        // Example: with row 0 selected, a tap on row 2 sets previousPosition to 0
                        // and selectedPosition to 2, saves both, clears item 0 and flags item 2.
                        previousPosition = selectedPosition
                    }
                }
                selectedPosition = bindingAdapterPosition
                savePosition(RESTORE_PREVIOUS_POS, previousPosition)
                savePosition(RESTORE_SELECTED_POS, selectedPosition)
                setItemSelected(previousPosition, false)
                setItemSelected(selectedPosition, true)
                if (listener != null) {
                    // Horizontal center of the clicked item
                    val offsetX = binding.root.left + binding.root.layoutParams.width / 2
                    listener.onContentSelected(
                        items?.get(bindingAdapterPosition),
                        bindingAdapterPosition,
                        offsetX,
                        bindingAdapterPosition
                    )
                }
                restoring = false
                // Two rows changed and bind reads isSelected, so every row is rebound.
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        if (items != null) {
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val binding = HomeMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContentViewHolder(binding)
    }

    fun restoreState() {
        restoring = true
        previousPosition = getSavedPosition(RESTORE_PREVIOUS_POS)
        // A missing key yields -1, which setItemSelected ignores.
        selectedPosition = getSavedPosition(RESTORE_SELECTED_POS)
        setItemSelected(previousPosition, false)
        setItemSelected(selectedPosition, true)
        notifyDataSetChanged()
    }

    fun setItemSelected(position: Int, selected: Boolean) {
        if (position >= 0 && !items.isNullOrEmpty() && position <= (items.size - 1)) {
            with(items[position]) {
                this?.isSelected = selected
            }
        }
    }

    private fun getSavedPosition(key: String): Int {
        val result = savedStates[key]
        return if (result != null) result else -1
    }

    fun savePosition(key: String, position: Int) {
        if (position >= 0) savedStates[key] = position
    }

    override fun getItemCount(): Int {
        if (items != null) {
            return items.size
        } else {
            return -1
        }
    }

    companion object {
        const val RESTORE_SELECTED_POS: String = "restore_selected_pos"
        const val RESTORE_PREVIOUS_POS: String = "restore_previous_pos"
    }
}
