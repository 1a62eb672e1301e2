/*
 * Binding for an options-group layout that has no bound variables. It maps five views, passes four
 * of them to the base class and keeps the root ConstraintLayout privately. Its single dirty bit
 * only records whether a binding pass is due. executeBindings clears that bit without touching any
 * view, so hasPendingBindings reports false until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlayerOptionsBinding2 extends OptionsGroupItemBinding {
    /**
     * With no included layouts, slot 0 holds the root and slots 1 to 4 hold the id-mapped views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(tv.telequebec.R.id.middle_guideline, 1);
        sViewsWithIds.put(tv.telequebec.R.id.player_options_group_title, 2);
        sViewsWithIds.put(tv.telequebec.R.id.current_option_layout, 3);
        sViewsWithIds.put(tv.telequebec.R.id.current_option_label, 4);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PlayerOptionsBinding2(DataBindingComponent bindingComponent
            , View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes
                , sViewsWithIds));
    }

    private PlayerOptionsBinding2(DataBindingComponent bindingComponent
            , View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0, (TextView) bindings[4]
                , (CoordinatorLayout) bindings[3]
                , (Guideline) bindings[1]
                , (TextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only clears the bit set by invalidateAll; no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
