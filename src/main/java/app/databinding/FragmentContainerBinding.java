/*
 * Binds a screen with an app bar, toolbar, image, fragment container and loading container, plus
 * an included background layout. It has no variables: setVariable accepts any id, and a rebind
 * only clears its flags and runs the included content binding. Pending state and invalidation are
 * forwarded to content, and a whole-object change of the background marks bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import tv.telequebec.R;

public class FragmentContainerBinding extends ViewAllSeasonsBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    // views
    private final CoordinatorLayout coordinator;

    // dirty flags
    private long dirtyFlags = -1L;

    static {
        // 7 slots: the root in slot 0 includes background_layout as slot 1, and the ids without
        // binding tags take slots 2 to 6.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(
                0,
                new String[]{"background_layout"},
                new int[]{1},
                new int[]{R.layout.background_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.app_bar_layout, 2);
        viewIds.put(R.id.toolbar, 3);
        viewIds.put(R.id.image_toolbar, 4);
        viewIds.put(R.id.fragment_container, 5);
        viewIds.put(R.id.loading_container, 6);
    }

    /**
     * mapBindings fills the 7 slots from the view tree, and the private constructor casts them.
     */
    public FragmentContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    /**
     * Only property id 0 counts; the parameter named fieldId holds the changed property id.
     */
    private boolean onBackgroundChanged(BackgroundLayoutBinding backgroundLayout, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The included binding is checked only after this binding's own flags are clear.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, so any earlier bits are replaced by the
            // invalidate-all bit 2.
            dirtyFlags = 2L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flags are cleared here; the included binding is the one thing updated.
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(content);
    }

    private FragmentContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to BackgroundLayoutBinding. The 1 is the number of observed fields, and
        // the other slots supply the app bar, containers, image and toolbar.
        super(
                bindingComponent,
                root,
                1,
                (AppBarLayout) bindings[2],
                (BackgroundLayoutBinding) bindings[1],
                (FrameLayout) bindings[5],
                (ImageView) bindings[4],
                (RelativeLayout) bindings[6],
                (Toolbar) bindings[3]);
        // Must run after super so content is already assigned. It ties the included
        // binding to this one.
        setContainedBinding(content);
        // Slot 0 is the root CoordinatorLayout. Clearing its tag and setting the root tag finish
        // setup before the first full bind.
        coordinator = (CoordinatorLayout) bindings[0];
        coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object value, int fieldId) {
        // The first parameter is the local field id, and only 0 is watched; the third is the
        // property id.
        if (i != 0) {
            return false;
        }
        return onBackgroundChanged((BackgroundLayoutBinding) value, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Every id is reported as set, and the value is dropped.
        return true;
    }

}
