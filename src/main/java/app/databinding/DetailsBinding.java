/*
 * Binds the details screen's views to a set of values held on the parent binding class. The
 * constructor maps the inflated view tree into parent fields plus five local views. Most setters
 * store a value, set their bit in a dirty mask and request a rebind. executeBindings then
 * snapshots and clears that mask under the object lock. It derives text, visibility and lists only
 * for the groups whose bits are set, then pushes them into views through DetailsViewBindings and
 * TextBindingAdapter and into the two included bindings. invalidateAll sets a full-rebind bit that
 * every view-update test includes, so the next pass refreshes everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;
import java.util.List;

import app.binding.TextBindingAdapter;
import app.details.BaseDetailsFragment;
import app.player2.PlayerController;
import tv.telequebec.R;
import uk.brinerix.template.adapters.EpisodesAdapter;
import uk.brinerix.template.adapters.SeasonsAdapter;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.AccountAssetInfoResponse;
import uk.brinerix.template.models.dto.AssetLayout;
import uk.brinerix.template.models.dto.AssetResponse;
import uk.brinerix.template.models.dto.AssetScreen;
import uk.brinerix.template.models.dto.Blocks;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.mvp.details.AssetLayoutListener;
import uk.brinerix.template.mvp.details.DetailsPresenter;
import uk.brinerix.template.mvp.details.DetailsViewBindings;
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;
import widget.callbacks.WidgetContentsListener;
import widget.callbacks.WidgetPageListener;

public class DetailsBinding extends DetailsPageBinding {

    /**
     * Slot 0, the root container, holds the background_layout include at bindings slot 23. Slot 6
     * holds the layout_rating_bar include at slot 24. The size 29 matches the slot count passed to
     * mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(
                0,
                new String[]{"background_layout"},
                new int[]{23},
                new int[]{R.layout.background_layout});
        sIncludes.setIncludes(
                6,
                new String[]{"layout_rating_bar"},
                new int[]{24},
                new int[]{R.layout.layout_rating_bar});
        // Maps view ids to bindings slots 22 and 25 to 28, so mapBindings also captures these
        // id-only views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.castMiniControllerLayout, 22);
        sViewsWithIds.put(R.id.scrollView, 25);
        sViewsWithIds.put(R.id.small_image_container, 26);
        sViewsWithIds.put(R.id.episode_duration_tv, 27);
        sViewsWithIds.put(R.id.episode_description_tv, 28);
    }

    /**
     * These views are kept only by this class and are taken from bindings slots 10, 11, 16, 4 and
     * 6 in the private constructor.
     */
    private final LinearLayout carouselContainer;
    private final LinearLayout descriptionContainer;
    private final TextView blocksTitle;
    private final TextView descriptionText;
    private final LinearLayout posterImage2;
    /**
     * Each bit marks one input or included binding as changed; reads and writes happen under
     * synchronized (this). It starts with all bits set until invalidateAll replaces it with the
     * single full-rebind bit 0x20000000.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root's view tree and fills a 29-entry array; the private constructor
     * then picks views out of it by slot.
     */
    public DetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    /**
     * The 2 is the number of locally observed objects, the two included bindings numbered 0 and 1
     * in onFieldChange. The five null arguments leave those parent fields null here, so nothing in
     * this class touches them.
     */
    private DetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                2,
                (BackgroundLayoutBinding) bindings[23],
                (LinearLayout) bindings[19],
                (View) bindings[22],
                (ImageView) bindings[8],
                (RelativeLayout) bindings[0],
                (TextView) bindings[15],
                (TextView) bindings[28],
                (TextView) bindings[27],
                (TextView) bindings[18],
                (RecyclerView) bindings[13],
                (TextView) bindings[12],
                (RecyclerView) bindings[20],
                (TextView) bindings[9],
                (AspectRatioImageView) bindings[1],
                null,
                null,
                null,
                null,
                null,
                (RatingBarLayoutBinding) bindings[24],
                (GridCarousel) bindings[21],
                (NestedScrollView) bindings[25],
                (LinearLayout) bindings[17],
                (LinearLayout) bindings[2],
                (RecyclerView) bindings[3],
                (Button) bindings[14],
                (AspectRatioImageView) bindings[5],
                (RelativeLayout) bindings[26],
                (TextView) bindings[7]
        );
        // Registers the included binding as a child so its lifecycle and pending state are tied to
        // this binding.
        setContainedBinding(this.toolbarLayout);
        // The tags were used by mapBindings to find these views; clearing them leaves each view's
        // tag free once it has been captured.
        this.contentLayout.setTag(null);
        this.posterImage.setTag(null);
        this.headerLayout.setTag(null);
        this.titleView.setTag(null);
        this.metaView.setTag(null);
        this.episodesList.setTag(null);
        this.seasonsLabel.setTag(null);
        this.seasonsList.setTag(null);
        this.castLabel.setTag(null);
        this.backdropImage.setTag(null);
        setContainedBinding(this.carouselBinding);
        this.carouselContainer = (LinearLayout) bindings[10];
        this.carouselContainer.setTag(null);
        this.blocksTitle = (TextView) bindings[11];
        this.blocksTitle.setTag(null);
        this.descriptionText = (TextView) bindings[16];
        this.descriptionText.setTag(null);
        this.posterImage2 = (LinearLayout) bindings[4];
        this.posterImage2.setTag(null);
        this.descriptionContainer = (LinearLayout) bindings[6];
        this.descriptionContainer.setTag(null);
        this.carousel.setTag(null);
        this.actionsLayout.setTag(null);
        this.buttonsLayout.setTag(null);
        this.castList.setTag(null);
        this.playButton.setTag(null);
        this.bannerImage.setTag(null);
        this.bannerLabel.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * fieldId 0 means the whole included object changed. Only that case sets bit 0x1 and returns
     * true, which tells the framework a rebind is needed; other field ids return false.
     */
    private boolean onChangeBackground(BackgroundLayoutBinding titleIconBinding2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Works like onChangeBackground, but for the rating-bar include, and sets bit 0x2.
     */
    private boolean onChangeRatingBar(RatingBarLayoutBinding detailsRatingBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Overwrites the mask with 0x20000000 rather than OR-ing it in. Every update test in
     * executeBindings includes that bit, so all views are refreshed. Both included bindings are
     * invalidated too, and requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x20000000L;
        }
        this.toolbarLayout.invalidateAll();
        this.carouselBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own mask under the lock first, then asks each included binding. Work queued only
     * in a child still counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (this.carouselBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches numeric variable ids to typed setters. An unknown id returns false, so the caller
     * knows the variable is not in this layout. A wrong value type throws ClassCastException. A
     * null for the three int setters throws NullPointerException on unboxing.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (97 == variableId) {
            this.setIsWatched((Boolean) value);
        } else if (193 == variableId) {
            this.setSeasonsListener((SeasonsAdapter.SeasonsListener) value);
        } else if (169 == variableId) {
            this.setSelectedSeason((Integer) value);
        } else if (2 == variableId) {
            this.setAccessibilityIds((DetailsAccessibilityIDs) value);
        } else if (162 == variableId) {
            this.setEventHandler((DetailsPresenter) value);
        } else if (44 == variableId) {
            this.setClickListener((View.OnClickListener) value);
        } else if (200 == variableId) {
            this.setPlaybackLabel((String) value);
        } else if (125 == variableId) {
            this.setLayout((AssetLayout) value);
        } else if (52 == variableId) {
            this.setContents((Contents) value);
        } else if (17 == variableId) {
            this.setIndex((Integer) value);
        } else if (62 == variableId) {
            this.setPresenter((BaseDetailsFragment) value);
        } else if (196 == variableId) {
            this.setAssetType((String) value);
        } else if (186 == variableId) {
            this.setTitle((String) value);
        } else if (48 == variableId) {
            this.setPresenterState((AssetLayoutListener) value);
        } else if (207 == variableId) {
            this.setIsFavourite((Boolean) value);
        } else if (253 == variableId) {
            this.setPosition((Integer) value);
        } else if (18 == variableId) {
            this.setAssetResponse((AssetResponse) value);
        } else if (98 == variableId) {
            this.setIsLoaded((Boolean) value);
        } else if (83 == variableId) {
            this.setEpisodesListener((EpisodesAdapter.EpisodesListener) value);
        } else if (239 == variableId) {
            this.setTouchListener((View.OnTouchListener) value);
        } else if (191 == variableId) {
            this.setScreen((AssetScreen) value);
        } else if (175 == variableId) {
            this.setEventListener((WidgetPageListener) value);
        } else if (4 == variableId) {
            this.setAccountInfo((AccountAssetInfoResponse) value);
        } else if (105 == variableId) {
            this.setIsSeriesVisible((Boolean) value);
        } else if (257 == variableId) {
            this.setAdapterListener((PlayerController) value);
        } else if (174 == variableId) {
            this.setCastListener((WidgetContentsListener) value);
        } else if (192 == variableId) {
            this.setSubtitle((String) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsWatched(Boolean watched) {
        this.watchedFlag = watched;
    }

    /**
     * The setters follow one pattern: store the value, set their bit under the lock, notify
     * observers of the id and request a rebind. Bit 0x8 feeds bindSeasons through mask 0x31403668.
     */
    public void setSeasonsListener(SeasonsAdapter.SeasonsListener listener) {
        this.seasonsAdapterListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    /**
     * The value is stored as spanCount. Bit 0x10 makes executeBindings pass it to the carousel
     * binding as its row count.
     */
    public void setSelectedSeason(int selectedSeason) {
        this.spanCount = selectedSeason;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    /**
     * Bit 0x20 refreshes content descriptions and the carousel's ids. It also reruns bindEpisodes,
     * bindCarousel and bindSeasons, whose masks all include 0x20.
     */
    public void setAccessibilityIds(DetailsAccessibilityIDs accessibilityIds) {
        this.accessibilityIds = accessibilityIds;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The presenter is stored as detailsView. Bit 0x40 reruns bindTitle, bindMeta,
     * bindMetaSnippet, bindEpisodes and bindSeasons.
     */
    public void setEventHandler(DetailsPresenter eventHandler) {
        this.detailsView = eventHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    /**
     * Stored as logoUrl. Bit 0x100 sets the play button's text.
     */
    public void setPlaybackLabel(String playbackLabel) {
        this.logoUrl = playbackLabel;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    /**
     * Bit 0x200 recomputes the button lists, screen type, image ratio and background template from
     * this layout.
     */
    public void setLayout(AssetLayout layout) {
        this.assetLayout = layout;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    /**
     * Bit 0x400 recomputes name, description, type, poster and description visibility, and the
     * background image lookup.
     */
    public void setContents(Contents contents) {
        this.contents = contents;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Stored as columnCount. Bit 0x800 reruns bindEpisodes through mask 0x27500c60.
     */
    public void setIndex(int index) {
        this.columnCount = index;
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Stored as rating. Bit 0x1000 feeds it as state to bindButtons and bindSeasons.
     */
    public void setPresenter(BaseDetailsFragment presenter) {
        this.rating = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    /**
     * Stored as title. Bit 0x2000 reruns bindSeasons, where it is passed as the title argument.
     */
    public void setAssetType(String assetType) {
        this.title = assetType;
        synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    /**
     * Stored as imageUrl. Bit 0x4000 reruns bindBackgroundImage with it as the fallback URL
     * argument.
     */
    public void setTitle(String title) {
        this.imageUrl = title;
        synchronized (this) {
            this.mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    /**
     * Stored as detailsPresenter. Bit 0x8000 reruns bindButtons with it as detailsState.
     */
    public void setPresenterState(AssetLayoutListener detailsState) {
        this.detailsPresenter = detailsState;
        synchronized (this) {
            this.mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * Stored as expandedFlag. Bit 0x10000 passes it to the carousel binding's setLiked.
     */
    public void setIsFavourite(Boolean isFavourite) {
        this.expandedFlag = isFavourite;
        synchronized (this) {
            this.mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    /**
     * Bit 0x20000 passes the position to the carousel binding as its row index.
     */
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    /**
     * Bit 0x40000 recomputes whether buttonsLayout is shown, from shouldHideSeasons.
     */
    public void setAssetResponse(AssetResponse assetResponse) {
        this.assetResponse = assetResponse;
        synchronized (this) {
            this.mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Stored as downloadedFlag. Bit 0x80000 reruns bindButtons.
     */
    public void setIsLoaded(Boolean isDownloaded) {
        this.downloadedFlag = isDownloaded;
        synchronized (this) {
            this.mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    /**
     * Bit 0x100000 reruns bindEpisodes with the new listener.
     */
    public void setEpisodesListener(EpisodesAdapter.EpisodesListener listener) {
        this.episodesAdapterListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    /**
     * Bit 0x200000 hands the listener to the carousel binding.
     */
    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }

    /**
     * Bit 0x400000 re-reads the screen's blocks and reruns the blocks container, blocks title,
     * carousel, episodes and seasons bindings.
     */
    public void setScreen(AssetScreen screen) {
        this.assetScreen = screen;
        synchronized (this) {
            this.mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    /**
     * Stored as secondaryCallback. Bit 0x800000 reruns bindCarousel.
     */
    public void setEventListener(WidgetPageListener eventListener) {
        this.secondaryCallback = eventListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    /**
     * Bit 0x1000000 reruns bindEpisodes and bindSeasons.
     */
    public void setAccountInfo(AccountAssetInfoResponse accountInfo) {
        this.accountInfo = accountInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Stored as favoriteFlag. Bit 0x2000000 reruns bindEpisodes and bindButtons.
     */
    public void setIsSeriesVisible(Boolean isSeriesVisible) {
        this.favoriteFlag = isSeriesVisible;
        synchronized (this) {
            this.mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    /**
     * Stored as sharedState. Bit 0x4000000 reruns bindEpisodes and bindCarousel.
     */
    public void setAdapterListener(PlayerController adapterListener) {
        this.sharedState = adapterListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    /**
     * Stored as primaryCallback. Bit 0x8000000 reruns bindCarousel.
     */
    public void setCastListener(WidgetContentsListener castListener) {
        this.primaryCallback = castListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }

    /**
     * Stored as description. Bit 0x10000000 passes it as the placeholder argument to bindSeasons.
     */
    public void setSubtitle(String subtitle) {
        this.description = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the background include and 1 the rating-bar include, matching the
        // observed-object count given to the parent constructor.
        switch (localFieldId) {
            case 0:
                return onChangeBackground((BackgroundLayoutBinding) object, fieldId);
            case 1:
                return onChangeRatingBar((RatingBarLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the mask together means a setter running during this pass sets its
        // bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Copying fields to locals makes the whole pass work from one consistent set of values.
        SeasonsAdapter.SeasonsListener seasonsAdapterListener1 = this.seasonsAdapterListener;
        int spanCount = this.spanCount;
        DetailsAccessibilityIDs accessibilityIds = this.accessibilityIds;
        DetailsPresenter detailsPresenter1 = this.detailsView;
        View.OnClickListener clickListener1 = this.clickListener;
        String logoUrl = this.logoUrl;
        AssetLayout assetLayout = this.assetLayout;
        Contents contents = this.contents;
        int columnCount = this.columnCount;
        BaseDetailsFragment state = this.rating;
        String title = this.title;
        String imageUrl = this.imageUrl;
        AssetLayoutListener detailsState = this.detailsPresenter;
        Boolean isFavourite1 = this.expandedFlag;
        int position = this.position;
        AssetResponse assetResponse1 = this.assetResponse;
        Boolean isLoaded1 = this.downloadedFlag;
        EpisodesAdapter.EpisodesListener episodesAdapterListener1 = this.episodesAdapterListener;
        View.OnTouchListener touchListener1 = this.touchListener;
        AssetScreen screen = this.assetScreen;
        WidgetPageListener eventListener1 = this.secondaryCallback;
        AccountAssetInfoResponse accountInfo = this.accountInfo;
        Boolean isSeriesVisible = this.favoriteFlag;
        PlayerController adapterListener1 = this.sharedState;
        WidgetContentsListener castListener = this.primaryCallback;
        String placeholder = this.description;

        // These defaults stand in when a group is not dirty; views in that group are not touched,
        // so the defaults never reach them.
        String altEpisodeTitle = null;
        String altPoster = null;
        String altDescription = null;
        String altTitle = null;
        List<Blocks> items = null;
        float imageRatio = 0.0F;
        boolean hasFullButtons = false;
        ArrayList<AssetLayout.FullButton> fullButtons = null;
        ArrayList<AssetLayout.IconButton> iconButtons = null;
        String screenType = null;
        String imageTemplate = null;
        String backgroundImage = null;
        String contentName = null;
        String contentType = null;
        String contentDescription = null;
        String descriptionLabel = null;
        int posterVisibility = 0;
        int seriesVisibility = 0;
        boolean isNotMovie = false;

        // 0x3fd03e68 is the union of the bits whose consumers need accessibility ids or the
        // screen's block list.
        if ((dirtyFlags & 0x3fd03e68L) != 0L) {
            if ((dirtyFlags & 0x20000020L) != 0L && accessibilityIds != null) {
                altEpisodeTitle = accessibilityIds.getSelectedEpisodeTitle();
                altPoster = accessibilityIds.getPoster();
                altDescription = accessibilityIds.getDescription();
                altTitle = accessibilityIds.getAssetTitle();
            }
            // A null screen leaves items null, and the block and list bindings receive null.
            if ((dirtyFlags & 0x37503e68L) != 0L && screen != null) {
                items = screen.getBlocks();
            }
        }

        // Bits above the field bits record which branch a conditional expression took.
        if ((dirtyFlags & 0x3348f668L) != 0L) {
            // 0x22089200 covers the layout, presenter, presenter-state, loaded and series-visible
            // bits, which are exactly the inputs of bindButtons.
            if ((dirtyFlags & 0x22089200L) != 0L) {
                AssetLayout.ButtonsPositioning buttons = null;
                if (assetLayout != null) {
                    screenType = assetLayout.getScreenType();
                    buttons = assetLayout.buttonsPositioning;
                }
                // A null layout or null buttonsPositioning leaves both button lists null.
                if (buttons != null) {
                    fullButtons = buttons.getFullButton();
                    iconButtons = buttons.getIconButton();
                }
                if ((dirtyFlags & 0x20000200L) != 0L) {
                    // A null list counts as size 0. For example, two full buttons give true and
                    // record branch bit 0x800000000, while none give false and record 0x400000000.
                    hasFullButtons = (fullButtons != null ? fullButtons.size() : 0) > 0;
                    dirtyFlags |= hasFullButtons ? 0x800000000L : 0x400000000L;
                }
            }
            // Layout or contents or the title URL changing all require the background image to be
            // recomputed.
            if ((dirtyFlags & 0x20004600L) != 0L) {
                AssetLayout.Image assetImage = null;
                AssetLayout.Background background = null;
                if (assetLayout != null) {
                    assetImage = assetLayout.image;
                    background = assetLayout.background;
                }
                // Without an image block the ratio stays 0.0F when it reaches bindBackgroundImage.
                if (assetImage != null) {
                    imageRatio = assetImage.aspectRatio;
                }
                if (background != null) {
                    imageTemplate = background.imageTemplate;
                }
            }
        }

        if ((dirtyFlags & 0x3fd07e68L) != 0L) {
            // A null contents records branch bit 0x200000000 and makes the poster container
            // INVISIBLE rather than GONE, so it keeps its space.
            if ((dirtyFlags & 0x20000400L) != 0L) {
                boolean contentsMissing = contents == null;
                dirtyFlags |= contentsMissing ? 8589934592L : 4294967296L;
                if (contents != null) {
                    contentName = contents.getName();
                    contentDescription = contents.getDetailsDescription();
                }
                posterVisibility = contentsMissing ? View.INVISIBLE : View.VISIBLE;
                // String.valueOf turns a null description into the text "null". That case also
                // hides the description view further down.
                descriptionLabel = String.valueOf(contentDescription);
            }
            if ((dirtyFlags & 0x3fd03e68L) != 0L) {
                if (contents != null) {
                    contentType = contents.getType();
                }
                if ((dirtyFlags & 0x20000400L) != 0L) {
                    // Only a type exactly equal to "movies" counts as a movie; a null type is
                    // treated as not a movie.
                    isNotMovie = !(contentType != null ? contentType.equals("movies") : false);
                    dirtyFlags |= isNotMovie ? 0x80000000000L : 0x40000000000L;
                }
            }
            // The background image is picked from contents by the layout's template code, which
            // may still be null here.
            if ((dirtyFlags & 0x20004600L) != 0L && contents != null) {
                backgroundImage = contents.getImageByCode(imageTemplate);
            }
        }

        if ((dirtyFlags & 0x20040000L) != 0L) {
            // A null response counts as not hiding, so the buttons layout defaults to VISIBLE;
            // hiding uses INVISIBLE.
            boolean shouldHideSeasons = assetResponse1 != null ? assetResponse1.shouldHideSeasons() : false;
            dirtyFlags |= shouldHideSeasons ? 549755813888L : 274877906944L;
            seriesVisibility = shouldHideSeasons ? View.INVISIBLE : View.VISIBLE;
        }

        // Icon buttons are counted only on the no-full-buttons branch. For example, zero full
        // buttons and one icon button give true.
        boolean hasButtons = (dirtyFlags & 0x400000000L) != 0L
                && (iconButtons != null ? iconButtons.size() : 0) > 0;
        boolean hideDescription = (dirtyFlags & 0x40000000000L) != 0L && contentDescription == null;
        int buttonsVisibility = 0;
        // Any full button forces the buttons to show; with neither kind the container is GONE.
        if ((dirtyFlags & 0x20000200L) != 0L) {
            if (hasFullButtons) {
                hasButtons = true;
            }
            dirtyFlags |= hasButtons ? 2199023255552L : 1099511627776L;
            buttonsVisibility = hasButtons ? View.VISIBLE : View.GONE;
        }
        // The description is hidden for every non-movie, and for a movie whose description is
        // null. When contents are not dirty the value is unused, so it is reset to false.
        if ((dirtyFlags & 0x20000400L) != 0L) {
            if (isNotMovie) {
                hideDescription = true;
            }
            dirtyFlags |= hideDescription ? 0x2000000000L : 0x1000000000L;
        } else {
            hideDescription = false;
        }
        // Emptiness is checked only on the not-hidden branch, where a non-null description is
        // tested.
        boolean isDescriptionEmpty = (dirtyFlags & 0x1000000000L) != 0L && contentDescription != null
                ? contentDescription.isEmpty() : false;
        boolean descriptionGone = true;
        int descriptionVisibility = 0;
        // descriptionGone starts true, so hidden content stays GONE. For example, type "movies"
        // with description "Plot" gives descriptionGone false and visibility VISIBLE (0).
        if ((dirtyFlags & 0x20000400L) != 0L) {
            if (!hideDescription) {
                descriptionGone = isDescriptionEmpty;
            }
            dirtyFlags |= descriptionGone ? 2147483648L : 1073741824L;
            if (descriptionGone) {
                descriptionVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x20000200L) != 0L) {
            this.contentLayout.setVisibility(buttonsVisibility);
        }
        if ((dirtyFlags & 0x20000400L) != 0L) {
            // Content descriptions are set only when the build SDK level is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.posterImage.setContentDescription(contentName);
            }
            TextBindingAdapter.setText(this.descriptionText, descriptionLabel);
            this.descriptionText.setVisibility(descriptionVisibility);
            this.posterImage2.setVisibility(posterVisibility);
            DetailsViewBindings.bindActions(this.actionsLayout, contents);
            TextBindingAdapter.setText(this.bannerLabel, contentName);
        }
        // Title, meta and snippet depend on both contents and the presenter, hence the combined
        // 0x440 bits.
        if ((dirtyFlags & 0x20000440L) != 0L) {
            DetailsViewBindings.bindTitle(this.titleView, contents, detailsPresenter1);
            DetailsViewBindings.bindMeta(this.seasonsLabel, contents, detailsPresenter1);
            DetailsViewBindings.bindMetaSnippet(this.castLabel, contents, detailsPresenter1, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x20000020L) != 0L) {
            if (getBuildSdkInt() >= 4) {
                this.metaView.setContentDescription(altEpisodeTitle);
                this.descriptionText.setContentDescription(altDescription);
                this.bannerImage.setContentDescription(altPoster);
                this.bannerLabel.setContentDescription(altTitle);
            }
            this.carouselBinding.setAccessibilityIds(accessibilityIds);
        }
        // 0x27500c60 covers every input of bindEpisodes: ids, contents, column count, screen,
        // episodes listener, account info, series flag and player controller.
        if ((dirtyFlags & 0x27500c60L) != 0L) {
            DetailsViewBindings.bindEpisodes(this.episodesList, items, adapterListener1, accessibilityIds, contentType,
                    episodesAdapterListener1, isSeriesVisible, columnCount, accountInfo, detailsPresenter1);
        }
        if ((dirtyFlags & 0x22089200L) != 0L) {
            DetailsViewBindings.bindButtons(this.seasonsList, fullButtons, detailsState, iconButtons, screenType, state,
                    isSeriesVisible, isLoaded1);
        }
        if ((dirtyFlags & 0x20004600L) != 0L) {
            DetailsViewBindings.bindBackgroundImage(this.backdropImage, backgroundImage, imageUrl, imageRatio);
        }
        if ((dirtyFlags & 0x20200000L) != 0L) {
            this.carouselBinding.setTouchListener(touchListener1);
        }
        if ((dirtyFlags & 0x20000010L) != 0L) {
            this.carouselBinding.setRowCount(spanCount);
        }
        if ((dirtyFlags & 0x20020000L) != 0L) {
            this.carouselBinding.setRowIndex(position);
        }
        if ((dirtyFlags & 0x20010000L) != 0L) {
            this.carouselBinding.setLiked(isFavourite1);
        }
        if ((dirtyFlags & 0x20400000L) != 0L) {
            DetailsViewBindings.bindBlocksContainer(this.carouselContainer, items);
            DetailsViewBindings.bindBlocksTitle(this.blocksTitle, items);
        }
        // The details margin is read from the carousel's resources on every rerun and passed in
        // pixels.
        if ((dirtyFlags & 0x2cc00420L) != 0L) {
            GridCarousel carousel = this.carousel;
            DetailsViewBindings.bindCarousel(carousel, screen, adapterListener1, accessibilityIds,
                    carousel.getResources().getDimension(R.dimen.details_margin), contentType, castListener,
                    eventListener1);
        }
        if ((dirtyFlags & 0x20040000L) != 0L) {
            this.buttonsLayout.setVisibility(seriesVisibility);
        }
        if ((dirtyFlags & 0x31403668L) != 0L) {
            DetailsViewBindings.bindSeasons(this.castList, items, accessibilityIds, contentType, detailsPresenter1,
                    seasonsAdapterListener1, assetLayout, title, placeholder, state, Boolean.TRUE, accountInfo);
        }
        if ((dirtyFlags & 0x20000100L) != 0L) {
            TextBindingAdapter.setText(this.playButton, logoUrl);
        }
        if ((dirtyFlags & 0x20000080L) != 0L) {
            this.playButton.setOnClickListener(clickListener1);
        }
        // The included bindings run last, after their variables were set above, so they bind with
        // this pass's values at once.
        ViewDataBinding.executeBindingsOn(toolbarLayout);
        ViewDataBinding.executeBindingsOn(carouselBinding);
    }
}
