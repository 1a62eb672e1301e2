/*
 * Binds a search screen that shows a back button only while search is active and nests one
 * included layout, held in the toolbar field. setVariable sends variable id 2 to the accessibility
 * ids and id 103 to the search-active flag. setSearchActive stores the flag, sets dirty bit 0x4,
 * notifies observers and schedules a rebind. executeBindings turns the flag into VISIBLE or GONE
 * for the back button whenever bit 0x4 or the full-refresh bit 0x8 is set, then runs the included
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.SearchAccessibilityIDs;

public class SearchBinding2 extends SearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Six slots: 0 root, 1 back button, 2 content container, 3 the included binding, and 4 and
        // 5 views found by id.
        includes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits under the content container in slot 2 and fills slot 3.
        includes.setIncludes(2, 
            new String[] {"layout_error"},
            new int[] {3},
            new int[] {tv.telequebec.R.layout.layout_error});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(tv.telequebec.R.id.search_block_list, 5);
        viewsWithIds.put(tv.telequebec.R.id.search_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;

    public SearchBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private SearchBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, which onFieldChange handles as field 0.
        super(bindingComponent, root, 1
            , (app.databinding.TitleButtonBinding) bindings[3]
            , (android.widget.Button) bindings[1]
            , (uk.brinerix.template.widgets.widgets.views.blockcontainers.BlockList) bindings[5]
            , (androidx.appcompat.widget.SearchView) bindings[4]
            );
        // Registering the included binding as a child routes its rebind requests through this
        // binding.
        this.setContainedBinding(this.toolbar);
        this.backButton.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[2];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 forces the back button visibility to be computed again; 0x1 marks a change
                // in the included binding and 0x4 a new search-active value.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 103 are the only variables this layout accepts; any other id returns false.
        if (2 == variableId) {
            setAccessibilityIds((uk.brinerix.template.models.appiumAccessibilityIDs.SearchAccessibilityIDs) variable);
        }
        else if (103 == variableId) {
            // The cast unboxes, so a null passed for id 103 throws NullPointerException.
            setSearchActive((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchActive(boolean SearchActive) {
        this.searchActive = SearchActive;
        synchronized(this) {
            // ORing keeps any other pending bits, such as a pending full refresh.
            mDirtyFlags |= 0x4L;
        }
        // Observers are told at once, while the view update waits for the scheduled rebind.
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public void setAccessibilityIds(@Nullable SearchAccessibilityIDs AccessibilityIds) {
        // Only stores the value: no dirty bit or rebind follows, so this call alone changes no
        // view.
        this.accessibilityIds = AccessibilityIds;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onErrorLayoutChanged((app.databinding.TitleButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onErrorLayoutChanged(app.databinding.TitleButtonBinding ErrorLayout, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for any change of the included binding; returning true schedules a
            // rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int searchActiveViewVISIBLEViewGONE = 0;
        boolean searchActive = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            searchActive = this.searchActive;
        // Mask 0xc covers bits 0x4 and 0x8. Example: after setSearchActive(true) the bits are 0x4,
        // so the back button becomes VISIBLE, and after setSearchActive(false) it becomes GONE; a
        // pass with only 0x1 leaves its visibility as it was.
        if ((dirtyFlags & 0xcL) != 0) {
            if(searchActive) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        
                // read searchActive ? View.VISIBLE : View.GONE
                searchActiveViewVISIBLEViewGONE = ((searchActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.backButton.setVisibility(searchActiveViewVISIBLEViewGONE);
        }
        // The included binding runs last in every pass, whatever the bits are.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
