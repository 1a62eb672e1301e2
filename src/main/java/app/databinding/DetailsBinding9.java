/*
 * Binds a details screen's views to values set from outside. Most setters store their value, OR
 * their own bit into mDirtyFlags under the object lock, notify the property id and request a
 * rebind. executeBindings later takes a snapshot of those bits, clears them, reads every value
 * once and derives texts, visibilities and list and image inputs. It pushes each result only to
 * the views whose bit mask meets the snapshot. Two included layouts, a background and a rating
 * bar, are held as child bindings: their pending state feeds hasPendingBindings, and they are
 * executed at the end of each pass.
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

import java.util.ArrayList;
import java.util.List;

import app.player2.PlayerController;
import app.details.BaseDetailsFragment;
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
import app.binding.TextBindingAdapter;

public class DetailsBinding9 extends DetailsBinding7 {

    /**
     * Maps slot 0 (the root) and slot 3 to included layouts whose bindings land in slots 18 and
     * 19, within the 21 slots mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by binding tag, filling slots 17 and 20.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[]{"background_layout"}, new int[]{18}, new int[]{tv.telequebec.R.layout.background_layout});
        sIncludes.setIncludes(3, new String[]{"layout_rating_bar"}, new int[]{19}, new int[]{tv.telequebec.R.layout.layout_rating_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.castMiniControllerLayout, 17);
        sViewsWithIds.put(tv.telequebec.R.id.episodes_container_ll, 20);
    }

    /**
     * Views held only by this class, taken from slots 15, 2 and 4 in the constructor.
     */
    private final TextView subtitleText;
    private final RelativeLayout seasonsContainer;
    private final TextView titleText;
    /**
     * Dirty bits: 0 and 1 for changes reported by the two included bindings, setter bits between 5
     * and 29, and 30 for a full invalidate. Bits 31 to 38 appear only in the local copy inside
     * executeBindings. Starts at -1 (all bits), and the constructor's invalidateAll replaces it
     * with bit 30 alone.
     */
    private long mDirtyFlags = -1;
    /**
     * mapBindings walks the inflated tree once, filling a 21-slot array with tagged views,
     * id-mapped views and the two included bindings, then hands it to the private constructor.
     */
    public DetailsBinding9(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange for local field 0. Only fieldId 0 sets bit 0 and reports a
     * change; any other id returns false. Bit 0 is in none of executeBindings' masks, so it only
     * keeps hasPendingBindings true until the next pass clears the flags.
     */
    private boolean onChangeAssetInfo(BackgroundLayoutBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for local field 1, the rating binding, using bit 1.
     */
    private boolean onChangeContents(RatingBarLayoutBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each bound setter keeps this order: store the value, OR its bit under the lock so it cannot
     * race with executeBindings clearing the flags, notify the property id, then schedule a
     * rebind. Among the output blocks, bit 28 (0x10000000) reaches only the grid carousel.
     */
    public void setEpisodeListener(WidgetContentsListener EpisodeListener) {
        this.episodeListener = EpisodeListener;
        synchronized (this) {
            this.mDirtyFlags |= 268435456L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }

    /**
     * Bit 23 (0x800000) also reaches only the grid carousel output.
     */
    public void setSeasonListener(WidgetPageListener SeasonListener) {
        this.seasonListener = SeasonListener;
        synchronized (this) {
            this.mDirtyFlags |= 8388608L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    /**
     * Bit 27 (0x8000000) is in mask 0x48030000, so a new title reloads the poster through
     * loadMovieImage.
     */
    public void setPlayerTitle(String PlayerTitle) {
        this.playerTitle = PlayerTitle;
        synchronized (this) {
            this.mDirtyFlags |= 134217728L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    /**
     * Bit 22 (0x400000) rereads assetScreen.blocks and re-runs the episodes list, blocks title,
     * grid carousel and spinner outputs.
     */
    public void setAssetScreen(AssetScreen AssetScreen) {
        this.assetScreen = AssetScreen;
        synchronized (this) {
            this.mDirtyFlags |= 4194304L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    /**
     * Bit 29 (0x20000000) affects only the bindSpinner call.
     */
    public void setSeasonsTitle(String SeasonsTitle) {
        this.seasonsTitle = SeasonsTitle;
        synchronized (this) {
            this.mDirtyFlags |= 536870912L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    /**
     * Bit 15 (0x8000): the URL is shown as tempButton's text.
     */
    public void setPosterUrl(String PosterUrl) {
        this.posterUrl = PosterUrl;
        synchronized (this) {
            this.mDirtyFlags |= 32768L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    /**
     * Stored in isFavorite2. Bit 9 (0x200) passes it to detailsRating.setLiked.
     */
    public void setFavorite(Boolean Favorite) {
        this.isFavorite2 = Favorite;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    /**
     * Bit 21 (0x200000) forwards the listener to detailsRating.setTouchListener.
     */
    public void setTouchListener(View.OnTouchListener TouchListener) {
        this.touchListener = TouchListener;
        synchronized (this) {
            this.mDirtyFlags |= 2097152L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }

    /**
     * Bit 10 (0x400). The value is passed to detailsRating.setRowIndex.
     */
    public void setSpanCount(int SpanCount) {
        this.spanCount = SpanCount;
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (backgroundBinding.hasPendingBindings()) {
            return true;
        }
        if (detailsRating.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 26 (0x4000000) re-runs the episodes list and grid carousel bindings, which both receive
     * the controller.
     */
    public void setContentSource(PlayerController ContentSource) {
        this.contentSource = ContentSource;
        synchronized (this) {
            this.mDirtyFlags |= 67108864L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1073741824L;
        }
        backgroundBinding.invalidateAll();
        detailsRating.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeAssetInfo((BackgroundLayoutBinding) object, fieldId);
            }
            case 1: {
                return onChangeContents((RatingBarLayoutBinding) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (61 == variableId) {
            setMediaViewModel((BaseDetailsFragment) variable);
        } else if (97 == variableId) {
            setLoadingVisibility((Boolean) variable);
        } else if (193 == variableId) {
            setSeasonsAdapterListener((SeasonsAdapter.SeasonsListener) variable);
        } else if (169 == variableId) {
            setActiveIndex((Integer) variable);
        } else if (2 == variableId) {
            setAccessibilityIds((DetailsAccessibilityIDs) variable);
        } else if (162 == variableId) {
            setPresenter((DetailsPresenter) variable);
        } else if (48 == variableId) {
            setActions((AssetLayoutListener) variable);
        } else if (207 == variableId) {
            setFavorite((Boolean) variable);
        } else if (253 == variableId) {
            setSpanCount((Integer) variable);
        } else if (18 == variableId) {
            setAssetResponse((AssetResponse) variable);
        } else if (98 == variableId) {
            setShowDetailsFlag((Boolean) variable);
        } else if (83 == variableId) {
            setEpisodesAdapterListener((EpisodesAdapter.EpisodesListener) variable);
        } else if (44 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (200 == variableId) {
            setPosterUrl((String) variable);
        } else if (125 == variableId) {
            setAssetLayout((AssetLayout) variable);
        } else if (52 == variableId) {
            setContents((Contents) variable);
        } else if (17 == variableId) {
            setImageWidth((Integer) variable);
        } else if (62 == variableId) {
            setMediaViewModelRef((BaseDetailsFragment) variable);
        } else if (196 == variableId) {
            setSeasonsRawTitle((String) variable);
        } else if (239 == variableId) {
            setTouchListener((View.OnTouchListener) variable);
        } else if (191 == variableId) {
            setAssetScreen((AssetScreen) variable);
        } else if (175 == variableId) {
            setSeasonListener((WidgetPageListener) variable);
        } else if (4 == variableId) {
            setAssetInfo((AccountAssetInfoResponse) variable);
        } else if (105 == variableId) {
            setIsLoading((Boolean) variable);
        } else if (257 == variableId) {
            setContentSource((PlayerController) variable);
        } else if (186 == variableId) {
            setPlayerTitle((String) variable);
        } else if (174 == variableId) {
            setEpisodeListener((WidgetContentsListener) variable);
        } else if (192 == variableId) {
            setSeasonsTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 6 (0x40) is shared by several outputs: content descriptions, detailsRating, the episodes
     * list, grid carousel and spinner.
     */
    public void setAccessibilityIds(DetailsAccessibilityIDs AccessibilityIds) {
        this.accessibilityIds = AccessibilityIds;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Bit 24 (0x1000000) re-runs the episodes list and spinner bindings, which both receive
     * assetInfo.
     */
    public void setAssetInfo(AccountAssetInfoResponse AssetInfo) {
        this.assetInfo = AssetInfo;
        synchronized (this) {
            this.mDirtyFlags |= 16777216L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 18 (0x40000). Among the outputs, only bindEpisodesPosted takes the width.
     */
    public void setImageWidth(int ImageWidth) {
        this.imageWidth = ImageWidth;
        synchronized (this) {
            this.mDirtyFlags |= 262144L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int activeIndex = this.activeIndex;
        DetailsAccessibilityIDs accessibilityIds = this.accessibilityIds;
        AssetLayoutListener actions = this.actions;
        Boolean isFavorite = this.isFavorite2;
        int spanCount = this.spanCount;
        Boolean setShowDetails = this.setShowDetails;
        EpisodesAdapter.EpisodesListener episodesAdapterListener = this.episodesAdapterListener;
        View.OnClickListener clickListener = this.clickListener;
        String posterUrl = this.posterUrl;
        AssetLayout assetLayout = this.assetLayout;
        Contents contents = this.contents;
        int imageWidth = this.imageWidth;
        BaseDetailsFragment mediaViewModel = this.mediaViewModel;
        View.OnTouchListener touchListener = this.touchListener;
        AssetScreen assetScreen = this.assetScreen;
        WidgetPageListener seasonListener = this.seasonListener;
        AccountAssetInfoResponse assetInfo = this.assetInfo;
        Boolean isLoading = this.isLoading2;
        PlayerController contentSource = this.contentSource;
        String playerTitle = this.playerTitle;
        WidgetContentsListener episodeListener = this.episodeListener;
        String seasonsTitle = this.seasonsTitle;
        // Derived values start as null, 0 or false and keep that default when their source object
        // is null.
        String accessibilityIdsAssetTitle = null;
        String accessibilityIdsSeasonsListContainer = null;
        String accessibilityIdsPoster = null;
        String accessibilityIdsDescription = null;
        String accessibilityIdsSelectedEpisodeTitle = null;
        ArrayList<AssetLayout.FullButton> fullButtonButtonsPositioning = null;
        String detailsDescriptionContents = null;
        String assetLayoutScreenType = null;
        ArrayList<AssetLayout.IconButton> iconButtonButtonsPositioning = null;
        float assetLayoutImageAspectRatio = 0f;
        String assetLayoutImageImageTemplate = null;
        String contentsImageByCode = null;
        List<Blocks> assetScreenBlocks = null;
        String contentsType = null;

        // Union of every mask that needs accessibility ids or assetScreen.blocks. The inner tests
        // narrow it to the consumers of each.
        if ((localDirtyFlags & 0x75c62040l) != 0) {


            // A null ids object leaves all five strings null, and those nulls are then set as the
            // content descriptions.
            if ((localDirtyFlags & 0x40000040l) != 0) {

                if (accessibilityIds != null) {
                    // read accessibilityIds.description
                    accessibilityIdsDescription = accessibilityIds.getDescription();
                    // read accessibilityIds.assetTitle
                    accessibilityIdsAssetTitle = accessibilityIds.getAssetTitle();
                    // read accessibilityIds.selectedEpisodeTitle
                    accessibilityIdsSelectedEpisodeTitle = accessibilityIds.getSelectedEpisodeTitle();
                    // read accessibilityIds.seasonsListContainer
                    accessibilityIdsSeasonsListContainer = accessibilityIds.getSeasonsListContainer();
                    // read accessibilityIds.poster
                    accessibilityIdsPoster = accessibilityIds.getPoster();
                }
            }


            // 0x65462040 is the union of the episodes list (0x45462040), spinner (0x61420040) and
            // blocks title (0x40400000) masks, the three outputs that take the blocks list.
            if ((localDirtyFlags & 0x65462040l) != 0) {

                if (assetScreen != null) {
                    // read assetScreen.blocks
                    assetScreenBlocks = assetScreen.getBlocks();
                }
            }
        }
        // read (buttonsPositioning.fullButton.size() > 0)
        int buttonsPositioningFullButtonSizeIsGt = 0;

        // Guard for everything read from assetLayout: button lists and screen type (0x42091100),
        // and image template and aspect ratio (0x48030000).
        if ((localDirtyFlags & 0x4a0b1100l) != 0) {


            // A null assetLayout or a null buttonsPositioning leaves both button lists and the
            // screen type null.
            if ((localDirtyFlags & 0x42091100l) != 0) {
                AssetLayout.ButtonsPositioning assetLayoutButtonsPositioning = null;

                if (assetLayout != null) {
                    // read assetLayout.screenType
                    assetLayoutScreenType = assetLayout.getScreenType();
                    // read assetLayout.buttonsPositioning
                    assetLayoutButtonsPositioning = assetLayout.buttonsPositioning;
                }

                if (assetLayoutButtonsPositioning != null) {
                    // read assetLayout.buttonsPositioning.fullButton
                    fullButtonButtonsPositioning = assetLayoutButtonsPositioning.getFullButton();
                    // read assetLayout.buttonsPositioning.iconButton
                    iconButtonButtonsPositioning = assetLayoutButtonsPositioning.getIconButton();
                }

                // Runs only under the button-visibility mask 0x40010000. A null or empty
                // full-button list gives 0 and sets bit 33 (0x200000000); otherwise the result is
                // 1 and bit 34 is set. Bit 33 is what later lets the icon-button list be counted.
                if ((localDirtyFlags & 0x40010000l) != 0) {

                    buttonsPositioningFullButtonSizeIsGt = (fullButtonButtonsPositioning != null ? fullButtonButtonsPositioning.size() : 0) > 0 ? 1 : 0;
                    if (buttonsPositioningFullButtonSizeIsGt != 0) {
                        localDirtyFlags |= 0x400000000l;
                    } else {
                        localDirtyFlags |= 0x200000000l;
                    }
                }
            }

            // With no layout or no image, the template stays null and the aspect ratio 0f, and
            // both still reach the image lookup and loadMovieImage.
            if ((localDirtyFlags & 0x48030000l) != 0) {
                AssetLayout.Image assetLayoutImage = null;

                if (assetLayout != null) {
                    // read assetLayout.image
                    assetLayoutImage = assetLayout.image;
                }

                if (assetLayoutImage != null) {
                    // read assetLayout.image.imageTemplate
                    assetLayoutImageImageTemplate = assetLayoutImage.imageTemplate;
                    // read assetLayout.image.aspectRatio
                    assetLayoutImageAspectRatio = assetLayoutImage.aspectRatio;
                }
            }
        }

        boolean contentsSeries = false;
        String contentsName = null;
        int contentsSeriesVisibility = 0;
        int seasonsContainerVisibility = 0;

        // Guard covering every output that uses a value read from contents, including
        // contentsType, which most binding helpers receive.
        if ((localDirtyFlags & 0x7dc72040l) != 0) {


            // contents itself changed, or a full invalidate.
            if ((localDirtyFlags & 0x40020000l) != 0) {
                String contentsDetailsDescription = null;

                if (contents != null) {
                    // read contents.series
                    contentsSeries = contents.isSeries();
                    // read contents.name
                    contentsName = contents.getName();
                    // read contents.detailsDescription
                    contentsDetailsDescription = contents.getDetailsDescription();
                }

                if (contentsSeries) {
                    localDirtyFlags |= 0x1000000000l;
                } else {
                    localDirtyFlags |= 0x800000000l;
                }

                int contentsNull = contents == null ? 1 : 0;

                if (contentsNull != 0) {
                    localDirtyFlags |= 0x100000000l;
                } else {
                    localDirtyFlags |= 0x80000000l;
                }

                // Null or non-series contents makes loadingView GONE.
                contentsSeriesVisibility = contentsSeries ? View.VISIBLE : View.GONE;
                detailsDescriptionContents = String.valueOf(contentsDetailsDescription);
                // Null contents makes seasonsContainer INVISIBLE, so it still takes its space,
                // rather than VISIBLE.
                seasonsContainerVisibility = contentsNull != 0 ? View.INVISIBLE : View.VISIBLE;
            }

            // Needs the image template from the assetLayout block and a non-null contents;
            // otherwise contentsImageByCode stays null. The mask equals the loadMovieImage
            // block's, so this value is recomputed whenever that call runs.
            if ((localDirtyFlags & 0x48030000l) != 0 && contents != null) {
                // read contents.getImageByCode(assetLayout.image.imageTemplate)
                contentsImageByCode = contents.getImageByCode(assetLayoutImageImageTemplate);
            }

            // Read whenever the outer guard matched, not only when contents changed, because
            // contentsType is an argument to the layout-param, episodes, grid carousel and spinner
            // bindings.
            if (contents != null) {
                // read contents.type
                contentsType = contents.getType();
            }
        }

        // icon buttons only count when there are no full buttons
        int buttonsPositioningIconButtonSizeIsGt = (localDirtyFlags & 0x200000000l) != 0
                && (iconButtonButtonsPositioning != null ? iconButtonButtonsPositioning.size() : 0) > 0 ? 1 : 0;
        // 0 is View.VISIBLE. It changes only when there are no buttons at all.
        int buttonsVisibility = 0;

        // Full buttons take precedence: hasButtons stays 1 when that list is non-empty, else it
        // takes the icon result, which is nonzero only if bit 33 was set earlier in this same
        // pass. Example: an empty full list and two icons give bit 33, icon result 1, hasButtons
        // 1, and contentLayout stays VISIBLE. Both lists empty gives GONE.
        if ((localDirtyFlags & 0x40010000l) != 0) {

            int hasButtons = 1;
            if (buttonsPositioningFullButtonSizeIsGt == 0) {
                hasButtons = buttonsPositioningIconButtonSizeIsGt;
            }
            if (hasButtons != 0) {
                localDirtyFlags |= 0x4000000000l;
            } else {
                localDirtyFlags |= 0x2000000000l;
            }
            if (hasButtons == 0) {
                buttonsVisibility = View.GONE;
            }
        }

        if ((localDirtyFlags & 0x40010000l) != 0) {


            // Hides the LinearLayout from slot 11 entirely when there are no buttons.
            this.contentLayout.setVisibility(buttonsVisibility);
        }

        if ((localDirtyFlags & 0x40020000l) != 0) {


            // DetailsViewBindings picks layout params and width for several views from
            // contentsType. The texts and visibilities derived from contents are applied in the
            // same block.
            DetailsViewBindings.applyMoviesLayoutParams(this.contentLayout, contentsType);

            TextBindingAdapter.setText(this.descriptionView, detailsDescriptionContents);

            DetailsViewBindings.applyMoviesLayoutParams(this.dividerView, contentsType);

            this.seasonsContainer.setVisibility(seasonsContainerVisibility);
            TextBindingAdapter.setText(this.titleText, contentsName);

            DetailsViewBindings.applyMoviesLayoutParams(this.tempButton, contentsType);

            DetailsViewBindings.applyMoviesLayoutParams(this.loadingView, contentsType);

            this.loadingView.setVisibility(contentsSeriesVisibility);

            DetailsViewBindings.applyMovieWidth(this.detailsLayout, contentsType);

            DetailsViewBindings.applyMoviesLayoutParams(this.titleView, contentsType);

            // setContentDescription exists from platform API level 4, hence the check. logoImage
            // is described with the content name.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.logoImage.setContentDescription(contentsName);
            }
        }

        if ((localDirtyFlags & 0x40000040l) != 0) {


            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.descriptionView.setContentDescription(accessibilityIdsDescription);
                this.posterImage.setContentDescription(accessibilityIdsPoster);
                this.titleText.setContentDescription(accessibilityIdsAssetTitle);
                this.seasonSpinner.setContentDescription(accessibilityIdsSeasonsListContainer);
                this.titleView.setContentDescription(accessibilityIdsSelectedEpisodeTitle);
            }

            // detailsRating receives the whole ids object, null included.
            this.detailsRating.setAccessibilityIds(accessibilityIds);
        }

        if ((localDirtyFlags & 0x45462040l) != 0) {


            // The margin is read from resources on each run of this block and passed as a float
            // pixel value.
            DetailsViewBindings.bindEpisodesPosted(this.episodesRecyclerView, assetScreenBlocks, contentSource, accessibilityIds, this.episodesRecyclerView.getResources().getDimension(tv.telequebec.R.dimen.details_margin), contentsType, episodesAdapterListener, imageWidth, assetInfo);
        }

        if ((localDirtyFlags & 0x42091100l) != 0) {


            // Both button lists, the screen type, actions, the fragment set through
            // setMediaViewModelRef and the two Boolean flags, which may be null, go to one helper
            // targeting seasonsRecyclerView.
            DetailsViewBindings.bindCombinedButtons(this.seasonsRecyclerView, fullButtonButtonsPositioning, actions, iconButtonButtonsPositioning, assetLayoutScreenType, mediaViewModel, isLoading, setShowDetails);
        }

        if ((localDirtyFlags & 0x48030000l) != 0) {


            // Uses the image chosen by the layout's template, the player title, the content type
            // and the aspect ratio (0f when the layout has no image).
            DetailsViewBindings.loadMovieImage(this.posterImage, contentsImageByCode, playerTitle, contentsType, assetLayoutImageAspectRatio);
        }

        if ((localDirtyFlags & 0x40200000l) != 0) {


            this.detailsRating.setTouchListener(touchListener);
        }

        if ((localDirtyFlags & 0x40000020l) != 0) {


            // activeIndex is passed to setRowCount, while spanCount goes to setRowIndex below.
            this.detailsRating.setRowCount(activeIndex);
        }

        if ((localDirtyFlags & 0x40000400l) != 0) {


            this.detailsRating.setRowIndex(spanCount);
        }

        if ((localDirtyFlags & 0x40000200l) != 0) {


            this.detailsRating.setLiked(isFavorite);
        }

        if ((localDirtyFlags & 0x40400000l) != 0) {


            // Only an assetScreen change or a full invalidate re-runs this. The blocks list itself
            // was read under the wider 0x65462040 guard.
            DetailsViewBindings.bindBlocksTitle(this.subtitleText, assetScreenBlocks);
        }

        if ((localDirtyFlags & 0x54c20040l) != 0) {


            // Receives the whole assetScreen rather than its blocks, plus both listeners and a
            // margin read from resources.
            DetailsViewBindings.bindGridCarousel(this.gridCarousel, assetScreen, contentSource, accessibilityIds, this.gridCarousel.getResources().getDimension(tv.telequebec.R.dimen.details_g_full_content_margin), contentsType, episodeListener, seasonListener);
        }

        if ((localDirtyFlags & 0x40008000l) != 0) {


            TextBindingAdapter.setText(this.tempButton, posterUrl);
        }

        if ((localDirtyFlags & 0x40004000l) != 0) {


            this.tempButton.setOnClickListener(clickListener);
        }

        if ((localDirtyFlags & 0x61420040l) != 0) {


            // bindSpinner targets loadingView with the blocks list, accessibility ids, type,
            // seasons title and asset info.
            DetailsViewBindings.bindSpinner(this.loadingView, assetScreenBlocks, accessibilityIds, contentsType, seasonsTitle, assetInfo);
        }
        // The included bindings run last, so values pushed into detailsRating above apply in this
        // same pass. They run even when no bit of this binding was dirty.
        ViewDataBinding.executeBindingsOn(this.backgroundBinding);
        ViewDataBinding.executeBindingsOn(this.detailsRating);
    }

    /**
     * Bit 14 (0x4000) only reattaches tempButton's click listener.
     */
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 16384L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    /**
     * Bit 8 (0x100) re-runs bindCombinedButtons.
     */
    public void setActions(AssetLayoutListener Actions) {
        this.actions = Actions;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * Bit 17 (0x20000) matches the text and layout-param, poster, episodes, grid carousel and
     * spinner masks.
     */
    public void setContents(Contents Contents) {
        this.contents = Contents;
        synchronized (this) {
            this.mDirtyFlags |= 131072L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Writes the mediaViewModel field that executeBindings passes to bindCombinedButtons, using
     * bit 19 (0x80000).
     */
    public void setMediaViewModelRef(BaseDetailsFragment MediaViewModelRef) {
        this.mediaViewModel = MediaViewModelRef;
        synchronized (this) {
            this.mDirtyFlags |= 524288L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    /**
     * Bit 13 (0x2000). The listener goes to bindEpisodesPosted.
     */
    public void setEpisodesAdapterListener(EpisodesAdapter.EpisodesListener EpisodesAdapterListener) {
        this.episodesAdapterListener = EpisodesAdapterListener;
        synchronized (this) {
            this.mDirtyFlags |= 8192L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    /**
     * Stored in setShowDetails. Bit 12 (0x1000) re-runs bindCombinedButtons.
     */
    public void setShowDetailsFlag(Boolean ShowDetailsFlag) {
        this.setShowDetails = ShowDetailsFlag;
        synchronized (this) {
            this.mDirtyFlags |= 4096L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    /**
     * Stored in isLoading2. Bit 25 (0x2000000) re-runs bindCombinedButtons.
     */
    public void setIsLoading(Boolean IsLoading) {
        this.isLoading2 = IsLoading;
        synchronized (this) {
            this.mDirtyFlags |= 33554432L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    /**
     * Bit 16 (0x10000) drives button visibility, the combined buttons and the poster image.
     */
    public void setAssetLayout(AssetLayout AssetLayout) {
        this.assetLayout = AssetLayout;
        synchronized (this) {
            this.mDirtyFlags |= 65536L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    /**
     * Bit 5 (0x20). Forwarded as detailsRating.setRowCount.
     */
    public void setActiveIndex(int ActiveIndex) {
        this.activeIndex = ActiveIndex;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    /**
     * Casts the mapBindings slots into the superclass's view fields in its parameter order. 2 is
     * the number of observed local fields, the two included bindings.
     */
    private DetailsBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (BackgroundLayoutBinding) bindings[18]
                , (LinearLayout) bindings[11]
                , (View) bindings[17]
                , (ImageView) bindings[10]
                , (TextView) bindings[9]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[20]
                , null
                , (RecyclerView) bindings[16]
                , (RecyclerView) bindings[12]
                , (ImageView) bindings[1]
                , (View) bindings[7]
                , (RatingBarLayoutBinding) bindings[19]
                , (GridCarousel) bindings[14]
                , null
                , (CustomSpinner) bindings[6]
                , (Button) bindings[13]
                , (RelativeLayout) bindings[5]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[8]
        );
        // Registers the background binding as a child of this one; the rating binding is
        // registered the same way below.
        this.setContainedBinding(backgroundBinding);
        // Each bound view's layout tag is cleared once its slot has been read.
        this.contentLayout.setTag(null);
        this.logoImage.setTag(null);
        this.descriptionView.setTag(null);
        this.headerLayout.setTag(null);
        this.episodesRecyclerView.setTag(null);
        this.seasonsRecyclerView.setTag(null);
        this.posterImage.setTag(null);
        this.dividerView.setTag(null);
        this.setContainedBinding(detailsRating);
        this.subtitleText = (TextView) bindings[15];
        this.subtitleText.setTag(null);
        this.seasonsContainer = (RelativeLayout) bindings[2];
        this.seasonsContainer.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.gridCarousel.setTag(null);
        this.seasonSpinner.setTag(null);
        this.tempButton.setTag(null);
        this.loadingView.setTag(null);
        this.detailsLayout.setTag(null);
        this.titleView.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then sets bit 30, so the
        // first pass binds every view.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Stores the listener only: no dirty bit, notification or rebind, and executeBindings does not
     * read this field.
     */
    public void setSeasonsAdapterListener(SeasonsAdapter.SeasonsListener seasonsAdapterListener) {
        this.seasonsAdapterListener = seasonsAdapterListener;
    }
    /**
     * Store-only setter, with no dirty bit or rebind.
     */
    public void setSeasonsRawTitle(String seasonsRawTitle) {
        this.seasonsRawTitle = seasonsRawTitle;
    }
    /**
     * Store-only setter, with no dirty bit or rebind.
     */
    public void setAssetResponse(AssetResponse assetResponse) {
        this.assetResponse = assetResponse;
    }
    /**
     * Stores into seasonViewModel, which executeBindings does not read. The fragment used by
     * bindCombinedButtons comes from setMediaViewModelRef.
     */
    public void setMediaViewModel(BaseDetailsFragment mediaViewModel) {
        this.seasonViewModel = mediaViewModel;
    }
    /**
     * Stores into setVisibilityListener only, without a dirty bit or rebind.
     */
    public void setLoadingVisibility(Boolean loadingVisibility) {
        this.setVisibilityListener = loadingVisibility;
    }
    /**
     * Store-only setter; executeBindings does not read presenter.
     */
    public void setPresenter(DetailsPresenter presenter) {
        this.presenter = presenter;
    }

}
