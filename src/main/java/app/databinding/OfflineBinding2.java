/*
 * Binds an offline message layout that has no variables. A three-slot view map places the root
 * constraint layout in slot 0 and two text views in slots 1 and 2; the parent class receives the
 * text views. Binding passes only clear the dirty word.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class OfflineBinding2 extends TextPairBinding2 {

    /**
     * The include table for mapBindings, set to null because the layout includes nothing.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts offlineTitleKey;
    /**
     * The id-to-slot map for the two text views.
     */
    @Nullable
    private static final SparseIntArray offlineMessageKey;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlagsOffline = -1;

    static {
        offlineTitleKey = null;
        offlineMessageKey = new SparseIntArray();
        offlineMessageKey.put(R.id.offline_title_tv, 1);
        offlineMessageKey.put(R.id.offline_message_tv, 2);
    }

    public OfflineBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                offlineTitleKey, offlineMessageKey));
    }

    private OfflineBinding2(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // There are no observed local fields. Slot 2 is passed before slot 1 to match the order of
        // the parent constructor's parameters.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlagsOffline != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlagsOffline = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlagsOffline = 0;
        }
    }
}
