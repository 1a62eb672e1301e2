/*
 * Hosts two included layouts, a progress button and an episodes content block, plus a text view
 * found by id, all under a ConstraintLayout root, with no bound expressions of its own. A change
 * reported by either child sets that child's dirty bit here. executeBindings clears the mask and
 * then runs each child's pending bindings, progress button first. Invalidation is passed down to
 * both children, and this binding counts as pending while either child is.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class DetailsEpisodesBinding extends HeaderBinding  {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    // The view in slot 0, the root, includes both layouts; their bindings are stored in slots 1
    // and 2.
    INCLUDES.setIncludes(0,
      new String[] {"list_item_progress_bar_button_details_i", "layout_template_details_i_episodes"},
      new int[] {1, 2},
      new int[] {tv.telequebec.R.layout.list_item_progress_bar_button_details_i, 
      tv.telequebec.R.layout.layout_template_details_i_episodes});
    // Slot 3 holds a view located by its id rather than by a binding tag.
    VIEW_IDS.put(tv.telequebec.R.id.episodes_text, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // state
  private long dirtyFlags = -1L;
  public DetailsEpisodesBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View root_) {
    this(_bindingComponent, root_, androidx.databinding.ViewDataBinding.mapBindings(_bindingComponent, root_, 4, INCLUDES, VIEW_IDS));
  }
  private DetailsEpisodesBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull	View root_, @NonNull Object[] bindings) {
      // The 2 is the number of observed local fields: field 0 is the progress button binding and
      // field 1 the content binding, matching the cases in onFieldChange.
      super(_bindingComponent, root_, 2
      , (ContentBinding3) bindings[2]
      , (TextView) bindings[3]
      , (ProgressButtonDetailsBinding) bindings[1]
      );
    // Registers the included binding as a child of this one; the same is done for progressButton
    // below.
    this.setContainedBinding(this.content);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setContainedBinding(this.progressButton);
    this.setRootTag(root_);
    this.invalidateAll();
  }
@Override
  protected void executeBindings() {
    // No expression reads the bits, so the mask is only cleared before the children run their own
    // bindings.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    androidx.databinding.ViewDataBinding.executeBindingsOn(this.progressButton);
    androidx.databinding.ViewDataBinding.executeBindingsOn(this.content);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (progressButton.hasPendingBindings()) {
      return true;
    }
    if (content.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 4 sits above bits 1 and 2, which the two child-change handlers set.
        dirtyFlags = 4;
    }
    progressButton.invalidateAll();
    content.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // Only fieldId 0, a change to the child as a whole, is handled below; any other field id
    // returns false and marks nothing dirty.
    switch (localFieldId) {
        case 0 :
            return onProgressBarButtonChanged((ProgressButtonDetailsBinding) observable, fieldId);
        case 1 :
            return onEpisodesLayoutChanged((ContentBinding3) observable, fieldId);
    }
    return false;
  }
  private final boolean onEpisodesLayoutChanged(ContentBinding3 observable, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 2L;
        }
        return true;
      }
    }
    return false;
  }
  private final boolean onProgressBarButtonChanged(ProgressButtonDetailsBinding observable, int fieldId) {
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
