/*
 * Holds the views of a details screen with a player area, together with protected values that
 * subclasses fill through abstract setters. The constructor hands the binding component, root and
 * local field count to ViewDataBinding and then stores each view argument in the final field of
 * the same name. Seven abstract setters cover the first seven protected values; the last three
 * have no setter here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs;
import uk.brinerix.template.mvp.player.MarkedSeekBar;

public abstract class DetailsScreenBinding extends ViewDataBinding {
  public final AdControlsBinding toolbarLayout;

  public final ImageView posterImage;

  public final RecyclerView tagList;

  public final ConstraintLayout playContainer;

  public final LinearLayout extraRow;

  public final BackgroundPlayerBinding tagToolbar;

  public final RecyclerView castList;

  public final MarkedSeekBar progressBar;

  public final TextView extraTitle;

  public final LinearLayout extraLayout;

  public final RelativeLayout metaLayout;

  public final TextView extraLabel;

  public final ConstraintLayout infoContainer;

  public final LinearLayout bottomLayout;

  public final LinearLayout tagLayout;

  public final Guideline guideline;

  public final RecyclerView extraList;

  public final LinearLayout playLayout;

  public final LinearLayout actionsLayout;

  public final TextView durationView;

  public final RecyclerView bottomList;

  public final LinearLayout bottomContainer;

  public final TextView playLabel;

  public final LinearLayout metaRow;

  public final TextView metaLabel;

  public final ConstraintLayout extraContainer;

  protected PlayerLiveAccessibilityIDs accessibilityIds;

  protected String backdropUrl;

  protected String headerTitle;

  protected String posterUrl;

  /**
   * headerTitle, headerMeta and headerSubtitle are plain Strings, null until a subclass stores
   * them; nothing here copies them into metaLabel or any other TextView.
   */
  protected String headerMeta;

  protected String headerSubtitle;

  /**
   * A boxed Boolean: null until a subclass stores a value, and unboxing it before then throws
   * NullPointerException.
   */
  protected Boolean favorite;

  /**
   * headerDescription, durationText and minorDescription have no abstract setter in this class,
   * unlike the fields above them.
   */
  protected String headerDescription;
  /**
   * durationText is a String value, distinct from the durationView TextView; nothing in this class
   * copies one into the other.
   */
  protected String durationText;

  protected String minorDescription;


  protected DetailsScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdControlsBinding toolbarLayout, LinearLayout actionsLayout, RecyclerView castList,
      ImageView posterImage, LinearLayout playLayout, ConstraintLayout playContainer,
      TextView playLabel, ConstraintLayout infoContainer, RelativeLayout metaLayout,
      LinearLayout metaRow, TextView metaLabel, LinearLayout tagLayout,
      BackgroundPlayerBinding tagToolbar, RecyclerView tagList, MarkedSeekBar progressBar,
      TextView durationView, Guideline guideline, LinearLayout extraLayout, RecyclerView extraList,
      LinearLayout extraRow, TextView extraLabel, ConstraintLayout extraContainer,
      TextView extraTitle, LinearLayout bottomLayout, RecyclerView bottomList,
      LinearLayout bottomContainer) {
    // The view arguments are assigned in the same order as the parameter list, each to the field
    // of its own name.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.actionsLayout = actionsLayout;
    this.castList = castList;
    this.posterImage = posterImage;
    this.playLayout = playLayout;
    this.playContainer = playContainer;
    this.playLabel = playLabel;
    this.infoContainer = infoContainer;
    this.metaLayout = metaLayout;
    this.metaRow = metaRow;
    this.metaLabel = metaLabel;
    this.tagLayout = tagLayout;
    this.tagToolbar = tagToolbar;
    this.tagList = tagList;
    this.progressBar = progressBar;
    this.durationView = durationView;
    this.guideline = guideline;
    this.extraLayout = extraLayout;
    this.extraList = extraList;
    this.extraRow = extraRow;
    this.extraLabel = extraLabel;
    this.extraContainer = extraContainer;
    this.extraTitle = extraTitle;
    this.bottomLayout = bottomLayout;
    this.bottomList = bottomList;
    this.bottomContainer = bottomContainer;
  }

  /**
   * Nothing in this class calls these setters, so the matching protected fields change only when a
   * subclass's implementation stores a value.
   */
  public abstract void setAccessibilityIds(PlayerLiveAccessibilityIDs accessibilityIds);

  public abstract void setBackdropUrl(String backdropUrl);

  public abstract void setHeaderTitle(String headerTitle);

  public abstract void setPosterUrl(String posterUrl);

  public abstract void setHeaderMeta(String headerMeta);

  public abstract void setHeaderSubtitle(String headerSubtitle);

  public abstract void setFavorite(Boolean favorite);
}
