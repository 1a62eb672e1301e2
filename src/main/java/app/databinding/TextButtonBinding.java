/*
 * Holds a title text, a subtitle text, an action button and their LinearLayout container for a
 * layout with no data variables. The constructor passes the root and local field count to
 * ViewDataBinding and stores each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitleText;

  protected TextButtonBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView titleText, final Button actionButton,
      final LinearLayout container, final TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.container = container;
    this.subtitleText = subtitleText;
  }
}
