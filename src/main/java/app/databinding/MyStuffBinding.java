/*
 * Binds the my-stuff screen: six radio options in a horizontal scroll, a container, and an
 * included background_layout binding exposed as toolbar. Each setter stores a value, sets one
 * dirty bit, notifies listeners and requests a rebind. executeBindings snapshots the fields,
 * pushes into the options only the parts whose bits are set, and always finishes by running the
 * included binding. Which option a setter affects follows the field it writes, traced at each
 * setter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.MyStuffAccessibilityIDs;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;

public class MyStuffBinding extends SettingsBinding4 {
  private static final ViewDataBinding.IncludedLayouts includedLayoutMap;

  private static final SparseIntArray viewIdMap;

  static {
    // The root, slot 0, includes background_layout, whose binding lands in bindings[7]. 11 is the
    // total slot count, matching the mapBindings call.
    includedLayoutMap = new ViewDataBinding.IncludedLayouts(11);
    includedLayoutMap.setIncludes(
        0,
        new String[] {"background_layout"},
        new int[] {7},
        new int[] {R.layout.background_layout});
    viewIdMap = new SparseIntArray();
    // Id-only views take slots 8 to 10; slots 1 to 6 are the radio buttons whose tags the
    // constructor clears.
    viewIdMap.put(R.id.horizontal_scroll, 8);
    viewIdMap.put(R.id.my_stuff_rg, 9);
    viewIdMap.put(R.id.container, 10);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * -1 keeps the binding pending until the first executeBindings; invalidateAll narrows it to
   * 0x200.
   */
  private long dirtyFlags = -1;

  public MyStuffBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayoutMap,
        viewIdMap));
  }

  private MyStuffBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (BackgroundLayoutBinding) bindings[7]
        , (android.widget.RadioButton) bindings[2]
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioButton) bindings[1]
        , (android.widget.HorizontalScrollView) bindings[8]
        , (android.widget.RadioGroup) bindings[9]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[4]
        );
    // Registers the included binding under this one. Its changes come back through onFieldChange
    // as local field 0, which is why the local field count is 1.
    setContainedBinding(this.toolbar);
    this.optionOne.setTag(null);
    this.optionTwo.setTag(null);
    this.optionThree.setTag(null);
    this.optionFour.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.optionFive.setTag(null);
    this.optionSix.setTag(null);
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
    // Pending work in the included binding counts as pending here, because executeBindings runs
    // it.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x200 is the full-invalidate bit; every mask in executeBindings includes it, so all
      // options are rewritten.
      dirtyFlags = 0x200L;
    }
    // The included binding is invalidated too, so its views are redrawn in the same pass.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Each branch casts without checking, so a wrong-typed value for a known id throws
    // ClassCastException; unknown ids return false.
    if (2 == variableId) {
      setAccessibilityIds((MyStuffAccessibilityIDs) variable) ;
    }
    else if (26 == variableId) {
      setSecondLabel((String) variable) ;
    }
    else if (25 == variableId) {
      setFirstLabel((String) variable) ;
    }
    else if (14 == variableId) {
      setEnabled((Boolean) variable) ;
    }
    else if (87 == variableId) {
      setSelectedLabel((String) variable) ;
    }
    else if (181 == variableId) {
      setTitle((String) variable) ;
    }
    else if (72 == variableId) {
      setThirdLabel((String) variable) ;
    }
    else if (168 == variableId) {
      setSelectedValue((String) variable) ;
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
    // Only field id 0, the whole-object change, is recorded, as bit 0x1. Other ids return false,
    // so no rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setAccessibilityIds(@Nullable MyStuffAccessibilityIDs AccessibilityIds) {
    this.accessibilityIds = AccessibilityIds;
    synchronized(this) {
      // Bit 0x2 drives the content descriptions of optionOne and optionFour.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setEnabled(@Nullable Boolean Enabled) {
    this.enabled = Enabled;
    synchronized(this) {
      // Bit 0x10 drives optionThree's visibility.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setFirstLabel(@Nullable String FirstLabel) {
    // The value goes into selectedValue under bit 0x8, and executeBindings writes selectedValue
    // into optionOne.
    this.selectedValue = FirstLabel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  @Override
  public void setSecondLabel(@Nullable String SecondLabel) {
    // The value goes into firstLabel under bit 0x4, which executeBindings writes into optionTwo.
    this.firstLabel = SecondLabel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }
  @Override
  public void setThirdLabel(@Nullable String ThirdLabel) {
    // Bit 0x80 sends thirdLabel to optionThree's text.
    this.thirdLabel = ThirdLabel;
    synchronized(this) {
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }
  @Override
  public void setSelectedLabel(@Nullable String selectedLabel) {
    // Bit 0x20 sends selectedLabel to optionFour.
    this.selectedLabel = selectedLabel;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(87);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets a setter that runs mid-pass set a fresh bit for
      // the next rebind.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    uk.brinerix.template.models.appiumAccessibilityIDs.MyStuffAccessibilityIDs accessibilityIds = this.accessibilityIds;
    java.lang.String firstLabel = this.firstLabel;
    java.lang.String selectedValue = this.selectedValue;
    java.lang.Boolean enabled = this.enabled;
    java.lang.String selectedLabel = this.selectedLabel;
    java.lang.String secondLabel = this.secondLabel;
    java.lang.String thirdLabel = this.thirdLabel;
    java.lang.String title = this.title;
    int enabledViewVISIBLEViewGONE = 0;
    java.lang.String accessibilityIdsRecentlyWatched = null;
    java.lang.String accessibilityIdsFavourites = null;

    if ((dirtyFlags & 0x202L) != 0) {

        // With null ids both descriptions stay null and are still applied, which clears any
        // earlier descriptions.
        if (accessibilityIds != null) {
            accessibilityIdsRecentlyWatched = accessibilityIds.getRecentlyWatched();
            accessibilityIdsFavourites = accessibilityIds.getFavourites();
        }
    }

    boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;
    if ((dirtyFlags & 0x210L) != 0) {

      // safeUnbox turns a null Boolean into false instead of throwing on unboxing.
      androidxDatabindingViewDataBindingSafeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);
      if((dirtyFlags & 0x210L) != 0) {
        if(androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                dirtyFlags |= 0x800L;
        }
        else {
                dirtyFlags |= 0x400L;
        }
      }
        // Example: enabled TRUE gives View.VISIBLE; enabled FALSE or null gives View.GONE.
        enabledViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x208L) != 0) {
      TextBindingAdapter.setText(this.optionOne, selectedValue);
    }
      // setContentDescription exists from API level 4, hence the SDK guard.
      if ((dirtyFlags & 0x202L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
          optionOne.setContentDescription(accessibilityIdsRecentlyWatched);
          optionFour.setContentDescription(accessibilityIdsFavourites);
      }
    if ((dirtyFlags & 0x204L) != 0) {
      TextBindingAdapter.setText(this.optionTwo, firstLabel);
    }
    if ((dirtyFlags & 0x280L) != 0) {
      TextBindingAdapter.setText(this.optionThree, thirdLabel);
    }
    if ((dirtyFlags & 0x210L) != 0) {
      this.optionThree.setVisibility(enabledViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x220L) != 0) {
      TextBindingAdapter.setText(this.optionFour, selectedLabel);
    }
    if ((dirtyFlags & 0x300L) != 0) {
      TextBindingAdapter.setText(this.optionFive, title);
    }
    if ((dirtyFlags & 0x240L) != 0) {
      TextBindingAdapter.setText(this.optionSix, secondLabel);
    }
    // Runs the included binding's pending work in the same pass, after this layout's own views.
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }

  @Override
  public void setSelectedValue(@Nullable String SelectedValue) {
    // The value goes into title under bit 0x100, which executeBindings writes into optionFive.
    this.title = SelectedValue;
    synchronized(this) {
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(168);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable String Title) {
    // The value goes into secondLabel under bit 0x40, which executeBindings writes into optionSix.
    this.secondLabel = Title;
    synchronized(this) {
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(181);
    super.requestRebind();
  }
}
