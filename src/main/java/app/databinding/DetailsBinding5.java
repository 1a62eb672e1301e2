/*
 * Binds a details screen. It holds 27 variables, on dirty bits 0x4 through 0x10000000, with bits
 * 0x1 and 0x2 kept for the two included bindings. Each setter stores its value, ORs its bit into
 * dirtyFlags under the lock, reports its variable id and requests a rebind. executeBindings
 * snapshots and clears the flags, derives values from layout, contents, screen and the
 * accessibility ids, and runs only the blocks whose masks meet the dirty bits. Those blocks call
 * DetailsViewBindings helpers or forward values to playerSection. invalidateAll sets bit
 * 0x20000000, which every mask contains, so a full pass reruns everything and also invalidates
 * both included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import widget.callbacks.WidgetContentsListener;
import widget.callbacks.WidgetPageListener;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import app.details.BaseDetailsFragment;

import java.util.ArrayList;
import java.util.List;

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

public class DetailsBinding5 extends DetailsContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // 23 slots in all; the view in slot 0 holds the background_layout binding placed in slot
        // 18, and the view in slot 8 holds the asset_details_multiple_info binding in slot 19.
        INCLUDES = new ViewDataBinding.IncludedLayouts(23);
        INCLUDES.setIncludes(
                0,
                new String[]{"background_layout"},
                new int[]{18},
                new int[]{R.layout.background_layout});
        INCLUDES.setIncludes(8, new String[] {"asset_details_multiple_info"},
                new int[] {19}, new int[] {R.layout.asset_details_multiple_info});
        // Slots 17 and 20 to 22 are looked up by view id; every other slot is filled from the
        // layout's binding tags.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.castMiniControllerLayout, 17);
        VIEW_IDS.put(R.id.landscape_image_container, 20);
        VIEW_IDS.put(R.id.image_loader, 21);
        VIEW_IDS.put(R.id.trailer_label_tv, 22);
    }
    private final ConstraintLayout constraintContainer;
    private final TextView seasonsLabel;
    private final TextView episodesLabel;
    private final LinearLayout extraContainer;
    // one bit per variable and included binding; a set bit marks a pending rebind
    private long dirtyFlags;
    // The layout declares no loader variable: the image bindings load through ImageLoader.
    private final Object imageLoader = null;

    public DetailsBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, INCLUDES, VIEW_IDS));
    }

    private DetailsBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields, one per included binding, matching cases
        // 0 and 1 of onFieldChange. The casts fix which slot feeds each superclass field, so slot
        // numbers here must stay in step with INCLUDES and VIEW_IDS.
        super(bindingComponent, root, 2,
                (BackgroundLayoutBinding) bindings[18],
                (LinearLayout) bindings[9],
                (View) bindings[17],
                (RelativeLayout) bindings[0],
                (RecyclerView) bindings[14],
                (LinearLayout) bindings[3],
                (RecyclerView) bindings[4],
                (RecyclerView) bindings[10],
                (ProgressBar) bindings[21],
                (AspectRatioImageView) bindings[2],
                (RelativeLayout) bindings[20],
                (DetailsScreenBinding5) bindings[19],
                (AspectRatioImageView) bindings[6],
                (RelativeLayout) bindings[5],
                (GridCarousel) bindings[16],
                (RecyclerView) bindings[12],
                (LinearLayout) bindings[7],
                (TextView) bindings[22],
                (Button) bindings[15]);
        // -1 marks every bit dirty until invalidateAll, at the end of the constructor, narrows it.
        this.dirtyFlags = -1L;
        // Makes this binding the container of the included binding, as androidx's
        // setContainedBinding does, so the child's rebind requests go through this binding;
        // playerSection is registered the same way below.
        setContainedBinding(included);
        // Clears the tag that data binding left for mapBindings; each bound view below gets the
        // same treatment.
        this.contentLayout.setTag(null);
        this.seasonsContainer.setTag(null);
        this.seasonsList.setTag(null);
        this.detailsContainer.setTag(null);
        this.episodesList.setTag(null);
        this.relatedList.setTag(null);
        this.posterImage.setTag(null);
        this.constraintContainer = (ConstraintLayout) bindings[1];
        this.constraintContainer.setTag(null);
        this.seasonsLabel = (TextView) bindings[11];
        this.seasonsLabel.setTag(null);
        this.episodesLabel = (TextView) bindings[13];
        this.episodesLabel.setTag(null);
        this.extraContainer = (LinearLayout) bindings[8];
        this.extraContainer.setTag(null);
        setContainedBinding(playerSection);
        this.backgroundImage.setTag(null);
        this.headerContainer.setTag(null);
        this.carousel.setTag(null);
        this.recommendedList.setTag(null);
        this.actionContainer.setTag(null);
        this.playButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts too, since executeBindings ends by
        // running both of them.
        if (included.hasPendingBindings()) {
            return true;
        }
        if (playerSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any single pending bits become redundant, because
            // 0x20000000 alone selects every block in executeBindings.
            this.dirtyFlags = 0x20000000L;
        }
        // The included bindings are invalidated as well, so their own views are fully rewritten on
        // their next pass.
        included.invalidateAll();
        playerSection.invalidateAll();
        requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each branch routes one variable id to its setter, and the casts throw ClassCastException
        // on a value of the wrong type. Ids 169 and 253 are unboxed into int setters, so a null
        // value for either throws NullPointerException.
        if (97 == variableId) {
            setShowBackground((Boolean) variable);
        } else if (193 == variableId) {
            setSeasonsListener((SeasonsAdapter.SeasonsListener) variable);
        } else if (169 == variableId) {
            setSelectedIndex((Integer) variable);
        } else if (2 == variableId) {
            setAccessibilityIds((DetailsAccessibilityIDs) variable);
        } else if (162 == variableId) {
            setViewState((DetailsPresenter) variable);
        } else if (48 == variableId) {
            setDetailsPresenter((AssetLayoutListener) variable);
        } else if (207 == variableId) {
            setHeaderVisible((Boolean) variable);
        } else if (107 == variableId) {
            setPremium((Boolean) variable);
        } else if (18 == variableId) {
            setAssetResponse((AssetResponse) variable);
        } else if (253 == variableId) {
            setItemCount((Integer) variable);
        } else if (98 == variableId) {
            setHasTrailer((Boolean) variable);
        } else if (83 == variableId) {
            setEpisodesListener((EpisodesAdapter.EpisodesListener) variable);
        } else if (44 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (200 == variableId) {
            setSeasonName((String) variable);
        } else if (125 == variableId) {
            setLayout((AssetLayout) variable);
        } else if (52 == variableId) {
            setContents((Contents) variable);
        } else if (62 == variableId) {
            setMediaListener((BaseDetailsFragment) variable);
        } else if (196 == variableId) {
            setEpisodesTitle((String) variable);
        } else if (239 == variableId) {
            setTouchListener((View.OnTouchListener) variable);
        } else if (191 == variableId) {
            setScreen((AssetScreen) variable);
        } else if (175 == variableId) {
            setActionHandler((WidgetPageListener) variable);
        } else if (4 == variableId) {
            setAccountInfo((AccountAssetInfoResponse) variable);
        } else if (105 == variableId) {
            setAvailable((Boolean) variable);
        } else if (257 == variableId) {
            setTrailerState((PlayerController) variable);
        } else if (186 == variableId) {
            setLanguageCode((String) variable);
        } else if (174 == variableId) {
            setPlayerHandler((WidgetContentsListener) variable);
        } else {
            // Any id not matched above returns false and changes nothing.
            if (192 != variableId) {
                return false;
            }
            setDescription((String) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the BackgroundLayoutBinding and slot 1 the DetailsScreenBinding5, matching the
        // count of 2 passed to the superclass.
        switch (localFieldId) {
            case 0:
                return onChangeBackgroundState((BackgroundLayoutBinding) object, fieldId);
            case 1:
                return onChangeInfoState((DetailsScreenBinding5) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBackgroundState(BackgroundLayoutBinding BackgroundState, int fieldId) {
        // Only fieldId 0, the data binding id for a change of the whole object, marks bit 0x1; any
        // other field id is declined.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInfoState(DetailsScreenBinding5 InfoState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Setting bit 0x2 makes hasPendingBindings report work until the next
                // executeBindings clears the flags.
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setAccessibilityIds(@Nullable DetailsAccessibilityIDs AccessibilityIds) {
        this.accessibilityIds = AccessibilityIds;
        synchronized (this) {
            // Bit 0x20 drives the poster and play button content descriptions and playerSection's
            // ids. It also reruns setEpisodes, setCarousel and setSeasonBlocks, which take the
            // ids.
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setAccountInfo(@Nullable AccountAssetInfoResponse AccountInfo) {
        this.accountInfo = AccountInfo;
        synchronized (this) {
            this.dirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setActionHandler(@Nullable WidgetPageListener ActionHandler) {
        actionHandler = ActionHandler;
        synchronized (this) {
            this.dirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    public void setAssetResponse(@Nullable AssetResponse AssetResponse) {
        this.assetResponse = AssetResponse;
        synchronized (this) {
            // Bit 0x400 appears only in mask 0x20000400, so a new asset response changes nothing
            // but the seasons visibility.
            this.dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setAvailable(@Nullable Boolean Available) {
        available = Available;
        synchronized (this) {
            this.dirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setContents(@Nullable Contents Contents) {
        contents = Contents;
        synchronized (this) {
            // Bit 0x20000 feeds the image URL, contentVisibility and contentType. Through
            // contentType it reruns every helper that takes it, and it also forwards contents to
            // playerSection.
            this.dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public void setDescription(@Nullable String Description) {
        description = Description;
        synchronized (this) {
            this.dirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    public void setDetailsPresenter(@Nullable AssetLayoutListener DetailsPresenter) {
        detailsPresenter = DetailsPresenter;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setEpisodesListener(@Nullable EpisodesAdapter.EpisodesListener EpisodesListener) {
        episodesListener = EpisodesListener;
        synchronized (this) {
            this.dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    public void setEpisodesTitle(@Nullable String EpisodesTitle) {
        episodesTitle = EpisodesTitle;
        synchronized (this) {
            this.dirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    public void setHasTrailer(@Nullable Boolean HasTrailer) {
        hasTrailer = HasTrailer;
        synchronized (this) {
            this.dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    public void setHeaderVisible(@Nullable Boolean HeaderVisible) {
        headerVisible = HeaderVisible;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }
    public void setItemCount(int ItemCount) {
        itemCount = ItemCount;
        synchronized (this) {
            this.dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }
    public void setLanguageCode(@Nullable String LanguageCode) {
        languageCode = LanguageCode;
        synchronized (this) {
            this.dirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }
    public void setLayout(@Nullable AssetLayout Layout) {
        // Bit 0x10000 recomputes screenType, the image template and ratio, both button lists and
        // their visibilities, and through them most of the view helpers.
        layout = Layout;
        synchronized (this) {
            this.dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    public void setMediaListener(@Nullable BaseDetailsFragment MediaListener) {
        mediaListener = MediaListener;
        synchronized (this) {
            this.dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setPlayerHandler(@Nullable WidgetContentsListener PlayerHandler) {
        playerHandler = PlayerHandler;
        synchronized (this) {
            this.dirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }
    public void setPremium(@Nullable Boolean Premium) {
        premium = Premium;
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    public void setScreen(@Nullable AssetScreen Screen) {
        screen = Screen;
        synchronized (this) {
            this.dirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    public void setSeasonName(@Nullable String SeasonName) {
        seasonName = SeasonName;
        synchronized (this) {
            this.dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }
    public void setSeasonsListener(@Nullable SeasonsAdapter.SeasonsListener SeasonsListener) {
        seasonsListener = SeasonsListener;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    public void setSelectedIndex(int SelectedIndex) {
        selectedIndex = SelectedIndex;
        synchronized (this) {
            // The bits for selectedIndex, headerVisible and itemCount (0x10, 0x100, 0x800) appear
            // only in masks that forward the value to playerSection.
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }
    public void setShowBackground(@Nullable Boolean ShowBackground) {
        showBackground = ShowBackground;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    public void setTouchListener(@Nullable View.OnTouchListener TouchListener) {
        touchListener = TouchListener;
        synchronized (this) {
            this.dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }
    public void setTrailerState(@Nullable PlayerController TrailerState) {
        trailerState = TrailerState;
        synchronized (this) {
            this.dirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }
    public void setViewState(@Nullable DetailsPresenter ViewState) {
        viewState = ViewState;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot then clear under the lock: a setter that runs during this pass sets a fresh bit
        // and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The pass works on local copies, so every block sees the same values even if a setter
        // changes a field meanwhile.
        Boolean showBackground = this.showBackground;
        SeasonsAdapter.SeasonsListener seasonsListener = this.seasonsListener;
        int selectedIndex = this.selectedIndex;
        DetailsAccessibilityIDs accessibilityIds = this.accessibilityIds;
        DetailsPresenter viewState = this.viewState;
        AssetLayoutListener detailsPresenter = this.detailsPresenter;
        Boolean headerVisible = this.headerVisible;
        Boolean premium = this.premium;
        AssetResponse assetResponse = this.assetResponse;
        int itemCount = this.itemCount;
        Boolean hasTrailer = this.hasTrailer;
        EpisodesAdapter.EpisodesListener episodesListener = this.episodesListener;
        View.OnClickListener clickListener = this.clickListener;
        String seasonName = this.seasonName;
        AssetLayout layout = this.layout;
        Contents contents = this.contents;
        // imageRatio stays 0 unless the layout has an image, and the loaders then receive 0.
        float imageRatio = 0.0F;
        BaseDetailsFragment mediaListener = this.mediaListener;
        String episodesTitle = this.episodesTitle;
        View.OnTouchListener touchListener = this.touchListener;
        AssetScreen screen = this.screen;
        WidgetPageListener actionHandler = this.actionHandler;
        AccountAssetInfoResponse accountInfo = this.accountInfo;
        Boolean available = this.available;
        PlayerController trailerState = this.trailerState;
        String languageCode = this.languageCode;
        WidgetContentsListener playerHandler = this.playerHandler;
        String description = this.description;
        String poster;
        String viewAllButton;
        List<Blocks> screenBlocks;

        // A derived value is recomputed whenever any block that consumes it will run, not only
        // when its source changed, because each consumer is passed the value as an argument. For
        // example, setEpisodesListener sets 0x2000, which is in both 0x3bef2268 and 0x33af2268, so
        // screenBlocks and contentType are read again for setEpisodes.
        if ((dirtyFlags & 0x3bef2268L) != 0) {
            // The accessibility strings need only bit 0x20 or a full pass; with null ids both
            // descriptions become null.
            if ((dirtyFlags & 0x20000020L) != 0 && accessibilityIds != null) {
                viewAllButton = accessibilityIds.getViewAllButton();
                poster = accessibilityIds.getPoster();
            } else {
                viewAllButton = null;
                poster = null;
            }
            if ((dirtyFlags & 0x33af2268L) != 0 && screen != null) {
                screenBlocks = screen.getBlocks();
            } else {
                screenBlocks = null;
            }
        } else {
            poster = null;
            viewAllButton = null;
            screenBlocks = null;
        }

        // Example: a response whose shouldHideSeasons() is true yields 8 (View.GONE) and hides the
        // seasons label and recommendedList. A false result or a null response yields 0
        // (View.VISIBLE).
        long assetResponseFlags = dirtyFlags & 0x20000400L;
        int seasonsVisibility;
        if (assetResponseFlags != 0) {
            boolean shouldHideSeasons;
            if (assetResponse != null) {
                shouldHideSeasons = assetResponse.shouldHideSeasons();
            } else {
                shouldHideSeasons = false;
            }
            // bits above the variable flags only record which branch was taken
            if (assetResponseFlags != 0) {
                dirtyFlags |= shouldHideSeasons ? 0x800000000L : 0x400000000L;
            }
            seasonsVisibility = shouldHideSeasons ? 8 : 0;
        } else {
            seasonsVisibility = 0;
        }

        String imageTemplate;
        int fullButtonsVisibility;
        int iconButtonsVisibility;
        ArrayList<AssetLayout.FullButton> fullButtons;
        ArrayList<AssetLayout.IconButton> iconButtons;
        String screenType;
        // Layout-derived values default to null or 0 whenever the layout, its image or its
        // buttonsPositioning is null.
        if ((dirtyFlags & 0x35af10ecL) != 0) {
            if ((dirtyFlags & 0x21051084L) != 0 && layout != null) {
                screenType = layout.getScreenType();
            } else {
                screenType = null;
            }
            if ((dirtyFlags & 0x24030000L) != 0) {
                AssetLayout.Image image;
                if (layout != null) {
                    image = layout.image;
                } else {
                    image = null;
                }
                if (image != null) {
                    imageTemplate = image.imageTemplate;
                    imageRatio = image.aspectRatio;
                } else {
                    imageTemplate = null;
                }
            } else {
                imageTemplate = null;
            }
            if ((dirtyFlags & 0x21051080L) != 0) {
                AssetLayout.ButtonsPositioning buttonsPositioning;
                if (layout != null) {
                    buttonsPositioning = layout.buttonsPositioning;
                } else {
                    buttonsPositioning = null;
                }
                if (buttonsPositioning != null) {
                    fullButtons = buttonsPositioning.getFullButton();
                } else {
                    fullButtons = null;
                }
                long fullButtonsFlags = dirtyFlags & 0x20010000L;
                if (fullButtonsFlags != 0) {
                    // Example: a list of 3 full buttons gives 0 (VISIBLE), while a null or empty
                    // list gives 8 (GONE); the value later sets contentLayout's visibility.
                    boolean hasFullButtons = (fullButtons != null ? fullButtons.size() : 0) > 0;
                    if (fullButtonsFlags != 0) {
                        dirtyFlags |= hasFullButtons ? 0x80000000L : 0x40000000L;
                    }
                    fullButtonsVisibility = hasFullButtons ? 0 : 8;
                } else {
                    fullButtonsVisibility = 0;
                }
                if ((dirtyFlags & 0x21050080L) != 0) {
                    if (buttonsPositioning != null) {
                        iconButtons = buttonsPositioning.getIconButton();
                    } else {
                        iconButtons = null;
                    }
                    long iconButtonsFlags = dirtyFlags & 0x20010000L;
                    if (iconButtonsFlags != 0) {
                        // Same rule for icon buttons; the result later sets detailsContainer's
                        // visibility.
                        boolean hasIconButtons = (iconButtons != null ? iconButtons.size() : 0) > 0;
                        if (iconButtonsFlags != 0) {
                            dirtyFlags |= hasIconButtons ? 0x2000000000L : 0x1000000000L;
                        }
                        iconButtonsVisibility = hasIconButtons ? 0 : 8;
                    } else {
                        iconButtonsVisibility = 0;
                    }
                } else {
                    iconButtonsVisibility = 0;
                    iconButtons = null;
                }
            } else {
                iconButtons = null;
                fullButtons = null;
                fullButtonsVisibility = 0;
                iconButtonsVisibility = 0;
            }
        } else {
            imageRatio = 0.0F;
            screenType = null;
            imageTemplate = null;
            iconButtons = null;
            fullButtons = null;
            fullButtonsVisibility = 0;
            iconButtonsVisibility = 0;
        }

        String contentType;
        int contentVisibility;
        String imageUrl;
        if ((dirtyFlags & 0x3fef2268L) != 0) {
            if ((dirtyFlags & 0x24030000L) != 0 && contents != null) {
                // The URL depends on contents and on the layout's template, so mask 0x24030000
                // joins bits 0x20000 (contents), 0x10000 (layout) and 0x4000000 (languageCode,
                // which the loaders also take).
                imageUrl = contents.getImageByCode(imageTemplate);
            } else {
                imageUrl = null;
            }
            long contentsFlags = dirtyFlags & 0x20020000L;
            if (contentsFlags != 0) {
                // Example: a null contents gives 4 (View.INVISIBLE), which hides the constraint
                // container but keeps its space; a non-null contents gives 0.
                boolean contentsMissing = contents == null;
                if (contentsFlags != 0) {
                    dirtyFlags |= contentsMissing ? 0x200000000L : 0x100000000L;
                }
                contentVisibility = contentsMissing ? 4 : 0;
            } else {
                contentVisibility = 0;
            }
            if ((dirtyFlags & 0x3bef2268L) != 0 && contents != null) {
                contentType = contents.getType();
            } else {
                contentType = null;
            }
        } else {
            imageUrl = null;
            contentType = null;
            contentVisibility = 0;
        }

        // These three run only on a layout change or a full pass, since screenType and both
        // visibilities derive solely from the layout.
        if ((dirtyFlags & 0x20010000L) != 0) {
            this.contentLayout.setVisibility(fullButtonsVisibility);
            this.detailsContainer.setVisibility(iconButtonsVisibility);
            DetailsViewBindings.applyScreenType(this.headerContainer, screenType);
        }
        // The mask is exactly the bits of setEpisodes' arguments: ids, viewState, premium,
        // episodesListener, contents, screen, accountInfo, available and trailerState. main_margin
        // is read from resources in pixels on each call.
        if ((dirtyFlags & 0x23a22260L) != 0) {
            RecyclerView seasonsList = this.seasonsList;
            DetailsViewBindings.setEpisodes(seasonsList, screenBlocks, trailerState, accessibilityIds,
                    seasonsList.getResources().getDimension(R.dimen.main_margin), contentType, episodesListener,
                    available, accountInfo, premium, viewState);
        }
        // The mask covers detailsPresenter, layout, mediaListener and available; setFullButtons
        // below adds hasTrailer's bit 0x1000.
        if ((dirtyFlags & 0x21050080L) != 0) {
            DetailsViewBindings.setIconButtons(this.episodesList, iconButtons, detailsPresenter, screenType,
                    mediaListener, available);
        }
        if ((dirtyFlags & 0x21051080L) != 0) {
            DetailsViewBindings.setFullButtons(this.relatedList, fullButtons, detailsPresenter, screenType,
                    mediaListener, available, hasTrailer);
        }
        if ((dirtyFlags & 0x20000020L) != 0) {
            // The content descriptions are set only when getBuildSdkInt() is at least 4, while the
            // ids reach playerSection in every case.
            if (getBuildSdkInt() >= 4) {
                this.posterImage.setContentDescription(poster);
                this.playButton.setContentDescription(viewAllButton);
            }
            this.playerSection.setAccessibilityIds(accessibilityIds);
        }
        if ((dirtyFlags & 0x24030000L) != 0) {
            // Poster and background get the same URL, language code and ratio, so a new contents,
            // layout or language reloads both.
            DetailsViewBindings.loadPosterImage(this.posterImage, imageUrl, this.imageLoader, languageCode, imageRatio);
            DetailsViewBindings.loadBackgroundImage(this.backgroundImage, imageUrl, this.imageLoader, 0, 270,
                    languageCode, imageRatio);
        }
        if ((dirtyFlags & 0x20020000L) != 0) {
            this.constraintContainer.setVisibility(contentVisibility);
            // playerSection only stores contents here; its own views update when executeBindingsOn
            // runs it at the end of this pass.
            this.playerSection.setContents(contents);
        }
        if ((dirtyFlags & 0x20200000L) != 0) {
            // Both labels and playerSection depend only on screen (bit 0x200000), though the
            // labels read its derived block list.
            DetailsViewBindings.setSeasonsLabel(this.seasonsLabel, screenBlocks);
            DetailsViewBindings.setEpisodesLabel(this.episodesLabel, screenBlocks);
            this.playerSection.setAssetScreen(screen);
        }
        if ((dirtyFlags & 0x20000400L) != 0) {
            this.seasonsLabel.setVisibility(seasonsVisibility);
            this.recommendedList.setVisibility(seasonsVisibility);
        }
        if ((dirtyFlags & 0x20100000L) != 0) {
            this.playerSection.setTouchListener(touchListener);
        }
        if ((dirtyFlags & 0x20000040L) != 0) {
            this.playerSection.setViewState(viewState);
        }
        if ((dirtyFlags & 0x20000010L) != 0) {
            this.playerSection.setSelectedIndex(selectedIndex);
        }
        if ((dirtyFlags & 0x20000100L) != 0) {
            this.playerSection.setHeaderVisible(headerVisible);
        }
        if ((dirtyFlags & 0x20000800L) != 0) {
            this.playerSection.setItemCount(itemCount);
        }
        // The mask matches the carousel's arguments: accessibility ids, contents through
        // contentType, screen, actionHandler, trailerState and playerHandler.
        if ((dirtyFlags & 0x2a620020L) != 0) {
            GridCarousel carousel = this.carousel;
            DetailsViewBindings.setCarousel(carousel, screen, trailerState, accessibilityIds,
                    carousel.getResources().getDimension(R.dimen.main_margin), contentType, playerHandler,
                    actionHandler);
        }
        // The mask matches the arguments: seasonsListener, ids, viewState, layout, contents,
        // mediaListener, episodesTitle, screen, accountInfo and description.
        if ((dirtyFlags & 0x30af0068L) != 0) {
            RecyclerView recommendedList = this.recommendedList;
            DetailsViewBindings.setSeasonBlocks(recommendedList, screenBlocks, accessibilityIds,
                    recommendedList.getResources().getDimension(R.dimen.main_margin), contentType, viewState,
                    seasonsListener, layout, episodesTitle, description, mediaListener, accountInfo);
        }
        if ((dirtyFlags & 0x20004000L) != 0) {
            // One clickListener serves both the action container, through the helper, and the play
            // button.
            DetailsViewBindings.setActionClickListener(this.actionContainer, clickListener);
            this.playButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x20010004L) != 0) {
            // Reruns when the layout's screenType or showBackground (bit 0x4) changes.
            DetailsViewBindings.setActionContainerStyle(this.actionContainer, screenType, showBackground);
        }
        if ((dirtyFlags & 0x20008000L) != 0) {
            // The play button's text is the seasonName variable.
            TextViewBindingAdapter.setText(this.playButton, seasonName);
        }
        // The included bindings run last, so they bind the values forwarded to playerSection
        // earlier in this pass.
        executeBindingsOn(included);
        executeBindingsOn(playerSection);
    }
}
