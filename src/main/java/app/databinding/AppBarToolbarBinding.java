/*
 * Abstract data-binding base for an app-bar screen with a toolbar. It keeps final references to
 * the app bar, the content and dim layouts, an image, an overlay and the toolbar. A subclass
 * supplies every view through the protected constructor, which hands the root and field count to
 * ViewDataBinding before storing the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarToolbarBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final RelativeLayout contentLayout;
    public final ImageView imageView;
    public final RelativeLayout overlayLayout;
    public final RelativeLayout dimLayout;
    public final Toolbar toolbar;

    protected AppBarToolbarBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, RelativeLayout contentLayout, ImageView imageView, RelativeLayout overlayLayout, RelativeLayout dimLayout, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.overlayLayout = overlayLayout;
        this.dimLayout = dimLayout;
        this.toolbar = toolbar;
    }
}
