/*
 * Binds the parental-controls screen on top of HomeBinding2, using fourteen views passed to the
 * base constructor, an included background_layout exposed as toolbarInclude, and three string
 * variables. setTitle, setSubtitle and setSearchHint each set one dirty bit and request a rebind.
 * executeBindings then writes title into button, subtitle into secondaryButton and searchHint into
 * label, and finally runs the included binding. Changes inside the included binding reach this one
 * through onFieldChange as local field 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;

public class ParentalControlsBinding extends HomeBinding2 {
  private static final ViewDataBinding.IncludedLayouts includedLayoutMap;

  private static final SparseIntArray viewIdMap;

  static {
    includedLayoutMap = new ViewDataBinding.IncludedLayouts(15);
    // The include sits in slot 1, the container RelativeLayout, and its binding is stored in
    // bindings[5]. 15 is the total slot count.
    includedLayoutMap.setIncludes(
        1,
        new String[] {"background_layout"},
        new int[] {5},
        new int[] {R.layout.background_layout});
    viewIdMap = new SparseIntArray();
    // Slots 6 to 14 are id-only views; slots 0 to 4 are the root, container, button,
    // secondaryButton and label, whose tags the constructor clears.
    viewIdMap.put(R.id.app_bar_layout, 6);
    viewIdMap.put(R.id.toolbar, 7);
    viewIdMap.put(R.id.image_toolbar, 8);
    viewIdMap.put(R.id.top_buttons_container, 9);
    viewIdMap.put(R.id.status_container, 10);
    viewIdMap.put(R.id.status_switch, 11);
    viewIdMap.put(R.id.bottom_separator_view, 12);
    viewIdMap.put(R.id.swipe_refresh_layout, 13);
    viewIdMap.put(R.id.parental_controls_rv, 14);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * -1 keeps the binding pending until the first executeBindings; invalidateAll narrows it to
   * 0x10.
   */
  private long dirtyFlags = -1;

  public ParentalControlsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayoutMap,
        viewIdMap));
  }

  private ParentalControlsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[6]
        , (BackgroundLayoutBinding) bindings[5]
        , (android.view.View) bindings[12]
        , (android.widget.Button) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (android.widget.Button) bindings[3]
        , (android.widget.RelativeLayout) bindings[10]
        , (androidx.appcompat.widget.SwitchCompat) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[13]
        , (androidx.appcompat.widget.Toolbar) bindings[7]
        , (android.widget.HorizontalScrollView) bindings[9]
        );
    // Registers the included binding so its changes come back as local field 0.
    setContainedBinding(this.toolbarInclude);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.button.setTag(null);
    this.container.setTag(null);
    this.label.setTag(null);
    this.secondaryButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
          return true;
        }
    }
    // The included binding's pending work counts too, since executeBindings runs it.
    if (toolbarInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is the full-invalidate bit; the masks 0x14, 0x18 and 0x12 all contain it, so every
      // text is rewritten.
      dirtyFlags = 0x10L;
    }
    toolbarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 219, 39 and 184 select searchHint, title and subtitle. Each cast is unchecked, so a
    // non-String value throws ClassCastException; other ids return false.
    if (219 == variableId) {
      setSearchHint((String) variable) ;
    }
    else if (39 == variableId) {
      setTitle((String) variable) ;
    }
    else if (184 == variableId) {
      setSubtitle((String) variable) ;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object _androidDatabindingInnerDataBinding_0,
      int _androidDatabindingInnerDataBindingInnerIndex) {
    switch (localFieldId) {
      case 0 :
        return onBackgroundChanged((BackgroundLayoutBinding) _androidDatabindingInnerDataBinding_0, _androidDatabindingInnerDataBindingInnerIndex);
    }
    return false;
  }
  private boolean onBackgroundChanged(BackgroundLayoutBinding BackgroundChanged, int fieldId) {
    // Only the whole-object change, field id 0, is recorded, as bit 0x1; other ids request no
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.title = Title;
    synchronized(this) {
      // Bit 0x4 makes the next pass write title into button.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(@Nullable String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
      // Bit 0x8 makes the next pass write subtitle into secondaryButton.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }
  @Override
  public void setSearchHint(@Nullable String SearchHint) {
    this.searchHint = SearchHint;
    synchronized(this) {
      // Bit 0x2 makes the next pass write searchHint into label.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(219);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means setters running during the pass are kept for the
      // next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String searchHint = this.searchHint;
    java.lang.String title = this.title;
    java.lang.String subtitle = this.subtitle;

    // Example: after setTitle("A") alone the flags are 0x4, so only this branch runs and button
    // shows A. After invalidateAll (0x10) all three branches run, passing null for any unset
    // field.
    if ((dirtyFlags & 0x14L) != 0) {
      TextBindingAdapter.setText(this.button, title);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      TextBindingAdapter.setText(this.secondaryButton, subtitle);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      TextBindingAdapter.setText(this.label, searchHint);
    }
    // Runs the included background binding's pending work in the same pass.
    ViewDataBinding.executeBindingsOn(this.toolbarInclude);
  }
}
