/*
 * Abstract base that holds a form layout's title, subtitle, content container and action button as
 * public final fields, assigned once in the constructor. A subclass supplies the views and the
 * observed field count, which is passed straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FormLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * Subclasses must pass the views in this parameter order, which differs from the order the
     * fields are declared in.
     */
    protected FormLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, Button actionButton, LinearLayout contentLayout, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
    }
}
