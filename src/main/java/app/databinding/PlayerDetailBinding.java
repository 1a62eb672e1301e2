/*
 * Holds the view references and state for a player detail layout, a variant that adds logoImage
 * and optionsContainer and uses LinearLayouts for controlsLayout and bottomLayout. Views are fixed
 * once by the protected constructor, two of them nested bindings for included layouts, and are
 * reached through public final fields. Content enters only through the abstract setters, including
 * a boxed Boolean favourite flag, and a subclass decides where each value is stored and how it
 * reaches the views. Nothing in this class assigns the protected state fields.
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
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs;

public abstract class PlayerDetailBinding extends ViewDataBinding {

  /**
   * Nested binding of an included layout; its inner views hang off this object.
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
  public final ImageView logoImage;
  @NonNull
  public final TextView titleLabel;
  @NonNull
  public final LinearLayout controlsLayout;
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
  public final LinearLayout actionContainer;
  @NonNull
  public final TextView actionLabel;
  @NonNull
  public final LinearLayout shareContainer;
  @NonNull
  public final TextView shareLabel;
  @NonNull
  public final LinearLayout favouriteContainer;
  @NonNull
  public final LinearLayout downloadContainer;
  @NonNull
  public final LinearLayout optionsContainer;
  /**
   * Nested binding for a second included layout.
   */
  @NonNull
  public final BackgroundPlayerBinding loadingInclude;
  @NonNull
  public final TextView subtitleLabel;
  @NonNull
  public final RecyclerView secondaryList;
  /**
   * A custom seek bar type from the app's player package, separate from progressSeekBar.
   */
  @NonNull
  public final uk.brinerix.template.mvp.player.MarkedSeekBar markedSeekBar;
  @NonNull
  public final TextView tabLabel;
  @NonNull
  public final LinearLayout tabContainer;
  @NonNull
  public final RecyclerView tabList;
  @NonNull
  public final TextView headerLabel;
  @NonNull
  public final ConstraintLayout headerLayout;
  @NonNull
  public final TextView footerLabel;
  @NonNull
  public final LinearLayout footerContainer;
  @NonNull
  public final RecyclerView footerList;
  @NonNull
  public final LinearLayout bottomLayout;
  /**
   * The accessibility ids here are PlayerLiveAccessibilityIDs, a different type from the one
   * PlayerControlsBinding uses.
   */
  protected uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs mAccessibilityIds;
  protected String mTitleText;
  protected String mSubtitleText;
  protected String mDurationText;
  /**
   * Boxed Boolean, so the flag has three states: true, false and null, with null as the default.
   */
  protected Boolean mFavourite;
  protected String mChannelText;
  protected String mElapsedText;
  protected String mCategoryText;
  protected PlayerLiveAccessibilityIDs accessibilityIds;
  /**
   * Reads the unprefixed accessibilityIds field rather than mAccessibilityIds; it is null until a
   * subclass assigns that field.
   */
  public uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs getAccessibilityIds() { return accessibilityIds; }

  protected String categoryText;

  protected String channelText;

  protected String durationText;

  protected String elapsedText;

  /**
   * Declared Boolean despite its name, so it can also be null.
   */
  protected Boolean favouriteText;

  protected String subtitleText;

  protected String titleText;


  protected PlayerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AdControlsBinding toolbarInclude, LinearLayout rootLayout, RecyclerView episodesList
      , ImageView thumbnailImage, ImageView logoImage, TextView titleLabel
      , LinearLayout controlsLayout, RelativeLayout backgroundLayout
      , CircularSeekBar progressSeekBar, TextView elapsedLabel, TextView remainingLabel
      , RelativeLayout leftPanel, RelativeLayout rightPanel, LinearLayout actionContainer
      , TextView actionLabel, LinearLayout shareContainer, TextView shareLabel
      , LinearLayout favouriteContainer, LinearLayout downloadContainer
      , LinearLayout optionsContainer, BackgroundPlayerBinding loadingInclude
      , TextView subtitleLabel, RecyclerView secondaryList
      , uk.brinerix.template.mvp.player.MarkedSeekBar markedSeekBar, TextView tabLabel
      , LinearLayout tabContainer, RecyclerView tabList, TextView headerLabel
      , ConstraintLayout headerLayout, TextView footerLabel, LinearLayout footerContainer
      , RecyclerView footerList, LinearLayout bottomLayout) {
    // Base construction comes first, before any final field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    this.rootLayout = rootLayout;
    this.episodesList = episodesList;
    this.thumbnailImage = thumbnailImage;
    this.logoImage = logoImage;
    this.titleLabel = titleLabel;
    this.controlsLayout = controlsLayout;
    this.backgroundLayout = backgroundLayout;
    this.progressSeekBar = progressSeekBar;
    this.elapsedLabel = elapsedLabel;
    this.remainingLabel = remainingLabel;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.actionContainer = actionContainer;
    this.actionLabel = actionLabel;
    this.shareContainer = shareContainer;
    this.shareLabel = shareLabel;
    this.favouriteContainer = favouriteContainer;
    this.downloadContainer = downloadContainer;
    this.optionsContainer = optionsContainer;
    this.loadingInclude = loadingInclude;
    this.subtitleLabel = subtitleLabel;
    this.secondaryList = secondaryList;
    this.markedSeekBar = markedSeekBar;
    this.tabLabel = tabLabel;
    this.tabContainer = tabContainer;
    this.tabList = tabList;
    this.headerLabel = headerLabel;
    this.headerLayout = headerLayout;
    this.footerLabel = footerLabel;
    this.footerContainer = footerContainer;
    this.footerList = footerList;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Accepts null like every setter in this class.
   */
  public abstract void setAccessibilityIds(
      @Nullable uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs accessibilityIds);

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  /**
   * A null favourite is a legal argument; an implementation that unboxes it without a check throws
   * NullPointerException.
   */
  public abstract void setFavourite(@Nullable Boolean favourite);

  /**
   * The three string setters below take null too, and where each value is stored is left to the
   * subclass.
   */
  public abstract void setDuration(@Nullable String duration);

  public abstract void setChannel(@Nullable String channel);

  public abstract void setCategory(@Nullable String category);

}
