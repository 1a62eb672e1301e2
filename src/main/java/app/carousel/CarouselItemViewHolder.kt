/*
 * Holds the views of one carousel tile bound to a Contents item and turns item, delete and long
 * clicks into CarouselItemListener calls. Every view is looked up once, at construction. Each
 * callback gets the adapter position, lowered by one under conditions set by titleDefinition and
 * hasHeader, and the three listeners apply those conditions differently.
 */
package app.carousel

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import tv.telequebec.R
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter

class CarouselItemViewHolder(
    itemView: View,
    private val listener: CarouselItemListener?,
    titleDefinition: Int,
    hasHeader : Boolean = false
) : AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<Contents>(itemView) {

    val image: ImageView = itemView.findViewById(R.id.image)
    val badgeImage: ImageView = itemView.findViewById(R.id.badge)
    val menuImage: ImageView = itemView.findViewById(R.id.menu_image_iv)

    val insideTitle: TextView = itemView.findViewById(R.id.inside_title)
    val bellowTitle: TextView = itemView.findViewById(R.id.bellow_title)
    val insideSubtitle: TextView = itemView.findViewById(R.id.inside_subtitle)
    val bellowSubtitle: TextView = itemView.findViewById(R.id.bellow_subtitle)
    override val statusText: TextView = itemView.findViewById(R.id.progress_tv)
    val menuName: TextView = itemView.findViewById(R.id.menu_name_tv)
    val rating: TextView = itemView.findViewById(R.id.rating)
    val bookmark: ProgressBar = itemView.findViewById(R.id.bookmark)
    val imageLoader: ProgressBar = itemView.findViewById(R.id.imageLoader)
    override val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)

    val metadataContainer: LinearLayout = itemView.findViewById(R.id.metada_container)
    val bellowTitleContainer: LinearLayout = itemView.findViewById(R.id.bellow_title_container)
    val itemContainerLayout: LinearLayout = itemView.findViewById(R.id.item_container_ll)

    val itemContainer: ConstraintLayout = itemView.findViewById(R.id.item_container)
    val menuContainer: LinearLayout = itemView.findViewById(R.id.menu_container)

    /**
     * Nullable because findViewById returns null when the inflated layout has no delete container;
     * the safe call below then attaches no listener.
     */
    private var deleteButtonContainer: LinearLayout? = null

    init {
        // True only when titleDefinition is 1; it drives the minus-one shift in all three click
        // handlers.
        val view_all = titleDefinition == 1
        itemView.setOnClickListener {
            if (listener != null) {
                // When getAdapterPosition() gives NO_POSITION, the position stored in the view's tag is used
                // instead; a non-Int tag drops the click.
                var adapterPosition: Int? = getAdapterPosition()
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    // Falls back to the position stored on the view when the holder has none
                    val position = itemView.getTag(R.string.grid_carousal_click_tag)
                    adapterPosition = position as? Int
                }
                if (adapterPosition != null) {
                    // && binds tighter than ||, so the shift applies when titleDefinition is 1, or
                    // when it is -1 and hasHeader is true. For example, position 3 with
                    // titleDefinition 1 gives onItemClick(2); titleDefinition 0 gives
                    // onItemClick(3).
                    listener.onItemClick(if (view_all || titleDefinition == -1 && hasHeader) adapterPosition - 1 else adapterPosition)
                }
            }
        }

        deleteButtonContainer = itemView.findViewById(R.id.delete_bt_container_ll)
        deleteButtonContainer?.setOnClickListener {
            if (listener != null) {
                val position = getAdapterPosition()
                // Only view_all shifts here, so titleDefinition -1 with a header reports the
                // unshifted position, unlike a plain item click.
                listener.onDeleteClick(if (!view_all) position else position - 1)
            }
        }

        itemView.setOnLongClickListener { view ->
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                // Returning false leaves the long press unconsumed, and the listener is not
                // called.
                return@setOnLongClickListener false
            }
            val position = getAdapterPosition()
            listener?.onItemLongClick(if(!view_all) position else position-1)
            true
        }
    }

    /**
     * The item data is applied by the base holder's setItemData.
     */
    fun bind(item: Contents) = setItemData(item)

    interface CarouselItemListener {
        fun onHeaderClick()
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
        fun onDeleteClick(position: Int)
    }

}
