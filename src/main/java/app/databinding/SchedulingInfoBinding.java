/*
 * Holds the scheduling info layout's views and its bound values: the constructor stores the title,
 * date, time and duration text views and the info container, while subclasses implement the five
 * abstract setters for subtitle, status, scheduling, description and expanded state.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;
import uk.brinerix.template.models.dto.Scheduling;

public abstract class SchedulingInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final LinearLayout infoContainer;

  /**
   * Protected so subclasses can reach these values; the object fields start null and isExpanded
   * starts false until their setters run.
   */
  protected String subtitleValue;

  protected RelatedAccessibilityIDs statusValue;

  protected Scheduling scheduling;

  protected String descriptionValue;

  protected boolean isExpanded;

  protected SchedulingInfoBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView titleView, final TextView dateView,
      final TextView timeView, final TextView durationView, final LinearLayout infoContainer) {
    // Java requires the super call first; the final view fields must each be assigned exactly once
    // after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.dateView = dateView;
    this.timeView = timeView;
    this.durationView = durationView;
    this.infoContainer = infoContainer;
  }

  public abstract void setSubtitle(@Nullable final String subtitleValue);

  public abstract void setStatus(@Nullable final RelatedAccessibilityIDs statusValue);

  public abstract void setScheduling(@Nullable final Scheduling scheduling);

  public abstract void setDescription(@Nullable final String descriptionValue);

  public abstract void setExpanded(final boolean isExpanded);

  /** The scheduling layout declares no title, selection or content title: a parent's values are not shown here. */
  public void setTitle(@Nullable final String title) {
  }

  /**
   * Empty, so setting selection on this binding changes nothing.
   */
  public void setSelected(final boolean selected) {
  }

  public void setContentTitle(@Nullable final String contentTitle) {
  }
}
