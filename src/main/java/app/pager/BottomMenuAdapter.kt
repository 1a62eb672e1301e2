/*
 * Shows a row of menu entries (a name plus an optional remote icon) in a RecyclerView, sizes each
 * cell as a share of the screen width, and tints the chosen entry. Binding reads the shared
 * selectedPosition, selectedColor and selectedTextColor fields. A tap on the entry named "More"
 * goes straight to onMoreClickedListener. Any other tap first goes through clickListener's
 * confirmation; once confirmed, selectedPosition changes, every row is rebound and
 * onSelectedUpdatedListener gets the new index. setItems replaces the backing list in place and
 * lets DiffUtil report the changes.
 */
package app.pager

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BottomMenuItemBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlin.math.ceil
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.widgets.widgets.views.menus.BottomMenu
import widget.callbacks.ConfirmationCallback

/**
 * The adapter mutates items in setItems, so the caller's ArrayList changes along with it.
 */
class BottomMenuAdapter(
    private val items: ArrayList<Options>,
    private val context: Context,
    var selectedPosition: Int,
    var selectedColor: Int,
    var navigationMode: BottomMenu.OverflowMode,
    val visibleItems: Float,
    private val onMoreClickedListener: OnMoreClickedListener,
    private val onSelectedUpdatedListener: OnSelectedUpdatedListener,
) : RecyclerView.Adapter<BottomMenuAdapter.MenuViewHolder>() {

    /**
     * While this is null, taps on ordinary entries do nothing and only "More" still reacts.
     */
    var clickListener: ConfirmationCallback? = null

    /**
     * Stays 0 until a caller sets it, and every bind reads it, so set it before rows show or
     * notify the adapter afterwards.
     */
    var selectedTextColor: Int = 0

    init {
        preloadImages()
    }

    /**
     * Starts a Picasso load with empty handlers for each non-empty icon URL, so the loads only
     * warm Picasso's cache before rows bind.
     */
    private fun preloadImages() {
        items.forEach { item ->
            val imageUrl = item.image?.imageUrl.orEmpty()

            if (imageUrl.isNotEmpty()) {
                Picasso.get().load(imageUrl).into(object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {}
                    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {}
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                })
            }
        }
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = items[position]
        // The overflow entry is recognised only by its name. It is therefore never drawn as
        // selected, even when its index equals selectedPosition.
        val isMoreOption = item.name == "More"
        val isSelected = !isMoreOption && position == selectedPosition
        // The background is selectedColor while the row is pressed or selected, and empty
        // otherwise.
        val drawable = StateListDrawable()
        drawable.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(selectedColor))
        drawable.addState(intArrayOf(android.R.attr.state_selected), ColorDrawable(selectedColor))

        holder.itemView.background = drawable
        holder.itemView.isSelected = isSelected

        holder.titleView.text = item.name
        // These pair by index with the states below. ColorStateList takes the first state set that
        // matches, so pressed or selected text uses selectedTextColor and any other not-pressed
        // state uses selectedColor.
        val colors = intArrayOf(
            selectedTextColor,
            selectedTextColor,
            selectedColor,
            selectedColor
        )
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_selected)
        )
        val colorStateList = ColorStateList(states, colors)
        holder.titleView.setTextColor(colorStateList)

        val imageUrl = item.image?.imageUrl.orEmpty()
        if (imageUrl.isNotEmpty()) {
            holder.imageView.visibility = View.VISIBLE
            // The callback captures isSelected from this bind; a later rebind of the recycled
            // holder runs its own load and callback.
            Picasso.get().load(imageUrl).into(holder.imageView,
                object : Callback {
                    override fun onSuccess() {
                        // MULTIPLY tints the loaded icon: unselected rows get selectedColor and
                        // the selected row gets selectedTextColor, which matches the text colours.
                        holder.imageView.setColorFilter(
                            if (!isSelected) {
                                selectedColor
                            } else {
                                selectedTextColor
                            }, PorterDuff.Mode.MULTIPLY
                        )
                    }

                    // When the load fails, the icon is hidden so the title has the cell to itself.
                    override fun onError(e: Exception) {
                        holder.imageView.visibility = View.GONE
                    }
                })
        } else {
            holder.imageView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val binding = BottomMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent,
            false)
        val menuViewHolder = MenuViewHolder(binding)

        // If no WindowManager comes back, the metrics keep their default width of zero and every
        // cell gets width 0.
        val table = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val displayManager = windowManager?.defaultDisplay
        displayManager?.getMetrics(table)

        // Example: on a 1080 px screen with visibleItems 4.5, SCROll truncates to 4 and gives 270
        // px cells, so part of a fifth cell shows; any other mode rounds up to 5 and gives 216 px
        // cells.
        val width =
            table.widthPixels / if (navigationMode === BottomMenu.OverflowMode.SCROll) {
                visibleItems.toInt()
            } else {
                ceil(visibleItems.toDouble()).toInt()
            }
        menuViewHolder.itemView.layoutParams.width = width

        return menuViewHolder
    }

    fun setItems(newItems: List<Options>) {
        // The diff is computed before items is cleared because these callbacks read the old
        // entries from items.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition] == newItems[newItemPosition]
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Entries are matched by id; equality of the whole Options then decides whether an
                // entry with the same id needs a rebind.
                return items[oldItemPosition].id == newItems[newItemPosition].id
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }

            override fun getOldListSize(): Int {
                return items.size
            }
        })

        items.clear()
        items.addAll(newItems)

        preloadImages()

        // This runs after items holds the new list, so getItemCount already reports the new size
        // when observers query it.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    /**
     * The class is inner so it can read items, selectedPosition and the adapter's listeners.
     */
    inner class MenuViewHolder(binding: BottomMenuItemBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        val titleView: TextView = binding.title
        val imageView: ImageView = binding.icon

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition is read at tap time, so the name check uses the entry currently
            // bound to this row.
            if (items[adapterPosition].name == "More") {
                onMoreClickedListener.onMoreClicked()
                return
            }

            // The tapped position is only applied once the user confirms.
            clickListener?.showConfirmation(
                items[adapterPosition],
                adapterPosition,
                { confirmation ->
                    if (confirmation) {
                        // adapterPosition is read again when the confirmation answers, not
                        // captured at tap time.
                        selectedPosition = adapterPosition
                        // Rebinds every row so both the previously selected row and the newly
                        // selected row repaint.
                        notifyDataSetChanged()
                        onSelectedUpdatedListener.onSelectedUpdated(selectedPosition)
                    }
                }, false, false)
        }
    }

    interface OnMoreClickedListener {
        fun onMoreClicked()
    }

    interface OnSelectedUpdatedListener {
        fun onSelectedUpdated(position: Int)
    }
}
