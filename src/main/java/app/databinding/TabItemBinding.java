/*
 * Binding for a tab item layout with no variables. mapBindings fills four slots: the root
 * FrameLayout at 0 and three id-mapped views at 1 to 3, which go to the superclass. The single
 * dirty bit is set only by invalidateAll and cleared by executeBindings, which pushes nothing to
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TabItemBinding extends AbstractDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource ids mapped to their binding slots; there are no included layouts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final FrameLayout tabContainer;
    /**
     * Starts at -1. The constructor's invalidateAll sets it to 1, and each pass resets it to 0.
     */
    private long mDirtyFlagsTab = -1;
    public TabItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds.put(tv.telequebec.R.id.tab_layout, 1);
        sViewsWithIds.put(tv.telequebec.R.id.item_tab_iv, 2);
        sViewsWithIds.put(tv.telequebec.R.id.item_tab_tv, 3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlagsTab != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlagsTab = 1L;
        }
        requestRebind();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlagsTab = 0;
        }
    }

    private TabItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[1]
        );
        this.tabContainer = (FrameLayout) bindings[0];
        this.tabContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields: 0 is passed as the field count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and discards the value.
        return true;
    }

}
