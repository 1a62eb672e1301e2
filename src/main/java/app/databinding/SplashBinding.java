/*
 * Binds a splash screen that nests two included layouts, a background and a geo-blocked message,
 * and positions a progress bar and a logo container by constraint bias. Invalidation, pending
 * checks and execution are all forwarded to both nested bindings. Its own work runs only after
 * invalidateAll, which leads it to read App.isTablet and pick the two bias values. Changes
 * reported by the nested bindings set bits 1 and 2 through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;
import uk.brinerix.template.App;
import uk.brinerix.template.utils.DataBindingUtils;

public class SplashBinding extends ContentBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are seven slots in all. Slot 0 holds the two includes, with background_layout at slot
    // 3 and layout_geo_blocked at slot 4.
    sIncludes = new IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"background_layout", "layout_geo_blocked"},
        new int[] {3, 4},
        new int[] {R.layout.background_layout, R.layout.layout_geo_blocked});
    // These views have ids but no binding tag: the main container goes to slot 5 and the logo
    // image to slot 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_container, 5);
    sViewsWithIds.put(R.id.splash_logo_image_view, 6);
  }

  @NonNull
  private final ConstraintLayout logoContainer;

  private long mDirtyFlags = -1L;

  public SplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 2 matches the two nested bindings handled in onFieldChange.
    super(bindingComponent, root, 2
        , (BackgroundLayoutBinding) bindings[3]
        , (TwoTextBinding) bindings[4]
        , (android.widget.ProgressBar) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // includedBinding and rootView are parent fields that hold the two nested bindings, not views.
    // invalidateAll, hasPendingBindings and executeBindings below act on them directly.
    setContainedBinding(this.includedBinding);
    setContainedBinding(this.rootView);
    this.progressBar.setTag(null);
    this.logoContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.logoContainer.setTag(null);
    this.containerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 4 is the only bit that executeBindings tests, so the bias values are recomputed only
        // after a full invalidation.
        mDirtyFlags = 4;
    }
    includedBinding.invalidateAll();
    rootView.invalidateAll();

    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either nested binding counts as pending here, even when this binding's own
    // flags are clear.
    if (includedBinding.hasPendingBindings()) {
        return true;
    }
    if (rootView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, and every id reports success.
    boolean variableSet = true;
    return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is handled as the geo-blocked binding and field 1 as the background binding.
    // Only a fieldId of 0 marks bit 1 or bit 2; any other fieldId returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeGeo((TwoTextBinding) object, fieldId);
      case 1 :
        return onChangeLayout((BackgroundLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeGeo(TwoTextBinding Geo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayout(BackgroundLayoutBinding Layout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    float containerLayoutGuidelinePercenttabletSw720dpLandContainerLayoutGuidelinePercenttabletSw720dpPortContainerLayoutGuidelinePercentphoneLandContainerLayoutGuidelinePercentphonePort = 0;
    float logoContainerGuidelinePercenttabletSw720dpLandLogoContainerGuidelinePercenttabletSw720dpPortLogoContainerGuidelinePercentphoneLandLogoContainerGuidelinePercentphonePort = 0;
    boolean tabletSw720dpLand = false;

    // Bits 1 and 2 are not tested here, so a change in a nested binding alone skips the bias
    // update but still runs the nested bindings at the end.
    if ((dirtyFlags & 0x4L) != 0) {
      tabletSw720dpLand = App.isTablet;
      if ((dirtyFlags & 0x4L) != 0) {
        if(tabletSw720dpLand) {
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x40L;
        } else  {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x20L;
        }
      }

        // vertical bias of the progress bar and of the logo, tablet or phone
        containerLayoutGuidelinePercenttabletSw720dpLandContainerLayoutGuidelinePercenttabletSw720dpPortContainerLayoutGuidelinePercentphoneLandContainerLayoutGuidelinePercentphonePort = tabletSw720dpLand ? 0.14f : 0.17f;
        // Worked example: on a tablet the progress bar gets 0.14 and the logo container 0.37; on a
        // phone they get 0.17 and 0.39.
        logoContainerGuidelinePercenttabletSw720dpLandLogoContainerGuidelinePercenttabletSw720dpPortLogoContainerGuidelinePercentphoneLandLogoContainerGuidelinePercentphonePort = tabletSw720dpLand ? 0.37f : 0.39f;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      DataBindingUtils.setConstraintBias(this.progressBar, containerLayoutGuidelinePercenttabletSw720dpLandContainerLayoutGuidelinePercenttabletSw720dpPortContainerLayoutGuidelinePercentphoneLandContainerLayoutGuidelinePercentphonePort, 0f);
      DataBindingUtils.setConstraintBias(this.logoContainer, logoContainerGuidelinePercenttabletSw720dpLandLogoContainerGuidelinePercenttabletSw720dpPortLogoContainerGuidelinePercentphoneLandLogoContainerGuidelinePercentphonePort, 0f);
    }
    // These calls sit outside any bit test, so the nested bindings execute on every pass of this
    // binding.
    executeBindingsOn(includedBinding);
    executeBindingsOn(rootView);
  }
}
