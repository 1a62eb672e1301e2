/*
 * Declares the views and string variables of a form binding whose contents come from six abstract
 * setters. The constructor passes its first three arguments to ViewDataBinding and keeps every
 * view as a public final field. The concrete binding implements the setters and decides how hint,
 * error, label, value, placeholder and helper text reach the input layouts.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds final references to the views of a form with email, password and confirmation inputs.
 * includedLayout is a nested BackgroundLayoutBinding binding, not a view.
 */
public abstract class FormBinding2 extends ViewDataBinding {
  public final BackgroundLayoutBinding includedLayout;

  public final TextView titleView;

  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  public final RelativeLayout emailContainer;

  public final RelativeLayout passwordContainer;

  public final TextInputEditText passwordInput;

  public final TextInputLayout passwordLayout;

  public final TextInputEditText confirmInput;

  public final TextInputLayout confirmLayout;

  public final RelativeLayout submitContainer;

  public final Button submitButton;

  /**
   * Protected strings for the concrete binding's setters to store into; this class only declares
   * them.
   */
  protected String hintText;

  protected String errorText;

  protected String labelText;

  protected String valueText;

  protected String placeholderText;

  protected String helperText;
  /**
   * A second group of six protected strings, named with an m prefix, also declared for the
   * concrete binding.
   */
  protected String mError;

  protected String mHelper;

  protected String mHint;

  protected String mLabel;

  protected String mPlaceholder;

  protected String mValue;


  protected FormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      BackgroundLayoutBinding includedLayout, TextView titleView, TextInputEditText emailInput,
      TextInputLayout emailLayout, RelativeLayout emailContainer,
      RelativeLayout passwordContainer, TextInputEditText passwordInput,
      TextInputLayout passwordLayout, TextInputEditText confirmInput,
      TextInputLayout confirmLayout, RelativeLayout submitContainer, Button submitButton) {
    // The local field count goes to ViewDataBinding unchanged; the views arrive already located by
    // the caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.includedLayout = includedLayout;
    this.titleView = titleView;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.emailContainer = emailContainer;
    this.passwordContainer = passwordContainer;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.confirmInput = confirmInput;
    this.confirmLayout = confirmLayout;
    this.submitContainer = submitContainer;
    this.submitButton = submitButton;
  }

  /**
   * Each of these setters is implemented by the concrete binding, which chooses the view it
   * updates.
   */
  public abstract void setHint(String hint);

  public abstract void setError(String error);

  public abstract void setLabel(String label);

  public abstract void setValue(String value);

  public abstract void setPlaceholder(String placeholder);

  public abstract void setHelper(String helper);
}
