/*
 * Abstract binding base that holds a title TextView and an action Button, with protected label
 * fields for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleButtonBinding extends ViewDataBinding {
    protected String label;
    protected String actionLabel;
    protected java.lang.String subtitle;


    protected TitleButtonBinding(Object bindingComponent, View view, int localFieldCount, TextView titleView, Button actionButton) {
        super(bindingComponent, view, localFieldCount);
        this.title = titleView;
        this.actionButton = actionButton;
    }

    /**
     * Each concrete binding must implement both setters, which supply the label and action label.
     */
    public abstract void setLabel(String label);

    public abstract void setActionLabel(String actionLabel);

    public final TextView title;
    public final Button actionButton;
}
