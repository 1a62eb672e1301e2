/*
 * Drives EndlessScrollListener with a fake layout manager whose item count and last visible
 * position come from this class's fields. Each onLoadMore call is recorded as a page and item
 * count pair. Between onScrolled calls the steps change those fields to check three things: a load
 * fires only near the end, a zero scroll does not trigger one, and each page loads once.
 */
package app.recycler

import android.app.Application
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Paging of view-all lists (job 30): the next page loads near the end, once per page, only after real scrolls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EndlessScrollListenerTest {

    /**
     * These are mutable so the fake manager answers with whatever the current step has set.
     */
    private var items = 0
    private var last = 0

    @Test
    fun nextPageLoadsOncePerPageNearTheEnd() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val manager = object : LinearLayoutManager(context) {
            override fun getItemCount(): Int = items
            override fun findLastVisibleItemPosition(): Int = last
        }
        val loads = mutableListOf<Pair<Int, Int>>()
        val listener = object : EndlessScrollListener(manager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                loads.add(page to totalItemsCount)
            }
        }
        val view = RecyclerView(context)

        items = 20; last = 10
        // Position 10 of 20 items is not near the end, so no load is expected.
        listener.onScrolled(view, 0, 5)
        last = 18
        // Position 18 is near the end, but a scroll with dy of 0 is expected not to load.
        listener.onScrolled(view, 0, 0)
        assertEquals(emptyList<Pair<Int, Int>>(), loads)
        listener.onScrolled(view, 0, 5)
        // The first of these two scrolls loads page 1 at 20 items. The repeat at the same count is
        // expected not to load it again.
        listener.onScrolled(view, 0, 5)
        assertEquals(listOf(1 to 20), loads)
        items = 40; last = 38
        // The count grew to 40, so page 1 counts as arrived and page 2 loads at position 38.
        listener.onScrolled(view, 0, 5)
        assertEquals(listOf(1 to 20, 2 to 40), loads)
        // With all-negative input the expected result is -1, which shows the maximum is not seeded
        // with 0.
        assertEquals(-1, listener.findMaxValue(intArrayOf(-3, -1, -2)))
    }
}
