/*
 * Binds a details-screen layout to its data. Each setter except setIsPremium stores a value, marks
 * one dirty bit under the binding's lock, notifies listeners and requests a rebind.
 * executeBindings later takes and clears those bits, derives texts, visibilities and content
 * descriptions, and pushes them into views, into the DetailsViewBindings helpers and into two
 * included child bindings. The constructor maps 32 view slots and then calls invalidateAll, so the
 * first pass binds every view. Changes inside the two children come in through onFieldChange, and
 * hasPendingBindings and invalidateAll also cover them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import app.details.BaseDetailsFragment;
import app.player2.PlayerController;
import uk.brinerix.template.adapters.EpisodesAdapter;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.AccountAssetInfoResponse;
import uk.brinerix.template.models.dto.AssetLayout;
import uk.brinerix.template.models.dto.AssetResponse;
import uk.brinerix.template.models.dto.AssetScreen;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.mvp.details.AssetLayoutListener;
import uk.brinerix.template.mvp.details.DetailsPresenter;
import uk.brinerix.template.mvp.details.DetailsViewBindings;
import widget.callbacks.WidgetContentsListener;
import widget.callbacks.WidgetPageListener;

public class DetailsScreenBinding8 extends DetailsFragmentBinding  {

    /**
     * Tells mapBindings which slots are roots of included layouts, so it can build their child
     * bindings instead of treating them as plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots for views that have an id but no binding expression;
     * mapBindings uses it to place them in the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 32 is the number of slots in the bindings array and must equal the count given to
        // mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // Inside the root at slot 0, the background layout is included into slot 28, which the
        // superclass receives as includedLayout.
        sIncludes.setIncludes(0, new String[]{"background_layout"}, new int[]{28}, new int[]{tv.telequebec.R.layout.background_layout});
        // The rating bar layout is included inside the LinearLayout at slot 9 and lands in slot
        // 29, which becomes ratingBinding; this is why mBoundView9 only has its tag cleared.
        sIncludes.setIncludes(9, new String[]{"layout_rating_bar"}, new int[]{29}, new int[]{tv.telequebec.R.layout.layout_rating_bar});
        sViewsWithIds = new SparseIntArray();
        // Slot 27 reaches the superclass as a plain View and is never touched again by this
        // binding.
        sViewsWithIds.put(tv.telequebec.R.id.castMiniControllerLayout, 27);
        // Slots 30 and 31, the scroll view and this text view, are passed to the superclass and
        // are never bound here.
        sViewsWithIds.put(tv.telequebec.R.id.scrollView, 30);
        sViewsWithIds.put(tv.telequebec.R.id.multiple_info_tv, 31);
    }
    // dirty bits: one per variable or included binding, 0x80000000 requests a full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final TextView mBoundView12;
    /**
     * Shows the same descriptionText as labelView and follows the same visibility, so the two
     * always appear and hide together.
     */
    @NonNull
    private final TextView mBoundView13;
    /**
     * Receives bindEpisodesContainer whenever the assetScreen bit or the full-rebind bit is set.
     */
    @NonNull
    private final LinearLayout mBoundView19;
    /**
     * Receives only bindPresenter, which runs when the presenter bit 0x40 is set.
     */
    @NonNull
    private final LinearLayout mBoundView2;
    /**
     * Its text comes from bindEpisodesLabel, which works on the assetScreen blocks.
     */
    @NonNull
    private final TextView mBoundView20;
    /**
     * Visibility follows assetResponse.shouldHideSeasons(): true gives GONE and false gives
     * VISIBLE.
     */
    @NonNull
    private final LinearLayout mBoundView23;
    /**
     * Its text comes from bindSeasonsLabel, which works on the same assetScreen blocks.
     */
    @NonNull
    private final TextView mBoundView24;
    /**
     * Two binding paths write to this view. Its visibility is INVISIBLE while contents is null,
     * and bindScreenLayout also receives assetScreen.
     */
    @NonNull
    private final LinearLayout mBoundView8;
    /**
     * This LinearLayout is the host of the included rating bar, and the binding never writes to it
     * directly.
     */
    @NonNull
    private final LinearLayout mBoundView9;

    /**
     * mapBindings walks the inflated view tree once and fills a 32-entry array, indexed by slot,
     * with views and included child bindings. The private constructor then casts those entries
     * into fields.
     */
    public DetailsScreenBinding8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * The array positions must match the slots defined in the layout. For example, slot 28 has to
     * hold a BackgroundLayoutBinding, or the cast passed to super fails.
     */
    private DetailsScreenBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable field ids, which matches cases 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (uk.brinerix.template.widgets.widgets.views.other.MultiItemClickableTextView) bindings[16]
                , (app.databinding.BackgroundLayoutBinding) bindings[28]
                , (android.widget.LinearLayout) bindings[17]
                , (android.view.View) bindings[27]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[0]
                , (uk.brinerix.template.widgets.widgets.views.other.MultiItemClickableTextView) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[18]
                , (com.santalu.aspectratioimageview.AspectRatioImageView) bindings[1]
                , (app.databinding.RatingBarLayoutBinding) bindings[29]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[31]
                , (uk.brinerix.template.widgets.widgets.views.basic.GridCarousel) bindings[26]
                , (androidx.core.widget.NestedScrollView) bindings[30]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[25]
                , (android.widget.Button) bindings[22]
                , (android.widget.TextView) bindings[4]
        );
        // Clearing the tag that marked each view for mapBindings leaves the view's tag free for
        // other code. The same is done for every bound view below.
        this.titleView.setTag(null);
        // Makes includedLayout a contained child, so its rebind requests pass through this binding
        // instead of being scheduled on their own.
        setContainedBinding(includedLayout);
        this.containerLayout.setTag(null);
        this.imageView.setTag(null);
        this.labelView.setTag(null);
        this.headerLayout.setTag(null);
        this.optionTextView.setTag(null);
        this.seasonsRecyclerView.setTag(null);
        this.episodesRecyclerView.setTag(null);
        this.relatedRecyclerView.setTag(null);
        this.posterImage.setTag(null);
        setContainedBinding(ratingBinding);
        this.mBoundView12 = (android.widget.TextView) bindings[12];
        this.mBoundView12.setTag(null);
        this.mBoundView13 = (android.widget.TextView) bindings[13];
        this.mBoundView13.setTag(null);
        this.mBoundView19 = (android.widget.LinearLayout) bindings[19];
        this.mBoundView19.setTag(null);
        this.mBoundView2 = (android.widget.LinearLayout) bindings[2];
        this.mBoundView2.setTag(null);
        this.mBoundView20 = (android.widget.TextView) bindings[20];
        this.mBoundView20.setTag(null);
        this.mBoundView23 = (android.widget.LinearLayout) bindings[23];
        this.mBoundView23.setTag(null);
        this.mBoundView24 = (android.widget.TextView) bindings[24];
        this.mBoundView24.setTag(null);
        this.mBoundView8 = (android.widget.LinearLayout) bindings[8];
        this.mBoundView8.setTag(null);
        this.mBoundView9 = (android.widget.LinearLayout) bindings[9];
        this.mBoundView9.setTag(null);
        this.castLayout.setTag(null);
        this.gridCarousel.setTag(null);
        this.bottomLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.infoView.setTag(null);
        this.suggestionsRecyclerView.setTag(null);
        this.playButton.setTag(null);
        this.availabilityView.setTag(null);
        // Marks the root view as belonging to this binding, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings pass runs every block even though
        // no setter has been called yet.
        invalidateAll();
    }

    /**
     * fieldId 0 is the data binding library's id for a change of the whole object. Any other id
     * returns false and leaves the flags unchanged.
     */
    private boolean onChangeDetailsStateFlag(BackgroundLayoutBinding DetailsState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // No mask tested in executeBindings contains 0x1 or 0x2, so these bits only keep
                // hasPendingBindings true and start a pass. The child updates itself through
                // executeBindingsOn.
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }
    /**
     * Same rule as for the background layout, but for ratingBinding, and it marks bit 0x2.
     */
    private boolean onChangeRatingBarState(RatingBarLayoutBinding RatingBarState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every setter follows the same order: store the field, OR in its bit under the lock, notify
     * with the variable's id, then request a rebind. This value is stored in detailsViewState, and
     * executeBindings reads it back as presenter for the clickable-name, icon-button, seasons and
     * presenter bindings.
     */
    public void setPresenter(@Nullable DetailsPresenter Presenter) {
        this.detailsViewState = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    /**
     * Despite its name, this value reaches ratingBinding.setRowCount, and only through bit 0x10.
     */
    public void setSelectedIndex(int SelectedIndex) {
        this.mSelectedIndex = SelectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }
    /**
     * Used only by bindWidgets on gridCarousel, through bit 0x20000000.
     */
    public void setPlaybackListener(@Nullable WidgetContentsListener PlaybackListener) {
        this.mPlaybackListener = PlaybackListener;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }
    /**
     * Used only by bindWidgets, through bit 0x2000000.
     */
    public void setStateListener(@Nullable WidgetPageListener StateListener) {
        this.mStateListener = StateListener;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    /**
     * Passed to loadPosterImage together with the image code and aspect ratio, so bit 0x8000
     * belongs to the 0x80008c00 poster mask.
     */
    public void setSeasonTitle(@Nullable String SeasonTitle) {
        this.mSeasonTitle = SeasonTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000 is set here. The blocks taken from assetScreen feed bindEpisodes, bindSeasons
     * and the three labels and containers bound at the end.
     */
    public void setAssetScreen(@Nullable AssetScreen AssetScreen) {
        this.mAssetScreen = AssetScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    /**
     * Passed only to bindSeasons on suggestionsRecyclerView.
     */
    public void setSeasonsListener(@Nullable uk.brinerix.template.adapters.SeasonsAdapter.SeasonsListener SeasonsListener) {
        this.mSeasonsListener = SeasonsListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    /**
     * Passed only to bindSeasons.
     */
    public void setSelectedSeasonLabel(@Nullable String SelectedSeasonLabel) {
        this.mSelectedSeasonLabel = SelectedSeasonLabel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    /**
     * Becomes the text of playButton through TextBindingAdapter.
     */
    public void setDisplayText(@Nullable String DisplayText) {
        this.mDisplayText = DisplayText;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }
    /**
     * Passed to ratingBinding.setLiked, so the included rating layout, not this one, decides how a
     * null value is shown.
     */
    public void setIsFavorite(@Nullable Boolean IsFavorite) {
        this.mIsFavorite = IsFavorite;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }


    /**
     * Checks this binding's own bits under the lock first, then asks each included binding. A
     * pending change in either child alone is enough to return true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        if (ratingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Forwarded unchanged to ratingBinding.setTouchListener.
     */
    public void setTouchListener(@Nullable android.view.View.OnTouchListener TouchListener) {
        this.mTouchListener = TouchListener;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }
    /**
     * Forwarded to ratingBinding.setRowIndex.
     */
    public void setSelectedItemIndex(int SelectedItemIndex) {
        this.mSelectedItemIndex = SelectedItemIndex;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs, which is enough here because every mask tested in executeBindings
     * includes 0x80000000, so each block runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80000000L;
        }
        // Both children are invalidated too, so a full rebind also redraws the included layouts.
        includedLayout.invalidateAll();
        ratingBinding.invalidateAll();
        requestRebind();
    }
    /**
     * Used by bindEpisodes and bindWidgets through bit 0x10000000.
     */
    public void setPlayerControls(@Nullable PlayerController PlayerControls) {
        this.mPlayerControls = PlayerControls;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    /**
     * localFieldId 0 is the background layout child and 1 is the rating bar child. Any other id
     * returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsStateFlag((BackgroundLayoutBinding) object, fieldId);
            case 1 :
                return onChangeRatingBarState((RatingBarLayoutBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a variable id to the matching setter; the ids equal those each setter passes to
     * notifyPropertyChanged. An unknown id returns false without changing anything. A value of the
     * wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (97 == variableId) {
            // Id 97 only stores the value, so setting it never starts a rebind.
            setIsPremium((java.lang.Boolean) variable);
        }
        else if (193 == variableId) {
            setSeasonsListener((uk.brinerix.template.adapters.SeasonsAdapter.SeasonsListener) variable);
        }
        else if (169 == variableId) {
            // The cast to Integer is unboxed for the int setter, so a null value throws
            // NullPointerException. The same holds for ids 17 and 253.
            setSelectedIndex((java.lang.Integer) variable);
        }
        else if (2 == variableId) {
            setAccessibilityIds((uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs) variable);
        }
        else if (162 == variableId) {
            setPresenter((uk.brinerix.template.mvp.details.DetailsPresenter) variable);
        }
        else if (66 == variableId) {
            setContentDescriptionText((java.lang.String) variable);
        }
        else if (44 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (200 == variableId) {
            setDisplayText((java.lang.String) variable);
        }
        else if (125 == variableId) {
            setLayout((uk.brinerix.template.models.dto.AssetLayout) variable);
        }
        else if (52 == variableId) {
            setContents((uk.brinerix.template.models.dto.Contents) variable);
        }
        else if (17 == variableId) {
            setContentIndex((java.lang.Integer) variable);
        }
        else if (62 == variableId) {
            setLayoutModel((app.details.BaseDetailsFragment) variable);
        }
        else if (196 == variableId) {
            setSelectedSeasonLabel((java.lang.String) variable);
        }
        else if (186 == variableId) {
            setSeasonTitle((java.lang.String) variable);
        }
        else if (48 == variableId) {
            setDetailsCallbacks((uk.brinerix.template.mvp.details.AssetLayoutListener) variable);
        }
        else if (207 == variableId) {
            setIsFavorite((java.lang.Boolean) variable);
        }
        else if (18 == variableId) {
            setAssetResponse((uk.brinerix.template.models.dto.AssetResponse) variable);
        }
        else if (253 == variableId) {
            setSelectedItemIndex((java.lang.Integer) variable);
        }
        else if (98 == variableId) {
            setIsPlaying((java.lang.Boolean) variable);
        }
        else if (83 == variableId) {
            setEpisodesListener((uk.brinerix.template.adapters.EpisodesAdapter.EpisodesListener) variable);
        }
        else if (7 == variableId) {
            setDetailsTitle((java.lang.String) variable);
        }
        else if (239 == variableId) {
            setTouchListener((android.view.View.OnTouchListener) variable);
        }
        else if (191 == variableId) {
            setAssetScreen((uk.brinerix.template.models.dto.AssetScreen) variable);
        }
        else if (175 == variableId) {
            setStateListener((widget.callbacks.WidgetPageListener) variable);
        }
        else if (4 == variableId) {
            setAccountInfo((uk.brinerix.template.models.dto.AccountAssetInfoResponse) variable);
        }
        else if (105 == variableId) {
            setIsExpanded((java.lang.Boolean) variable);
        }
        else if (257 == variableId) {
            setPlayerControls((app.player2.PlayerController) variable);
        }
        else if (174 == variableId) {
            setPlaybackListener((widget.callbacks.WidgetContentsListener) variable);
        }
        else if (192 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAccessibilityIds(@Nullable DetailsAccessibilityIDs AccessibilityIds) {
        this.mAccessibilityIds = AccessibilityIds;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setAccountInfo(@Nullable AccountAssetInfoResponse AccountInfo) {
        this.mAccountInfo = AccountInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setDetailsTitle(@Nullable String DetailsTitle) {
        this.mDetailsTitle = DetailsTitle;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Runs on the UI pass after a rebind request. It derives values only for the dirty bits it
     * took, then updates only the views whose masks match. Bits above 0x80000000 are added to the
     * local copy alone, as branch markers for later steps.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter called during this pass
        // sets a fresh bit and starts another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so every block in this pass works with the same
        // values.
        uk.brinerix.template.adapters.SeasonsAdapter.SeasonsListener seasonsListener = this.mSeasonsListener;
        int selectedIndex = this.mSelectedIndex;
        uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs accessibilityIds = this.mAccessibilityIds;
        uk.brinerix.template.mvp.details.DetailsPresenter presenter = detailsViewState;
        java.lang.String contentDescriptionText = this.mContentDescriptionText;
        android.view.View.OnClickListener clickListener = this.mOnClickListener;
        java.lang.String displayText = this.mDisplayText;
        uk.brinerix.template.models.dto.AssetLayout layout = this.mLayout;
        uk.brinerix.template.models.dto.Contents contents = this.mContents;
        int contentIndex = this.mContentIndex;
        app.details.BaseDetailsFragment layoutModel = this.mLayoutModel;
        java.lang.String selectedSeasonLabel = this.mSelectedSeasonLabel;
        java.lang.String seasonTitle = this.mSeasonTitle;
        uk.brinerix.template.mvp.details.AssetLayoutListener detailsCallbacks = this.mDetailsCallbacks;
        java.lang.Boolean isFavorite = this.mIsFavorite;
        uk.brinerix.template.models.dto.AssetResponse assetResponse = this.mAssetResponse;
        int selectedItemIndex = this.mSelectedItemIndex;
        java.lang.Boolean isPlaying = this.mIsPlaying;
        uk.brinerix.template.adapters.EpisodesAdapter.EpisodesListener episodesListener = this.mEpisodesListener;
        java.lang.String detailsTitle = this.mDetailsTitle;
        android.view.View.OnTouchListener touchListener = this.mTouchListener;
        uk.brinerix.template.models.dto.AssetScreen assetScreen = this.mAssetScreen;
        widget.callbacks.WidgetPageListener stateListener = this.mStateListener;
        uk.brinerix.template.models.dto.AccountAssetInfoResponse accountInfo = this.mAccountInfo;
        java.lang.Boolean isExpanded = this.mIsExpanded;
        app.player2.PlayerController playerControls = this.mPlayerControls;
        widget.callbacks.WidgetContentsListener playbackListener = this.mPlaybackListener;
        java.lang.String subtitle = this.mSubtitle;

        java.lang.String accessibilityIdsSelectedEpisodeNumber = null;
        java.lang.String accessibilityIdsPoster = null;
        java.lang.String accessibilityIdsDescription = null;
        java.util.List<uk.brinerix.template.models.dto.Blocks> assetScreenBlocks = null;
        // 0xff207c68 is a superset of both inner masks. Each derived local below is computed under
        // a mask that covers every later block that reads it, so a block never meets an uncomputed
        // default.
        if ((dirtyFlags & 0xff207c68L) != 0) {
            if ((dirtyFlags & 0x80000020L) != 0) {
                if (accessibilityIds != null) {
                    accessibilityIdsSelectedEpisodeNumber = accessibilityIds.getSelectedEpisodeNumber();
                    accessibilityIdsPoster = accessibilityIds.getPoster();
                    accessibilityIdsDescription = accessibilityIds.getDescription();
                }
            }
            // 0xdd207c68 is exactly the union of the three masks that read the blocks: 0x9d201820
            // for bindEpisodes, 0x81000000 for the labels and 0xc5006c68 for bindSeasons.
            if ((dirtyFlags & 0xdd207c68L) != 0) {
                if (assetScreen != null) {
                    assetScreenBlocks = assetScreen.getBlocks();
                }
            }
        }

        java.util.ArrayList<uk.brinerix.template.models.dto.AssetLayout.IconButton> buttonsPositioningIconButton = null;
        java.lang.String layoutScreenType = null;
        int isFullButtonButtonsVisibility = 0;
        java.util.ArrayList<uk.brinerix.template.models.dto.AssetLayout.FullButton> buttonsPositioningFullButton = null;
        float aspectRatio = 0;
        java.lang.String imageTemplate = null;
        if ((dirtyFlags & 0xcd11ec68L) != 0) {
            // Screen type and button lists come from the layout. A null layout leaves them null,
            // and downstream helpers receive those nulls.
            if ((dirtyFlags & 0x88112c40L) != 0) {
                uk.brinerix.template.models.dto.AssetLayout.ButtonsPositioning buttonsPositioning = null;
                if (layout != null) {
                    layoutScreenType = layout.getScreenType();
                    buttonsPositioning = layout.buttonsPositioning;
                }
                if (buttonsPositioning != null) {
                    buttonsPositioningFullButton = buttonsPositioning.getFullButton();
                }
                if ((dirtyFlags & 0x80000400L) != 0) {
                    // Visible only for a non-empty full-button list. Two buttons give size 2,
                    // which is greater than 0, so containerLayout is VISIBLE; a null list counts
                    // as size 0 and gives GONE.
                    boolean flag = (buttonsPositioningFullButton != null ? buttonsPositioningFullButton.size() : 0) > 0;
                    if ((dirtyFlags & 0x80000400L) != 0) {
                        if (flag) {
                            dirtyFlags |= 0x800000000000L;
                        }
                        else {
                            dirtyFlags |= 0x400000000000L;
                        }
                    }
                    isFullButtonButtonsVisibility = flag ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                if ((dirtyFlags & 0x88012c40L) != 0) {
                    if (buttonsPositioning != null) {
                        buttonsPositioningIconButton = buttonsPositioning.getIconButton();
                    }
                }
            }
            // The image template and aspect ratio are read whenever layout, contents or
            // seasonTitle change, because the poster load needs all three. A missing image leaves
            // aspectRatio at 0.
            if ((dirtyFlags & 0x80008c00L) != 0) {
                uk.brinerix.template.models.dto.AssetLayout.Image layoutImage = null;
                if (layout != null) {
                    layoutImage = layout.image;
                }
                if (layoutImage != null) {
                    imageTemplate = layoutImage.imageTemplate;
                    aspectRatio = layoutImage.aspectRatio;
                }
            }
        }

        java.lang.String imageCode = null;
        java.lang.String contentsName = null;
        java.lang.String contentsDescriptionString = null;
        java.lang.String descriptionText = null;
        int loadingVisibility = 0;
        boolean descriptionIsNull = false;
        java.util.List<java.lang.String> contentsDirectors = null;
        boolean directorsIsNull = false;
        boolean isSeriesVar = false;
        java.lang.String contentsType = null;
        java.util.List<java.lang.String> contentsActors = null;
        boolean actorsIsNull = false;
        if ((dirtyFlags & 0xff61fce8L) != 0) {
            if ((dirtyFlags & 0x80008c00L) != 0) {
                if (contents != null) {
                    // The image code depends on both contents and the layout's template, which is
                    // why it shares the 0x80008c00 mask with the poster load.
                    imageCode = contents.getImageByCode(imageTemplate);
                }
            }
            if ((dirtyFlags & 0x80000800L) != 0) {
                boolean contentsIsNull = contents == null;
                if ((dirtyFlags & 0x80000800L) != 0) {
                    if (contentsIsNull) {
                        dirtyFlags |= 0x2000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                if (contents != null) {
                    contentsName = contents.getName();
                    contentsDescriptionString = contents.getDetailsDescription();
                }
                // A null contents hides mBoundView8 with INVISIBLE, which keeps its space in the
                // layout, rather than GONE.
                loadingVisibility = contentsIsNull ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                // String.valueOf turns a null description into the text "null". The description
                // visibility below is GONE in that case, so that text stays hidden.
                descriptionText = java.lang.String.valueOf(contentsDescriptionString);
                descriptionIsNull = contentsDescriptionString == null;
                if ((dirtyFlags & 0x80000800L) != 0) {
                    if (descriptionIsNull) {
                        dirtyFlags |= 0x800000000L;
                    }
                    else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x800008c0L) != 0) {
                if (contents != null) {
                    contentsDirectors = contents.getDirectors();
                }
                if ((dirtyFlags & 0x80000800L) != 0) {
                    directorsIsNull = contentsDirectors == null;
                    if ((dirtyFlags & 0x80000800L) != 0) {
                        if (directorsIsNull) {
                            dirtyFlags |= 0x20000000000L;
                        }
                        else {
                            dirtyFlags |= 0x10000000000L;
                        }
                    }
                }
            }
            if ((dirtyFlags & 0x80000820L) != 0) {
                if (contents != null) {
                    isSeriesVar = contents.isSeries();
                }
                if ((dirtyFlags & 0x80000820L) != 0) {
                    if (isSeriesVar) {
                        dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
            }
            // 0xff207c68 is the union of the masks of the three bindings that use the type:
            // bindEpisodes, bindWidgets and bindSeasons.
            if ((dirtyFlags & 0xff207c68L) != 0) {
                if (contents != null) {
                    contentsType = contents.getType();
                }
            }
            // Actors are read for the clickable-name binding (detailsTitle 0x400000, presenter
            // 0x40, contents 0x800), but their null test runs only when contents itself changed.
            if ((dirtyFlags & 0x80400840L) != 0) {
                if (contents != null) {
                    contentsActors = contents.getActors();
                }
                if ((dirtyFlags & 0x80000800L) != 0) {
                    actorsIsNull = contentsActors == null;
                    if ((dirtyFlags & 0x80000800L) != 0) {
                        if (actorsIsNull) {
                            dirtyFlags |= 0x200000000L;
                        }
                        else {
                            dirtyFlags |= 0x100000000L;
                        }
                    }
                }
            }
        }

        int seasonsVisibility = 0;
        // Setting the marker bit here does not change the result; the seasons visibility depends
        // only on shouldHideSeasons, and a null response counts as not hiding.
        if ((dirtyFlags & 0x80040000L) != 0) {
            boolean responseHideSeasons = false;
            if (assetResponse != null) {
                responseHideSeasons = assetResponse.shouldHideSeasons();
            }
            if ((dirtyFlags & 0x80040000L) != 0) {
                if (responseHideSeasons) {
                    dirtyFlags |= 0x8000000000L;
                }
                else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            seasonsVisibility = responseHideSeasons ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        boolean actorsisEmpty = false;
        // Bit 0x100000000 is set above only when contents changed and actors are non-null, so
        // isEmpty is never called on a null list.
        if ((dirtyFlags & 0x100000000L) != 0) {
            if (contentsActors != null) {
                actorsisEmpty = contentsActors.isEmpty();
            }
        }
        java.lang.String accessibilityIdsSelectedEpisodeTitle = null;
        // A series uses the selected-episode title as the title description, and anything else
        // uses the asset title. Only the branch chosen by the marker bit reads from
        // accessibilityIds.
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            if (accessibilityIds != null) {
                accessibilityIdsSelectedEpisodeTitle = accessibilityIds.getSelectedEpisodeTitle();
            }
        }
        java.lang.String accessibilityIdsAssetTitle = null;
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            if (accessibilityIds != null) {
                accessibilityIdsAssetTitle = accessibilityIds.getAssetTitle();
            }
        }
        boolean descriptionisEmpty = false;
        // Runs only when the description is non-null, through marker bit 0x400000000.
        if ((dirtyFlags & 0x400000000L) != 0) {
            if (contentsDescriptionString != null) {
                descriptionisEmpty = contentsDescriptionString.isEmpty();
            }
        }
        boolean directorsListEmpty = false;
        if ((dirtyFlags & 0x10000000000L) != 0) {
            if (contentsDirectors != null) {
                directorsListEmpty = contentsDirectors.isEmpty();
            }
        }
        int actorsVisibility = 0;
        int directorsVisibility = 0;
        int descriptionVisibility = 0;
        // A section hides on null or empty input. For example, an empty actors list makes
        // actorsisEmpty true and titleView GONE. A null description sets descriptionisEmpty to
        // true and hides both description views.
        if ((dirtyFlags & 0x80000800L) != 0) {
            if (actorsIsNull) {
                actorsisEmpty = true;
            }
            if (descriptionIsNull) {
                descriptionisEmpty = true;
            }
            // missing directors count as empty
            boolean directorsisEmpty = true;
            if (!directorsIsNull) {
                directorsisEmpty = directorsListEmpty;
            }
            if ((dirtyFlags & 0x80000800L) != 0) {
                if (actorsisEmpty) {
                    dirtyFlags |= 0x80000000000L;
                }
                else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0x80000800L) != 0) {
                if (descriptionisEmpty) {
                    dirtyFlags |= 0x200000000000L;
                }
                else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x80000800L) != 0) {
                if (directorsisEmpty) {
                    dirtyFlags |= 0x8000000000000L;
                }
                else {
                    dirtyFlags |= 0x4000000000000L;
                }
            }
            actorsVisibility = actorsisEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            directorsVisibility = directorsisEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            descriptionVisibility = descriptionisEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        java.lang.String titleContentDescription = null;
        if ((dirtyFlags & 0x80000820L) != 0) {
            // The two accessibility titles were each read only on their own branch, so the
            // unchosen one is null but is never used.
            titleContentDescription = isSeriesVar ? accessibilityIdsSelectedEpisodeTitle : accessibilityIdsAssetTitle;
        }

        // batch finished
        if ((dirtyFlags & 0x80000800L) != 0) {
            // titleView is hidden by the actors result and optionTextView by the directors result,
            // because those views show the clickable actor and director names.
            this.titleView.setVisibility(actorsVisibility);
            TextBindingAdapter.setText(this.labelView, descriptionText);
            this.labelView.setVisibility(descriptionVisibility);
            this.optionTextView.setVisibility(directorsVisibility);
            TextBindingAdapter.setText(this.mBoundView12, contentsName);
            TextBindingAdapter.setText(this.mBoundView13, descriptionText);
            this.mBoundView13.setVisibility(descriptionVisibility);
            this.mBoundView8.setVisibility(loadingVisibility);
            DetailsViewBindings.bindContentInfo(this.castLayout, contents);
            DetailsViewBindings.bindContentDetails(this.bottomLayout, contents);
            DetailsViewBindings.bindContentText(this.infoView, contents);
            TextBindingAdapter.setText(this.availabilityView, contentsName);
            // setContentDescription exists from API level 4, so each content description write is
            // guarded by the build SDK check.
            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(contentsName);
            }
        }
        if ((dirtyFlags & 0x80400840L) != 0) {
            // Actors are shown with detailsTitle, and the presenter is passed as well. The mask
            // includes all three sources, so a change to any of them re-runs the binding.
            DetailsViewBindings.bindClickableNames(this.titleView, contentsActors, detailsTitle, presenter);
        }
        if ((dirtyFlags & 0x80000400L) != 0) {
            this.containerLayout.setVisibility(isFullButtonButtonsVisibility);
        }
        if ((dirtyFlags & 0x80000020L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.labelView.setContentDescription(accessibilityIdsDescription);
                this.posterImage.setContentDescription(accessibilityIdsPoster);
                this.mBoundView13.setContentDescription(accessibilityIdsDescription);
                this.subtitleView.setContentDescription(accessibilityIdsSelectedEpisodeNumber);
            }
            // The rating bar receives the same accessibility ids whenever they or the full-rebind
            // bit change.
            this.ratingBinding.setAccessibilityIds(accessibilityIds);
        }
        if ((dirtyFlags & 0x800008c0L) != 0) {
            // Directors use the same helper as actors, with contentDescriptionText as the extra
            // text.
            DetailsViewBindings.bindClickableNames(this.optionTextView, contentsDirectors, contentDescriptionText, presenter);
        }
        // The mask is the union of the bits of every argument passed to bindEpisodes, so a change
        // to any one of them re-runs the whole binding.
        if ((dirtyFlags & 0x9d201820L) != 0) {
            DetailsViewBindings.bindEpisodes(this.seasonsRecyclerView, assetScreenBlocks, playerControls, accessibilityIds, contentsType, episodesListener, isExpanded, contentIndex, accountInfo);
        }
        if ((dirtyFlags & 0x88012c40L) != 0) {
            // The icon buttons go to episodesRecyclerView and the full buttons to
            // relatedRecyclerView. Each mask again covers exactly the sources of its arguments.
            DetailsViewBindings.bindIconButtons(this.episodesRecyclerView, buttonsPositioningIconButton, buttonsPositioningFullButton, detailsCallbacks, layoutScreenType, layoutModel, isExpanded, contents, presenter);
        }
        if ((dirtyFlags & 0x88112400L) != 0) {
            DetailsViewBindings.bindFullButtons(this.relatedRecyclerView, buttonsPositioningFullButton, detailsCallbacks, layoutScreenType, layoutModel, isExpanded, isPlaying);
        }
        if ((dirtyFlags & 0x80008c00L) != 0) {
            DetailsViewBindings.loadPosterImage(this.posterImage, imageCode, seasonTitle, aspectRatio);
        }
        if ((dirtyFlags & 0x80800000L) != 0) {
            this.ratingBinding.setTouchListener(touchListener);
        }
        if ((dirtyFlags & 0x80000010L) != 0) {
            // selectedIndex goes to the row count and selectedItemIndex to the row index of the
            // included rating bar.
            this.ratingBinding.setRowCount(selectedIndex);
        }
        if ((dirtyFlags & 0x80080000L) != 0) {
            this.ratingBinding.setRowIndex(selectedItemIndex);
        }
        if ((dirtyFlags & 0x80020000L) != 0) {
            this.ratingBinding.setLiked(isFavorite);
        }
        if ((dirtyFlags & 0x81000000L) != 0) {
            // All four helpers depend only on assetScreen or its blocks, so one bit, 0x1000000,
            // drives them together.
            DetailsViewBindings.bindEpisodesContainer(this.mBoundView19, assetScreenBlocks);
            DetailsViewBindings.bindEpisodesLabel(this.mBoundView20, assetScreenBlocks);
            DetailsViewBindings.bindSeasonsLabel(this.mBoundView24, assetScreenBlocks);
            DetailsViewBindings.bindScreenLayout(this.mBoundView8, assetScreen);
        }
        if ((dirtyFlags & 0x80000040L) != 0) {
            DetailsViewBindings.bindPresenter(this.mBoundView2, presenter);
        }
        if ((dirtyFlags & 0x80040000L) != 0) {
            this.mBoundView23.setVisibility(seasonsVisibility);
        }
        if ((dirtyFlags & 0xb3000820L) != 0) {
            // gridCarousel is rebound when screen, contents, accessibility, player or either
            // listener change. Those are bits 0x1000000, 0x800, 0x20, 0x10000000, 0x20000000 and
            // 0x2000000.
            DetailsViewBindings.bindWidgets(this.gridCarousel, assetScreen, playerControls, accessibilityIds, contentsType, playbackListener, stateListener);
        }
        if ((dirtyFlags & 0xc5006c68L) != 0) {
            DetailsViewBindings.bindSeasons(this.suggestionsRecyclerView, assetScreenBlocks, accessibilityIds, contentsType, presenter, seasonsListener, layout, selectedSeasonLabel, subtitle, layoutModel, accountInfo);
        }
        if ((dirtyFlags & 0x80000200L) != 0) {
            TextBindingAdapter.setText(this.playButton, displayText);
        }
        if ((dirtyFlags & 0x80000100L) != 0) {
            // The click listener has its own bit, so replacing it does not reset the button text.
            this.playButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x80000820L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.availabilityView.setContentDescription(titleContentDescription);
            }
        }
        // The children run last, after every value has been pushed into them, so they bind with
        // this pass's inputs.
        executeBindingsOn(includedLayout);
        executeBindingsOn(ratingBinding);
    }

    /**
     * Passed only to bindEpisodes, as the content index.
     */
    public void setContentIndex(int ContentIndex) {
        this.mContentIndex = ContentIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Only shouldHideSeasons is read from it, to set mBoundView23's visibility.
     */
    public void setAssetResponse(@Nullable AssetResponse AssetResponse) {
        this.mAssetResponse = AssetResponse;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Attached to playButton, replacing any listener set there before.
     */
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    /**
     * Passed to both the icon-button and the full-button bindings.
     */
    public void setDetailsCallbacks(@Nullable AssetLayoutListener DetailsCallbacks) {
        this.mDetailsCallbacks = DetailsCallbacks;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    /**
     * Bit 0x800 appears in most masks. One change to contents recomputes names, description,
     * people lists, series state, type, image code and every section visibility.
     */
    public void setContents(@Nullable Contents Contents) {
        this.mContents = Contents;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * The layout model feeds the icon-button, full-button and seasons bindings.
     */
    public void setLayoutModel(@Nullable BaseDetailsFragment LayoutModel) {
        this.mLayoutModel = LayoutModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    /**
     * Despite its name, this is the extra text passed with the directors list to
     * bindClickableNames.
     */
    public void setContentDescriptionText(@Nullable String ContentDescriptionText) {
        this.mContentDescriptionText = ContentDescriptionText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * Passed only to bindEpisodes.
     */
    public void setEpisodesListener(@Nullable EpisodesAdapter.EpisodesListener EpisodesListener) {
        this.mEpisodesListener = EpisodesListener;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    /**
     * Used only by bindFullButtons.
     */
    public void setIsPlaying(@Nullable Boolean IsPlaying) {
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    /**
     * Shared by bindEpisodes, bindIconButtons and bindFullButtons through bit 0x8000000.
     */
    public void setIsExpanded(@Nullable Boolean IsExpanded) {
        this.mIsExpanded = IsExpanded;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    /**
     * Changing the layout recomputes the screen type, both button lists, the full-button
     * visibility, the image template and the aspect ratio.
     */
    public void setLayout(@Nullable AssetLayout Layout) {
        this.mLayout = Layout;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    // not used by any binding expression, so no rebind is requested
    public void setIsPremium(@Nullable Boolean isPremiumVar) {
        mIsPremium = isPremiumVar;
    }


}
