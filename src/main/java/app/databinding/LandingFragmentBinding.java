/*
 * Binds the landing screen layout. It maps the inflated view tree into an eight-slot array and
 * hands the typed views to ListBinding. It then sizes two guidelines and the background image from
 * fixed ratios chosen by App.isTablet. One dirty-flag word, guarded by synchronized(this), records
 * pending work: invalidateAll sets it, onFieldChange adds a bit when the included background
 * layout reports a change, and executeBindings swaps it to zero and applies the ratios. The
 * included background binding is rebound at the end of every pass and also counts toward
 * hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;
import uk.brinerix.template.App;

public class LandingFragmentBinding extends ListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots match the count passed to mapBindings. The include table says the view in
        // slot 0 holds one background_layout include, and its binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"background_layout"}
            , new int[] {4}
            , new int[] {tv.telequebec.R.layout.background_layout});
        // Views found by resource id go into slots 5 to 7. Slot 0 is the root, and slots 1 to 3
        // are tagged views whose tags the constructor clears after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.landing_buttons_container, 5);
        sViewsWithIds.put(R.id.landing_buttons_recycler, 6);
        sViewsWithIds.put(R.id.loading_pb, 7);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout5;

    /**
     * Starts with every bit set, so the object counts as dirty until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;
    public LandingFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the slot array that the private constructor
        // casts into typed views; a slot whose type does not match its cast throws
        // ClassCastException here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LandingFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observed fields. Field 0 is the included background layout,
        // as the dispatch in onFieldChange shows.
        super(bindingComponent, root, 1
            , (BackgroundLayoutBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
        );
        // Registers the include as a child binding, so invalidation and pending checks reach it.
        // The setTag(null) calls then drop the tags mapBindings used to locate those views.
        setContainedBinding(this.backgroundLayout);
        this.backgroundImage.setTag(null);
        this.endGuideline.setTag(null);
        this.rootLayout5 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.startGuideline.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the ratios are applied even if nothing else ever changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // This is a plain assignment, not an OR. Bit 0x2 is the only bit the ratio
                    // block in executeBindings tests, so a full invalidate needs just this bit.
                    mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its own bindings rerun when the requested rebind fires.
        this.backgroundLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Unrun bindings in the included layout count as pending here, so a caller waiting on this
        // binding waits for the whole screen.
        if (this.backgroundLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBackgroundLayout((BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackgroundLayout(BackgroundLayoutBinding BackgroundLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Marks the change with bit 0x1 and returns true, so the base class requests a
                    // rebind. The ratio block is keyed to 0x2 alone, and the pass still ends by
                    // rebinding the included layout.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock. A change arriving after this point sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float ratioEndGuideline = 0f;
        float ratioBackImage1 = 0f;
        float ratioBackImage2 = 0f;
        float ratioStartGuideline = 0f;

        if ((dirtyFlags & 0x2L) != 0) {
                // A tablet gets start 0.16, end 0.56 and image ratios 0.36 and 0.34. Otherwise the
                // values are 0.1, 0.37, 0.21 and 0.67. So the band between the guidelines is 0.40
                // wide on a tablet and 0.27 otherwise.
                boolean isTablet = App.isTablet;
                if ((dirtyFlags & 0x2L) != 0) {
                    if (isTablet) {
                        dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x4L | 0x10L | 0x40L | 0x100L;
                    }
                }
                if (isTablet) {
                    ratioStartGuideline = 0.16f;
                }
                else {
                    ratioStartGuideline = 0.1f;
                }
                if (isTablet) {
                    ratioBackImage2 = 0.34f;
                }
                else {
                    ratioBackImage2 = 0.67f;
                }
                if (isTablet) {
                    ratioBackImage1 = 0.36f;
                }
                else {
                    ratioBackImage1 = 0.21f;
                }
                if (isTablet) {
                    ratioEndGuideline = 0.56f;
                }
                else {
                    ratioEndGuideline = 0.37f;
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // All three setters share the 0x2 condition, so they always run together. The
                // image receives both of its ratios in one call.
                uk.brinerix.template.utils.DataBindingUtils.setGuidelinePercent(this.endGuideline, ratioEndGuideline);
                uk.brinerix.template.utils.DataBindingUtils.setConstraintPercentSize(this.backgroundImage, ratioBackImage1, ratioBackImage2);
                uk.brinerix.template.utils.DataBindingUtils.setGuidelinePercent(this.startGuideline, ratioStartGuideline);
        }
        // Runs last, so the included background layout applies its own pending bindings in the
        // same pass.
        executeBindingsOn(backgroundLayout);
    }
}
