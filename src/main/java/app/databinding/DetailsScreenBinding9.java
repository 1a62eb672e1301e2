/*
 * Holds the views of an asset details screen. These include lists for episodes, seasons, cast and
 * related items, poster, backdrop and thumbnail images, a carousel, a play button, a toolbar and
 * two nested bindings for an included header and player. The constructor only passes the root and
 * local field count to ViewDataBinding and stores each view reference in a final field. The many
 * protected fields hold data and listener variables for the layout. This class neither assigns nor
 * reads them and declares no setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import app.details.BaseDetailsFragment;
import app.player2.PlayerController;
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

public abstract class DetailsScreenBinding9 extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested binding object for an included layout, not a view; reach its views through its own
   * fields.
   */
  @NonNull
  public final BackgroundLayoutBinding includedHeader;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final RecyclerView episodesList;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final RecyclerView seasonsList;

  @NonNull
  public final RecyclerView castList;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final AspectRatioImageView backdropImage;

  /**
   * Also a nested binding, of type DetailsScreenBinding5, for an included player layout.
   */
  @NonNull
  public final DetailsScreenBinding5 includedPlayer;

  @NonNull
  public final AspectRatioImageView thumbnailImage;

  @NonNull
  public final GridCarousel carousel;

  @NonNull
  public final RecyclerView relatedList;

  @NonNull
  public final Button playButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final TextView titleView;

  /**
   * The data variables from here on start as null, or 0 for the ints, until assigned. The Boolean
   * ones can be null, so readers must check before unboxing.
   */
  protected PlayerController playerController;

  protected String assetId;

  protected String assetName;

  protected BaseDetailsFragment detailsFragment;

  protected Boolean isFavourite;

  protected Boolean isWatched;

  protected Boolean isLocked;

  protected DetailsAccessibilityIDs accessibilityIds;

  protected String thumbnailUrl;

  protected String backdropUrl;

  /**
   * A plain int, so it reads 0 before any assignment rather than null.
   */
  protected int selectedTab;

  protected AccountAssetInfoResponse accountAssetInfo;

  protected AssetResponse assetResponse;

  protected Contents contents;

  protected AssetScreen assetScreen;

  protected AssetLayout assetLayout;

  protected AssetLayoutListener assetLayoutListener;

  /**
   * Declared with the same AssetLayoutListener type as assetLayoutListener, written with its fully
   * qualified name.
   */
  protected uk.brinerix.template.mvp.details.AssetLayoutListener detailsPresenter;

  protected View.OnClickListener clickListener;

  protected View.OnTouchListener touchListener;

  protected WidgetContentsListener contentsListener;

  protected WidgetPageListener widgetPageListener;

  protected SeasonsAdapter.SeasonsListener seasonsListener;

  protected EpisodesAdapter.EpisodesListener episodesListener;
  /**
   * Several of the following fields reuse types already declared above, such as AssetResponse,
   * PlayerController and AssetLayout. Each is a separate slot with no link to the earlier one.
   */
  protected AssetResponse asset;

  protected Boolean available;

  protected String description;

  protected DetailsPresenter detailsNavigator;

  protected Boolean hidden;

  protected PlayerController itemModel;

  protected AssetLayout layout;

  protected WidgetPageListener metaData;

  protected String name;

  protected BaseDetailsFragment playbackModel;

  protected WidgetContentsListener playerState;

  protected int position;

  protected AssetScreen screen;

  protected String subtitle;

  protected String title;

  protected Boolean trailerAvailable;


  /**
   * _localFieldCount sizes the base class's table of observed fields. The view arguments are
   * stored as given, with no null checks.
   */
  protected DetailsScreenBinding9(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppBarLayout appBar,
      final BackgroundLayoutBinding includedHeader, final LinearLayout headerContainer,
      final RelativeLayout contentContainer, final RecyclerView episodesList,
      final LinearLayout actionsContainer, final RecyclerView seasonsList,
      final RecyclerView castList, final ImageView posterImage,
      final AspectRatioImageView backdropImage, final DetailsScreenBinding5 includedPlayer,
      final AspectRatioImageView thumbnailImage, final GridCarousel carousel,
      final RecyclerView relatedList, final Button playButton, final Toolbar toolbar,
      final LinearLayout footerContainer, final TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.includedHeader = includedHeader;
    this.headerContainer = headerContainer;
    this.contentContainer = contentContainer;
    this.episodesList = episodesList;
    this.actionsContainer = actionsContainer;
    this.seasonsList = seasonsList;
    this.castList = castList;
    this.posterImage = posterImage;
    this.backdropImage = backdropImage;
    this.includedPlayer = includedPlayer;
    this.thumbnailImage = thumbnailImage;
    this.carousel = carousel;
    this.relatedList = relatedList;
    this.playButton = playButton;
    this.toolbar = toolbar;
    this.footerContainer = footerContainer;
    this.titleView = titleView;
  }
}
