/*
 * Presents a list of widgets as spinner entries, each shown by its playlist name with the playlist
 * title's accessibility label as content description. The open drop-down rows use a custom layout
 * that applies both the text and background colors, while the closed selection uses the platform's
 * simple spinner item and applies only the text color. Both reuse a passed-in view when one is
 * given, and entry ids come from each widget's id.
 */
package app.pager

import android.content.Context
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SpinnerAdapter
import android.widget.TextView
import tv.telequebec.R
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Widgets

class SpinnerAdapter2(private val context: Context,
                      private val items: ArrayList<Widgets>,
                      private val textColor: Int,
                      private val itemBackgroundColor: Int) : SpinnerAdapter {

    /**
     * Inflates the custom drop-down row only when no view is given for reuse, then fills its text
     * view with the name, colors and accessibility label of the widget at this position.
     */
    override fun getDropDownView(position: Int, pConvertView: View?, parent: ViewGroup): View? {

        var view: View? = pConvertView
        if (view == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.list_item_dropdown, parent, false)
        }
        val text: TextView? = view?.findViewById(R.id.text)
        text?.setTextColor(textColor)
        text?.setBackgroundColor(itemBackgroundColor)
        text?.text = getPlaylistName(items[position])
        text?.contentDescription = items[position].accessibilityIDs.playlistTitle

        return view
    }

    /**
     * The closed spinner shows the platform's one-line layout with the selected widget's name and
     * label, colored with the text color but without the item background.
     */
    override fun getView(position: Int, pConvertView: View?, parent: ViewGroup): View? {

        var view: View? = pConvertView
        if (view == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(android.R.layout.simple_spinner_item, parent, false)
        }
        val text1: TextView? = view?.findViewById(android.R.id.text1)
        text1?.setTextColor(textColor)
        text1?.text = getPlaylistName(items[position])
        text1?.contentDescription = items[position].accessibilityIDs.playlistTitle

        return view
    }

    /**
     * Ids are taken from each widget's id, so each entry keeps the same id for as long as the
     * widget list is unchanged.
     */
    override fun hasStableIds() = true
    override fun getItemId(position: Int) = items[position].id.toLong()
    /**
     * Observer registration does nothing, so a spinner using this adapter receives no change
     * notifications from it.
     */
    override fun registerDataSetObserver(observer: DataSetObserver) {}
    override fun getItemViewType(position: Int) = 0
    override fun getViewTypeCount() = 1
    override fun getItem(position: Int): Any = items[position]
    /**
     * Reports non-empty regardless of how many items the list holds.
     */
    override fun isEmpty() = false
    override fun getCount() = items.size
    override fun unregisterDataSetObserver(observer: DataSetObserver) {}

    private fun getPlaylistName(widget: Widgets): String?{
        return widget.playlist.name
    }

    fun updateContents(objects: MutableList<Contents>) {
    }
}
