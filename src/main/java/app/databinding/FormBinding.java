/*
 * Declares the data-binding contract for a form with title, caption, helper and error text, three
 * buttons, an icon, email and password inputs with their Material layouts, a country spinner and a
 * phone view. The constructor only stores the views it is handed. Every setter for the bindable
 * strings is abstract, so how a value reaches a view is left to a subclass. No inflate method is
 * declared, so an instance can only be created through a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final Button tertiaryButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView helperView;
    @NonNull
    public final TextView errorView;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputLayout emailInputLayout;
    @NonNull
    public final Spinner countrySpinner;
    @NonNull
    public final TextView phoneView;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputLayout passwordInputLayout;
    @Bindable
    protected String emailText;
    @Bindable
    protected String passwordText;
    @Bindable
    protected String phoneText;
    @Bindable
    protected String helperText;
    @Bindable
    protected String labelText;
    @Bindable
    protected String hintText;
    @Bindable
    protected String errorText;
    @Bindable
    protected String buttonText;
    @Bindable
    protected String subtitleText;
    @Bindable
    protected String titleText;
    @Bindable
    protected String descriptionText;
    protected String email2Text;

    protected String messageText;


    /**
     * localFieldCount goes to ViewDataBinding and sizes its table of observed fields. The fourteen
     * views are annotated non-null, but nothing here checks them.
     */
    protected FormBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, Button primaryButton, Button secondaryButton, TextView captionView, Button tertiaryButton, ImageView iconView, TextView helperView, TextView errorView, TextInputEditText emailInput, TextInputLayout emailInputLayout, Spinner countrySpinner, TextView phoneView, TextInputEditText passwordInput, TextInputLayout passwordInputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.captionView = captionView;
        this.tertiaryButton = tertiaryButton;
        this.iconView = iconView;
        this.helperView = helperView;
        this.errorView = errorView;
        this.emailInput = emailInput;
        this.emailInputLayout = emailInputLayout;
        this.countrySpinner = countrySpinner;
        this.phoneView = phoneView;
        this.passwordInput = passwordInput;
        this.passwordInputLayout = passwordInputLayout;
    }
    /**
     * Each setter takes a nullable string. Which field or view it updates is decided by the
     * implementing subclass, not by the setter's name.
     */
    public abstract void setEmail(@Nullable String email);
    public abstract void setPassword(@Nullable String password);
    public abstract void setPhone(@Nullable String phone);
    public abstract void setHelper(@Nullable String helper);
    public abstract void setLabel(@Nullable String label);
    public abstract void setHint(@Nullable String hint);
    public abstract void setError(@Nullable String error);
    public abstract void setButtonText(@Nullable String buttonText);
    public abstract void setSubtitle(@Nullable String subtitle);
    public abstract void setTitle(@Nullable String title);
}
