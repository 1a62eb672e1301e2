/*
 * Binds the player options popup layout. It maps the root ConstraintLayout, three guidelines, a
 * back image, a title, a close label and a RecyclerView into the abstract parent's fields. It has
 * no variables and observes nothing, so its binding cycle is a single dirty flag. Construction
 * calls invalidateAll, and executeBindings clears the flag without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.telequebec.R;

public class PlayerOptionsBindingImpl extends PlayerOptionsPopupBinding {


    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to binding slots 1 to 7. Slot 0 holds the root, which gives the eight
        // slots passed to mapBindings.
        sViewsWithIds.put(R.id.start_guideline, 1);
        sViewsWithIds.put(R.id.end_guideline, 2);
        sViewsWithIds.put(R.id.top_guideline, 3);
        sViewsWithIds.put(R.id.back_bt, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.close_popup_bt, 6);
        sViewsWithIds.put(R.id.player_options_rv, 7);
    }

    private long mDirtyFlags = -1;


    public PlayerOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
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


    /**
     * Returns true for any id, although no variable is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {return false;
    }


    /**
     * Only clears the flag, since no view value depends on data.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }


    /**
     * Slot numbers must match the sViewsWithIds table. For example, slot 6 is close_popup_bt and
     * is cast to TextView here.
     */
    private PlayerOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4], (TextView) bindings[5]
                , (Guideline) bindings[3], (RecyclerView) bindings[7]
                , (ConstraintLayout) bindings[0], (Guideline) bindings[1]
                , (TextView) bindings[6], (Guideline) bindings[2]);
        // Clears the root's tag, the marker used while mapping the views.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
