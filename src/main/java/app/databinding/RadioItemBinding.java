/*
 * Binds one selectable language row by setting a radio button's checked state and content
 * description from a language item. setItem marks a dirty flag and asks for a rebind.
 * executeBindings then reads and clears the flags under this object's lock before pushing values
 * into the radio button. The views are found once in the constructor through mapBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import uk.brinerix.template.models.dto.LanguageResponse;

public class RadioItemBinding extends AbstractRadioItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slots in the bindings array: the name label goes to 2 and the
        // separator to 3. Slot 0 is the root and slot 1 the radio button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.name, 2);
        sViewsWithIds.put(tv.telequebec.R.id.bottom_separator_view, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1, so every bit is set; the constructor's call to invalidateAll then replaces it
     * with 2.
     */
    private long mDirtyFlags = -1;
    public RadioItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (TextView) bindings[2]
            , (RadioButton) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectRadio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 asks for a full rebind. Together with the item bit 0x1, it makes up the 0x3
            // mask that executeBindings tests, so either change triggers an update.
            mDirtyFlags = 2;
        }
        RadioItemBinding.this.requestRebind();
    }

    @Override
    public void setItem(@Nullable LanguageResponse.Language item) {
        this.mItem = item;
        synchronized(this) {
            // Example: after construction the flags are 2. Setting an item ORs in 1, giving 3, and
            // since 3 & 0x3 is non-zero, the next executeBindings applies the item.
            mDirtyFlags |= 0x1L;
        }
        // variable id of item
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed inside the lock, so a change made while the views are
            // being updated sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String itemAccessibilityIDsRadioButtonAccessibilityID = null;
        uk.brinerix.template.models.dto.LanguageResponse.Language item = mItem;
        boolean itemIsSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the defaults in place: the radio is unchecked and the content
                // description is null.
                if (item != null) {
                    // read item.getRadioButtonAccessibilityID()
                    itemAccessibilityIDsRadioButtonAccessibilityID = item.getRadioButtonAccessibilityID();
                    // read item.isSelected()
                    itemIsSelected = item.isSelected();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.selectRadio, itemIsSelected);
                if (ViewDataBinding.getBuildSdkInt() >= 4) {
                    this.selectRadio.setContentDescription(itemAccessibilityIDsRadioButtonAccessibilityID);
                }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (123 == variableId) {
            setItem((LanguageResponse.Language) variable);
        } else {
            // Any id other than the item's returns false, telling the caller this layout has no
            // such variable.
            variableSet = false;
        }
        return variableSet;
    }

/* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
