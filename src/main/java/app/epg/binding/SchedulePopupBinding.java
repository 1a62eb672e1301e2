/*
 * Binds three strings of the schedule detail dialog to the toggle label, the reminder status text
 * and a button's text. The strings are plain fields with no observable inside, so views change
 * only through the setters. Each setter marks a dirty bit and requests a rebind, and
 * executeBindings then writes just the texts whose bit, or the full-invalidate bit, is set. The
 * other dialog views are exposed by id for outside code to fill.
 */
package app.epg.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.telequebec.BR;
import tv.telequebec.R;

/**
 * Binding of schedule_popup, the detail dialog of one programme with its reminder and channel
 * reminder buttons. Dirty bits: 0x1 toggleText, 0x2 reminderStatusText, 0x4 reminderButtonText,
 * 0x8 full invalidate.
 */
public class SchedulePopupBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Ids for views with no binding expression, which fill bindings slots 4 to 10; slots 0 to 3
    // are the root and the three bound texts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_view, 4);
    sViewsWithIds.put(R.id.time, 5);
    sViewsWithIds.put(R.id.description_view, 6);
    sViewsWithIds.put(R.id.toggle_reminder_button, 7);
    sViewsWithIds.put(R.id.toggle_reminder_icon, 8);
    sViewsWithIds.put(R.id.confirm_button, 9);
    sViewsWithIds.put(R.id.close_button, 10);
  }

  public final TextView toggleTextView;

  public final TextView reminderStatusView;

  public final Button cancelButton;

  public final TextView titleView;

  public final TextView time;

  public final TextView descriptionView;

  public final LinearLayout toggleReminderButton;

  public final TextView toggleReminderIcon;

  public final Button confirmButton;

  public final Button closeButton;

  private final LinearLayout mboundView0;

  protected String mToggleText;

  protected String mReminderStatusText;

  protected String mReminderButtonText;

  private long mDirtyFlags = -1;

  public SchedulePopupBinding(DataBindingComponent bindingComponent, View root) {
    // 11 is the number of bindings slots, indices 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private SchedulePopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable registrations, which is why onFieldChange has nothing to handle.
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toggleTextView = (TextView) bindings[1];
    this.toggleTextView.setTag(null);
    this.reminderStatusView = (TextView) bindings[2];
    this.reminderStatusView.setTag(null);
    this.cancelButton = (Button) bindings[3];
    this.cancelButton.setTag(null);
    this.titleView = (TextView) bindings[4];
    this.time = (TextView) bindings[5];
    this.descriptionView = (TextView) bindings[6];
    this.toggleReminderButton = (LinearLayout) bindings[7];
    this.toggleReminderIcon = (TextView) bindings[8];
    this.confirmButton = (Button) bindings[9];
    this.closeButton = (Button) bindings[10];
    setRootTag(root);
    // Starts with the full-invalidate bit, so the first pass writes all three texts, passing null
    // for any not yet set.
    invalidateAll();
  }

  @NonNull
  public static SchedulePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent; attachToRoot is passed through to inflation.
    return ViewDataBinding.inflateInternal(inflater, R.layout.schedule_popup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
    if (BR.toggleText == variableId) {
      setToggleText((String) variable);
    } else if (BR.reminderStatusText == variableId) {
      setReminderStatusText((String) variable);
    } else if (BR.reminderButtonText == variableId) {
      setReminderButtonText((String) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setToggleText(String toggleText) {
    this.mToggleText = toggleText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.toggleText);
    // requestRebind only schedules the pass, so calling all three setters in a row costs one
    // executeBindings.
    super.requestRebind();
  }

  public void setReminderStatusText(String reminderStatusText) {
    this.mReminderStatusText = reminderStatusText;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.reminderStatusText);
    super.requestRebind();
  }

  public void setReminderButtonText(String reminderButtonText) {
    this.mReminderButtonText = reminderButtonText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.reminderButtonText);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed here, so no field change can make this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock; bits set while the pass runs wait for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x9 is toggleText or full invalidate. For example, after setReminderStatusText alone the
    // flags are 0x2: 0x2 & 0x9 is 0, so the toggle text is left as is, while 0x2 & 0xa is nonzero.
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.toggleTextView, mToggleText);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.reminderStatusView, mReminderStatusText);
    }
    // 0xc is reminderButtonText or full invalidate; this string is written to cancelButton, the
    // view in slot 3.
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.cancelButton, mReminderButtonText);
    }
  }
}
