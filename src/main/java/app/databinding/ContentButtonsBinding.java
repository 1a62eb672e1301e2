/*
 * Abstract binding holding six views of a content-with-buttons layout: a primary button, an
 * included profile-form binding, a container, two more buttons and a message text. Subclasses
 * supply the views through the constructor and implement the setters for five strings and a
 * ChangeInfoAccessibilityIDs value. The protected fields are never written in this class, so only
 * a subclass can give them values.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.ChangeInfoAccessibilityIDs;

public abstract class ContentButtonsBinding extends ViewDataBinding {

    public final Button primaryButton;
    public final ProfileFormBinding innerBinding;
    public final LinearLayout container;
    public final Button firstButton;
    public final Button secondButton;
    public final TextView messageView;
    protected String titleText;
    protected String subtitleText;
    protected String buttonText;
    protected String hintText;
    protected String descriptionText;
    protected ChangeInfoAccessibilityIDs accessibilityIds;

    /**
     * Only stores the given views and does no null checks, so whatever the subclass maps into each
     * argument is what callers later read from the public fields.
     */
    protected ContentButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button primaryButton, ProfileFormBinding innerBinding, LinearLayout container,
        Button firstButton, Button secondButton, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.innerBinding = innerBinding;
        this.container = container;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.messageView = messageView;
    }

    public abstract void setAccessibilityIds(ChangeInfoAccessibilityIDs accessibilityIds);

    public abstract void setTitleText(String titleText);

    public abstract void setSubtitleText(String subtitleText);

    public abstract void setButtonText(String buttonText);

    public abstract void setHintText(String hintText);

    public abstract void setDescriptionText(String descriptionText);

}
