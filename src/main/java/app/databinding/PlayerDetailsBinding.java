/*
 * Holds the views of a player screen that carries a live flag, including two included bindings for
 * the toolbar controls and the details background. Protected fields keep the strings, image URL,
 * accessibility ids and live flag, and abstract setters leave filling them and updating the views
 * to a subclass. Only accessibilityIds and imageUrl have getters here. Several views share names
 * with PlayerScreenBinding but have different types, so code shared between the two cannot assume
 * one layout class for them.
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

import uk.brinerix.template.mvp.player.MarkedSeekBar;

@SuppressWarnings("unchecked")
public abstract class PlayerDetailsBinding extends ViewDataBinding {

  // views
  public final AdControlsBinding toolbarInclude;
  @NonNull
  public final LinearLayout controlsContainer;
  @NonNull
  public final RecyclerView episodesList;
  @NonNull
  public final ImageView posterImage;
  /**
   * A LinearLayout here but a RelativeLayout in PlayerScreenBinding.
   */
  @NonNull
  public final LinearLayout infoContainer;
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final TextView titleLabel;
  /**
   * A RelativeLayout here but a LinearLayout in PlayerScreenBinding; the same holds for
   * bottomContainer below.
   */
  @NonNull
  public final RelativeLayout seekBarContainer;
  @NonNull
  public final RelativeLayout bottomContainer;
  /**
   * Despite its name this is a LinearLayout, while PlayerScreenBinding declares durationLabel as a
   * TextView.
   */
  @NonNull
  public final LinearLayout durationLabel;
  @NonNull
  public final TextView headerLabel;
  @NonNull
  public final LinearLayout headerContainer;
  @NonNull
  public final BackgroundPlayerBinding detailsInclude;
  @NonNull
  public final ConstraintLayout overlayLayout;
  @NonNull
  public final RecyclerView suggestionsList;
  @NonNull
  public final RecyclerView relatedList;
  @NonNull
  public final RecyclerView chaptersList;
  @NonNull
  public final TextView currentTimeLabel;
  @NonNull
  public final MarkedSeekBar progressSeekBar;
  @NonNull
  public final LinearLayout controlsRow;
  @NonNull
  public final LinearLayout footerRow;
  @NonNull
  public final LinearLayout infoRow;
  @NonNull
  public final RelativeLayout seekBarRow;
  @NonNull
  public final TextView remainingTimeLabel;
  @NonNull
  public final TextView descriptionLabel;
  @NonNull
  public final LinearLayout actionRow;

  /* View Data */
  protected String subtitleText;
  protected String descriptionText;
  protected uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs accessibilityIds;
  public uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs getAccessibilityIds() { return accessibilityIds; }
  protected String durationText;
  protected String progressText;
  protected String titleText;
  /**
   * Boxed Boolean, so it can hold null as well as true or false.
   */
  protected Boolean liveFlag;
  protected String imageUrl;
  public String getImageUrl() { return imageUrl; }



  // methods
  protected PlayerDetailsBinding(@Nullable Object _bindingComponent, @NonNull View root_, int localFieldCount_, @NonNull AdControlsBinding toolbarInclude, @NonNull	LinearLayout controlsContainer, @NonNull	RecyclerView episodesList, @NonNull	ImageView posterImage, @NonNull	LinearLayout infoContainer, @NonNull	RelativeLayout rootLayout, @NonNull	TextView titleLabel, @NonNull	RelativeLayout seekBarContainer, @NonNull	RelativeLayout bottomContainer, @NonNull	LinearLayout durationLabel, @NonNull	TextView headerLabel, @NonNull	LinearLayout headerContainer, @NonNull	BackgroundPlayerBinding detailsInclude, @NonNull	RecyclerView suggestionsList, @NonNull	MarkedSeekBar progressSeekBar, @NonNull	TextView currentTimeLabel, @NonNull	LinearLayout controlsRow, @NonNull	RecyclerView relatedList, @NonNull	RelativeLayout seekBarRow, @NonNull	LinearLayout footerRow, @NonNull	TextView remainingTimeLabel, @NonNull	ConstraintLayout overlayLayout, @NonNull	TextView descriptionLabel, @NonNull	LinearLayout infoRow, @NonNull	RecyclerView chaptersList, @NonNull	LinearLayout actionRow) {
    // The arguments are positional and share types (eight LinearLayouts, five TextViews, four
    // RecyclerViews and four RelativeLayouts), so a swapped pair still compiles. Callers must
    // follow this parameter order, not the field order.
    super(_bindingComponent, root_, localFieldCount_);
    this.toolbarInclude = toolbarInclude;
    this.controlsContainer = controlsContainer;
    this.episodesList = episodesList;
    this.posterImage = posterImage;
    this.infoContainer = infoContainer;
    this.rootLayout = rootLayout;
    this.titleLabel = titleLabel;
    this.seekBarContainer = seekBarContainer;
    this.bottomContainer = bottomContainer;
    this.durationLabel = durationLabel;
    this.headerLabel = headerLabel;
    this.headerContainer = headerContainer;
    this.detailsInclude = detailsInclude;
    this.suggestionsList = suggestionsList;
    this.progressSeekBar = progressSeekBar;
    this.currentTimeLabel = currentTimeLabel;
    this.controlsRow = controlsRow;
    this.relatedList = relatedList;
    this.seekBarRow = seekBarRow;
    this.footerRow = footerRow;
    this.remainingTimeLabel = remainingTimeLabel;
    this.overlayLayout = overlayLayout;
    this.descriptionLabel = descriptionLabel;
    this.infoRow = infoRow;
    this.chaptersList = chaptersList;
    this.actionRow = actionRow;
  }
  public abstract void setAccessibilityIds(@Nullable uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs accessibilityIds);
  public abstract void setSubtitle(@Nullable String subtitle);
  public abstract void setDescription(@Nullable String description);
  /**
   * Takes a boxed Boolean, so null can be passed as well as true or false.
   */
  public abstract void setLive(@Nullable Boolean live);
  public abstract void setDuration(@Nullable String duration);
  public abstract void setImageUrl(@Nullable String imageUrl);
  public abstract void setProgressText(@Nullable String progressText);

}
