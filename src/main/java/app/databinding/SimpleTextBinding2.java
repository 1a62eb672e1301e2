/*
 * Wraps one TextView with a text variable and a visibility variable, whose abstract setters a
 * concrete subclass implements. The constructor only passes the root and local field count upward
 * and stores the view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected String text;

  protected Boolean visible;

  protected SimpleTextBinding2(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setText(@Nullable final String text);

  public abstract void setVisible(@Nullable final Boolean visible);
}
