/*
 * Binds a slider layout with a LinearLayout root, a ViewPager and a dots LinearLayout, and hands
 * the pager and dots to its TabPagerBinding parent. It has no variables or observed fields, so its
 * binding cycle is one dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import tv.telequebec.R;

public class SliderBindingImpl extends TabPagerBinding {

    


    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the pager and slot 2 the dots container, with slot 0 for the root, three slots
        // in all.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.dots_slider, 2);
    }


    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public SliderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }


    private SliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the dots container before the pager, the reverse of the slot
        // numbers. This order must follow the parent constructor, not the table.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2], (ViewPager) bindings[1]
        );
        // Kept privately because the parent is given only the pager and dots. The cast throws if
        // the root is not a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
