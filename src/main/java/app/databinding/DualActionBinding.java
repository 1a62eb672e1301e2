/*
 * Gives direct access to a two-button prompt layout: its title, message, primary and secondary
 * buttons and their containers, each stored once from the subclass constructor into a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DualActionBinding extends ViewDataBinding {
    public final TextView titleText;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final LinearLayout buttonsLayout;
    public final TextView messageText;
    public final LinearLayout contentLayout;

    /**
     * Arguments arrive in this fixed order. The two Buttons share a type, as do the two TextViews
     * and the two LinearLayouts, so a swapped argument would compile yet bind the wrong view.
     */
    protected DualActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, Button primaryButton, Button secondaryButton,
        LinearLayout buttonsLayout, TextView messageText, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonsLayout = buttonsLayout;
        this.messageText = messageText;
        this.contentLayout = contentLayout;
    }
}
