/*
 * Binds a reset form onto FormBinding2: a token field, password and confirmation fields, two text
 * views and a submit button, plus an included background layout. Six string variables arrive by
 * setVariable or their setters; each setter stores one field, raises one dirty bit, notifies that
 * property and schedules a rebind. executeBindings copies the bits, then writes each field to its
 * view only if its bit or the full-rebind bit 0x80 is set, and finally executes the included
 * binding.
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
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ResetTokenBinding extends FormBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots; the root RelativeLayout at index 0 holds the background_layout include
        // in slot 7, and slots 8 to 13 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"background_layout"},
            new int[] {7},
            new int[] {tv.telequebec.R.layout.background_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.root_view, 8);
        sViewsWithIds.put(tv.telequebec.R.id.close_popup_bt, 9);
        sViewsWithIds.put(tv.telequebec.R.id.reset_token_tiet, 10);
        sViewsWithIds.put(tv.telequebec.R.id.password_tiet, 11);
        sViewsWithIds.put(tv.telequebec.R.id.confirm_password_tiet, 12);
        sViewsWithIds.put(tv.telequebec.R.id.loading_container, 13);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ResetTokenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ResetTokenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, observed as field 0. Several arguments share a
        // type, so their slots must stay in the superclass's parameter order.
        super(bindingComponent, root, 1
            , (BackgroundLayoutBinding) bindings[7]
            , (TextView) bindings[9]
            , (TextInputEditText) bindings[12]
            , (TextInputLayout) bindings[5]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[13]
            , (TextInputEditText) bindings[11]
            , (TextInputLayout) bindings[4]
            , (TextInputEditText) bindings[10]
            , (TextInputLayout) bindings[3]
            , (RelativeLayout) bindings[8]
            , (Button) bindings[6]
            );
        setContainedBinding(this.includedLayout);
        this.emailLayout.setTag(null);
        this.emailContainer.setTag(null);
        // These two TextViews are not fields of the superclass, so they are kept privately and
        // cleared of their tags here.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.passwordLayout.setTag(null);
        this.confirmLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        synchronized (this) {
            // Sets only 0x80, which every mask in executeBindings includes, so a full invalidate
            // rewrites all six views.
            mDirtyFlags = 0x80L;
        }
        // The included binding is invalidated too, so both rebuild together.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids are matched to setters here; a value of another type fails with ClassCastException
        // on the cast.
        if (222 == variableId) {
            setHelper((java.lang.String) variable);
        }
        else if (50 == variableId) {
            setHint((java.lang.String) variable);
        }
        else if (144 == variableId) {
            setError((java.lang.String) variable);
        }
        else if (171 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (183 == variableId) {
            setPlaceholder((java.lang.String) variable);
        }
        else if (182 == variableId) {
            setValue((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHint(@Nullable java.lang.String Hint) {
        // setHint writes placeholderText and bit 0x4; executeBindings reads that field as the
        // email layout's hint.
        this.placeholderText = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setError(@Nullable java.lang.String Error) {
        // setError writes valueText and bit 0x8, and that text becomes passwordLayout's hint
        // through mask 0x88.
        this.valueText = Error;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        // setLabel writes labelText and bit 0x10, shown as confirmLayout's hint.
        this.labelText = Label;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    @Override
    public void setValue(@Nullable java.lang.String Value) {
        // setValue writes errorText and bit 0x40, shown as mboundView2's text.
        this.errorText = Value;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }
    @Override
    public void setPlaceholder(@Nullable java.lang.String Placeholder) {
        // setPlaceholder writes hintText and bit 0x20, shown as mboundView1's text.
        this.hintText = Placeholder;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }
    @Override
    public void setHelper(@Nullable java.lang.String Helper) {
        // setHelper writes helperText and bit 0x2, shown as the submit button's text.
        this.helperText = Helper;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBackgroundLayoutChanged((BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBackgroundLayoutChanged(BackgroundLayoutBinding BackgroundLayout, int fieldId) {
        switch (fieldId) {
            // any property of the included layout
            case 0: {
                synchronized (this) {
                    // 0x1 is in none of the masks in executeBindings; returning true still
                    // schedules a rebind, which ends by executing the included binding.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Read and zero in one locked step, so a setter running during the view writes keeps
            // its bit for the next pass.
            this.mDirtyFlags = 0;
        }
        java.lang.String androidDataBindingFormHelper = this.helperText;
        java.lang.String androidDataBindingFormPlaceholder = this.placeholderText;
        java.lang.String androidDataBindingFormValue = this.valueText;
        java.lang.String androidDataBindingFormLabel = this.labelText;
        java.lang.String androidDataBindingFormHint = this.hintText;
        java.lang.String androidDataBindingFormError = this.errorText;

        // Worked example: after setHint("a") on a settled binding the flags are 0x4, and 0x4 &
        // 0x84 is non-zero, so only the email hint changes; after the constructor's invalidateAll
        // the flags are 0x80 and every branch runs.
        if ((dirtyFlags & 0x84L) != 0) {

            this.emailLayout.setHint(androidDataBindingFormPlaceholder);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            app.binding.TextBindingAdapter.setText(this.mboundView1, androidDataBindingFormHint);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            app.binding.TextBindingAdapter.setText(this.mboundView2, androidDataBindingFormError);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.passwordLayout.setHint(androidDataBindingFormValue);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.confirmLayout.setHint(androidDataBindingFormLabel);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            app.binding.TextBindingAdapter.setText(this.submitButton, androidDataBindingFormHelper);
        }
        // Runs last so the included background layout rebinds after this binding's own views.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedLayout
        flag 1 (0x2L): helper
        flag 2 (0x4L): hint
        flag 3 (0x8L): error
        flag 4 (0x10L): label
        flag 5 (0x20L): placeholder
        flag 6 (0x40L): value
        flag 7 (0x80L): null
    flag mapping end*/
}
