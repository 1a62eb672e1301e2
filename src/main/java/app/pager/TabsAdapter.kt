/*
 * Shows a horizontal strip of playlist tab titles, one per Widgets entry, with the highlighted tab
 * taken from each widget's isSelected flag. Height, spacing, background and text colors are fixed
 * when a holder is created; binding only sets the selected state and the playlist name. Clicks are
 * handled by TitleViewHolder through the listener given to the constructor.
 */
package app.pager

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.carousel.TitleViewHolder
import config.AppConfig
import tv.telequebec.R
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Widgets
import java.util.ArrayList

class TabsAdapter(
    private val objects: ArrayList<Widgets>?,
    private val onItemClickedListener: TitleViewHolder.TitleClickListener,
    private val tabsHeight: Int,
    private val tabsSpacing: Int,
    private var tabsSelectedColor: Int,
    private var tabsNotSelectedColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a TitleViewHolder for every view type.
        val viewHolder = holder as TitleViewHolder
        val menuItem = objects?.get(position)
        viewHolder.itemView.isSelected = menuItem?.isSelected ?: false

        // A null name leaves whatever text the recycled view already had.
        menuItem?.playlist?.name?.let { viewHolder.titleView.text = it }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_tab, parent, false)
        // Inflating with the RecyclerView as parent yields RecyclerView.LayoutParams, which the
        // cast below relies on; the right margin spaces the tabs apart.
        view.layoutParams.height = tabsHeight
        (view.layoutParams as RecyclerView.LayoutParams).setMargins(0, 0, tabsSpacing, 0)
        val textView = view as TextView


        val selectedDrawable = StateListDrawable()
        selectedDrawable.addState(
            intArrayOf(android.R.attr.state_pressed),
            ColorDrawable(tabsSelectedColor)
        )
        selectedDrawable.addState(
            intArrayOf(android.R.attr.state_selected),
            ColorDrawable(tabsSelectedColor)
        )

        // A nonzero configured background resource replaces the state drawable entirely, so the
        // selected and pressed colors are then not used for the background.
        val tabBackgroundRes = AppConfig.getTabBackgroundRes()
        if (tabBackgroundRes != 0) {
            textView.background = ContextCompat.getDrawable(
                textView.context, tabBackgroundRes
            )
        } else {
            textView.setBackgroundColor(tabsNotSelectedColor)
            // The empty state set matches any state, so it is added after the pressed and selected
            // entries; added first, it would hide them.
            selectedDrawable.addState(intArrayOf(), ColorDrawable(tabsNotSelectedColor))
            textView.background = selectedDrawable
        }

        val textAppearance = AppConfig.textAppearance
        // Applied before setTextColor below, so the color state list wins over any color the
        // appearance sets.
        if (textAppearance > 0) {
            textView.setTextAppearance(textAppearance)
        }


        val colorStates = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected)
        )

        // Text colors are the inverse of the background: a pressed or selected tab gets
        // tabsNotSelectedColor text on a tabsSelectedColor background, and other tabs get the
        // reverse.
        val colors = intArrayOf(
            tabsNotSelectedColor,
            tabsNotSelectedColor,
            tabsSelectedColor,
            tabsSelectedColor
        )
        textView.setTextColor(ColorStateList(colorStates, colors))

        return TitleViewHolder(view, onItemClickedListener)
    }

    /**
     * Writes the contents onto the playlist of every selected widget and notifies nothing, so the
     * tab strip is not rebound.
     */
    fun setContents(objects: List<Contents>) {
        for (widget in this.objects ?: emptyList()) {
            if (widget.isSelected) {
                widget.playlist?.contents = objects
            }
        }
    }

    override fun getItemCount(): Int {
        return objects?.size ?: -1
    }

}
