/*
 * Concrete binding for a form screen with an app bar and toolbar, a profile image, email and
 * password inputs and a submit button, built on LoginFormBinding2 and including a background
 * layout. The constructor maps nineteen slots, registers the included BackgroundLayoutBinding as
 * observed local field 0, and invalidates both bindings. String setters store a value, set one
 * dirty bit, notify their property ID and request a rebind. executeBindings then takes and clears
 * the bits under the lock and updates only the views whose masks match. Changes in the included
 * layout arrive through onFieldChange, and its bindings are executed after this binding's own
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.TextBindingAdapter;
import de.hdodenhof.circleimageview.CircleImageView;
import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.ChangePasswordOrPinAccessibilityIDs;

public class ProfileBinding2 extends LoginFormBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 holds the include tagged background_layout, whose binding is stored in slot 10
        // using R.layout.background_layout. The id-only views below take slots 11 to 18, so the
        // slots run from 0 to 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[] {"background_layout"}, new int[] {10}, new int[] {R.layout.background_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.image_toolbar, 13);
        sViewsWithIds.put(R.id.title_tv, 14);
        sViewsWithIds.put(R.id.profile_image_ll, 15);
        sViewsWithIds.put(R.id.uploaded_image_iv, 16);
        sViewsWithIds.put(R.id.fields_container_ll, 17);
        sViewsWithIds.put(R.id.fields_container_fields_ll, 18);
    }
    @NonNull
    private final RelativeLayout mRoot;

    public ProfileBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 for the included background binding. Slot 0, a RelativeLayout, is
        // passed to the superclass, while slot 1 is kept here as mRoot.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[11]
            , (BackgroundLayoutBinding) bindings[10]
            , (Button) bindings[9]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[17]
            , (ImageView) bindings[13]
            , (TextView) bindings[8]
            , (TextInputEditText) bindings[7]
            , (TextInputLayout) bindings[6]
            , (TextView) bindings[5]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[3]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[14]
            , (Toolbar) bindings[12]
            , (TextView) bindings[2]
            , (CircleImageView) bindings[16]
            );
        // Registering the included binding makes its changes reach onFieldChange as local field 0.
        this.setContainedBinding(this.backgroundLayout);
        // Clears the tags that mapBindings used to find these views.
        this.submitButton.setTag(null);
        this.headerLayout.setTag(null);
        this.mRoot = (RelativeLayout) bindings[1];
        this.mRoot.setTag(null);
        this.titleView.setTag(null);
        this.emailInput.setTag(null);
        this.emailLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordLayout.setTag(null);
        this.headingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit. Every view mask in executeBindings includes it,
                // so the first pass sets all views. The included binding is invalidated as well.
                mDirtyFlags = 0x200L;
        }
        this.backgroundLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, because executeBindings runs it.
        if (backgroundLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by generated property ID. An unknown ID returns false, so the caller can tell
        // that the variable does not belong to this layout.
        boolean variableSet = true;
        if (147 == variableId) {
            setSubmitLabel((String) variable);
        }
        else if (144 == variableId) {
            setPasswordError((String) variable);
        }
        else if (2 == variableId) {
            setAccessibilityIds((ChangePasswordOrPinAccessibilityIDs) variable);
        }
        else if (261 == variableId) {
            setForgotLabel((String) variable);
        }
        else if (35 == variableId) {
            setEmailHint((String) variable);
        }
        else if (45 == variableId) {
            setDescription((String) variable);
        }
        else if (78 == variableId) {
            setPasswordHint((String) variable);
        }
        else if (85 == variableId) {
            setEmailError((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmailHint(@Nullable String passwordError) {
        this.passwordError = passwordError;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setPasswordHint(@Nullable String emailHint) {
        this.emailHint = emailHint;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setEmailError(@Nullable String registerLabel) {
        this.registerLabel = registerLabel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setPasswordError(@Nullable String emailError) {
        this.emailError = emailError;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    public void setSubmitLabel(@Nullable String passwordHint) {
        this.passwordHint = passwordHint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means every property of the included binding changed. Setting 0x1 and returning
     * true makes a rebind happen. That pass reaches the included layout through executeBindingsOn,
     * even though no view mask tests 0x1.
     */
    private boolean onChangeIncludedLayout(BackgroundLayoutBinding includedLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter called during this pass sets
        // fresh bits and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String passwordHint = this.passwordHint;
        String emailError = this.emailError;
        String passwordError = this.passwordError;
        String emailHint = this.emailHint;
        String registerLabel = this.registerLabel;

        // Each test pairs one setter bit with 0x200; for example, 0x220 is non-zero after the 0x20
        // bit is set or after a full refresh.
        if ((dirtyFlags & 0x220L) != 0) {
            TextBindingAdapter.setText(this.submitButton, passwordError);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            TextBindingAdapter.setText(this.titleView, registerLabel);
            TextBindingAdapter.setText(this.subtitleView, registerLabel);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // Content descriptions are applied only when the build SDK is at least 4; the hint is
            // set regardless.
            if (getBuildSdkInt() >= 4) {
                this.emailInput.setContentDescription(emailError);
            }
            this.emailLayout.setHint(emailError);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.passwordInput.setContentDescription(passwordHint);
            }
            this.passwordLayout.setHint(passwordHint);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            TextBindingAdapter.setText(this.headingView, emailHint);
        }
        // Runs the included layout's pending bindings after this binding's own views.
        ViewDataBinding.executeBindingsOn(this.backgroundLayout);
    }

    @Override
    public void setAccessibilityIds(@Nullable ChangePasswordOrPinAccessibilityIDs accessibilityIds) {
        this.accessibilityIds = accessibilityIds;
    }

    @Override
    public void setForgotLabel(@Nullable String submitLabel){this.submitLabel = submitLabel;}

    public void setDescription(@Nullable String forgotLabel){this.forgotLabel = forgotLabel;}

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
