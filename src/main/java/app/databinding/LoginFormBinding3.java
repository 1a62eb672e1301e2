/*
 * Holds the three views of a single-input form: a Material text field, its TextInputLayout wrapper
 * and a submit button. It declares no variables, so callers use the fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginFormBinding3 extends ViewDataBinding {
  public final TextInputEditText inputField;

  public final TextInputLayout inputLayout;

  public final Button submitButton;

  protected LoginFormBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText inputField, TextInputLayout inputLayout, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.submitButton = submitButton;
  }
}
