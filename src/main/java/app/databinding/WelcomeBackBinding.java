/*
 * A concrete binding for a welcome-back layout with six text views (including a total-due key and
 * value pair) inside a LinearLayout root. It maps seven views into slots, passes the six texts to
 * the MultiTextBinding base in a fixed order, and requests a first rebind. It observes no fields
 * and binds no expressions, so its one dirty bit only marks that a rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class WelcomeBackBinding extends MultiTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The texts take slots 1 to 6, and slot 0 is left for the root. The constructor below
        // reads the slots in a different order than they are listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.welcome_Text, 1);
        sViewsWithIds.put(tv.telequebec.R.id.welcome_back_title_text, 2);
        sViewsWithIds.put(tv.telequebec.R.id.welcome_back_subtitle_text, 3);
        sViewsWithIds.put(tv.telequebec.R.id.welcome_back_note_text, 4);
        sViewsWithIds.put(tv.telequebec.R.id.total_due_today_key, 5);
        sViewsWithIds.put(tv.telequebec.R.id.total_due_today_value, 6);
    }
    private final android.widget.LinearLayout container;

    public WelcomeBackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WelcomeBackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slots in the order 5, 6, 4, 3, 2, 1, starting with the total-due
        // key and value; changing the slot numbers above without changing this order would attach
        // the wrong texts.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root LinearLayout stays private to this class, and its tag is cleared once mapping
        // has read it.
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Runs after field initializers, so it replaces the all-ones start value with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // It is the only bit in use, and it stays set until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so a rebind here only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
