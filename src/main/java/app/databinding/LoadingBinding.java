/*
 * Binds a loading view: a FrameLayout root that holds a progress bar in slot 1. It has no
 * variables and no observed fields. setVariable accepts any id without storing the value, and
 * executeBindings only clears the flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class LoadingBinding extends DialogLoadingProgressBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.loading_pb, 1);
    }

    // views
    private final FrameLayout root;

    // dirty flags
    private long dirtyFlags = -1L;

    public LoadingBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root and the mapped progress bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit. The constructor's call sets it, so the first pass runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    private LoadingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Index 0 means no fields are observed; slot 1 becomes the progress bar handed to the
        // superclass.
        super(bindingComponent, view, 0, (ProgressBar) bindings[1]);
        root = (FrameLayout) bindings[0];
        root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object value, int index) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every id is reported as set, and the value is dropped.
        return true;
    }

}
