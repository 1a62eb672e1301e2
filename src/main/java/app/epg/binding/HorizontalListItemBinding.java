/*
 * Fills one channel cell from two inputs: the Channel variable supplies the name, and the view
 * model's reminderSet flag supplies the root's selected state. Each setter sets its bit and
 * requests a rebind; executeBindings reads and clears the bits and updates only what depends on
 * them. Only reminderSet is observed, in slot 0, so a change to it reselects the cell without the
 * view model being set again.
 */
package app.epg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.epg5.EpgChannelViewModel;
import se.melravel.tvepg.model.Channel;
import tv.telequebec.BR;
import tv.telequebec.R;

/**
 * Binding of horizontal_list_item, one channel of the channel strip: its logo (loaded by the view
 * model), its name, and the selected state. Dirty bits: 0x1 viewModel.reminderSet, 0x2 channel,
 * 0x4 viewModel, 0x8 full invalidate.
 */
public class HorizontalListItemBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The thumbnail is found by id only, and nothing in this binding sets its content.
    sViewsWithIds.put(R.id.thumbnail, 2);
  }

  public final TextView channelName;

  public final ImageView thumbnail;

  private final LinearLayout mboundView0;

  protected Channel mChannel;

  protected EpgChannelViewModel mViewModel;

  private long mDirtyFlags = -1;

  public HorizontalListItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private HorizontalListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, for reminderSet.
    super(bindingComponent, root, 1);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.channelName = (TextView) bindings[1];
    this.channelName.setTag(null);
    // Found by id, so it has no binding tag to clear, unlike the other two views.
    this.thumbnail = (ImageView) bindings[2];
    setRootTag(root);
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
    if (BR.channel == variableId) {
      setChannel((Channel) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((EpgChannelViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setChannel(Channel channel) {
    this.mChannel = channel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.channel);
    super.requestRebind();
  }

  public void setViewModel(EpgChannelViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  public EpgChannelViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any other slot, or a change that is not a whole-value change, is ignored and returns false.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0xa is full invalidate or a new channel; a null channel clears the name text.
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.channelName, mChannel != null ? mChannel.getName() : null);
    }
    // 0xd is full invalidate, view model or reminderSet. A view model whose reminderSet is true
    // selects the root. A null view model or flag deselects it and drops the slot 0 listener.
    if ((dirtyFlags & 0xdL) != 0) {
      ObservableBoolean viewModelReminderSet = mViewModel != null ? mViewModel.reminderSet : null;
      updateRegistration(0, viewModelReminderSet);
      this.mboundView0.setSelected(viewModelReminderSet != null && viewModelReminderSet.get());
    }
  }
}
