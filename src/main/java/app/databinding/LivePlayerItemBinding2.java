/*
 * Describes the views and variables of a live channel list item: channel name, logo and image, a
 * progress bar and title, subtitle and time texts. Each variable has a getter that returns the
 * stored field and an abstract setter that a concrete subclass must supply. The inflate methods
 * build an instance from the list_item_channels_list_live_player_e layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.dto.Scheduling;

public abstract class LivePlayerItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView timeView;

  /**
   * The getters only read the fields. They neither cause nor wait for a rebind, so they return the
   * field as it stands.
   */
  protected RelatedAccessibilityIDs status;

  public RelatedAccessibilityIDs getStatus() { return status; }

  /**
   * A boxed Double, so it is null until set; callers must check before unboxing.
   */
  protected Double progress;
  public Double getProgress() { return progress; }

  protected String title;

  public String getTitle() { return title; }

  protected String subtitle;

  public String getSubtitle() { return subtitle; }

  protected PlayerContent playerContent;

  public PlayerContent getPlayerContent() { return playerContent; }

  protected Scheduling scheduling;

  public Scheduling getScheduling() { return scheduling; }

  protected String duration;

  public String getDuration() { return duration; }
  /**
   * Unlike the fields above, durationValue has no getter or setter declared.
   */
  protected String durationValue;


  /**
   * Only stores the view references; the variables stay null until assigned.
   */
  protected LivePlayerItemBinding2(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout root, final TextView channelName,
      final ImageView channelLogo, final ImageView channelImage, final ProgressBar progressBar,
      final TextView titleView, final TextView subtitleView, final TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.channelName = channelName;
    this.channelLogo = channelLogo;
    this.channelImage = channelImage;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
  }

  public abstract void setStatus(@Nullable final RelatedAccessibilityIDs status);

  public abstract void setProgress(@Nullable final Double progress);

  public abstract void setTitle(@Nullable final String title);

  public abstract void setSubtitle(@Nullable final String subtitle);

  public abstract void setPlayerContent(@Nullable final PlayerContent playerContent);

  public abstract void setScheduling(@Nullable final Scheduling scheduling);

  public abstract void setDuration(@Nullable final String duration);

  @NonNull
  public static LivePlayerItemBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // A convenience overload that fills in the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivePlayerItemBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // ViewDataBinding.inflateInternal inflates the layout under root, attaches it only when
    // attachToRoot is true, and returns its binding typed as this class.
    return ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.list_item_channels_list_live_player_e, root, attachToRoot, component);
  }
}
