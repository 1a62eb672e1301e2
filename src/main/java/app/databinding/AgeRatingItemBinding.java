/*
 * Shows an age rating's name in a list item's text view through Android data binding. setAgeRating
 * or invalidateAll records dirty bits under the object's lock and requests a rebind.
 * executeBindings later takes those bits and clears them, then writes the name when bit 0x1 or 0x2
 * was set. The radio button and separator are looked up but not bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;

/**
 * Binds an AgeRating's name into ratingText. Dirty bits: 0x1 ageRating, 0x2 full invalidation; the
 * 3L mask covers both.
 */
public class AgeRatingItemBinding extends AgeRatingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the radio button and separator view binding slots 2 and 3. Slots 0 and 1 hold the root
     * layout and ratingText, which have no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.radio_button, 2);
        sViewsWithIds.put(R.id.bottom_separator_view, 3);
    }

    private final RelativeLayout mboundView0;

    /**
     * Starts with every bit set, so a new binding reports pending work before its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public AgeRatingItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AgeRatingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[3], (TextView) bindings[1], (RadioButton) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratingText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Assigns rather than ORs, so any earlier 0x1 bit is dropped; 0x2 alone already makes
            // executeBindings rewrite the text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 154 is accepted; any other id returns false and changes nothing.
        if (154 == variableId) {
            setAgeRating((uk.brinerix.template.models.dto.AgeRating) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAgeRating(@Nullable uk.brinerix.template.models.dto.AgeRating AgeRating) {
        this.ageRating = AgeRating;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The field is stored before the bit is marked, so the next executeBindings reads the new
        // rating.
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setter running during the
            // bind sets a fresh bit and requests another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        uk.brinerix.template.models.dto.AgeRating ageRating = this.ageRating;
        java.lang.String ageRatingAgeRating_nameName = null;

        // A null AgeRating leaves the name null, and ratingText is still set with that null.
        if ((dirtyFlags & 3L) != 0) {

            if (ageRating != null) {
                // read ageRating.name
                ageRatingAgeRating_nameName = ageRating.getName();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            TextBindingAdapter.setText(this.ratingText, ageRatingAgeRating_nameName);
        }
    }
}
