/*
 * Binds a CoordinatorLayout screen with an AppBarLayout, Toolbar, ImageView, a FrameLayout and a
 * RelativeLayout under an AppBarCoordinatorBinding parent. Construction maps the view tree into a
 * six-slot array, hands the cast views to the parent and calls invalidateAll, which sets
 * mDirtyFlags and requests a rebind. The rebind only clears mDirtyFlags, because no variables or
 * observable fields are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class ImageToolbarFragmentBinding extends AppBarCoordinatorBinding {

    /**
     * No included layouts are mapped.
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
        sViewsWithIds.put(R.id.fragment_container, 4);
        sViewsWithIds.put(R.id.loading_container, 5);
    }
    /**
     * -1 marks everything dirty until the first binding pass.
     */
    private long mDirtyFlags = -1L;

    public ImageToolbarFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // R.id.fragment_container, for example, is stored at bindings[4] and reaches the parent as
        // the FrameLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ImageToolbarFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The CoordinatorLayout comes from slot 0, the root; any type mismatch in these casts
        // fails construction with ClassCastException.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (FrameLayout) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (RelativeLayout) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        );
        // Clears the tag mapBindings used on coordinatorLayout; setRootTag then lets the binding
        // be found again from root.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronized so this read agrees with the writes made under the same lock in
        // invalidateAll and executeBindings.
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
            // 1 is enough to make hasPendingBindings true; requestRebind is called outside the
            // lock.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variableId without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // A pass has no views to update and only resets the flags to 0.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
