/*
 * Binds a details screen to 27 settable variables, filling 22 mapped views, two of which are
 * nested layout bindings. Every setter except setLoadingFlag stores its value, sets one bit in
 * mDirtyFlags, notifies observers and requests a rebind. executeBindings later takes and clears
 * those bits under the lock and recomputes only the derived values whose inputs changed. It pushes
 * them into the views through DetailsViewBindings and into the playerSection child, then runs both
 * child bindings. invalidateAll sets one bit that every mask in executeBindings contains, so it
 * forces a full pass, and hasPendingBindings checks this binding's bits and both children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;
import java.util.List;

import app.details.BaseDetailsFragment;
import app.player2.PlayerController;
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

public class DetailsBinding4 extends DetailsContentBinding  {

    /**
     * Tells mapBindings which slot hosts each included layout and at which index of the 22-entry
     * bindings array that include's binding is stored.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 22 must equal the count passed to mapBindings in the public constructor, because the
        // private constructor reads indices up to 21.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The root, slot 0, includes background_layout; its binding lands at index 18 and is
        // passed to the base class as the BackgroundLayoutBinding argument.
        sIncludes.setIncludes(0, 
            new String[] {"background_layout"},
            new int[] {18},
            new int[] {tv.telequebec.R.layout.background_layout});
        // The header layout included under slot 10 lands in slot 19 and reaches the base class as
        // the DetailsScreenBinding5 argument.
        sIncludes.setIncludes(10, 
            new String[] {"asset_details_multiple_info"},
            new int[] {19},
            new int[] {tv.telequebec.R.layout.asset_details_multiple_info});
        // Views that carry an id but no binding expression are located by id and placed at these
        // indices: 17 for castMiniControllerLayout, 20 for trailer_label_tv and 21 for
        // image_loader.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.castMiniControllerLayout, 17);
        sViewsWithIds.put(tv.telequebec.R.id.trailer_label_tv, 20);
        sViewsWithIds.put(tv.telequebec.R.id.image_loader, 21);
    }
    /**
     * Bits 0x1 and 0x2 record child changes and 0x8 through 0x10000000 record setter changes.
     * 0x20000000 requests a full pass, and higher bits are set only on the local copy in
     * executeBindings. The field starts with every bit set, but the constructor's invalidateAll
     * replaces that with the full-pass bit. All access to it is guarded by synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final RelativeLayout mainContainer;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final LinearLayout buttonsContainer;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final LinearLayout loadingLayout;

    /**
     * mapBindings walks root using the layout's binding tags plus sIncludes and sViewsWithIds, and
     * returns views and child bindings at the indices the private constructor casts.
     */
    public DetailsBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 is the number of observed local fields and matches the two cases of onFieldChange. The
     * casts must follow the base constructor's parameter order, or a ClassCastException is thrown
     * when the layout is inflated.
     */
    private DetailsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (BackgroundLayoutBinding) bindings[18]
            , (LinearLayout) bindings[8]
            , (View) bindings[17]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[14]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[9]
            , (ProgressBar) bindings[21]
            , (AspectRatioImageView) bindings[2]
            , null
            , (DetailsScreenBinding5) bindings[19]
            , (AspectRatioImageView) bindings[4]
            , null
            , (GridCarousel) bindings[16]
            , (RecyclerView) bindings[12]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[20]
            , (Button) bindings[15]
            );
        // Makes this binding the containing binding of the child, so the child's rebind requests
        // are routed through this one; playerSection is registered the same way below.
        setContainedBinding(this.included);
        // Views found through the layout's binding tags have their tags cleared once mapped; views
        // found only by id in sViewsWithIds are left as they are.
        this.contentLayout.setTag(null);
        this.seasonsContainer.setTag(null);
        this.seasonsList.setTag(null);
        this.detailsContainer.setTag(null);
        this.episodesList.setTag(null);
        this.relatedList.setTag(null);
        this.posterImage.setTag(null);
        // These five views live only in this class's final fields, so they are cast and assigned
        // here, before invalidateAll schedules the first pass.
        this.loadingLayout = (android.widget.LinearLayout) bindings[1];
        this.loadingLayout.setTag(null);
        this.mainContainer = (android.widget.RelativeLayout) bindings[10];
        this.mainContainer.setTag(null);
        this.titleView = (android.widget.TextView) bindings[11];
        this.titleView.setTag(null);
        this.buttonsContainer = (android.widget.LinearLayout) bindings[7];
        this.buttonsContainer.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[13];
        this.subtitleView.setTag(null);
        setContainedBinding(this.playerSection);
        this.backgroundImage.setTag(null);
        this.carousel.setTag(null);
        this.recommendedList.setTag(null);
        this.actionContainer.setTag(null);
        this.playButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from it; invalidateAll then
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites every pending bit with 0x20000000. Each mask tested in executeBindings contains
     * that bit, so the next pass recomputes and rebinds everything. Both children are invalidated
     * too, and then a single rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000000L;
        }
        included.invalidateAll();
        playerSection.invalidateAll();
        requestRebind();
    }

    /**
     * Any bit counts, including the child-change bits 0x1 and 0x2. The lock is released before the
     * children are asked, so each child's check runs under that child's own lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (included.hasPendingBindings()) {
            return true;
        }
        if (playerSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is the BackgroundLayoutBinding child and 1 is the DetailsScreenBinding5 child;
     * any other id reports that nothing changed.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((BackgroundLayoutBinding) object, fieldId);
            case 1 :
                return onChangeAssetDetailsInfo((DetailsScreenBinding5) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole child changed. This sets bit 0x1 and returns true so the base
     * requests a rebind; any specific property id returns false.
     */
    private boolean onChangeInclude(BackgroundLayoutBinding Include, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule as onChangeInclude, but it marks bit 0x2 for the other child.
     */
    private boolean onChangeAssetDetailsInfo(DetailsScreenBinding5 AssetDetailsInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable id to its setter and returns false for any id this layout does not
     * declare. The value must match the setter's type or a ClassCastException is thrown. Ids 169
     * and 253 need a non-null Integer, because the value is unboxed to int.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setLoadingFlag((java.lang.Boolean) variable);
        }
        else if (193 == variableId) {
            setSeasonClickListener((SeasonsAdapter.SeasonsListener) variable);
        }
        else if (169 == variableId) {
            setSelectedIndex((java.lang.Integer) variable);
        }
        else if (2 == variableId) {
            setAccessibilityIds((uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs) variable);
        }
        else if (175 == variableId) {
            setActionHandler((WidgetPageListener) variable);
        }
        else if (162 == variableId) {
            setPresenterState((uk.brinerix.template.mvp.details.DetailsPresenter) variable);
        }
        else if (191 == variableId) {
            setScreen((uk.brinerix.template.models.dto.AssetScreen) variable);
        }
        else if (186 == variableId) {
            setTrailerText((java.lang.String) variable);
        }
        else if (48 == variableId) {
            setDetailsViewModel((uk.brinerix.template.mvp.details.AssetLayoutListener) variable);
        }
        else if (207 == variableId) {
            setShowPlayer((java.lang.Boolean) variable);
        }
        else if (107 == variableId) {
            setSeasonsFlag((java.lang.Boolean) variable);
        }
        else if (18 == variableId) {
            setAssetResponse((uk.brinerix.template.models.dto.AssetResponse) variable);
        }
        else if (253 == variableId) {
            setColumnCount((java.lang.Integer) variable);
        }
        else if (98 == variableId) {
            setShowTrailer((java.lang.Boolean) variable);
        }
        else if (83 == variableId) {
            setEpisodeClickListener((EpisodesAdapter.EpisodesListener) variable);
        }
        else if (44 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (174 == variableId) {
            setNavigationHandler((WidgetContentsListener) variable);
        }
        else if (200 == variableId) {
            setViewAllText((java.lang.String) variable);
        }
        else if (125 == variableId) {
            setLayout((uk.brinerix.template.models.dto.AssetLayout) variable);
        }
        else if (52 == variableId) {
            setContents((uk.brinerix.template.models.dto.Contents) variable);
        }
        else if (62 == variableId) {
            setHeaderData((app.details.BaseDetailsFragment) variable);
        }
        else if (196 == variableId) {
            setContentTitle((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setAccountInfo((uk.brinerix.template.models.dto.AccountAssetInfoResponse) variable);
        }
        else if (239 == variableId) {
            setTouchListener((android.view.View.OnTouchListener) variable);
        }
        else if (105 == variableId) {
            setShowMoreFlag((java.lang.Boolean) variable);
        }
        else if (257 == variableId) {
            setPlaybackState((app.player2.PlayerController) variable);
        }
        else if (192 == variableId) {
            setPosterUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoadingFlag(@Nullable java.lang.Boolean LoadingFlag) {
        this.loadingFlag = LoadingFlag;
    }
    /**
     * Every setter from here on stores the value, sets its own bit under the lock, notifies with
     * the same id setVariable uses, then requests a rebind. Several setter calls made before the
     * pass runs are therefore folded into one executeBindings run. Bit 0x8 here feeds only
     * bindSeasons and the screen-block read.
     */
    public void setSeasonClickListener(@Nullable SeasonsAdapter.SeasonsListener SeasonClickListener) {
        this.seasonClickListener = SeasonClickListener;
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is tested by one block only, which passes this value to
     * playerSection.setLayoutMode.
     */
    public void setSelectedIndex(int SelectedIndex) {
        this.selectedIndex = SelectedIndex;
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }
    /**
     * Bit 0x20 drives the content descriptions, the child's ids and the list and carousel binds.
     */
    public void setAccessibilityIds(@Nullable uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs AccessibilityIds) {
        this.accessibilityIds = AccessibilityIds;
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x40 reaches the child's presenter state, the episode list and bindSeasons.
     */
    public void setPresenterState(@Nullable uk.brinerix.template.mvp.details.DetailsPresenter PresenterState) {
        this.presenterState = PresenterState;
        synchronized(this) {
                mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    /**
     * Bit 0x80 makes the layout fields be read again, because both button-list binds take them
     * along with this listener.
     */
    public void setDetailsViewModel(@Nullable uk.brinerix.template.mvp.details.AssetLayoutListener DetailsViewModel) {
        this.detailsViewModel = DetailsViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is applied only through playerSection.setIsSelected.
     */
    public void setShowPlayer(@Nullable java.lang.Boolean ShowPlayer) {
        this.showPlayer = ShowPlayer;
        synchronized(this) {
                mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }
    /**
     * Bit 0x200 reruns only bindEpisodesDetailsList, which takes this flag.
     */
    public void setSeasonsFlag(@Nullable java.lang.Boolean SeasonsFlag) {
        this.seasonsFlag = SeasonsFlag;
        synchronized(this) {
                mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    /**
     * Bit 0x400 recomputes seasonsVisibility from shouldHideSeasons.
     */
    public void setAssetResponse(@Nullable uk.brinerix.template.models.dto.AssetResponse AssetResponse) {
        this.assetResponse = AssetResponse;
        synchronized(this) {
                mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x800 passes this value to the child's setSelectedIndex.
     */
    public void setColumnCount(int ColumnCount) {
        this.columnCount = ColumnCount;
        synchronized(this) {
                mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 reruns bindButtonsForScreen, the only bind that takes showTrailer.
     */
    public void setShowTrailer(@Nullable java.lang.Boolean ShowTrailer) {
        this.showTrailer = ShowTrailer;
        synchronized(this) {
                mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 reruns the episode list bind with the new listener.
     */
    public void setEpisodeClickListener(@Nullable EpisodesAdapter.EpisodesListener EpisodeClickListener) {
        this.episodeClickListener = EpisodeClickListener;
        synchronized(this) {
                mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 rebinds the listeners on actionContainer and playButton.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
                mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    /**
     * Example: calling only this setter sets bit 0x8000, which appears in a single mask. The next
     * pass therefore only sets the playButton text, besides running the children.
     */
    public void setViewAllText(@Nullable java.lang.String ViewAllText) {
        this.viewAllText = ViewAllText;
        synchronized(this) {
                mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 has the widest reach: screen type, both button lists, their visibilities, the
     * top margin, the image template and ratio, and bindSeasons.
     */
    public void setLayout(@Nullable uk.brinerix.template.models.dto.AssetLayout Layout) {
        this.layout = Layout;
        synchronized(this) {
                mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 affects the image URL, the content type used by the list binds, loadingLayout
     * visibility and the child's contents.
     */
    public void setContents(@Nullable uk.brinerix.template.models.dto.Contents Contents) {
        this.contents = Contents;
        synchronized(this) {
                mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * Bit 0x40000 reruns both button-list binds and bindSeasons.
     */
    public void setHeaderData(@Nullable app.details.BaseDetailsFragment HeaderData) {
        this.headerData = HeaderData;
        synchronized(this) {
                mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    /**
     * Bit 0x80000 is read only by bindSeasons.
     */
    public void setContentTitle(@Nullable java.lang.String ContentTitle) {
        this.contentTitle = ContentTitle;
        synchronized(this) {
                mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    /**
     * Bit 0x100000 is forwarded only to playerSection.setTouchListener.
     */
    public void setTouchListener(@Nullable android.view.View.OnTouchListener TouchListener) {
        this.touchListener = TouchListener;
        synchronized(this) {
                mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }
    /**
     * Bit 0x400000 reruns only the carousel bind.
     */
    public void setActionHandler(@Nullable WidgetPageListener ActionHandler) {
        this.actionHandler = ActionHandler;
        synchronized(this) {
                mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    /**
     * Bit 0x800000 reruns the episode list bind and bindSeasons.
     */
    public void setAccountInfo(@Nullable uk.brinerix.template.models.dto.AccountAssetInfoResponse AccountInfo) {
        this.accountInfo = AccountInfo;
        synchronized(this) {
                mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000 reruns the episode list bind and both button-list binds.
     */
    public void setShowMoreFlag(@Nullable java.lang.Boolean ShowMoreFlag) {
        this.showMoreFlag = ShowMoreFlag;
        synchronized(this) {
                mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    /**
     * Bit 0x2000000 reruns the episode list and carousel binds.
     */
    public void setPlaybackState(@Nullable app.player2.PlayerController PlaybackState) {
        this.playbackState = PlaybackState;
        synchronized(this) {
                mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }
    /**
     * Bit 0x4000000 reloads both images, which receive this text.
     */
    public void setTrailerText(@Nullable java.lang.String TrailerText) {
        this.trailerText = TrailerText;
        synchronized(this) {
                mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }
    /**
     * Bit 0x8000000 reruns only the carousel bind.
     */
    public void setNavigationHandler(@Nullable WidgetContentsListener NavigationHandler) {
        this.navigationHandler = NavigationHandler;
        synchronized(this) {
                mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }
    /**
     * Bit 0x200000 drives the title texts from the screen blocks, the child's asset screen, the
     * list binds and the carousel.
     */
    public void setScreen(@Nullable uk.brinerix.template.models.dto.AssetScreen Screen) {
        this.screen = Screen;
        synchronized(this) {
                mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    /**
     * Bit 0x10000000 reruns only bindSeasons.
     */
    public void setPosterUrl(@Nullable java.lang.String PosterUrl) {
        this.posterUrl = PosterUrl;
        synchronized(this) {
                mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    /**
     * Reads and clears the pending bits in one locked step, so a setter that runs during the pass
     * marks the next pass rather than being lost. The pass then works only from local copies of
     * the variables.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SeasonsAdapter.SeasonsListener seasonClickListener = this.seasonClickListener;
        int selectedIndex = this.selectedIndex;
        DetailsAccessibilityIDs accessibilityIds = this.accessibilityIds;
        DetailsPresenter presenterState = this.presenterState;
        AssetLayoutListener detailsViewModel = this.detailsViewModel;
        java.lang.Boolean showPlayer = this.showPlayer;
        java.lang.Boolean seasonsFlag = this.seasonsFlag;
        AssetResponse assetResponse = this.assetResponse;
        int columnCount = this.columnCount;
        java.lang.Boolean showTrailer = this.showTrailer;
        EpisodesAdapter.EpisodesListener episodeClickListener = this.episodeClickListener;
        View.OnClickListener clickListener = this.clickListener;
        java.lang.String viewAllText = this.viewAllText;
        AssetLayout layout = this.layout;
        Contents contents = this.contents;
        BaseDetailsFragment headerData = this.headerData;
        java.lang.String contentTitle = this.contentTitle;
        View.OnTouchListener touchListener = this.touchListener;
        AssetScreen screen = this.screen;
        WidgetPageListener actionHandler = this.actionHandler;
        AccountAssetInfoResponse accountInfo = this.accountInfo;
        java.lang.Boolean showMoreFlag = this.showMoreFlag;
        PlayerController playbackState = this.playbackState;
        java.lang.String trailerText = this.trailerText;
        WidgetContentsListener navigationHandler = this.navigationHandler;
        java.lang.String posterUrl = this.posterUrl;
        // Derived values keep these defaults when their source object is null: null strings and
        // lists, false flags, 0 for visibilities and 0f for the ratio.
        java.lang.String accessibilityIDsViewAllButton = null;
        java.lang.String accessibilityIDsPoster = null;
        List<Blocks> screenScreenBlocks = null;
        boolean assetResponseShouldHideSeasons = false;
        int seasonsVisibility = 0;
        java.lang.String layoutScreenType = null;
        AssetLayout.ButtonsPositioning layoutButtonsPositioning = null;
        ArrayList<AssetLayout.FullButton> layoutButtonsPositioningFullButton = null;
        ArrayList<AssetLayout.IconButton> layoutButtonsPositioningIconButton = null;
        boolean layoutButtonsPositioningFullButtonSizeGreaterThan0 = false;
        boolean layoutButtonsPositioningIconButtonSizeGreaterThan0 = false;
        int fullButtonsVisibility = 0;
        int iconButtonsVisibility = 0;
        AssetLayout.Image layoutImage = null;
        java.lang.String layoutImageImageTemplate = null;
        float layoutImageAspectRatio = 0f;
        java.lang.String contentsImageByCode = null;
        java.lang.String contentsType = null;
        boolean contentsIsNull = false;
        int loadingVisibility = 0;

        // Each outer mask is the union of the inner masks it guards, so the cheap outer test skips
        // whole groups. The inner reads leave null when their source object is null.
        if ((dirtyFlags & 0x3bef2268L) != 0) {
            if ((dirtyFlags & 0x20000020L) != 0) {
                if (accessibilityIds != null) {
                    // read accessibilityIds.viewAllButton
                    accessibilityIDsViewAllButton = accessibilityIds.getViewAllButton();
                    // read accessibilityIds.poster
                    accessibilityIDsPoster = accessibilityIds.getPoster();
                }
            }
            if ((dirtyFlags & 0x33af2268L) != 0) {
                if (screen != null) {
                    // read screen.blocks
                    screenScreenBlocks = screen.getBlocks();
                }
            }
        }
        // Example: shouldHideSeasons() returning true gives GONE for titleView and
        // recommendedList; false, or a null assetResponse, gives VISIBLE.
        if ((dirtyFlags & 0x20000400L) != 0) {

            if (assetResponse != null) {
                // read assetResponse.shouldHideSeasons
                assetResponseShouldHideSeasons = assetResponse.shouldHideSeasons();
            }
            // The branch bits 0x400000000 and 0x800000000 are set only on the local copy and
            // record which side of the choice was taken.
            if((dirtyFlags & 0x20000400L) != 0) {
                if(assetResponseShouldHideSeasons) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }

                // read assetResponse.shouldHideSeasons() ? View.GONE : View.VISIBLE
                seasonsVisibility = ((assetResponseShouldHideSeasons) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x35af10e8L) != 0) {
            // Layout fields are read when layout changes, and also when only detailsViewModel,
            // showTrailer, headerData or showMoreFlag changes. The button-list binds below take
            // the layout values as arguments alongside those variables.
            if ((dirtyFlags & 0x21051080L) != 0) {

                if (layout != null) {
                    // read layout.screenType
                    layoutScreenType = layout.getScreenType();
                    // read layout.buttonsPositioning
                    layoutButtonsPositioning = layout.buttonsPositioning;
                }
                // A null layout leaves buttonsPositioning null, and then both button lists stay
                // null.
                if (layoutButtonsPositioning != null) {
                    // read layout.buttonsPositioning.fullButton
                    layoutButtonsPositioningFullButton = layoutButtonsPositioning.getFullButton();
                }
                // Example: a fullButton list of 2 entries gives VISIBLE, while an empty or null
                // list gives GONE. This is recomputed only on a layout change or a full pass, the
                // same condition under which it is applied.
                if ((dirtyFlags & 0x20010000L) != 0) {

                    // read layout.buttonsPositioning.fullButton.size() > 0
                    layoutButtonsPositioningFullButtonSizeGreaterThan0 = ((layoutButtonsPositioningFullButton != null) ? (layoutButtonsPositioningFullButton.size()) : (0)) > 0;
                    if((dirtyFlags & 0x20010000L) != 0) {
                        if(layoutButtonsPositioningFullButtonSizeGreaterThan0) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }

                    // read layoutButtonsPositioningFullButtonSizeGreaterThan0 ? View.VISIBLE : View.GONE
                    fullButtonsVisibility = ((layoutButtonsPositioningFullButtonSizeGreaterThan0) ? (View.VISIBLE) : (View.GONE));
                }
                // The icon list is read for the same variables as bindFabButtons, which takes it
                // along with detailsViewModel, headerData and showMoreFlag.
                if ((dirtyFlags & 0x21050080L) != 0) {

                    if (layoutButtonsPositioning != null) {
                        // read layout.buttonsPositioning.iconButton
                        layoutButtonsPositioningIconButton = layoutButtonsPositioning.getIconButton();
                    }
                    // Like the full-button case, a null or empty icon list gives GONE and any
                    // entry gives VISIBLE.
                    if ((dirtyFlags & 0x20010000L) != 0) {

                        // read layout.buttonsPositioning.iconButton.size() > 0
                        layoutButtonsPositioningIconButtonSizeGreaterThan0 = ((layoutButtonsPositioningIconButton != null) ? (layoutButtonsPositioningIconButton.size()) : (0)) > 0;
                        if((dirtyFlags & 0x20010000L) != 0) {
                            if(layoutButtonsPositioningIconButtonSizeGreaterThan0) {
                                    dirtyFlags |= 0x2000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000000L;
                            }
                        }

                        // read layoutButtonsPositioningIconButtonSizeGreaterThan0 ? View.VISIBLE : View.GONE
                        iconButtonsVisibility = ((layoutButtonsPositioningIconButtonSizeGreaterThan0) ? (View.VISIBLE) : (View.GONE));
                    }
                }
            }
            // Template and ratio come from layout, but they are also re-read when contents or
            // trailerText change, because the image loads below need all of them together.
            if ((dirtyFlags & 0x24030000L) != 0) {
                if (layout != null) {
                    // read layout.image
                    layoutImage = layout.image;
                }
                if (layoutImage != null) {
                    // read layout.image.imageTemplate
                    layoutImageImageTemplate = layoutImage.imageTemplate;
                    // read layout.image.aspectRatio
                    layoutImageAspectRatio = layoutImage.aspectRatio;
                }
            }
        }
        if ((dirtyFlags & 0x3fef2268L) != 0) {

            // The URL needs both contents and layout.image. A null contents leaves it null, and a
            // null image passes a null template to getImageByCode.
            if ((dirtyFlags & 0x24030000L) != 0) {
                if (contents != null) {
                    // read contents.getImageByCode(layout.image.imageTemplate)
                    contentsImageByCode = contents.getImageByCode(layoutImageImageTemplate);
                }
            }
            // Example: a null contents gives INVISIBLE for loadingLayout, which keeps its space;
            // any non-null contents gives VISIBLE.
            if ((dirtyFlags & 0x20020000L) != 0) {

                // read (contents) == (null)
                contentsIsNull = (contents) == (null);
                if((dirtyFlags & 0x20020000L) != 0) {
                    if(contentsIsNull) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }

                // read (contents) == (null) ? View.INVISIBLE : View.VISIBLE
                loadingVisibility = ((contentsIsNull) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x3bef2268L) != 0) {
                if (contents != null) {
                    // read contents.type
                    contentsType = contents.getType();
                }
            }
        }

        // contentLayout follows the full-button list and detailsContainer follows the icon list.
        // The icon flag decides buttonsContainer's top margin, and the screen type decides
        // backgroundImage's visibility.
        if ((dirtyFlags & 0x20010000L) != 0) {
            this.contentLayout.setVisibility(fullButtonsVisibility);
            this.detailsContainer.setVisibility(iconButtonsVisibility);
            DetailsViewBindings.setTopMarginForIconButtons(this.buttonsContainer, layoutButtonsPositioningIconButtonSizeGreaterThan0);
            DetailsViewBindings.setVisibleUnlessDetailsPageRatio(this.backgroundImage, layoutScreenType);
        }
        // The main_margin dimension is read from resources in pixels on every run of this bind.
        if ((dirtyFlags & 0x23a22260L) != 0) {
            DetailsViewBindings.bindEpisodesDetailsList(this.seasonsList, screenScreenBlocks, playbackState, accessibilityIds, this.seasonsList.getResources().getDimension(tv.telequebec.R.dimen.main_margin), contentsType, episodeClickListener, showMoreFlag, accountInfo, seasonsFlag, presenterState);
        }
        // Icon buttons go to episodesList and full buttons to relatedList. Both binds get
        // headerData and showMoreFlag, and only the full-button bind also gets showTrailer.
        if ((dirtyFlags & 0x21050080L) != 0) {
            DetailsViewBindings.bindFabButtons(this.episodesList, layoutButtonsPositioningIconButton, detailsViewModel, layoutScreenType, headerData, showMoreFlag);
        }
        if ((dirtyFlags & 0x21051080L) != 0) {
            DetailsViewBindings.bindButtonsForScreen(this.relatedList, layoutButtonsPositioningFullButton, detailsViewModel, layoutScreenType, headerData, showMoreFlag, showTrailer);
        }
        if ((dirtyFlags & 0x20000020L) != 0) {

                // setContentDescription exists from API level 4, hence the build level check. The
                // poster gets the poster id and playButton gets the view-all-button id.
                if(getBuildSdkInt() >= 4) {
                    this.posterImage.setContentDescription(accessibilityIDsPoster);
                    this.playButton.setContentDescription(accessibilityIDsViewAllButton);
                }
            this.playerSection.setAccessibilityIds(accessibilityIds);
        }
        // The same URL, progressBar, text and aspect ratio go to both posterImage and
        // backgroundImage.
        if ((dirtyFlags & 0x24030000L) != 0) {
            DetailsViewBindings.loadImageOnLayout(this.posterImage, contentsImageByCode, this.progressBar, trailerText, layoutImageAspectRatio);
            DetailsViewBindings.loadImageWithSize(this.backgroundImage, contentsImageByCode, this.progressBar, 0, 200, trailerText, layoutImageAspectRatio);
        }
        // loadingLayout and the child are both driven by the contents bit, so the child receives
        // the same contents that set this visibility.
        if ((dirtyFlags & 0x20020000L) != 0) {
            this.loadingLayout.setVisibility(loadingVisibility);
            this.playerSection.setContents(contents);
        }
        // Both titles are derived from the same block list, which is null when screen is null.
        if ((dirtyFlags & 0x20200000L) != 0) {
            DetailsViewBindings.bindPlaylistTitle(this.titleView, screenScreenBlocks);
            DetailsViewBindings.bindSectionTitle(this.subtitleView, screenScreenBlocks);
            this.playerSection.setAssetScreen(screen);
        }
        if ((dirtyFlags & 0x20000400L) != 0) {
            this.titleView.setVisibility(seasonsVisibility);
            this.recommendedList.setVisibility(seasonsVisibility);
        }
        if ((dirtyFlags & 0x20100000L) != 0) {
            this.playerSection.setTouchListener(touchListener);
        }
        if ((dirtyFlags & 0x20000040L) != 0) {
            this.playerSection.setPresenterState(presenterState);
        }
        // The selectedIndex variable goes to the child's setLayoutMode, and columnCount, below,
        // goes to the child's setSelectedIndex.
        if ((dirtyFlags & 0x20000010L) != 0) {
            this.playerSection.setLayoutMode(selectedIndex);
        }
        if ((dirtyFlags & 0x20000100L) != 0) {
            this.playerSection.setIsSelected(showPlayer);
        }
        if ((dirtyFlags & 0x20000800L) != 0) {
            this.playerSection.setSelectedIndex(columnCount);
        }
        // The carousel takes the whole screen, not only its blocks, together with the navigation
        // and action handlers.
        if ((dirtyFlags & 0x2a620020L) != 0) {
            DetailsViewBindings.bindGridCarouselItems(this.carousel, screen, playbackState, accessibilityIds, this.carousel.getResources().getDimension(tv.telequebec.R.dimen.main_margin), contentsType, navigationHandler, actionHandler);
        }
        // bindSeasons takes the most inputs, so the most setter bits rerun it.
        if ((dirtyFlags & 0x30af0068L) != 0) {
            DetailsViewBindings.bindSeasons(this.recommendedList, screenScreenBlocks, accessibilityIds, this.recommendedList.getResources().getDimension(tv.telequebec.R.dimen.main_margin), contentsType, presenterState, seasonClickListener, layout, contentTitle, posterUrl, headerData, accountInfo);
        }
        // The same listener goes to actionContainer through DetailsViewBindings and directly to
        // playButton; null removes playButton's listener.
        if ((dirtyFlags & 0x20004000L) != 0) {
            DetailsViewBindings.setClickListener(this.actionContainer, clickListener);
            this.playButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x20008000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playButton, viewAllText);
        }
        // The children run last, after this pass has pushed new values into playerSection, so they
        // show those values in the same pass.
        ViewDataBinding.executeBindingsOn(included);
        ViewDataBinding.executeBindingsOn(playerSection);
    }
}
