/*
 * Abstract data-binding base for a layout with an included form binding, a title text, an action
 * button, a container, a check box and a count text. It also keeps protected storage for several
 * text values, an enabled flag and accessibility ids. A concrete subclass passes the views to the
 * constructor and implements the setters, which decide how each value reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.FormFieldsAccessibilityIDs;

public abstract class ContentDetailBinding2 extends ViewDataBinding {
    /**
     * Two sets of value fields exist: the m-prefixed ones and the unprefixed ones further down.
     * Nothing in this class reads or writes either set, so the subclass's setters decide which set
     * holds the values.
     */
    protected String mDescription;
    protected String mSubtitle;
    protected String mLabel;
    protected String mPrice;
    protected String mHint;
    protected String mTitle;
    protected Boolean mEnabled;
    protected FormFieldsAccessibilityIDs mAccessibilityIds;
    public final ProfileFormBinding includedBinding;
    public final TextView titleView;
    public final Button actionButton;
    public final RelativeLayout container;
    public final CheckBox checkBox;
    public final TextView countView;
    protected FormFieldsAccessibilityIDs accessibilityIds;

    protected java.lang.String description;

    protected java.lang.Boolean enabled;

    protected java.lang.String hint;

    protected java.lang.String label;

    protected java.lang.String price;

    protected java.lang.String subtitle;

    protected java.lang.String title;


    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observable-field tracking from it.
     * The view arguments are stored exactly as given, with no null checks.
     */
    protected ContentDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ProfileFormBinding includedBinding, TextView titleView, Button actionButton
            , RelativeLayout container, CheckBox checkBox, TextView countView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedBinding = includedBinding;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.container = container;
        this.checkBox = checkBox;
        this.countView = countView;
    }

    public abstract void setPrice(String price);

    public abstract void setLabel(String label);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setDescription(String description);

    public abstract void setHint(String hint);
}
