/*
 * Binds a languages screen laid out as a toolbar, an empty-state block and a swipe-to-refresh
 * list, with the background layout included as a nested binding. The static tables put the root at
 * index 0, the include at index 1 and the views looked up by id at 2 to 8 of a 9-slot array. It
 * binds no variables of its own: invalidateAll, hasPendingBindings and executeBindings each
 * delegate to the nested binding, and a change that binding reports as local field 0 marks bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import tv.telequebec.R;

public class LanguagesLayoutBinding extends SwipeListToolbarBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"background_layout"}, new int[]{1}, new int[]{R.layout.background_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.image_toolbar, 4);
        sViewsWithIds.put(R.id.block_view, 5);
        sViewsWithIds.put(R.id.title_tv, 6);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 7);
        sViewsWithIds.put(R.id.languages_rv, 8);
    }

    public LanguagesLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LanguagesLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[2]
                , (BackgroundLayoutBinding) bindings[1]
                , (FrameLayout) bindings[5]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[8]
                , (SwipeRefreshLayout) bindings[7]
                , (TextView) bindings[6]
                , (Toolbar) bindings[3]
        );
        this.dirtyFlags = -1;
        // Registers this object as the container of the nested binding, so that binding's rebind
        // requests are routed through this parent.
        setContainedBinding(this.includedTitleBinding);
        this.emptyStateContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work also counts the nested binding's, so a check on this screen covers the
        // background layout too.
        return this.includedTitleBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit; bit 1 is kept for the nested layout's change signal,
            // set in onChangeIncludedLayout.
            this.dirtyFlags = 2;
        }
        this.includedTitleBinding.invalidateAll();
        requestRebind();
    }

    private boolean onChangeIncludedLayout(BackgroundLayoutBinding titleIconBinding2, int fieldId) {
        // Only fieldId 0, a change to the whole nested binding, is handled. Any other field id
        // returns false and marks nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((BackgroundLayoutBinding) object, fieldId);
            default :
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The flags are cleared without being inspected because the only work is running the
        // nested binding's pending updates.
        executeBindingsOn(this.includedTitleBinding);
    }
}
