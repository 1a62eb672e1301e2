/*
 * A concrete binding for a layout that contains two included layouts (a background and a register
 * form), plus an app bar, toolbar, guidelines and images. The constructor maps the inflated views
 * into a 14-slot array, passes typed slots to the ScrollLayoutBinding base, registers both
 * included bindings as contained, and requests a first rebind. A long of dirty bits records what
 * needs rebinding. invalidateAll, onFieldChange and executeBindings change it under the object's
 * lock. executeBindings forwards work to both included bindings, because it binds no expressions
 * of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class MainActivityBinding3 extends ScrollLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 14 slots: slot 0 is the root container, slots 1 and 2 hold the views that
        // receive includes, slots 3 and 4 hold the included bindings, and slots 5 to 13 hold views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include under slot 1 (a RelativeLayout) is background_layout, bound into slot 3. The
        // include under slot 2 (a ScrollView) is layout_register_form, bound into slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"background_layout"},
            new int[] {3},
            new int[] {tv.telequebec.R.layout.background_layout});
        sIncludes.setIncludes(2, 
            new String[] {"layout_register_form"},
            new int[] {4},
            new int[] {tv.telequebec.R.layout.layout_register_form});
        // Views that have ids but no expressions are still captured, each at a fixed slot from 5
        // to 13, so the base class receives typed references to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.app_bar_layout, 5);
        sViewsWithIds.put(tv.telequebec.R.id.toolbar, 6);
        sViewsWithIds.put(tv.telequebec.R.id.image_toolbar, 7);
        sViewsWithIds.put(tv.telequebec.R.id.guideline, 8);
        sViewsWithIds.put(tv.telequebec.R.id.guideline1, 9);
        sViewsWithIds.put(tv.telequebec.R.id.guideline2, 10);
        sViewsWithIds.put(tv.telequebec.R.id.guideline3, 11);
        sViewsWithIds.put(tv.telequebec.R.id.guideline4, 12);
        sViewsWithIds.put(tv.telequebec.R.id.logo_iv, 13);
    }
    private final android.widget.RelativeLayout container;

    public MainActivityBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills the array. The private constructor then casts
        // slots by index, so the indices there must match those set in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the two included bindings, which
        // onFieldChange tracks as local ids 0 and 1.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (BackgroundLayoutBinding) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (ContentDetailBinding2) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Marks the included binding as contained in this one, so its rebinding is driven from
        // here.
        setContainedBinding(this.backgroundLayout);
        this.container = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapping relied on once the view has been captured.
        this.container.setTag(null);
        setContainedBinding(this.progressLayout);
        this.headerLayout.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        // Instance field initializers have already run by now, so this overwrites the all-ones
        // starting value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies above the two per-include bits, so a full invalidation is kept distinct
                // from a change in one include; each include is then invalidated as well.
                mDirtyFlags = 0x4L;
        }
        backgroundLayout.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work can sit in either included binding, so both are checked after this
        // binding's own bits.
        if (backgroundLayout.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes rebind, so a change that arrives while they
            // rebind sets a bit again rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(backgroundLayout);
        executeBindingsOn(progressLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is progressLayout and local id 1 is backgroundLayout, matching the flag
        // mapping below; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressLayout((ContentDetailBinding2) object, fieldId);
            case 1 :
                return onChangeBackgroundLayout((BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressLayout(ContentDetailBinding2 ProgressLayout, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which reports that this binding became
        // dirty; other property ids leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackgroundLayout(BackgroundLayoutBinding BackgroundLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): progressLayout
        flag 1 (0x2L): backgroundLayout
    flag mapping end*/
}
