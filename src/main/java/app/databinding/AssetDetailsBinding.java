/*
 * Binds the asset details screen: it holds the values accepted by setVariable and pushes them into
 * views and two included bindings, all found by slot index in the array mapBindings builds from
 * the inflated layout. Each setter stores its value, ORs one bit into dirtyFlags under the
 * object's lock and requests a rebind. executeBindings then takes and clears those bits and reruns
 * only the view updates whose masks contain a changed bit. invalidateAll sets 0x20000000, a bit
 * present in every mask executeBindings tests, so the next pass refreshes everything. The included
 * bindings are invalidated, checked for pending work and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextBindingAdapter;
import app.details.BaseDetailsFragment;
import app.player2.PlayerController;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;
import java.util.List;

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

public class AssetDetailsBinding extends DetailsBaseBinding {

    /**
     * Describes the two included layouts and where their bindings land in the 22-slot array that
     * mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to slots 18 and 21, so the constructor can
     * still fetch those views by index.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The include at root index 0 lands at slot 19, cast to BackgroundLayoutBinding. The include
        // inside view 10 lands at slot 20, cast to DetailsScreenBinding5.
        sIncludes.setIncludes(0, new String[]{"background_layout"}, new int[]{19}, new int[]{tv.telequebec.R.layout.background_layout});
        sIncludes.setIncludes(10, new String[]{"asset_details_multiple_info"}, new int[]{20}, new int[]{tv.telequebec.R.layout.asset_details_multiple_info});
        // Ids not listed here are found only through the tags on the inflated views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.castMiniControllerLayout, 18);
        sViewsWithIds.put(tv.telequebec.R.id.trailer_label_tv, 21);
    }

    /**
     * Views held only by this class, taken from slots 1, 10, 11, 13, 14 and 7; the remaining views
     * are handed to the superclass constructor.
     */
    private final LinearLayout contentsContainer;
    /**
     * One bit per bound variable or included binding: setters and onFieldChange set bits, and
     * executeBindings reads and clears them. The -1 start value is overwritten when the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout blocksContainer;
    private final TextView seasonsLabel;
    private final LinearLayout blocksSection;
    private final TextView blocksTitle;
    private final LinearLayout iconButtonsContainer;

    /**
     * Contructor
     *
     * @param bindingComponent bindingComponent
     * @param root             root
     */
    public AssetDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree once and returns 22 entries, indexed as sIncludes
        // and sViewsWithIds describe.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Constructor
     *
     * @param bindingComponent bindingComponent
     * @param root             root
     * @param bindings         bindings
     */
    private AssetDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases onFieldChange
        // handles. Each cast must agree with the object in that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 2
                , (BackgroundLayoutBinding) bindings[19]
                , (LinearLayout) bindings[8]
                , (View) bindings[18]
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[15]
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[6]
                , (RecyclerView) bindings[9]
                , (AspectRatioImageView) bindings[2]
                , (DetailsScreenBinding5) bindings[20]
                , (AspectRatioImageView) bindings[4]
                , null
                , (GridCarousel) bindings[17]
                , (RecyclerView) bindings[12]
                , (Button) bindings[16]
                , null
                , (LinearLayout) bindings[3]
                , (TextView) bindings[21]
                , null);

        // Marks the included binding as contained, so its rebind requests are forwarded to this
        // binding.
        setContainedBinding(scrollSection);

        // views
        this.layout.setTag(null);
        // Clears the tags that mapBindings used to locate the views, now that each view is held in
        // a field.
        this.sectionBlock.setTag(null);
        this.episodesList.setTag(null);

        this.seasonsContainer.setTag(null);
        this.seasonsList.setTag(null);
        this.extrasList.setTag(null);
        this.thumbnail.setTag(null);
        // Slot 1 holds the container whose visibility follows whether contents is null.
        this.contentsContainer = (LinearLayout) bindings[1];
        this.contentsContainer.setTag(null);
        this.blocksContainer = (RelativeLayout) bindings[10];
        this.blocksContainer.setTag(null);
        this.seasonsLabel = (TextView) bindings[11];
        this.seasonsLabel.setTag(null);
        this.blocksSection = (LinearLayout) bindings[13];
        this.blocksSection.setTag(null);
        this.blocksTitle = (TextView) bindings[14];
        this.blocksTitle.setTag(null);
        this.iconButtonsContainer = (LinearLayout) bindings[7];
        this.iconButtonsContainer.setTag(null);

        // Second included binding; during executeBindings it receives the contents, screen, view
        // model, ids and listeners.
        setContainedBinding(priceSection);

        this.cover.setTag(null);
        this.carousel.setTag(null);
        this.relatedList.setTag(null);
        this.playButton.setTag(null);
        this.actionsContainer.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long currentFlags;
        // Snapshots and clears the flags under the lock. A setter that runs during this pass sets
        // its bit in a fresh word, so its change is picked up by the next pass instead of being
        // lost.
        synchronized (this) {
            currentFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        // Fields are copied into locals so the whole pass works on one set of values, even if a
        // setter replaces a field meanwhile.
        SeasonsAdapter.SeasonsListener safeSeasonsListener = seasonsListener;
        DetailsAccessibilityIDs safeAccessibilityIdHolder = accessibilityIds;
        DetailsPresenter safeDetailsViewModel = viewModel;
        AssetLayoutListener safePresenter = this.presenter;

        Boolean safeIsFavorite = favorite;
        AssetResponse safeAssetResponse = assetResponse;
        int safePosition = position;
        Boolean safeIsLive = isLive;
        EpisodesAdapter.EpisodesListener safeEpisodesOnClickListener = episodesListener;

        View.OnClickListener safeOnClickListener = clickListener;
        String safeTitle = screenTitle;
        AssetLayout safeAssetLayout = assetLayout;
        Contents safeContent = contents;
        BaseDetailsFragment safeActionListener = actionHandler;

        String safeSeasonsHeader = seasonsHeader;
        View.OnTouchListener safeTouchListener = touchListener;
        AssetScreen safeAssetScreen = assetScreen;
        WidgetPageListener safePageBannerListener = bannerState;
        AccountAssetInfoResponse safeAccountAssetInfo = accountAssetInfo;

        Boolean safeIsWatched = isWatched;
        PlayerController safeContentState = contentState;
        String safePosterLoader = posterLoader;
        WidgetContentsListener safeBannerLoader = bannerLoader;
        String safeSeason = seasonName;

        String safePosterDescription = null;
        // Only the accessibility-id bit 0x10, or a full invalidate, matters here; the poster
        // description becomes the thumbnail's content description further down.
        if ((currentFlags & 0x3aef0038L) != 0) {
            if ((currentFlags & 0x20000010L) != 0) {
                if (safeAccessibilityIdHolder != null) {
                    safePosterDescription = safeAccessibilityIdHolder.getPoster();
                }
            }
        }

        // seasons
        int noticesVisible = 0;
        // Runs when assetResponse changes (bit 0x100). A null response counts as not hiding, which
        // gives 0 (VISIBLE). Otherwise shouldHideSeasons selects 8 (GONE) for the seasons label
        // and the related list.
        if ((currentFlags & 0x20000100L) != 0) {
            boolean shouldHideSeasons = false;
            if (safeAssetResponse != null) {
                shouldHideSeasons = safeAssetResponse.shouldHideSeasons();
            }
            if ((currentFlags & 0x20000100L) != 0) {
                if (shouldHideSeasons) {
                    currentFlags |= 0x2000000000L;
                } else {
                    currentFlags |= 0x1000000000L;
                }
            }
            noticesVisible = shouldHideSeasons ? 8 : 0;
        }

        // buttons positioning
        AssetLayout.ButtonsPositioning safeButtonsPositioning = null;
        String safeCover = null;
        ArrayList<AssetLayout.FullButton> safeExtraButtons = null;
        ArrayList<AssetLayout.IconButton> safeIconButtons = null;
        int iconButtonsVisible = 0;
        int extraButtonsVisible = 0;
        boolean applyTopMarginForIcons = false;
        // Layout-derived values. The screen type is kept as safeCover and later passed to both
        // button binders and to setVisibleUnlessDetailsPageRatio.
        if ((currentFlags & 0x35af0478L) != 0) {
            // This mask also covers presenter, isLive, actionHandler and isWatched, because the
            // button lists feed binders that take those values too.
            if ((currentFlags & 0x21050440L) != 0) {
                if (safeAssetLayout != null) {
                    safeCover = safeAssetLayout.getScreenType();
                    safeButtonsPositioning = safeAssetLayout.buttonsPositioning;
                }
                if (safeButtonsPositioning != null) {
                    safeExtraButtons = safeButtonsPositioning.getFullButton();
                }
                // Visibility values are needed only when the layout itself changed (0x10000),
                // since they are applied only in the matching block below.
                if ((currentFlags & 0x20010000L) != 0) {
                    boolean isExtraButtons = false;
                    if (safeExtraButtons != null) {
                        isExtraButtons = safeExtraButtons.size() > 0;
                    }
                    if ((currentFlags & 0x20010000L) != 0) {
                        if (isExtraButtons) {
                            currentFlags |= 0x80000000L;
                        } else {
                            currentFlags |= 0x40000000L;
                        }
                    }
                    // A null or empty full-button list gives 8 (GONE), applied to layout; one or
                    // more buttons gives 0 (VISIBLE).
                    extraButtonsVisible = isExtraButtons ? 0 : 8;
                }
                if ((currentFlags & 0x21050040L) != 0) {
                    if (safeButtonsPositioning != null) {
                        safeIconButtons = safeButtonsPositioning.getIconButton();
                    }
                    if ((currentFlags & 0x20010000L) != 0) {
                        boolean isIconButtons = false;
                        if (safeIconButtons != null) {
                            isIconButtons = safeIconButtons.size() > 0;
                        }
                        if ((currentFlags & 0x20010000L) != 0) {
                            if (isIconButtons) {
                                currentFlags |= 0x8000000000L;
                            } else {
                                currentFlags |= 0x4000000000L;
                            }
                        }
                        // Icon buttons follow the same rule, applied to seasonsContainer. A
                        // non-empty list also turns on the top margin for iconButtonsContainer.
                        iconButtonsVisible = isIconButtons ? 0 : 8;
                        applyTopMarginForIcons = isIconButtons;
                    }
                }
            }
        }


        // cover
        float coverRatio = 0;
        String coverCode = null;
        ImageView.ScaleType coverScaleType = null;
        // Runs on a change of layout (0x10000), contents (0x20000) or poster loader (0x4000000).
        // The image template picks which image of contents is the cover, and its aspect ratio
        // sizes both the cover and the thumbnail.
        if ((currentFlags & 0x24030000L) != 0) {
            AssetLayout.Image safeImage = null;
            if (safeAssetLayout != null) {
                safeImage = safeAssetLayout.image;
            }
            if (safeImage != null) {
                coverCode = safeImage.imageTemplate;
                coverRatio = safeImage.aspectRatio;
            }
            if ((currentFlags & 0x20010000L) != 0) {
                boolean isCoverFullScreen = false;
                if (coverCode != null) {
                    // The comparison ignores case, so any casing of banner selects FIT_XY. A null
                    // template falls back to FIT_CENTER.
                    isCoverFullScreen = coverCode.equalsIgnoreCase("banner");
                }
                if ((currentFlags & 0x20010000L) != 0) {
                    if (isCoverFullScreen) {
                        currentFlags |= 0x200000000L;
                    } else {
                        currentFlags |= 0x100000000L;
                    }
                }
                coverScaleType = isCoverFullScreen ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER;
            }
        }

        // contents
        String safeCoverUrl = null;
        int contentsVisibility = 0;
        String contentType = null;

        if ((currentFlags & 0x3fef0838L) != 0) {
            if ((currentFlags & 0x24030000L) != 0) {
                if (safeContent != null) {
                    // The cover URL depends on both the layout's image template and the contents,
                    // so a change to either reloads the images below.
                    safeCoverUrl = safeContent.getImageByCode(coverCode);
                }
            }
            if ((currentFlags & 0x20020000L) != 0) {
                boolean isNullContent = safeContent == null;
                if ((currentFlags & 0x20020000L) != 0) {
                    if (isNullContent) {
                        currentFlags |= 0x800000000L;
                    } else {
                        currentFlags |= 0x400000000L;
                    }
                }
                // Null contents gives 4 (INVISIBLE), which keeps the container's space in the
                // layout instead of removing it.
                contentsVisibility = isNullContent ? 4 : 0;
            }
            if ((currentFlags & 0x3bef0838L) != 0) {
                if (safeContent != null) {
                    // The content type is passed to the episode, carousel and seasons binders;
                    // null contents leaves it null.
                    contentType = safeContent.getType();
                }
            }
        }


        // blocks
        List<Blocks> safeBlocks = null;
        // Blocks come from the asset screen. Example: setAssetScreen sets 0x200000, which is in
        // both masks. The list is therefore refreshed and then used by the episodes,
        // playlist-title, section-title and seasons binders.
        if ((currentFlags & 0x3bef0838L) != 0 && (currentFlags & 0x33af0838L) != 0) {
            if (safeAssetScreen != null) {
                safeBlocks = safeAssetScreen.getBlocks();
            }
        }


        // Applied only on a layout change or a full invalidate, because every value used here
        // comes from assetLayout.
        if ((currentFlags & 0x20010000L) != 0) {
            layout.setVisibility(extraButtonsVisible);
            seasonsContainer.setVisibility(iconButtonsVisible);
            thumbnail.setScaleType(coverScaleType);
            DetailsViewBindings.setTopMarginForIconButtons(iconButtonsContainer, applyTopMarginForIcons);
            DetailsViewBindings.setAspectRatio(cover, coverRatio);
            DetailsViewBindings.setVisibleUnlessDetailsPageRatio(cover, safeCover);
        }

        if ((currentFlags & 0x23a20800L) != 0) {
            // Mask 0x23a20800 is the union of the bits for each argument: content state, watched
            // flag, account info, asset screen, contents and episodes listener.
            DetailsViewBindings.bindEpisodesList(episodesList, safeBlocks, safeContentState, contentType,
                    safeEpisodesOnClickListener, safeIsWatched, safeAccountAssetInfo);
        }


        if ((currentFlags & 0x21050040L) != 0) {
            // Example: setIsWatched sets 0x1000000, which is in this mask, so the icon buttons are
            // rebound with the new watched state even when the layout did not change.
            DetailsViewBindings.bindFabButtons(seasonsList, safeIconButtons, safePresenter, safeCover,
                    safeActionListener, safeIsWatched);
        }


        if ((currentFlags & 0x21050440L) != 0) {
            // Takes the same inputs as the icon buttons plus isLive (0x400), with the full-button
            // list in place of the icon list.
            DetailsViewBindings.bindButtonsForScreen(extrasList, safeExtraButtons, safePresenter, safeCover, safeActionListener, safeIsWatched, safeIsLive);
        }


        if ((currentFlags & 0x20000010L) != 0) {
            // setContentDescription exists from API level 4, so builds below that skip it.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.thumbnail.setContentDescription(safePosterDescription);
            }
            // widget
            this.priceSection.setAccessibilityIds(safeAccessibilityIdHolder);
        }


        if ((currentFlags & 0x24030000L) != 0) {
            // The thumbnail and the cover load the same URL; only the thumbnail is sized by
            // coverRatio here.
            DetailsViewBindings.loadImageWithRatio(thumbnail, safeCoverUrl, safePosterLoader, coverRatio);
            DetailsViewBindings.loadImage(cover, safeCoverUrl, 0, 200, safePosterLoader);
        }

        // Contents drives both the container's visibility and the included binding's own contents.
        if ((currentFlags & 0x20020000L) != 0) {
            this.contentsContainer.setVisibility(contentsVisibility);
            // widget
            this.priceSection.setContents(safeContent);
        }

        if ((currentFlags & 0x20200000L) != 0) {
            // Only asset screen changes (0x200000) reach here. The same screen sets padding on
            // both containers, while the blocks supply both titles.
            DetailsViewBindings.applyElementSpacingPadding(this.blocksContainer, safeAssetScreen);
            DetailsViewBindings.bindPlaylistTitle(this.seasonsLabel, safeBlocks);
            DetailsViewBindings.applyElementSpacingPadding(this.blocksSection, safeAssetScreen);
            DetailsViewBindings.bindSectionTitle(this.blocksTitle, safeBlocks);
            // widget
            this.priceSection.setAssetScreen(safeAssetScreen);
        }

        if ((currentFlags & 0x20000100L) != 0) {
            this.seasonsLabel.setVisibility(noticesVisible);
            this.relatedList.setVisibility(noticesVisible);
        }

        // This block and the next three each forward one value to the included binding when that
        // value's own bit is set.
        if ((currentFlags & 0x20000020L) != 0) {
            this.priceSection.setViewModel(safeDetailsViewModel);
        }

        if ((currentFlags & 0x20000080L) != 0) {
            this.priceSection.setIsSelected(safeIsFavorite);
        }

        if ((currentFlags & 0x20100000L) != 0) {
            this.priceSection.setTouchListener(safeTouchListener);
        }

        if ((currentFlags & 0x20000200L) != 0) {
            this.priceSection.setSelectedIndex(safePosition);
        }

        if ((currentFlags & 0x2a620010L) != 0) {
            // Rebinds the carousel when the screen, contents, content state, accessibility ids or
            // either banner callback changes.
            DetailsViewBindings.bindDefaultGridCarousel(carousel, safeAssetScreen, safeContentState, safeAccessibilityIdHolder, contentType, safeBannerLoader, safePageBannerListener);
        }

        if ((currentFlags & 0x30af0038L) != 0) {
            // A change to any of this binder's inputs reruns it, from listeners and header text to
            // layout, view model and account info.
            DetailsViewBindings.bindSeasonsDefault(relatedList, safeBlocks,
                    safeAccessibilityIdHolder,
                    contentType,
                    safeDetailsViewModel,
                    safeSeasonsListener, safeAssetLayout, safeSeasonsHeader, safeSeason, safeActionListener, safeAccountAssetInfo);
        }

        if ((currentFlags & 0x20008000L) != 0) {
            // The screen title is shown as the play button's text.
            TextBindingAdapter.setText(playButton, safeTitle);
        }
        if ((currentFlags & 0x20004000L) != 0) {
            // The same click listener is set on the play button and on the actions container.
            this.playButton.setOnClickListener(safeOnClickListener);
            DetailsViewBindings.setClickListener(this.actionsContainer, safeOnClickListener);
        }

        // The included bindings run after the values above are pushed into them, so they use those
        // values in this same pass.
        ViewDataBinding.executeBindingsOn(this.scrollSection);
        ViewDataBinding.executeBindingsOn(this.priceSection);
    }

    /**
     * Sets only 0x20000000, which every mask in executeBindings contains, so the next pass redoes
     * every block. The included bindings are invalidated too, and then a rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20000000L;
        }

        this.scrollSection.invalidateAll();
        this.priceSection.invalidateAll();
        requestRebind();
    }

    /**
     * Called when an observed included binding reports a change. Local field 0 is the background
     * include and 1 is the details include. Returning false tells the framework that nothing was
     * marked dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBackgroundLayoutChanged((BackgroundLayoutBinding) object, fieldId);
            case 1:
                return onAssetDetailsChanged((DetailsScreenBinding5) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Dispatches a generated variable id to its setter and returns false for any id not listed.
     * Each cast assumes the caller passes the matching type; a wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (97 == variableId) {
            setShowTrailer((Boolean) variable);
        } else if (193 == variableId) {
            setSeasonsListener((SeasonsAdapter.SeasonsListener) variable);
        } else if (2 == variableId) {
            setAccessibilityIds((DetailsAccessibilityIDs) variable);
        } else if (162 == variableId) {
            setViewModel((DetailsPresenter) variable);
        } else if (48 == variableId) {
            setPresenter((AssetLayoutListener) variable);
        } else if (207 == variableId) {
            setFavorite((Boolean) variable);
        } else if (18 == variableId) {
            setAssetResponse((AssetResponse) variable);
        } else if (253 == variableId) {
            // Unboxing to int makes a null value throw NullPointerException.
            setPosition((Integer) variable);
        } else if (98 == variableId) {
            setIsLive((Boolean) variable);
        } else if (83 == variableId) {
            setEpisodesListener((EpisodesAdapter.EpisodesListener) variable);
        } else if (66 == variableId) {
            setSummary((String) variable);
        } else if (7 == variableId) {
            setDescription((String) variable);
        } else if (44 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (200 == variableId) {
            setTitle((String) variable);
        } else if (125 == variableId) {
            setLayout((AssetLayout) variable);
        } else if (52 == variableId) {
            setContents((Contents) variable);
        } else if (62 == variableId) {
            setActionHandler((BaseDetailsFragment) variable);
        } else if (196 == variableId) {
            setSeasonsHeader((String) variable);
        } else if (239 == variableId) {
            setTouchListener((View.OnTouchListener) variable);
        } else if (191 == variableId) {
            setAssetScreen((AssetScreen) variable);
        } else if (175 == variableId) {
            setBannerState((WidgetPageListener) variable);
        } else if (4 == variableId) {
            setAccountAssetInfo((AccountAssetInfoResponse) variable);
        } else if (105 == variableId) {
            setIsWatched((Boolean) variable);
        } else if (257 == variableId) {
            setContentState((PlayerController) variable);
        } else if (186 == variableId) {
            setPosterLoader((String) variable);
        } else if (174 == variableId) {
            setBannerLoader((WidgetContentsListener) variable);
        } else if (192 == variableId) {
            setSeasonName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter keeps this order: store the field, OR its bit under the lock, notify property
     * observers, then schedule a rebind. Bit 0x10 drives the poster description, the included
     * binding's ids, the carousel and the seasons list.
     */
    public void setAccessibilityIds(DetailsAccessibilityIDs accessibilityIds) {
        this.accessibilityIds = accessibilityIds;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Bit 0x800000 reruns the episodes and seasons binders.
     */
    public void setAccountAssetInfo(AccountAssetInfoResponse accountAssetInfo) {
        this.accountAssetInfo = accountAssetInfo;
        synchronized (this) {
            dirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 0x100 affects only whether seasons are hidden.
     */
    public void setAssetResponse(AssetResponse assetResponse) {
        this.assetResponse = assetResponse;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Bit 0x200 only forwards the index to the included binding.
     */
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    /**
     * Bit 0x200000 refreshes the blocks and every binder that reads them, plus padding, titles and
     * the carousel.
     */
    public void setAssetScreen(AssetScreen assetScreen) {
        this.assetScreen = assetScreen;
        synchronized (this) {
            dirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    /**
     * Bit 0x2000000 reruns the episodes list and the carousel.
     */
    public void setContentState(PlayerController contentState) {
        this.contentState = contentState;
        synchronized (this) {
            dirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    /**
     * Bit 0x10000000 reaches only the seasons binder.
     */
    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
        synchronized (this) {
            dirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    /**
     * Bit 0x8 also reaches only the seasons binder.
     */
    public void setSeasonsListener(SeasonsAdapter.SeasonsListener seasonsListener) {
        this.seasonsListener = seasonsListener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    /**
     * Bit 0x80000 reruns the seasons binder with the new header.
     */
    public void setSeasonsHeader(String seasonsHeader) {
        this.seasonsHeader = seasonsHeader;
        synchronized (this) {
            dirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    /**
     * Stored in screenTitle; bit 0x8000 only resets the play button text.
     */
    public void setTitle(String title) {
        this.screenTitle = title;
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    /**
     * Bit 0x80 forwards the value to the included binding's setIsSelected; a null Boolean is
     * passed on unchanged.
     */
    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    /**
     * Bit 0x100000 forwards the listener to the included binding.
     */
    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        synchronized (this) {
            dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }

    /**
     * Bit 0x4000 rebinds the play button and the actions container.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    /**
     * Bit 0x40 reruns both button binders.
     */
    public void setPresenter(AssetLayoutListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * Bit 0x20000 recomputes the cover URL, container visibility and content type, and with them
     * every binder that takes the content type.
     */
    public void setContents(Contents contents) {
        this.contents = contents;
        synchronized (this) {
            dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Bit 0x40000 reruns both button binders and the seasons binder.
     */
    public void setActionHandler(BaseDetailsFragment actionHandler) {
        this.actionHandler = actionHandler;
        synchronized (this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    /**
     * Bit 0x800 reaches only the episodes binder.
     */
    public void setEpisodesListener(EpisodesAdapter.EpisodesListener episodesListener) {
        this.episodesListener = episodesListener;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    /**
     * Bit 0x400 reaches only the full-button binder.
     */
    public void setIsLive(Boolean isLive) {
        this.isLive = isLive;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    /**
     * Bit 0x1000000 reruns the episodes binder and both button binders.
     */
    public void setIsWatched(Boolean isWatched) {
        this.isWatched = isWatched;
        synchronized (this) {
            dirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    /**
     * Stored in assetLayout. Bit 0x10000 recomputes the buttons, the cover and the visibility
     * values, and reruns the seasons binder.
     */
    public void setLayout(AssetLayout assetLayout) {
        this.assetLayout = assetLayout;
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    /**
     * Bit 0x20 forwards the value to the included binding and reruns the seasons binder.
     */
    public void setViewModel(DetailsPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    /**
     * Bit 0x400000 reaches only the carousel.
     */
    public void setBannerState(WidgetPageListener bannerState) {
        this.bannerState = bannerState;
        synchronized (this) {
            dirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    /**
     * Bit 0x8000000 also reaches only the carousel.
     */
    public void setBannerLoader(WidgetContentsListener bannerLoader) {
        this.bannerLoader = bannerLoader;
        synchronized (this) {
            dirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }

    /**
     * Bit 0x4000000 reloads both the thumbnail and the cover images.
     */
    public void setPosterLoader(String posterLoader) {
        this.posterLoader = posterLoader;
        synchronized (this) {
            dirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or either included binding has its
     * own. The lock covers only the read of dirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.scrollSection.hasPendingBindings()) {
            return true;
        }
        if (this.priceSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only fieldId 0 marks bit 0x1 and reports a change; any other id returns false.
     */
    private boolean onBackgroundLayoutChanged(BackgroundLayoutBinding viewDataBinding, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for the details include, using bit 0x2.
     */
    private boolean onAssetDetailsChanged(DetailsScreenBinding5 viewDataBinding, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Neither sets a dirty bit nor notifies observers or requests a rebind.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Same as setDescription: it only stores the value.
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Stores the flag without scheduling a rebind.
     */
    public void setShowTrailer(Boolean showTrailer) {
        this.showTrailer = showTrailer;
    }

}
