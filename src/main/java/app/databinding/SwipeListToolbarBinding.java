/*
 * Abstract binding for a layout with an app bar and toolbar, a nested BackgroundLayoutBinding, a
 * swipe-refresh list and an empty-state container. It only holds final references for a subclass
 * and for callers to use.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class SwipeListToolbarBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final BackgroundLayoutBinding includedTitleBinding;
    public final FrameLayout contentFrame;
    public final ImageView backgroundImage;
    public final RelativeLayout emptyStateContainer;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView titleText;
    public final Toolbar toolbar;

    /**
     * ViewDataBinding is set up first with the component, root and observed-field count; then each
     * argument is stored unchanged in the field of the same type, in parameter order.
     */
    protected SwipeListToolbarBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, BackgroundLayoutBinding includedTitleBinding, FrameLayout contentFrame, ImageView backgroundImage, RelativeLayout emptyStateContainer, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView titleText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.includedTitleBinding = includedTitleBinding;
        this.contentFrame = contentFrame;
        this.backgroundImage = backgroundImage;
        this.emptyStateContainer = emptyStateContainer;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
