/*
 * Abstract binding for a settings button view holder. It exposes the button, a background view and
 * a separator, and keeps two string variables for subclasses to apply. Its static inflate helpers
 * build the layout through the data binding inflater and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.widgets.widgets.views.IconWithTextButton;

public abstract class SettingsButtonBinding extends ViewDataBinding {
    @NonNull
    public final IconWithTextButton button;
    @NonNull
    public final View background;
    @NonNull
    public final View separator;
    /**
     * Backing fields for setTitle and setButtonText, filled by the concrete subclass.
     */
    protected String mTitle;
    protected String mButtonText;

    protected SettingsButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IconWithTextButton button, View background,
        View separator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.background = background;
        this.separator = separator;
    }
    public abstract void setTitle(@Nullable String Title);
    public abstract void setButtonText(@Nullable String ButtonText);
    @NonNull
    public static SettingsButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with the default binding component registered on DataBindingUtil, which may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SettingsButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates the settings button layout, adding it to root only when attachToRoot is true.
        // The cast relies on that layout producing a SettingsButtonBinding subclass.
        return (SettingsButtonBinding) ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.view_holder_settings_button, root, attachToRoot, component);
    }

}
