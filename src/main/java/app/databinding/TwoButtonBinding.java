/*
 * Holds two buttons, their LinearLayout container and a message text for a layout with no data
 * variables. The constructor passes the root and local field count to ViewDataBinding and stores
 * each view in a final field, so the references never change.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView messageText;

  protected TwoButtonBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final Button firstButton, final Button secondButton,
      final LinearLayout buttonContainer, final TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.buttonContainer = buttonContainer;
    this.messageText = messageText;
  }
}
