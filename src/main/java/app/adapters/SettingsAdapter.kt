/*
 * Shows a list of SettingsItem rows in a RecyclerView, choosing one of three row layouts and
 * reporting a tap on any row to a single listener with the tapped item. The layout depends first
 * on the context the parent view belongs to, and only then on the item's type through
 * getItemViewType. The adapter keeps its own mutable copy of the items. setItems replaces that
 * copy and animates the change with DiffUtil, while binding and clicks read from the same list by
 * adapter position.
 */
package app.adapters

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemCancelSubscriptionBinding
import app.databinding.ListItemMyAccountBinding
import app.databinding.ListItemSettingsBinding
import uk.brinerix.template.models.custom.SettingsItem
import uk.brinerix.template.mvp.profiles.editprofile.EditProfileActivity
import uk.brinerix.template.mvp.settings.myaccount.MyAccountActivity

class SettingsAdapter(items: List<SettingsItem>?, listener: OnItemClickListener?, isMyAccount: Boolean?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Copied so later changes to the caller's list do not reach the adapter; a null list becomes
     * an empty one.
     */
    private val items = items?.toMutableList() ?: mutableListOf()
    /**
     * A null listener becomes a no-op, so click handlers can call it without a null check.
     */
    private val listener = listener ?: OnItemClickListener {}
    /**
     * When true, rows bound by ItemViewHolder get their action container centred.
     */
    private val myAccountMode = isMyAccount ?: false

    fun interface OnItemClickListener {
        fun onItemClicked(item: SettingsItem)
    }

    inner class ItemViewHolder(private val binding: ListItemSettingsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = getBindingAdapterPosition()
                // NO_POSITION means the holder is no longer tied to a position, for example while
                // it is being removed, so the tap is dropped instead of indexing items with -1.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClicked(items[position])
                }
            }
        }

        fun bind(item: SettingsItem?) {
            binding.setSettingsItem(item)
            if(myAccountMode) {
                binding.actionContainer.gravity = Gravity.CENTER
            }
        }
    }

    inner class LoaderViewHolder(private val binding: ListItemCancelSubscriptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onItemClicked(items[getBindingAdapterPosition()])
            }
        }

        /**
         * This row shows no item data; bind only hides the subscription text, and a tap still
         * looks up the item by position.
         */
        fun bind() {
            binding.subscriptionText.visibility = View.GONE
        }
    }

    inner class CancelSubscriptionViewHolder(private val binding: ListItemMyAccountBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onItemClicked(items[getBindingAdapterPosition()])
            }
        }

        fun bind(item: SettingsItem?) {
            binding.setSettingsItem(item)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is CancelSubscriptionViewHolder -> {
                holder.bind(item)
            }
            is LoaderViewHolder -> {
                holder.bind()
            }
            is ItemViewHolder -> {
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Inside MyAccountActivity or EditProfileActivity, or with no context, every row uses the
        // ListItemMyAccountBinding layout whatever its view type, so even a
        // STATIC_TYPE_CANCEL_SUBSCRIPTION item gets a CancelSubscriptionViewHolder there.
        return if (context == null || (context is MyAccountActivity) || (context is EditProfileActivity)) {
            val binding = ListItemMyAccountBinding.inflate(LayoutInflater.from(context), parent, false)
            CancelSubscriptionViewHolder(binding)
        } else {
            when (viewType) {
                // Items typed STATIC_TYPE_CANCEL_SUBSCRIPTION arrive here as BOTTOM (1) and get
                // the ListItemCancelSubscriptionBinding layout.
                ItemViewType.BOTTOM.value -> {
                    val binding = ListItemCancelSubscriptionBinding.inflate(LayoutInflater.from(context), parent, false)
                    LoaderViewHolder(binding)
                }
                else -> {
                    val binding = ListItemSettingsBinding.inflate(LayoutInflater.from(context), parent, false)
                    ItemViewHolder(binding)
                }
            }

        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // The type string must match exactly; any other value maps to BODY.
        return if (items[position].type == "STATIC_TYPE_CANCEL_SUBSCRIPTION") {
            ItemViewType.BOTTOM.value
        } else {
            ItemViewType.BODY.value
        }
    }

    fun setItems(list: List<SettingsItem>?) {
        val newItems = list ?: emptyList()
        // The diff is computed synchronously on the calling thread while items still holds the old
        // list, because both callbacks index the old list through it.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getNewListSize() = newItems.size
            override fun getOldListSize() = items.size
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = items[oldItemPosition] == newItems[newItemPosition]
            // Rows with equal title and type count as the same row, so DiffUtil can report them as
            // changed or moved instead of removed and inserted; full equality then decides whether
            // they are rebound.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                items[oldItemPosition].title == newItems[newItemPosition].title &&
                    items[oldItemPosition].type == newItems[newItemPosition].type
        }).also { diffResult ->
            items.clear()
            // The new list must be in place before dispatching, because rows rebound after the
            // notify calls read from items.
            items.addAll(newItems)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    /**
     * Returns the adapter's own list, not a copy; this adapter reports no change made through it
     * to the RecyclerView.
     */
    fun getItemList(): MutableList<SettingsItem> { return items }

    /**
     * These values are what getItemViewType returns and what onCreateViewHolder compares against.
     */
    enum class ItemViewType(val value: Int) {
        BODY(0),
        BOTTOM(1)
    }
}
