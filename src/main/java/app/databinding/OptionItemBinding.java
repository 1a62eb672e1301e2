/*
 * Binds an option row by mapping a CoordinatorLayout root and two text views and passing them to
 * the superclass. It stores no variables: setVariable accepts every id and executeBindings only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class OptionItemBinding extends OptionsEntryBinding  {

    private static final ViewDataBinding.IncludedLayouts dummyKey = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The option name text view is slot 1 and the status text view is slot 2; slot 0 is the
        // root.
        VIEWS_WITH_IDS.put(R.id.option_name, 1);
        VIEWS_WITH_IDS.put(R.id.option_status, 2);
    }
    /**
     * Starts with all bits set, so the binding counts as pending until invalidateAll in the
     * constructor sets the value to 1.
     */
    private long dirtyFlags = -1L;

    public OptionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, dummyKey, VIEWS_WITH_IDS));
    }

    private OptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, slot 0, is passed to the superclass last, after the two text views.
        super(bindingComponent, root, 0, (TextView) bindings[1] , (TextView) bindings[2] , (CoordinatorLayout) bindings[0] );
        coordinator.setTag(null);
        // set view root tag
        setRootTag(root );
        // invalidate all views
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean rebind = this.dirtyFlags != 0;
            return rebind;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this ) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean v = true;
        return v;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
