package pagination

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import config.AppConfig
import uk.brinerix.template.widgets.widgets.adapters.MultiItemAdapter

/**
 * A [RecyclerView.OnScrollListener] implementation that is used for prefetching
 * the upcoming items lying ahead of the current visible page in a
 * [GridLayoutManager].
 *
 * @param listener the [OnLoadMoreListener] that gets notified whenever
 * prefetching of new pages is requested.
 */
class LoadMoreScrollListener(listener: OnLoadMoreListener) : RecyclerView.OnScrollListener() {

    /**
     * Determines the number of pages to prefetch from the upcoming page.
     */
    private val threshold = 1
    private var mListener: OnLoadMoreListener = listener
    /**
     * Set to true just before onLoadMore and never cleared in this class; the owner must reset it
     * to false, or no further page is ever requested.
     */
    var loading = false
    /**
     * When false, onScrolled never notifies the listener, whatever the scroll position.
     */
    var enabled = true

    companion object

    /**
     * A [LoadMoreScrollListener] listener implementation that gets notified when
     * new data must be requested.
     */
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * Callback method to be invoked when RecyclerView's scroll state changes.
     *
     * @param recyclerView The RecyclerView whose scroll state has changed.
     * @param newState     The updated scroll state. One of
     * [RecyclerView.SCROLL_STATE_IDLE], [RecyclerView.SCROLL_STATE_DRAGGING] or
     * [RecyclerView.SCROLL_STATE_SETTLING].
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Every scroll state change, going idle included, hides the soft keyboard while this flag
        // is on; 0 passes no hide options.
        if (AppConfig.hideKeyboardOnScroll) {
            val imm = recyclerView.rootView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(recyclerView.rootView.windowToken, 0)
        }
    }

    /**
     * Callback method to be invoked when the RecyclerView has been scrolled. This
     * will be called after the scroll has completed.
     *
     *
     * This will also be called if visible item range changes after a layout
     * calculation. In that case, dx and dy will be 0.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = (recyclerView.layoutManager as? GridLayoutManager)
        val lastVisiblePosition = layoutManager?.findLastVisibleItemPosition()
        // A null or non-positive last visible position, or a layout manager that is not a
        // GridLayoutManager, skips the load check.
        if (lastVisiblePosition != null && lastVisiblePosition > 0) {
            // An adapter-less view gives -1 here.
            val lastItemIndex = recyclerView.adapter?.itemCount?.minus(1)
                    ?: -1
            val thresholdChildIndex = lastItemIndex - ((recyclerView.layoutManager
                    as? GridLayoutManager)?.getSpanCount()?.times(threshold) ?: 0)

            // A MultiItemAdapter starts loading earlier, by two fifths of its item count
            val otherLoadingItems = if (recyclerView.adapter is MultiItemAdapter) {
                ((recyclerView.adapter as? MultiItemAdapter)?.itemCount ?: 0) / 5 * 2
            } else
                0

            // Example: 20 items, span count 4 and threshold 1 give 19 - 4 = 15; a MultiItemAdapter
            // with 20 items lowers that by 20 / 5 * 2 = 8 to 7, so loading starts once the last
            // visible position reaches 7.
            if (lastVisiblePosition >= thresholdChildIndex - otherLoadingItems
                    && !loading && enabled) {
                // Set before notifying, so later scroll events are ignored until the owner resets
                // it.
                loading = true
                mListener.onLoadMore()
            }
        }
    }
}
