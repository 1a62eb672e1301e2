/*
 * Concrete binding for an event status layout that only locates views. It maps the scheduled time,
 * the status text and the progress bar by id and hands them to its parent. Its executeBindings
 * writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EventStatusBinding extends PlayerInfoBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // The number given to each id is its slot in the array that mapBindings returns; slot 0 is
        // the root, which is why four slots are requested below.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(tv.telequebec.R.id.event_scheduled_time, 1);
        viewsWithIds.put(tv.telequebec.R.id.event_status_progress_bar, 2);
        viewsWithIds.put(tv.telequebec.R.id.event_status, 3);
    }

    // 0x1: rebind everything
    private long dirtyFlags = -1;
    public EventStatusBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and produces an array of four views, which the private
        // constructor casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field starts at -1, so this reports pending work before the first
            // executeBindings; after that, only invalidateAll sets it again.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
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
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    private  EventStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 3 are both TextViews and are passed in the parent's order (time, status,
        // progress bar, root), not by slot number.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clearing the tag removes the marker that mapBindings relied on, and setRootTag then
        // links the root view back to this binding.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
