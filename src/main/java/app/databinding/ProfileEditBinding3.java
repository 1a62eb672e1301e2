/*
 * Binds an account form layout that includes a background_layout toolbar. Six string setters feed
 * the form's hints, content descriptions and label texts, each tracked by its own dirty bit. The
 * included binding is local field 0: its changes mark bit 0x1, its pending work counts toward
 * hasPendingBindings, invalidateAll invalidates it too, and every executeBindings ends by running
 * it. Bit 0x100, set by invalidateAll, is in every view mask, so a full refresh rewrites all bound
 * views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProfileEditBinding3 extends AccountFormBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots; the RelativeLayout in slot 1 includes background_layout, whose binding
        // is placed in slot 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[]{"background_layout"}, new int[]{11}, new int[]{tv.telequebec.R.layout.background_layout});
        // Seven views found by id fill slots 12 to 18; slots 0 to 10 are tagged views, and 11 is
        // the included binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.app_bar_layout, 12);
        sViewsWithIds.put(tv.telequebec.R.id.toolbar, 13);
        sViewsWithIds.put(tv.telequebec.R.id.image_toolbar, 14);
        sViewsWithIds.put(tv.telequebec.R.id.guideline1, 15);
        sViewsWithIds.put(tv.telequebec.R.id.guideline2, 16);
        sViewsWithIds.put(tv.telequebec.R.id.profile_iv, 17);
        sViewsWithIds.put(tv.telequebec.R.id.username_tiet, 18);
    }
    @NonNull
    private final android.widget.RelativeLayout container;

    public ProfileEditBinding3(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ProfileEditBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the included toolbar binding,
        // reported to onFieldChange as id 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (app.databinding.BackgroundLayoutBinding) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            );
        // Registers this binding as the container of the included one, so rebinds the include
        // requests are coordinated through this binding.
        this.setContainedBinding(toolbarInclude);
        this.submitButton.setTag(null);
        this.formContainer.setTag(null);
        this.titleLabel.setTag(null);
        this.emailInput.setTag(null);
        this.emailLayout.setTag(null);
        // The local container is slot 1, the RelativeLayout holding the include; slot 0, the root,
        // went to the superclass.
        this.container = (android.widget.RelativeLayout) bindings[1];
        this.container.setTag(null);
        this.subtitleLabel.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordLayout.setTag(null);
        this.headerLabel.setTag(null);
        this.phoneLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int non) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included toolbar binding.
                return onChangeToolbarInclude((app.databinding.BackgroundLayoutBinding) object, non);
            default:
            return false;
        }
    }
    private boolean onChangeToolbarInclude(app.databinding.BackgroundLayoutBinding toolbarInclude, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true; any other id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings runs it.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is in every mask of executeBindings, so all views are rewritten; the include
            // is invalidated separately just below.
            mDirtyFlags = 0x100L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id is routed to its setter; any other id returns false and changes nothing.
        if (157 == variableId) {
            setPhone((java.lang.String) variable);
        }
        else if (74 == variableId) {
            setPassword((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setEmail((java.lang.String) variable);
        }
        else if (156 == variableId) {
            setLastName((java.lang.String) variable);
        }
        else if (252 == variableId) {
            setZip((java.lang.String) variable);
        }
        else if (75 == variableId) {
            setFirstName((java.lang.String) variable);
        }
        else if (251 == variableId) {
            setErrorText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhone(@Nullable String Phone) {
        this.passwordText = Phone;
        synchronized(this) {
            // Bit 0x2 selects passwordInput's content description and passwordLayout's hint (mask
            // 0x102).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    @Override
    public void setPassword(@Nullable String Password) {
        this.zipText = Password;
    }
    @Override
    public void setEmail(@Nullable String Email) {
        this.addressText = Email;
        synchronized(this) {
            // Bit 0x8 selects submitButton's text (mask 0x108).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setLastName(@Nullable String LastName) {
        this.phoneText = LastName;
        synchronized(this) {
            // Bit 0x10 selects subtitleLabel's text (mask 0x110).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }
    @Override
    public void setZip(@Nullable String Zip) {
        this.emailText = Zip;
        synchronized(this) {
            // Bit 0x20 selects phoneLayout's hint (mask 0x120).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }
    @Override
    public void setFirstName(@Nullable String FirstName) {
        this.firstNameText = FirstName;
        synchronized(this) {
            // Bit 0x40 selects emailInput's content description and emailLayout's hint (mask
            // 0x140).
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    public void setErrorText(@Nullable String ErrorText) {
        this.lastNameText = ErrorText;
        synchronized(this) {
            // Bit 0x80 selects the text of both titleLabel and headerLabel (mask 0x180).
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps a concurrent setter's bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every view written in this pass sees the same
        // values.
        java.lang.String phoneText = this.passwordText;
        java.lang.String addressText = this.addressText;
        java.lang.String emailText = this.phoneText;
        java.lang.String emailText1 = this.emailText;
        java.lang.String firstNameText = this.firstNameText;
        java.lang.String lastNameText = this.lastNameText;

        if ((dirtyFlags & 0x108L) != 0) {

            TextViewBindingAdapter.setText(this.submitButton, addressText);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            TextViewBindingAdapter.setText(this.titleLabel, lastNameText);
            TextViewBindingAdapter.setText(this.headerLabel, lastNameText);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // getBuildSdkInt gives the device's SDK level; the content description is set only
            // from level 4, while the hint is set regardless.
            if (getBuildSdkInt() >= 4) {
                this.emailInput.setContentDescription(firstNameText);
            }
            this.emailLayout.setHint(firstNameText);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleLabel, emailText);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.passwordInput.setContentDescription(phoneText);
            }
            this.passwordLayout.setHint(phoneText);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.phoneLayout.setHint(emailText1);
        }
        // Runs the include's pending bindings on every pass, even when none of this binding's own
        // bits were dirty.
        ViewDataBinding.executeBindingsOn(toolbarInclude);
    }
    /**
     * Replaced by 0x100 in the constructor through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
