/*
 * Holds the view references and state for a player list layout with one MarkedSeekBar, several
 * RecyclerViews and their labels, plus two nested bindings for included layouts. All twenty-four
 * view fields are public, final and set once by the protected constructor. Content is supplied
 * through abstract setters, including a primitive boolean favourite, and each subclass chooses
 * which protected field stores a value and how views change. Unlike PlayerDetailBinding, no getter
 * exposes the accessibility ids, so only subclasses can read them.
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
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs;

public abstract class SeekBarListBinding extends ViewDataBinding {

  /**
   * Nested binding of an included layout; its own views are reached through it.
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
  public final LinearLayout favouriteContainer;
  @NonNull
  public final RelativeLayout controlsLayout;
  @NonNull
  public final TextView titleLabel;
  @NonNull
  public final RelativeLayout backgroundLayout;
  @NonNull
  public final RelativeLayout progressLayout;
  @NonNull
  public final LinearLayout buttonContainer;
  @NonNull
  public final TextView buttonLabel;
  @NonNull
  public final LinearLayout actionContainer;
  /**
   * Nested binding for a second included layout.
   */
  @NonNull
  public final BackgroundPlayerBinding loadingInclude;
  @NonNull
  public final RecyclerView seasonList;
  /**
   * The only seek bar in this layout, a custom type from the app's player package.
   */
  @NonNull
  public final uk.brinerix.template.mvp.player.MarkedSeekBar markedSeekBar;
  @NonNull
  public final TextView progressLabel;
  @NonNull
  public final LinearLayout rowContainer;
  @NonNull
  public final RecyclerView castList;
  @NonNull
  public final TextView castLabel;
  @NonNull
  public final ConstraintLayout headerLayout;
  @NonNull
  public final TextView headerLabel;
  @NonNull
  public final LinearLayout footerContainer;
  @NonNull
  public final RecyclerView footerList;
  @NonNull
  public final LinearLayout footerLayout;
  /**
   * Both mAccessibilityIds and accessibilityIds stay null until a subclass assigns one of them; no
   * method here reads either.
   */
  protected uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs mAccessibilityIds;
  protected String mTitleText;
  protected String mSubtitleText;
  protected String mDurationText;
  /**
   * A primitive boolean, so unlike the boxed flag in PlayerDetailBinding it cannot be null and
   * starts as false.
   */
  protected boolean mFavourite;
  protected String mChannelText;
  protected String mElapsedText;
  protected String mCategoryText;
  protected PlayerLiveAccessibilityIDs accessibilityIds;

  protected String categoryText;

  protected String channelText;

  /**
   * No setter in this class takes a description, so only subclass code can fill descriptionText.
   */
  protected String descriptionText;

  protected String durationText;

  /**
   * Also primitive, false until a subclass sets it.
   */
  protected boolean favouriteFlag;

  protected String subtitleText;

  protected String titleText;


  protected SeekBarListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AdControlsBinding toolbarInclude, LinearLayout rootLayout, RecyclerView episodesList
      , ImageView thumbnailImage, LinearLayout favouriteContainer
      , RelativeLayout controlsLayout, TextView titleLabel, RelativeLayout backgroundLayout
      , RelativeLayout progressLayout, LinearLayout buttonContainer, TextView buttonLabel
      , LinearLayout actionContainer, BackgroundPlayerBinding loadingInclude
      , RecyclerView seasonList
      , uk.brinerix.template.mvp.player.MarkedSeekBar markedSeekBar, TextView progressLabel
      , LinearLayout rowContainer, RecyclerView castList, TextView castLabel
      , ConstraintLayout headerLayout, TextView headerLabel, LinearLayout footerContainer
      , RecyclerView footerList, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    this.rootLayout = rootLayout;
    this.episodesList = episodesList;
    this.thumbnailImage = thumbnailImage;
    this.favouriteContainer = favouriteContainer;
    this.controlsLayout = controlsLayout;
    this.titleLabel = titleLabel;
    this.backgroundLayout = backgroundLayout;
    this.progressLayout = progressLayout;
    this.buttonContainer = buttonContainer;
    this.buttonLabel = buttonLabel;
    this.actionContainer = actionContainer;
    this.loadingInclude = loadingInclude;
    this.seasonList = seasonList;
    this.markedSeekBar = markedSeekBar;
    this.progressLabel = progressLabel;
    this.rowContainer = rowContainer;
    this.castList = castList;
    this.castLabel = castLabel;
    this.headerLayout = headerLayout;
    this.headerLabel = headerLabel;
    this.footerContainer = footerContainer;
    this.footerList = footerList;
    this.footerLayout = footerLayout;
  }

  /**
   * Takes PlayerLiveAccessibilityIDs and allows null.
   */
  public abstract void setAccessibilityIds(
      @Nullable uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs accessibilityIds);

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  /**
   * The only setter here that refuses null: a Boolean passed in is unboxed at the call and a null
   * one throws NullPointerException.
   */
  public abstract void setFavourite(boolean favourite);

  /**
   * Strings may be null, and storing and displaying them is up to the subclass.
   */
  public abstract void setDuration(@Nullable String duration);

  public abstract void setChannel(@Nullable String channel);

  public abstract void setCategory(@Nullable String category);

}
