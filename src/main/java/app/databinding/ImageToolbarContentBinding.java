/*
 * Binds a layout of an AppBarLayout, a Toolbar, an ImageView and RelativeLayouts under an
 * AppBarToolbarBinding parent, with no variables or observed fields. The public constructor
 * collects the views into a six-slot array, the private one casts them into the parent's fields
 * and then forces a first rebind. mDirtyFlags, guarded by the instance lock, is the only state and
 * just records whether that rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class ImageToolbarContentBinding extends AppBarToolbarBinding {

    /**
     * Null because the layout is mapped without included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // binding index of each view with an id in the layout
    static {
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.image_toolbar, 3);
        sViewsWithIds.put(R.id.content_layout_rl, 4);
        sViewsWithIds.put(R.id.loading_container, 5);
    }
    /**
     * All bits set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ImageToolbarContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills bindings by index, e.g. R.id.image_toolbar goes to bindings[3] and is
        // passed on as the ImageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ImageToolbarContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the inflated view types, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (RelativeLayout) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[0]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        // Removes the tag on dimLayout that mapBindings matched, before setRootTag attaches this
        // binding to root for later lookup.
        this.dimLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first executeBindings through requestRebind.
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No value is kept; any variableId, including null values, is reported as handled.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, since no view depends on a variable.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
