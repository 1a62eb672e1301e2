/*
 * Abstract base for a details screen binding. It holds final references to the layout's views,
 * including nested bindings for the background and the rating bar, and protected fields for the
 * variables a concrete binding stores. The constructor passes bindingComponent, root and
 * localFieldCount to ViewDataBinding and copies each view argument into its field; it reads and
 * changes no view. Subclasses build it from their mapped view array, so the order of their
 * arguments must match the parameter list.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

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
import uk.brinerix.template.mvp.details.widgets.CustomSpinner;
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;
import widget.callbacks.WidgetContentsListener;
import widget.callbacks.WidgetPageListener;
import android.view.View.OnTouchListener;

public abstract class DetailsBinding7 extends ViewDataBinding
{
    /**
     * Variable slots with an m prefix; concrete subclasses fill them through their setters.
     */
    protected View.OnTouchListener mTouchListener;

    protected WidgetContentsListener mPrimaryHandler;

    protected WidgetPageListener mSecondaryHandler;

    protected EpisodesAdapter.EpisodesListener mEpisodeClickListener;

    protected SeasonsAdapter.SeasonsListener mSeasonClickListener;

    protected String mTitle;

    protected String mSubtitle;

    protected BaseDetailsFragment mPrimaryAction;

    /**
     * The flags are boxed Booleans, so null stays distinct from false until a value is set.
     */
    protected Boolean mIsFavorite;

    protected Boolean mIsWatchlisted;

    protected Boolean mIsSubscribed;

    protected String mDurationText;

    protected String mAirDateText;

    /**
     * Plain ints default to 0 until set, so index 0 is selected unless a setter writes another
     * value.
     */
    protected int mSelectedSeasonIndex;

    protected int mSelectedEpisodeIndex;

    protected DetailsAccessibilityIDs mAccessibilityIds;

    /**
     * Typed as PlayerController despite its name; it holds whatever controller object a subclass
     * stores.
     */
    protected PlayerController mPlaybackState;

    protected int mColumnCount;

    protected Boolean mIsLoading;

    protected BaseDetailsFragment mSecondaryAction;

    protected AccountAssetInfoResponse mAccountAssetInfo;

    protected AssetResponse mAssetResponse;

    protected Contents mContents;

    protected AssetScreen mAssetScreen;

    protected AssetLayout mAssetLayout;

    protected AssetLayoutListener mDetailsController;

    protected DetailsPresenter mDetailsView;

    protected View.OnClickListener mClickListener;

    /**
     * Binding of the included background layout; its views and pending work are reached through
     * this object rather than through fields of this class.
     */
    public final BackgroundLayoutBinding backgroundBinding;

    public final LinearLayout contentLayout;

    /**
     * Kept as a plain View, so only View methods are available on it without a cast.
     */
    public final View topSpace;

    public final ImageView logoImage;

    public final TextView descriptionView;

    public final RelativeLayout headerLayout;

    public final LinearLayout errorContainer;

    public final LinearLayout buttonsLayout;

    public final RecyclerView episodesRecyclerView;

    public final RecyclerView seasonsRecyclerView;

    public final ImageView posterImage;

    public final View dividerView;

    /**
     * Nested binding of the rating bar layout, handled like backgroundBinding.
     */
    public final RatingBarLayoutBinding detailsRating;

    public final GridCarousel gridCarousel;

    public final ConstraintLayout footerLayout;

    /**
     * The season selector uses the project's CustomSpinner type, not a platform Spinner.
     */
    public final CustomSpinner seasonSpinner;

    public final Button tempButton;

    public final RelativeLayout loadingView;

    public final LinearLayout detailsLayout;

    public final TextView titleView;
    /**
     * A second set of variable fields with unprefixed names. They are separate storage from the
     * m-prefixed fields: writing title, for example, leaves mTitle unchanged, so a subclass must
     * read the same field it writes.
     */
    protected DetailsAccessibilityIDs accessibilityIds;

    protected AssetLayoutListener actions;

    protected int activeIndex;

    protected AccountAssetInfoResponse assetInfo;

    protected AssetLayout assetLayout;

    protected AssetResponse assetResponse;

    protected AssetScreen assetScreen;

    protected View.OnClickListener clickListener;

    protected PlayerController contentSource;

    protected Contents contents;

    protected WidgetContentsListener episodeListener;

    protected EpisodesAdapter.EpisodesListener episodesAdapterListener;

    /**
     * Ints here also start at 0; imageWidth and spanCount stay 0 until a subclass sets them.
     */
    protected int imageWidth;

    /**
     * The numbered Boolean fields are separate from isFavorite and isLoading further down.
     */
    protected Boolean isFavorite2;

    protected Boolean isLoading2;

    protected BaseDetailsFragment mediaViewModel;

    protected String playerTitle;

    protected String posterUrl;

    protected DetailsPresenter presenter;

    protected WidgetPageListener seasonListener;

    protected BaseDetailsFragment seasonViewModel;

    protected SeasonsAdapter.SeasonsListener seasonsAdapterListener;

    protected String seasonsRawTitle;

    protected String seasonsTitle;

    /**
     * Despite their names, setShowDetails and setVisibilityListener are Boolean fields, not
     * methods.
     */
    protected Boolean setShowDetails;

    protected Boolean setVisibilityListener;

    protected int spanCount;

    protected View.OnTouchListener touchListener;

    protected AccountAssetInfoResponse accountAssetInfo;

    protected String airDateText;

    protected int columnCount;

    protected AssetLayoutListener detailsController;

    protected DetailsPresenter detailsView;

    protected String durationText;

    protected EpisodesAdapter.EpisodesListener episodeClickListener;

    protected Boolean isFavorite;

    protected Boolean isLoading;

    protected Boolean isSubscribed;

    protected Boolean isWatchlisted;

    protected PlayerController playbackState;

    protected BaseDetailsFragment primaryAction;

    protected WidgetContentsListener primaryHandler;

    protected SeasonsAdapter.SeasonsListener seasonClickListener;

    protected BaseDetailsFragment secondaryAction;

    protected WidgetPageListener secondaryHandler;

    protected int selectedEpisodeIndex;

    protected int selectedSeasonIndex;

    protected String subtitle;

    protected String title;


    /**
     * Parameter order differs from field declaration order (titleView comes last). Several
     * parameters share a type, such as the two RecyclerViews, the two ImageViews and the
     * LinearLayouts, so a swapped argument still compiles but binds the wrong view.
     */
    protected DetailsBinding7(Object bindingComponent, View root, int localFieldCount, BackgroundLayoutBinding backgroundBinding,
                              LinearLayout contentLayout, View topSpace, ImageView logoImage, TextView descriptionView,
                              RelativeLayout headerLayout, LinearLayout errorContainer, LinearLayout buttonsLayout,
                              RecyclerView episodesRecyclerView, RecyclerView seasonsRecyclerView, ImageView posterImage,
                              View dividerView, RatingBarLayoutBinding detailsRating, GridCarousel gridCarousel,
                              ConstraintLayout footerLayout, CustomSpinner seasonSpinner, Button tempButton,
                              RelativeLayout loadingView, LinearLayout detailsLayout, TextView titleView)
    {
        // The parent constructor must run first; localFieldCount sizes the parent's table of
        // observed fields.
        super(bindingComponent, root, localFieldCount);
        this.backgroundBinding = backgroundBinding;
        this.contentLayout = contentLayout;
        this.topSpace = topSpace;
        this.logoImage = logoImage;
        this.descriptionView = descriptionView;
        this.headerLayout = headerLayout;
        this.errorContainer = errorContainer;
        this.buttonsLayout = buttonsLayout;
        this.episodesRecyclerView = episodesRecyclerView;
        this.seasonsRecyclerView = seasonsRecyclerView;
        this.posterImage = posterImage;
        this.dividerView = dividerView;
        this.detailsRating = detailsRating;
        this.gridCarousel = gridCarousel;
        this.footerLayout = footerLayout;
        this.seasonSpinner = seasonSpinner;
        this.tempButton = tempButton;
        this.loadingView = loadingView;
        this.detailsLayout = detailsLayout;
        this.titleView = titleView;
    }
}
