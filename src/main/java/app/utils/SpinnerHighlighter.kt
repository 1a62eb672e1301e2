/*
 * Recolors a spinner's first visible row after a selection. The row is dimmed when position 0
 * shows the placeholder text and drawn in full color otherwise. Nothing happens when there is no
 * position, no children, or a first child that is not a TextView.
 */
package app.utils

import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.telequebec.R

object SpinnerHighlighter {
    @JvmStatic
    fun highlightSelectedItem(parent: AdapterView<*>?, position: Int?, defaultValue: String?) {
        if (parent?.childCount != null && position != null && parent.childCount > 0) {
            // Only continue when the first child is missing or is a TextView
            val firstChild = parent.getChildAt(0)
            if (firstChild != null && firstChild !is TextView) {
                return
            }

            val selectedView = parent.getChildAt(position)
            val selectedText = if (selectedView is TextView) selectedView else null

            // The comparison ignores case, so with a default of "Select", a row reading "select"
            // at position 0 selects the dimmed color.
            val isDefaultTextSelected = position == 0 && selectedText?.text.toString().equals(defaultValue, true)
            val textColorId = if (isDefaultTextSelected) R.color.text_color_primary_50 else R.color.text_color_primary
            val textColor = ContextCompat.getColor(parent.context, textColorId)

            // Only the first child is recolored, whatever position was selected.
            if (parent.getChildAt(0) is TextView) {
                (parent.getChildAt(0) as TextView).setTextColor(textColor)
            }
        }
    }

}
