/*
 * Shows a subscription plan's formatted price and a caption in two text views inside a
 * LinearLayout. setModel and setLabel each store their value, set their own dirty bit (0x1 or 0x2)
 * and request a rebind. invalidateAll sets 0x4, which means refresh everything. executeBindings
 * takes and clears the bits under the lock and updates only the view whose input is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;

import uk.brinerix.template.models.dto.SubscriptionPlan;

public class PriceBinding extends ModelBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null here means every view, the root included, is found by binding tag into slots 0 to 2.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout priceContainer;

  private final TextView priceView;

  private final TextView priceLabel;

  private long mDirtyFlags = -1L;

  public PriceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
   {
    super(bindingComponent, root, 0);
    this.priceContainer = (LinearLayout) bindings[0];
    this.priceContainer.setTag(null);
    this.priceView = (TextView) bindings[1];
    this.priceView.setTag(null);
    this.priceLabel = (TextView) bindings[2];
    this.priceLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 227 routes to setModel and 228 to setLabel; any other id returns false. A value of the
    // wrong type fails the cast with ClassCastException.
    if (227 == variableId) {
      setModel((SubscriptionPlan) variable);
    }
    else if (228 == variableId) {
      setLabel((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable SubscriptionPlan model) {
    this.mModel = model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(227);
    super.requestRebind();
  }
  @Override
  public void setLabel(@Nullable String label) {
    this.mLabel = label;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(228);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String stringValueOfModelGetPrice = null;
    uk.brinerix.template.models.dto.SubscriptionPlan model = mModel;
    java.lang.String label = mLabel;

    // Mask 0x5 covers the model or a full refresh. A null model leaves the price text null.
    if ((dirtyFlags & 0x5L) != 0) {
      if (model != null) {
        stringValueOfModelGetPrice = model.getFormattedPrice();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextBindingAdapter.setText(this.priceView, stringValueOfModelGetPrice);
    }
    // Example: calling setLabel("per month") alone leaves 0x2, which passes the 0x6 mask but not
    // 0x5. Only the caption changes, and the price view is untouched.
    if ((dirtyFlags & 0x6L) != 0) {
      this.priceLabel.setText(label);
    }
  }
}
