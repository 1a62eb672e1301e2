/*
 * Concrete binding for an account form layout. It maps the inflated view tree into a 19-slot
 * array, hands the views to the base class, and pushes string variables into texts, hints and
 * content descriptions. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears the flags under a lock and updates only the views
 * whose bits are set, then runs the included binding. invalidateAll sets 0x100, and every mask in
 * executeBindings contains that bit, so the first pass after construction writes every bound view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailsViewState extends AccountFormBinding {
    /**
     * The size 19 matches the slot count given to mapBindings. Slot 1's layout holds one included
     * layout, which is stored at slot 12.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
    /**
     * Views that have ids but no bound expressions are looked up by id and stored in slots 13 to
     * 18.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(1, new String[]{"background_layout"}, new int[]{12}, new int[]{tv.telequebec.R.layout.background_layout});
        sViewsWithIds.put(tv.telequebec.R.id.app_bar_layout, 13);
        sViewsWithIds.put(tv.telequebec.R.id.toolbar, 14);
        sViewsWithIds.put(tv.telequebec.R.id.image_toolbar, 15);
        sViewsWithIds.put(tv.telequebec.R.id.guideline1, 16);
        sViewsWithIds.put(tv.telequebec.R.id.guideline2, 17);
        sViewsWithIds.put(tv.telequebec.R.id.profile_iv, 18);
    }

    private final RelativeLayout rlProfileForm;
    /**
     * Bits used: 0x1 included layout, 0x2 phone, 0x8 email, 0x10 lastName, 0x20 zip, 0x40
     * firstName, 0x80 footer, 0x100 full rebind. The initial -1 is replaced by 0x100 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public DetailsViewState(DataBindingComponent bindingComponent
            , View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private DetailsViewState(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The local field count of 1 reserves field id 0 for observing the included layout
        // binding. Each slot is cast to the type the base expects, so a layout whose view types
        // differ fails here with ClassCastException.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[13]
                , (BackgroundLayoutBinding) bindings[12]
                , (Button) bindings[11]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[7]
                , (TextInputEditText) bindings[6]
                , (TextInputLayout) bindings[5]
                , (Guideline) bindings[16]
                , (Guideline) bindings[17]
                , (ImageView) bindings[15]
                , (TextView) bindings[10]
                , (TextInputEditText) bindings[9]
                , (TextInputLayout) bindings[8]
                , (CircleImageView) bindings[18]
                , (Toolbar) bindings[14]
                , (TextView) bindings[4]
                , (TextInputEditText) bindings[3]
                , (TextInputLayout) bindings[2]);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.toolbarInclude);
        // These tags served as markers for mapBindings while it located the bound views, so they
        // are cleared once the views have been captured.
        this.submitButton.setTag(null);
        this.formContainer.setTag(null);
        this.titleLabel.setTag(null);
        this.emailInput.setTag(null);
        this.emailLayout.setTag(null);
        this.rlProfileForm = (RelativeLayout) bindings[1];
        this.rlProfileForm.setTag(null);
        this.subtitleLabel.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordLayout.setTag(null);
        this.headerLabel.setTag(null);
        this.phoneInput.setTag(null);
        this.phoneLayout.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can return
        // it later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field id 0 (a change of the whole observed object) marks bit 0x1 and returns true,
     * which makes ViewDataBinding schedule a rebind. Any other property id is ignored.
     */
    private boolean onBackgroundLayoutChanged(BackgroundLayoutBinding Backgroundlayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbarInclude.hasPendingBindings()
                ;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so pending variable bits are dropped. That is
            // harmless because 0x100 alone satisfies every mask in executeBindings.
            mDirtyFlags = 0x100L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBackgroundLayoutChanged((BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids not listed here return false. A value that is not a String throws ClassCastException
        // at the cast.
        if (157 == variableId) {
            setPhone((String) variable);
        } else if (74 == variableId) {
            setPassword((String) variable);
        } else if (51 == variableId) {
            setEmail((String) variable);
        } else if (156 == variableId) {
            setLastName((String) variable);
        } else if (252 == variableId) {
            setZip((String) variable);
        } else if (75 == variableId) {
            setFirstName((String) variable);
        } else if (251 == variableId) {
            setFooter((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies property-change listeners registered on this binding; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    public void setZip(String zip) {
        this.zip = zip;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    public void setFooter(String footer) {
        this.footer = footer;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhone = phone;
        java.lang.String viewModelEmail = email;
        java.lang.String viewModelLastName = lastName;
        java.lang.String viewModelZip = zip;
        java.lang.String viewModelFirstName = firstName;
        java.lang.String viewModelFooter = footer;

        // Each mask is a variable bit combined with 0x100. For example, 0x108 is email 0x8 plus
        // 0x100, so either setEmail or invalidateAll rewrites the submit button text.
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setText(this.submitButton, viewModelEmail);
        }
        // Footer (0x80) drives both the title and header labels.
        if ((dirtyFlags & 0x180L) != 0) {
            TextViewBindingAdapter.setText(this.titleLabel, viewModelFooter);
            TextViewBindingAdapter.setText(this.headerLabel, viewModelFooter);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The content description is set only when the build SDK is 4 or higher. The hint on
            // the layout is set regardless.
            if (getBuildSdkInt() >= 4) {
                this.emailInput.setContentDescription(viewModelFirstName);
            }
            this.emailLayout.setHint(viewModelFirstName);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleLabel, viewModelLastName);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.passwordInput.setContentDescription(viewModelPhone);
            }
            this.passwordLayout.setHint(viewModelPhone);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.phoneInput.setContentDescription(viewModelZip);
            }
            this.phoneLayout.setHint(viewModelZip);
        }
        // The included binding runs its own pending bindings after this binding's views are
        // updated.
        executeBindingsOn(toolbarInclude);
    }
}
