/*
 * Binds a main screen layout rooted in a CoordinatorLayout, with an included background layout and
 * app bar, toolbar, fragment container, bottom menu and loading views found by id. No variables
 * are declared, so its runtime work is bookkeeping. It clears its flags, forwards invalidation and
 * pending-binding checks to the background child, and runs that child's bindings at the end of
 * each pass. A change reported by the child sets bit 0x1 through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainActivityBinding2 extends ToolbarFragmentBinding { 
@Nullable
private static final IncludedLayouts sIncludes;
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
    // Twelve slots: the background_layout include inside slot 1 fills slot 4, and eight views
    // mapped by id fill slot 3 and slots 5 to 11.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(1, 
            new String[] {"background_layout"},
            new int[] {4},
            new int[] {tv.telequebec.R.layout.background_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(tv.telequebec.R.id.castMiniControllerLayout, 3);
    sViewsWithIds.put(tv.telequebec.R.id.app_bar_layout, 5);
    sViewsWithIds.put(tv.telequebec.R.id.toolbar, 6);
    sViewsWithIds.put(tv.telequebec.R.id.image_toolbar, 7);
    sViewsWithIds.put(tv.telequebec.R.id.title_tv, 8);
    sViewsWithIds.put(tv.telequebec.R.id.fragment_container, 9);
    sViewsWithIds.put(tv.telequebec.R.id.bottom_menu_container_ll, 10);
    sViewsWithIds.put(tv.telequebec.R.id.loading_container, 11);
}
// views
@NonNull
private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public MainActivityBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 1 and 2 come from binding tags rather than ids; 0 is the root CoordinatorLayout
        // kept here, while 1 and 2 go to the parent.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (app.databinding.BackgroundLayoutBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Registers the background include as a child so its rebind requests go through this
        // binding.
        setContainedBinding(this.backgroundLayout);
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit in this class; 0x1 is reserved for changes from the
            // background child.
            mDirtyFlags = 0x2L;
        }
        backgroundLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (backgroundLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and returns true without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBackgroundLayout((app.databinding.BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackgroundLayout(app.databinding.BackgroundLayoutBinding BackgroundLayout, int fieldId) {
        // Only property id 0 sets 0x1 and returns true, which makes the library request a rebind
        // of this binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are cleared unread; the pass exists to run the child's pending bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.backgroundLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backgroundLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
