/*
 * Exposes the views of a header layout built around an app bar and a toolbar, which a concrete
 * subclass resolves once and hands to the constructor. Two of the fields are themselves bindings
 * of nested layouts, the background and the text pair, so callers reach those views through them.
 * There are no bindable variables, so nothing declared here schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding4 extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final BackgroundLayoutBinding backgroundLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final RelativeLayout actionLayout;

    /**
     * Holds primaryText and secondaryText, as declared in TextPairBinding2.
     */
    @NonNull
    public final TextPairBinding2 textPair;

    @NonNull
    public final Toolbar toolbar;

    protected AppBarBinding4(Object _bindingComponent, View _root, int _localFieldCount,
                             AppBarLayout appBar, BackgroundLayoutBinding backgroundLayout, FrameLayout contentFrame,
                             RelativeLayout headerLayout, ImageView logo, RelativeLayout actionLayout,
                             TextPairBinding2 textPair, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backgroundLayout = backgroundLayout;
        this.contentFrame = contentFrame;
        this.headerLayout = headerLayout;
        this.logo = logo;
        this.actionLayout = actionLayout;
        this.textPair = textPair;
        this.toolbar = toolbar;
    }

}
