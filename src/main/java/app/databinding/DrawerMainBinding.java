/*
 * Binds a layout whose root, slot 0 of the mapped views, is a DrawerLayout holding one included
 * binding in slot 1. The class has no variables of its own. It keeps a set of dirty bits, and
 * invalidateAll, onFieldChange and executeBindings work through those bits and through the
 * included binding, which each executeBindings pass refreshes. hasPendingBindings reports work
 * when either this binding or the included one has some.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class DrawerMainBinding extends DrawerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Two slots in total: the include is found inside view 0, and its binding goes to slot 1,
    // which the constructor casts to CoordinatorAppBarBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, new String[]{"app_bar_main"}, new int[]{1}, new int[]{R.layout.app_bar_main});
    sViewsWithIds = null;
  }

  public DrawerMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private DrawerMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (CoordinatorAppBarBinding) bindings[1]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        );
    // Registering the included binding as contained makes a rebind requested on it go through this
    // binding.
    this.setContainedBinding(this.drawerMenu);
    this.drawer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the invalidate-all flag. Assigning it, rather than OR-ing it in, also
        // replaces the all-ones value the field starts with.
        mDirtyFlags = 0x2L;
    }
    this.drawerMenu.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (drawerMenu.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDrawerMenu((CoordinatorAppBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDrawerMenu(CoordinatorAppBarBinding DrawerMenu, int fieldId) {
    // Only fieldId 0, a change of the whole included binding, sets bit 0x1. Any other id returns
    // false, meaning not handled.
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
    // Every variable id is accepted and nothing is stored, so callers always get true.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No views of this layout read a variable, so clearing the flags and running the included
      // binding is the whole pass.
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(this.drawerMenu);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
        flag 0 (0x1L): drawerMenu
        flag 1 (0x2L): invalidate all
      flag mapping end*/
}
