/*
 * Abstract data-binding base for the details screen. Its constructor passes the binding component,
 * root and local field count to ViewDataBinding, then stores nineteen references in final public
 * fields. These are views plus two nested bindings, whose inner views are set by their own
 * constructors. The protected variables hold layout state, and several of them share a type, so
 * only the name tells which one is being written.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.details.BaseDetailsFragment;
import app.player2.PlayerController;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import uk.brinerix.template.adapters.EpisodesAdapter;
import uk.brinerix.template.adapters.SeasonsAdapter;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.AccountAssetInfoResponse;
import uk.brinerix.template.models.dto.AssetLayout;
import uk.brinerix.template.models.dto.AssetResponse;
import uk.brinerix.template.models.dto.AssetScreen;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.mvp.details.AssetLayoutListener;
import uk.brinerix.template.mvp.details.DetailsPresenter;
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;
import widget.callbacks.WidgetContentsListener;
import widget.callbacks.WidgetPageListener;

/**
 * Holds the details screen's view references, assigned once at construction and public so callers
 * reach views directly. The protected fields are layout variables for subclasses.
 */
public abstract class DetailsContentBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout, not a view; its own views and variables are reached
   * through it.
   */
  public final BackgroundLayoutBinding included;

  public final LinearLayout contentLayout;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  public final View divider;

  public final RelativeLayout seasonsContainer;

  /**
   * seasonsList, episodesList, relatedList and recommendedList are all RecyclerViews; only the
   * constructor's argument order keeps them apart.
   */
  public final RecyclerView seasonsList;

  public final LinearLayout detailsContainer;

  public final RecyclerView episodesList;

  public final RecyclerView relatedList;

  public final ProgressBar progressBar;

  /**
   * Same type as backgroundImage, so passing the two in the other order still compiles.
   */
  public final AspectRatioImageView posterImage;

  public final RelativeLayout infoContainer;

  /**
   * Also a nested binding rather than a view.
   */
  public final DetailsScreenBinding5 playerSection;

  /**
   * This is not the included binding's backgroundImage, which in BackgroundLayoutBinding is the
   * same view as its iconImage.
   */
  public final AspectRatioImageView backgroundImage;

  public final RelativeLayout headerContainer;

  public final GridCarousel carousel;

  public final RecyclerView recommendedList;

  public final LinearLayout actionContainer;

  /**
   * This layout's own title; included.titleText is a separate view reached through the nested
   * binding.
   */
  public final TextView titleText;

  public final Button playButton;

  /**
   * The variables below start null, or 0 for the int fields, and nothing in this class assigns
   * them.
   */
  protected WidgetContentsListener widgetContentsListener;

  protected WidgetPageListener widgetPageListener;

  protected View.OnTouchListener touchListener;

  protected EpisodesAdapter.EpisodesListener episodesListener;

  protected SeasonsAdapter.SeasonsListener seasonsListener;

  protected String title;

  protected String subtitle;

  protected BaseDetailsFragment detailsFragment;

  /**
   * Boxed Boolean, so null is a third state distinct from false; the same holds for the other
   * Boolean fields.
   */
  protected Boolean enabledFlag;

  protected Boolean visibleFlag;

  protected Boolean activeFlag;

  protected String description;

  protected String caption;

  protected int selectedPosition;

  protected DetailsAccessibilityIDs accessibilityIds;

  protected PlayerController playerController;

  protected int scrollPosition;

  protected Boolean isExpanded;

  protected AccountAssetInfoResponse accountAssetInfo;

  protected AssetResponse assetResponse;

  protected Contents contents;

  protected AssetScreen assetScreen;

  protected Boolean isAvailable;

  protected AssetLayout assetLayout;

  protected AssetLayoutListener assetLayoutListener;

  /**
   * Typed AssetLayoutListener, as are assetLayoutListener and detailsViewModel; presenterState and
   * viewState are the DetailsPresenter fields.
   */
  protected uk.brinerix.template.mvp.details.AssetLayoutListener detailsPresenter;

  protected View.OnClickListener clickListener;
  /**
   * From here on, the fully qualified type names refer to the same types as the imports above, so
   * accountInfo and accountAssetInfo share one type.
   */
  protected uk.brinerix.template.models.dto.AccountAssetInfoResponse accountInfo;

  protected WidgetPageListener actionHandler;

  protected int columnCount;

  protected java.lang.String contentTitle;

  protected uk.brinerix.template.mvp.details.AssetLayoutListener detailsViewModel;

  protected EpisodesAdapter.EpisodesListener episodeClickListener;

  /**
   * Typed BaseDetailsFragment, like detailsFragment and mediaListener.
   */
  protected app.details.BaseDetailsFragment headerData;

  protected uk.brinerix.template.models.dto.AssetLayout layout;

  protected java.lang.Boolean loadingFlag;

  protected WidgetContentsListener navigationHandler;

  /**
   * A PlayerController, like playerController and trailerState.
   */
  protected app.player2.PlayerController playbackState;

  protected java.lang.String posterUrl;

  protected uk.brinerix.template.mvp.details.DetailsPresenter presenterState;

  protected uk.brinerix.template.models.dto.AssetScreen screen;

  protected SeasonsAdapter.SeasonsListener seasonClickListener;

  protected java.lang.Boolean seasonsFlag;

  /**
   * selectedIndex and selectedPosition are separate ints; writing one leaves the other unchanged.
   */
  protected int selectedIndex;

  protected java.lang.Boolean showMoreFlag;

  protected java.lang.Boolean showPlayer;

  protected java.lang.Boolean showTrailer;

  protected java.lang.String trailerText;

  protected java.lang.String viewAllText;

  protected Boolean available;

  protected String episodesTitle;

  protected Boolean hasTrailer;

  protected Boolean headerVisible;

  protected int itemCount;

  protected String languageCode;

  protected BaseDetailsFragment mediaListener;

  protected WidgetContentsListener playerHandler;

  protected Boolean premium;

  protected String seasonName;

  protected Boolean showBackground;

  protected PlayerController trailerState;

  protected DetailsPresenter viewState;


  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it sizes the
   * parent's listener slots.
   */
  protected DetailsContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackgroundLayoutBinding included, LinearLayout contentLayout, View divider,
      RelativeLayout seasonsContainer, RecyclerView seasonsList, LinearLayout detailsContainer,
      RecyclerView episodesList, RecyclerView relatedList, ProgressBar progressBar,
      AspectRatioImageView posterImage, RelativeLayout infoContainer, DetailsScreenBinding5 playerSection,
      AspectRatioImageView backgroundImage, RelativeLayout headerContainer, GridCarousel carousel,
      RecyclerView recommendedList, LinearLayout actionContainer, TextView titleText, Button playButton) {
    // The parent runs first, so the root and observer slots exist before any view field here is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is assigned exactly once, here, in parameter order; the nested bindings are
    // stored as passed.
    this.included = included;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.seasonsContainer = seasonsContainer;
    this.seasonsList = seasonsList;
    this.detailsContainer = detailsContainer;
    this.episodesList = episodesList;
    this.relatedList = relatedList;
    this.progressBar = progressBar;
    this.posterImage = posterImage;
    this.infoContainer = infoContainer;
    this.playerSection = playerSection;
    this.backgroundImage = backgroundImage;
    this.headerContainer = headerContainer;
    this.carousel = carousel;
    this.recommendedList = recommendedList;
    this.actionContainer = actionContainer;
    this.titleText = titleText;
    this.playButton = playButton;
  }
}
