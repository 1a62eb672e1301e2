package app.orientation

/**
 * Asked for the next page when a list nears its end.
 */
interface LoadMoreListener {
    fun onLoadMore()
}
