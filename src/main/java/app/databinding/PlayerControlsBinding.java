/*
 * Holds the view references and the text state for a media player layout built around a
 * CircularSeekBar, a MarkedSeekBar, several RecyclerViews and labels. Thirty-three public final
 * fields are filled once by the protected constructor, two of them nested bindings for included
 * layouts, and callers reach views only through these fields. The abstract setters take
 * accessibility ids and display strings, and each subclass decides which state field keeps them
 * and which views they change. The class itself writes none of the protected state fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.tankery.lib.circularseekbar.CircularSeekBar;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs;

public abstract class PlayerControlsBinding extends ViewDataBinding {

  /**
   * Binding of an included layout; the views inside it are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final AdControlsBinding toolbarInclude;
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final RecyclerView episodesList;
  @NonNull
  public final ImageView thumbnailImage;
  @NonNull
  public final TextView titleLabel;
  @NonNull
  public final ConstraintLayout controlsLayout;
  @NonNull
  public final RelativeLayout backgroundLayout;
  @NonNull
  public final CircularSeekBar progressSeekBar;
  @NonNull
  public final TextView elapsedLabel;
  @NonNull
  public final TextView remainingLabel;
  @NonNull
  public final RelativeLayout leftPanel;
  @NonNull
  public final RelativeLayout rightPanel;
  @NonNull
  public final TextView actionLabel;
  @NonNull
  public final LinearLayout actionContainer;
  @NonNull
  public final TextView shareLabel;
  @NonNull
  public final LinearLayout shareContainer;
  @NonNull
  public final LinearLayout favouriteContainer;
  @NonNull
  public final LinearLayout downloadContainer;
  /**
   * A second nested binding, for another included layout.
   */
  @NonNull
  public final BackgroundPlayerBinding loadingInclude;
  @NonNull
  public final TextView subtitleLabel;
  @NonNull
  public final RecyclerView secondaryList;
  /**
   * A custom seek bar type from the app's player package, kept apart from progressSeekBar above.
   */
  @NonNull
  public final uk.brinerix.template.mvp.player.MarkedSeekBar markedSeekBar;
  @NonNull
  public final LinearLayout tabContainer;
  @NonNull
  public final TextView tabLabel;
  @NonNull
  public final LinearLayout tabRow;
  @NonNull
  public final RecyclerView tabList;
  @NonNull
  public final TextView headerLabel;
  @NonNull
  public final ConstraintLayout headerLayout;
  @NonNull
  public final TextView footerView;
  @NonNull
  public final LinearLayout footerContainer;
  @NonNull
  public final RecyclerView footerList;
  @NonNull
  public final LinearLayout footerRow;
  @NonNull
  public final RelativeLayout bottomLayout;
  /**
   * Two sets of state slots exist, the m-prefixed ones and the unprefixed ones below; this class
   * writes neither, and both stay null until a subclass assigns them.
   */
  protected uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs mAccessibilityIds;
  protected String mTitleText;
  protected String mSubtitleText;
  protected String mDurationText;
  protected String mChannelText;
  protected String mElapsedText;
  protected String mCategoryText;
  protected PlayerVodAccessibilityIDs accessibilityIds;
  /**
   * Returns the unprefixed accessibilityIds field, not mAccessibilityIds, so it shows only what a
   * subclass stored there and is null before that.
   */
  public uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs getAccessibilityIds() { return accessibilityIds; }

  protected String categoryText;

  protected String channelText;

  protected String durationText;

  protected String elapsedText;

  protected String subtitleText;

  protected String titleText;


  protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AdControlsBinding toolbarInclude, LinearLayout rootLayout, RecyclerView episodesList
      , ImageView thumbnailImage, TextView titleLabel, ConstraintLayout controlsLayout
      , RelativeLayout backgroundLayout, CircularSeekBar progressSeekBar, TextView elapsedLabel
      , TextView remainingLabel, RelativeLayout leftPanel, RelativeLayout rightPanel
      , TextView actionLabel, LinearLayout actionContainer, TextView shareLabel
      , LinearLayout shareContainer, LinearLayout favouriteContainer
      , LinearLayout downloadContainer, BackgroundPlayerBinding loadingInclude
      , TextView subtitleLabel, RecyclerView secondaryList,
      uk.brinerix.template.mvp.player.MarkedSeekBar markedSeekBar, LinearLayout tabContainer
      , TextView tabLabel, LinearLayout tabRow, RecyclerView tabList, TextView headerLabel
      , ConstraintLayout headerLayout, TextView footerView, LinearLayout footerContainer
      , RecyclerView footerList, LinearLayout footerRow, RelativeLayout bottomLayout) {
    // The base class must be set up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    this.rootLayout = rootLayout;
    this.episodesList = episodesList;
    this.thumbnailImage = thumbnailImage;
    this.titleLabel = titleLabel;
    this.controlsLayout = controlsLayout;
    this.backgroundLayout = backgroundLayout;
    this.progressSeekBar = progressSeekBar;
    this.elapsedLabel = elapsedLabel;
    this.remainingLabel = remainingLabel;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.actionLabel = actionLabel;
    this.actionContainer = actionContainer;
    this.shareLabel = shareLabel;
    this.shareContainer = shareContainer;
    this.favouriteContainer = favouriteContainer;
    this.downloadContainer = downloadContainer;
    this.loadingInclude = loadingInclude;
    this.subtitleLabel = subtitleLabel;
    this.secondaryList = secondaryList;
    this.markedSeekBar = markedSeekBar;
    this.tabContainer = tabContainer;
    this.tabLabel = tabLabel;
    this.tabRow = tabRow;
    this.tabList = tabList;
    this.headerLabel = headerLabel;
    this.headerLayout = headerLayout;
    this.footerView = footerView;
    this.footerContainer = footerContainer;
    this.footerList = footerList;
    this.footerRow = footerRow;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Takes the PlayerVodAccessibilityIDs type; null is allowed.
   */
  public abstract void setAccessibilityIds(
      @Nullable uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs accessibilityIds);

  /**
   * All six abstract setters accept null, so an implementation has to tolerate a missing value for
   * any of them.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setDuration(@Nullable String duration);

  public abstract void setChannel(@Nullable String channel);

  public abstract void setCategory(@Nullable String category);

}
