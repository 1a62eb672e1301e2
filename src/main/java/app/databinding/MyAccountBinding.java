/*
 * Binds an account screen whose one computed value is a guideline position chosen by device type,
 * and which nests one included background layout. Construction maps the view tree into a
 * fourteen-slot array, hands the typed views to the base class, registers the included binding and
 * marks everything dirty. Two dirty bits drive the work: 0x2 means a full refresh and 0x1 means
 * the included background changed. executeBindings takes and clears the bits under the lock,
 * updates the guideline only on a full refresh, and then always runs the included binding's
 * pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MyAccountBinding extends HeaderLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits under the view in slot 0, and its binding fills slot 2.
        includes.setIncludes(0, 
            new String[] {"background_layout"},
            new int[] {2},
            new int[] {tv.telequebec.R.layout.background_layout});
        // Views that have ids but no expressions get fixed slots 3 to 13; slot 1, the guideline,
        // is found by its layout tag instead.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(tv.telequebec.R.id.appbar_layout, 3);
        viewsWithIds.put(tv.telequebec.R.id.toolbar, 4);
        viewsWithIds.put(tv.telequebec.R.id.image_toolbar, 5);
        viewsWithIds.put(tv.telequebec.R.id.loading_container, 6);
        viewsWithIds.put(tv.telequebec.R.id.my_account_rl, 7);
        viewsWithIds.put(tv.telequebec.R.id.title_tv, 8);
        viewsWithIds.put(tv.telequebec.R.id.main_content, 9);
        viewsWithIds.put(tv.telequebec.R.id.my_account_rv, 12);
        viewsWithIds.put(tv.telequebec.R.id.my_account_profile_iv, 11);
        viewsWithIds.put(tv.telequebec.R.id.profile_image_tv, 10);
        viewsWithIds.put(tv.telequebec.R.id.my_account_cancel_subscription_tv, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout root;

    public MyAccountBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 14-entry array indexed by the slots
        // above, which the private constructor then unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private MyAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the included background binding,
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (app.databinding.BackgroundLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            );
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.backgroundLayout);
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags drops the markers used during mapping, which leaves the views' tags
        // free for other use.
        this.root.setTag(null);
        this.guideline.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings applies the guideline.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, replacing a pending 0x1 with the full-refresh bit,
                // which covers all the work anyway.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so its views refresh in the same pass.
        backgroundLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists while either this binding or the included one still has dirty
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (backgroundLayout.hasPendingBindings()) {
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
        // Only local field 0 is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onBackgroundLayoutChanged((app.databinding.BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBackgroundLayoutChanged(app.databinding.BackgroundLayoutBinding BackgroundLayout, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for any change of the included binding; it sets 0x1 and returns
            // true so that a rebind is scheduled.
            case 0: {
                synchronized(this) {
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
        float guidelinePercent = 0f;
        // Taking and zeroing the flags under the lock means a bit set during binding starts a new
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean databinderIsTablet = false;
        if ((dirtyFlags & 0x2L) != 0) {
            // App.isTablet is read only on a full refresh, so a later change to it reaches the
            // guideline only after invalidateAll.
            databinderIsTablet = uk.brinerix.template.App.isTablet;
            if((dirtyFlags & 0x2L) != 0) {
                if(databinderIsTablet) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        
                // tablets get a wider guideline offset
                guidelinePercent = ((databinderIsTablet) ? (0.08f) : (0.04f));
        }
        // Example: on a phone after invalidateAll, the bits are 0x2 and isTablet is false, so
        // setGuidelinePercent receives 0.04f; a pass with only 0x1 leaves the guideline untouched.
        if ((dirtyFlags & 0x2L) != 0) {
            uk.brinerix.template.utils.DataBindingUtils.setGuidelinePercent(this.guideline, guidelinePercent);
        }
        // Runs whatever the bits are, so the included binding applies its own pending work in
        // every pass.
        executeBindingsOn(backgroundLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
