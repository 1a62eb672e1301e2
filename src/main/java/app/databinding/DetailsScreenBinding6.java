/*
 * Connects a details-screen layout's views to the screen's data. Most typed setters, whether
 * called directly or through setVariable by numeric id, do four things: store a value, OR a
 * distinct bit into mDirtyFlags under the instance lock, notify observers and request a rebind.
 * executeBindings later swaps the flags for zero and derives intermediate values such as button
 * lists, visibilities and accessibility strings. It then reruns only the view updates whose bit
 * mask overlaps the flags it took. Bit 31, set by invalidateAll, is in every mask and forces a
 * full pass. Two included layouts, a background layout and a rating bar, report changes through
 * onFieldChange and are executed at the end of each pass.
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
import uk.brinerix.template.widgets.widgets.views.other.MultiItemClickableTextView;
import widget.callbacks.WidgetContentsListener;
import widget.callbacks.WidgetPageListener;

/**
 * Adds the views the superclass does not expose, plus one dirty-bit word, to the shared views the
 * superclass receives by binding slot index.
 */
public class DetailsScreenBinding6 extends DetailsFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 33 is the total number of binding slots and matches the count passed to mapBindings, so
        // every slot index used below lies in 0..32.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        // The root slot 0 includes the background layout, whose binding fills slot 29 and becomes
        // includedLayout.
        sIncludes.setIncludes(0, 
            new String[] {"background_layout"},
            new int[] {29},
            new int[] {tv.telequebec.R.layout.background_layout});
        // Slot 10 hosts the rating bar include, whose binding fills slot 30 and becomes
        // ratingBinding.
        sIncludes.setIncludes(10, 
            new String[] {"layout_rating_bar"},
            new int[] {30},
            new int[] {tv.telequebec.R.layout.layout_rating_bar});
        // These views are located by plain id rather than by binding tag and land in slots 28, 31
        // and 32.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.castMiniControllerLayout, 28);
        sViewsWithIds.put(tv.telequebec.R.id.scrollView, 31);
        sViewsWithIds.put(tv.telequebec.R.id.multiple_info_tv, 32);
    }
    // views
    private final LinearLayout ratingContainer;
    /**
     * Slot 10 container that hosts the rating bar include; the constructor only clears its tag and
     * executeBindings never changes it.
     */
    private final LinearLayout episodesContainer;
    /**
     * Shows the contents name and is refreshed only when contents or bit 31 is dirty.
     */
    private final TextView titleView3;
    /**
     * Shows the description text and is hidden when the description is null or empty; its content
     * description comes from the accessibility ids.
     */
    private final TextView subtitleView2;
    /**
     * Visibility is decided by setVisibleIfBlocksHaveContent from the screen blocks whenever
     * assetScreen or bit 31 is dirty.
     */
    private final LinearLayout firstBlockContainer;
    /**
     * Text comes from bindBlocksTitle with the screen blocks.
     */
    private final TextView firstBlockLabel;
    /**
     * Set to View.GONE when the asset response asks to hide seasons, otherwise VISIBLE.
     */
    private final LinearLayout seasonsContainer;
    /**
     * Text comes from bindPlaylistTitle with the screen blocks.
     */
    private final TextView secondBlockLabel;
    /**
     * Receives element spacing padding from assetScreen and a gradient background from the
     * presenter, each under its own mask.
     */
    private final LinearLayout secondBlockContainer;
    /**
     * Receives element spacing padding from assetScreen only.
     */
    private final LinearLayout thirdBlockContainer;
    // binding flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills the 33-slot array using the include and id tables
     * above, then hands the array to the private constructor.
     */
    public DetailsScreenBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 sizes the superclass's table of observed local fields and matches the ids 0 and 1
     * handled in onFieldChange. Each cast fixes a slot's view type, so a layout whose slot holds
     * another view class fails here with ClassCastException.
     */
    private DetailsScreenBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (MultiItemClickableTextView) bindings[17]
            , (BackgroundLayoutBinding) bindings[29]
            , (LinearLayout) bindings[18]
            , (View) bindings[28]
            , (ImageView) bindings[7]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[0]
            , (MultiItemClickableTextView) bindings[16]
            , (RecyclerView) bindings[22]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[19]
            , (AspectRatioImageView) bindings[2]
            , (RatingBarLayoutBinding) bindings[30]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[32]
            , (GridCarousel) bindings[27]
            , (NestedScrollView) bindings[31]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (RecyclerView) bindings[26]
            , (Button) bindings[23]
            , (TextView) bindings[5]
            );
        // Clearing each mapped view's tag removes the marker that mapBindings used to find it.
        this.titleView.setTag(null);
        // Registers the background include as contained by this binding; the rating include is
        // registered the same way below.
        setContainedBinding(this.includedLayout);
        this.containerLayout.setTag(null);
        this.imageView.setTag(null);
        this.labelView.setTag(null);
        this.headerLayout.setTag(null);
        this.optionTextView.setTag(null);
        this.seasonsRecyclerView.setTag(null);
        this.episodesRecyclerView.setTag(null);
        this.relatedRecyclerView.setTag(null);
        this.posterImage.setTag(null);
        setContainedBinding(this.ratingBinding);
        // Slot 1 container that is made INVISIBLE when contents is null and VISIBLE otherwise.
        this.ratingContainer = (LinearLayout) bindings[1];
        this.ratingContainer.setTag(null);
        this.episodesContainer = (LinearLayout) bindings[10];
        this.episodesContainer.setTag(null);
        this.titleView3 = (TextView) bindings[13];
        this.titleView3.setTag(null);
        this.subtitleView2 = (TextView) bindings[14];
        this.subtitleView2.setTag(null);
        this.firstBlockContainer = (LinearLayout) bindings[20];
        this.firstBlockContainer.setTag(null);
        this.firstBlockLabel = (TextView) bindings[21];
        this.firstBlockLabel.setTag(null);
        this.seasonsContainer = (LinearLayout) bindings[24];
        this.seasonsContainer.setTag(null);
        this.secondBlockLabel = (TextView) bindings[25];
        this.secondBlockLabel.setTag(null);
        this.secondBlockContainer = (LinearLayout) bindings[3];
        this.secondBlockContainer.setTag(null);
        this.thirdBlockContainer = (LinearLayout) bindings[9];
        this.thirdBlockContainer.setTag(null);
        this.castLayout.setTag(null);
        this.gridCarousel.setTag(null);
        this.bottomLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.infoView.setTag(null);
        this.suggestionsRecyclerView.setTag(null);
        this.playButton.setTag(null);
        this.availabilityView.setTag(null);
        // Stores this binding as the root view's tag so it can be looked up from the root.
        setRootTag(root);
        // mDirtyFlags starts at -1, all bits set, but invalidateAll replaces that with bit 31
        // alone. Because that bit is in every executeBindings mask, the first pass still updates
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000000L;
        }
        includedLayout.invalidateAll();
        ratingBinding.invalidateAll();
        requestRebind();
    }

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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setReady((Boolean) variable);
        }
        else if (193 == variableId) {
            setSeasonsAdapterListener((SeasonsAdapter.SeasonsListener) variable);
        }
        else if (169 == variableId) {
            setSelectedPosition((Integer) variable);
        }
        else if (2 == variableId) {
            setAccessibilityIds((DetailsAccessibilityIDs) variable);
        }
        else if (162 == variableId) {
            setPresenter((DetailsPresenter) variable);
        }
        else if (66 == variableId) {
            setDetailsTitle((String) variable);
        }
        else if (44 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else if (200 == variableId) {
            setPlayLabel((String) variable);
        }
        else if (125 == variableId) {
            setAssetLayout((AssetLayout) variable);
        }
        else if (52 == variableId) {
            setContents((Contents) variable);
        }
        else if (17 == variableId) {
            setCurrentIndex((Integer) variable);
        }
        else if (62 == variableId) {
            setLinkCallback((BaseDetailsFragment) variable);
        }
        else if (196 == variableId) {
            setDescription((String) variable);
        }
        else if (186 == variableId) {
            setSeasonTitle((String) variable);
        }
        else if (48 == variableId) {
            setActionListener((AssetLayoutListener) variable);
        }
        else if (207 == variableId) {
            setFavorite((Boolean) variable);
        }
        else if (18 == variableId) {
            setAssetResponse((AssetResponse) variable);
        }
        else if (253 == variableId) {
            setRatingValue((Integer) variable);
        }
        else if (98 == variableId) {
            setSeasonsLoaded((Boolean) variable);
        }
        else if (83 == variableId) {
            setEpisodesAdapterListener((EpisodesAdapter.EpisodesListener) variable);
        }
        else if (7 == variableId) {
            setSubtitle((String) variable);
        }
        else if (239 == variableId) {
            setOnTouchListener((View.OnTouchListener) variable);
        }
        else if (191 == variableId) {
            setAssetScreen((AssetScreen) variable);
        }
        else if (175 == variableId) {
            setSeasonCallback((WidgetPageListener) variable);
        }
        else if (4 == variableId) {
            setAccountAssetInfo((AccountAssetInfoResponse) variable);
        }
        else if (105 == variableId) {
            setLiked((Boolean) variable);
        }
        else if (257 == variableId) {
            setBlockCallback((PlayerController) variable);
        }
        else if (174 == variableId) {
            setEpisodeCallback((WidgetContentsListener) variable);
        }
        else if (192 == variableId) {
            setTitleText((String) variable);
        }
        else {
            // Unknown id: nothing is stored and no bit is set.
            variableSet = false;
        }
            return variableSet;
    }

    // Stored only: this variable triggers no rebind.
    public void setReady(Boolean ready) {
        this.mReady = ready;
    }
    /**
     * The setters below all keep the same order: store the field, OR one bit that belongs to this
     * setter only into mDirtyFlags under the lock, notify the id, then request a rebind. A new
     * variable needs an unused bit, and that bit must be added to every executeBindings mask whose
     * update reads the value.
     */
    public void setSeasonsAdapterListener(SeasonsAdapter.SeasonsListener seasonsAdapterListener) {
        this.mSeasonsAdapterListener = seasonsAdapterListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is matched only by mask 0x80000010, so a new position leads only to
     * ratingBinding.setRowCount.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }
    /**
     * Bit 0x20 triggers the content-description updates and the title choice. It also reruns the
     * list bindings that take the ids: the seasons list, the carousel and the suggestions list.
     */
    public void setAccessibilityIds(DetailsAccessibilityIDs accessibilityIds) {
        this.mAccessibilityIds = accessibilityIds;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x40 reaches the comma-list texts, both button bindings, the gradient background and the
     * suggestions list.
     */
    public void setPresenter(DetailsPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    public void setDetailsTitle(String detailsTitle) {
        this.mDetailsTitle = detailsTitle;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setPlayLabel(String playLabel) {
        this.mPlayLabel = playLabel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }
    /**
     * Bit 0x400 re-derives the full and icon buttons, the screen type, containerLayout's
     * visibility, the image template and the aspect ratio.
     */
    public void setAssetLayout(AssetLayout assetLayout) {
        this.mAssetLayout = assetLayout;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    /**
     * Bit 0x800 drives the largest set of updates: visibilities, names, description texts, content
     * descriptions, button bindings, list bindings and the poster image.
     */
    public void setContents(Contents contents) {
        this.mContents = contents;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex;
        synchronized(this) {
                mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setLinkCallback(BaseDetailsFragment linkCallback) {
        this.mLinkCallback = linkCallback;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 reaches the views only through bindSeasonsDefault.
     */
    public void setDescription(String description) {
        this.mDescription = description;
        synchronized(this) {
                mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 is matched only by the poster mask 0x80008c00, where the title is passed to
     * loadImageWithRatio.
     */
    public void setSeasonTitle(String seasonTitle) {
        this.mSeasonTitle = seasonTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }
    public void setActionListener(AssetLayoutListener actionListener) {
        this.mActionListener = actionListener;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 only pushes the value into ratingBinding.setLiked.
     */
    public void setFavorite(Boolean favorite) {
        this.mFavorite = favorite;
        synchronized(this) {
                mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }
    /**
     * Bit 0x40000 only recomputes the seasons container's visibility.
     */
    public void setAssetResponse(AssetResponse assetResponse) {
        this.mAssetResponse = assetResponse;
        synchronized(this) {
                mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x80000 only pushes the value into ratingBinding.setRowIndex.
     */
    public void setRatingValue(int ratingValue) {
        this.mRatingValue = ratingValue;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }
    /**
     * Bit 0x100000 is matched only by bindButtonsForScreen's mask, apart from the outer layout
     * stage.
     */
    public void setSeasonsLoaded(Boolean seasonsLoaded) {
        this.mSeasonsLoaded = seasonsLoaded;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    public void setEpisodesAdapterListener(EpisodesAdapter.EpisodesListener episodesAdapterListener) {
        this.mEpisodesAdapterListener = episodesAdapterListener;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    /**
     * Bit 0x400000 reruns titleView's comma-list binding, which also takes the actors list and the
     * presenter.
     */
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.mOnTouchListener = onTouchListener;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000 re-reads the blocks and reruns the block containers, the carousel and both
     * list bindings that use blocks.
     */
    public void setAssetScreen(AssetScreen assetScreen) {
        this.mAssetScreen = assetScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    public void setSeasonCallback(WidgetPageListener seasonCallback) {
        this.mSeasonCallback = seasonCallback;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    public void setAccountAssetInfo(AccountAssetInfoResponse accountAssetInfo) {
        this.mAccountAssetInfo = accountAssetInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x8000000 reruns the seasons list, the carousel and both button bindings.
     */
    public void setLiked(Boolean liked) {
        this.mLiked = liked;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    public void setBlockCallback(PlayerController blockCallback) {
        this.mBlockCallback = blockCallback;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }
    public void setEpisodeCallback(WidgetContentsListener episodeCallback) {
        this.mEpisodeCallback = episodeCallback;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }
    /**
     * Bit 0x40000000 reaches the views only through bindSeasonsDefault.
     */
    public void setTitleText(String titleText) {
        this.mTitleText = titleText;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBackgroundLayout((BackgroundLayoutBinding) object, fieldId);
            case 1 :
                return onChangeRatingBarLayout((RatingBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackgroundLayout(BackgroundLayoutBinding BackgroundLayout, int fieldId) {
        // Only field id 0 marks bit 0x1, and returning true reports that this binding became
        // dirty. Bit 0x1 is in no executeBindings mask, so the include's own pass, run at the end
        // of executeBindings, is what reacts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingBarLayout(RatingBarLayoutBinding RatingBarLayout, int fieldId) {
        // Marks bit 0x2 only for field id 0, on the same terms as the background include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SeasonsAdapter.SeasonsListener seasonsAdapterListener = mSeasonsAdapterListener;
        int selectedPosition = mSelectedPosition;
        DetailsAccessibilityIDs accessibilityIds = mAccessibilityIds;
        DetailsPresenter presenter = mPresenter;
        String detailsTitle = mDetailsTitle;
        View.OnClickListener onClickListener = mOnClickListener;
        String playLabel = mPlayLabel;
        AssetLayout assetLayout = mAssetLayout;
        Contents contents = mContents;
        int currentIndex = mCurrentIndex;
        BaseDetailsFragment linkCallback = mLinkCallback;
        String description = mDescription;
        String seasonTitle = mSeasonTitle;
        AssetLayoutListener actionListener = mActionListener;
        Boolean favorite = mFavorite;
        AssetResponse assetResponse = mAssetResponse;
        int ratingValue = mRatingValue;
        Boolean seasonsLoaded = mSeasonsLoaded;
        EpisodesAdapter.EpisodesListener episodesAdapterListener = mEpisodesAdapterListener;
        String subtitle = mSubtitle;
        // Stays 0.0F when assetLayout or its image is null, and that value is what
        // loadImageWithRatio receives.
        float aspectRatio = 0.0F;
        View.OnTouchListener onTouchListener = mOnTouchListener;
        AssetScreen assetScreen = mAssetScreen;
        WidgetPageListener seasonCallback = mSeasonCallback;
        AccountAssetInfoResponse accountAssetInfo = mAccountAssetInfo;
        Boolean liked = mLiked;
        PlayerController blockCallback = mBlockCallback;
        WidgetContentsListener episodeCallback = mEpisodeCallback;
        String titleText = mTitleText;
        // Used as the title content description when neither contents nor the ids changed.
        String noTitle = null;

        // accessibility ids and screen blocks
        String descriptionId;
        String selectedEpisodeNumberId;
        String viewAllButtonId;
        String posterId;
        List<Blocks> blocks;
        // 0xff207c68 is the union of the three list-binding masks that take blocks or type
        // (0x9d201820, 0xb3000820 and 0xc5006c68), so these values are fetched only when one of
        // those bindings will run.
        if ((dirtyFlags & 0xff207c68L) != 0L) {
            // The four strings are read only when the ids object or bit 31 is dirty. With null ids
            // they stay null, so the matching content descriptions are cleared.
            if ((dirtyFlags & 0x80000020L) != 0L && accessibilityIds != null) {
                selectedEpisodeNumberId = accessibilityIds.getSelectedEpisodeNumber();
                posterId = accessibilityIds.getPoster();
                descriptionId = accessibilityIds.getDescription();
                viewAllButtonId = accessibilityIds.getViewAllButton();
            } else {
                selectedEpisodeNumberId = null;
                posterId = null;
                descriptionId = null;
                viewAllButtonId = null;
            }
            // 0xdd207c68 covers every update that takes blocks, including the block containers'
            // mask 0x81000000.
            if ((dirtyFlags & 0xdd207c68L) != 0L && assetScreen != null) {
                blocks = assetScreen.getBlocks();
            } else {
                blocks = null;
            }
        } else {
            posterId = null;
            selectedEpisodeNumberId = null;
            viewAllButtonId = null;
            descriptionId = null;
            blocks = null;
        }
        // 8 is View.GONE. directorsEmpty defaults to true, so null directors hide optionTextView.
        int goneVisibility = 8;
        boolean directorsEmpty = true;

        // layout buttons, background and image
        ArrayList<AssetLayout.FullButton> fullButtons;
        String imageTemplate;
        String screenType;
        ArrayList<AssetLayout.IconButton> iconButtons;
        int fullButtonsVisibility;
        if ((dirtyFlags & 0xcd11ec68L) != 0L) {
            // 0x88112c40 is the union of the two button-binding masks, 0x88012c40 and 0x88112400.
            if ((dirtyFlags & 0x88112c40L) != 0L) {
                AssetLayout.ButtonsPositioning buttonsPositioning;
                if (assetLayout != null) {
                    screenType = assetLayout.getScreenType();
                    buttonsPositioning = assetLayout.buttonsPositioning;
                } else {
                    buttonsPositioning = null;
                    screenType = null;
                }
                if (buttonsPositioning != null) {
                    fullButtons = buttonsPositioning.getFullButton();
                } else {
                    fullButtons = null;
                }
                // containerLayout's visibility depends only on assetLayout or bit 31. For example,
                // null positioning or an empty full-button list gives size 0, View.GONE (8), while
                // one full button gives VISIBLE (0).
                long fullButtonsDirty = dirtyFlags & 0x80000400L;
                if (fullButtonsDirty != 0L) {
                    boolean hasFullButtons = (fullButtons != null ? fullButtons.size() : 0) > 0;
                    if (fullButtonsDirty != 0L) {
                        dirtyFlags |= hasFullButtons ? 140737488355328L : 70368744177664L;
                    }
                    if (!hasFullButtons) {
                        fullButtonsVisibility = 8;
                    } else {
                        fullButtonsVisibility = 0;
                    }
                } else {
                    fullButtonsVisibility = 0;
                }
                if ((dirtyFlags & 0x88012c40L) != 0L && buttonsPositioning != null) {
                    iconButtons = buttonsPositioning.getIconButton();
                } else {
                    iconButtons = null;
                }
            } else {
                iconButtons = null;
                screenType = null;
                fullButtons = null;
                fullButtonsVisibility = 0;
            }
            // Must run before the contents stage, because imageTemplate from the background feeds
            // contents.getImageByCode there.
            if ((dirtyFlags & 0x80008c00L) != 0L) {
                AssetLayout.Image image;
                AssetLayout.Background background;
                if (assetLayout != null) {
                    image = assetLayout.image;
                    background = assetLayout.background;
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
            iconButtons = null;
            fullButtons = null;
            screenType = null;
            fullButtonsVisibility = 0;
        }

        // contents
        String detailsDescription;
        boolean detailsDescriptionNull;
        boolean directorsNull;
        boolean series;
        boolean actorsNull;
        List<String> actors;
        int contentVisibility;
        String imageByCode;
        String name;
        String type;
        String detailsDescriptionText;
        List<String> directors;
        if ((dirtyFlags & 0xff61fce8L) != 0L) {
            // Name, description and null-ness are recomputed only when contents or bit 31 is
            // dirty; other masks reuse the defaults in the else branch.
            long contentsDirty = dirtyFlags & 0x80000800L;
            if (contentsDirty != 0L) {
                boolean contentsNull = contents == null;
                if (contentsDirty != 0L) {
                    dirtyFlags |= contentsNull ? 137438953472L : 68719476736L;
                }
                if (contents != null) {
                    name = contents.getName();
                    detailsDescription = contents.getDetailsDescription();
                } else {
                    name = null;
                    detailsDescription = null;
                }
                // A null contents gives View.INVISIBLE (4) rather than GONE, so ratingContainer
                // keeps its space in the layout.
                if (contentsNull) {
                    contentVisibility = 4;
                } else {
                    contentVisibility = 0;
                }
                // String.valueOf turns a null description into the text "null". That text reaches
                // labelView and subtitleView2, but the null flag below forces
                // descriptionVisibility to GONE, so it is not shown.
                detailsDescriptionText = String.valueOf(detailsDescription);
                detailsDescriptionNull = detailsDescription == null;
                if ((dirtyFlags & 0x80000800L) != 0L) {
                    // Bit 2^35 marks a null description and 2^34 a non-null one. Bit 2^34 later
                    // gates the isEmpty check.
                    if (detailsDescriptionNull) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
            } else {
                name = null;
                detailsDescription = null;
                detailsDescriptionText = null;
                contentVisibility = 0;
                detailsDescriptionNull = false;
            }
            // 0x800008c0 covers contents, presenter and detailsTitle, the same mask as
            // optionTextView's comma-list binding.
            if ((dirtyFlags & 0x800008c0L) != 0L) {
                if (contents != null) {
                    directors = contents.getDirectors();
                } else {
                    directors = null;
                }
                long directorsDirty = dirtyFlags & 0x80000800L;
                if (directorsDirty != 0L) {
                    directorsNull = directors == null;
                    if (directorsDirty != 0L) {
                        // Bit 2^41 marks null directors and 2^40 non-null ones; only 2^40 lets
                        // directors.isEmpty run below.
                        if (directorsNull) {
                            dirtyFlags |= 0x20000000000L;
                        } else {
                            dirtyFlags |= 0x10000000000L;
                        }
                    }
                } else {
                    directorsNull = false;
                }
            } else {
                directors = null;
                directorsNull = false;
            }
            // The series flag only chooses which accessibility id becomes the title description,
            // so it is recomputed when contents or the ids change. Bit 2^49 (series) or 2^48 (not
            // series) gates the matching id getter below.
            long seriesDirty = dirtyFlags & 0x80000820L;
            if (seriesDirty != 0L) {
                if (contents != null) {
                    series = contents.isSeries();
                } else {
                    series = false;
                }
                if (seriesDirty != 0L) {
                    if (series) {
                        dirtyFlags |= 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
            } else {
                series = false;
            }
            // type uses the same mask as blocks, since the same three list bindings consume it.
            if ((dirtyFlags & 0xff207c68L) != 0L && contents != null) {
                type = contents.getType();
            } else {
                type = null;
            }
            // 0x80400840 covers contents, presenter and subtitle, matching titleView's comma-list
            // binding.
            if ((dirtyFlags & 0x80400840L) != 0L) {
                if (contents != null) {
                    actors = contents.getActors();
                } else {
                    actors = null;
                }
                long actorsDirty = dirtyFlags & 0x80000800L;
                if (actorsDirty != 0L) {
                    actorsNull = actors == null;
                    if (actorsDirty != 0L) {
                        // Bit 2^33 marks null actors and 2^32 non-null ones; only 2^32 lets
                        // actors.isEmpty run below.
                        if (actorsNull) {
                            dirtyFlags |= 0x200000000L;
                        } else {
                            dirtyFlags |= 0x100000000L;
                        }
                    }
                } else {
                    actorsNull = false;
                }
            } else {
                actors = null;
                actorsNull = false;
            }
            // imageByCode depends on the background template, so it shares the poster mask
            // 0x80008c00 covering contents, assetLayout and seasonTitle.
            if ((dirtyFlags & 0x80008c00L) != 0L && contents != null) {
                imageByCode = contents.getImageByCode(imageTemplate);
            } else {
                imageByCode = null;
            }
        } else {
            directors = null;
            name = null;
            detailsDescriptionText = null;
            actors = null;
            type = null;
            imageByCode = null;
            detailsDescription = null;
            contentVisibility = 0;
            detailsDescriptionNull = false;
            directorsNull = false;
            series = false;
            actorsNull = false;
        }

        // seasons visibility
        long hideSeasonsDirty = dirtyFlags & 0x80040000L;
        int seasonsVisibility;
        if (hideSeasonsDirty != 0L) {
            boolean shouldHideSeasons;
            if (assetResponse != null) {
                shouldHideSeasons = assetResponse.shouldHideSeasons();
            } else {
                shouldHideSeasons = false;
            }
            if (hideSeasonsDirty != 0L) {
                dirtyFlags |= shouldHideSeasons ? 549755813888L : 274877906944L;
            }
            if (shouldHideSeasons) {
                seasonsVisibility = 8;
            } else {
                seasonsVisibility = 0;
            }
        } else {
            seasonsVisibility = 0;
        }

        // flags above bit 31 record which branch each conditional expression took
        boolean actorsEmpty;
        // The isEmpty call runs only for a non-null list seen in this pass, because bit 2^32 is
        // set only on that path.
        if ((dirtyFlags & 0x100000000L) != 0L && actors != null) {
            actorsEmpty = actors.isEmpty();
        } else {
            actorsEmpty = false;
        }
        // At most one of these two getters runs: the selected-episode title for a series and the
        // asset title otherwise, each only with non-null ids.
        String selectedEpisodeTitleId = (dirtyFlags & 0x2000000000000L) != 0L && accessibilityIds != null ? accessibilityIds.getSelectedEpisodeTitle() : null;
        String assetTitleId = (dirtyFlags & 0x1000000000000L) != 0L && accessibilityIds != null ? accessibilityIds.getAssetTitle() : null;
        boolean detailsDescriptionEmpty;
        if ((dirtyFlags & 0x400000000L) != 0L && detailsDescription != null) {
            detailsDescriptionEmpty = detailsDescription.isEmpty();
        } else {
            detailsDescriptionEmpty = false;
        }
        // Evaluated only when bit 2^40 shows directors were non-null in this pass, otherwise
        // false.
        boolean directorsListEmpty = (dirtyFlags & 0x10000000000L) != 0L && directors != null ? directors.isEmpty() : false;
        long visibilityDirty = dirtyFlags & 0x80000800L;
        int directorsVisibility;
        int actorsVisibility;
        int descriptionVisibility;
        // Null counts as empty. For example, null actors make actorsEmpty true and titleView GONE
        // (8), while a list of one actor gives VISIBLE (0). The description follows the same rule,
        // and directors get it through the true default of directorsEmpty.
        if (visibilityDirty != 0L) {
            if (actorsNull) {
                actorsEmpty = true;
            }
            if (detailsDescriptionNull) {
                detailsDescriptionEmpty = true;
            }
            if (!directorsNull) {
                directorsEmpty = directorsListEmpty;
            }
            if (visibilityDirty != 0L) {
                dirtyFlags |= actorsEmpty ? 8796093022208L : 4398046511104L;
            }
            if ((dirtyFlags & 0x80000800L) != 0L) {
                dirtyFlags |= detailsDescriptionEmpty ? 35184372088832L : 17592186044416L;
            }
            if ((dirtyFlags & 0x80000800L) != 0L) {
                dirtyFlags |= directorsEmpty ? 2251799813685248L : 1125899906842624L;
            }
            // If directors were null, directorsEmpty keeps its true default and optionTextView
            // becomes GONE.
            directorsVisibility = !directorsEmpty ? 0 : goneVisibility;
            actorsVisibility = actorsEmpty ? 8 : 0;
            descriptionVisibility = detailsDescriptionEmpty ? 8 : 0;
        } else {
            actorsVisibility = 0;
            descriptionVisibility = 0;
            directorsVisibility = 0;
        }
        long titleDescriptionDirty = dirtyFlags & 0x80000820L;
        // Chooses the selected-episode title id for a series and the asset title id otherwise.
        // When neither contents nor the ids changed it is noTitle, and the update that uses it is
        // skipped.
        String titleContentDescription = titleDescriptionDirty != 0L ? series ? selectedEpisodeTitleId : assetTitleId : noTitle;

        // batch finished
        if ((dirtyFlags & 0x80000800L) != 0L) {
            this.titleView.setVisibility(actorsVisibility);
            TextBindingAdapter.setText(this.labelView, detailsDescriptionText);
            this.labelView.setVisibility(descriptionVisibility);
            this.optionTextView.setVisibility(directorsVisibility);
            this.ratingContainer.setVisibility(contentVisibility);
            TextBindingAdapter.setText(this.titleView3, name);
            TextBindingAdapter.setText(this.subtitleView2, detailsDescriptionText);
            this.subtitleView2.setVisibility(descriptionVisibility);
            DetailsViewBindings.setVisibleIfMovie(this.castLayout, contents);
            DetailsViewBindings.setGoneIfMovie(this.bottomLayout, contents);
            DetailsViewBindings.applyDetailsColor(this.infoView, contents);
            TextBindingAdapter.setText(this.availabilityView, name);
            // Content descriptions are set only when getBuildSdkInt() returns 4 or more; otherwise
            // the call is skipped.
            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(name);
            }
        }
        // Reruns when contents, presenter, subtitle or bit 31 changed.
        if ((dirtyFlags & 0x80400840L) != 0L) {
            DetailsViewBindings.bindCommaList(this.titleView, actors, subtitle, presenter);
        }
        if ((dirtyFlags & 0x80000400L) != 0L) {
            this.containerLayout.setVisibility(fullButtonsVisibility);
        }
        // The ids are also pushed into ratingBinding, so its own views update when its pass runs
        // at the end.
        if ((dirtyFlags & 0x80000020L) != 0L) {
            if (getBuildSdkInt() >= 4) {
                this.labelView.setContentDescription(descriptionId);
                this.posterImage.setContentDescription(posterId);
                this.subtitleView2.setContentDescription(descriptionId);
                this.subtitleView.setContentDescription(selectedEpisodeNumberId);
                this.playButton.setContentDescription(viewAllButtonId);
            }
            this.ratingBinding.setAccessibilityIds(accessibilityIds);
        }
        if ((dirtyFlags & 0x800008c0L) != 0L) {
            DetailsViewBindings.bindCommaList(this.optionTextView, directors, detailsTitle, presenter);
        }
        // 0x9d201820 covers ids, contents, currentIndex, the episodes listener, assetScreen,
        // account info, liked and blockCallback, the inputs this call takes directly or through
        // blocks and type.
        if ((0x9d201820L & dirtyFlags) != 0L) {
            DetailsViewBindings.bindEpisodesDetails(this.seasonsRecyclerView, blocks, blockCallback, accessibilityIds, type, episodesAdapterListener, liked, currentIndex, accountAssetInfo);
        }
        // Reruns for any change to buttons, listener, screen type, link callback, liked, contents,
        // presenter or bit 31.
        if ((dirtyFlags & 0x88012c40L) != 0L) {
            DetailsViewBindings.bindProgressBarButtons(this.episodesRecyclerView, iconButtons, fullButtons, actionListener, screenType, linkCallback, liked, contents, presenter);
        }
        // Unlike the previous call this one does not take contents, and its mask adds
        // seasonsLoaded instead.
        if ((0x88112400L & dirtyFlags) != 0L) {
            DetailsViewBindings.bindButtonsForScreen(this.relatedRecyclerView, fullButtons, actionListener, screenType, linkCallback, liked, seasonsLoaded);
        }
        // Gets the image url from the background template, the title and the ratio, which is 0.0F
        // when the layout has no image.
        if ((dirtyFlags & 0x80008c00L) != 0L) {
            DetailsViewBindings.loadImageWithRatio(this.posterImage, imageByCode, seasonTitle, aspectRatio);
        }
        // Each value goes into the include only when its own bit changed. For example,
        // setRatingValue sets 0x80000, which matches only 0x80080000, so setRowIndex is the only
        // include call it causes.
        if ((0x80800000L & dirtyFlags) != 0L) {
            this.ratingBinding.setTouchListener(onTouchListener);
        }
        if ((0x80000010L & dirtyFlags) != 0L) {
            this.ratingBinding.setRowCount(selectedPosition);
        }
        if ((0x80080000L & dirtyFlags) != 0L) {
            this.ratingBinding.setRowIndex(ratingValue);
        }
        if ((0x80020000L & dirtyFlags) != 0L) {
            this.ratingBinding.setLiked(favorite);
        }
        // These five updates depend only on assetScreen, read directly or through its blocks, or
        // on bit 31.
        if ((0x81000000L & dirtyFlags) != 0L) {
            DetailsViewBindings.setVisibleIfBlocksHaveContent(this.firstBlockContainer, blocks);
            DetailsViewBindings.bindBlocksTitle(this.firstBlockLabel, blocks);
            DetailsViewBindings.bindPlaylistTitle(this.secondBlockLabel, blocks);
            DetailsViewBindings.applyElementSpacingPadding(this.secondBlockContainer, assetScreen);
            DetailsViewBindings.applyElementSpacingPadding(this.thirdBlockContainer, assetScreen);
        }
        if ((dirtyFlags & 0x80040000L) != 0L) {
            this.seasonsContainer.setVisibility(seasonsVisibility);
        }
        // The gradient follows the presenter alone and is applied after the spacing padding on the
        // same container.
        if ((0x80000040L & dirtyFlags) != 0L) {
            DetailsViewBindings.applyGradientBackground(this.secondBlockContainer, presenter);
        }
        // 0xb3000820 covers ids, contents, assetScreen, seasonCallback, blockCallback,
        // episodeCallback and bit 31.
        if ((0xb3000820L & dirtyFlags) != 0L) {
            DetailsViewBindings.bindDetailsCarousel(this.gridCarousel, assetScreen, blockCallback, accessibilityIds, type, episodeCallback, seasonCallback);
        }
        // 0xc5006c68 covers every input this call takes, including those read through blocks and
        // type.
        if ((0xc5006c68L & dirtyFlags) != 0L) {
            DetailsViewBindings.bindSeasonsDefault(this.suggestionsRecyclerView, blocks, accessibilityIds, type, presenter, seasonsAdapterListener, assetLayout, description, titleText, linkCallback, accountAssetInfo);
        }
        if ((0x80000200L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.playButton, playLabel);
        }
        // A null listener passed here clears the play button's click handler.
        if ((dirtyFlags & 0x80000100L) != 0L) {
            this.playButton.setOnClickListener(onClickListener);
        }
        // Uses the same dirty test as the title choice, so the description is written only when
        // contents or the ids changed.
        if (titleDescriptionDirty != 0L && getBuildSdkInt() >= 4) {
            this.availabilityView.setContentDescription(titleContentDescription);
        }
        // The includes run last, so values pushed into ratingBinding above are applied in this
        // same pass. Both calls are made on every pass, and whether an include does any work
        // depends on its own pending state.
        executeBindingsOn(this.includedLayout);
        executeBindingsOn(this.ratingBinding);
    }
}
