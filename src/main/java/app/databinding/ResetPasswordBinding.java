/*
 * Binds a password-reset form. Six string variables arrive through setters. Each setter marks one
 * bit in dirtyFlags and requests a rebind. executeBindings then copies the values into the title,
 * the subtitle, three input-layout hints and the submit button. An included background layout is
 * observed as local field 0 and is rebound at the end of every pass. The flag word is only read
 * and written under the object's lock, so setters and the binding pass share it safely across
 * threads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ResetPasswordBinding extends FormBinding2  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(13);
        // Entry 0, the root, declares one background_layout include, whose binding is stored at
        // slot 7 of the 13 slots filled by mapBindings.
        sIncludes.setIncludes(0, new String[] {"background_layout"}, new int[] {7}, new int[] {tv.telequebec.R.layout.background_layout});
        // Views found by resource id go to slots 8 to 12. Slots 1 to 6 are found through their
        // binding tags instead, which is why the constructor clears those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.close_popup_bt, 8);
        sViewsWithIds.put(tv.telequebec.R.id.reset_token_tiet, 9);
        sViewsWithIds.put(tv.telequebec.R.id.password_tiet, 10);
        sViewsWithIds.put(tv.telequebec.R.id.confirm_password_tiet, 11);
        sViewsWithIds.put(tv.telequebec.R.id.loading_container, 12);
    }
    // views
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;

    /**
     * Bit 0x1 marks a change in the included layout, bits 0x2 to 0x40 belong one to each setter,
     * and 0x80 is full invalidation. The constructor's invalidateAll replaces this starting value
     * with 0x80.
     */
    private long dirtyFlags = -1L;
    public ResetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0, a change to the included binding as a whole, marks bit 0x1 and returns true.
     * Any other id returns false, so no rebind is scheduled.
     */
    private boolean onChangeIncludedLayout(BackgroundLayoutBinding IncludedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first, then the included layout is asked, so
        // pending work in either one makes this return true.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so assigning it instead of OR-ing
                // still makes the next pass rewrite every view. The include is invalidated as well
                // so it refreshes its own views.
                dirtyFlags = 0x80L;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids that match no branch return false, telling the caller this layout has no such
        // variable. A value of the wrong type makes the String cast throw ClassCastException.
        boolean variableSet = true;
        if (222 == variableId) {
            setHelper((String) variable);
        }
        else if (50 == variableId) {
            setHint((String) variable);
        }
        else if (144 == variableId) {
            setError((String) variable);
        }
        else if (171 == variableId) {
            setLabel((String) variable);
        }
        else if (183 == variableId) {
            setPlaceholder((String) variable);
        }
        else if (182 == variableId) {
            setValue((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHint(@Nullable String Hint) {
        this.mPlaceholder = Hint;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setError(@Nullable String Error) {
        this.mValue = Error;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    @Override
    public void setValue(@Nullable String Value) {
        this.mError = Value;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }
    @Override
    public void setPlaceholder(@Nullable String Placeholder) {
        this.mHint = Placeholder;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }
    @Override
    public void setHelper(@Nullable String Helper) {
        this.mHelper = Helper;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags in one locked step means a setter running during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String helper = this.mHelper;
        String placeholder = this.mPlaceholder;
        String value = this.mValue;
        String label = this.mLabel;
        String hint = this.mHint;
        String error = this.mError;

        // Each mask pairs one setter bit with 0x80. Example: after only setHint the flags are 0x4.
        // 0x4 & 0x84 is nonzero, so emailLayout is updated, while 0xa0, 0xc0, 0x88, 0x90 and 0x82
        // all give zero and their views are left alone.
        if ((dirtyFlags & 0x84L) != 0) {
            this.emailLayout.setHint(placeholder);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, hint);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, error);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.passwordLayout.setHint(value);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.confirmLayout.setHint(label);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.submitButton, helper);
        }
        // The include is bound immediately in this pass rather than waiting for its own scheduled
        // rebind.
        executeBindingsOn(includedLayout);
    }

    private ResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (BackgroundLayoutBinding) bindings[7] /* includedLayout  */
            , (TextView) bindings[8] /* closePopup  */
            , (TextInputEditText) bindings[11] /* confirmPasswordEt  */
            , (TextInputLayout) bindings[5] /* confirmPasswordTil  */
            , (RelativeLayout) bindings[0] /* container  */
            , (RelativeLayout) bindings[12] /* loadingContainer  */
            , (TextInputEditText) bindings[10] /* passwordEt  */
            , (TextInputLayout) bindings[4] /* passwordTil  */
            , (TextInputEditText) bindings[9] /* resetTokenEt  */
            , (TextInputLayout) bindings[3] /* resetTokenTil  */
            , null
            , (Button) bindings[6] /* submitButton  */
        );
        setContainedBinding(this.includedLayout);
        // setTag(null) removes the binding tag that mapBindings used to locate each view.
        this.emailLayout.setTag(null);
        this.emailContainer.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.passwordLayout.setTag(null);
        this.confirmLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root); // finish binding
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 1, so field 0, the included layout, is the
        // only observed field.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeIncludedLayout((BackgroundLayoutBinding) object, fieldId);
    }
}
