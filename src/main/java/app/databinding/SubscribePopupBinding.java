/*
 * Concrete binding for a subscribe popup: a close button and a RecyclerView are found by id and
 * handed to ToolbarRecyclerBinding, while the root LinearLayout is kept here. setVariable routes
 * four ids to setters that only store the value. No dirty bit is set and executeBindings writes no
 * views, so the flag cycle just records whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import tv.telequebec.R;
import uk.brinerix.template.models.dto.Contents;

public class SubscribePopupBinding extends ToolbarRecyclerBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Slot 1 is the close button and slot 2 the list, with slot 0 as the root, hence the array
        // size of 3 below.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.close_popup_bt, 1);
        viewIds.put(R.id.subscribe_buy_rent_rv, 2);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public SubscribePopupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private SubscribePopupBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // The 0 means no observed fields, so onFieldChange has nothing to react to and returns
        // false.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (RecyclerView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x10, so hasPendingBindings returns true until the first pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 marks a full rebind. executeBindings() only clears it.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
    }

    public void setContents(@Nullable Contents Contents) {
        this.contents = Contents;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
    }

    public void setDescription(@Nullable java.lang.String Description) {
        this.description = Description;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false, so the caller knows this layout has no such variable.
        boolean variableSet = true;
        if (68 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (9 == variableId) {
            setSubtitle((java.lang.String) variable);
        } else if (15 == variableId) {
            setContents((Contents) variable);
        } else if (231 == variableId) {
            setDescription((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock pairs with the locked read in hasPendingBindings.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
