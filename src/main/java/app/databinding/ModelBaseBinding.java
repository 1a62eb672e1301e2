/*
 * Declares the abstract binding for a layout bound to a SubscriptionPlan model and a label string.
 * It holds no views; concrete subclasses implement the two setters that fill mModel and mLabel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.dto.SubscriptionPlan;

public abstract class ModelBaseBinding extends ViewDataBinding {

  @Bindable
  protected SubscriptionPlan mModel;

  @Bindable
  protected String mLabel;

  protected ModelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable SubscriptionPlan model);

  public abstract void setLabel(@Nullable String label);
}
