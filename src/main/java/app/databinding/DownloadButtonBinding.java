/*
 * Concrete binding without variables for a layout that holds an icon, a download progress bar and
 * a label under a LinearLayout root. It maps the views and keeps the pending-flag bookkeeping
 * ViewDataBinding needs. executeBindings writes nothing to any view and only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DownloadButtonBinding extends FullButtonDetailsBinding2 {

    private static final ViewDataBinding.IncludedLayouts includeBindingInfo = null;

    /**
     * Three ids get slots 1 to 3 in the array that mapBindings fills; slot 0 is the root
     * LinearLayout.
     */
    private static final SparseIntArray viewIdToIndex;
    /**
     * All bits are set at first, and the constructor's invalidateAll then replaces them with 1;
     * either value makes hasPendingBindings true until a pass runs.
     */
    private long pendingFlags = -1L;

    private final LinearLayout rootLayout;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(tv.telequebec.R.id.button_icon, 1);
        viewIdToIndex.put(tv.telequebec.R.id.download_progressbar, 2);
        viewIdToIndex.put(tv.telequebec.R.id.button_label, 3);
    }
    public DownloadButtonBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includeBindingInfo, viewIdToIndex));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) return true;

        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }
    /**
     * There are no local field slots, so no observable is watched and onFieldChange has nothing to
     * handle. The root's tag is cleared, and setRootTag ties the root to this binding before
     * invalidateAll requests the first pass.
     */
    private DownloadButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        	, (TextView) bindings[1]
        	, (TextView) bindings[3]
        	, (ProgressBar) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
