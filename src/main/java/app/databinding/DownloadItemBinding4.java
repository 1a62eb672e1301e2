/*
 * Wires a download list item to ItemLayoutBinding: ten views are found by id and passed to the
 * superclass, and the root LinearLayout is kept here. No bound variables are declared, so no data
 * flows through it. setVariable reports success for any id without storing anything.
 * executeBindings only clears the dirty bits, so the flag invalidateAll sets is the only pending
 * state there is.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DownloadItemBinding4 extends app.databinding.ItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten views are located by id into slots 1 to 10; slot 0, the root, is the only tagged view,
     * which is why mapBindings is asked for eleven slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.image, 1);
        sViewsWithIds.put(tv.telequebec.R.id.overlay, 2);
        sViewsWithIds.put(tv.telequebec.R.id.delete_bt_container_ll, 3);
        sViewsWithIds.put(tv.telequebec.R.id.play_container_ll, 4);
        sViewsWithIds.put(tv.telequebec.R.id.progress_container_rl, 5);
        sViewsWithIds.put(tv.telequebec.R.id.progressBar, 6);
        sViewsWithIds.put(tv.telequebec.R.id.progress_tv, 7);
        sViewsWithIds.put(tv.telequebec.R.id.state_icon_tv, 8);
        sViewsWithIds.put(tv.telequebec.R.id.expiration_time_tv, 9);
        sViewsWithIds.put(tv.telequebec.R.id.download_name_tv, 10);
    }
    @NonNull
    private final android.widget.LinearLayout container2;

    public DownloadItemBinding4(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DownloadItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, not numeric order; for
        // example, slot 3, the delete_bt_container_ll view, is the first view argument.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.container2 = (android.widget.LinearLayout) bindings[0];
        // The root was the only view located through a binding tag, so its tag is the only one
        // cleared.
        this.container2.setTag(null);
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for every id, including ids this layout does not use, and ignores the
        // value.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is pushed to any view; clearing the flags is what makes hasPendingBindings
            // report false afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * Replaced by 0x1 in the constructor through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
