/*
 * Binds a live-player item layout whose six views are found once at construction and handed to the
 * LivePlayerItemBinding superclass. Only one variable, the accessibility ids, is accepted through
 * setVariable, and it is stored without setting a dirty bit or requesting a rebind.
 * executeBindings writes no view; it only clears the dirty flags, so a rebind after invalidateAll
 * just marks the binding as settled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LiveProgramBinding extends LivePlayerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is the tagged root
        // container and slots 1 to 5 are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.program_duration, 1);
        sViewsWithIds.put(tv.telequebec.R.id.back_live, 2);
        sViewsWithIds.put(tv.telequebec.R.id.program_title, 3);
        sViewsWithIds.put(tv.telequebec.R.id.program_description_tv, 4);
        sViewsWithIds.put(tv.telequebec.R.id.progress_bar, 5);
    }

    public LiveProgramBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LiveProgramBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, which is why onFieldChange can ignore every change and
        // return false.
        super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ProgressBar) bindings[5]
        );
        // Clears the tag mapBindings used to find the container; the id-mapped views carry none.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit reserved for a full rebind; it replaces the all-ones start value, and
            // hasPendingBindings stays true until executeBindings zeroes it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAccessibilityIds((uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the library this binding has no variable with that id.
            return variableSet;
    }

    @Override
    public void setAccessibilityIds(@Nullable uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs AccessibilityIds) {
        this.accessibilityIds = AccessibilityIds;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accessibilityIds
        flag 1 (0x2L): null
    flag mapping end*/
}
