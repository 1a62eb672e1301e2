/*
 * Connects one expanded schedule row's views to a ProgramInfoViewModel, a ProgramActionListener
 * and a reminder label string. Each setter records a dirty bit and asks for a rebind.
 * executeBindings later takes the bits gathered so far and updates only the views whose inputs
 * changed. Title and description are ObservableFields watched through registration slots 0 and 1,
 * so a change inside the view model marks the row dirty without any setter call.
 */
package app.epg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.epg5.ProgramInfoViewModel;
import listeners.ProgramActionListener;
import tv.telequebec.BR;
import tv.telequebec.R;
import uk.brinerix.multiplayerview.MultiPlayerView;

/**
 * Binding of recycle_item_expanded, a programme of the schedule list that opens into a preview
 * (player or image), a progress bar and its action buttons. Dirty bits: 0x1 viewModel.title,
 * 0x2 viewModel.description, 0x4 viewModel, 0x8 programCallback, 0x10 reminderLabel, 0x20 full
 * invalidate.
 */
public class RecycleItemExpandedBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Views with no binding expression are found by id and placed in bindings slots 4 to 13; slots
    // 0 to 3 hold the root and the three bound text views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.expand_button, 4);
    sViewsWithIds.put(R.id.time_view, 5);
    sViewsWithIds.put(R.id.selected_overlay, 6);
    sViewsWithIds.put(R.id.badge, 7);
    sViewsWithIds.put(R.id.favorite_icon, 8);
    sViewsWithIds.put(R.id.preview_container, 9);
    sViewsWithIds.put(R.id.video_view, 10);
    sViewsWithIds.put(R.id.preview_image, 11);
    sViewsWithIds.put(R.id.progress_bar, 12);
    sViewsWithIds.put(R.id.programs_recycler, 13);
  }

  public final TextView programTitle;

  public final TextView programDescription;

  public final TextView reminderText;

  public final LinearLayout expandButton;

  public final TextView timeView;

  public final View selectedOverlay;

  public final ImageView badge;

  public final ImageView favoriteIcon;

  public final FrameLayout previewContainer;

  public final MultiPlayerView videoView;

  public final ImageView previewImage;

  public final ProgressBar progressBar;

  public final RecyclerView programsRecycler;

  private final LinearLayout mboundView0;

  protected ProgramInfoViewModel mViewModel;

  protected ProgramActionListener mProgramCallback;

  protected String mReminderLabel;

  /**
   * All bits start set until the constructor's invalidateAll narrows them to the full-invalidate
   * bit.
   */
  private long mDirtyFlags = -1;

  public RecycleItemExpandedBinding(DataBindingComponent bindingComponent, View root) {
    // 14 is the size of the bindings array, one slot per view from index 0 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private RecycleItemExpandedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 reserves the two observable registration slots used for title and description.
    super(bindingComponent, root, 2);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag placed on each expression-bound view so it can be located; setRootTag then
    // marks the root with this binding.
    this.mboundView0.setTag(null);
    this.programTitle = (TextView) bindings[1];
    this.programTitle.setTag(null);
    this.programDescription = (TextView) bindings[2];
    this.programDescription.setTag(null);
    this.reminderText = (TextView) bindings[3];
    this.reminderText.setTag(null);
    this.expandButton = (LinearLayout) bindings[4];
    this.timeView = (TextView) bindings[5];
    this.selectedOverlay = (View) bindings[6];
    this.badge = (ImageView) bindings[7];
    this.favoriteIcon = (ImageView) bindings[8];
    this.previewContainer = (FrameLayout) bindings[9];
    this.videoView = (MultiPlayerView) bindings[10];
    this.previewImage = (ImageView) bindings[11];
    this.progressBar = (ProgressBar) bindings[12];
    this.programsRecycler = (RecyclerView) bindings[13];
    setRootTag(root);
    // Schedules a first pass that fills every bound view even if no variable is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x20L;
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
      setViewModel((ProgramInfoViewModel) variable);
    } else if (BR.programCallback == variableId) {
      setProgramCallback((ProgramActionListener) variable);
    } else if (BR.reminderLabel == variableId) {
      setReminderLabel((String) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setViewModel(ProgramInfoViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    // The rebind is only requested, so several setters called in a row are applied together in one
    // executeBindings pass.
    super.requestRebind();
  }

  public ProgramInfoViewModel getViewModel() {
    return mViewModel;
  }

  public void setProgramCallback(ProgramActionListener programCallback) {
    this.mProgramCallback = programCallback;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.programCallback);
    super.requestRebind();
  }

  public void setReminderLabel(String reminderLabel) {
    this.mReminderLabel = reminderLabel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.reminderLabel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // ObservableField.set reports BR._all, so value changes of title or description pass this
    // check; any other field id is ignored.
    if (fieldId != BR._all) {
      return false;
    }
    switch (localFieldId) {
      // Slot 0 is the title registration made in executeBindings, slot 1 the description.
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
    synchronized(this) {
      // Bits are read and cleared under the lock, so changes arriving during the pass stay set for
      // the next one instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProgramInfoViewModel viewModel = mViewModel;
    ProgramActionListener programCallback = mProgramCallback;

    // 0x25 joins title, viewModel and full invalidate. For example, after only setViewModel the
    // flags are 0x4, 0x4 & 0x25 is nonzero, and the title is read again and re-registered.
    if ((dirtyFlags & 0x25L) != 0) {
      ObservableField<String> viewModelTitle = viewModel != null ? viewModel.title : null;
      // Re-registering moves the slot-0 listener to the new view model's field, or drops it when
      // the view model is null.
      updateRegistration(0, viewModelTitle);
      TextViewBindingAdapter.setText(this.programTitle, viewModelTitle != null ? viewModelTitle.get() : null);
    }
    // 0x26 is description, viewModel or full invalidate.
    if ((dirtyFlags & 0x26L) != 0) {
      ObservableField<String> viewModelDescription = viewModel != null ? viewModel.description : null;
      updateRegistration(1, viewModelDescription);
      TextViewBindingAdapter.setText(this.programDescription, viewModelDescription != null ? viewModelDescription.get() : null);
    }
    // 0x2c is viewModel, callback or full invalidate; the reminder text itself is written
    // separately under 0x30.
    if ((dirtyFlags & 0x2cL) != 0) {
      // Both objects are needed; with either missing, the click listener is removed. The lambda
      // captures these locals, while viewModel.program is read only when the click happens.
      boolean bound = viewModel != null && programCallback != null;
      this.reminderText.setOnClickListener(bound ? v -> programCallback.onReminderToggled(viewModel.program) : null);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      TextViewBindingAdapter.setText(this.reminderText, mReminderLabel);
    }
  }
}
