/*
 * Declares the abstract binding for a content screen, exposing its views and two nested bindings
 * as public final fields for callers and subclasses. The constructor forwards the component, root
 * and local field count to ViewDataBinding and stores each reference; it binds no data itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {

    public final BackgroundLayoutBinding includedBinding;
    public final TwoTextBinding rootView;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final ConstraintLayout containerLayout;

    protected ContentBinding(Object bindingComponent, View root, int localFieldCount
            , BackgroundLayoutBinding includedBinding
            , TwoTextBinding rootView
            , ProgressBar progressBar
            , ConstraintLayout rootLayout
            , ImageView imageView
            , ConstraintLayout containerLayout
    ) {
        // The local field count sizes the base class's table of observed slots that subclasses may
        // register.
        super(bindingComponent, root, localFieldCount);
        this.includedBinding = includedBinding;
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
    }
}
