/*
 * Binds the downloaded-episodes screen layout, which declares no variables. Construction maps the
 * root into three slots, keeps the root and passes the two id-bearing views to the superclass,
 * then marks everything dirty. executeBindings only clears the dirty mask, so the binding cycle
 * reduces to pending-and-clear bookkeeping while the views are driven from outside through the
 * inherited fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.telequebec.R;

public class DownloadsEpisodesBinding extends ContentBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; the static block fills slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    // View ids mapped to their slot in the bindings array
    static {
        sViewsWithIds.put(R.id.download_all, 1);
        sViewsWithIds.put(R.id.episodes_list, 2);
    }

    public DownloadsEpisodesBinding(DataBindingComponent component, View root) {
        // The count 3 must cover every slot index the private constructor reads, 0 through 2, or
        // the array lookups there fail.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes,
                sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit here; it keeps hasPendingBindings true until the next
            // executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    private DownloadsEpisodesBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs, even though that pass has nothing to
        // bind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled, even one the layout does not declare.
        return true;
    }
}
