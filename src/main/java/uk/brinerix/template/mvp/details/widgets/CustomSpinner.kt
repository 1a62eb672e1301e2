/*
 * Spinner that reports its dropdown opening and closing to a DropdownListener and swaps an arrow
 * icon in the selected item's view to match. A click marks the dropdown as opened. The next time
 * the window regains focus while that mark is set, the spinner treats it as the dropdown closing.
 * Item selections go to an ItemSelectedCallback, and each one also refreshes which arrow ImageView
 * the icon swaps act on.
 */
package uk.brinerix.template.mvp.details.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import tv.telequebec.R

class CustomSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs) {

    /**
     * Set by performClick and cleared on the next focus regain, so only the first focus return
     * after a click counts as a close.
     */
    private var dropdownOpened = false
    /**
     * Found in the view of the latest selected item; it stays null until a selection happens, so
     * icon updates do nothing before then.
     */
    private var arrowView: ImageView? = null
    private var itemSelectedListener: ItemSelectedCallback? = null

    fun setItemSelectedListener(listener: ItemSelectedCallback?) {
        itemSelectedListener = listener
        // Each call installs a new OnItemSelectedListener on the spinner, replacing any listener
        // set before.
        bindItemSelectedListener()
    }

    var selectionListener: DropdownListener? = null

    private fun updateArrowImage(spinner: CustomSpinner, isClosed: Boolean) {
        spinner.arrowView?.setImageDrawable(ContextCompat.getDrawable(spinner.context, if (isClosed) R.drawable.arrow_close else R.drawable.arrow_open))
    }

    // the arrow icon is swapped shortly after the dropdown state changes
    private fun scheduleArrowUpdate(isClosed: Boolean) {
        Handler(Looper.getMainLooper()).postDelayed({ updateArrowImage(this, isClosed) }, 100L)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (dropdownOpened && hasWindowFocus) {
            selectionListener?.let {
                // The arrow update and the listener call happen only when a selectionListener is
                // set, but the flag below is cleared either way.
                openArrow()
                it.onDropdownClosed()
            }
            dropdownOpened = false
        }
    }

    override fun performClick(): Boolean {
        selectionListener?.let {
            closeArrow()
            it.onDropdownOpened()
        }

        dropdownOpened = true
        return super.performClick()
    }

    private fun bindItemSelectedListener() {
        this.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                arrowView = view?.findViewById(R.id.arrow_image_view)
                itemSelectedListener?.onItemSelected(parent, view, position, id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun openArrow() {
        scheduleArrowUpdate(false)
    }

    private fun closeArrow() {
        scheduleArrowUpdate(true)
    }

    interface ItemSelectedCallback {
        fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
    }

    interface DropdownListener {
        fun onDropdownOpened()
        fun onDropdownClosed()
    }
}
