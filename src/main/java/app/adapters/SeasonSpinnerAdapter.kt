/*
 * Adapts a fixed list of seasons to a spinner: the closed header shows a season's name, and the
 * dropdown shows the full list with the selected season highlighted. The starting selection is the
 * season whose id matches the given assetId. selectedPosition is read each time a dropdown row is
 * drawn, so changing it updates the highlight the next time the list is drawn. Observers are not
 * stored, so later changes are never announced.
 */
package app.adapters

import android.content.Context
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.telequebec.R
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.dto.Contents

class SeasonSpinnerAdapter(
        private val items: List<Contents>,
        assetId: Int,
        private val accessibilityIDs: DetailsAccessibilityIDs?
) : SpinnerAdapter {

    /**
     * Index highlighted in the dropdown. It stays 0 when no season id matches assetId.
     */
    var selectedPosition: Int = 0
    private var lastConvertView: View? = null

    /**
     * Stops at the first match, so if ids repeat, the earlier season wins.
     */
    init {
        // select saved season
        for ((index, contents) in items.withIndex()) {
            if (contents.id == assetId) {
                selectedPosition = index
                break
            }
        }
    }

    /**
     * Reuses convertView when one is given, otherwise inflates a new row. Colour and selected
     * state are set on every call, so a reused row never keeps another position's highlight.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val context = parent.context
        accessibilityIDs?.let { parent.contentDescription = it.seasonsListContainer }

        val inflater = LayoutInflater.from(context)
        val item: Contents = items[position]

        val view = convertView ?: inflater.inflate(R.layout.list_item_dropdown, parent, false)

        // selected item
        val textView = view?.findViewById<TextView>(tv.telequebec.R.id.text)
        textView?.setTextColor(ContextCompat.getColor(context,
                if (position == selectedPosition) {
                    R.color.color_no_38
                } else {
                    R.color.color_no_31
                }))
        textView?.setBackgroundResource(R.drawable.season_spinner_item_bg)

        view?.isSelected = position == selectedPosition
        textView?.isSelected = position == selectedPosition

        textView?.contentDescription = accessibilityIDs?.seasonTitle

        item.name.apply {
            textView?.text = (this)
        }

        return view
    }

    override fun registerDataSetObserver(observer: DataSetObserver) {
    }

    override fun getItemViewType(position: Int) = 0

    /**
     * Returns the season id for a valid position and -1 otherwise, e.g. position 5 in a 3-item
     * list gives -1. hasStableIds relies on these ids.
     */
    override fun getItemId(position: Int) = if (items.isNotEmpty() && position >= 0 && items.size - 1 >= position) {
        items[position].id.toLong()
    } else {
        -1L
    }

    /**
     * Builds the closed header from the season name. Out-of-range positions return null instead of
     * a view.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        lastConvertView = convertView
        if (position >= 0 && position < items.size) {
            val inflater = LayoutInflater.from(parent.context)
            val item: Contents = items[position]
            val view = convertView ?: inflater.inflate(R.layout.season_spinner_header_item, parent, false)
            val textView = view?.findViewById<TextView>(android.R.id.text1)

            textView?.contentDescription = accessibilityIDs?.seasonTitle

            item.name.apply {
                textView?.text = (this)
            }
            return view
        }
        return null
    }

    /**
     * Always reports non-empty, even when the season list is empty.
     */
    override fun isEmpty() = false

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
    }

    /**
     * Unlike getItemId, this indexes directly and throws for a position outside the list.
     */
    override fun getItem(position: Int) = items[position]

    override fun hasStableIds() = true

    override fun getCount() = items.size

    override fun getViewTypeCount() = 1
}
