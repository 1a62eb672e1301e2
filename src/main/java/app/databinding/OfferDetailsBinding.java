/*
 * Binds an offer details layout whose views carry no data expressions. The constructor maps ten
 * id-tagged text views plus the root LinearLayout from the inflated tree, hands them to the base
 * class and schedules one rebind. Since nothing is bound, setVariable reports any id as set
 * without storing it, and executeBindings only clears the dirty flag. hasPendingBindings is
 * therefore true only until that first pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OfferDetailsBinding extends OfferDetailsBaseBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Maps each view id to its slot in the bindings array: slots 1 to 10 here, while slot 0
        // holds the root layout read in the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(tv.telequebec.R.id.step_Text, 1);
        viewsWithIds.put(tv.telequebec.R.id.offer_details_title_text, 2);
        viewsWithIds.put(tv.telequebec.R.id.offer_details_subtitle_text, 3);
        viewsWithIds.put(tv.telequebec.R.id.offer_details_note_text, 4);
        viewsWithIds.put(tv.telequebec.R.id.total_due_today_key, 5);
        viewsWithIds.put(tv.telequebec.R.id.total_due_today_value, 6);
        viewsWithIds.put(tv.telequebec.R.id.total_due_end_trial_key, 7);
        viewsWithIds.put(tv.telequebec.R.id.total_due_end_trial_value, 8);
        viewsWithIds.put(tv.telequebec.R.id.first_billing_date_key, 9);
        viewsWithIds.put(tv.telequebec.R.id.first_billing_date_value, 10);
    }
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;

    public OfferDetailsBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Asks mapBindings for an 11-slot array, the root plus the ten ids, and hands it to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private OfferDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. The casts reorder slots into the base constructor's
        // parameter order; for example, slot 9, the first billing date key, goes first.
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the tag that marked the root for mapping, then tags the root with this binding and
        // marks everything dirty so the next frame runs executeBindings.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, and it means invalidate-all.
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
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only clears the flag so hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
