/*
 * Shows a list of widgets inside this LinearLayout. Construction inflates the block's binding,
 * keeps its RecyclerView and reads the spacing between items from styled attributes. Each setItems
 * call copies the widgets and builds a new BlockListAdapter from them and from the public listener
 * and option fields. With exactly one widget, that widget's own view is created and swapped into
 * the recycler's parent in place of the recycler. The singleView field remembers that swap so the
 * next refresh can put the recycler back first. Contents delivered through ContentsReceiver go to
 * whichever adapter is current.
 */
package uk.brinerix.template.widgets.widgets.views.blocks

import app.pager.BlockListAdapter
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import widget.callbacks.WidgetsListener
import widget.callbacks.WidgetsUpdateListener
import contents.ContentsReceiver
import app.databinding.BlockListBinding2 as BlockListBinding
import app.player2.PlayerController
import tv.telequebec.R
import uk.brinerix.template.AttrIdTable
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Widgets

class ListBlock(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), ContentsReceiver {

    companion object {
        private val TAG = ListBlock::class.java.simpleName
    }

    /**
     * Filled from index 15 of the general styling attributes, falling back to the
     * title_items_distance dimension, and passed to the adapter at each rebuild.
     */
    var marginBetweenItems: Int = 0
    var ralbeVanView: PlayerController? = null
    var addHeader = false

    lateinit var binding: BlockListBinding
        private set

    private val items = ArrayList<Widgets>()
    private var adapter: BlockListAdapter? = null
    /**
     * View that stands in for the recycler in its parent when only one widget is shown; null while
     * the recycler itself is attached.
     */
    private var singleView: View? = null

    /**
     * Kept even while detached from its parent in single-widget mode, so restoreRecycler can
     * reinsert it.
     */
    var rv: RecyclerView? = null
        private set

    var onItemClickListener: WidgetContentsListener? = null
    var onViewAllClickListener: WidgetsUpdateListener? = null
    var onTitleClickedListener: WidgetsListener? = null
    var onLoadMoreListener: WidgetPageListener? = null

    init {
        initViews()
        applyStyles(context, attrs)
    }

    private fun applyStyles(context: Context, attrs: AttributeSet?) {
        val value = TypedValue()
        val a = context.obtainStyledAttributes(attrs, AttrIdTable.generalStyling)
        context.obtainStyledAttributes(
            value.data,
            intArrayOf(R.attr.colorAccent)
        ).let { ta ->
            marginBetweenItems = a.getDimensionPixelSize(
                15,
                resources.getDimensionPixelSize(R.dimen.title_items_distance)
            )
            // Inflating with this as parent and attach set to true makes the block layout a child
            // of this view.
            binding = BlockListBinding.inflate(LayoutInflater.from(context), this, true).also {
                rv = it.playlistsRecycler
            }
            ta.recycle()
            a.recycle()

        }
        initListeners()
    }

    private fun initListeners() {

    }

    /**
     * Does nothing until a rebuild has produced an adapter, that is, before the first setItems or
     * after create returned null.
     */
    override fun onContentsLoaded(items: List<Contents>) {
        adapter?.let {
            it.updateContents(items.toMutableList())
            it.notifyDataSetChanged()
        }
    }

    /**
     * Copies the list, or clears it on null, and rebuilds the adapter. Listeners,
     * ralbeVanView, addHeader and the margin are read only at that rebuild, so set them
     * first.
     */
    fun setItems(items: List<Widgets>?) {
        this.items.clear()
        items?.let { this.items.addAll(it) }
        refresh()
    }

    /**
     * The recycler has to be back in its parent before setupAdapter runs, because the
     * single-widget path finds the parent through rv.parent.
     */
    private fun refresh() {
        restoreRecycler()
        setupAdapter()
    }

    /**
     * Puts rv at the index the single view held, so its place among its siblings is kept, then
     * removes the single view. If the single view has no parent, only the field is cleared.
     */
    private fun restoreRecycler() {
        val old = singleView ?: return
        (old.parent as? ViewGroup)?.let { p ->
            rv?.let { p.addView(it, p.indexOfChild(old)) }
            p.removeView(old)
        }
        singleView = null
    }

    private fun initViews() {

    }

    /**
     * When create returns null, the adapter field becomes null and the recycler's adapter is not
     * changed.
     */
    private fun setupAdapter() {
        adapter = BlockListAdapter.create(
            items,
            ralbeVanView,
            addHeader,
            onItemClickListener,
            onViewAllClickListener,
            onTitleClickedListener,
            onLoadMoreListener,
            marginBetweenItems
        )?.also {
            // One widget leads to the single view; zero or two or more take the recycler path, so
            // an empty list still gets an empty adapter on the recycler.
            if (items.size == 1) {
                // A single widget replaces the list in its parent
                it.getItemViewType(0).let { type ->
                        it.attachView(it.createViewHolder(null, type, context, object : BlockListAdapter.ViewHolderCallback {
                            override fun onViewHolderCreated(view: View, holder: RecyclerView.ViewHolder) {
                                val parent: ViewParent? = rv?.parent
                                parent?.let { p ->
                                    if (p is ViewGroup) {
                                        // Added at the end of the parent rather than at rv's
                                        // index. The next restoreRecycler puts rv back at whatever
                                        // index this view ends up at.
                                        p.addView(view)
                                        p.removeView(rv)
                                        singleView = view

                                    }
                                }
                            }
                        }), 0)
                    }
            } else {
                // A new vertical, non-reversed layout manager is set on every rebuild.
                rv?.run {
                    layoutManager = LinearLayoutManager(this@ListBlock.context, RecyclerView.VERTICAL, false)
                }
                rv?.adapter = it
            }
        }
    }
}
