/*
 * Declares the views and bindable state of a details screen layout for a data binding subclass to
 * fill. The constructor receives every view, including two child bindings for included layouts,
 * and stores each in a final field. The @Bindable fields hold listeners, adapter callbacks, asset
 * data and display flags that a subclass binds into those views. A second group of m-prefixed
 * fields carries no @Bindable mark. getAssetResponse is the only getter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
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
import uk.brinerix.template.widgets.widgets.views.other.MultiItemClickableTextView;

public abstract class DetailsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final MultiItemClickableTextView titleView;

    /**
     * A binding object rather than a view, for an included background layout; that layout's own
     * views are reached through it.
     */
    @NonNull
    public final BackgroundLayoutBinding includedLayout;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final View separatorView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final MultiItemClickableTextView optionTextView;

    @NonNull
    public final RecyclerView seasonsRecyclerView;

    @NonNull
    public final RecyclerView episodesRecyclerView;

    @NonNull
    public final RecyclerView relatedRecyclerView;

    @NonNull
    public final AspectRatioImageView posterImage;

    /**
     * Child binding for the included rating bar layout, whose setters, such as setLiked and
     * setRowIndex, are declared in RatingBarLayoutBinding.
     */
    @NonNull
    public final RatingBarLayoutBinding ratingBinding;

    @NonNull
    public final LinearLayout castLayout;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final GridCarousel gridCarousel;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView infoView;

    @NonNull
    public final RecyclerView suggestionsRecyclerView;

    @NonNull
    public final Button playButton;

    @NonNull
    public final TextView availabilityView;

    @Bindable
    protected WidgetContentsListener contentsListener;

    @Bindable
    protected WidgetPageListener pageListener;

    @Bindable
    protected String subtitle;

    @Bindable
    protected EpisodesAdapter.EpisodesListener episodesListener;

    @Bindable
    protected SeasonsAdapter.SeasonsListener seasonsListener;

    @Bindable
    protected String seasonTitle;

    @Bindable
    protected String episodeTitle;

    @Bindable
    protected BaseDetailsFragment baseDetailsFragment;

    /**
     * favorite, watched and locked are boxed Boolean values, so each can be null as well as true
     * or false, and unboxing a null one throws NullPointerException.
     */
    @Bindable
    protected Boolean favorite;

    @Bindable
    protected Boolean watched;

    @Bindable
    protected Boolean locked;

    @Bindable
    protected String title;

    /**
     * rowIndex and rowCount are primitive ints and stay 0 until they are set.
     */
    @Bindable
    protected int rowIndex;

    @Bindable
    protected int rowCount;

    @Bindable
    protected String assetTitle;

    @Bindable
    protected DetailsAccessibilityIDs accessibilityIds;

    @Bindable
    protected PlayerController playerController;

    /**
     * layoutType also stays 0 until a subclass assigns it.
     */
    @Bindable
    protected int layoutType;

    /**
     * hasSeasons is a boxed Boolean and starts as null.
     */
    @Bindable
    protected Boolean hasSeasons;

    @Bindable
    protected String imageUrl;

    @Bindable
    protected AccountAssetInfoResponse accountAssetInfo;

    /**
     * This is the field getAssetResponse returns; it is separate from mAssetResponse further down,
     * which that getter does not read.
     */
    @Bindable
    protected AssetResponse assetResponse;

    @Bindable
    protected Contents contents;

    @Bindable
    protected AssetScreen assetScreen;

    @Bindable
    protected AssetLayout assetLayout;

    @Bindable
    protected DetailsPresenter detailsViewState;

    @Bindable
    protected View.OnClickListener clickListener;

    @Bindable
    protected View.OnTouchListener touchListener;

    @Bindable
    protected AssetLayoutListener detailsPresenter;
    protected DetailsAccessibilityIDs mAccessibilityIds;

    protected AccountAssetInfoResponse mAccountAssetInfo;

    protected AssetLayoutListener mActionListener;

    protected AssetLayout mAssetLayout;

    protected AssetResponse mAssetResponse;

    protected AssetScreen mAssetScreen;

    protected PlayerController mBlockCallback;

    protected Contents mContents;

    protected int mCurrentIndex;

    protected String mDescription;

    protected String mDetailsTitle;

    protected WidgetContentsListener mEpisodeCallback;

    protected EpisodesAdapter.EpisodesListener mEpisodesAdapterListener;

    /**
     * The Boolean fields in this group start as null, and the int fields start at 0.
     */
    protected Boolean mFavorite;

    protected Boolean mLiked;

    protected BaseDetailsFragment mLinkCallback;

    protected View.OnClickListener mOnClickListener;

    protected View.OnTouchListener mOnTouchListener;

    protected String mPlayLabel;

    protected DetailsPresenter mPresenter;

    protected int mRatingValue;

    protected Boolean mReady;

    protected WidgetPageListener mSeasonCallback;

    protected String mSeasonTitle;

    protected SeasonsAdapter.SeasonsListener mSeasonsAdapterListener;

    protected Boolean mSeasonsLoaded;

    protected int mSelectedPosition;

    protected String mSubtitle;

    protected String mTitleText;

    protected AccountAssetInfoResponse mAccountInfo;

    protected String mContentDescriptionText;

    protected int mContentIndex;

    protected AssetLayoutListener mDetailsCallbacks;

    protected String mDisplayText;

    protected EpisodesAdapter.EpisodesListener mEpisodesListener;

    protected Boolean mIsExpanded;

    protected Boolean mIsFavorite;

    protected Boolean mIsPlaying;

    protected Boolean mIsPremium;

    protected AssetLayout mLayout;

    protected BaseDetailsFragment mLayoutModel;

    protected WidgetContentsListener mPlaybackListener;

    protected PlayerController mPlayerControls;

    protected uk.brinerix.template.adapters.SeasonsAdapter.SeasonsListener mSeasonsListener;

    protected int mSelectedIndex;

    protected int mSelectedItemIndex;

    protected String mSelectedSeasonLabel;

    protected WidgetPageListener mStateListener;

    protected android.view.View.OnTouchListener mTouchListener;


    /**
     * Takes the binding component, root view and local field count for ViewDataBinding, then one
     * argument per view in the same order as the fields. Subclasses must keep that order because
     * the arguments are positional and several share a type, such as the four RecyclerViews.
     */
    protected DetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     MultiItemClickableTextView titleView, BackgroundLayoutBinding includedLayout,
                                     LinearLayout containerLayout, View separatorView, ImageView imageView,
                                     TextView labelView, RelativeLayout headerLayout,
                                     MultiItemClickableTextView optionTextView, RecyclerView seasonsRecyclerView,
                                     RecyclerView episodesRecyclerView, RecyclerView relatedRecyclerView,
                                     AspectRatioImageView posterImage, RatingBarLayoutBinding ratingBinding,
                                     LinearLayout castLayout, TextView descriptionView, GridCarousel gridCarousel,
                                     NestedScrollView scrollView, LinearLayout bottomLayout, TextView subtitleView,
                                     TextView infoView, RecyclerView suggestionsRecyclerView, Button playButton,
                                     TextView availabilityView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.includedLayout = includedLayout;
        this.containerLayout = containerLayout;
        this.separatorView = separatorView;
        this.imageView = imageView;
        this.labelView = labelView;
        this.headerLayout = headerLayout;
        this.optionTextView = optionTextView;
        this.seasonsRecyclerView = seasonsRecyclerView;
        this.episodesRecyclerView = episodesRecyclerView;
        this.relatedRecyclerView = relatedRecyclerView;
        this.posterImage = posterImage;
        this.ratingBinding = ratingBinding;
        this.castLayout = castLayout;
        this.descriptionView = descriptionView;
        this.gridCarousel = gridCarousel;
        this.scrollView = scrollView;
        this.bottomLayout = bottomLayout;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.suggestionsRecyclerView = suggestionsRecyclerView;
        this.playButton = playButton;
        this.availabilityView = availabilityView;
    }

    public AssetResponse getAssetResponse() {
        return assetResponse;
    }

}
