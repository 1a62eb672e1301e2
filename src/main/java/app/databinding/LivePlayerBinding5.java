/*
 * Concrete binding for the live player screen, whose root is a CoordinatorLayout. The constructor
 * maps the layout into a nine-slot array, passes the child views and two included layouts to
 * LivePlayerBinding4, then marks everything dirty. There are no observed fields. The dirty-flag
 * methods only track whether a rebind is pending, and executeBindings just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.telequebec.R;

public class LivePlayerBinding5 extends LivePlayerBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps a child view to its slot in the array mapBindings fills. Slot 0 is the
        // root, so these use 1 to 8, matching the size 9 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_snippet, 1);
        sViewsWithIds.put(R.id.ad_player_layout, 2);
        sViewsWithIds.put(R.id.live_player_layout, 3);
        sViewsWithIds.put(R.id.top_bar, 4);
        sViewsWithIds.put(R.id.back_button, 5);
        sViewsWithIds.put(R.id.channels_rv, 6);
        sViewsWithIds.put(R.id.time_tv, 7);
        sViewsWithIds.put(R.id.loading_container, 8);
    }
    @NonNull
    private final CoordinatorLayout mRoot;

    public LivePlayerBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LivePlayerBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 hold included layouts: each is wrapped with its own bind call when found
        // and passed as null otherwise. localFieldCount is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , bindings[2] != null ? AdControlsBinding.bind((View) bindings[2]) : null
            , (TextView) bindings[5]
            , (RecyclerView) bindings[6]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[8]
            , bindings[1] != null ? BackgroundPlayerBinding.bind((View) bindings[1]) : null
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[4]
            );
        this.mRoot = (CoordinatorLayout) bindings[0];
        // Clears the root's tag that was left for mapBindings. setRootTag then attaches this
        // binding to root so it can be found from the view later.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // unused
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
