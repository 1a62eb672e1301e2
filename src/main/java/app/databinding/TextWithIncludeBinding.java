/*
 * Holds the title, subtitle and footer text views of a layout together with the binding of an
 * included profile form, each stored once into a final field by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextWithIncludeBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * A nested binding rather than a view; its own fields are reached through it.
     */
    public final ProfileFormBinding infoInclude;
    public final TextView footerText;

    protected TextWithIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, TextView subtitleText, ProfileFormBinding infoInclude,
        TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoInclude = infoInclude;
        this.footerText = footerText;
    }
}
