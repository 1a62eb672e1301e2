/*
 * Binds a block-list layout whose root is a ConstraintLayout and which includes a background
 * layout, and passes a title TextView and a BlockList widget to the parent class. It has no
 * variables. Its only observed field is the included background binding, whose changes set a dirty
 * bit here, and each rebind re-executes that child binding. mDirtyFlags is read and written under
 * the object's lock. invalidateAll runs last in the private constructor so that a first bind is
 * scheduled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;
import uk.brinerix.template.widgets.widgets.views.blockcontainers.BlockList;

public class BlockListBinding extends BlockBinding {


    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four binding slots in all: 0 is the root, 1 the included background layout, 2 the title
        // and 3 the list. The include is declared against slot 0 because it sits inside the root.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"background_layout"},
                new int[]{1},
                new int[]{R.layout.background_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.block_list_widget, 3);
    }


    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout rootLayout;

    public BlockListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 sets bit 0x1 and reports a change. Any other id returns false and triggers no
     * rebind.
     */
    private boolean onBackgroundChanged(BackgroundLayoutBinding objectBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reports pending work if any local dirty bit is set or if the child background binding still
     * has pending work. The child check runs outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (background.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2 and also invalidates the child, so one rebind refreshes both.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        background.invalidateAll();
        requestRebind();
    }

    /**
     * Accepts every variable id and returns true, although nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBackgroundChanged((BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Ignores which bit was dirty. Clearing the flags and running the child binding covers both
     * the 0x1 and the 0x2 cases.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(background);
    }


    private BlockListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (BackgroundLayoutBinding) bindings[1], (BlockList) bindings[3]
                , (TextView) bindings[2]);
        // Registers the included background binding as a child, so its changes reach onFieldChange
        // with local field id 0.
        setContainedBinding(this.background);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
