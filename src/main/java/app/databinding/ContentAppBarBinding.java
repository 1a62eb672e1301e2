/*
 * Locates five views of a layout whose root is a LinearLayout, passes them to the superclass and
 * stores no data values of its own. The public constructor has mapBindings() fill a six-slot array
 * from the view tree, the private constructor casts each slot to its view type, and a final
 * invalidateAll() marks the binding dirty and asks for a rebind. executeBindings() then only
 * resets the flags, so hasPendingBindings() turns false after the first run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import tv.telequebec.R;

public class ContentAppBarBinding extends AppBarBinding5 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id picks its slot in the array mapBindings() returns; slot 0 holds the root, so the
    // array needs 6 entries.
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.image_toolbar, 3);
    sViewsWithIds.put(R.id.content_container, 4);
    sViewsWithIds.put(R.id.loading_container, 5);
  }

  // views
  private final LinearLayout rootLayout;

  /**
   * Every bit is set at first, so hasPendingBindings() reports pending work before anything has run.
   */
  private long dirtyFlags = -1;
  public ContentAppBarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
      // Any nonzero value would do, since executeBindings() tests no bit; the flag only keeps
      // hasPendingBindings() true until the next run.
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
    // Stores nothing and checks no id, so any variableId gets true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  private ContentAppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (AppBarLayout) bindings[1]
      , (FrameLayout) bindings[4]
      , (ImageView) bindings[3]
      , (RelativeLayout) bindings[5]
      , (Toolbar) bindings[2]
      );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
}
