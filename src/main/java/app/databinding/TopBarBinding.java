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
    // Slots 1 to 4; 0 is the root. Q() below sizes the array at 5 to hold them.
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.back_button, 2);
    sViewsWithIds.put(R.id.time_tv, 3);
    sViewsWithIds.put(R.id.fragment_container, 4);
  }

  // views
  private final ConstraintLayout rootLayout2;

  /**
   * Every bit is set at first, so L() stays true until o() clears it.
   */
  private long dirtyFlags = -1;
  public TopBarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.Q(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  @Override
  public boolean L() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void N() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    W();
  }
  /**
   * A local field count of 0 goes to super, so a change is never reported here.
   */
  @Override
  protected boolean S(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Declares no variables; every id is reported as set and nothing is stored.
   */
  @Override
  public boolean e0(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void o() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  private TopBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the superclass parameter order, not index order: slots 2, 4, 3, 1.
      super(bindingComponent, root, 0
      , (TextView) bindings[2]
      , (FrameLayout) bindings[4]
      , (TextView) bindings[3]
      , (ConstraintLayout) bindings[1]
      );
    this.rootLayout2 = (ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    c0(root);
    // rebind dirty flags
    N();
  }
}
