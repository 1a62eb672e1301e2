/*
 * Concrete binding for a program schedule layout that declares no variables. The static id table
 * maps thirteen view ids to slots, mapBindings fills a fourteen-slot array from the inflated root,
 * and the private constructor casts those slots into the parent's view fields. Rebinding rests on
 * a single dirty bit: invalidateAll sets it and executeBindings clears it without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.telequebec.R;

public class ProgramScheduleBinding extends GridScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indexes in the array that mapBindings returns. Slot 0
     * holds the root ScrollView, so the indexes here run from 1 to 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds ;
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Starts with every bit set, so the binding reports pending work before its first pass. The
     * invalidateAll call in the constructor then replaces the value with bit 1.
     */
    private long mDirtyFlags = -1L;

    static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.program_thumbnail, 1);
        sViewsWithIds.put(R.id.channel_thumbnail, 2);
        sViewsWithIds.put(R.id.program_title, 3);
        sViewsWithIds.put(R.id.program_episode_title, 4);
        sViewsWithIds.put(R.id.program_scheduled_date_and_time, 5);
        sViewsWithIds.put(R.id.program_description, 6);
        sViewsWithIds.put(R.id.full_buttons_recycler_view, 7);
        sViewsWithIds.put(R.id.on_air_label, 8);
        sViewsWithIds.put(R.id.on_air_view_all_label, 9);
        sViewsWithIds.put(R.id.on_air_recycler_view, 10);
        sViewsWithIds.put(R.id.catch_up_label, 11);
        sViewsWithIds.put(R.id.catch_up_view_all_label, 12);
        sViewsWithIds.put(R.id.catch_up_recycler_view, 13);
    }

    public ProgramScheduleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ProgramScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. A slot
        // holding a view of another type fails here with ClassCastException during inflation.
        super(bindingComponent, root, 0, (TextView) bindings[11], (RecyclerView) bindings[13], (TextView) bindings[12], (ImageView) bindings[2], (RecyclerView) bindings[7], (TextView) bindings[8], (RecyclerView) bindings[10], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[1], (TextView) bindings[3]);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Accepts any id and object, but stores nothing and requests no rebind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
