/*
 * Locates four views of a layout whose root is a ConstraintLayout, passes them to the superclass
 * and stores no data values. The public constructor has mapBindings() fill a five-slot array, the
 * private constructor casts each slot, and the closing invalidateAll() marks the binding dirty and
 * requests a rebind, after which executeBindings() only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class TopBarBinding extends BaseHeaderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 4; 0 is the root. mapBindings() below sizes the array at 5 to hold them.
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.back_button, 2);
    sViewsWithIds.put(R.id.time_tv, 3);
    sViewsWithIds.put(R.id.fragment_container, 4);
  }

  // views
  private final ConstraintLayout rootLayout2;

  /**
   * Every bit is set at first, so hasPendingBindings() stays true until executeBindings() clears it.
   */
  private long dirtyFlags = -1;
  public TopBarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The bit is never tested; any nonzero flags keep hasPendingBindings() true until
      // executeBindings() zeroes them.
      dirtyFlags = 1;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No id is checked and nothing is stored; every call returns true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  private TopBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots match sViewsWithIds: 2 back_button and 3 time_tv as TextViews, 4 fragment_container
      // as a FrameLayout, 1 top_bar as a ConstraintLayout.
      super(bindingComponent, root, 0
      , (TextView) bindings[2]
      , (FrameLayout) bindings[4]
      , (TextView) bindings[3]
      , (ConstraintLayout) bindings[1]
      );
    // Slot 0 is the root view itself; its plain tag is cleared after mapBindings() has read it,
    // and setRootTag() then links this binding to that root.
    this.rootLayout2 = (ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
}
