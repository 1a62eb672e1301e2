/*
 * Puts the current query text on the favourite button and sets nothing else. The reminder button
 * is only exposed as a field, and ActivityEpgTabletBinding sets both buttons' click listeners. No
 * fields are observed, so setQuery is the only way to change the text: it sets bit 0x1 and
 * requests a rebind.
 */
package app.epg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.telequebec.BR;
import tv.telequebec.R;

/**
 * Binding of preview_info_container, the favourite and reminder buttons under the tablet guide's
 * preview. The favourite button shows the query text. Dirty bits: 0x1 query, 0x2 full invalidate.
 */
public class PreviewInfoContainerBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reminder_button, 2);
  }

  public final TextView frameContainer;

  public final TextView reminderButton;

  private final LinearLayout mboundView0;

  protected String mQuery;

  private long mDirtyFlags = -1;

  public PreviewInfoContainerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PreviewInfoContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.frameContainer = (TextView) bindings[1];
    this.frameContainer.setTag(null);
    // Found by id through the id table, so there is no binding tag to clear.
    this.reminderButton = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.query == variableId) {
      setQuery((String) variable);
      return true;
    }
    return false;
  }

  public void setQuery(String query) {
    this.mQuery = query;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.query);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no field change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock so that a query set during the pass survives to the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Either a new query or a full invalidate rewrites the text; a null query clears it.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.frameContainer, mQuery);
    }
  }
}
