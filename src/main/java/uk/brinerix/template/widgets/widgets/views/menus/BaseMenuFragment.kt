/*
 * Abstract base for menu fragments: subclasses set rootView, layoutManager and recyclerView when
 * they build their view and fill the options list. This class applies width and background to
 * rootView. It also turns an option into its index by id and passes that index on to the
 * subclass's selectPosition.
 */
package uk.brinerix.template.widgets.widgets.views.menus

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.brinerix.template.models.dto.Options
import widget.callbacks.ConfirmationCallback

abstract class BaseMenuFragment : Fragment() {
    companion object {
        val TAG: String = BaseMenuFragment::class.java.simpleName
    }
    protected var rootView: View? = null
    protected var layoutManager: LinearLayoutManager? = null
    protected var recyclerView: RecyclerView? = null
    val options = ArrayList<Options>()

    abstract val selectedPosition: Int
    abstract fun setItemBinder(clickListener: ConfirmationCallback?)
    abstract fun setOptions(options: List<Options?>?)
    abstract fun selectPosition(position: Int)
    abstract fun setSelectedColor(color: Int)
    abstract fun setSelectedTextColor(color: Int)

    /**
     * Changes the existing layout params in place and does nothing while rootView or its
     * layoutParams is null, as before the subclass builds its view.
     */
    fun setWidth(width: Int) {
        rootView?.layoutParams?.width = width
    }

    fun setBackgroundRes(resId: Int) {
        rootView?.setBackgroundResource(resId)
    }

    fun setBackgroundColorValue(color: Int) {
        rootView?.setBackgroundColor(color)
    }

    /**
     * Uses the first entry whose id equals option.id; a null option or no match leaves the
     * selection as it was.
     */
    fun selectOption(option: Options?) {
        for (i in options.indices) {
            if (option != null && options[i].id == option.id) {
                selectPosition(i)
                break
            }
        }
    }
}
