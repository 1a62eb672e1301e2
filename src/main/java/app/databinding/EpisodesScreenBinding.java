/*
 * Connects an episodes screen layout to its base class: an app bar, a toolbar, a toolbar image, an
 * episodes RecyclerView, a loading ProgressBar and an included background layout nested in a
 * second RelativeLayout. It has no bound expressions of its own. executeBindings clears the dirty
 * mask and runs the included header binding, and invalidation and pending checks are forwarded to
 * that binding. A change reported on observed field 0 sets bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class EpisodesScreenBinding extends BasePlayerHeaderBinding  {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    // The view in slot 1, errorContainer, includes the background layout, whose binding is stored
    // in slot 2.
    INCLUDES.setIncludes(1,
      new String[] {"background_layout"},
      new int[] {2},
      new int[] {tv.telequebec.R.layout.background_layout});
    // Slots 3 to 7 hold views located by their ids.
    VIEW_IDS.put(tv.telequebec.R.id.app_bar_layout, 3);
    VIEW_IDS.put(tv.telequebec.R.id.toolbar, 4);
    VIEW_IDS.put(tv.telequebec.R.id.image_toolbar, 5);
    VIEW_IDS.put(tv.telequebec.R.id.episodes_rv, 6);
    VIEW_IDS.put(tv.telequebec.R.id.loading, 7);
  }

  // views
  @NonNull
  private final RelativeLayout contentContainer; private final RelativeLayout errorContainer;

  // state
  private long dirtyFlags = -1L;
  public EpisodesScreenBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View root_) {
    this(_bindingComponent, root_, androidx.databinding.ViewDataBinding.mapBindings(_bindingComponent, root_, 8, INCLUDES, VIEW_IDS));
  }
  private EpisodesScreenBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull	View root_, @NonNull Object[] bindings) {
      // One observed local field is declared; the two null arguments leave those base-class views
      // unset for this screen.
      super(_bindingComponent, root_, 1
      , (AppBarLayout) bindings[3]
      , (BackgroundLayoutBinding) bindings[2]
      , null
      , (RecyclerView) bindings[6]
      , null
      , (ImageView) bindings[5]
      , (ProgressBar) bindings[7]
      , (Toolbar) bindings[4]
      );
    // Registers the included binding as a child of this one.
    this.setContainedBinding(this.headerInclude);
    this.contentContainer = (RelativeLayout) bindings[0];
    this.contentContainer.setTag(null);
    this.errorContainer = (RelativeLayout) bindings[1];
    this.errorContainer.setTag(null);
    this.setRootTag(root_);
    this.invalidateAll();
  }
@Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    androidx.databinding.ViewDataBinding.executeBindingsOn(this.headerInclude);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (headerInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 is the full-rebind bit, just above bit 1, which onBackgroundLayoutChanged sets.
        dirtyFlags = 2;
    }
    headerInclude.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Only fieldId 0, a change to the child as a whole, marks this binding dirty.
            return onBackgroundLayoutChanged((BackgroundLayoutBinding) observable, fieldId);
    }
    return false;
  }
  private final boolean onBackgroundLayoutChanged(BackgroundLayoutBinding observable, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 1L;
        }
        return true;
      }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Stores nothing and reports every variable id as handled.
    return true;
  }
}
