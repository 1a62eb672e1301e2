/*
 * Gives the episodes screen layout, which holds one included background layout, its view
 * references in the base header binding, and tracks pending rebind work in a dirty-flag word. The
 * static tables tell mapBindings which array slot each view fills. The private constructor casts
 * those slots into the base class, links the included binding and calls invalidateAll. Bit 0 is
 * set when the included layout reports field 0 changing, and bit 1 is set by invalidateAll.
 * executeBindings clears both bits and then only runs the included binding, because this layout
 * binds no values of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import tv.telequebec.R;

public class EpisodesBinding extends BasePlayerHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The array has 10 slots. setIncludes records that slot 1, the content layout, holds the
        // background_layout include in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"background_layout"}, new int[]{2}, new int[]{R.layout.background_layout});
        // Each entry maps a view id to its slot in the bindings array, here slots 3 to 9. Slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.image_toolbar, 5);
        sViewsWithIds.put(R.id.episodes_rv, 6);
        sViewsWithIds.put(R.id.episodes_start_guideline, 7);
        sViewsWithIds.put(R.id.episodes_end_guideline, 8);
        sViewsWithIds.put(R.id.loading, 9);
    }

    /**
     * All bits start set, so hasPendingBindings reports work even before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final ConstraintLayout contentLayout;

    public EpisodesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private EpisodesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[3]
                , (BackgroundLayoutBinding) bindings[2]
                , (Guideline) bindings[8]
                , (RecyclerView) bindings[6]
                , (Guideline) bindings[7]
                , (ImageView) bindings[5]
                , (ProgressBar) bindings[9]
                , (Toolbar) bindings[4]
        );
        // Makes this binding the container of the included header binding, so the include is tied
        // to this binding's rebinds.
        setContainedBinding(this.headerInclude);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that data binding left on the view while mapping it.
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding also counts. It is checked outside the lock
        // because the include guards its own flags.
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, so a pending bit 0 is overwritten. The invalidateAll
            // call on the include just below covers that case.
            mDirtyFlags = 0x2L;
        }
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBackgroundLayout((BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBackgroundLayout(BackgroundLayoutBinding BackgroundLayout, int fieldId) {
        // Only field id 0 from the include marks this binding dirty. Any other id returns false
        // and is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings right away, after this binding's own flags have been
        // reset.
        ViewDataBinding.executeBindingsOn(this.headerInclude);
    }

    /* flag mapping
        flag 0 (0x1L): BackgroundLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
