/*
 * Binds a layout made of a RelativeLayout root, an app bar, a toolbar and an image found by id, a
 * RecyclerView, and two included bindings, one inside view 1 and one inside view 2. The three
 * String variables that setVariable accepts are only stored. executeBindings clears the dirty bits
 * and then runs both included bindings, so every view update here comes from those nested
 * bindings. onFieldChange turns a change reported by either nested binding into its own dirty bit.
 * hasPendingBindings checks this binding first and then each nested one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class EditProfileBinding extends AppBarBinding3 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots: 0 to 2 are tagged views, 3 and 4 are the included bindings, and 5 to 8 are the
    // views looked up by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, new String[]{"background_layout"}, new int[]{3}, new int[]{R.layout.background_layout});
    sIncludes.setIncludes(2, new String[]{"list_item_profile"}, new int[]{4}, new int[]{R.layout.list_item_profile});
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a fixed slot that the constructor casts by position, so moving a slot here
    // means changing the matching cast as well.
    sViewsWithIds.put(R.id.app_bar_layout, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.image_toolbar, 7);
    sViewsWithIds.put(R.id.edit_profile_rv, 8);
  }

  // views
  @NonNull
  private final LinearLayout mboundView2;
  @NonNull
  private final RelativeLayout mboundView1;

  public EditProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 means the background and body bindings are watched as local
    // fields 0 and 1. Those are the cases onFieldChange switches on.
    super(bindingComponent, root, 2
        , (com.google.android.material.appbar.AppBarLayout) bindings[5]
        , (BackgroundLayoutBinding) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (ProfileItemBinding) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
    this.setContainedBinding(this.content);
    this.container.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.setContainedBinding(this.body);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the invalidate-all bit. Both nested bindings are invalidated too, so the next
        // pass redraws everything.
        mDirtyFlags = 0x20L;
    }
    this.content.invalidateAll();
    this.body.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The flags are read under the same lock that onFieldChange uses when it sets bits.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (content.hasPendingBindings()) {
        return true;
    }
    if (body.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBackgroundLayout((BackgroundLayoutBinding) object, fieldId);
      case 1 :
        return onChangeProfile((ProfileItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBackgroundLayout(BackgroundLayoutBinding BackgroundLayout, int fieldId) {
    // fieldId 0 means the whole nested binding changed and sets bit 0x1. Any other field id is
    // reported as not handled.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProfile(ProfileItemBinding Profile, int fieldId) {
    // The same rule as above, but for the profile binding and bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // An unknown id returns false, so the caller knows this binding does not take that variable. A
    // non-String value for a known id throws ClassCastException.
    if (36 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (59 == variableId) {
      setSubtitle((java.lang.String) variable);
    }
    else if (179 == variableId) {
      setToolbarTitle((java.lang.String) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing in this layout reads a variable, so clearing the bits and running the nested
      // bindings is the whole pass.
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(this.content);
    ViewDataBinding.executeBindingsOn(this.body);
  }

  @Override
  public void setTitle(@Nullable java.lang.String Title) {
    // These three setters only store the value. They set no dirty bit and request no rebind.
    this.mTitle = Title;
  }

  @Override
  public void setSubtitle(@Nullable java.lang.String Subtitle) {
    this.mSubtitle = Subtitle;
  }

  @Override
  public void setToolbarTitle(@Nullable java.lang.String ToolbarTitle) {
    this.mToolbarTitle = ToolbarTitle;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): profile
        flag 5 (0x20L): invalidate all
      flag mapping end*/
}
