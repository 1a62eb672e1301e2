/*
 * Lets a host share one RecyclerView scroll listener that calls the host's onLoadMore when
 * scrolling reaches the end of a linear list. attach builds the listener only when the host holds
 * none and stores it back on the host. It then removes the listener from the view and adds it
 * again, so repeated attach calls leave a single registration.
 */
package pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

interface LoadMoreHost : LoadMoreScrollListener.OnLoadMoreListener {

    var onScrollListener: RecyclerView.OnScrollListener?

    class LoadMoreAttacher {
        companion object {
            fun attach(host: LoadMoreHost, view: RecyclerView?) {
                val listener = host.onScrollListener
                        ?: object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager)
                        // Without a LinearLayoutManager all three values are -1, and -1 + -1 >= -1
                        // is false, so nothing loads.
                        val visibleItemCount = layoutManager?.getChildCount() ?: -1
                        val totalItemCount = layoutManager?.getItemCount() ?: -1
                        val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
                        // Only positive deltas count, so layout-only callbacks with zero deltas
                        // never trigger a load.
                        val scrolledDown = dx > 0 || dy > 0
                        // Example: 5 visible items from position 10 trigger loading while the item
                        // count is 15 or less.
                        if (scrolledDown && firstVisiblePosition + visibleItemCount >= totalItemCount) {
                            host.onLoadMore()
                        }
                    }
                }.also {
                    host.onScrollListener = it
                }

                view?.removeOnScrollListener(listener)
                view?.addOnScrollListener(listener)
            }
        }
    }
}
