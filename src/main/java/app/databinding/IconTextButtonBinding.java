/*
 * Binds a layout whose LinearLayout root holds an icon-with-text button and two offset views found
 * by id. There are two String variables, title and buttonText. Each setter stores its value, sets
 * its own dirty bit, notifies observers of its property id and requests a rebind. executeBindings
 * then pushes only the changed values into the button, while bit 0x4, invalidate all, makes both
 * apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class IconTextButtonBinding extends SettingsButtonBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 2 and 3 are filled by id. Slots 0 and 1 come from binding tags in the layout, which
    // the constructor clears.
    sViewsWithIds.put(R.id.startOffset, 2);
    sViewsWithIds.put(R.id.endOffset, 3);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public IconTextButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private IconTextButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (uk.brinerix.template.widgets.widgets.views.IconWithTextButton) bindings[1]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[2]
        );
    this.button.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all bit, and each mask in executeBindings includes it, so the
        // first pass after construction sets both texts.
        mDirtyFlags = 0x4L;
    }
    this.requestRebind();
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing observable is registered, so every change report is
    // ignored.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Id 30 goes to setTitle and id 31 to setButtonText. An unknown id returns false, and a
    // non-String value throws ClassCastException.
    if (30 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (31 == variableId) {
      setButtonText((java.lang.String) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  @Override
  public void setButtonText(@Nullable java.lang.String ButtonText) {
    this.mButtonText = ButtonText;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Read-and-clear happens under the lock the setters use, so a setter running after this
    // snapshot marks its bit again and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    java.lang.String buttonText = mButtonText;
    // 0x5 is title's bit 0x1 plus invalidate-all 0x4. Example: after only setTitle the snapshot is
    // 0x1, so setIconText runs and setLabelText, guarded by 0x6, does not.
    if ((dirtyFlags & 0x5L) != 0) {
        // title feeds the icon text and buttonText feeds the label, as these two calls pair them.
        this.button.setIconText(title);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.button.setLabelText(buttonText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): buttonText
        flag 2 (0x4L): invalidate all
      flag mapping end*/
}
