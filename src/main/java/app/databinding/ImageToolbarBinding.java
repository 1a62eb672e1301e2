/*
 * Binds a toolbar layout holding an app bar, a toolbar and an image, with no variables and no
 * expressions. The constructor maps four views, hands them to AppBarImageBinding and schedules one
 * rebind, and executeBindings then only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageToolbarBinding extends AppBarImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 3 are found by id; slot 0, the root container, is the only view found by its
    // binding tag, so it alone has its tag cleared in the constructor.
    sViewsWithIds.put(tv.telequebec.R.id.app_bar_layout, 1);
    sViewsWithIds.put(tv.telequebec.R.id.toolbar, 2);
    sViewsWithIds.put(tv.telequebec.R.id.image_toolbar, 3);
  }
  private long dirtyFlags = -1L;

  public ImageToolbarBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ImageToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
    );
    this.container.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    boolean variableSet = true;
    // Returns true for every id, including ids this layout does not declare, and stores nothing.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so clearing the flags is all a pass does; hasPendingBindings is true
      // only between invalidateAll and this call.
      this.dirtyFlags = 0;
    }
  }

}
