/*
 * Declares the binding for a single-field form popup: a title, a Material text input with its
 * wrapping layout, and submit and cancel buttons in a bar. The constructor only stores those
 * views. The displayed strings and an accessibility-id model arrive through abstract setters,
 * which a subclass implements and which presumably fill the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs;

public abstract class LoginFormBinding extends ViewDataBinding {

    public final LinearLayout buttonBar;
    public final Button cancelButton;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final Button submitButton;
    public final TextView titleView;
    /**
     * Holds accessibility identifiers for the form's views rather than any displayed text.
     */
    protected ParentalControlPopupAccessibilityIDs form;
    protected String actionLabel;
    /**
     * None of these strings has a getter, so they can be read only in a subclass or in this
     * package.
     */
    protected String errorText;
    protected String hintText;
    protected String label;
    protected String title;

    /**
     * The two Button parameters share a type, so swapping them still compiles but wires submit and
     * cancel to the wrong views.
     */
    protected LoginFormBinding(Object component, View view, int index, TextView titleView,
                               TextInputEditText inputField, TextInputLayout inputLayout, Button submitButton,
                               Button cancelButton, LinearLayout buttonBar) {
        super(component, view, index);
        this.titleView = titleView;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.buttonBar = buttonBar;
    }

    public abstract void setForm(ParentalControlPopupAccessibilityIDs form);

    public abstract void setTitle(String title);

    public abstract void setLabel(String label);

    public abstract void setErrorText(String errorText);

    public abstract void setHintText(String hintText);

    public abstract void setActionLabel(String actionLabel);
}
