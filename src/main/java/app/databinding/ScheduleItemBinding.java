/*
 * Binds a schedule entry onto a list item: a title from the scheduling name, a description string,
 * a progress value, and status and progress views whose visibility depends on whether a start time
 * is set. Three setters, for scheduling, progress and description, each OR a bit into dirtyFlags
 * and request a rebind. executeBindings then updates only the views those bits cover, with 0x40
 * forcing everything. The other three setters only store a field and trigger no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;

public class ScheduleItemBinding extends ContentImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long dirtyFlags = -1L;
  private final android.widget.LinearLayout containerTop;
  private final android.widget.LinearLayout containerBottom;
  private final android.widget.TextView titleText;
  private final android.widget.LinearLayout statusContainer;
  private final android.widget.TextView descriptionText;
  private final android.widget.ProgressBar progressBar;

  public ScheduleItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ScheduleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.ImageView) bindings[2]);
    this.imageView.setTag(null);
    this.containerTop = (android.widget.LinearLayout) bindings[0];
    this.containerTop.setTag(null);
    this.containerBottom = (android.widget.LinearLayout) bindings[1];
    this.containerBottom.setTag(null);
    this.titleText = (android.widget.TextView) bindings[3];
    this.titleText.setTag(null);
    this.statusContainer = (android.widget.LinearLayout) bindings[4];
    this.statusContainer.setTag(null);
    this.descriptionText = (android.widget.TextView) bindings[5];
    this.descriptionText.setTag(null);
    this.progressBar = (android.widget.ProgressBar) bindings[6];
    this.progressBar.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 is part of every mask executeBindings tests, so one call refreshes all bound views.
      this.dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    boolean variableSet = true;
    if (52 == variableId) {
      this.setContents(((uk.brinerix.template.models.dto.Contents) variableValue));
    }
    else if (187 == variableId) {
      this.setScheduling(((uk.brinerix.template.models.dto.Scheduling) variableValue));
    }
    else if (166 == variableId) {
      // The value is unboxed to int, so passing null for this id throws NullPointerException.
      this.setProgress(((int) variableValue));
    }
    else if (73 == variableId) {
      this.setDescription(((java.lang.String) variableValue));
    }
    else if (162 == variableId) {
      this.setChannel(((player.BasePresenter) variableValue));
    }
    else if (235 == variableId) {
      this.setTitle(((java.lang.String) variableValue));
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setContents(@Nullable final uk.brinerix.template.models.dto.Contents Contents) {
    // Only stores the value: no flag is set, no rebind is requested, and executeBindings in this
    // class does not read the field.
    this.contents = Contents;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  public void setScheduling(@Nullable final uk.brinerix.template.models.dto.Scheduling Scheduling) {
    this.scheduling = Scheduling;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(187);
    super.requestRebind();
  }
  public void setProgress(int Progress) {
    // Stored in the position field under bit 0x4, which executeBindings passes to
    // progressBar.setProgress.
    this.position = Progress;
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(166);
    super.requestRebind();
  }
  public void setDescription(@Nullable final java.lang.String Description) {
    // Stored in the imageUrl field under bit 0x8, which executeBindings shows as the text of
    // descriptionText.
    this.imageUrl = Description;
    synchronized (this) {
      this.dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(73);
    super.requestRebind();
  }
  public void setChannel(@Nullable final player.BasePresenter Channel) {
    // Like setContents and setTitle, this only stores the value, with no flag and no rebind.
    this.audience = Channel;
  }
  public void setTitle(@Nullable final java.lang.String Title) {
    this.caption = Title;
  }

  @Override
  protected void executeBindings() {
    int schedulingVisibility = 0;
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Copying and zeroing under the lock means a setter that runs during this pass marks a new
      // bit for the next pass instead of being lost.
      this.dirtyFlags = 0;
    }
    final uk.brinerix.template.models.dto.Scheduling scheduling = this.scheduling;
    final int progress = this.position;
    final java.lang.String description = this.imageUrl;


    boolean isEmpty = false;
    long schedulingStartTime = 0;
    java.lang.String schedulingName = null;

    if ((dirtyFlags & 0x42L) != 0) {



        // A null scheduling leaves the name null and the start time 0, so it is treated as an
        // entry with no start time.
        if (scheduling != null) {
          // read scheduling.name
          schedulingName = scheduling.getName();
          // read scheduling.startTime
          schedulingStartTime = scheduling.getStartTime();
        }


        // read scheduling.startTime == 0
        isEmpty = (schedulingStartTime) == (0L);
      if((dirtyFlags & 0x42L) != 0) {
        if(isEmpty) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }


        // hide status and progress when there is no start time
        schedulingVisibility = isEmpty ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
    }
    // Example: a start time of 0, or a null scheduling, makes statusContainer and progressBar
    // INVISIBLE, while a start time of 1 makes them VISIBLE; INVISIBLE still keeps their space in
    // the layout.
    if ((dirtyFlags & 0x42L) != 0) {
      // setContentDescription exists from API level 4, so the check against the running SDK level
      // skips the three calls below it.
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        this.imageView.setContentDescription(schedulingName);
        this.containerTop.setContentDescription(schedulingName);
        this.containerBottom.setContentDescription(schedulingName);
      }
      TextBindingAdapter.setText(this.titleText, schedulingName);
      this.statusContainer.setVisibility(schedulingVisibility);
      this.progressBar.setVisibility(schedulingVisibility);
    }
    if ((dirtyFlags & 0x48L) != 0) {
      TextBindingAdapter.setText(this.descriptionText, description);
    }
    // 0x44 covers setProgress or a full refresh; the bar's progress is updated even while it is
    // invisible.
    if ((dirtyFlags & 0x44L) != 0) {
      this.progressBar.setProgress(progress);
    }

  }

}
