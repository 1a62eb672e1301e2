/*
 * Binds the home screen's coordinator layout, which has no variables of its own. It wires twelve
 * view slots and one included background_layout, and forwards invalidation, pending checks and
 * execution to the contained toolbarBinding. Its dirty bits are 0x1 for a change reported by the
 * included binding and 0x2 for a full invalidation. executeBindings clears both bits and then runs
 * the child's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import tv.telequebec.R;

public class HomeBinding extends CoordinatorAppBarBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;

    static {
        // Twelve binding slots; slot 1 is the RelativeLayout that includes background_layout, and
        // that included binding fills slot 4.
        includes = new ViewDataBinding.IncludedLayouts(12);
        includes.setIncludes
                (1, new String[]{"background_layout"}, new int[]{4}, new int[]{R.layout.
                                                                                       background_layout});
        // These views are found by id rather than by tag, and each id maps to its slot index.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.castMiniControllerLayout, 3);
        viewsWithIds.put(R.id.app_bar_layout, 5);
        viewsWithIds.put(R.id.toolbar, 6);
        viewsWithIds.put(R.id.image_toolbar, 7);
        viewsWithIds.put(R.id.title_tv, 8);
        viewsWithIds.put(R.id.container, 9);
        viewsWithIds.put(R.id.bottom_menu_container_ll, 10);
        viewsWithIds.put(R.id.loading_container, 11);
    }

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
                includes, viewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the included BackgroundLayoutBinding, which
        // onFieldChange observes.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[5]
                , (BackgroundLayoutBinding) bindings[4]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[10]
                , (View) bindings[3]
                , (android.widget.RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[1]
                , (CoordinatorLayout) bindings[0]
                , (ImageView) bindings[7]
                , (RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (Toolbar) bindings[6]
        );
        // Registers toolbarBinding as a child of this binding.
        this.setContainedBinding(this.toolbarBinding);
        this.bottomContainer.setTag(null);
        this.leftContainer.setTag(null);
        this.coordinator.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings
            () {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports work still pending in toolbarBinding, since this binding's executeBindings
        // is what runs it.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2;
        }
        // Invalidates the child as well, so a full rebind reaches the included layout.
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        switch (localFieldId) {
            case 0:
                return onBackgroundChanged((BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onBackgroundChanged(BackgroundLayoutBinding object, int fieldId) {
        // Only field id 0 counts as a change; returning true tells the framework to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, and every id is answered with true without storing
        // anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The child runs its own pending bindings here, even when only this binding's bits were
        // set.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
