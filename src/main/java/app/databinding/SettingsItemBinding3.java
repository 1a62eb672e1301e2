/*
 * Concrete binding for a settings list row that shows one SettingsItem. The item's title becomes
 * the text of the inherited label TextView, and its accessibility ID becomes that view's content
 * description. setSettingsItem marks bit 0x1 and invalidateAll marks 0x2, and executeBindings acts
 * when either of them is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;

import uk.brinerix.template.models.custom.SettingsItem;

public class SettingsItemBinding3 extends ListItemMyAccountBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds = null;

  // views
  private final RelativeLayout root;

  private long mDirtyFlags = -1;

  public SettingsItemBinding3(DataBindingComponent bindingComponent, View root) {
    // Two slots, the root RelativeLayout in 0 and the label in 1, both found by binding tags
    // because no id map is given.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes,
        viewsWithIds));
  }

  private SettingsItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
    );
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.label.setTag(null);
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 118 is handled; other ids return false and leave the item unchanged, and a value of
    // another type for 118 throws ClassCastException.
    if (118 == variableId) {
      setSettingsItem((SettingsItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSettingsItem(SettingsItem settingsItem) {
    this.settingsItem = settingsItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Flags are taken and reset under the lock, so a setSettingsItem call during this pass
      // triggers another one.
      mDirtyFlags = 0;
    }

    SettingsItem settingsItem = this.settingsItem;
    java.lang.String settingsItemTitle = null;
    java.lang.String settingsItemAccessibilityID = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null item both strings stay null, and null is still passed on to the label's text
      // and content description.
      if (settingsItem != null) {
        settingsItemTitle = settingsItem.getTitle();
        settingsItemAccessibilityID = settingsItem.getAccessibilityID();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.label, settingsItemTitle);
      // setContentDescription needs API level 4, so older targets skip it.
      if (getBuildSdkInt() >= 4) {
        this.label.setContentDescription(settingsItemAccessibilityID);
      }
    }
  }
}
