/*
 * Binds a fixed layout under a ProgramDetailsBinding parent: two groups of container, label and
 * icon views plus a Button, with no variables and no observed fields. The public constructor maps
 * the view tree into an eight-slot array and the private one casts each slot into the parent's
 * fields. mDirtyFlags is the only state, shared under the instance lock by invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class FavouritesButtonsBinding extends ProgramDetailsBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // binding index of each view with an id in the layout
    static {
        sViewsWithIds.put(R.id.view_all_container_button, 1);
        sViewsWithIds.put(R.id.view_all_label, 2);
        sViewsWithIds.put(R.id.view_all_check_icon, 3);
        sViewsWithIds.put(R.id.view_favourites_container_button, 4);
        sViewsWithIds.put(R.id.view_favourites_label, 5);
        sViewsWithIds.put(R.id.view_favourites_check_icon, 6);
        sViewsWithIds.put(R.id.select_favourites_button, 7);
    }
    /**
     * -1 sets every bit, so a new binding reports pending work until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public FavouritesButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and puts each view listed in sViewsWithIds at its index, e.g.
        // R.id.select_favourites_button lands in bindings[7], which becomes the Button argument.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FavouritesButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real type in the layout or construction fails with
        // ClassCastException; arguments follow the parent constructor's order, not the index
        // order.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (Button) bindings[7]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
        );
        // Clears the tag that mapBindings matched on, then setRootTag links root to this binding
        // so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings write under, so the flag
        // is seen consistently.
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
        // The local field count is 0, so no observable is ever registered to call back here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every variableId and value, null included.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only clears the flags, after which hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
