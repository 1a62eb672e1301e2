/*
 * Binds a popup list layout whose root is a LinearLayout. It passes a close ImageButton and a
 * content RecyclerView to the parent class and keeps the root in a private field. It has no
 * variables, so its binding cycle only sets and clears one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.telequebec.R;

public class PopupListBindingImpl extends ButtonListBinding {


    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the close button and slot 2 the list. Slot 0 is the root, giving the three
        // slots passed to mapBindings.
        sViewsWithIds.put(R.id.close_popup_bt, 1);
        sViewsWithIds.put(R.id.content_list, 2);
    }


    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public PopupListBindingImpl(DataBindingComponent bindingComponent, View root) {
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


    private PopupListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, because the layout has no variables. The views go to the parent
        // in slot order, 1 then 2.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1], (RecyclerView) bindings[2]);
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // invalidateAll() runs last, so the dirty state is set only after every field has been assigned.
        invalidateAll();
    }
}
