/*
 * Holds the view references and bindable values for a details screen layout, for a concrete
 * subclass to fill in. The subclass passes each view, already found in the inflated hierarchy, to
 * the constructor. The constructor passes the component, root and local field count up to
 * ViewDataBinding, then stores the views in public final fields. The many protected fields are
 * values a subclass writes from its setters and reads when it binds; this class itself reads none
 * of them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.player2.PlayerController;
import widget.callbacks.WidgetContentsListener;
import widget.callbacks.WidgetPageListener;
import app.details.BaseDetailsFragment;
import uk.brinerix.template.adapters.EpisodesAdapter;
import uk.brinerix.template.adapters.SeasonsAdapter;
import uk.brinerix.template.mvp.details.AssetLayoutListener;
import uk.brinerix.template.mvp.details.DetailsPresenter;

/**
 * Abstract, so only a subclass that maps the layout's views can build it; the public view fields
 * are fixed for the binding's life once the constructor returns.
 */
public abstract class DetailsBaseBinding extends ViewDataBinding {
    /**
     * A nested binding object rather than a view, so the views of that part of the layout are
     * reached through it.
     */
    @NonNull
    public final BackgroundLayoutBinding scrollSection;
    @NonNull
    public final android.widget.LinearLayout layout;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView episodesList;
    @NonNull
    public final android.widget.LinearLayout seasonsContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView seasonsList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView extrasList;
    @NonNull
    public final com.santalu.aspectratioimageview.AspectRatioImageView thumbnail;
    @NonNull
    public final android.widget.RelativeLayout sectionBlock;
    /**
     * Also a nested binding, reached the same way as scrollSection.
     */
    @NonNull
    public final DetailsScreenBinding5 priceSection;
    @NonNull
    public final com.santalu.aspectratioimageview.AspectRatioImageView cover;

    @NonNull
    public final android.widget.RelativeLayout mainSection;
    @NonNull
    public final uk.brinerix.template.widgets.widgets.views.basic.GridCarousel carousel;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView relatedList;

    @NonNull
    public final android.widget.Button playButton;

    /**
     * Object-typed values from here on start as null, so a subclass that binds before any setter
     * has run sees null.
     */
    protected String titleText;

    protected String genreText;


    protected uk.brinerix.template.mvp.details.AssetLayoutListener assetLayoutListener;

    protected uk.brinerix.template.models.dto.Contents contents;

    protected String yearText;

    /**
     * Boxed Boolean, so it is null until set; reading it through ViewDataBinding.safeUnbox turns
     * that null into false instead of throwing.
     */
    protected Boolean showRating;

    protected String secondaryText;

    protected uk.brinerix.template.models.dto.AssetResponse assetResponse;

    protected String subtitleText;

    protected Boolean showMetadata;

    protected Boolean showPrice;

    protected String primaryText;

    protected uk.brinerix.template.models.dto.AssetLayout assetLayout;

    @Nullable
    protected WidgetContentsListener playerState;
    @Nullable
    protected WidgetPageListener title;

    protected uk.brinerix.template.mvp.details.AssetLayoutListener detailsPresenter;

    protected uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs accessibilityIds;

    protected uk.brinerix.template.adapters.SeasonsAdapter.SeasonsListener seasonListener;

    protected android.view.View.OnClickListener onClickListener;

    /**
     * Declared apart from the other views but assigned by the same constructor, from the parameter
     * of the same name.
     */
    @NonNull
    public final android.widget.LinearLayout infoContainer;


    @NonNull
    public final android.widget.LinearLayout actionsContainer;

    protected Boolean isPlaying;


    protected PlayerController playerController;

    protected uk.brinerix.template.models.dto.AccountAssetInfoResponse accountAssetInfo;


    protected uk.brinerix.template.models.dto.AssetScreen assetScreen;
    protected app.details.BaseDetailsFragment detailsFragment;

    /**
     * Primitive int, so it starts at 0 rather than null.
     */
    protected int layoutMode;

    protected android.view.View.OnTouchListener onTouchListener;

    protected uk.brinerix.template.adapters.EpisodesAdapter.EpisodesListener episodeClickListener;



    @NonNull
    public final android.widget.TextView ratingTv;

    @NonNull
    public final android.widget.TextView durationTv;
    protected BaseDetailsFragment actionHandler;

    protected WidgetContentsListener bannerLoader;

    protected WidgetPageListener bannerState;

    protected View.OnClickListener clickListener;

    protected PlayerController contentState;

    protected String description;

    protected EpisodesAdapter.EpisodesListener episodesListener;

    protected Boolean favorite;

    protected Boolean isLive;

    protected Boolean isWatched;

    protected int position;

    protected String posterLoader;

    protected AssetLayoutListener presenter;

    protected String screenTitle;

    protected String seasonName;

    protected String seasonsHeader;

    protected SeasonsAdapter.SeasonsListener seasonsListener;

    protected Boolean showTrailer;

    protected String summary;

    protected View.OnTouchListener touchListener;

    protected DetailsPresenter viewModel;

    protected PlayerController assetHandler;

    protected String backgroundUrl;

    protected DetailsPresenter detailsViewModel;

    protected String episodeCount;

    protected Boolean expanded;

    protected BaseDetailsFragment imageLoader;

    protected Boolean loading;

    protected String pageTitle;

    protected String seasonTitle;

    protected int selectedTab;

    protected String subtitle;

    protected Boolean visible;


    /**
     * Parameter order is not field order: sectionBlock comes before episodesList here. A subclass
     * must pass views by this signature; views of the same type, such as the RecyclerViews, can
     * otherwise land in the wrong field without any compile error.
     */
    protected DetailsBaseBinding(Object bindingComponent, View root, int localFieldCount,
            BackgroundLayoutBinding scrollSection, android.widget.LinearLayout layout, android.view.View divider,
            android.widget.RelativeLayout sectionBlock,androidx.recyclerview.widget.RecyclerView episodesList,android.widget.LinearLayout seasonsContainer, androidx.recyclerview.widget.RecyclerView seasonsList,
            androidx.recyclerview.widget.RecyclerView extrasList, com.santalu.aspectratioimageview.AspectRatioImageView thumbnail,
            DetailsScreenBinding5 priceSection,com.santalu.aspectratioimageview.AspectRatioImageView cover,
            android.widget.RelativeLayout mainSection,uk.brinerix.template.widgets.widgets.views.basic.GridCarousel carousel, androidx.recyclerview.widget.RecyclerView relatedList,android.widget.Button playButton,android.widget.LinearLayout infoContainer
            ,android.widget.LinearLayout actionsContainer,android.widget.TextView ratingTv,android.widget.TextView durationTv) {

        // Must come first; it records the root view, the component and how many observed local
        // fields the base class tracks.
        super(bindingComponent, root, localFieldCount);
        this.scrollSection = scrollSection;
        this.layout = layout;
        this.divider = divider;
        this.episodesList = episodesList;
        this.seasonsContainer = seasonsContainer;
        this.seasonsList = seasonsList;
        this.extrasList = extrasList;
        this.thumbnail = thumbnail;
        this.sectionBlock = sectionBlock;
        this.priceSection = priceSection;
        this.cover = cover;
        this.mainSection = mainSection;
        this.carousel = carousel;
        this.relatedList = relatedList;
        this.playButton = playButton;
        this.infoContainer = infoContainer;
        this.actionsContainer = actionsContainer;

        this.ratingTv = ratingTv;
        this.durationTv = durationTv;

    }

}
