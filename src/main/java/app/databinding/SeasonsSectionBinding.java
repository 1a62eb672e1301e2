/*
 * Hosts an included episodes layout inside a nested scroll view within a constraint layout, and
 * has no variables of its own. Refresh, pending checks and execution are all passed on to the
 * included ContentBinding3. This binding's own dirty bits only decide whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class SeasonsSectionBinding extends AbstractSeasonsDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 1, the scroll view, holds the include rooted at slot 2. The guideline, title and
        // list are found by id in slots 3 to 5.
        sIncludes.setIncludes(1, new String[]{"layout_template_details_i_episodes"}, new int[]{2}, new int[]{R.layout.layout_template_details_i_episodes});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_guideline, 3);
        sViewsWithIds.put(R.id.seasons_title, 4);
        sViewsWithIds.put(R.id.seasons_list, 5);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final NestedScrollView seasonsScrollView;

    private long mDirtyFlags = -1L;

    public SeasonsSectionBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, sIncludes, sViewsWithIds));
    }

    private SeasonsSectionBinding(DataBindingComponent bindings, View root, Object[] objects) {
        super(bindings, root, 1, (androidx.constraintlayout.widget.Guideline) objects[3], (ContentBinding3) objects[2], (androidx.recyclerview.widget.RecyclerView) objects[5], (android.widget.TextView) objects[4]);
        // Registering the include routes its changes to onFieldChange as local field 0.
        this.setContainedBinding(includedLayout);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        seasonsScrollView = (NestedScrollView) objects[1];
        seasonsScrollView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 sets bit 1; any other id returns false. The bit just makes a pass pending so
     * that the include is executed.
     */
    private boolean onChangeEpisodes(ContentBinding3 Episodes, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A pending include also counts, because this binding's pass is what executes it.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and returns true without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        switch (localFieldId) {
            case 0:
                return onChangeEpisodes((ContentBinding3) object, index);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads the flags here, so they are only cleared before the include runs.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(includedLayout);
    }
}
