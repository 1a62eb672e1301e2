/*
 * Binds a details screen built around a grid carousel whose header is an included layout. The
 * constructor maps nine view slots, hands the views to GridCarouselScreenBinding and registers the
 * included header as a contained binding. This binding stores no variables of its own:
 * executeBindings only forwards to the header, and invalidateAll and hasPendingBindings also take
 * the header's state into account.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;

public class TemplateDetailsBinding2 extends GridCarouselScreenBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The layout included inside slot 1 is bound into slot 3, which becomes carouselHeader.
    sIncludes.setIncludes(1, new String[] {"layout_template_details_i_asset_info"}, new int[] {3}, new int[] {tv.telequebec.R.layout.layout_template_details_i_asset_info});

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(tv.telequebec.R.id.castMiniControllerLayout, 2);
    sViewsWithIds.put(tv.telequebec.R.id.asset_image_container, 4);
    sViewsWithIds.put(tv.telequebec.R.id.asset_image, 5);
    sViewsWithIds.put(tv.telequebec.R.id.horizontal_gradient, 6);
    sViewsWithIds.put(tv.telequebec.R.id.vertical_gradient, 7);
    sViewsWithIds.put(tv.telequebec.R.id.related_grid_carousel_widget, 8);
  }

  // views
  @NonNull
  private final CoordinatorLayout coordinator;

  private long mDirtyFlags = -1L;

  public TemplateDetailsBinding2(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private TemplateDetailsBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 2 reserves observed fields 0 and 1, which onFieldChange dispatches.
    // Nulls are passed for the base views this layout does not map.
    super(bindingComponent, root, 2, (ImageView) bindings[5], (ConstraintLayout) bindings[4], null, null, null, (ListItemBaseBinding) bindings[3], null, null, null, (View) bindings[2], null, null, (View) bindings[6], (GridCarousel) bindings[8], (ConstraintLayout) bindings[1], null, (View) bindings[7]);
    // Registers the header as a child of this binding, so the header's rebind requests go through
    // this binding.
    setContainedBinding(this.carouselHeader);
    this.coordinator = (CoordinatorLayout) bindings[0];
    this.coordinator.setTag(null);
    this.footerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The header is invalidated too, so a full invalidation of the screen also redraws the
    // included layout.
    this.carouselHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (carouselHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is handled as asset info and field 1 as related. Any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeAssetInfo((ListItemBaseBinding) object, fieldId);
      case 1 :
        return onChangeRelated((HeaderBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeAssetInfo(
      ListItemBaseBinding AssetInfo,
      int fieldId) {
    // field id 0 means any property changed
    if (fieldId == 0) {
      synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeRelated(
      HeaderBinding Related, int fieldId) {
    // As with asset info, only a whole-object change (field id 0) sets a bit, here 0x2. It then
    // returns true, which makes the base class request a rebind; specific property ids are
    // ignored.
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Only the header's bindings run. The cleared bits 0x1, 0x2 and 0x4 select nothing else here.
    ViewDataBinding.executeBindingsOn(carouselHeader);
}
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id and stores nothing.
    return true;
}
}
