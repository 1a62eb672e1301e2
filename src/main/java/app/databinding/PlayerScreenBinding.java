/*
 * Holds the views of a player screen, including the included toolbar controls and details
 * background bindings, for a subclass to bind. Protected fields keep the title, subtitle,
 * description, duration, progress text, image URL and accessibility ids, and abstract setters
 * leave filling them to the subclass. Getters exist only for the accessibility ids, the progress
 * text and the image URL. Unlike PlayerDetailsBinding it has a playerCard view and no live flag.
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
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs;

@SuppressWarnings("unchecked")
public abstract class PlayerScreenBinding extends ViewDataBinding {

  // views
  public final AdControlsBinding toolbarInclude;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final LinearLayout controlsRow;
  @NonNull
  public final LinearLayout footerRow;
  @NonNull
  public final TextView currentTimeLabel;
  @NonNull
  public final LinearLayout controlsContainer;
  @NonNull
  public final MarkedSeekBar progressSeekBar;
  @NonNull
  public final RecyclerView chaptersList;
  @NonNull
  public final RelativeLayout seekBarRow;
  @NonNull
  public final TextView remainingTimeLabel;
  @NonNull
  public final LinearLayout actionRow;
  /**
   * A LinearLayout here but a RelativeLayout in PlayerDetailsBinding; the reverse holds for
   * infoContainer, and bottomContainer is also a LinearLayout here.
   */
  @NonNull
  public final LinearLayout seekBarContainer;
  @NonNull
  public final ImageView posterImage;
  @NonNull
  public final BackgroundPlayerBinding detailsInclude;
  @NonNull
  public final ConstraintLayout overlayLayout;
  @NonNull
  public final RecyclerView episodesList;
  @NonNull
  public final RecyclerView suggestionsList;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout playerCard;
  @NonNull
  public final LinearLayout infoRow;
  @NonNull
  public final RecyclerView relatedList;
  @NonNull
  public final LinearLayout headerContainer;
  @NonNull
  public final LinearLayout bottomContainer;
  @NonNull
  public final TextView titleLabel;
  @NonNull
  public final RelativeLayout infoContainer;
  @NonNull
  public final TextView descriptionLabel;
  /**
   * A TextView here, while PlayerDetailsBinding declares durationLabel as a LinearLayout.
   */
  @NonNull
  public final TextView durationLabel;

  /* View Data */
  protected String subtitleText;
  /**
   * The getter below reads this field; mAccessibilityIds further down is a separate field of the
   * same type, so a value stored in one is not seen through the other.
   */
  protected uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs accessibilityIds;
  public uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs getAccessibilityIds() { return accessibilityIds; }
  protected String progressText;
  public String getProgressText() { return progressText; }
  protected String durationText;
  protected String descriptionText;
  protected String titleText;
  protected String imageUrl;
  public String getImageUrl() { return imageUrl; }



  // methods
  protected PlayerVodAccessibilityIDs mAccessibilityIds;

  /**
   * The arguments are positional and share types (eight LinearLayouts, five TextViews, four
   * RecyclerViews, three ConstraintLayouts and two RelativeLayouts), so a swapped pair still
   * compiles. Callers must follow this parameter order, not the field order.
   */
  protected PlayerScreenBinding(@Nullable Object _bindingComponent, @NonNull View root_, int localFieldCount_, @NonNull AdControlsBinding toolbarInclude, @NonNull	LinearLayout controlsRow, @NonNull	RecyclerView chaptersList, @NonNull	ImageView posterImage, @NonNull	LinearLayout footerRow, @NonNull	androidx.constraintlayout.widget.ConstraintLayout rootLayout, @NonNull	TextView currentTimeLabel, @NonNull	RelativeLayout seekBarRow, @NonNull	LinearLayout controlsContainer, @NonNull	TextView remainingTimeLabel, @NonNull	LinearLayout actionRow, @NonNull	BackgroundPlayerBinding detailsInclude, @NonNull	RecyclerView episodesList, @NonNull	MarkedSeekBar progressSeekBar, @NonNull	TextView titleLabel, @NonNull	LinearLayout seekBarContainer, @NonNull	RecyclerView suggestionsList, @NonNull	RelativeLayout infoContainer, @NonNull	LinearLayout infoRow, @NonNull	TextView descriptionLabel, @NonNull	ConstraintLayout overlayLayout, @NonNull	TextView durationLabel, @NonNull	LinearLayout headerContainer, @NonNull	RecyclerView relatedList, @NonNull	LinearLayout bottomContainer, @NonNull	androidx.constraintlayout.widget.ConstraintLayout playerCard) {
    super(_bindingComponent, root_, localFieldCount_);
    this.toolbarInclude = toolbarInclude;
    this.controlsRow = controlsRow;
    this.chaptersList = chaptersList;
    this.posterImage = posterImage;
    this.footerRow = footerRow;
    this.rootLayout = rootLayout;
    this.currentTimeLabel = currentTimeLabel;
    this.seekBarRow = seekBarRow;
    this.controlsContainer = controlsContainer;
    this.remainingTimeLabel = remainingTimeLabel;
    this.actionRow = actionRow;
    this.detailsInclude = detailsInclude;
    this.episodesList = episodesList;
    this.progressSeekBar = progressSeekBar;
    this.titleLabel = titleLabel;
    this.seekBarContainer = seekBarContainer;
    this.suggestionsList = suggestionsList;
    this.infoContainer = infoContainer;
    this.infoRow = infoRow;
    this.descriptionLabel = descriptionLabel;
    this.overlayLayout = overlayLayout;
    this.durationLabel = durationLabel;
    this.headerContainer = headerContainer;
    this.relatedList = relatedList;
    this.bottomContainer = bottomContainer;
    this.playerCard = playerCard;
  }
  /**
   * Six setters are declared; unlike PlayerDetailsBinding there is no live-flag setter.
   */
  public abstract void setAccessibilityIds(@Nullable uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs accessibilityIds);
  public abstract void setSubtitle(@Nullable String subtitle);
  public abstract void setDescription(@Nullable String description);
  public abstract void setDuration(@Nullable String duration);
  public abstract void setProgressText(@Nullable String progressText);
  public abstract void setImageUrl(@Nullable String imageUrl);

}
