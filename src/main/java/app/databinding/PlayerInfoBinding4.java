/*
 * Holds the views of a player information panel: title, subtitle and description texts, a duration
 * label, a thumbnail and a scaling poster image, a progress bar, an actions row and a nested
 * scheduling binding. The playing, favorite and live flags, the accessibility ids and the player
 * content are passed in through abstract setters. The constructor only stores the view references
 * it receives.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.dto.Scheduling;
import uk.brinerix.template.widgets.widgets.views.other.ScaleHeightImageView;

public abstract class PlayerInfoBinding4 extends ViewDataBinding {
  /**
   * A nested binding for scheduling details, so its views are reached through this object rather
   * than directly.
   */
  @NonNull
  public final SchedulingInfoBinding schedulingInfo;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScaleHeightImageView posterImage;

  @NonNull
  public final LinearLayout actionsContainer;

  /**
   * These are primitive booleans, so they default to false and can never be null, unlike the
   * object values below.
   */
  protected boolean isPlaying;

  protected boolean isFavorite;

  protected boolean isLive;

  protected RelatedAccessibilityIDs accessibilityIds;

  protected Scheduling scheduling;

  protected PlayerContent content;

  /**
   * The view arguments arrive in field order. title, subtitle and description all share
   * AppCompatTextView, so swapping them still compiles.
   */
  protected PlayerInfoBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      SchedulingInfoBinding schedulingInfo, AppCompatTextView title, AppCompatTextView subtitle,
      AppCompatTextView description, ProgressBar progressBar, RelativeLayout container,
      TextView durationText, ImageView thumbnail, ConstraintLayout rootLayout,
      ScaleHeightImageView posterImage, LinearLayout actionsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.schedulingInfo = schedulingInfo;
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
    this.progressBar = progressBar;
    this.container = container;
    this.durationText = durationText;
    this.thumbnail = thumbnail;
    this.rootLayout = rootLayout;
    this.posterImage = posterImage;
    this.actionsContainer = actionsContainer;
  }

  /**
   * Takes a primitive, so a caller holding a Boolean must unbox it, and a null Boolean throws
   * NullPointerException at the call.
   */
  public abstract void setIsPlaying(boolean isPlaying);

  public abstract void setIsFavorite(boolean isFavorite);

  public abstract void setIsLive(boolean isLive);

  public abstract void setAccessibilityIds(@Nullable RelatedAccessibilityIDs accessibilityIds);

  public abstract void setContent(@Nullable PlayerContent content);
}
