/*
 * Holds a root LinearLayout with three id-mapped text views and an included fields layout. It
 * declares no variables of its own, so setVariable and executeBindings do no view work. At bind
 * time it only clears its flags and runs the included binding's pending bindings; invalidateAll
 * and hasPendingBindings also forward to that child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FieldsBinding extends TextWithIncludeBinding { 
@Nullable
private static final IncludedLayouts sIncludes;
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
    // Five slots: the layout_fields include under the root becomes slot 1, and the step_Text,
    // create_account_text and error_text ids map to slots 2, 3 and 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"layout_fields"},
            new int[] {1},
            new int[] {tv.telequebec.R.layout.layout_fields});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(tv.telequebec.R.id.step_Text, 2);
    sViewsWithIds.put(tv.telequebec.R.id.create_account_text, 3);
    sViewsWithIds.put(tv.telequebec.R.id.error_text, 4);
}
// views
@NonNull
private final android.widget.LinearLayout rootLayout;

    public FieldsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FieldsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included ProfileFormBinding, which onFieldChange handles
        // as field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (app.databinding.ProfileFormBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Registers the include as a child so its rebind requests go through this binding.
        setContainedBinding(this.infoInclude);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        infoInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (infoInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id; the value is neither checked nor stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFieldsLayout((app.databinding.ProfileFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFieldsLayout(app.databinding.ProfileFormBinding FieldsLayout, int fieldId) {
        // Only property id 0 sets bit 0x1 and returns true, which triggers a rebind;
        // executeBindings clears the bits without reading them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared without being read because no view in this class depends on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.infoInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fieldsLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
