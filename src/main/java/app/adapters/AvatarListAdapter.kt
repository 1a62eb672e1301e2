/*
 * Shows a list of Avatar items whose row height is derived from a height given at construction,
 * and tracks one selected row. A tap goes through the holder's click listener into selectPosition,
 * which flips the isSelected flags on the old and new items and asks both rows to rebind; only
 * then is the listener told which avatar was picked. setItems replaces the backing list through a
 * DiffUtil pass. bind compares each row's position with selectedPosition to set its selected state
 * and border color.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractAvatarBinding
import kotlin.math.roundToInt
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AvatarsResponse.Avatar

class AvatarListAdapter(
    private val itemHeight: Int,
    private val listener: AvatarSelectListener
)
    : RecyclerView.Adapter<AvatarListAdapter.AvatarViewHolder>()
{
    /**
     * Owned by the adapter: setItems clears it and adds the new elements, so later changes to the
     * caller's list are not reflected here.
     */
    private val items: MutableList<Avatar> = mutableListOf()
    /**
     * Index into items of the selected row, or NO_POSITION (-1) when nothing is selected.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    interface AvatarSelectListener
    {
        fun onAvatarSelected(avatar: Avatar)
    }

    inner class AvatarViewHolder(
        private val binding: AbstractAvatarBinding)
        :RecyclerView.ViewHolder(binding.root)
    {
        init
        {
            binding.root.setOnClickListener {
                // adapterPosition is NO_POSITION while the holder is detached or its item is being
                // removed, and indexing items with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The selection moves before the listener runs, so a listener that reads adapter
                // state already sees the new row as selected.
                selectPosition(adapterPosition)
                listener.onAvatarSelected(items[adapterPosition])
            }
        }

        fun bind(avatar: Avatar)
        {
            binding.setAvatar(avatar)
            // The selected state follows the adapter's index, not the avatar's own isSelected
            // flag, so it tracks the row position after reuse.
            binding.root.isSelected = adapterPosition == selectedPosition
            binding.avatarImage.setBorderColor(
                if (binding.root.isSelected)
                    binding.root.context.getColor(R.color.color_no_20)
                else
                    binding.root.context.getColor(R.color.transparent)
            )
        }
    }

    /**
     * Moves the selection to the given position and refreshes the previously
     * and newly selected items
     */
    private fun selectPosition(position: Int)
    {
        val prevSelectionPosition = selectedPosition

        if (prevSelectionPosition in items.indices)
            items[prevSelectionPosition].isSelected = false

        selectedPosition = position

        if (selectedPosition in items.indices)
            items[selectedPosition].isSelected = true

        // Skipped when nothing was selected, since -1 is not a row that can be refreshed.
        if (prevSelectionPosition > -1)
            notifyItemChanged(prevSelectionPosition)

        notifyItemChanged(selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder
    {
        val binding = DataBindingUtil.inflate<AbstractAvatarBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_avatar,
            parent,
            false
        )

        binding.root.layoutParams.apply {
            // Example: an itemHeight of 1000 gives 110 px on a tablet and 120 px otherwise; the
            // float product is rounded to the nearest pixel.
            height = (itemHeight.toFloat() * if (App.isTablet) 0.11f else 0.12f).roundToInt()
        }

        return AvatarViewHolder(binding)
    }

    /**
     * Set items
     */
    fun setItems(newItems: List<Avatar>?)
        = DiffUtil.calculateDiff(object : DiffUtil.Callback()
        {
            override fun getOldListSize() = items.count()

            override fun getNewListSize() = newItems?.size ?: 0

            // Whether two entries count as the same item rests entirely on Avatar's equality.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int)
                = items[oldItemPosition] == newItems?.get(newItemPosition)

            // Matching items are rebound only when name or url changed; other fields do not count
            // as a content change.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int)
                = items[oldItemPosition].name == newItems?.get(newItemPosition)?.name
                    && items[oldItemPosition].url == newItems?.get(newItemPosition)?.url
        }).run {
            // The diff was computed against the old list, so the swap happens only after
            // calculateDiff returns and before the updates are dispatched; a null newItems leaves
            // the adapter empty.
            items.clear()

            if (null != newItems)
                items.addAll(newItems)

            dispatchUpdatesTo(this@AvatarListAdapter)
        }

    /**
     * Clears the current selection
     */
    fun clearSelection() = selectPosition(RecyclerView.NO_POSITION)

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size
}
