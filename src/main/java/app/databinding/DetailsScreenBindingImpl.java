/*
 * Binds the asset details screen. Setters store the inputs (contents, layout, screen blocks,
 * listeners, accessibility IDs, flags) in inherited fields, and most of them set one dirty bit,
 * notify the property and request a rebind. executeBindings snapshots the bits, derives values
 * such as button visibility, title padding and the poster URL, and updates each view only when a
 * bit it depends on is set. The background and rating-bar layouts are included bindings that are
 * invalidated and executed along with this one, and the invalidation bit 0x40000000 appears in
 * every view mask.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextBindingAdapter;
import app.details.BaseDetailsFragment;
import app.player2.PlayerController;
import java.util.ArrayList;
import java.util.List;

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
import uk.brinerix.template.mvp.details.widgets.CustomSpinner;
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;
import widget.callbacks.WidgetContentsListener;
import widget.callbacks.WidgetPageListener;

public class DetailsScreenBindingImpl extends DetailsBinding7 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @SuppressWarnings({"UnusedDeclaration", "deprecation"})
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView11;

    static {
        // There are twenty-one slots. The root (slot 0) includes background_layout into slot 18,
        // and the view in slot 3 includes layout_rating_bar into slot 19; slots 17 and 20 are
        // views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[]{"background_layout"}, new int[]{18}, new int[]{R.layout.background_layout});
        sIncludes.setIncludes(3, new String[]{"layout_rating_bar"}, new int[]{19}, new int[]{R.layout.layout_rating_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.castMiniControllerLayout, 17);
        sViewsWithIds.put(R.id.info_container_rl, 20);
    }

    @SuppressWarnings("deprecation")
    public DetailsScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes,
                sViewsWithIds));
    }

    private DetailsScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the background and rating cases in onFieldChange.
        // Each cast must use the slot number given in the static block, and one view argument of
        // the superclass receives null.
        super(bindingComponent, root, 2, (BackgroundLayoutBinding) bindings[18],
                (LinearLayout) bindings[10], (View) bindings[17], (ImageView) bindings[9],
                (TextView) bindings[8], (RelativeLayout) bindings[0], null,
                (LinearLayout) bindings[12], (RecyclerView) bindings[14],
                (RecyclerView) bindings[11], (ImageView) bindings[1],
                (View) bindings[20], (RatingBarLayoutBinding) bindings[19],
                (GridCarousel) bindings[16], (ConstraintLayout) bindings[2], (CustomSpinner) bindings[6],
                (Button) bindings[15], (RelativeLayout) bindings[5], (LinearLayout) bindings[3],
                (TextView) bindings[7]);
        setContainedBinding(backgroundBinding);
        // Each setTag(null) clears the layout tag that mapBindings used to locate that view.
        contentLayout.setTag(null);
        logoImage.setTag(null);
        descriptionView.setTag(null);
        headerLayout.setTag(null);
        buttonsLayout.setTag(null);
        episodesRecyclerView.setTag(null);
        seasonsRecyclerView.setTag(null);
        posterImage.setTag(null);
        setContainedBinding(detailsRating);
        // These two TextViews have no superclass field, so this class keeps them. Slot 13 receives
        // the blocks text, and slot 4 receives the contents name and the asset-title description.
        mboundView1 = (TextView) bindings[13];
        mboundView1.setTag(null);
        mboundView11 = (TextView) bindings[4];
        mboundView11.setTag(null);
        gridCarousel.setTag(null);
        footerLayout.setTag(null);
        seasonSpinner.setTag(null);
        tempButton.setTag(null);
        loadingView.setTag(null);
        detailsLayout.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        // invalidateAll comes last because it calls into both included bindings and schedules the
        // first pass, so every field must already be assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, and the fields are then read into
        // locals once. A setter that runs during this pass sets a fresh bit and schedules another
        // pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int tabIndex = this.selectedEpisodeIndex;
        DetailsAccessibilityIDs accessibilityIds = this.accessibilityIds;
        OnClickListener onClick = mClickListener;
        String airDatePeriodWithDate = airDateText;
        AssetLayout layout = this.assetLayout;
        Contents contents = this.contents;
        int seasonIndex = this.selectedSeasonIndex;
        BaseDetailsFragment actionHandler = this.secondaryAction;
        String metaText = this.durationText;
        AssetLayoutListener assetListener = this.detailsController;
        Boolean layoutListBoolean = isLoading;
        int spacing = this.columnCount;
        Boolean subscribed = this.isSubscribed;
        EpisodesAdapter.EpisodesListener clickListener = this.episodeClickListener;
        OnTouchListener onTouch = this.touchListener;
        AssetScreen screen = this.assetScreen;
        WidgetPageListener pageListener = this.secondaryHandler;
        AccountAssetInfoResponse assetInfo = this.accountAssetInfo;
        Boolean favorite = this.isFavorite;
        PlayerController playerController = this.playbackState;
        WidgetContentsListener contentsListener = this.primaryHandler;
        String footerText = this.subtitle;
        String selectedEpisodeTitle;
        String seasonsListContainer;
        String poster;
        String description;
        String assetTitle;
        List<Blocks> blocks;
        // Accessibility IDs and screen blocks are read only when a view using them will be
        // updated. This mask is exactly the union of those views' masks, so any new user of these
        // values must add its bits here, or it will receive null.
        if ((dirtyFlags & 0x7ba01840L) != 0L) {
            // The five accessibility strings feed only the content descriptions applied under this
            // same mask. A null accessibilityIds leaves all five null.
            if ((dirtyFlags & 0x40000040L) != 0L && accessibilityIds != null) {
                selectedEpisodeTitle = accessibilityIds.getSelectedEpisodeTitle();
                seasonsListContainer = accessibilityIds.getSeasonsListContainer();
                poster = accessibilityIds.getPoster();
                description = accessibilityIds.getDescription();
                assetTitle = accessibilityIds.getAssetTitle();
            } else {
                selectedEpisodeTitle = null;
                seasonsListContainer = null;
                poster = null;
                description = null;
                assetTitle = null;
            }
            // Blocks come from the screen whenever episodes, blocks text or extra info will be
            // redrawn; 0x6aa01840 is the union of those three view masks.
            if ((dirtyFlags & 0x6aa01840L) != 0L && screen != null) {
                blocks = screen.getBlocks();
            } else {
                blocks = null;
            }
        } else {
            selectedEpisodeTitle = null;
            seasonsListContainer = null;
            poster = null;
            description = null;
            assetTitle = null;
            blocks = null;
        }
        int hasButtons = 1;
        int buttonsVisibility = 0;
        ArrayList<AssetLayout.FullButton> fullButton;
        ArrayList<AssetLayout.IconButton> iconButton;
        int hasFullButtons;
        String imageTemplate;
        String screenType;
        float aspectRatio;
        // Layout-derived values: 0x44112400 covers the inputs of setButtons, 0x40008c00 covers
        // those of setImage, and the outer mask is their union.
        if ((dirtyFlags & 0x4411ac00L) != 0L) {
            if ((dirtyFlags & 0x44112400L) != 0L) {
                AssetLayout.ButtonsPositioning buttonsPositioning;
                if (layout != null) {
                    screenType = layout.getScreenType();
                    buttonsPositioning = layout.buttonsPositioning;
                } else {
                    buttonsPositioning = null;
                    screenType = null;
                }
                if (buttonsPositioning != null) {
                    fullButton = buttonsPositioning.getFullButton();
                    iconButton = buttonsPositioning.getIconButton();
                } else {
                    iconButton = null;
                    fullButton = null;
                }
                // When the layout or invalidation bit is set, the presence of full buttons is
                // recorded as a derived bit on the local copy only. It is 0x400000000 for one or
                // more buttons and 0x200000000 for a null or empty list. That bit later decides
                // whether icon buttons count.
                long layoutDirty = dirtyFlags & 0x40000400L;
                if (layoutDirty != 0L) {
                    if ((fullButton != null ? fullButton.size() : 0) > 0) {
                        hasFullButtons = 1;
                    } else {
                        hasFullButtons = 0;
                    }
                    if (layoutDirty != 0L) {
                        if (hasFullButtons != 0) {
                            dirtyFlags |= 0x400000000L;
                        } else {
                            dirtyFlags |= 0x200000000L;
                        }
                    }
                } else {
                    hasFullButtons = 0;
                }
            } else {
                iconButton = null;
                screenType = null;
                fullButton = null;
                hasFullButtons = 0;
            }
            // The image template chooses which contents image becomes the poster URL, and the
            // aspect ratio goes straight to setImage. With no layout or no image, the template is
            // null and the ratio is 0.
            if ((dirtyFlags & 0x40008c00L) != 0L) {
                AssetLayout.Image image;
                if (layout != null) {
                    image = layout.image;
                } else {
                    image = null;
                }
                if (image != null) {
                    imageTemplate = image.imageTemplate;
                    aspectRatio = image.aspectRatio;
                } else {
                    imageTemplate = null;
                    aspectRatio = 0.0F;
                }
            } else {
                imageTemplate = null;
                aspectRatio = 0.0F;
            }
        } else {
            imageTemplate = null;
            fullButton = null;
            iconButton = null;
            screenType = null;
            aspectRatio = 0.0F;
            hasFullButtons = 0;
        }
        String imageUrl;
        String contentType;
        float titleMargin;
        String name;
        String descriptionText;
        int contentsVisibility;
        int seriesVisibility;
        // Contents-derived values. This mask is the accessibility/blocks mask ORed with the
        // setImage mask, because the image URL needs both the layout's template and the contents.
        if ((dirtyFlags & 0x7ba09c40L) != 0L) {
            if ((dirtyFlags & 0x40008c00L) != 0L && contents != null) {
                imageUrl = contents.getImageByCode(imageTemplate);
            } else {
                imageUrl = null;
            }
            long contentsDirty = dirtyFlags & 0x40000800L;
            // Example: null contents gives contentsVisibility 4 on footerLayout, and series is
            // then false, so loadingView gets 8. Non-null series contents gives 0 for both. The
            // derived bits 0x100000000/0x80000000 and 0x1000000000/0x800000000 record these two
            // choices for this pass only.
            if (contentsDirty != 0L) {
                int contentsMissing;
                if (contents == null) {
                    contentsMissing = 1;
                } else {
                    contentsMissing = 0;
                }
                if (contentsDirty != 0L) {
                    dirtyFlags |= contentsMissing != 0 ? 0x100000000L : 0x80000000L;
                }
                boolean series;
                String detailsDescription;
                if (contents != null) {
                    name = contents.getName();
                    series = contents.isSeries();
                    detailsDescription = contents.getDetailsDescription();
                } else {
                    name = null;
                    detailsDescription = null;
                    series = false;
                }
                if ((dirtyFlags & 0x40000800L) != 0L) {
                    dirtyFlags |= series ? 0x1000000000L : 0x800000000L;
                }
                // 4 = View.INVISIBLE, 8 = View.GONE
                contentsVisibility = contentsMissing != 0 ? 4 : 0;
                seriesVisibility = series ? 0 : 8;
                // String.valueOf turns a null description into the four-character text "null", and
                // titleView then shows that text.
                descriptionText = String.valueOf(detailsDescription);
            } else {
                name = null;
                descriptionText = null;
                contentsVisibility = 0;
                seriesVisibility = 0;
            }
            // The content type is read on every pass that reaches this block, not only when
            // contents changed, because the episodes, carousel, extra info, image and
            // buttons-layout updates all receive it.
            contentType = contents != null ? contents.getType() : null;
            long typeDirty = dirtyFlags & 0x40000800L;
            // Only the exact string "movies" counts as a movie. A movie gets
            // details_margin_x_large as titleView's top padding, and any other type, null
            // included, gets details_margin_half.
            if (typeDirty != 0L) {
                boolean isMovie;
                if (contentType != null) {
                    isMovie = contentType.equals("movies");
                } else {
                    isMovie = false;
                }
                if (typeDirty != 0L) {
                    dirtyFlags |= isMovie ? 0x10000000000L : 0x8000000000L;
                }
                Resources resources;
                int dimenId;
                if (isMovie) {
                    resources = titleView.getResources();
                    dimenId = R.dimen.details_margin_x_large;
                } else {
                    resources = titleView.getResources();
                    dimenId = R.dimen.details_margin_half;
                }
                titleMargin = resources.getDimension(dimenId);
            } else {
                titleMargin = 0.0F;
            }
        } else {
            contentType = null;
            name = null;
            descriptionText = null;
            imageUrl = null;
            seriesVisibility = 0;
            titleMargin = 0.0F;
            contentsVisibility = 0;
        }
        long blocksDirty = dirtyFlags & 0x5ba01840L;
        int blocksDirtySign = blocksDirty < 0L ? -1 : blocksDirty == 0L ? 0 : 1;
        // icon buttons only count when there are no full buttons
        int hasIconButtons = (dirtyFlags & 0x200000000L) != 0L
                && (iconButton != null ? iconButton.size() : 0) > 0 ? 1 : 0;
        // hasButtons starts at 1 and stays 1 when full buttons exist; otherwise it takes
        // hasIconButtons. Example: no full buttons and two icon buttons gives 1, so contentLayout
        // gets 0. Both lists empty gives 0, so contentLayout gets 8. Outside a layout change, the
        // visibility is neither computed nor applied.
        long buttonsDirty = dirtyFlags & 0x40000400L;
        if (buttonsDirty != 0L) {
            if (hasFullButtons == 0) {
                hasButtons = hasIconButtons;
            }
            if (buttonsDirty != 0L) {
                dirtyFlags |= hasButtons != 0 ? 0x4000000000L : 0x2000000000L;
            }
            if (hasButtons == 0) {
                buttonsVisibility = 8;
            }
        }
        if ((dirtyFlags & 0x40000400L) != 0L) {
            this.contentLayout.setVisibility(buttonsVisibility);
        }
        // Every contents-derived value is pushed together. The name labels logoImage and fills
        // mboundView11, the description fills titleView, and the type is handed to buttonsLayout.
        if ((dirtyFlags & 0x40000800L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.logoImage.setContentDescription(name);
            }
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.titleView, titleMargin);
            TextBindingAdapter.setText(this.titleView, descriptionText);
            DetailsViewBindings.setType(this.buttonsLayout, contentType);
            TextBindingAdapter.setText(this.mboundView11, name);
            this.footerLayout.setVisibility(contentsVisibility);
            this.loadingView.setVisibility(seriesVisibility);
        }
        // Content descriptions need API level 4 or later. The rating include, by contrast,
        // receives the whole accessibility ID object rather than the extracted strings.
        if ((dirtyFlags & 0x40000040L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.descriptionView.setContentDescription(description);
                this.posterImage.setContentDescription(poster);
                this.mboundView11.setContentDescription(assetTitle);
                this.seasonSpinner.setContentDescription(seasonsListContainer);
                this.titleView.setContentDescription(selectedEpisodeTitle);
            }
            this.detailsRating.setAccessibilityIds(accessibilityIds);
        }
        // Episodes use the blocks, player, accessibility IDs, type, listener, season index and
        // account info, so this mask ORs exactly those setter bits with 0x40000000. Adding an
        // argument means adding its bit here and to the outer masks that compute it.
        if ((0x4aa01840L & dirtyFlags) != 0L) {
            DetailsViewBindings.setEpisodes(this.episodesRecyclerView, blocks, playerController, accessibilityIds,
                    this.episodesRecyclerView.getResources().getDimension(R.dimen.details_margin), contentType,
                    clickListener, seasonIndex, assetInfo);
        }
        // Buttons are rebuilt from the layout's button lists and screen type, the callback, the
        // action handler and the favorite and subscribed flags.
        if ((dirtyFlags & 0x44112400L) != 0L) {
            DetailsViewBindings.setButtons(this.seasonsRecyclerView, fullButton, assetListener, iconButton,
                    screenType, actionHandler, favorite, subscribed);
        }
        if ((dirtyFlags & 0x40008c00L) != 0L) {
            DetailsViewBindings.setImage(this.logoImage, imageUrl, metaText, contentType, aspectRatio);
        }
        // The rating include is fed four unrelated inputs, each with its own single-bit mask: the
        // touch listener, selectedEpisodeIndex as row count, columnCount as row index and
        // isLoading as liked.
        if ((0x40400000L & dirtyFlags) != 0L) {
            this.detailsRating.setTouchListener(onTouch);
        }
        if ((0x40000020L & dirtyFlags) != 0L) {
            this.detailsRating.setRowCount(tabIndex);
        }
        if ((0x40080000L & dirtyFlags) != 0L) {
            this.detailsRating.setRowIndex(spacing);
        }
        if ((0x40020000L & dirtyFlags) != 0L) {
            this.detailsRating.setLiked(layoutListBoolean);
        }
        if ((0x40800000L & dirtyFlags) != 0L) {
            DetailsViewBindings.setBlocksText(this.mboundView1, blocks);
        }
        // The carousel mask combines the primary and secondary handlers, playback, screen,
        // contents and accessibility bits.
        if ((0x59800840L & dirtyFlags) != 0L) {
            DetailsViewBindings.setCarousel(this.gridCarousel, screen, playerController, accessibilityIds,
                    this.gridCarousel.getResources().getDimension(R.dimen.details_margin), contentType,
                    contentsListener, pageListener);
        }
        // tempButton shows airDateText when it changes, and its click listener is replaced
        // independently under bit 0x100.
        if ((0x40000200L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.tempButton, airDatePeriodWithDate);
        }
        if ((0x40000100L & dirtyFlags) != 0L) {
            this.tempButton.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x62800840L) != 0L) {
            DetailsViewBindings.setExtraInfo(this.loadingView, blocks, accessibilityIds, contentType, footerText,
                    assetInfo);
        }
        // The included bindings are executed after this binding's own views, on every pass,
        // whatever the dirty bits are.
        executeBindingsOn(this.backgroundBinding);
        executeBindingsOn(this.detailsRating);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: pending bits are replaced by the invalidation bit,
            // which every view mask contains. Both includes are then invalidated and a pass is
            // scheduled.
            mDirtyFlags = 0x40000000;
        }
        this.backgroundBinding.invalidateAll();
        this.detailsRating.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any own bit is set or if either included binding reports pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.backgroundBinding.hasPendingBindings())
            return true;
        if (this.detailsRating.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps numeric variable ids to setters and returns false for unknown ids. Ids 169, 17 and
        // 253 unbox an Integer into an int parameter, so passing null for them throws
        // NullPointerException.
        boolean variableSet = true;
        if (61 == variableId) {
            setCtaViewModel((BaseDetailsFragment) variable);
        } else if (97 == variableId) {
            setFlagJ((Boolean) variable);
        } else if (193 == variableId) {
            setSeasonAdapter((SeasonsAdapter.SeasonsListener) variable);
        } else if (169 == variableId) {
            setTabIndex((Integer) variable);
        } else if (2 == variableId) {
            setAccessibilityIds((DetailsAccessibilityIDs) variable);
        } else if (162 == variableId) {
            setPresenter((DetailsPresenter) variable);
        } else if (44 == variableId) {
            setOnClickHandler((OnClickListener) variable);
        } else if (200 == variableId) {
            setSubtitle((String) variable);
        } else if (125 == variableId) {
            setLayout((AssetLayout) variable);
        } else if (52 == variableId) {
            setContents((Contents) variable);
        } else if (17 == variableId) {
            setIndex((Integer) variable);
        } else if (62 == variableId) {
            setActionHandler((BaseDetailsFragment) variable);
        } else if (196 == variableId) {
            setTagline((String) variable);
        } else if (186 == variableId) {
            setMetaText((String) variable);
        } else if (48 == variableId) {
            setCallback((AssetLayoutListener) variable);
        } else if (207 == variableId) {
            setSelected((Boolean) variable);
        } else if (18 == variableId) {
            setResponse((AssetResponse) variable);
        } else if (253 == variableId) {
            setSpacing((Integer) variable);
        } else if (98 == variableId) {
            setFlagK((Boolean) variable);
        } else if (83 == variableId) {
            setEpisodeItem((EpisodesAdapter.EpisodesListener) variable);
        } else if (239 == variableId) {
            setTouchListener((OnTouchListener) variable);
        } else if (191 == variableId) {
            setScreen((AssetScreen) variable);
        } else if (175 == variableId) {
            setSecondaryAction((WidgetPageListener) variable);
        } else if (4 == variableId) {
            setAccountAssetInfo((AccountAssetInfoResponse) variable);
        } else if (105 == variableId) {
            setFlagI((Boolean) variable);
        } else if (257 == variableId) {
            setPlayback((PlayerController) variable);
        } else if (174 == variableId) {
            setPrimaryAction((WidgetContentsListener) variable);
        } else if (192 == variableId) {
            setFooterText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This setter, like setFlagJ, setSeasonAdapter, setPresenter, setTagline and setResponse, only
     * stores its value. None of them sets a dirty bit or requests a rebind, and executeBindings
     * reads none of their fields.
     */
    public void setCtaViewModel(@Nullable BaseDetailsFragment CtaViewModel) {
        this.primaryAction = CtaViewModel;
    }

    public void setFlagJ(@Nullable Boolean FlagJ) {
        this.isWatchlisted = FlagJ;
    }

    public void setSeasonAdapter(@Nullable SeasonsAdapter.SeasonsListener SeasonAdapter) {

        this.seasonClickListener = SeasonAdapter;
    }

    /**
     * Each marking setter follows the same pattern: store the field, OR its own bit under the
     * lock, notify with the id used in setVariable, then request a rebind. A new input needs a bit
     * that no other input uses.
     */
    public void setTabIndex(int TabIndex) {

        this.selectedEpisodeIndex = TabIndex;
        synchronized (this) {
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    public void setAccessibilityIds(@Nullable DetailsAccessibilityIDs AccessibilityIds) {

        this.accessibilityIds = AccessibilityIds;
        synchronized (this) {
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setPresenter(@Nullable DetailsPresenter Presenter) {

        this.detailsView = Presenter;
    }

    public void setOnClickHandler(@Nullable OnClickListener OnClickHandler) {

        this.mClickListener = OnClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x100;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    /**
     * setSubtitle writes airDateText (bit 0x200), which tempButton shows. setFooterText writes
     * subtitle (bit 0x20000000), which goes to setExtraInfo.
     */
    public void setSubtitle(@Nullable String Subtitle) {

        this.airDateText = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x200;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    public void setLayout(@Nullable AssetLayout Layout) {
        this.assetLayout = Layout;
        synchronized (this) {
            mDirtyFlags |= 0x400;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    public void setContents(@Nullable Contents Content) {

        this.contents = Content;
        synchronized (this) {
            mDirtyFlags |= 0x800;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public void setIndex(int Index) {

        this.selectedSeasonIndex = Index;
        synchronized (this) {
            mDirtyFlags |= 0x1000;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setActionHandler(@Nullable BaseDetailsFragment ActionHandler) {

        this.secondaryAction = ActionHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2000;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public void setTagline(@Nullable String Tagline) {

        this.title = Tagline;
    }

    public void setMetaText(@Nullable String MetaText) {

        this.durationText = MetaText;
        synchronized (this) {
            mDirtyFlags |= 0x8000;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    public void setCallback(@Nullable AssetLayoutListener Callback) {

        this.detailsController = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x10000;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * setSelected stores isLoading (bit 0x20000), which is passed to the rating include as its
     * liked state.
     */
    public void setSelected(@Nullable Boolean Selected) {

        this.isLoading = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x20000;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    public void setResponse(@Nullable AssetResponse Response) {

        this.assetResponse = Response;
    }

    /**
     * setSpacing stores columnCount (bit 0x80000), which becomes the rating include's row index.
     */
    public void setSpacing(int Spacing) {

        this.columnCount = Spacing;
        synchronized (this) {
            mDirtyFlags |= 0x80000;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    public void setFlagK(@Nullable Boolean FlagK) {

        this.isSubscribed = FlagK;
        synchronized (this) {
            mDirtyFlags |= 0x100000;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    public void setEpisodeItem(@Nullable EpisodesAdapter.EpisodesListener EpisodeItem) {
        this.episodeClickListener = EpisodeItem;
        synchronized (this) {
            mDirtyFlags |= 0x200000;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    public void setTouchListener(@Nullable OnTouchListener TouchListener) {

        this.touchListener = TouchListener;
        synchronized (this) {
            mDirtyFlags |= 0x400000;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }

    public void setScreen(@Nullable AssetScreen Screen) {
        this.assetScreen = Screen;
        synchronized (this) {
            mDirtyFlags |= 0x800000;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    public void setSecondaryAction(@Nullable WidgetPageListener SecondaryAction) {

        this.secondaryHandler = SecondaryAction;
        synchronized (this) {
            mDirtyFlags |= 0x1000000;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    public void setAccountAssetInfo(@Nullable AccountAssetInfoResponse AccountAssetInfo) {

        this.accountAssetInfo = AccountAssetInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2000000;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setFlagI(@Nullable Boolean FlagI) {

        this.isFavorite = FlagI;
        synchronized (this) {
            mDirtyFlags |= 0x4000000;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    public void setPlayback(@Nullable PlayerController Playback) {
        this.playbackState = Playback;
        synchronized (this) {
            mDirtyFlags |= 0x8000000;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    public void setPrimaryAction(@Nullable WidgetContentsListener PrimaryAction) {

        this.primaryHandler = PrimaryAction;
        synchronized (this) {
            mDirtyFlags |= 0x10000000;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }

    public void setFooterText(@Nullable String FooterText) {

        this.subtitle = FooterText;
        synchronized (this) {
            mDirtyFlags |= 0x20000000;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            @Nullable Object object,
            int fieldId) {
        // Local field 0 is the background include and 1 the rating include; any other id reports
        // no change.
        switch (localFieldId) {
            case 0:
                return onChangeBackground((BackgroundLayoutBinding) object, fieldId);
            case 1:
                return onChangeRating((RatingBarLayoutBinding) object, fieldId);

        }
        return false;
    }

    /**
     * Bits 0x1 and 0x2 appear in no mask of executeBindings. On their own, they keep
     * hasPendingBindings true and lead to a pass that only re-executes the two includes.
     */
    private boolean onChangeBackground(BackgroundLayoutBinding BackgroundBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRating(RatingBarLayoutBinding BackgroundBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
