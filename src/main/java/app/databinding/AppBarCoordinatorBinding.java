/*
 * Abstract data-binding base for a screen whose root is a coordinator layout. It holds final
 * references to an app bar, a content frame, an image, an overlay layout, a toolbar and the
 * coordinator itself. A subclass resolves these views and passes them to the protected
 * constructor, which sets each reference once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarCoordinatorBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final FrameLayout contentFrame;
    public final ImageView imageView;
    public final RelativeLayout overlayLayout;
    public final Toolbar toolbar;
    public final CoordinatorLayout coordinatorLayout;

    /**
     * The root, component and observed-field count must reach ViewDataBinding first, because Java
     * requires the super call before anything else. The final fields can then be set only here.
     */
    protected AppBarCoordinatorBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, FrameLayout contentFrame, ImageView imageView, RelativeLayout overlayLayout, Toolbar toolbar, CoordinatorLayout coordinatorLayout) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.contentFrame = contentFrame;
        this.imageView = imageView;
        this.overlayLayout = overlayLayout;
        this.toolbar = toolbar;
        this.coordinatorLayout = coordinatorLayout;
    }
}
