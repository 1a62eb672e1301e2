/*
 * Wraps a RecyclerView so that an endless-scroll listener's load-more events reach one registered
 * LoadMoreListener, and only while the adapter holds at least one item. setLoadMoreListener stores
 * the callback and then builds the scroll listener from the current layout manager, so that
 * manager must already be set and be a LinearLayoutManager.
 */
package se.melravel.tvepg.epgUtils.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.recycler.EndlessScrollListener;

public class CustomRecycleView extends androidx.recyclerview.widget.RecyclerView {

    private LoadMoreListener loadMoreListener;
    private EndlessScrollListener scrollListener;

    private void setupScrollListener() {
        scrollListener = new EndlessScrollListener((androidx.recyclerview.widget.LinearLayoutManager) getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, androidx.recyclerview.widget.RecyclerView view) {
                // Skips a missing or empty adapter, so an empty list never asks for more.
                if(getAdapter() != null && getAdapter().getItemCount() > 0) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            }

        };
        addOnScrollListener(scrollListener);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        setupScrollListener();
    }

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
