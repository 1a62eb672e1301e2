/*
 * Binds the main activity's root layout. It maps an app bar container, a toolbar and a fragment
 * host by id, and includes a background layout as a nested binding. It keeps that child in step by
 * forwarding invalidation, pending checks and execution to it. Changes reported by the child
 * arrive through onFieldChange and set a dirty bit, and variable id 114 is the only variable it
 * accepts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainActivityBinding extends AppBarBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray viewsWithIds;
    static {
        // The included background layout takes slot 1 of the bindings array, under root slot 0;
        // slots 2 to 4 come from the id map below, giving the five slots that mapBindings is asked
        // for.
        includes.setIncludes(0, new String[] {"background_layout"}, new int[] {1}, new int[] {tv.telequebec.R.layout.background_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(tv.telequebec.R.id.app_bar_container, 2);
        viewsWithIds.put(tv.telequebec.R.id.toolbar, 3);
        viewsWithIds.put(tv.telequebec.R.id.fragment, 4);
    }
    private final RelativeLayout rootLayout;

    // 0x1: backgroundLayout changed, 0x4: rebind everything
    private long dirtyFlags = -1;
    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested background binding counts as pending here, even when this
        // binding's own flags are clear.
        if (this.backgroundLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        // Invalidating the child too makes the next pass rebind both layouts, not only this one.
        this.backgroundLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the background binding, the only observed field here, since the
                // parent constructor receives a local field count of 1.
                return onBackgroundLayoutChanged((BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBackgroundLayoutChanged(BackgroundLayoutBinding BackgroundLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        // Only field id 0 from the child sets bit 0x1; any other id returns false,
                        // so no rebind is scheduled for it.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (114 == variableId) {
                setExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(Boolean SectionEnabled) {
        // Stores into expanded without setting a dirty flag or requesting a rebind, so no rebind follows
        // from this call.
        this.expanded = SectionEnabled;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // executeBindingsOn runs the child's pending bindings within this same pass, so the
        // background updates together with the activity layout.
        executeBindingsOn(backgroundLayout);
    }
    private  MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (app.databinding.BackgroundLayoutBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // This must follow super so that backgroundLayout is already assigned; it registers the
        // child as contained in this binding, matching local field 0.
        setContainedBinding(this.backgroundLayout);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
