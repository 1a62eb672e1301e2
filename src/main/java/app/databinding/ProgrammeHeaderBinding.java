/*
 * Binds a linear layout that holds a programme title label and a schedule label, and it has no
 * variables to bind. The constructor resolves the views through mapBindings, hands the two labels
 * to the parent binding and marks itself dirty. executeBindings later clears that flag without
 * writing anything to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ProgrammeHeaderBinding extends TextPairBinding  {

    /**
     * No included layouts, so mapBindings needs only the id map below to place views.
     */
    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Views found by id: the title goes to slot 1 and the schedule to slot 2, while slot 0 is
        // the root layout.
        viewIdMap.put(tv.telequebec.R.id.programme_title_label, 1);
        viewIdMap.put(tv.telequebec.R.id.programme_schedule_label, 2);
    }
    private final android.widget.LinearLayout element;

    public ProgrammeHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, bindingIncludes, viewIdMap));
    }
    private ProgrammeHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed. The parent receives slot 2 (the schedule
        // label) before slot 1 (the title label).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.element = (android.widget.LinearLayout) bindings[0];
        this.element.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id, even though this binding declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
