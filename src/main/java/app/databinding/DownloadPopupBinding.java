/*
 * Binds a download popup whose views are all found by id and passed to the parent; it has no
 * variables, so binding only clears its pending flag. The constructor maps twelve slots, with the
 * root FrameLayout at slot 0, and schedules one bind pass that changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DownloadPopupBinding extends DownloadButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Eleven view ids map to slots 1 to 11, and the root sits at slot 0, which is why the
        // array below has 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.background, 1);
        sViewsWithIds.put(tv.telequebec.R.id.popup_container, 2);
        sViewsWithIds.put(tv.telequebec.R.id.popup_info, 3);
        sViewsWithIds.put(tv.telequebec.R.id.download_popup_title, 4);
        sViewsWithIds.put(tv.telequebec.R.id.download_popup_subtitle, 5);
        sViewsWithIds.put(tv.telequebec.R.id.downloading_container, 6);
        sViewsWithIds.put(tv.telequebec.R.id.download_percentage_tv, 7);
        sViewsWithIds.put(tv.telequebec.R.id.download_progress_pb, 8);
        sViewsWithIds.put(tv.telequebec.R.id.popup_close, 9);
        sViewsWithIds.put(tv.telequebec.R.id.popup_cancel, 10);
        sViewsWithIds.put(tv.telequebec.R.id.popup_start_pause, 11);
    }

    private final android.widget.FrameLayout rootLayout;
    /**
     * Starts with every bit set and is reset to 0x1 by invalidateAll; the value matters only as
     * nonzero for hasPendingBindings.
     */
    private long mDirtyFlags = -1L;

    public DownloadPopupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DownloadPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[1],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4],
                (android.widget.ProgressBar) bindings[8],
                (android.widget.LinearLayout) bindings[6], (android.widget.Button) bindings[10],
                (android.widget.Button) bindings[9], (android.widget.LinearLayout) bindings[2],
                (android.widget.LinearLayout) bindings[3], (android.widget.Button) bindings[11]);

        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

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
        // Reports every id as handled and ignores the value, so no variable is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, so after the first pass hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
