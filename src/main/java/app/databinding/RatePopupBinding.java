/*
 * Wires a rating popup layout to RatingBinding: the root container is found by tag and six views
 * (title, rating bar, guideline, cancel, divider and confirm) by id. No bound variables exist, so
 * setVariable accepts any id without storing it and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RatePopupBinding extends app.databinding.RatingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 6; slot 0 is the tagged root container, so mapBindings is asked for
        // seven slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.rate_popup_title, 1);
        sViewsWithIds.put(tv.telequebec.R.id.rating_bar, 2);
        sViewsWithIds.put(tv.telequebec.R.id.center_constraint_guideline, 3);
        sViewsWithIds.put(tv.telequebec.R.id.popup_cancel, 4);
        sViewsWithIds.put(tv.telequebec.R.id.divider, 5);
        sViewsWithIds.put(tv.telequebec.R.id.popup_confirm, 6);
    }

    public RatePopupBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RatePopupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order; for example, the
        // guideline in slot 3 is the first view argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.iarcuschin.simpleratingbar.SimpleRatingBar) bindings[2]
            );
        // Only the root was located through a binding tag, so only its tag is cleared.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int non) {
        switch (localFieldId) {
            default:
            return false;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag ever set; executeBindings clears it without touching any view.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for every id and ignores the value.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Replaced by 0x1 in the constructor through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
