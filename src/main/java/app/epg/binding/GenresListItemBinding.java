/*
 * Shows one genre of the genre row from a ChannelHeaderViewModel: its channelName field becomes
 * the label, and its visible flag shows or hides the selection mark. Setting the view model, or a
 * change in either observable, sets a dirty bit and requests a rebind. executeBindings then reads
 * and clears the bits and redraws only the affected view. It re-registers each observable so that
 * later changes arrive through onFieldChange.
 */
package app.epg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.epg5.ChannelHeaderViewModel;
import tv.telequebec.BR;

/**
 * Binding of genres_list_item: the genre name and the mark of the selected genre. Dirty bits:
 * 0x1 viewModel.channelName, 0x2 viewModel.visible, 0x4 viewModel, 0x8 full invalidate.
 */
public class GenresListItemBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  public final TextView genreName;

  public final View selectedIndicator;

  private final LinearLayout mboundView0;

  protected ChannelHeaderViewModel mViewModel;

  private long mDirtyFlags = -1;

  public GenresListItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private GenresListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: 0 for channelName and 1 for visible.
    super(bindingComponent, root, 2);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.genreName = (TextView) bindings[1];
    this.genreName.setTag(null);
    this.selectedIndicator = (View) bindings[2];
    this.selectedIndicator.setTag(null);
    setRootTag(root);
    // The first pass runs with only the full-invalidate bit, which every mask in executeBindings
    // includes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
    if (BR.viewModel == variableId) {
      setViewModel((ChannelHeaderViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(ChannelHeaderViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  public ChannelHeaderViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (fieldId != BR._all) {
      return false;
    }
    // Slot 0 maps to bit 0x1 and slot 1 to 0x2; any other slot is not handled and returns false.
    switch (localFieldId) {
      case 0 :
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      case 1 :
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reading and clearing the bits under the lock keeps a change flagged during the pass for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ChannelHeaderViewModel viewModel = mViewModel;
    String channelName = null;
    // INVISIBLE rather than GONE keeps the mark's space in the layout whether or not the genre is
    // selected.
    int selectedVisibility = View.INVISIBLE;

    // 0xd is full invalidate, view model or channelName; with no view model or field, the label is
    // set to null and the slot 0 listener is dropped.
    if ((dirtyFlags & 0xdL) != 0) {
      ObservableField<String> viewModelChannelName = viewModel != null ? viewModel.channelName : null;
      updateRegistration(0, viewModelChannelName);
      if (viewModelChannelName != null) {
        channelName = viewModelChannelName.get();
      }
      TextViewBindingAdapter.setText(this.genreName, channelName);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      ObservableBoolean viewModelVisible = viewModel != null ? viewModel.visible : null;
      updateRegistration(1, viewModelVisible);
      // A null view model or flag leaves the mark INVISIBLE; only a set flag shows it.
      if (viewModelVisible != null && viewModelVisible.get()) {
        selectedVisibility = View.VISIBLE;
      }
      this.selectedIndicator.setVisibility(selectedVisibility);
    }
  }
}
