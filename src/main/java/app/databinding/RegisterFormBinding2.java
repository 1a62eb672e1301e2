/*
 * Binds a registration form made of a title, an action button, a container, a terms checkbox, a
 * count view and an included layout_fields form. Each setter stores its value, sets its bit under
 * the lock, notifies the matching property id and requests a rebind. executeBindings later
 * snapshots and clears the flags, updates only what those bits touch, then runs the included
 * binding. The included form is the one observed field, so a change in it reaches onFieldChange as
 * local id 0.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.FormFieldsAccessibilityIDs;
import uk.brinerix.template.mvp.register.RegisterActivity;
import uk.brinerix.template.mvp.register.RegisterLayoutKt;

/**
 * Concrete binding for the registration form. Each variable has its own bit in dirtyFlags, and executeBindings()
 * applies only the views whose bits are set.
 */
public class RegisterFormBinding2 extends ContentDetailBinding2 {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // There are seven slots: 0 is the root, 1 to 4 are the views cast in the constructor, 5 is
        // the included layout_fields binding and 6 is the checkbox taken from viewIds.
        includes = new IncludedLayouts(7);
        // The include belongs to slot 0, the root, and its binding lands in slot 5.
        includes.setIncludes(0, new String[]{"layout_fields"}, new int[]{5}, new int[]{R.layout.layout_fields});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.terms_conditions_privacy_policy_checkbox, 6);
    }

    private final LinearLayout fieldsLayout;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 0x200 before the
     * first pass.
     */
    private long dirtyFlags = -1L;

    public RegisterFormBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private RegisterFormBinding2(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // The 1 is the local field count; it reserves id 0 for the included form that
        // setContainedBinding registers on the next line.
        super(bindingComponent, root, 1, (ProfileFormBinding) bindings[5], (TextView) bindings[1],
                (Button) bindings[4], (RelativeLayout) bindings[2], (CheckBox) bindings[6], (TextView) bindings[3]);
        // Links the included binding to this one, so changes in it are reported to onFieldChange.
        setContainedBinding(includedBinding);
        titleView.setTag(null);
        this.fieldsLayout = (LinearLayout) bindings[0];
        this.fieldsLayout.setTag(null);
        actionButton.setTag(null);
        container.setTag(null);
        countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask tested in executeBindings() (0x202, 0x208, 0x280, 0x234), so this
            // single bit makes every branch run.
            dirtyFlags = 0x200L;
        }
        // Forces the included form to rebuild too, since executeBindings ends by running it.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pass is still pending if only the included form is dirty.
        return includedBinding.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFormChanged((ProfileFormBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFormChanged(ProfileFormBinding Form, int fieldId) {
        // Any other field id returns false, so no rebind is requested for it.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.enabled = Enabled;
        // Bits used: 0x2 enabled, 0x4 price, 0x8 description, 0x10 setTitle, 0x20 hint, 0x80
        // setSubtitle. Each bit is set under the same lock that executeBindings() uses to clear them.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Uses the same id as the 113 branch in setVariable; each setter below pairs its id the
        // same way.
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setPrice(@Nullable java.lang.String Price) {
        this.price = Price;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        this.description = Description;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable java.lang.String Hint) {
        this.hint = Hint;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(233);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.subtitle = Title;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.label = Subtitle;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(172);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false, which tells the caller the variable is not part of this
        // layout.
        boolean variableSet = true;
        if (113 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        } else if (11 == variableId) {
            setPrice((java.lang.String) variable);
        } else if (173 == variableId) {
            setDescription((java.lang.String) variable);
        } else if (163 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (233 == variableId) {
            setHint((java.lang.String) variable);
        } else if (2 == variableId) {
            setViewModel((FormFieldsAccessibilityIDs) variable);
        } else if (172 == variableId) {
            setSubtitle((java.lang.String) variable);
        } else if (45 == variableId) {
            setLabel((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means a setter that runs during this pass sets a
        // fresh bit and gets a pass of its own.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each field is read once into a local, so every view in this pass sees the same values.
        java.lang.Boolean Enabled = this.enabled;
        java.lang.String Price = this.price;
        java.lang.String Description = this.description;
        java.lang.String Subtitle = this.subtitle;
        java.lang.String Hint = this.hint;
        java.lang.String Label = this.label;

        // Stays false unless the 0x202 branch runs, and it is only used under that same mask.
        boolean enabledBool = false;

        if ((dirtyFlags & 0x202L) != 0) {
            // safeUnbox turns a null Boolean into false, so setEnabled(null) applies the margins
            // for false.
            enabledBool = ViewDataBinding.safeUnbox(Enabled);
        }
        // Example: after only setDescription, dirtyFlags is 0x8. 0x8 & 0x208 is non-zero and every
        // other mask gives 0, so only titleView changes.
        if ((dirtyFlags & 0x208L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, Description);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, Label);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            RegisterLayoutKt.applySignUpButtonMargins(this.actionButton, enabledBool);
            RegisterLayoutKt.applyInputFieldMargins(this.container, enabledBool);
        }
        // 0x234 combines 0x4, 0x10, 0x20 and 0x200, so setPrice, setTitle or setHint alone is
        // enough to rerun the links.
        if ((dirtyFlags & 0x234L) != 0) {
            RegisterActivity.setTermsAndPolicyLinks(this.countView, Price, Hint, Subtitle);
        }
        // Runs after this binding's own views, whether or not any bit was set.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.title = Label;
    }

    public void setViewModel(@Nullable FormFieldsAccessibilityIDs ViewModel) {
        this.accessibilityIds = ViewModel;
    }
}
