/*
 * Holds the views of an app bar layout as public final fields for screen code to reach: a
 * coordinator, an app bar, a toolbar and its container, title and subtitle texts, an icon, two
 * containers and an included background layout. The constructor passes the binding component, root
 * and observed-field count to ViewDataBinding, then stores each reference it receives from a
 * concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class MainAppBarBinding extends ViewDataBinding
{

    public final AppBarLayout appBar;
    /**
     * A nested binding for an included layout rather than a view, so it keeps its own variables
     * and pending state.
     */
    public final BackgroundLayoutBinding backgroundBinding;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView titleView;
    public final LinearLayout contentContainer;
    public final TextView subtitleView;
    public final FrameLayout frameContainer;
    public final ImageView iconView;
    public final RelativeLayout toolbarContainer;
    public final Toolbar toolbar;

    protected MainAppBarBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarAppBarLayout, BackgroundLayoutBinding backgroundBindingTitleIconBinding2, CoordinatorLayout coordinatorLayoutCoordinatorLayout,
                                TextView titleViewTextView, LinearLayout contentContainerLinearLayout, TextView subtitleViewTextView, FrameLayout frameContainerFrameLayout, ImageView iconViewImageView,
                                RelativeLayout toolbarContainerRelativeLayout, Toolbar toolbarToolbar)
    {
        // localFieldCount sizes the table of observable fields a subclass may watch through
        // onFieldChange.
        super(bindingComponent, root, localFieldCount);
        appBar = appBarAppBarLayout;
        backgroundBinding = backgroundBindingTitleIconBinding2;
        coordinatorLayout = coordinatorLayoutCoordinatorLayout;
        titleView = titleViewTextView;
        contentContainer = contentContainerLinearLayout;
        subtitleView = subtitleViewTextView;
        frameContainer = frameContainerFrameLayout;
        iconView = iconViewImageView;
        toolbarContainer = toolbarContainerRelativeLayout;
        toolbar = toolbarToolbar;
    }
}
