/*
 * Holds the views of a page layout: an app bar, a toolbar, a title, an action button, a list and
 * two guidelines, plus the binding of an included background layout. The constructor only stores
 * the references it is given. A subclass supplies the subtitle setter and decides how the value
 * reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class PageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final BackgroundLayoutBinding backgroundLayout;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Only subclasses can read or write this field; nothing in this class sets it.
     */
    protected String headerText;

    /**
     * Passes the component, root and observed-field count to ViewDataBinding and keeps each view
     * for direct access.
     */
    protected PageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , BackgroundLayoutBinding backgroundLayout
        , Guideline startGuideline
        , RelativeLayout contentLayout
        , TextView titleView
        , Button actionButton
        , Guideline endGuideline
        , RecyclerView recyclerView
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backgroundLayout = backgroundLayout;
        this.startGuideline = startGuideline;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.endGuideline = endGuideline;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    @Nullable
    protected String subtitle;
    /**
     * Subclasses implement this. The protected subtitle field changes only if their implementation
     * assigns it.
     */
    public abstract void setSubtitle(@Nullable String Subtitle);
}
