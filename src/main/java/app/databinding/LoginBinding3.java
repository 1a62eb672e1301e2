/*
 * Binds a login form that has eleven String variable ids to its text views, buttons and input
 * layouts. Each setter stores its value in a superclass field, ORs in its own dirty bit, notifies
 * its property id and requests a rebind. executeBindings then updates only the views whose mask
 * matches. Bit 0x800 is the full-invalidation bit and belongs to every mask, so invalidateAll
 * refreshes every view. The comment on each setter traces its value through a field and a bit to
 * the view it reaches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tv.telequebec.R;
import uk.brinerix.template.mvp.login.LoginActivity;
import uk.brinerix.template.mvp.login.LoginLayoutHelper;
import uk.brinerix.template.utils.DataBindingUtils;

public class LoginBinding3 extends FormBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the spinner and the logo image are found by id; the other views are located by their
     * binding tags.
     */
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout mboundView0;
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.providers_spinner, 13);
        viewsWithIds.put(R.id.logo_image, 14);
    }

    public LoginBinding3(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: slot 0 is the root LinearLayout kept as mboundView0, and slots 13 and 14
        // come from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15,
                includes, viewsWithIds));
    }

    private LoginBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[11]
                , (Button) bindings[10]
                , (Button) bindings[1]
                , (TextView) bindings[3]
                , (Button) bindings[2]
                , (ImageView) bindings[14]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (TextInputEditText) bindings[8]
                , (TextInputLayout) bindings[7]
                , (Spinner) bindings[13]
                , (TextView) bindings[6]
                , (TextInputEditText) bindings[5]
                , (TextInputLayout) bindings[4]
        );
        // Clears the binding tag on each tagged view; the spinner and logo were found by id and
        // are not touched.
        this.titleView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.captionView.setTag(null);
        this.tertiaryButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.helperView.setTag(null);
        this.errorView.setTag(null);
        this.emailInput.setTag(null);
        this.emailInputLayout.setTag(null);
        this.phoneView.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordInputLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings
            () {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because 0x800 alone already selects every block in
            // executeBindings.
            this.dirtyFlags = 0x800;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id maps to one setter, and any unknown id returns false; a value that is not a
        // String fails at the cast with ClassCastException.
        if (157 == variableId) {
            this.setButtonText((String) variable);
        } else if (127 == variableId) {
            this.setHelper((String) variable);
        } else if (156 == variableId) {
            this.setError((String) variable);
        } else if (252 == variableId) {
            this.setTitle((String) variable);
        } else if (90 == variableId) {
            this.setPhone((String) variable);
        } else if (128 == variableId) {
            this.setLabel((String) variable);
        } else if (79 == variableId) {
            this.setPassword((String) variable);
        } else if (70 == variableId) {
            this.setEmail((String) variable);
        } else if (129 == variableId) {
            this.setHint((String) variable);
        } else if (45 == variableId) {
            this.setEmail2((String) variable);
        } else if (251 == variableId) {
            this.setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmail(String email) {
        // Keeps the value in errorText under bit 0x80, and executeBindings passes it to
        // setRegisterLink with helperView.
        this.errorText = email;
        synchronized (this) {
            this.dirtyFlags |= 0x80;
        }
        // Uses the same id that setVariable matches for this setter.
        this.notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setPassword(String password) {
        // Kept in subtitleText under bit 0x40 and shown as the text of captionView.
        this.subtitleText = password;
        synchronized (this) {
            this.dirtyFlags |= 0x40;
        }
        this.notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public void setPhone(String phone) {
        // Kept in buttonText under bit 0x10 and handed to setForgotPasswordLink with titleView.
        this.buttonText = phone;
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }
        this.notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public void setHelper(String helper) {
        // Kept in emailText under bit 0x2; it becomes primaryButton's text and also drives that
        // button's margins.
        this.emailText = helper;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        // Kept in passwordText under bit 0x20 and shown on secondaryButton.
        this.passwordText = label;
        synchronized (this) {
            this.dirtyFlags |= 0x20;
        }
        this.notifyPropertyChanged(128);
        super.requestRebind();
    }

    @Override
    public void setHint(String hint) {
        // Kept in phoneText under bit 0x100 and shown on tertiaryButton.
        this.phoneText = hint;
        synchronized (this) {
            this.dirtyFlags |= 0x100;
        }
        this.notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String labelText = this.labelText;
        java.lang.String emailText = this.emailText;
        java.lang.String messageText = this.messageText;
        java.lang.String hintText = this.hintText;
        java.lang.String buttonText = this.buttonText;
        java.lang.String passwordText = this.passwordText;
        java.lang.String subtitleText = this.subtitleText;
        java.lang.String errorText = this.errorText;
        java.lang.String phoneText = this.phoneText;
        java.lang.String helperText = this.helperText;
        // Each mask is one setter's bit plus 0x800. For example, setPhone sets 0x10, and 0x10 &
        // 0x810 is non-zero, so this block runs while blocks whose bits are clear are skipped.
        if ((dirtyFlags & 0x810) != 0) {
            LoginActivity.setForgotPasswordLink(titleView, buttonText);
        }
        if ((dirtyFlags & 0x880) != 0) {
            LoginActivity.setRegisterLink(helperView, errorText);
        }
        if ((dirtyFlags & 0x802) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, emailText);
            LoginLayoutHelper.setLoginButtonMargins(primaryButton, emailText);
        }
        if ((dirtyFlags & 0x820) != 0) {
            TextViewBindingAdapter.setText(this.secondaryButton, passwordText);
        }
        if ((dirtyFlags & 0x840) != 0) {
            TextViewBindingAdapter.setText(this.captionView, subtitleText);
        }
        if ((dirtyFlags & 0x900) != 0) {
            TextViewBindingAdapter.setText(this.tertiaryButton, phoneText);
        }
        if ((dirtyFlags & 0xc00) != 0) {
            TextViewBindingAdapter.setText(this.phoneView, helperText);
        }
        if ((dirtyFlags & 0x804) != 0) {
            TextViewBindingAdapter.setText(this.errorView, messageText);
        }
        // Runs only on a full invalidation, since 0x800 is its whole mask; the description text
        // comes from a string resource.
        if ((dirtyFlags & 0x800) != 0) {
            DataBindingUtils.setEndIconDescription(emailInput,
                    emailInput.getResources().getString(R.string.appium_sign_in_show_password));
        }
        if ((dirtyFlags & 0x801) != 0) {
            // The text from setButtonText sets the margins of both emailInput and emailInputLayout
            // and the layout's hint.
            LoginLayoutHelper.setPasswordFieldMargins(emailInput, labelText);
            this.emailInputLayout.setHint(labelText);
            LoginLayoutHelper.setPasswordLayoutMargins(emailInputLayout, labelText);
        }
        if ((dirtyFlags & 0x808) != 0) {
            // The text from setTitle drives passwordInput's margins and passwordInputLayout's
            // hint.
            LoginLayoutHelper.setUserNameMargins(passwordInput, hintText);
            this.passwordInputLayout.setHint(hintText);
        }
    }

    @Override
    public void setError(String error) {
        // Kept in messageText under bit 0x4 and shown in errorView.
        this.messageText = error;
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }

        this.notifyPropertyChanged(156);

        super.requestRebind();
    }

    @Override
    public void setButtonText(String buttonText) {
        // Kept in labelText under bit 0x1, which reaches emailInput and emailInputLayout.
        this.labelText = buttonText;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }

        this.notifyPropertyChanged(157);

        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Kept in helperText under bit 0x400 and shown in phoneView.
        this.helperText = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 0x400;
        }

        this.notifyPropertyChanged(251);

        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        // Kept in hintText under bit 0x8, which reaches passwordInput and passwordInputLayout.
        this.hintText = title;
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }

        this.notifyPropertyChanged(252);

        super.requestRebind();
    }

    // Stored only; no binding expression reads it.
    public void setEmail2(String email2) {
        this.email2Text = email2;
    }
}
