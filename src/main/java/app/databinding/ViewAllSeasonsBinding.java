/*
 * Abstract binding for the view-all-seasons activity layout. Static inflate helpers create it
 * without a parent, and the constructor stores every view once as a final reference.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds a header with a nested BackgroundLayoutBinding, a toolbar and a content frame.
 */
public abstract class ViewAllSeasonsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final BackgroundLayoutBinding content;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout headerContainer;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Passes the component, root and observed-field count to ViewDataBinding and keeps each
     * reference exactly as given; content is a nested binding rather than a view.
     */
    protected ViewAllSeasonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar,
        BackgroundLayoutBinding content,
        FrameLayout contentFrame, ImageView icon,
        RelativeLayout headerContainer,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.content = content;
        this.contentFrame = contentFrame;
        this.icon = icon;
        this.headerContainer = headerContainer;
        this.toolbar = toolbar;
    }
    @NonNull
    public static ViewAllSeasonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewAllSeasonsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller receives a detached
        // root, for example to pass to setContentView. The cast relies on this layout producing a
        // ViewAllSeasonsBinding.
        return (ViewAllSeasonsBinding) ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.activity_view_all_seasons, null, false, component);
    }

}
