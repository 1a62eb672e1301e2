/*
 * Horizontal menu fragment that shows options through a BottomMenuAdapter, which is built in
 * onCreateView, so the adapter setters do nothing before then. setOptions keeps the full non-null
 * list in options, while in MORE mode the adapter gets only the leading items plus a "More" entry.
 * Clicking that entry opens a dialog of the remaining options, and a pick there is confirmed
 * through the adapter's click listener before the selection moves. selectedPosition is updated by
 * the adapter callback and by accepted overflow picks, and it survives recreation through the
 * instance state bundle.
 */
package uk.brinerix.template.widgets.widgets.views.menus

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.BottomMenuBinding
import app.pager.BottomMenuAdapter
import kotlin.math.ceil
import uk.brinerix.template.models.dto.Options
import widget.callbacks.ConfirmationCallback

class BottomMenu : BaseMenuFragment(),
    BottomMenuAdapter.OnMoreClickedListener,
    BottomMenuAdapter.OnSelectedUpdatedListener {
    private var binding: BottomMenuBinding? = null
    private var adapter: BottomMenuAdapter? = null
    override var selectedPosition: Int = 0

    enum class OverflowMode {
        SCROll,
        MORE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomMenuBinding.inflate(inflater, container, false)
        val root = binding?.root
        rootView = root
        recyclerView = binding?.menuRecyclerView
        layoutManager = LinearLayoutManager(rootView?.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.layoutManager = layoutManager
        // Restores the position written by onSaveInstanceState; on first creation it starts at 0.
        selectedPosition = if (savedInstanceState != null && savedInstanceState.containsKey(LAST_SELECTED_POSITION)) {
            savedInstanceState.getInt(LAST_SELECTED_POSITION)
        } else {
            0
        }
        // The adapter starts with no items, and setOptions supplies them later. Without a context
        // the adapter stays null, and every adapter-based setter becomes a no-op.
        adapter = rootView?.context?.let {
            BottomMenuAdapter(
                ArrayList(),
                it,
                selectedPosition,
                Color.BLACK,
                defaultMode,
                visibleCount,
                this,
                this
            )
        }
        recyclerView?.adapter = adapter
        return rootView
    }

    override fun onMoreClicked() {
        // With 8 options and visibleItems 4.5 the array has 8 - 5 + 1 = 4 slots, filled from index
        // ceil(3.5) = 4 through 7, which are the options hidden behind "More".
        val items = adapter?.visibleItems?.let { arrayOfNulls<CharSequence>(options.size - kotlin.math.ceil(it).toInt() + 1) }
        var i = 0
        adapter?.visibleItems?.let {
            for (opt in kotlin.math.ceil(it - 1).toInt() until options.size) {
                items?.set(i++, options[opt].name)
            }
        }
        val builder = androidx.appcompat.app.AlertDialog.Builder(requireActivity())
        builder.setItems(items) { dialog, index ->
            onOverflowItemSelected(index)
        }
        builder.show()
    }

    override fun setItemBinder(binder: ConfirmationCallback?) {
        adapter?.clickListener = binder
        // Asks for confirmation of the current option right away, so options must already hold an
        // entry at selectedPosition or the indexing throws.
        binder?.showConfirmation(options[selectedPosition], selectedPosition, {}, false, false)
    }

    override fun setOptions(options: List<Options?>?) {
        val optionsToShow = options.run {
            // Truncates only in MORE mode when the list is longer than ceil(visibleItems), e.g.
            // more than 5 for 4.5. It then keeps slots 0 to ceil(visibleItems - 1) - 1, here 0 to
            // 3, skipping nulls among them, and appends "More".
            return@run if (adapter?.navigationMode == OverflowMode.MORE && this != null && adapter?.visibleItems?.let { size > ceil(it) } == true) {
                val optionList: MutableList<Options> = ArrayList()
                var i = 0
                while (adapter?.visibleItems?.let { i < ceil(it - 1) } == true) {
                    this[i]?.let { optionList.add(it) }
                    i++
                }
                val moreOption = Options()
                moreOption.name = "More"
                optionList.add(moreOption)
                optionList
            } else {
                options?.let { it.filterNotNull() } ?: ArrayList()
            }
        }
        this.options.clear()
        // Stores every non-null input rather than the truncated list, so overflow positions index
        // straight into it.
        this.options.addAll(options?.let { it.filterNotNull() } ?: ArrayList())
        adapter?.setItems(optionsToShow)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(LAST_SELECTED_POSITION, selectedPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onSelectedUpdated(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    override fun selectPosition(selectedPosition: Int) {
        // Changes only the adapter's selection; this.selectedPosition is not updated here.
        adapter?.selectedPosition = selectedPosition
    }

    override fun setSelectedTextColor(color: Int) {
        adapter?.selectedTextColor = color
    }

    override fun setSelectedColor(color: Int) {
        adapter?.selectedColor = color
    }

    /**
     * Null is ignored. setOptions reads the mode when it runs, so a change affects lists passed
     * afterwards.
     */
    fun setMode(mode: OverflowMode?) {
        if (mode != null) {
            adapter?.navigationMode = mode
        }
    }

    /**
     * Confirmation is asked for the chosen option. Only on acceptance does the selection move to
     * ceil(visibleItems - 1) + which, e.g. 4 + 1 = 5.
     */
    private fun onOverflowItemSelected(which: Int) {
        // Without a listener from setItemBinder, an overflow pick does nothing.
        val clickListener = adapter?.clickListener ?: return
        val position = adapter?.visibleItems?.let { kotlin.math.ceil(it - 1).toInt() + which } ?: return
        clickListener.showConfirmation(
            options[position],
            position,
            { accepted ->
                if (accepted) {
                    adapter?.visibleItems?.let {
                        val selectedPosition = kotlin.math.ceil(it - 1).toInt() + which
                        adapter?.selectedPosition = selectedPosition
                        this.selectedPosition = selectedPosition
                    }
                }
            },
            false,
            false
        )
    }

    companion object {
        private const val LAST_SELECTED_POSITION = "LAST_SELECTED_POSITION"
        private val defaultMode = OverflowMode.MORE
        /**
         * With this fractional count, ceil gives 5 for the overflow threshold and ceil(3.5) = 4
         * kept items.
         */
        private const val visibleCount = 4.5f
    }
}
