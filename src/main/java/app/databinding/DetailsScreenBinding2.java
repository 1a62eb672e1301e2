/*
 * Binds a details layout of 34 mapped view slots to variables stored in fields inherited from
 * DetailsPageBinding, plus two contained bindings, toolbarLayout and carouselBinding. Setters
 * store a value, OR a bit into mDirtyFlags under the instance lock, call notifyPropertyChanged
 * with the same id that setVariable routes on, and request a rebind. executeBindings later takes
 * and clears those bits. It derives visibilities, text and lists from the stored values and
 * updates only the views whose dependency mask meets a taken bit. Values for the contained
 * bindings are pushed during that pass, and both are executed at its end.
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
import androidx.recyclerview.widget.RecyclerView;

import app.details.BaseDetailsFragment;
import app.player2.PlayerController;
import app.binding.TextBindingAdapter;

import com.santalu.aspectratioimageview.AspectRatioImageView;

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
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;
import widget.callbacks.WidgetContentsListener;
import widget.callbacks.WidgetPageListener;

public class DetailsScreenBinding2 extends DetailsPageBinding {

    /**
     * Says which slots hold included layouts: slot 0 contains background_layout at slot 24, and
     * slot 6 contains layout_rating_bar at slot 25.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes for views that mapBindings finds by id instead of by binding
     * tag: slots 23 and 26 to 33.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bound views kept only by this class; the number in each name is not its slot, since
     * mBoundView5 is slot 10 and mBoundView14 is slot 5.
     */
    private final LinearLayout mBoundView5;
    private final TextView mBoundView6;
    private final LinearLayout mBoundView10;
    private final TextView mBoundView11;
    private final LinearLayout mBoundView14;
    private final LinearLayout mBoundView15;

    // One bit per bound variable or included binding that changed since the last binding pass.
    private long mDirtyFlags;

    static {
        // The capacity 34 must match the slot count passed to mapBindings, because included slots
        // 24 and 25 index into the same array.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(0, new String[]{"background_layout"}, new int[]{24}, new int[]{R.layout.background_layout});
        sIncludes.setIncludes(6, new String[]{"layout_rating_bar"}, new int[]{25}, new int[]{R.layout.layout_rating_bar});

        // Id lookups are needed for slots that carry no binding tag in the layout, such as the
        // scroll view at 31.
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

    public DetailsScreenBinding2(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the inflated tree once and fills a 34-entry array indexed by slot,
        // which the private constructor then unpacks.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 34, sIncludes, sViewsWithIds));
    }

    private DetailsScreenBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 2 is the number of observed local fields, matching the two cases in onFieldChange;
        // every later argument is a cast of a fixed slot, so the slot order must stay in step with
        // the layout.
        super(dataBindingComponent, view, 2, (BackgroundLayoutBinding) objArr[24], (LinearLayout) objArr[20], (View) objArr[23], (ImageView) objArr[8], (RelativeLayout) objArr[0], (TextView) objArr[16], (TextView) objArr[33], (TextView) objArr[32], (TextView) objArr[19], (RecyclerView) objArr[13], (TextView) objArr[12], (RecyclerView) objArr[21], (TextView) objArr[9], (AspectRatioImageView) objArr[1], (Guideline) objArr[30], (Guideline) objArr[26], (Guideline) objArr[27], (Guideline) objArr[28], (Guideline) objArr[29], (RatingBarLayoutBinding) objArr[25], (GridCarousel) objArr[22], (NestedScrollView) objArr[31], (LinearLayout) objArr[18], (LinearLayout) objArr[2], (RecyclerView) objArr[3], (Button) objArr[14], (AspectRatioImageView) objArr[4], null, (TextView) objArr[7]);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with the single full-refresh bit.
        this.mDirtyFlags = -1;
        // Registers the included binding as contained by this one, so its own dirty state is part
        // of this binding's pending work.
        setContainedBinding(this.toolbarLayout);
        // Clears the tag that mapBindings used to locate the view, which frees the tag for other
        // use; each mapped view below is cleared the same way.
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
        this.mBoundView5 = (LinearLayout) objArr[10];
        this.mBoundView5.setTag(null);
        this.mBoundView6 = (TextView) objArr[11];
        this.mBoundView6.setTag(null);
        this.mBoundView10 = (LinearLayout) objArr[15];
        this.mBoundView10.setTag(null);
        this.mBoundView11 = (TextView) objArr[17];
        this.mBoundView11.setTag(null);
        this.mBoundView14 = (LinearLayout) objArr[5];
        this.mBoundView14.setTag(null);
        this.mBoundView15 = (LinearLayout) objArr[6];
        this.mBoundView15.setTag(null);
        this.carousel.setTag(null);
        this.actionsLayout.setTag(null);
        this.buttonsLayout.setTag(null);
        this.castList.setTag(null);
        this.playButton.setTag(null);
        this.bannerImage.setTag(null);
        this.bannerLabel.setTag(null);
        // Stores this binding on the root view so it can later be found from the view.
        setRootTag(view);
        // Schedules the first full pass so that every view receives its initial values.
        invalidateAll();
    }

    /**
     * Called for observed local field 0; only property id 0 of the included binding counts. It
     * sets bit 0x1, and returning true reports that the change needs a rebind.
     */
    private boolean onChangeBackgroundLayout(BackgroundLayoutBinding backgroundLayoutBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same handling for local field 1, which sets bit 0x2; any property id other than 0 is ignored
     * and returns false.
     */
    private boolean onChangeRating(RatingBarLayoutBinding ratingBarLayoutBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the callback in secondaryCallback and sets bit 0x800000, which only the bindCarousel
     * mask 0x2cc00420 tests.
     */
    public void setTouchHandler(WidgetPageListener callback) {
        this.secondaryCallback = callback;
        synchronized (this) {
            this.mDirtyFlags |= 0x800000;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    /**
     * The value lands in imageUrl and reaches bindBackgroundImage as its third argument through
     * bit 0x4000.
     */
    public void setImageTitle(String imageTitle) {
        imageUrl = imageTitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x4000;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    /**
     * Bit 0x400000 feeds the screen blocks used by bindScreen, bindEpisodes, bindCarousel and
     * bindSeasons, so changing the screen reruns all of them.
     */
    public void setScreen(AssetScreen screen) {
        assetScreen = screen;
        synchronized (this) {
            this.mDirtyFlags |= 0x400000;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    /**
     * Stored in description, which executeBindings passes to bindSeasons as badgeCode under bit
     * 0x10000000.
     */
    public void setPlayerTitle(String viewsName) {
        description = viewsName;
        synchronized (this) {
            this.mDirtyFlags |= 0x10000000;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    /**
     * Bit 0x8 is tested only by the bindSeasons mask 0x31403668.
     */
    public void setSeasonListener(SeasonsAdapter.SeasonsListener seasonsAdapterListener1) {
        seasonsAdapterListener = seasonsAdapterListener1;
        synchronized (this) {
            this.mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    /**
     * Stored in title and passed to bindSeasons as rowTitle.
     */
    public void setSeasonName(String seasonName) {
        title = seasonName;
        synchronized (this) {
            this.mDirtyFlags |= 0x2000;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    /**
     * Stored in logoUrl, which becomes the playButton text when bit 0x100 is set.
     */
    public void setTagline(String tagline) {
        logoUrl = tagline;
        synchronized (this) {
            this.mDirtyFlags |= 0x100;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    /**
     * Stored in expandedFlag and forwarded to carouselBinding.setLiked during the next pass.
     */
    public void setIsPlaying(Boolean isPlaying) {
        expandedFlag = isPlaying;
        synchronized (this) {
            this.mDirtyFlags |= 0x10000;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    /**
     * Bit 0x200000 only forwards the listener to carouselBinding.setTouchListener.
     */
    public void setTouchListener(View.OnTouchListener touchListener1) {
        touchListener = touchListener1;
        synchronized (this) {
            this.mDirtyFlags |= 0x200000;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }

    /**
     * Stored in position and forwarded as carouselBinding's row index; the int parameter means a
     * null boxed value through setVariable fails on unboxing.
     */
    public void setDisplayMode(int position1) {
        position = position1;
        synchronized (this) {
            this.mDirtyFlags |= 0x40000;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    /**
     * Stored in sharedState, which bindEpisodes and bindCarousel both receive, so bit 0x4000000
     * sits in both of their masks.
     */
    public void setFavoriteViewModel(PlayerController sharedState1) {
        sharedState = sharedState1;
        synchronized (this) {
            this.mDirtyFlags |= 0x4000000;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    /**
     * Pending work exists when any local bit is set or when either contained binding reports its
     * own pending work.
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
        if (carouselBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs, because bit 0x20000000 appears in every mask in executeBindings, so
     * it alone forces every branch. The contained bindings are invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x20000000;
        }
        this.toolbarLayout.invalidateAll();
        carouselBinding.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId 0 is the background layout and 1 is the rating layout; any other id reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBackgroundLayout((BackgroundLayoutBinding) object, fieldId);
            case 1:
                return onChangeRating((RatingBarLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Returns true only for a recognised id. A value of the wrong type throws ClassCastException,
     * and null for the int-typed ids 169, 17 and 253 throws on unboxing.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean valuePrimitive = true;
        if (97 == variableId) {
            setWatchedFlag((Boolean) value);
        } else if (193 == variableId) {
            setSeasonListener((SeasonsAdapter.SeasonsListener) value);
        } else if (169 == variableId) {
            setSpanCount((Integer) value);
        } else if (2 == variableId) {
            setAccessibilityIds((DetailsAccessibilityIDs) value);
        } else if (162 == variableId) {
            setDetailsView((DetailsPresenter) value);
        } else if (44 == variableId) {
            setClickListener((View.OnClickListener) value);
        } else if (200 == variableId) {
            setTagline((String) value);
        } else if (125 == variableId) {
            setAssetLayout((AssetLayout) value);
        } else if (52 == variableId) {
            setContents((Contents) value);
        } else if (17 == variableId) {
            setColumnCount((Integer) value);
        } else if (62 == variableId) {
            setDetailsFragment((BaseDetailsFragment) value);
        } else if (196 == variableId) {
            setSeasonName((String) value);
        } else if (186 == variableId) {
            setImageTitle((String) value);
        } else if (48 == variableId) {
            setAssetLayoutListener((AssetLayoutListener) value);
        } else if (207 == variableId) {
            setIsPlaying((Boolean) value);
        } else if (18 == variableId) {
            setAssetResponse((AssetResponse) value);
        } else if (253 == variableId) {
            setDisplayMode((Integer) value);
        } else if (98 == variableId) {
            setDownloadedFlag((Boolean) value);
        } else if (83 == variableId) {
            setEpisodesListener((EpisodesAdapter.EpisodesListener) value);
        } else if (239 == variableId) {
            setTouchListener((View.OnTouchListener) value);
        } else if (191 == variableId) {
            setScreen((AssetScreen) value);
        } else if (175 == variableId) {
            setTouchHandler((WidgetPageListener) value);
        } else if (4 == variableId) {
            setAccountInfo((AccountAssetInfoResponse) value);
        } else if (105 == variableId) {
            setFavoriteFlag((Boolean) value);
        } else if (257 == variableId) {
            setFavoriteViewModel((PlayerController) value);
        } else if (174 == variableId) {
            setPrimaryCallback((WidgetContentsListener) value);
        } else if (192 == variableId) {
            setPlayerTitle((String) value);
        } else {
            valuePrimitive = false;
        }
        return valuePrimitive;
    }

    /**
     * Bit 0x20 drives the accessibility content descriptions, and the ids are also passed to the
     * episodes, carousel and seasons binders.
     */
    public void setAccessibilityIds(DetailsAccessibilityIDs accessibilityIDs) {
        this.accessibilityIds = accessibilityIDs;
        synchronized (this) {
            this.mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Bit 0x1000000 reruns bindEpisodes and bindSeasons, the two binders that take the account
     * info.
     */
    public void setAccountInfo(AccountAssetInfoResponse accountInfo) {
        this.accountInfo = accountInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000000;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 0x800 reruns bindEpisodes only, where the value arrives as column.
     */
    public void setColumnCount(int columnCount1) {
        columnCount = columnCount1;
        synchronized (this) {
            this.mDirtyFlags |= 0x800;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Bit 0x20000 drives seasonsVisibility, which is applied to buttonsLayout.
     */
    public void setAssetResponse(AssetResponse response) {
        this.assetResponse = response;
        synchronized (this) {
            this.mDirtyFlags |= 0x20000;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Runs each step only when its mask meets a taken bit. Bits above 32 are added to the local
     * copy mid-pass to record branch outcomes that later steps test.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a setter called during the pass marks
        // work for the next pass instead of being erased at the end of this one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass uses one consistent snapshot
        // even if a setter runs concurrently.
        SeasonsAdapter.SeasonsListener onSeasonsListener = seasonsAdapterListener;
        int rowTotal = spanCount;
        DetailsAccessibilityIDs accessibilityIDs = accessibilityIds;
        DetailsPresenter detailsPresenter = detailsView;
        View.OnClickListener onClickListener = clickListener;
        String titleImage = logoUrl;
        AssetLayout assetLayout = this.assetLayout;
        Contents contents = this.contents;
        int column = columnCount;
        BaseDetailsFragment caruselInterface = detailsFragment;
        String rowTitle = title;
        String seasonDescription = imageUrl;
        AssetLayoutListener assetLayoutListener = this.assetLayoutListener;
        Boolean isPlaying = expandedFlag;
        AssetResponse response = assetResponse;
        int rowIndex = position;
        Boolean isAvailable = downloadedFlag;
        EpisodesAdapter.EpisodesListener onEpisodesListener = episodesAdapterListener;
        // Stays 0.0f when the layout or its image is missing.
        float aspect = 0.0f;
        View.OnTouchListener onTouchListener = touchListener;
        AssetScreen caruselScreen = assetScreen;
        WidgetPageListener secondCallback = secondaryCallback;
        AccountAssetInfoResponse accountInfo1 = accountInfo;
        Boolean isLiked = favoriteFlag;
        PlayerController viewModel = sharedState;
        WidgetContentsListener firstCallback = primaryCallback;
        String badgeCode = description;

        List<Blocks> screenBlocks;
        String accessibilityTitle;
        String accessibilityPoster;
        String accessibilityDescription;
        String accessibilityAssetTitle;
        // The outer mask is the union of the two inner masks, so the block is skipped outright
        // when neither input changed.
        if ((dirtyFlags & 0x3fd03e68) != 0) {
            // Accessibility strings are read only when the ids changed and are non-null; otherwise
            // all four stay null and later steps set null descriptions.
            if ((dirtyFlags & 0x20000020) != 0 && accessibilityIDs != null) {
                accessibilityTitle = accessibilityIDs.getSelectedEpisodeTitle();
                accessibilityPoster = accessibilityIDs.getPoster();
                accessibilityDescription = accessibilityIDs.getDescription();
                accessibilityAssetTitle = accessibilityIDs.getAssetTitle();
            } else {
                accessibilityTitle = null;
                accessibilityPoster = null;
                accessibilityDescription = null;
                accessibilityAssetTitle = null;
            }
            // Blocks are fetched once here and shared by bindScreen, bindEpisodes, bindCarousel
            // and bindSeasons.
            if ((dirtyFlags & 0x37503e68) != 0 && caruselScreen != null) {
                screenBlocks = caruselScreen.getBlocks();
            } else {
                screenBlocks = null;
            }
        } else {
            screenBlocks = null;
            accessibilityDescription = null;
            accessibilityAssetTitle = null;
            accessibilityTitle = null;
            accessibilityPoster = null;
        }

        // hideDescription starts true, so the description stays hidden unless the steps below
        // clear it.
        boolean hideDescription = true;
        int descriptionVisibility = 0;
        ArrayList<AssetLayout.FullButton> fullButtons;
        ArrayList<AssetLayout.IconButton> iconButtons;
        String templateCode;
        boolean hasFullButtons;
        String screenType;
        if ((dirtyFlags & 0x3348f668) != 0) {
            // Example: 0x22089200 is full refresh plus favorite flag, downloaded flag, layout
            // listener, details fragment and asset layout, which are the inputs of bindButtons.
            if ((dirtyFlags & 0x22089200) != 0) {
                AssetLayout.ButtonsPositioning buttons;
                if (assetLayout != null) {
                    screenType = assetLayout.getScreenType();
                    buttons = assetLayout.buttonsPositioning;
                } else {
                    buttons = null;
                    screenType = null;
                }
                if (buttons != null) {
                    fullButtons = buttons.getFullButton();
                    iconButtons = buttons.getIconButton();
                } else {
                    iconButtons = null;
                    fullButtons = null;
                }
                if ((dirtyFlags & 0x20000200) != 0) {
                    // A null list counts as size 0. The bit records the outcome: 0x800000000 for
                    // at least one full button and 0x400000000 for none.
                    hasFullButtons = (fullButtons != null ? fullButtons.size() : 0) > 0;
                    if (hasFullButtons) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                } else {
                    hasFullButtons = false;
                }
            } else {
                iconButtons = null;
                screenType = null;
                fullButtons = null;
                hasFullButtons = false;
            }
            // 0x20004600 is full refresh plus image title, contents and asset layout, the inputs
            // to the backdrop image.
            if ((dirtyFlags & 0x20004600) != 0) {
                AssetLayout.Image assetImage;
                AssetLayout.Background assetBackground;
                if (assetLayout != null) {
                    assetImage = assetLayout.image;
                    assetBackground = assetLayout.background;
                } else {
                    assetImage = null;
                    assetBackground = null;
                }
                if (assetImage != null) {
                    aspect = assetImage.aspectRatio;
                }
                if (assetBackground != null) {
                    // The background's image template code later selects which contents image to
                    // load through getImageByCode.
                    templateCode = assetBackground.imageTemplate;
                } else {
                    templateCode = null;
                }
            } else {
                templateCode = null;
            }
        } else {
            aspect = 0.0f;
            templateCode = null;
            fullButtons = null;
            iconButtons = null;
            screenType = null;
            hasFullButtons = false;
        }

        boolean assetIsNotMovie;
        String contentBadge;
        String sectionDesc;
        String gridAssetType;
        String imageCode;
        String seasonRowTitle;
        int contentsVisibility;
        if ((dirtyFlags & 0x3fd07e68) != 0) {
            if ((dirtyFlags & 0x20000400) != 0) {
                // Null contents give INVISIBLE (4) for mBoundView14 rather than GONE, so that view
                // keeps its space.
                boolean contentNotVisible = contents == null;
                if (contentNotVisible) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
                if (contents != null) {
                    sectionDesc = contents.getName();
                    seasonRowTitle = contents.getDetailsDescription();
                } else {
                    sectionDesc = null;
                    seasonRowTitle = null;
                }
                contentsVisibility = contentNotVisible ? 4 : 0;
                // String.valueOf turns a null description into the text null. Every
                // null-description case is hidden by the visibility steps below.
                contentBadge = String.valueOf(seasonRowTitle);
            } else {
                sectionDesc = null;
                seasonRowTitle = null;
                contentBadge = null;
                contentsVisibility = 0;
            }
            if ((dirtyFlags & 0x3fd03e68) != 0) {
                if (contents != null) {
                    gridAssetType = contents.getType();
                } else {
                    gridAssetType = null;
                }
                if ((dirtyFlags & 0x20000400) != 0) {
                    // Only the exact, case-sensitive type movies counts; a null type is treated as
                    // not a movie.
                    assetIsNotMovie = !(gridAssetType != null ? gridAssetType.equals("movies") : false);
                    if (assetIsNotMovie) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                } else {
                    assetIsNotMovie = false;
                }
            } else {
                gridAssetType = null;
                assetIsNotMovie = false;
            }
            // The lookup runs only when contents exist; a null template code is still passed
            // through.
            if ((dirtyFlags & 0x20004600) != 0 && contents != null) {
                imageCode = contents.getImageByCode(templateCode);
            } else {
                imageCode = null;
            }
        } else {
            contentBadge = null;
            sectionDesc = null;
            gridAssetType = null;
            imageCode = null;
            seasonRowTitle = null;
            contentsVisibility = 0;
            assetIsNotMovie = false;
        }

        int seasonsVisibility;
        if ((dirtyFlags & 0x20020000) != 0) {
            boolean hideSeasons;
            if (response != null) {
                // When the response says to hide seasons, buttonsLayout becomes INVISIBLE (4); a
                // null response leaves it visible.
                hideSeasons = response.shouldHideSeasons();
            } else {
                hideSeasons = false;
            }
            if (hideSeasons) {
                dirtyFlags |= 0x8000000000L;
            } else {
                dirtyFlags |= 0x4000000000L;
            }
            seasonsVisibility = hideSeasons ? 4 : 0;
        } else {
            seasonsVisibility = 0;
        }

        // The header shows when there is any full button, or failing that any icon button.
        // Example: 0 full and 2 icon gives VISIBLE (0); 0 and 0 gives GONE (8).
        boolean contentHeaderShouldBeShown = (dirtyFlags & 0x400000000L) != 0
                && (iconButtons != null ? iconButtons.size() : 0) > 0;
        // True only for movies whose description is null; bit 0x40000000000 was set above for the
        // movies type.
        boolean showFullText = (dirtyFlags & 0x40000000000L) != 0 && seasonRowTitle == null;
        int headerVisibility;
        if ((dirtyFlags & 0x20000200) != 0) {
            if (hasFullButtons) {
                contentHeaderShouldBeShown = true;
            }
            if (contentHeaderShouldBeShown) {
                dirtyFlags |= 0x20000000000L;
            } else {
                dirtyFlags |= 0x10000000000L;
            }
            headerVisibility = contentHeaderShouldBeShown ? 0 : 8;
        } else {
            headerVisibility = 0;
        }
        // After this, showFullText is true for every non-movie and for movies with a null
        // description.
        if ((dirtyFlags & 0x20000400) != 0) {
            if (assetIsNotMovie) {
                showFullText = true;
            }
            if (showFullText) {
                dirtyFlags |= 0x2000000000L;
            } else {
                dirtyFlags |= 0x1000000000L;
            }
        } else {
            showFullText = false;
        }
        // Checks emptiness only on the path where showFullText is false, meaning a movie with a
        // non-null description.
        boolean descriptionEmpty = (dirtyFlags & 0x1000000000L) != 0 && seasonRowTitle != null ? seasonRowTitle.isEmpty() : false;
        // The net result hides mBoundView11 unless the type is movies and the description is
        // non-empty. Example: series gives GONE (8), movies with an empty description gives GONE,
        // and movies with text gives VISIBLE.
        if ((dirtyFlags & 0x20000400) != 0) {
            if (!showFullText) {
                hideDescription = descriptionEmpty;
            }
            if (hideDescription) {
                dirtyFlags |= 0x80000000L;
            } else {
                dirtyFlags |= 0x40000000L;
            }
            if (hideDescription) {
                descriptionVisibility = 8;
            }
        }

        // Screen-driven views rebind only when the screen changed or on full refresh; mBoundView5
        // also receives the screen's blocks.
        if ((dirtyFlags & 0x20400000) != 0) {
            DetailsViewBindings.bindScreen(this.contentLayout, caruselScreen);
            DetailsViewBindings.bindScreen(this.mBoundView5, caruselScreen);
            DetailsViewBindings.bindBlocksContainer(this.mBoundView5, screenBlocks);
            DetailsViewBindings.bindBlocksText(this.mBoundView6, screenBlocks);
            DetailsViewBindings.bindScreen(this.mBoundView10, caruselScreen);
            DetailsViewBindings.bindScreen(this.mBoundView15, caruselScreen);
        }
        if ((dirtyFlags & 0x20000200) != 0) {
            this.contentLayout.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x20000400) != 0) {
            // setContentDescription is guarded by SDK level 4 because the method only exists from
            // that level.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.posterImage.setContentDescription(sectionDesc);
            }
            TextBindingAdapter.setText(this.mBoundView11, contentBadge);
            this.mBoundView11.setVisibility(descriptionVisibility);
            this.mBoundView14.setVisibility(contentsVisibility);
            DetailsViewBindings.bindContentsContainer(this.actionsLayout, contents);
            TextBindingAdapter.setText(this.bannerLabel, sectionDesc);
        }
        // Adds the details view bit 0x40 to the contents bit, since all three labels depend on
        // both.
        if ((dirtyFlags & 0x20000440) != 0) {
            DetailsViewBindings.bindTitle(this.titleView, contents, detailsPresenter);
            DetailsViewBindings.bindSeasonsLabel(this.seasonsLabel, contents, detailsPresenter);
            DetailsViewBindings.bindCastLabel(this.castLabel, contents, detailsPresenter, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x20000020) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.metaView.setContentDescription(accessibilityTitle);
                this.mBoundView11.setContentDescription(accessibilityDescription);
                this.bannerImage.setContentDescription(accessibilityPoster);
                this.bannerLabel.setContentDescription(accessibilityAssetTitle);
            }
            // Passes the ids down to carouselBinding, which applies them when it is executed at
            // the end of this pass.
            this.carouselBinding.setAccessibilityIds(accessibilityIDs);
        }
        // This mask covers full refresh, view model, favorite flag, account info, screen, episodes
        // listener, column count, contents, details view and accessibility ids.
        if ((dirtyFlags & 0x27500c60) != 0) {
            DetailsViewBindings.bindEpisodes(this.episodesList, screenBlocks, viewModel, accessibilityIDs, gridAssetType, onEpisodesListener, isLiked, column, accountInfo1, detailsPresenter);
        }
        if ((dirtyFlags & 0x22089200) != 0) {
            DetailsViewBindings.bindButtons(this.seasonsList, fullButtons, assetLayoutListener, iconButtons, screenType, caruselInterface, isLiked, isAvailable);
        }
        if ((dirtyFlags & 0x20004600) != 0) {
            DetailsViewBindings.bindBackgroundImage(this.backdropImage, imageCode, seasonDescription, aspect);
        }
        if ((dirtyFlags & 0x20200000) != 0) {
            this.carouselBinding.setTouchListener(onTouchListener);
        }
        if ((dirtyFlags & 0x20000010) != 0) {
            this.carouselBinding.setRowCount(rowTotal);
        }
        if ((dirtyFlags & 0x20040000) != 0) {
            this.carouselBinding.setRowIndex(rowIndex);
        }
        if ((dirtyFlags & 0x20010000) != 0) {
            this.carouselBinding.setLiked(isPlaying);
        }
        // The margin is read from the details_margin dimension on every rerun and handed to
        // bindCarousel together with the screen and both callbacks.
        if ((dirtyFlags & 0x2cc00420) != 0) {
            GridCarousel gridCarousel = this.carousel;
            DetailsViewBindings.bindCarousel(gridCarousel, caruselScreen, viewModel, accessibilityIDs, gridCarousel.getResources().getDimension(R.dimen.details_margin), gridAssetType, firstCallback, secondCallback);
        }
        if ((dirtyFlags & 0x20020000) != 0) {
            this.buttonsLayout.setVisibility(seasonsVisibility);
        }
        // This mask covers player title, account info, screen, season name, details fragment,
        // contents, asset layout, details view, accessibility ids and the seasons listener.
        if ((dirtyFlags & 0x31403668) != 0) {
            DetailsViewBindings.bindSeasons(this.castList, screenBlocks, accessibilityIDs, gridAssetType, detailsPresenter, onSeasonsListener, assetLayout, rowTitle, badgeCode, caruselInterface, Boolean.TRUE, accountInfo1);
        }
        // The button text comes from the value given to setTagline.
        if ((dirtyFlags & 0x20000100) != 0) {
            TextBindingAdapter.setText(this.playButton, titleImage);
        }
        if ((dirtyFlags & 0x20000080) != 0) {
            this.playButton.setOnClickListener(onClickListener);
        }
        // Runs after this binding's own steps, so values pushed into carouselBinding above take
        // effect in the same frame.
        ViewDataBinding.executeBindingsOn(this.toolbarLayout);
        ViewDataBinding.executeBindingsOn(carouselBinding);
    }

    /**
     * Bit 0x80 only reassigns the playButton's click listener.
     */
    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x80;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    public void setAssetLayoutListener(AssetLayoutListener assetLayoutListener) {
        this.assetLayoutListener = assetLayoutListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x8000;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * Bit 0x400 touches most steps: title labels, the description, visibility of mBoundView14, the
     * backdrop, episodes, carousel and seasons.
     */
    public void setContents(Contents contents) {
        this.contents = contents;
        synchronized (this) {
            this.mDirtyFlags |= 0x400;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public void setDetailsFragment(BaseDetailsFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public void setEpisodesListener(EpisodesAdapter.EpisodesListener episodesAdapterListener) {
        this.episodesAdapterListener = episodesAdapterListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x100000;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    public void setWatchedFlag(Boolean watchedFlag) {
        this.watchedFlag = watchedFlag;
    }

    /**
     * Reaches only bindButtons, as isAvailable.
     */
    public void setDownloadedFlag(Boolean downloadedFlag) {
        this.downloadedFlag = downloadedFlag;
        synchronized (this) {
            this.mDirtyFlags |= 0x80000;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    /**
     * Passed as isLiked to bindEpisodes and bindButtons.
     */
    public void setFavoriteFlag(Boolean favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
        synchronized (this) {
            this.mDirtyFlags |= 0x2000000;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    /**
     * Bit 0x200 drives header visibility, buttons, the backdrop and bindSeasons.
     */
    public void setAssetLayout(AssetLayout assetLayout) {
        this.assetLayout = assetLayout;
        synchronized (this) {
            this.mDirtyFlags |= 0x200;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    /**
     * The presenter is used by the title, seasons and cast labels, by bindEpisodes and by
     * bindSeasons.
     */
    public void setDetailsView(DetailsPresenter detailsPresenter) {
        this.detailsView = detailsPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    /**
     * Forwarded to carouselBinding.setRowCount; null through setVariable fails on unboxing.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        synchronized (this) {
            this.mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    /**
     * Reaches only bindCarousel, as the first callback.
     */
    public void setPrimaryCallback(WidgetContentsListener primaryCallback) {
        this.primaryCallback = primaryCallback;
        synchronized (this) {
            this.mDirtyFlags |= 0x8000000;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }
}
