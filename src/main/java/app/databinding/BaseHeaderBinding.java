/*
 * Base for a binding over a header layout. It passes the binding component, root and local field
 * count to ViewDataBinding and stores a title text view, a subtitle text view, a frame container
 * and a constraint root. All four are fixed at construction, and it declares no bindable
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseHeaderBinding extends ViewDataBinding  {

    public final TextView titleView;
    public final FrameLayout containerLayout;
    public final TextView subtitleView;
    public final ConstraintLayout rootLayout;

    protected BaseHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , FrameLayout containerLayout
        , TextView subtitleView
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
    }
}
