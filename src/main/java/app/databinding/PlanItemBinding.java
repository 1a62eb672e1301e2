/*
 * Binds a subscription plan row: title and price labels plus a nested binding for the plan's
 * details. The plan and its name are held as protected values with public getters, and setting
 * them is left to abstract setters. inflate builds the row from the plan view holder layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

import uk.brinerix.template.models.dto.SubscriptionPlan;

public abstract class PlanItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView planTitle;

  @NonNull
  public final TextView planPrice;

  /**
   * A nested binding rather than a view, so its own views are reached through this object.
   */
  @NonNull
  public final ModelBaseBinding planDetails;

  protected String planName;

  /**
   * Returns the stored field directly, so the result is null until something assigns planName.
   */
  public String getPlanName() { return planName; }

  protected SubscriptionPlan plan;

  public SubscriptionPlan getPlan() { return plan; }

  protected PlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView planTitle, TextView planPrice, ModelBaseBinding planDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.planTitle = planTitle;
    this.planPrice = planPrice;
    this.planDetails = planDetails;
  }

  public abstract void setPlanName(@Nullable String planName);

  public abstract void setPlan(@Nullable SubscriptionPlan plan);

  @NonNull
  public static PlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the view holder layout's binding is this type.
    return (PlanItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_plan, root, attachToRoot, component);
  }
}
