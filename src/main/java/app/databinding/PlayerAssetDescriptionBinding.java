/*
 * Binds a player asset row from seven variables: player content, live flag, accessibility ids,
 * progress, title, subtitle and scheduling. Each setter stores its value, raises one bit in
 * mDirtyFlags and requests a rebind; executeBindings then snapshots those bits to decide which
 * views to update. The row contains two included child bindings, one inside each of two
 * LinearLayout containers. Both children are registered as contained bindings, observed as local
 * fields, invalidated with this binding and executed at the end of every pass. Visibility of the
 * two child roots and of the horizontal container is derived from selection, live state and
 * whether progress is zero or positive.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.dto.Scheduling;

public class PlayerAssetDescriptionBinding extends ListItemPlayerBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Nine slots in total. Slot 0, the vertical container, hosts the include stored in slot 5,
        // and slot 1, the horizontal container, hosts the one stored in slot 6, so mapBindings can
        // place each child binding in the array.
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(0, new String[]{"item_asset_description_players_vertical"}, new int[]{5}, new int[]{tv.telequebec.R.layout.item_asset_description_players_vertical});
        includes.setIncludes(1, new String[]{"item_asset_description_players_horizontal"}, new int[]{6}, new int[]{tv.telequebec.R.layout.item_asset_description_players_horizontal});
        viewsWithIds = new SparseIntArray();
        // Slots 7 and 8 are found by view id. Slots 2 to 4 are found by tag instead, which is why
        // the constructor clears those tags.
        viewsWithIds.put(tv.telequebec.R.id.content_container_rl, 7);
        viewsWithIds.put(tv.telequebec.R.id.metadata_container, 8);
    }
    @androidx.annotation.NonNull
    private final LinearLayout verticalContainer;
    @androidx.annotation.NonNull
    private final LinearLayout horizontalContainer;

    public PlayerAssetDescriptionBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private PlayerAssetDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed, indexes 0 and 1, matching the two child bindings handled
        // in onFieldChange.
        super(bindingComponent, root, 2
                , (ScheduleInfoBinding) bindings[6]
                , (SchedulingInfoBinding) bindings[5]
                , (RelativeLayout) bindings[7]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // Registering the children as contained bindings makes their rebinds run through this
        // binding.
        this.setContainedBinding(this.backgroundLayout);
        this.setContainedBinding(this.includedLayout);
        this.thumbnail.setTag(null);
        this.verticalContainer = (LinearLayout) bindings[0];
        this.verticalContainer.setTag(null);
        this.horizontalContainer = (LinearLayout) bindings[1];
        this.horizontalContainer.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the invalidate-all bit. Every mask tested in executeBindings includes
                // it, so the first pass after construction updates all views.
                mDirtyFlags = 0x200L;
        }
        // The children are invalidated too, so all their bindings are redone by the
        // executeBindingsOn calls at the end of executeBindings.
        includedLayout.invalidateAll();
        backgroundLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work also counts as pending here, because this binding is the one
        // that executes the children.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        if (backgroundLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 sets bit 0x1 and local field 1 sets bit 0x2. Returning true tells the base
        // class a rebind is needed; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onPlayerLayoutChanged((SchedulingInfoBinding) object, fieldId);
            case 1 :
                return onRelatedLayoutChanged((ScheduleInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onPlayerLayoutChanged(SchedulingInfoBinding PlayerLayout, int fieldId) {
        // Only field id 0 marks this binding dirty; any other id returns false without a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRelatedLayoutChanged(ScheduleInfoBinding RelatedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Each numeric id routes to one typed setter, and a value of another type makes the cast
        // throw ClassCastException; null passes through every cast. Unknown ids leave the state
        // untouched and return false.
        if (160 == variableId) {
            setPlayerContent((PlayerContent) variable);
        }
        else if (201 == variableId) {
            setLive((Boolean) variable);
        }
        else if (2 == variableId) {
            setAccessibilityIDs((RelatedAccessibilityIDs) variable);
        }
        else if (16 == variableId) {
            setProgress((Double) variable);
        }
        else if (217 == variableId) {
            setTitle((String) variable);
        }
        else if (150 == variableId) {
            setSubtitle((String) variable);
        }
        else if (190 == variableId) {
            setScheduling((Scheduling) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayerContent(@androidx.annotation.Nullable PlayerContent PlayerContent) {
        // The field is written before the flag is raised, so the pass triggered by requestRebind
        // reads the new value. Every setter follows this pattern with its own bit: 0x4 content,
        // 0x8 live, 0x10 accessibility ids, 0x20 progress, 0x40 title, 0x80 subtitle, 0x100
        // scheduling.
        this.mPlayerContent = PlayerContent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers under the same id that setVariable routes to this setter.
        notifyPropertyChanged(160);
        super.requestRebind();
    }
    @Override
    public void setLive(@androidx.annotation.Nullable Boolean Live) {
        this.mLive = Live;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }
    @Override
    public void setAccessibilityIDs(@androidx.annotation.Nullable RelatedAccessibilityIDs AccessibilityIDs) {
        this.mAccessibilityIDs = AccessibilityIDs;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setProgress(@androidx.annotation.Nullable Double Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setTitle(@androidx.annotation.Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@androidx.annotation.Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    @Override
    public void setScheduling(@androidx.annotation.Nullable Scheduling Scheduling) {
        this.mScheduling = Scheduling;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass
        // raises its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from one consistent set
        // of values.
        PlayerContent playerContent = mPlayerContent;
        Boolean isLive = mLive;
        RelatedAccessibilityIDs AccessibilityIDs = mAccessibilityIDs;
        Double progress = mProgress;
        String titleString = mTitle;
        String subtitleString = mSubtitle;
        Scheduling scheduling = mScheduling;
        boolean playerContentSelected;
        boolean live;
        String playerContentSubtitle;
        String playerContentTitle;
        int titleTextColor;

        // 0x22c combines invalidate-all (0x200), progress (0x20), live (0x8) and content (0x4),
        // the inputs that feed selection, live state and visibility.
        if ((dirtyFlags & 0x22cL) != 0) {
            long playerContentFlags = dirtyFlags & 0x204L;
            // Title and subtitle are read only when content changed or everything was invalidated
            // (0x204). A null content yields null texts, which clears both TextViews.
            if (playerContentFlags != 0 && playerContent != null) {
                // read playerContent.subtitle
                playerContentSubtitle = playerContent.getSubtitle();
                // read playerContent.title
                playerContentTitle = playerContent.getTitle();
            }
            else {
                playerContentSubtitle = null;
                playerContentTitle = null;
            }
            // Selection is read whenever this block runs, because visibility depends on it even
            // when only live or progress changed. A null content counts as not selected.
            if (playerContent != null) {
                // read playerContent.selected
                playerContentSelected = playerContent.isSelected();
            }
            else {
                playerContentSelected = false;
            }
            // The high bits added to the local copy only record which branch of a conditional was
            // taken; they are never written back to mDirtyFlags.
            if (playerContentFlags != 0) {
                dirtyFlags |= playerContentSelected ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0x22cL) != 0) {
                dirtyFlags |= playerContentSelected ? 2097152L : 1048576L;
            }
            // A null live value unboxes to false.
            live = ViewDataBinding.safeUnbox(isLive);
            if ((dirtyFlags & 0x22cL) != 0) {
                dirtyFlags |= live ? 524288L : 262144L;
            }
            if ((dirtyFlags & 0x204L) != 0) {
                // The title color is one of two color resources chosen by selection, and it is
                // resolved only under mask 0x204.
                titleTextColor = getColorFromResource(titleView, playerContentSelected ? tv.telequebec.R.color.color_no_20 : tv.telequebec.R.color.color_no_17);
            }
            else {
                titleTextColor = 0;
            }
        }
        else {
            playerContentSubtitle = null;
            playerContentTitle = null;
            playerContentSelected = false;
            live = false;
            titleTextColor = 0;
        }
        String AccessibilityIDsRelatedTitle;
        String AccessibilityIDsRelatedMetadata;
        String AccessibilityIDsRelatedPoster;
        // 0x210 is invalidate-all plus accessibility ids. A null ids object gives null
        // descriptions for the poster, metadata and title views.
        if ((dirtyFlags & 0x210L) != 0 && AccessibilityIDs != null) {
            // read AccessibilityIDs.relatedMetadata
            AccessibilityIDsRelatedMetadata = AccessibilityIDs.getRelatedMetadata();
            // read AccessibilityIDs.relatedTitle
            AccessibilityIDsRelatedTitle = AccessibilityIDs.getRelatedTitle();
            // read AccessibilityIDs.relatedPoster
            AccessibilityIDsRelatedPoster = AccessibilityIDs.getRelatedPoster();
        }
        else {
            AccessibilityIDsRelatedMetadata = null;
            AccessibilityIDsRelatedTitle = null;
            AccessibilityIDsRelatedPoster = null;
        }
        long liveFlags = dirtyFlags & 0x22cL;
        boolean playerContentSelectedANDLive;
        // Both conditions are combined here: playerContentSelectedANDLive becomes live &&
        // selected, and live itself is narrowed to the same value.
        if (liveFlags != 0) {
            // read isLive && player_content.selected
            if (live) {
                playerContentSelectedANDLive = playerContentSelected;
            }
            else {
                playerContentSelectedANDLive = false;
            }
            if (!playerContentSelected) {
                live = false;
            }
            if (liveFlags != 0) {
                if(playerContentSelectedANDLive) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x22cL) != 0) {
                dirtyFlags |= live ? 32768L : 16384L;
            }
        }
        else {
            live = false;
            playerContentSelectedANDLive = false;
        }
        boolean progressPositive;
        boolean progressZero;
        // 0x8028000 tests the branch bits set just above for the live-and-selected case (0x20000,
        // 0x8000000) or the narrowed live case (0x8000). Progress is therefore unboxed only when
        // it can affect visibility, and a null progress unboxes to 0.0 and counts as zero.
        if ((dirtyFlags & 0x8028000L) != 0) {
            double doubleValueProgress = ViewDataBinding.safeUnbox(progress);
            // read progress.doubleValue() == 0
            progressZero = (dirtyFlags & 0x8008000L) != 0 && doubleValueProgress == 0.0;
            // read progress.doubleValue() > 0
            progressPositive = (dirtyFlags & 0x20000L) != 0 && doubleValueProgress > 0.0;
        }
        else {
            progressZero = false;
            progressPositive = false;
        }
        long visibilityFlags = dirtyFlags & 0x22cL;
        int relatedVisibility;
        int playerVisibility;
        int horizontalVisibility;
        // Worked cases, all with content selected and live. At progress 0.0, includedLayout's root
        // is shown while backgroundLayout's root and the horizontal container are hidden. At
        // progress 0.4, backgroundLayout's root and the horizontal container are shown and
        // includedLayout's root is hidden. A negative progress, or a row that is not live or not
        // selected, hides both child roots and keeps the horizontal container visible.
        if (visibilityFlags != 0) {
            boolean liveWithoutProgress;
            if (live) {
                liveWithoutProgress = progressZero;
            }
            else {
                liveWithoutProgress = false;
            }
            if (!playerContentSelectedANDLive) {
                progressPositive = false;
            }
            if (!playerContentSelectedANDLive) {
                progressZero = false;
            }
            if (visibilityFlags != 0) {
                dirtyFlags |= liveWithoutProgress ? 2048L : 1024L;
            }
            if ((dirtyFlags & 0x22cL) != 0) {
                dirtyFlags |= progressPositive ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0x22cL) != 0) {
                dirtyFlags |= progressZero ? 8388608L : 4194304L;
            }
            playerVisibility = progressZero ? View.VISIBLE : View.GONE;
            horizontalVisibility = liveWithoutProgress ? View.GONE : View.VISIBLE;
            relatedVisibility = progressPositive ? View.VISIBLE : View.GONE;
        }
        else {
            // These values are never applied, because the views are only updated when the same
            // 0x22c mask is set.
            relatedVisibility = 0;
            playerVisibility = 0;
            horizontalVisibility = 0;
        }
        if ((dirtyFlags & 0x22cL) != 0) {
            this.backgroundLayout.getRoot().setVisibility(relatedVisibility);
            this.includedLayout.getRoot().setVisibility(playerVisibility);
            this.horizontalContainer.setVisibility(horizontalVisibility);
        }
        // Both children receive the ids object itself, while the three local views get individual
        // content descriptions.
        if ((dirtyFlags & 0x210L) != 0) {
            this.backgroundLayout.setAccessibilityIds(AccessibilityIDs);
            this.includedLayout.setStatus(AccessibilityIDs);
            if(getBuildSdkInt() >= 4) {
                this.thumbnail.setContentDescription(AccessibilityIDsRelatedPoster);
                this.subtitleView.setContentDescription(AccessibilityIDsRelatedMetadata);
                this.titleView.setContentDescription(AccessibilityIDsRelatedTitle);
            }
        }
        // Scheduling goes to both children when it changed or everything was invalidated (0x300).
        // The title likewise goes to both (0x240), and the subtitle only to backgroundLayout
        // (0x280).
        if ((dirtyFlags & 0x300L) != 0) {
            this.backgroundLayout.setScheduling(scheduling);
            this.includedLayout.setScheduling(scheduling);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.backgroundLayout.setTitle(titleString);
            this.includedLayout.setTitle(titleString);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.backgroundLayout.setSubtitle(subtitleString);
        }
        // Content-driven updates: selection and title go to includedLayout, and the row's own
        // title, subtitle and title color are set here.
        if ((dirtyFlags & 0x204L) != 0) {
            this.includedLayout.setSelected(playerContentSelected);
            this.includedLayout.setContentTitle(playerContentTitle);
            TextViewBindingAdapter.setText(this.subtitleView, playerContentSubtitle);
            TextViewBindingAdapter.setText(this.titleView, playerContentTitle);
            this.titleView.setTextColor(titleTextColor);
        }
        // The children run their own pending bindings last, after receiving the values set above,
        // and they run on every pass whatever this binding's flags were.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
        ViewDataBinding.executeBindingsOn(this.backgroundLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
