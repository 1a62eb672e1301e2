/*
 * Binds a player options popup layout that has no variables. The constructor maps the
 * ConstraintLayout root and six id-tagged views (three guidelines, a title, a close button and a
 * RecyclerView), hands them to the base class and schedules one rebind. Later passes only clear
 * the single dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class PlayerOptionsBinding extends PopupPlayerOptionsBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slots 1 to 6 map view ids to array positions; slot 0 is the root container.
        viewsWithIds.put(tv.telequebec.R.id.start_guideline, 1);
        viewsWithIds.put(tv.telequebec.R.id.end_guideline, 2);
        viewsWithIds.put(tv.telequebec.R.id.top_guideline, 3);
        viewsWithIds.put(tv.telequebec.R.id.title, 4);
        viewsWithIds.put(tv.telequebec.R.id.close_popup_bt, 5);
        viewsWithIds.put(tv.telequebec.R.id.player_options_rv, 6);
    }

    public PlayerOptionsBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private PlayerOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields. Each cast moves a slot into the base constructor's parameter
        // order; for example, slot 4, the title, goes first.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (Guideline) bindings[3]
                , (RecyclerView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[1]
                , (TextView) bindings[5]
                , (Guideline) bindings[2]
        );
        // Only the root container is found by tag, so it alone has its tag cleared before the
        // binding tags the root itself.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag this binding uses, meaning invalidate-all.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only clears the flag so hasPendingBindings turns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
