/*
 * Binds a popup layout made of a close button and a list, and has no bindable variables. The
 * constructor maps three views and keeps the root LinearLayout locally, while the binding methods
 * only keep the dirty flag in step and never update a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.telequebec.R;

public class ClosablePopupBinding extends ButtonListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ClosablePopupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root, found by tag; sViewsWithIds places close_popup_bt at 1 and
        // content_list at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ClosablePopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only state; it is cleared on the first executeBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int field, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; no view is written.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds.put(R.id.close_popup_bt, 1);
        sViewsWithIds.put(R.id.content_list, 2);
    }
}
