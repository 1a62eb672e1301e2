/*
 * Holds the views of a details page, one of them another layout's binding, plus a set of protected
 * values for subclasses. The only code is the constructor: once ViewDataBinding has taken the
 * binding component, root and local field count, each view argument is copied into the public
 * final field of the same name. No protected field is read or written here, so each keeps its Java
 * default until a subclass assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import widget.callbacks.WidgetContentsListener;
import widget.callbacks.WidgetPageListener;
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

public abstract class DetailsPageBinding extends ViewDataBinding {
  public final Guideline centerGuideline;

  public final LinearLayout contentLayout;

  public final AspectRatioImageView bannerImage;

  public final ImageView posterImage;

  public final AspectRatioImageView backdropImage;

  public final Button playButton;

  public final Guideline topGuideline;

  public final NestedScrollView scrollView;

  public final RecyclerView seasonsList;

  public final LinearLayout buttonsLayout;

  public final RecyclerView castList;

  public final GridCarousel carousel;

  public final RecyclerView episodesList;

  public final Guideline endGuideline;

  public final LinearLayout actionsLayout;

  public final TextView titleView;

  public final Guideline startGuideline;

  public final Guideline bottomGuideline;

  public final TextView bannerLabel;

  public final TextView castLabel;

  public final TextView seasonsLabel;

  public final TextView subtitleView;

  /**
   * carouselBinding is typed RatingBarLayoutBinding, while the GridCarousel view itself is kept in
   * the separate carousel field.
   */
  public final RatingBarLayoutBinding carouselBinding;

  public final TextView descriptionView;

  public final View divider;

  public final RelativeLayout bannerLayout;

  public final TextView metaView;

  public final RelativeLayout headerLayout;

  /**
   * BackgroundLayoutBinding is itself a binding object rather than a view, whatever the toolbar
   * name suggests.
   */
  public final BackgroundLayoutBinding toolbarLayout;

  protected WidgetContentsListener primaryCallback;

  protected WidgetPageListener secondaryCallback;

  /**
   * description, title, logoUrl and imageUrl are plain Strings held here only; nothing in this
   * class copies them into titleView, descriptionView or any image view.
   */
  protected String description;

  /**
   * watchedFlag, expandedFlag, downloadedFlag and favoriteFlag are boxed Booleans, so before
   * assignment they are null rather than false, and unboxing one, as in an if test, throws
   * NullPointerException.
   */
  protected Boolean watchedFlag;

  protected SeasonsAdapter.SeasonsListener seasonsAdapterListener;

  protected EpisodesAdapter.EpisodesListener episodesAdapterListener;

  protected Boolean expandedFlag;

  protected AccountAssetInfoResponse accountInfo;

  protected View.OnTouchListener touchListener;

  /**
   * position, columnCount and spanCount are primitive ints, so they start at 0 rather than null.
   */
  protected int position;

  protected AssetResponse assetResponse;

  protected AssetScreen assetScreen;

  protected String title;

  protected AssetLayout assetLayout;

  /**
   * detailsPresenter and assetLayoutListener share the AssetLayoutListener type but are separate
   * fields; assigning one leaves the other null.
   */
  protected AssetLayoutListener detailsPresenter;

  protected PlayerController sharedState;

  protected String logoUrl;

  protected View.OnClickListener clickListener;

  protected Contents contents;

  protected DetailsPresenter detailsView;

  protected int columnCount;

  protected DetailsAccessibilityIDs accessibilityIds;

  protected Boolean downloadedFlag;

  /**
   * rating has the same BaseDetailsFragment type as detailsFragment below; the two are independent
   * fields.
   */
  protected BaseDetailsFragment rating;

  protected String imageUrl;

  protected Boolean favoriteFlag;

  protected int spanCount;
  protected AssetLayoutListener assetLayoutListener;

  protected BaseDetailsFragment detailsFragment;


  protected DetailsPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackgroundLayoutBinding toolbarLayout, LinearLayout contentLayout, View divider,
      ImageView posterImage, RelativeLayout headerLayout, TextView titleView, TextView subtitleView,
      TextView descriptionView, TextView metaView, RecyclerView episodesList,
      TextView seasonsLabel, RecyclerView seasonsList, TextView castLabel,
      AspectRatioImageView backdropImage, Guideline topGuideline, Guideline startGuideline,
      Guideline endGuideline, Guideline bottomGuideline, Guideline centerGuideline,
      RatingBarLayoutBinding carouselBinding, GridCarousel carousel, NestedScrollView scrollView,
      LinearLayout actionsLayout, LinearLayout buttonsLayout, RecyclerView castList,
      Button playButton, AspectRatioImageView bannerImage, RelativeLayout bannerLayout,
      TextView bannerLabel) {
    // The arguments are stored in an order that follows neither the parameter list nor the
    // declarations; since each goes to the field of its own name, reordering these lines changes
    // nothing, but reordering parameters would affect every caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.centerGuideline = centerGuideline;
    this.contentLayout = contentLayout;
    this.bannerImage = bannerImage;
    this.posterImage = posterImage;
    this.backdropImage = backdropImage;
    this.playButton = playButton;
    this.topGuideline = topGuideline;
    this.scrollView = scrollView;
    this.seasonsList = seasonsList;
    this.buttonsLayout = buttonsLayout;
    this.castList = castList;
    this.carousel = carousel;
    this.episodesList = episodesList;
    this.endGuideline = endGuideline;
    this.actionsLayout = actionsLayout;
    this.titleView = titleView;
    this.startGuideline = startGuideline;
    this.bottomGuideline = bottomGuideline;
    this.bannerLabel = bannerLabel;
    this.castLabel = castLabel;
    this.seasonsLabel = seasonsLabel;
    this.subtitleView = subtitleView;
    this.carouselBinding = carouselBinding;
    this.descriptionView = descriptionView;
    this.divider = divider;
    this.bannerLayout = bannerLayout;
    this.metaView = metaView;
    this.headerLayout = headerLayout;
    this.toolbarLayout = toolbarLayout;
  }
}
