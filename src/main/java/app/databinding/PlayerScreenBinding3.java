/*
 * Abstract data-binding base for a video player screen. It holds final references to the screen's
 * containers, labels, lists, guideline and seek bar, and to two included bindings: the ad controls
 * and the background player. A subclass builds it, passing every view to the constructor by
 * position. A subclass must also implement setters for the accessibility IDs and the text
 * variables. The getters here read the unprefixed fields, while a parallel m-prefixed set exists
 * beside them, so whether a getter reflects a setter call depends on which field the subclass
 * writes.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs;
import uk.brinerix.template.mvp.player.MarkedSeekBar;

public abstract class PlayerScreenBinding3 extends ViewDataBinding {
  /**
   * Included binding whose own views are reached through this field rather than directly from this
   * class.
   */
  @NonNull
  public final AdControlsBinding adControls;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final RecyclerView adSkipLayout;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final RelativeLayout endCardLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout infoTextLayout;

  /**
   * The background player binding is the FrameLayout holding the background image and the
   * MultiPlayerView, so the video surface is reached as includePlayer.playerView.
   */
  @NonNull
  public final BackgroundPlayerBinding includePlayer;

  @NonNull
  public final RecyclerView listAssets;

  /**
   * A MarkedSeekBar from the player package stands in for a plain seek bar here.
   */
  @NonNull
  public final MarkedSeekBar progressBar;

  @NonNull
  public final TextView progressLabel;

  /**
   * A Guideline has no drawn content; it only positions constraints inside its ConstraintLayout.
   */
  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RecyclerView seasonList;

  @NonNull
  public final LinearLayout seekBarLayout;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final ConstraintLayout suggestionContainer;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ConstraintLayout videoContainer;

  /**
   * The m-prefixed fields have no getters; mSwitchButtonLabel and mTimeText are declared here but
   * none of the getters read them.
   */
  protected PlayerVodAccessibilityIDs mAccessibilityIds;

  protected String mDescription;

  protected String mFooterText;

  protected String mHeading;

  protected String mSubtitle;

  protected String mSwitchButtonLabel;

  protected String mTimeText;
  protected PlayerVodAccessibilityIDs accessibilityIds;
  /**
   * Reads accessibilityIds, not mAccessibilityIds, so it returns null unless a subclass writes the
   * unprefixed field.
   */
  public PlayerVodAccessibilityIDs getAccessibilityIds() { return accessibilityIds; }

  /**
   * buttonLabel and caption have no setter or getter in this class.
   */
  protected String buttonLabel;

  protected String caption;

  protected String description;

  /**
   * Like the other getters, this reads the unprefixed description field rather than mDescription.
   */
  public String getDescription() { return description; }

  protected String footerText;

  protected String heading;

  public String getHeading() { return heading; }

  protected String subtitle;

  public String getSubtitle() { return subtitle; }


  /**
   * Views are matched purely by position. Several neighbouring parameters share a type
   * (LinearLayout, RecyclerView, TextView), so a swapped argument still compiles but binds the
   * wrong view.
   */
  protected PlayerScreenBinding3(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, AdControlsBinding adControls, LinearLayout adLayout,
      RecyclerView adSkipLayout, ImageView backgroundView, LinearLayout buttonsLayout,
      ConstraintLayout container, TextView durationLabel, RelativeLayout endCardLayout,
      LinearLayout infoLayout, TextView infoText, LinearLayout infoTextLayout,
      BackgroundPlayerBinding includePlayer, RecyclerView listAssets,
      MarkedSeekBar progressBar, TextView progressLabel, Guideline rightGuideline,
      LinearLayout rightLayout, RecyclerView seasonList, LinearLayout seekBarLayout,
      TextView subtitleLabel, ConstraintLayout suggestionContainer, TextView txtTitle,
      LinearLayout titleLayout, RecyclerView suggestionList, LinearLayout topLayout,
      ConstraintLayout videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adControls = adControls;
    this.adLayout = adLayout;
    this.adSkipLayout = adSkipLayout;
    this.backgroundView = backgroundView;
    this.buttonsLayout = buttonsLayout;
    this.container = container;
    this.durationLabel = durationLabel;
    this.endCardLayout = endCardLayout;
    this.infoLayout = infoLayout;
    this.infoText = infoText;
    this.infoTextLayout = infoTextLayout;
    this.includePlayer = includePlayer;
    this.listAssets = listAssets;
    this.progressBar = progressBar;
    this.progressLabel = progressLabel;
    this.rightGuideline = rightGuideline;
    this.rightLayout = rightLayout;
    this.seasonList = seasonList;
    this.seekBarLayout = seekBarLayout;
    this.subtitleLabel = subtitleLabel;
    this.suggestionContainer = suggestionContainer;
    this.txtTitle = txtTitle;
    this.titleLayout = titleLayout;
    this.suggestionList = suggestionList;
    this.topLayout = topLayout;
    this.videoContainer = videoContainer;
  }

  /**
   * All setters are abstract; the subclass decides which of the two field sets it writes and how
   * it triggers a rebind.
   */
  public abstract void setAccessibilityIds(@Nullable PlayerVodAccessibilityIDs accessibilityIds);

  public abstract void setDescription(@Nullable String description);

  public abstract void setFooterText(@Nullable String footerText);

  public abstract void setHeading(@Nullable String heading);

  public abstract void setSubtitle(@Nullable String subtitle);

  /**
   * setSwitchButtonLabel is the only setter without a matching getter in this class.
   */
  public abstract void setSwitchButtonLabel(@Nullable String switchButtonLabel);
}
