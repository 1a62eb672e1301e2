/*
 * Shows a list of menu options in a RecyclerView, each row with an optional title, an optional
 * remote image and a selection highlight whose placement depends on the selection mode.
 * onBindViewHolder derives each row's look from selectedPosition, selectionMode and the two
 * colors. Because of that, the mode and color setters only show once rows are rebound. A row click
 * goes through the click listener's showConfirmation, and a confirmed choice moves
 * selectedPosition and rebinds all rows. Images come through Picasso, and the image view's tag
 * ties each late result to the bind that asked for it.
 */
package app.pager

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SideMenuItemBinding
import com.squareup.picasso.Picasso
import config.AppConfig
import com.squareup.picasso.Callback
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.widgets.widgets.views.menus.SideMenu
import widget.callbacks.ConfirmationCallback
import java.util.ArrayList

class OptionsAdapter(
    private val items: ArrayList<Options>,
    private var selectionMode: SideMenu.SelectionMode,
    private var selectedPosition: Int,
    private var selectedColor: Int,
    private var notSelectedColor: Int
) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    /**
     * Which part of a row is being asked about; isPresentationMatch maps presentationType onto it.
     */
    private enum class ContentKind { TEXT, IMAGE }

    /**
     * Compares presentationType ignoring case. The title is shown for "text", "icontext" and
     * "icon", and the image only for "icon" and "icontext". A null or any other type matches
     * neither, since equals on a null receiver with a non-null argument is false.
     */
    private fun isPresentationMatch(presentationType: String?, type: ContentKind): Boolean {
        return when (type) {
            ContentKind.IMAGE ->
                presentationType.equals("icon", true) ||
                        presentationType.equals("icontext", true)

            ContentKind.TEXT ->
                presentationType.equals("text", true) ||
                        presentationType.equals("icontext", true) ||
                        presentationType.equals("icon", true)

        }
    }

    /**
     * The first matching state wins, in the order pressed, selected, not pressed. Outside
     * BACKGROUND mode a pressed or selected row gets selectedColor and the rest get
     * notSelectedColor. In BACKGROUND mode the two swap: with selected white and not selected
     * black, the highlighted row's text is black.
     */
    private fun buildTextColors(): ColorStateList = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_selected)
        ),
        intArrayOf(
            if (selectionMode == SideMenu.SelectionMode.BACKGROUND) notSelectedColor else selectedColor,
            if (selectionMode == SideMenu.SelectionMode.BACKGROUND) notSelectedColor else selectedColor,
            if (selectionMode == SideMenu.SelectionMode.BACKGROUND) selectedColor else notSelectedColor,
            if (selectionMode == SideMenu.SelectionMode.BACKGROUND) selectedColor else notSelectedColor
        )
    )

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val menuItem = items[position]
        // Selection is positional: after setItems reorders the list, the same index stays
        // highlighted even if another item now sits there.
        val isSelected = position == selectedPosition
        val presentationType = menuItem.presentationType
        val canRenderText = isPresentationMatch(presentationType, ContentKind.TEXT)

        if (canRenderText) {
            holder.getTitleView().text = menuItem.name
            holder.getTitleView().contentDescription = menuItem.originalName
            // With a configured font path, the asset font is used for every row and no bold style
            // is applied. Otherwise the view's current typeface is restyled to BOLD for the
            // selected row and NORMAL for the rest.
            val typeface =
                if (AppConfig.fontPath != null) Typeface.createFromAsset(
                    App.getApp().applicationContext.assets,
                    AppConfig.fontPath
                ) else Typeface.create(
                    holder.getTitleView().typeface,
                    if (isSelected) Typeface.BOLD else Typeface.NORMAL
                )
            holder.getTitleView().typeface = typeface
            holder.getTitleView().visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden title takes no space in the row.
            holder.getTitleView().visibility = View.GONE
        }
        // Set on every bind, whether the title is shown or not, so a recycled view does not keep
        // colors built for an earlier mode or color pair.
        holder.getTitleView().setTextColor(buildTextColors())
        // Selected rows use the hover image and the others the plain one. A missing image or URL
        // becomes the empty string, which skips loading below.
        val image =
            if (isSelected) menuItem.imageHover?.imageUrl ?: "" else menuItem.image?.imageUrl
                ?: ""
        // The image view keeps the URL of its latest bind, so a late fetch for an earlier bind is dropped.
        holder.getImageView().tag = image
        // The image is loaded only when there is a URL and the type allows an image. Otherwise it
        // is hidden at once, and a fetch still pending for this view is ignored because the tag no
        // longer matches.
        if (image.isNotEmpty() && isPresentationMatch(presentationType, ContentKind.IMAGE)) {
            loadImage(holder, image, isSelected)
        } else {
            holder.getImageView().visibility = View.GONE
        }

        // In BACKGROUND mode the highlight color comes from the color_no_32 resource; in the other
        // modes it is selectedColor.
        var backgroundColor: Int = if (selectionMode == SideMenu.SelectionMode.BACKGROUND)
            ContextCompat.getColor(holder.itemView.context, R.color.color_no_32)
        else
            selectedColor

        // Only the selected and pressed states get a drawable, so a row that is neither shows no
        // highlight.
        val selectedDrawable = StateListDrawable()
        selectedDrawable.addState(
            intArrayOf(android.R.attr.state_selected),
            ColorDrawable(backgroundColor)
        )
        selectedDrawable.addState(
            intArrayOf(android.R.attr.state_pressed),
            ColorDrawable(backgroundColor)
        )

        // INVISIBLE instead of GONE keeps each indicator's space in the layout whichever mode is
        // active.
        holder.getHorizontalIndicator()
            .setVisibility(if (selectionMode == SideMenu.SelectionMode.BELLOW) View.VISIBLE else View.INVISIBLE)
        holder.getHorizontalIndicator().background = selectedDrawable

        holder.getVerticalIndicator()
            .setVisibility(if (selectionMode == SideMenu.SelectionMode.END) View.VISIBLE else View.INVISIBLE)
        holder.getVerticalIndicator().background = selectedDrawable
        // Only BACKGROUND mode sets the row's own background; the other modes do not touch it.
        if (selectionMode == SideMenu.SelectionMode.BACKGROUND) {
            holder.itemView.background = selectedDrawable
        }
        // Set last, so the state lists built above resolve against this bind's selected state.
        holder.itemView.isSelected = isSelected
    }

    /**
     * The image view becomes visible only in onSuccess and is hidden on error, unless the holder has
     * since been bound to another image. The MULTIPLY tint is swapped in BACKGROUND mode, matching
     * the text colors.
     */
    private fun loadImage(holder: OptionViewHolder, image: String, isSelected: Boolean) {
        // fetch() only loads the image into Picasso; the second request in onSuccess then puts it
        // into the view, sized by fit() to the view's bounds.
        Picasso.get().load(image).fetch(object : Callback {
            override fun onSuccess() {
                // The tag holds the URL of the holder's latest bind. A mismatch means the holder
                // was rebound meanwhile, so this result is dropped.
                if (holder.getImageView().tag != image) return
                Picasso.get().load(image).fit().into(holder.getImageView())
                holder.getImageView().setVisibility(View.VISIBLE)
                if (selectionMode == SideMenu.SelectionMode.BACKGROUND) {
                    holder.getImageView().setColorFilter(
                        if (!isSelected) selectedColor else notSelectedColor,
                        PorterDuff.Mode.MULTIPLY
                    )
                } else {
                    holder.getImageView().setColorFilter(
                        if (isSelected) selectedColor else notSelectedColor,
                        PorterDuff.Mode.MULTIPLY
                    )
                }

            }

            override fun onError(e: Exception) {
                if (holder.getImageView().tag != image) return
                holder.getImageView().setVisibility(View.GONE)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(
            this,
            SideMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    fun setItems(newItems: List<Options>) {
        // The diff is computed while items still holds the old list, because every callback reads
        // items as the old side; the list is swapped only afterwards.
        val diffResult = DiffUtil.calculateDiff(object :
            DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return items.size
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }

            // Contents are compared with equals on Options, which decides whether a matched row is
            // rebound.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return when {
                    items[oldItemPosition] == newItems[newItemPosition] -> true
                    else -> {
                        return false
                    }
                }
            }

            // Rows are matched by id, so an option that changed but kept its id is reported as a
            // change rather than a removal plus an insertion.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return when {
                    items[oldItemPosition].id == newItems[newItemPosition].id -> true
                    else -> {
                        return false
                    }
                }
            }
        })
        // The backing list is changed in place, so the list object passed to the constructor sees
        // the new items too.
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Rebinds the previously selected row and the new one, leaving the other rows untouched.
     */
    fun setSelectedPosition(position: Int) {
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(selectedPosition)
    }

    /**
     * Like the color setters below, this only stores the value; rows show it when they are next
     * bound.
     */
    fun setSelectionMode(selectionMode: SideMenu.SelectionMode) {
        this.selectionMode = selectionMode
    }

    fun getOptionClickListener(): ConfirmationCallback? {
        return listener
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Receives every row click through OptionViewHolder.onClick; while it is null, clicks do
     * nothing.
     */
    private var listener: ConfirmationCallback? = null

    fun setOptionClickListener(listener: ConfirmationCallback?) {
        this.listener = listener
    }

    fun setNotSelectedColor(color: Int) {
        this.notSelectedColor = color
    }

    fun setSelectedColor(color: Int) {
        this.selectedColor = color
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Inner, so onClick can read items, selectedPosition and the listener of the enclosing adapter
     * directly.
     */
    inner class OptionViewHolder(adapter: OptionsAdapter, binding: SideMenuItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        private val titleView: TextView
        private val imageView: ImageView
        private val horizontalIndicator: View
        private val verticalIndicator: View

        init {
            titleView = binding.menuOptionTitle
            imageView = binding.menuOptionImage
            horizontalIndicator = binding.horizontalIndicator
            verticalIndicator = binding.verticalIndicator
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // NO_POSITION is returned while the holder is pending removal or not yet laid out. The
            // size check guards against a list that shrank after binding.
            val adapterPosition = getAdapterPosition()
            if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < items.size &&
                getOptionClickListener() != null
            ) {
                // The adapterPosition captured here is reused when the confirmation answers, so
                // the decision applies to the row that was clicked.
                getOptionClickListener()?.showConfirmation(items[adapterPosition], adapterPosition,
                    { isConfirmed ->
                        if (isConfirmed) {
                            val item = items[adapterPosition] as? Options
                            // These options leave the highlighted item unchanged
                            if (item?.isOpenActivityOption() == true || item?.optionType == "my_stuff" ||
                                (item?.customValue.equals("player", true) && item?.optionType.equals("livetv", true))
                            ) {
                                return@showConfirmation
                            }
                            // Any other confirmed option becomes the selection.
                            // notifyDataSetChanged rebinds all rows, so the old highlight clears
                            // as well.
                            selectedPosition = adapterPosition
                            notifyDataSetChanged()
                        }
                    }, false, false)
            }
        }

        fun getHorizontalIndicator(): View {
            return horizontalIndicator
        }

        fun getImageView(): ImageView {
            return imageView
        }

        fun getTitleView(): TextView {
            return titleView
        }

        fun getVerticalIndicator(): View {
            return verticalIndicator
        }

    }
}
