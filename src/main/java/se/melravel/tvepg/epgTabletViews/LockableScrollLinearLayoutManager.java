/*
 * Lets callers freeze a list in its own direction without rebuilding it or changing its
 * orientation.
 */
package se.melravel.tvepg.epgTabletViews;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose scrolling can be switched off.
 */
public class LockableScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public LockableScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Both checks must pass, so a vertical manager still answers false here whatever the flag
        // is. With the flag off, no user drag scrolls the list either way.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
