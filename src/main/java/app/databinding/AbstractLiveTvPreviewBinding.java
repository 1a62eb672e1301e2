/*
 * Base binding for a live-TV preview screen that combines a player, a carousel, a poster image and
 * many text labels with their bound data. The static inflate methods build an instance from one
 * fixed layout resource through the data binding library. Abstract setters are how callers supply
 * data, and the protected fields hold values for the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import player.BasePresenter;
import uk.brinerix.multiplayerview.MultiPlayerView;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Scheduling;
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;

public abstract class AbstractLiveTvPreviewBinding extends ViewDataBinding {
  public final GuidelinesBinding controls;

  public final FrameLayout playerFrame;

  public final GridCarousel carousel;

  public final TextView titleLabel;

  public final TextView subtitleLabel;

  public final TextView timeLabel;

  public final AspectRatioImageView posterImage;

  public final TextView channelLabel;

  public final TextView descriptionLabel;

  public final TextView durationLabel;

  public final ProgressBar progressBar;

  public final MultiPlayerView player;

  public final TextView startLabel;

  public final TextView endLabel;

  public final TextView statusLabel;

  public final TextView badgeLabel;

  protected Scheduling nextScheduling;

  protected Scheduling currentScheduling;

  /**
   * This is a primitive, so it reads 0 until a value is set.
   */
  protected int maxLines;

  protected Contents content;

  protected String subtitleText;

  protected BasePresenter presenter;

  protected String titleText;

  protected String channelName;
  protected BasePresenter imageLoader;


  /**
   * The component, root view and observable slot count go to the ViewDataBinding constructor
   * first, and then every view argument is kept in its final field.
   */
  protected AbstractLiveTvPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GuidelinesBinding controls, FrameLayout playerFrame, GridCarousel carousel, TextView titleLabel,
      TextView subtitleLabel, TextView timeLabel, AspectRatioImageView posterImage,
      TextView channelLabel, TextView descriptionLabel, TextView durationLabel,
      ProgressBar progressBar, MultiPlayerView player, TextView startLabel, TextView endLabel,
      TextView statusLabel, TextView badgeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controls = controls;
    this.playerFrame = playerFrame;
    this.carousel = carousel;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.timeLabel = timeLabel;
    this.posterImage = posterImage;
    this.channelLabel = channelLabel;
    this.descriptionLabel = descriptionLabel;
    this.durationLabel = durationLabel;
    this.progressBar = progressBar;
    this.player = player;
    this.startLabel = startLabel;
    this.endLabel = endLabel;
    this.statusLabel = statusLabel;
    this.badgeLabel = badgeLabel;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app has installed one, and
   * delegates to the four-argument overload.
   */
  public static AbstractLiveTvPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.inflateInternal inflates the fixed layout and returns the binding the library
   * maps to it, typed as this class. When attachToRoot is true the layout is added to root;
   * otherwise root only supplies layout parameters.
   */
  @Deprecated
  public static AbstractLiveTvPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<AbstractLiveTvPreviewBinding>inflateInternal(inflater, tv.telequebec.R.layout.fragment_live_tv_preview_horizontal, root, attachToRoot, component);
  }

  /**
   * These declarations only fix the types callers pass, and each concrete binding decides how the
   * values reach the views.
   */
  public abstract void setNextScheduling(Scheduling nextScheduling);

  public abstract void setCurrentScheduling(Scheduling currentScheduling);

  public abstract void setMaxLines(int maxLines);

  public abstract void setThumbnailLoader(BasePresenter thumbnailLoader);

  public abstract void setTitleText(String titleText);

  public abstract void setChannelName(String channelName);

  public abstract void setChannelNumber(String channelNumber);
}
