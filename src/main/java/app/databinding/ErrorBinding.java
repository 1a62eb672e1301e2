/*
 * Binds an error screen whose root includes an error layout as its header binding. The screen has
 * no variables of its own, so setVariable accepts any id and ignores the value. A rebind only
 * clears the flags and runs the header's bindings, and pending state and invalidation are passed
 * through to the header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class ErrorBinding extends ContentContainerBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        // Slot 0, the root, includes layout_error, whose binding is placed in slot 1; root_ll
        // takes slot 2.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(
                0,
                new String[]{"layout_error"},
                new int[]{1},
                new int[]{R.layout.layout_error});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.root_ll, 2);
    }

    // views
    private final RelativeLayout root;

    // dirty flags
    private long dirtyFlags = -1L;

    public ErrorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    /**
     * Marks bit 1 only for a whole-object change (id 0) of the header.
     */
    private boolean onErrorChanged(TitleButtonBinding errorHeader, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The header is asked only once this binding's own flags are clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate-all bit; the header is invalidated as well, so both rebind.
            dirtyFlags = 2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No views are set here, so the flags are simply cleared before the header runs.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(header);
    }

    private ErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                1,
                (TitleButtonBinding) bindings[1],
                (LinearLayout) bindings[2]);
        // Links the header as a child binding once super has assigned it.
        setContainedBinding(header);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object value, int index) {
        if (fieldId != 0) {
            return false;
        }
        return onErrorChanged((TitleButtonBinding) value, index);
    }

    @Override
    public boolean setVariable(int fieldId, Object object) {
        // Returns true for every id and stores nothing.
        return true;
    }

}
