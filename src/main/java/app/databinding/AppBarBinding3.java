/*
 * Abstract binding for an app-bar screen layout. It holds non-null references to the app bar,
 * toolbar, icon, list, container and two nested bindings. It also declares setters for three
 * string variables that a concrete subclass must implement to store and apply them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding3 extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final BackgroundLayoutBinding content;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ProfileItemBinding body;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Backing values for the three string variables. Subclasses assign them in their setters and
     * read them when bindings run.
     */
    protected String mTitle;
    protected String mSubtitle;
    protected String mToolbarTitle;

    /**
     * Passes the binding component, root view and count of observed local fields to
     * ViewDataBinding, then stores each child view and nested binding exactly as given.
     */
    protected AppBarBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar,
        BackgroundLayoutBinding content,
        RelativeLayout container,
        RecyclerView recyclerView, ImageView icon,
        ProfileItemBinding body,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.content = content;
        this.container = container;
        this.recyclerView = recyclerView;
        this.icon = icon;
        this.body = body;
        this.toolbar = toolbar;
    }
    public abstract void setTitle(@Nullable String Title);
    public abstract void setSubtitle(@Nullable String Subtitle);
    public abstract void setToolbarTitle(@Nullable String ToolbarTitle);

}
