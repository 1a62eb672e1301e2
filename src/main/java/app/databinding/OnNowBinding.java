/*
 * Concrete binding for an on-now panel whose ten views are looked up by id and passed to
 * ProductInfoBinding. It binds no variables and observes no fields, so its dirty-flag cycle only
 * tracks whether a pass is pending. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import tv.telequebec.R;

public class OnNowBinding extends ProductInfoBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Each id maps to the slot in the bindings array that the private constructor reads; slot
        // 0 is the root.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.on_now_container_ll, 1);
        viewIds.put(R.id.on_now_label_tv, 2);
        viewIds.put(R.id.time_tv, 3);
        viewIds.put(R.id.title_tv, 4);
        viewIds.put(R.id.subtitle_tv, 5);
        viewIds.put(R.id.more_options_container_ll, 6);
        viewIds.put(R.id.info_container_ll, 7);
        viewIds.put(R.id.info_label_tv, 8);
        viewIds.put(R.id.reminder_container_ll, 9);
        viewIds.put(R.id.reminder_label_tv, 10);
    }

    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public OnNowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root plus the ten ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIds));
    }

    private OnNowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout, or they throw ClassCastException
        // here. The argument order follows ProductInfoBinding's constructor parameters.
        super(bindingComponent, root, 0, (LinearLayout) bindings[7], (TextView) bindings[8],
                (LinearLayout) bindings[6], (LinearLayout) bindings[1], (TextView) bindings[2],
                (LinearLayout) bindings[9], (TextView) bindings[10], (TextView) bindings[5],
                (TextView) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, so hasPendingBindings returns true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used. executeBindings() has nothing to apply and just clears it.
            dirtyFlags = 1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
