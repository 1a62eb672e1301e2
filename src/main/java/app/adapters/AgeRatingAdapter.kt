/*
 * Shows age ratings as rows with a radio button and keeps a single selected index, so at most one
 * row is drawn checked. setItems3 swaps the list through a DiffUtil pass, selectById and
 * selectRating move the index and set the items' isSelected flags, and a row click selects its
 * rating before calling the listener. The enabled flag reaches rows in two ways: bind reads it,
 * and setEnabled2 pushes it through viewHolders, which holds every holder ever created.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AgeRatingBinding
import tv.telequebec.R
import uk.brinerix.template.models.dto.AgeRating

class AgeRatingAdapter(
    private val listener: AgeRatingListener
) : RecyclerView.Adapter<AgeRatingAdapter.AgeRatingViewHolder>() {

    /**
     * Age ratings list
     */
    private val ageRatings = mutableListOf<AgeRating>()

    /**
     * Currently selected position
     */
    private var selectedPosition = 0

    /**
     * Enabled state of the rating list
     */
    private var enabled = false

    /**
     * Attached view holders
     */
    private val viewHolders = mutableListOf<AgeRatingViewHolder>()

    /**
     * Every holder created is also added to viewHolders, and none is removed, so setEnabled2 can
     * reach rows that are already on screen.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgeRatingViewHolder {
        val binding: AgeRatingBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_parental_control,
            parent,
            false
        )

        val holder = AgeRatingViewHolder(binding)
        viewHolders.add(holder)
        return holder
    }

    override fun onBindViewHolder(holder: AgeRatingViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return ageRatings.size
    }

    /**
     * Each position is its own view type, so a holder is never reused for a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Select an item by id
     */
    fun selectById(id: Int) {
        // Remove previous selection and update view
        val oldSelection = selectedPosition
        // Requires a non-empty list, because selectedPosition starts at 0 and is indexed directly.
        // If no item has the id, the loop leaves selectedPosition as it was and the old row is
        // selected again.
        ageRatings[oldSelection].isSelected = false

        for (i in ageRatings.indices) {
            if (ageRatings[i].id == id) {
                selectedPosition = i
                break
            }
        }

        // Example: with old position 2 and the id found at 0, item 2 is cleared, item 0 is
        // flagged, and rows 2 and 0 are refreshed.
        ageRatings[selectedPosition].isSelected = true

        // Both rows are refreshed through notifyItemChanged; when the selection is unchanged, they are the same
        // position.
        notifyItemChanged(oldSelection)
        notifyItemChanged(selectedPosition)
    }

    /**
     * Set rating list enabled state
     */
    fun setEnabled2(enabled: Boolean) {
        // Stored so that rows bound later read it in bind, while updateHolderStates updates rows
        // that already exist.
        this.enabled = enabled
        updateHolderStates()
    }

    /**
     * Set items
     */
    fun setItems3(newItems: List<AgeRating>) {
        // selectedPosition is not remapped here, so after the swap it points at whatever item now
        // sits at that index.
        val diffCallback = object : DiffUtil.Callback() {
            // Ratings have the same id
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return ageRatings[oldItemPosition].id == newItems[newItemPosition].id
            }

            // Whole ratings are equal
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return ageRatings[oldItemPosition] == newItems[newItemPosition]
            }

            // Old list size
            override fun getOldListSize(): Int {
                return ageRatings.size
            }

            // New list size
            override fun getNewListSize(): Int {
                return newItems.size
            }
        }

        // calculateDiff reads ageRatings through the callback, so the old contents must still be
        // in place when it runs.
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        ageRatings.clear()
        ageRatings.addAll(newItems)

        // Dispatched only after the swap, so rows rebound by the notifications read the new items.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Update holder enabled states
     */
    private fun updateHolderStates() {
        for (holder in viewHolders) {
            holder.updateEnabledState()
        }
    }

    /**
     * Select the rating list item
     */
    fun selectRating(selectedAgeRating: AgeRating) {
        selectById(selectedAgeRating.id)
    }

    /**
     * Get selected age rating
     */
    fun getSelectedAgeRating(): AgeRating? {
        // Reads the item at selectedPosition directly, so on an empty list this throws instead of
        // returning null.
        return ageRatings[selectedPosition]
    }

    /**
     * View holder for an age rating
     */
    inner class AgeRatingViewHolder(private val binding: AgeRatingBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        /**
         * The radio and the row share one handler, so tapping either one selects the rating.
         */
        init {
            binding.ratingRadio.setOnClickListener(this)
            binding.root.setOnClickListener(this)
        }

        /**
         * Checked and selected state come from selectedPosition, not from the item's isSelected
         * flag.
         */
        fun bind(position: Int) {
            binding.setAgeRating(this@AgeRatingAdapter.ageRatings[position])
            binding.ratingRadio.isEnabled = enabled
            binding.root.isEnabled = enabled
            binding.ratingRadio.setChecked(position == selectedPosition)
            binding.root.setSelected(position == selectedPosition)
        }

        override fun onClick(view: View) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return
            val item = this@AgeRatingAdapter.ageRatings[getBindingAdapterPosition()]

            // Select the rating
            selectRating(item)

            // Notify listener
            listener.onRatingSelected(item)
        }

        /**
         * Update enabled state
         */
        fun updateEnabledState() {
            binding.ratingRadio.isEnabled = enabled
            binding.root.isEnabled = enabled
        }
    }

    /**
     * Age Rating Listener
     */
    interface AgeRatingListener {
        fun onRatingSelected(rating: AgeRating)
    }
}
