/*
 * Holds a label and value TextView pair and leaves the three text setters to subclasses. It has no
 * inflate helper, so instances come only from a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LabeledTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  /**
   * Nothing in this class assigns either the m-prefixed text fields or the plain ones below; they
   * stay null until a subclass stores into them.
   */
  protected String mFirstText;

  protected String mSecondText;

  protected String mThirdText;
  protected String firstText;

  protected String secondText;

  protected String thirdText;


  protected LabeledTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.value = value;
  }

  public abstract void setFirstText(@Nullable String firstText);

  public abstract void setSecondText(@Nullable String secondText);

  public abstract void setThirdText(@Nullable String thirdText);
}
