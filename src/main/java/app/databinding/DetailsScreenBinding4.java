/*
 * Binds the details screen layout to its variables. Each setter stores a value in an inherited
 * field, sets one bit in mDirtyFlags under a lock, notifies its property id and requests a rebind.
 * executeBindings later copies and clears those bits, reads every field into a local and derives
 * visibilities and strings from them. It then updates only the views whose masks overlap the dirty
 * bits, mostly through DetailsViewBindings. setVariable routes generic variable ids to the typed
 * setters, and invalidateAll sets one bit that every mask contains, so the next pass refreshes
 * every view and both contained bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;
import java.util.List;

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
import uk.brinerix.template.mvp.details.DetailsViewBindings;
import uk.brinerix.template.mvp.details.AssetLayoutListener;
import uk.brinerix.template.mvp.details.DetailsPresenter;
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;
import widget.callbacks.WidgetContentsListener;
import widget.callbacks.WidgetPageListener;

public class DetailsScreenBinding4 extends DetailsPageBinding {

    /**
     * Holds 34 slots, the same count passed to mapBindings; the constructor reads indices 0
     * through 33 from the resulting array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(34);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (slot 0) includes background_layout into slot 24, and the view in slot 6
        // includes layout_rating_bar into slot 25. The constructor casts these two slots to
        // BackgroundLayoutBinding and RatingBarLayoutBinding.
        sIncludes.setIncludes(0, new String[]{"background_layout"}, new int[]{24}, new int[]{R.layout.background_layout});
        sIncludes.setIncludes(6, new String[]{"layout_rating_bar"}, new int[]{25}, new int[]{R.layout.layout_rating_bar});
        // Views found by resource id rather than by binding tag; each entry maps an id to the
        // array slot the constructor casts, for example scrollView to slot 31.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.castMiniControllerLayout, 23);
        sViewsWithIds.put(R.id.image_guideline_1, 26);
        sViewsWithIds.put(R.id.image_guideline_2, 27);
        sViewsWithIds.put(R.id.image_guideline_3, 28);
        sViewsWithIds.put(R.id.image_guideline_4, 29);
        sViewsWithIds.put(R.id.image_description_column_divider, 30);
        sViewsWithIds.put(R.id.scrollView, 31);
        sViewsWithIds.put(R.id.episode_duration_tv, 32);
        sViewsWithIds.put(R.id.episode_description_tv, 33);
    }

    /**
     * Views this subclass binds itself, which the parent constructor does not receive: slots 10,
     * 11, 17, 5, 6 and 15 of the mapped bindings.
     */
    private final LinearLayout blocksContainer;
    private final TextView blocksLabel;
    private final TextView descriptionText;
    private final LinearLayout durationContainer;
    private final LinearLayout headerContainer;
    private final LinearLayout seasonsContainer;
    /**
     * One bit per setter, plus bits 0x1 and 0x2 for the two included layouts; it starts at all
     * ones, and invalidateAll in the constructor replaces that with the single full-rebind bit
     * 0x20000000.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree once and fills a 34-entry array from binding tags, the
     * include table and sViewsWithIds; the private constructor then casts each slot to its view or
     * binding type.
     */
    public DetailsScreenBinding4(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 34, sIncludes, sViewsWithIds));
    }

    private DetailsScreenBinding4(DataBindingComponent component, View view, Object[] bindings) {
        // The 2 is the local field count, which matches the two observed field ids 0 and 1 handled
        // by onFieldChange.
        super(
                component,
                view,
                2,
                (BackgroundLayoutBinding) bindings[24],
                (LinearLayout) bindings[20],
                (View) bindings[23],
                (ImageView) bindings[8],
                (RelativeLayout) bindings[0],
                (TextView) bindings[16],
                (TextView) bindings[33],
                (TextView) bindings[32],
                (TextView) bindings[19],
                (RecyclerView) bindings[13],
                (TextView) bindings[12],
                (RecyclerView) bindings[21],
                (TextView) bindings[9],
                (AspectRatioImageView) bindings[1],
                (Guideline) bindings[30],
                (Guideline) bindings[26],
                (Guideline) bindings[27],
                (Guideline) bindings[28],
                (Guideline) bindings[29],
                (RatingBarLayoutBinding) bindings[25],
                (GridCarousel) bindings[22],
                (NestedScrollView) bindings[31],
                (LinearLayout) bindings[18],
                (LinearLayout) bindings[2],
                (RecyclerView) bindings[3],
                (Button) bindings[14],
                (AspectRatioImageView) bindings[4],
                null,
                (TextView) bindings[7]
        );
        // Links the included binding to this one; hasPendingBindings, invalidateAll and
        // executeBindings also reach it directly.
        setContainedBinding(toolbarLayout);
        // Clears the binding tags that mapBindings used to find these views; mapping happens only
        // once, here in the constructor.
        contentLayout.setTag(null);
        posterImage.setTag(null);
        headerLayout.setTag(null);
        titleView.setTag(null);
        metaView.setTag(null);
        episodesList.setTag(null);
        seasonsLabel.setTag(null);
        seasonsList.setTag(null);
        castLabel.setTag(null);
        backdropImage.setTag(null);
        setContainedBinding(carouselBinding);
        blocksContainer = (LinearLayout) bindings[10];
        blocksContainer.setTag(null);
        blocksLabel = (TextView) bindings[11];
        blocksLabel.setTag(null);
        seasonsContainer = (LinearLayout) bindings[15];
        seasonsContainer.setTag(null);
        descriptionText = (TextView) bindings[17];
        descriptionText.setTag(null);
        durationContainer = (LinearLayout) bindings[5];
        durationContainer.setTag(null);
        headerContainer = (LinearLayout) bindings[6];
        headerContainer.setTag(null);
        carousel.setTag(null);
        actionsLayout.setTag(null);
        buttonsLayout.setTag(null);
        castList.setTag(null);
        playButton.setTag(null);
        bannerImage.setTag(null);
        bannerLabel.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for local field 0. Only fieldId 0 sets bit 0x1; any other
     * field id returns false and leaves the flags untouched.
     */
    private boolean onChangeBackgroundLayout(BackgroundLayoutBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Follows the same rule as onChangeBackgroundLayout, but for local field 1, and sets bit 0x2.
     */
    private boolean onChangeRatingBar(RatingBarLayoutBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Like the other typed setters, it sets its dirty bit inside synchronized(this) so that the
     * snapshot in executeBindings cannot lose it. It notifies the id that setVariable maps back to
     * this method. Bit 0x800000 is tested only by the grid carousel mask 0x2CC00420.
     */
    public void setPlaybackListener(WidgetPageListener playbackListener) {
        secondaryCallback = playbackListener;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    /**
     * Stored in the inherited field description; executeBindings reads it as playerTitle and
     * passes it only to bindSeasons, whose mask contains bit 0x10000000.
     */
    public void setPlayerTitle(String playerTitle) {
        description = playerTitle;
        synchronized (this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    /**
     * Bit 0x8 is in just the bindSeasons mask 0x31403668, where this listener is handed to the
     * seasons binding.
     */
    public void setSeasonsListener(SeasonsAdapter.SeasonsListener seasonsListener) {
        seasonsAdapterListener = seasonsListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    public void setEpisodeFlag(Boolean flag) {
        watchedFlag = flag;
    }

    /**
     * Kept in the inherited field title and passed to bindSeasons as episodeDuration; bit 0x2000
     * is in that branch's mask.
     */
    public void setEpisodeDuration(String duration) {
        title = duration;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    /**
     * Kept in logoUrl; executeBindings sets it as the text of playButton when bit 0x100 is dirty.
     */
    public void setDescription(String description) {
        logoUrl = description;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    /**
     * Kept in expandedFlag and forwarded to carouselBinding.setLiked when bit 0x10000 is dirty.
     */
    public void setFavorite(Boolean favorite) {
        expandedFlag = favorite;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    /**
     * Kept in columnCount and passed to bindEpisodes as the position argument through bit 0x800.
     */
    public void setPosition(int position) {
        columnCount = position;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Account asset info feeds both bindEpisodes and bindSeasons, so bit 0x1000000 sits in both of
     * their masks.
     */
    public void setAccountAssetInfo(AccountAssetInfoResponse accountAssetInfo) {
        accountInfo = accountAssetInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * The screen drives the most branches. Bit 0x400000 triggers element spacing, the blocks
     * section, episodes, the grid carousel and seasons, and screen.getBlocks() supplies the blocks
     * those bindings share.
     */
    public void setScreen(AssetScreen screen) {
        assetScreen = screen;
        synchronized (this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    /**
     * Kept in imageUrl and used as the second image argument of loadImageWithRatio for
     * backdropImage, so bit 0x4000 shares mask 0x20004600 with the contents and layout bits.
     */
    public void setTitle(String title) {
        imageUrl = title;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    /**
     * Forwarded unchanged to carouselBinding.setTouchListener when bit 0x200000 is dirty.
     */
    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        synchronized (this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }

    /**
     * Kept in favoriteFlag and read as showSeasons by both bindEpisodes and bindCombinedButtons.
     */
    public void setShowSeasons(Boolean showSeasons) {
        favoriteFlag = showSeasons;
        synchronized (this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    /**
     * Kept in downloadedFlag and read as showEpisodes only by bindCombinedButtons.
     */
    public void setShowEpisodes(Boolean showEpisodes) {
        downloadedFlag = showEpisodes;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    /**
     * The PlayerController goes to bindEpisodes and bindGridCarousel; bit 0x4000000 is in both of
     * their masks.
     */
    public void setSubscriptionListener(PlayerController subscriptionListener) {
        sharedState = subscriptionListener;
        synchronized (this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    /**
     * Kept in the inherited field position and forwarded to carouselBinding.setRowIndex.
     */
    public void setPlayerStatus(int playerStatus) {
        position = playerStatus;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (carouselBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20000000L;
        }
        toolbarLayout.invalidateAll();
        carouselBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBackgroundLayout((BackgroundLayoutBinding) object, fieldId);
            case 1:
                return onChangeRatingBar((RatingBarLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (97 == variableId) {
            setEpisodeFlag((Boolean) value);
        } else if (193 == variableId) {
            setSeasonsListener((SeasonsAdapter.SeasonsListener) value);
        } else if (169 == variableId) {
            setSelectedSeason((Integer) value);
        } else if (2 == variableId) {
            setAccessibilityIds((DetailsAccessibilityIDs) value);
        } else if (162 == variableId) {
            setPresenter((DetailsPresenter) value);
        } else if (44 == variableId) {
            setClickListener((View.OnClickListener) value);
        } else if (200 == variableId) {
            setDescription((String) value);
        } else if (125 == variableId) {
            setLayout((AssetLayout) value);
        } else if (52 == variableId) {
            setContents((Contents) value);
        } else if (17 == variableId) {
            setPosition((int) value);
        } else if (62 == variableId) {
            setRatingViewModel((BaseDetailsFragment) value);
        } else if (196 == variableId) {
            setEpisodeDuration((String) value);
        } else if (186 == variableId) {
            setTitle((String) value);
        } else if (48 == variableId) {
            setDetailsState((AssetLayoutListener) value);
        } else if (207 == variableId) {
            setFavorite((Boolean) value);
        } else if (18 == variableId) {
            setAssetResponse((AssetResponse) value);
        } else if (253 == variableId) {
            setPlayerStatus((int) value);
        } else if (98 == variableId) {
            setShowEpisodes((Boolean) value);
        } else if (83 == variableId) {
            setEpisodesListener((EpisodesAdapter.EpisodesListener) value);
        } else if (239 == variableId) {
            setTouchListener((View.OnTouchListener) value);
        } else if (191 == variableId) {
            setScreen((AssetScreen) value);
        } else if (175 == variableId) {
            setPlaybackListener((WidgetPageListener) value);
        } else if (4 == variableId) {
            setAccountAssetInfo((AccountAssetInfoResponse) value);
        } else if (105 == variableId) {
            setShowSeasons((Boolean) value);
        } else if (257 == variableId) {
            setSubscriptionListener((PlayerController) value);
        } else if (174 == variableId) {
            setCastListener((WidgetContentsListener) value);
        } else if (192 == variableId) {
            setPlayerTitle((String) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Accessibility ids feed four content descriptions and also the carousel, episodes, grid
     * carousel and seasons bindings, which is why bit 0x20 appears in so many masks.
     */
    public void setAccessibilityIds(DetailsAccessibilityIDs accessibilityIds) {
        this.accessibilityIds = accessibilityIds;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The response is read only for bit 0x20000, where shouldHideSeasons decides whether
     * buttonsLayout is shown.
     */
    public void setAssetResponse(AssetResponse assetResponse) {
        this.assetResponse = assetResponse;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // sets bits for the next pass instead of having them wiped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SeasonsAdapter.SeasonsListener seasonsListener = seasonsAdapterListener;
        int selectedSeason = spanCount;
        DetailsAccessibilityIDs accessibilityIds = this.accessibilityIds;
        DetailsPresenter presenter = detailsView;
        View.OnClickListener onClickListener = clickListener;
        String descriptionValue = logoUrl;
        AssetLayout layout = assetLayout;
        Contents contents = this.contents;
        int positionValue = columnCount;
        BaseDetailsFragment ratingViewModel = rating;
        String episodeDuration = title;
        String titleValue = imageUrl;
        AssetLayoutListener detailsState = detailsPresenter;
        Boolean favorite = expandedFlag;
        AssetResponse response = assetResponse;
        int playerStatus = position;
        Boolean showEpisodes = downloadedFlag;
        EpisodesAdapter.EpisodesListener episodesListener = episodesAdapterListener;
        // Stays 0 unless the layout branch finds an image, in which case loadImageWithRatio
        // receives the image's ratio.
        float aspectRatio = 0.0F;
        View.OnTouchListener touchListener = this.touchListener;
        AssetScreen screen = assetScreen;
        WidgetPageListener playbackListener = secondaryCallback;
        AccountAssetInfoResponse accountAssetInfo = accountInfo;
        Boolean showSeasons = favoriteFlag;
        PlayerController subscriptionListener = sharedState;
        WidgetContentsListener castListener = primaryCallback;
        String playerTitle = description;

        List<Blocks> blocks;
        String descriptionId;
        String selectedEpisodeTitle;
        String poster;
        String assetTitle;
        // Accessibility strings are read only when bit 0x20 or the full-rebind bit is set.
        // Otherwise they stay null, and the views that use them are updated only under that same
        // mask.
        if ((dirtyFlags & 0x3FD03E68L) != 0L) {
            if ((dirtyFlags & 0x20000020L) != 0L && accessibilityIds != null) {
                selectedEpisodeTitle = accessibilityIds.getSelectedEpisodeTitle();
                poster = accessibilityIds.getPoster();
                descriptionId = accessibilityIds.getDescription();
                assetTitle = accessibilityIds.getAssetTitle();
            } else {
                selectedEpisodeTitle = null;
                poster = null;
                descriptionId = null;
                assetTitle = null;
            }
            // Blocks come from the screen and are shared by the blocks label, episodes and seasons
            // bindings.
            if ((dirtyFlags & 0x37503E68L) != 0L && screen != null) {
                blocks = screen.getBlocks();
            } else {
                blocks = null;
            }
        } else {
            blocks = null;
            descriptionId = null;
            assetTitle = null;
            selectedEpisodeTitle = null;
            poster = null;
        }

        boolean hideDescription = true;
        int descriptionVisibility = 0;
        ArrayList<AssetLayout.FullButton> fullButtons;
        ArrayList<AssetLayout.IconButton> iconButtons;
        String imageTemplate;
        boolean hasFullButtons;
        String screenType;
        if ((dirtyFlags & 0x3348F668L) != 0L) {
            if ((dirtyFlags & 0x22089200L) != 0L) {
                AssetLayout.ButtonsPositioning buttonsPositioning;
                if (layout != null) {
                    screenType = layout.getScreenType();
                    buttonsPositioning = layout.buttonsPositioning;
                } else {
                    buttonsPositioning = null;
                    screenType = null;
                }
                if (buttonsPositioning != null) {
                    fullButtons = buttonsPositioning.getFullButton();
                    iconButtons = buttonsPositioning.getIconButton();
                } else {
                    iconButtons = null;
                    fullButtons = null;
                }
                // hasFullButtons is computed only when the layout bit or the full-rebind bit is
                // dirty, and a null list counts as size 0. Bit 0x400000000, which means there are
                // no full buttons, later decides whether icon buttons are counted.
                if ((dirtyFlags & 0x20000200L) != 0L) {
                    hasFullButtons = (fullButtons != null ? fullButtons.size() : 0) > 0;
                    dirtyFlags |= hasFullButtons ? 0x800000000L : 0x400000000L;
                } else {
                    hasFullButtons = false;
                }
            } else {
                iconButtons = null;
                screenType = null;
                fullButtons = null;
                hasFullButtons = false;
            }
            // Image and background come from the layout. aspectRatio stays 0 when the layout has
            // no image, and imageTemplate selects which contents image becomes the backdrop.
            if ((dirtyFlags & 0x20004600L) != 0L) {
                AssetLayout.Image image;
                AssetLayout.Background background;
                if (layout != null) {
                    image = layout.image;
                    background = layout.background;
                } else {
                    image = null;
                    background = null;
                }
                if (image != null) {
                    aspectRatio = image.aspectRatio;
                }
                if (background != null) {
                    imageTemplate = background.imageTemplate;
                } else {
                    imageTemplate = null;
                }
            } else {
                imageTemplate = null;
            }
        } else {
            aspectRatio = 0.0F;
            imageTemplate = null;
            fullButtons = null;
            iconButtons = null;
            screenType = null;
            hasFullButtons = false;
        }

        boolean notMovie;
        String backgroundImage;
        String detailsDescriptionText;
        String type;
        String name;
        String detailsDescription;
        int durationVisibility;
        if ((dirtyFlags & 0x3FD07E68L) != 0L) {
            if ((dirtyFlags & 0x20000400L) != 0L) {
                // durationContainer becomes INVISIBLE (4) when contents is null and VISIBLE (0)
                // otherwise.
                boolean contentsMissing = contents == null;
                dirtyFlags |= contentsMissing ? 0x200000000L : 0x100000000L;
                if (contents != null) {
                    name = contents.getName();
                    detailsDescription = contents.getDetailsDescription();
                } else {
                    name = null;
                    detailsDescription = null;
                }
                durationVisibility = contentsMissing ? 4 : 0;
                // String.valueOf turns a null description into the text "null". That text never
                // shows, because a null description always leads to descriptionText being GONE
                // below.
                detailsDescriptionText = String.valueOf(detailsDescription);
            } else {
                name = null;
                detailsDescription = null;
                detailsDescriptionText = null;
                durationVisibility = 0;
            }
            if ((dirtyFlags & 0x3FD03E68L) != 0L) {
                if (contents != null) {
                    type = contents.getType();
                } else {
                    type = null;
                }
                if ((dirtyFlags & 0x20000400L) != 0L) {
                    // Only the exact type "movies" counts as a movie, and a null type counts as
                    // not a movie; bit 0x40000000000 records the movie case for the description
                    // check.
                    notMovie = !(type != null ? type.equals("movies") : false);
                    dirtyFlags |= notMovie ? 0x80000000000L : 0x40000000000L;
                } else {
                    notMovie = false;
                }
            } else {
                type = null;
                notMovie = false;
            }
            // The backdrop image is contents.getImageByCode(imageTemplate), recomputed whenever
            // contents, layout or title changes.
            if ((dirtyFlags & 0x20004600L) != 0L && contents != null) {
                backgroundImage = contents.getImageByCode(imageTemplate);
            } else {
                backgroundImage = null;
            }
        } else {
            detailsDescriptionText = null;
            name = null;
            type = null;
            backgroundImage = null;
            detailsDescription = null;
            durationVisibility = 0;
            notMovie = false;
        }

        int seasonsVisibility;
        // seasonsVisibility is INVISIBLE (4) only when the response says to hide seasons; a null
        // response leaves the layout visible.
        if ((dirtyFlags & 0x20020000L) != 0L) {
            boolean hideSeasons;
            if (response != null) {
                hideSeasons = response.shouldHideSeasons();
            } else {
                hideSeasons = false;
            }
            dirtyFlags |= hideSeasons ? 0x8000000000L : 0x4000000000L;
            seasonsVisibility = hideSeasons ? 4 : 0;
        } else {
            seasonsVisibility = 0;
        }

        // Icon buttons are counted only when bit 0x400000000 shows there are no full buttons.
        // Combined below: 2 full buttons gives VISIBLE, 0 full and 3 icon buttons gives VISIBLE,
        // and 0 and 0 or a null layout gives GONE (8) for contentLayout.
        boolean hasButtons = (dirtyFlags & 0x400000000L) != 0L
                && (iconButtons != null ? iconButtons.size() : 0) > 0;
        // For movies, a null description counts as missing; the next branch forces missing for
        // every other type.
        boolean missingDescription = (dirtyFlags & 0x40000000000L) != 0L && detailsDescription == null;

        int buttonsVisibility;
        if ((dirtyFlags & 0x20000200L) != 0L) {
            if (hasFullButtons) {
                hasButtons = true;
            }
            dirtyFlags |= hasButtons ? 0x20000000000L : 0x10000000000L;
            buttonsVisibility = hasButtons ? 0 : 8;
        } else {
            buttonsVisibility = 0;
        }

        if ((dirtyFlags & 0x20000400L) != 0L) {
            if (notMovie) {
                missingDescription = true;
            }
            dirtyFlags |= missingDescription ? 0x2000000000L : 0x1000000000L;
        } else {
            missingDescription = false;
        }
        // The empty check runs only when the description is not missing, which means a non-null
        // movie description. Net result: type "series" gives GONE, "movies" with "" gives GONE,
        // and "movies" with "A heist" keeps descriptionVisibility at 0.
        boolean emptyDescription = (dirtyFlags & 0x1000000000L) != 0L && detailsDescription != null
                ? detailsDescription.isEmpty() : false;
        if ((dirtyFlags & 0x20000400L) != 0L) {
            if (!missingDescription) {
                hideDescription = emptyDescription;
            }
            dirtyFlags |= hideDescription ? 0x80000000L : 0x40000000L;
            if (hideDescription) {
                descriptionVisibility = 8;
            }
        }

        // Screen changes re-apply element spacing to four containers and rebind the blocks
        // container and its label from the screen's blocks.
        if ((dirtyFlags & 0x20400000L) != 0L) {
            DetailsViewBindings.applyElementSpacingPadding(contentLayout, screen);
            DetailsViewBindings.applyElementSpacingPadding(blocksContainer, screen);
            DetailsViewBindings.setVisibleIfBlocksHaveContent(blocksContainer, blocks);
            DetailsViewBindings.bindSectionTitle(blocksLabel, blocks);
            DetailsViewBindings.applyElementSpacingPadding(seasonsContainer, screen);
            DetailsViewBindings.applyElementSpacingPadding(headerContainer, screen);
        }
        if ((dirtyFlags & 0x20000200L) != 0L) {
            contentLayout.setVisibility(buttonsVisibility);
        }
        if ((dirtyFlags & 0x20000400L) != 0L) {
            // Content descriptions are set only when the build SDK is 4 or higher, the API level
            // that introduced View.setContentDescription.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                posterImage.setContentDescription(name);
            }
            TextViewBindingAdapter.setText(descriptionText, detailsDescriptionText);
            descriptionText.setVisibility(descriptionVisibility);
            durationContainer.setVisibility(durationVisibility);
            DetailsViewBindings.setGoneIfMovie(actionsLayout, contents);
            TextViewBindingAdapter.setText(bannerLabel, name);
        }
        // Duration text, the season-episode label and the meta snippet all take contents and the
        // presenter, so bits 0x400 and 0x40 share this branch.
        if ((0x20000440L & dirtyFlags) != 0L) {
            DetailsViewBindings.bindDurationText(titleView, contents, presenter);
            DetailsViewBindings.bindSeasonEpisodeLabel(seasonsLabel, contents, presenter);
            DetailsViewBindings.bindMetaSnippet(castLabel, contents, presenter, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x20000020L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                metaView.setContentDescription(selectedEpisodeTitle);
                descriptionText.setContentDescription(descriptionId);
                bannerImage.setContentDescription(poster);
                bannerLabel.setContentDescription(assetTitle);
            }
            // The carousel binding receives the same accessibility ids, and its own bindings run
            // at the end of this pass.
            carouselBinding.setAccessibilityIds(accessibilityIds);
        }
        if ((0x27500C60L & dirtyFlags) != 0L) {
            DetailsViewBindings.bindEpisodes(episodesList, blocks, subscriptionListener, accessibilityIds, type,
                    episodesListener, showSeasons, positionValue, accountAssetInfo, presenter);
        }
        if ((dirtyFlags & 0x22089200L) != 0L) {
            DetailsViewBindings.bindCombinedButtons(seasonsList, fullButtons, detailsState, iconButtons, screenType,
                    ratingViewModel, showSeasons, showEpisodes);
        }
        if ((dirtyFlags & 0x20004600L) != 0L) {
            DetailsViewBindings.loadImageWithRatio(backdropImage, backgroundImage, titleValue, aspectRatio);
        }
        if ((0x20200000L & dirtyFlags) != 0L) {
            carouselBinding.setTouchListener(touchListener);
        }
        if ((0x20000010L & dirtyFlags) != 0L) {
            carouselBinding.setRowCount(selectedSeason);
        }
        if ((0x20040000L & dirtyFlags) != 0L) {
            carouselBinding.setRowIndex(playerStatus);
        }
        if ((0x20010000L & dirtyFlags) != 0L) {
            carouselBinding.setLiked(favorite);
        }
        // The details_margin dimension is read from resources on each pass through this branch and
        // passed as a pixel float.
        if ((0x2CC00420L & dirtyFlags) != 0L) {
            GridCarousel gridCarousel = this.carousel;
            DetailsViewBindings.bindGridCarousel(gridCarousel, screen, subscriptionListener, accessibilityIds,
                    gridCarousel.getResources().getDimension(R.dimen.details_margin), type, castListener, playbackListener);
        }
        if ((dirtyFlags & 0x20020000L) != 0L) {
            buttonsLayout.setVisibility(seasonsVisibility);
        }
        if ((0x31403668L & dirtyFlags) != 0L) {
            DetailsViewBindings.bindSeasons(castList, blocks, accessibilityIds, type, presenter, seasonsListener, layout,
                    episodeDuration, playerTitle, ratingViewModel, Boolean.TRUE, accountAssetInfo);
        }
        if ((0x20000100L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(playButton, descriptionValue);
        }
        if ((dirtyFlags & 0x20000080L) != 0L) {
            playButton.setOnClickListener(onClickListener);
        }
        // Contained bindings run last, after this pass has pushed values such as the touch
        // listener and row count into carouselBinding.
        ViewDataBinding.executeBindingsOn(toolbarLayout);
        ViewDataBinding.executeBindingsOn(carouselBinding);
    }

    /**
     * The click listener is attached only to playButton, under bit 0x80.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    /**
     * Kept in detailsPresenter and read as detailsState only by bindCombinedButtons.
     */
    public void setDetailsState(AssetLayoutListener detailsState) {
        detailsPresenter = detailsState;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * Contents feed the most view updates: banner text, description and duration visibility, the
     * movie check, the backdrop image and every list binding that takes type.
     */
    public void setContents(Contents contents) {
        this.contents = contents;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Kept in rating and passed to both bindCombinedButtons and bindSeasons.
     */
    public void setRatingViewModel(BaseDetailsFragment ratingViewModel) {
        rating = ratingViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    /**
     * Kept in episodesAdapterListener and passed only to bindEpisodes.
     */
    public void setEpisodesListener(EpisodesAdapter.EpisodesListener episodesListener) {
        episodesAdapterListener = episodesListener;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    /**
     * A layout change (bit 0x200) recomputes the buttons, screen type, image ratio and background
     * template.
     */
    public void setLayout(AssetLayout layout) {
        assetLayout = layout;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    /**
     * Kept in detailsView; the duration, season label and meta snippet bindings take it along with
     * contents.
     */
    public void setPresenter(DetailsPresenter presenter) {
        detailsView = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    /**
     * Kept in spanCount and forwarded to carouselBinding.setRowCount.
     */
    public void setSelectedSeason(int selectedSeason) {
        spanCount = selectedSeason;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    /**
     * Kept in primaryCallback and passed only to bindGridCarousel.
     */
    public void setCastListener(WidgetContentsListener castListener) {
        primaryCallback = castListener;
        synchronized (this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }
}
