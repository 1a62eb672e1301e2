/*
 * Abstract data-binding base for a program details view with eight final view references: a
 * constraint root, one action button, title, primary, secondary and footer text, and two linear
 * containers. The protected constructor hands the component, root and observed-field count to
 * ViewDataBinding, then assigns each reference once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgramDetailsBinding extends ViewDataBinding  {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout buttonsContainer;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final LinearLayout detailsContainer;
    @NonNull
    public final TextView footerText;

    /**
     * A subclass passes views by position. Swapping two arguments of the same type, such as two of
     * the text views, compiles but binds the wrong view to a field.
     */
    protected ProgramDetailsBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, Button actionButton, TextView titleView, LinearLayout buttonsContainer, TextView primaryText, TextView secondaryText, LinearLayout detailsContainer, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.buttonsContainer = buttonsContainer;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.detailsContainer = detailsContainer;
        this.footerText = footerText;
    }
}
