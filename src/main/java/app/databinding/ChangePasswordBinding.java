/*
 * Binds a change-password screen's fields, which reuse the view slots of LoginFormBinding2,
 * together with an included background layout. Most setters store a string or the accessibility-id
 * object, set one dirty bit, notify observers and request a rebind. executeBindings then tests
 * masks that pair each bit with the full-refresh bit 0x200 and pushes only the changed values into
 * views. The background binding moves in step with this one: invalidateAll and hasPendingBindings
 * both reach into it, and executeBindings ends by executing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.ChangePasswordOrPinAccessibilityIDs;

public class ChangePasswordBinding extends LoginFormBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fifteen slots in all. Slot 1, the title container, holds the include whose root lands in
        // slot 10. Slots 11 to 14 are views found by resource id rather than by binding tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[]{"background_layout"}, new int[]{10}, new int[]{R.layout.background_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.image_toolbar, 13);
        sViewsWithIds.put(R.id.title_tv, 14);
    }

    // views
    private final RelativeLayout titleContainer;
    private final TextInputLayout oldPasswordLayout;
    private final TextInputLayout newPasswordLayout;

    private long mDirtyFlags = -1L;

    public ChangePasswordBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 15, sIncludes, sViewsWithIds));
    }

    private ChangePasswordBinding(DataBindingComponent bindings, View root, Object[] objects) {
        // Slots passed as null are parent fields this layout does not fill. The others follow the
        // table above; for example, objects[10] is the background include and objects[12] the
        // toolbar.
        super(bindings, root, 1, (AppBarLayout) objects[11], (BackgroundLayoutBinding) objects[10], (Button) objects[9], (RelativeLayout) objects[0], null, null, (ImageView) objects[13], (TextView) objects[8], (TextInputEditText) objects[7], null, (TextView) objects[5], (TextInputEditText) objects[4], null, null, (TextView) objects[14], (Toolbar) objects[12], (TextView) objects[2], null);
        // Registering the include lets this binding receive the child's changes in onFieldChange
        // as local field 0.
        this.setContainedBinding(backgroundLayout);
        submitButton.setTag(null);
        headerLayout.setTag(null);
        titleContainer = (RelativeLayout) objects[1];
        titleContainer.setTag(null);
        oldPasswordLayout = (com.google.android.material.textfield.TextInputLayout) objects[3];
        oldPasswordLayout.setTag(null);
        newPasswordLayout = (com.google.android.material.textfield.TextInputLayout) objects[6];
        newPasswordLayout.setTag(null);
        titleView.setTag(null);
        emailInput.setTag(null);
        subtitleView.setTag(null);
        passwordInput.setTag(null);
        headingView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 sets bit 0x1 and reports a change; any other id returns false and leaves the
     * flags alone. Bit 0x1 is in none of executeBindings' masks, so on its own it only brings
     * about a pass that re-executes the background binding.
     */
    private boolean onChangeViewModel(BackgroundLayoutBinding ViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A pending child also counts, because this binding's pass is what executes it.
        if (backgroundLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 appears in every mask in executeBindings, so the next pass rewrites all bound
            // views.
            mDirtyFlags = 512L;
        }
        backgroundLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id goes to one setter through a cast. An unknown id returns false, and a value of
        // the wrong type throws ClassCastException.
        if (147 == variableId) {
            setSubmitLabel((String) variable);
        } else if (144 == variableId) {
            setPasswordError((String) variable);
        } else if (2 == variableId) {
            setAccessibilityIds((ChangePasswordOrPinAccessibilityIDs) variable);
        } else if (261 == variableId) {
            setForgotLabel((String) variable);
        } else if (35 == variableId) {
            setEmailHint((String) variable);
        } else if (45 == variableId) {
            setErrorText((String) variable);
        } else if (78 == variableId) {
            setPasswordHint((String) variable);
        } else if (85 == variableId) {
            setEmailError((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setForgotLabel(String ForgotLabel) {
        this.forgotLabel = ForgotLabel;
    }

    public void setErrorText(String ErrorText) {
        this.errorText = ErrorText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BackgroundLayoutBinding) object, index);
        }
        return false;
    }

    @Override
    public void setAccessibilityIds(ChangePasswordOrPinAccessibilityIDs AccessibilityIds) {
        // Bit 0x8 drives the three content descriptions. Id 2 is the one setVariable routes here.
        this.accessibilityIds = AccessibilityIds;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Same copy-then-clear step as the other bindings, so changes made during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String submitLabel = this.submitLabel;
        String passwordError = this.passwordError;
        ChangePasswordOrPinAccessibilityIDs accessibilityIds = this.accessibilityIds;
        String emailHint = this.emailHint;
        String passwordHint = this.passwordHint;
        String emailError = this.emailError;
        // ***** label: ACCESSIBILITY HELPERS *****
        String AccessibilityIdsPathSubmitButton = null;
        String AccessibilityIdsPathEmailInput = null;
        String AccessibilityIdsPathPasswordInput = null;

        // Bits are 0x2 submitLabel, 0x4 passwordError, 0x8 accessibility ids, 0x20 emailHint, 0x80
        // passwordHint, 0x100 emailError and 0x200 refresh. For example, setSubmitLabel sets 0x2,
        // so only dirtyFlags_0x202 is non-zero and just the old-password hint is rewritten.
        long dirtyFlags_0x202 = dirtyFlags & 0x202L;
        long dirtyFlags_0x204 = dirtyFlags & 0x204L;
        long dirtyFlags_0x208 = dirtyFlags & 0x208L;
        long dirtyFlags_0x280 = dirtyFlags & 0x280L;
        long dirtyFlags_0x300 = dirtyFlags & 0x300L;
        long dirtyFlags_0x220 = dirtyFlags & 0x220L;
        // ***** label: ACCESSIBILITY HELPERS BIND *****
        if (dirtyFlags_0x208 != 0) {
            // accessibilityIds.Path.submitButton
            if (accessibilityIds != null) {
                // A null accessibility object leaves all three ids null, which then clears the
                // descriptions. The change-button id goes to the submit button, the new-password
                // id to the emailInput slot and the old-password id to passwordInput.
                AccessibilityIdsPathSubmitButton = accessibilityIds.getChangeButton();
            }
            // accessibilityIds.Path.emailInput
            if (accessibilityIds != null) {
                AccessibilityIdsPathEmailInput = accessibilityIds.getNewPassword();
            }
            // accessibilityIds.Path.passwordInput
            if (accessibilityIds != null) {
                AccessibilityIdsPathPasswordInput = accessibilityIds.getOldPassword();
            }
        }
        // ***** label: BINDERS CALL *****
        if (dirtyFlags_0x220 != 0) {
            // The submit button's text comes from emailHint, bit 0x20, through the project's text
            // adapter.
            TextBindingAdapter.setText(submitButton, emailHint);
        }
        // Descriptions need API level 4; below that, the ids are computed but not applied.
        if (dirtyFlags_0x208 != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            submitButton.setContentDescription(AccessibilityIdsPathSubmitButton);
            emailInput.setContentDescription(AccessibilityIdsPathEmailInput);
            passwordInput.setContentDescription(AccessibilityIdsPathPasswordInput);
        }
        if (dirtyFlags_0x202 != 0) {
            // The old-password layout's hint comes from submitLabel, and the new-password layout's
            // hint from passwordError.
            oldPasswordLayout.setHint(submitLabel);
        }
        if (dirtyFlags_0x204 != 0) {
            newPasswordLayout.setHint(passwordError);
        }
        if (dirtyFlags_0x300 != 0) {
            // emailError, bit 0x100, gives the title and the subtitle the same text.
            TextBindingAdapter.setText(titleView, emailError);
            TextBindingAdapter.setText(subtitleView, emailError);
        }
        if (dirtyFlags_0x280 != 0) {
            // The heading follows passwordHint, bit 0x80.
            TextBindingAdapter.setText(headingView, passwordHint);
        }

        // Runs the background binding's pending work last, after this binding's own views are set.
        ViewDataBinding.executeBindingsOn(backgroundLayout);
    }

    @Override
    public void setEmailHint(String EmailHint) {
        this.emailHint = EmailHint;
        synchronized (this) {
            // Bit 0x20 selects only the submit-button text in executeBindings.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setSubmitLabel(String SubmitLabel) {
        this.submitLabel = SubmitLabel;
        synchronized (this) {
            // Bit 0x2 selects only the old-password hint.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }

    @Override
    public void setPasswordHint(String PasswordHint) {
        this.passwordHint = PasswordHint;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setEmailError(String EmailError) {
        this.emailError = EmailError;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setPasswordError(String PasswordError) {
        this.passwordError = PasswordError;
        synchronized (this) {
            // Bit 0x4 selects only the new-password hint.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
}
