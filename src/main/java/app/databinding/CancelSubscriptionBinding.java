/*
 * Binds a list-item layout made of a root LinearLayout and one TextView, with no layout variables
 * to set. The constructor maps the views into a two-slot array, hands the TextView in slot 1 to
 * the superclass and clears the root's tag. After that, the binding only tracks a single dirty
 * bit, which executeBindings clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class CancelSubscriptionBinding extends ListItemCancelSubscriptionBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    // The TextView is found by its id and placed in slot 1 of the bindings array; slot 0 holds the
    // root.
    viewsWithIds.put(R.id.item_cancel_subscription_tv, 1);
  }

  // views
  private final LinearLayout mboundView0;
  /**
   * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
   * executeBindings runs.
   */
  private long mDirtyFlags = -1;

  public CancelSubscriptionBinding(DataBindingComponent bindingComponent,
                                   View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes,
        viewsWithIds));
  }

  private CancelSubscriptionBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as handled and drops the value, as the layout binds no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
