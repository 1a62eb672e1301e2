/*
 * Binds a layout whose CoordinatorLayout root holds one included player-controls binding in slot
 * 1. The class has no variables of its own. Its dirty bits track only a change reported by the
 * included binding and the invalidate-all request, and executeBindings clears them and then runs
 * the included binding. invalidateAll and hasPendingBindings reach into the included binding too,
 * so work on this binding always covers both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class PlayerCoordinatorBinding extends SingleIncludeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // The include sits inside view 0, the root. Its binding goes to slot 1 of a two-slot array,
    // which the constructor casts to PlayerControlsBinding2.
    sIncludes.setIncludes(0, new String[]{"layout_player_e"}, new int[]{1}, new int[]{R.layout.layout_player_e});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  public PlayerCoordinatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private PlayerCoordinatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (PlayerControlsBinding2) bindings[1]
        );
    // As a contained binding, a rebind the included binding requests is passed up through this
    // one.
    this.setContainedBinding(this.content);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit. The included binding is invalidated as well before the
        // rebind is requested.
        mDirtyFlags = 0x2L;
    }
    this.content.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (content.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeContent((PlayerControlsBinding2) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContent(PlayerControlsBinding2 Content, int fieldId) {
    // Only fieldId 0, a change of the whole included binding, sets bit 0x1. Other ids return
    // false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is accepted and nothing is stored, so true comes back whatever the id.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No views here read a variable, so after clearing the bits the only remaining work is the
      // included binding's own pass.
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(this.content);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): invalidate all
      flag mapping end*/
}
