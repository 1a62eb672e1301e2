/*
 * Binds a schedule row: a LinearLayout container with title, subtitle and schedule text views,
 * filled from a Scheduling object and a separate time text. There are no includes and no id-only
 * views, so all four slots come from the layout itself. setSubtitle and setScheduling mark dirty
 * bits and request a rebind, while setTitle and setAccessibilityIds only store their values.
 * executeBindings writes the scheduling's name and description, or a single space for each when
 * scheduling is null, and writes the time text.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;
import uk.brinerix.template.models.dto.Scheduling;

import app.binding.TextBindingAdapter;

public class SchedulingBinding extends ScheduleInfoBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayoutMap = null;

  private static final android.util.SparseIntArray viewIdMap = null;

  private long dirtyFlags = -1;

  public SchedulingBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayoutMap,
        viewIdMap));
  }

  private SchedulingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Clearing the tags of slots 0 to 3 leaves all four views untagged once they are bound.
    this.subtitleView.setTag(null);
    this.container.setTag(null);
    this.titleView.setTag(null);
    this.scheduleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
          return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is the full-invalidate bit; the masks 0x14 and 0x12 both contain it.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 217, 150, 190 and 2 select title, subtitle, scheduling and accessibility ids. Casts are
    // unchecked, so a wrong type throws ClassCastException, and unknown ids return false.
    if (217 == variableId) {
      setTitle((String) variable) ;
    }
    else if (150 == variableId) {
      setSubtitle((String) variable) ;
    }
    else if (190 == variableId) {
      setScheduling((Scheduling) variable) ;
    }
    else if (2 == variableId) {
      setAccessibilityIds((RelatedAccessibilityIDs) variable) ;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object _androidDatabindingInnerDataBinding_0,
      int _androidDatabindingInnerDataBindingInnerIndex) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    // Sets no dirty bit and requests no rebind.
    this.label = Title;
  }
  @Override
  public void setSubtitle(@Nullable String Subtitle) {
    // The value goes into timeText under bit 0x2, and the next pass writes it into scheduleView.
    this.timeText = Subtitle;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(150);
    super.requestRebind();
  }
  @Override
  public void setScheduling(@Nullable Scheduling Scheduling) {
    this.scheduling = Scheduling;
    synchronized(this) {
      // Bit 0x4 makes the next pass rewrite both titleView and subtitleView from the scheduling.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(190);
    super.requestRebind();
  }
  @Override
  public void setAccessibilityIds(@Nullable RelatedAccessibilityIDs AccessibilityIds) {
    // Sets no dirty bit and requests no rebind.
    this.accessibilityIds = AccessibilityIds;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Snapshot and reset happen under the lock so a setter running mid-pass keeps its bit for
      // the next rebind.
      this.dirtyFlags = 0;
    }
    java.lang.String timeText = this.timeText;
    uk.brinerix.template.models.dto.Scheduling scheduling = this.scheduling;
    java.lang.String schedulingName = null;
    java.lang.String schedulingDescription = null;
    boolean schedulingNullLabelAndTimeText = false;
    if ((dirtyFlags & 0x14L) != 0) {

      // Whether scheduling is null picks the branch. Bits 0x20 and 0x80 mean the name and
      // description must be read; 0x40 and 0x100 mean the space fallback applies.
      schedulingNullLabelAndTimeText = (scheduling) == (null);
      if((dirtyFlags & 0x14L) != 0) {
        if(schedulingNullLabelAndTimeText) {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x100L;
        }
        else {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
        }
      }
    }
    // getName is called only on a non-null scheduling; the inner check repeats that guard.
    if ((dirtyFlags & 0x20L) != 0) {
        if (scheduling != null) {
            // read scheduling.name
            schedulingName = scheduling.getName();
        }
    }
    if ((dirtyFlags & 0x80L) != 0) {
        if (scheduling != null) {
            // read scheduling.description
            schedulingDescription = scheduling.getDescription();
        }
    }
    if ((dirtyFlags & 0x14L) != 0) {

      if(schedulingNullLabelAndTimeText) {
            // Example: setScheduling(null) gives flags 0x4, so both views receive a single space.
            // A scheduling with name News and a null description shows News and passes null for
            // the subtitle.
            schedulingDescription = " ";
      }
      if(schedulingNullLabelAndTimeText) {
            schedulingName = " ";
      }
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // Both views change together after a scheduling change or a full invalidation.
      TextBindingAdapter.setText(this.subtitleView, schedulingDescription);
      TextBindingAdapter.setText(this.titleView, schedulingName);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      // scheduleView depends only on timeText, so a scheduling change leaves it untouched.
      TextBindingAdapter.setText(this.scheduleView, timeText);
    }
  }
}
