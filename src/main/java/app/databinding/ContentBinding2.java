/*
 * Holds one layout's views for data binding: a linear layout, two buttons and two text views. Each
 * view is fixed once in the constructor and exposed as a final, non-null field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout primaryLayout;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Passes the binding component, root and observed-field count to the base class, then stores
     * each view. Subclasses supply the views already resolved from the layout.
     */
    protected ContentBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout primaryLayout
            , Button secondaryButton
            , Button primaryButton
            , TextView titleText
            , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryLayout = primaryLayout;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
