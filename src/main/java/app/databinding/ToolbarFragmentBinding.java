/*
 * Exposes a toolbar screen that hosts a fragment. It holds the app bar, toolbar, logo, title,
 * header and footer layouts, divider, content layout, fragment container and root, plus the nested
 * background binding, all stored once from the subclass constructor. It has no variables or
 * binding logic, so updates depend on the ViewDataBinding base and the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarFragmentBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final BackgroundLayoutBinding backgroundLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final View divider;
    public final ConstraintLayout contentLayout;
    /**
     * The container that a fragment transaction places the screen's fragment into; this class only
     * holds the reference.
     */
    public final FragmentContainerView fragmentContainer;
    public final ImageView logoImage;
    public final RelativeLayout rootLayout;
    public final TextView titleText;
    public final Toolbar toolbar;

    /**
     * Arguments must follow this order. The header and footer are both LinearLayouts, so swapping
     * them compiles but binds the wrong one.
     */
    protected ToolbarFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, BackgroundLayoutBinding backgroundLayout,
        LinearLayout footerLayout, LinearLayout headerLayout, View divider,
        ConstraintLayout contentLayout, FragmentContainerView fragmentContainer,
        ImageView logoImage, RelativeLayout rootLayout, TextView titleText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.backgroundLayout = backgroundLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.fragmentContainer = fragmentContainer;
        this.logoImage = logoImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
