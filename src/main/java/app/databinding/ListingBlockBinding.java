/*
 * Binds a listing block: a root relative layout holding a block list and two included child
 * bindings, a header and a player view. Eight of the nine setters reached through setVariable
 * store a value, OR their own bit into a shared dirty mask, notify observers and request a rebind.
 * executeBindings reads and clears that mask under the object lock, then calls
 * ListingFragment.showBlockList with the stored values if any bit in 0xff4 is set. Changes
 * reported by the two children set only bits outside that mask, and both children are rebound on
 * every pass after the parent's work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.detail.ContentPresenter;
import app.detail.ListingFragment;
import app.player2.PlayerController;
import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.ListingAccessibilityIDs;
import widget.callbacks.BlockContentsListener;

public class ListingBlockBinding extends ListingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("SpellCheckingInspection")
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes two layouts whose bindings land at indexes 2 and 3 of the
        // four-entry bindings array. No views are found by id, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"home_e_preview_container","layout_error"},
            new int[] {2,3},
            new int[] {R.layout.home_e_preview_container,
                    R.layout.layout_error});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout contentLayout;
    /**
     * Sets bit 0x1 only when the reported field id is 0. Any other field id returns false, and no
     * rebind is asked for.
     */
    private boolean onPreviewChanged(TitleButtonBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onPreviewChanged but with bit 0x2. Neither 0x1 nor 0x2 lies inside the 0xff4
     * mask, so such a change alone never reruns showBlockList.
     */
    private boolean onErrorLayoutChanged(ContentPlayerBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Starts at -1, all bits set, until the constructor's invalidateAll replaces it with 0x800.
     */
    private long mDirtyFlags = -1L;
    public ListingBlockBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a four-slot array: slot 0 is the root layout, slot
        // 1 the block list, and slots 2 and 3 the included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListingBlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two ids, 0 and 1, that onFieldChange dispatches.
        super(bindingComponent, root, 2
            , (app.databinding.TitleButtonBinding) bindings[3]
            , (uk.brinerix.template.widgets.widgets.views.blockcontainers.BlockList) bindings[1]
            , (app.databinding.ContentPlayerBinding) bindings[2]
            );
        // Registers the included binding as a child of this one. The setTag(null) calls below
        // remove the tags left on the views during mapping.
        this.setContainedBinding(this.header);
        this.list.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.setContainedBinding(this.playerView);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's own mask is nonzero, then checks the player view,
        // then the header.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playerView.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so 0x800 replaces any earlier bits. Because 0x800 lies
                // inside 0xff4, the next pass reruns showBlockList, and both children are
                // invalidated as well.
                mDirtyFlags = 0x800L;
        }
        playerView.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPreviewChanged((app.databinding.TitleButtonBinding) object, fieldId);
            case 1 :
                return onErrorLayoutChanged((app.databinding.ContentPlayerBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // An unmatched id falls through and returns false. A non-null value of another type
            // fails its cast with a ClassCastException.
            if (232 == variableId) {
                setPosition((Integer) variable);
            }
            else if (135 == variableId) {
                setHeading((String) variable);
            }
            else if (96 == variableId) {
                setVisible((Boolean) variable);
            }
            else if (2 == variableId) {
                setAccessibilityIds((ListingAccessibilityIDs) variable);
            }
            else if (162 == variableId) {
                setImageConfig((ContentPresenter) variable);
            }
            else if (257 == variableId) {
                setProgram((PlayerController) variable);
            }
            else if (133 == variableId) {
                setCount((Integer) variable);
            }
            else if (151 == variableId) {
                setListingFilter((BlockContentsListener) variable);
            }
            else if (134 == variableId) {
                setOptions((uk.brinerix.template.models.dto.Options) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override 
    public void setAccessibilityIds(@Nullable ListingAccessibilityIDs accessibilityIds) {
        this.accessibilityIds = accessibilityIds;
        synchronized(this) {
                // Like every setter here except setHeading, this stores the value, ORs its bit
                // under the lock, notifies observers of the variable id and requests a rebind. Bit
                // 0x20 lies inside the 0xff4 mask.
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override 
    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override 
    public void setCount(@Nullable Integer count) {
        this.count = count;
        synchronized(this) {
                mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override 
    public void setOptions(@Nullable uk.brinerix.template.models.dto.Options options) {
        this.options = options;
        // The value is kept in both options and mOptions. executeBindings reads options.
        this.mOptions = options;
        synchronized(this) {
                mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is read and cleared under the lock, so a setter called during this pass marks a
        // fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local named position takes the count field, and the local named count takes the
        // position field. position is passed as the last argument of showBlockList, and count
        // becomes countUnboxed.
        java.lang.Integer position = this.count;
        java.lang.Boolean visible = this.visible;
        @Nullable uk.brinerix.template.models.appiumAccessibilityIDs.ListingAccessibilityIDs accessibilityIds = this.accessibilityIds;
        ContentPresenter contentPresenter = this.imageConfig;
        PlayerController program = this.program;
        java.lang.Integer count = this.position;
        BlockContentsListener listingFilter = this.listingFilter;
        uk.brinerix.template.models.dto.Options options = this.options;
        boolean visibleBoolean = false;
        int countUnboxed = 0;

        // safeUnbox turns nulls into defaults: a null visible gives false, and a null position
        // field gives 0. Only bits inside 0xff4 start this work. For example, setCount leaves
        // 0x100, and 0x100 & 0xff4 = 0x100, so it runs. A child change leaves 0x1, and 0x1 & 0xff4
        // = 0, so it does not.
        if ((dirtyFlags & 0xff4L) != 0) {



                    // read Boolean.TRUE.equals(visible)
                    visibleBoolean = ViewDataBinding.safeUnbox(visible);
                    // read count != null ? count : 0
                    countUnboxed = ViewDataBinding.safeUnbox(count);
        }
        // Uses the same mask as above, so showBlockList always receives the values just unboxed.
        if ((dirtyFlags & 0xff4L) != 0) {

            ListingFragment.showBlockList(this.list, options, program, listingFilter, contentPresenter, countUnboxed, visibleBoolean, position, accessibilityIds);
        }
        // The children are rebound on every pass, even when no parent bit inside 0xff4 was set.
        executeBindingsOn(playerView);
        executeBindingsOn(header);
    }
    @Override
    public void setListingFilter(@Nullable BlockContentsListener listingFilter){
        this.listingFilter = listingFilter;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setImageConfig(@Nullable ContentPresenter imageConfig){
        this.imageConfig = imageConfig;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer position){
        // Stored in both position and mPosition. Bit 0x4 is the lowest bit covered by 0xff4.
        this.position = position;
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }
    @Override
    public void setProgram(@Nullable PlayerController program){
        this.program = program;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }
    /**
     * Only stores the title. It sets no dirty bit, sends no notification and requests no rebind.
     */
    public void setHeading(@Nullable String title){
        this.heading = title;
    }
}
