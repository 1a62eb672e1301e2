/*
 * Binds a layout whose root is a LinearLayout and which includes two other layouts. This binding
 * holds no variables of its own, so each pass only clears its dirty flags and runs the two
 * included bindings. A change reported by either include sets a flag here, which keeps
 * hasPendingBindings true until the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.telequebec.R;

public class DetailsInfoBindingImpl extends ListItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are seven binding slots: slot 0 is the root, slots 1 and 2 hold the included
        // layouts, and slots 3 to 6 hold views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"asset_details_i_multiple_info", "layout_template_details_i_events"}, new int[]{1, 2}, new int[]{R.layout.asset_details_i_multiple_info, R.layout.layout_template_details_i_events});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.asset_title, 3);
        sViewsWithIds.put(R.id.asset_description, 4);
        sViewsWithIds.put(R.id.fabs_recycler_view, 5);
        sViewsWithIds.put(R.id.full_buttons_recycler_view, 6);
    }

    /**
     * Starts at -1, every bit set. Bit 0x1 marks a change in the events include, 0x2 a change in
     * the details include, and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public DetailsInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DetailsInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 matches the two local field ids handled in onFieldChange. Each array
        // index in the casts must match the slot numbers set in the static block.
        super(bindingComponent, root, 2
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (PlayerInfoBinding) bindings[2]
                , (RecyclerView) bindings[5]
                , (RecyclerView) bindings[6]
                , (ClickableTextBaseBinding) bindings[1]
        );
        // Both included bindings are attached before invalidateAll runs, and invalidateAll calls
        // into each of them.
        setContainedBinding(progressView);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setContainedBinding(posterView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view in this layout depends on the flags, so they are cleared without being read
            // and only the included bindings do work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.posterView);
        executeBindingsOn(this.progressView);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        this.posterView.invalidateAll();
        this.progressView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.posterView.hasPendingBindings())
            return true;
        if (this.progressView.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            @Nullable Object object,
            int fieldId) {
        // Case 0 is the events include and case 1 the details include; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeEvents((ClickableTextBaseBinding) object, fieldId);
            case 1:
                return onChangeDetails((PlayerInfoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEvents(ClickableTextBaseBinding events, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetails(PlayerInfoBinding details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without storing anything.
        return true;
    }
}
