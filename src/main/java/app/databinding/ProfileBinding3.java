/*
 * Binds a profile edit screen. A profile object supplies the avatar and the name text, and two
 * strings supply an input hint and the save button's label. Each setter stores its value, ORs in
 * one bit, notifies its property id and requests a rebind. executeBindings copies the bits,
 * updates the matching views and then always runs the contained toolbarBinding. The bits are 0x1
 * for a change in the included background_layout, 0x2 for the profile, 0x4 for the first name, 0x8
 * for the last name and 0x10 for a full invalidation, which every mask includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.utils.ImageLoader;
import tv.telequebec.R;
import uk.brinerix.template.models.dto.ProfilesResponse;

public class ProfileBinding3 extends ProfileEditBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout mboundView0;
    private final TextInputLayout mboundView3;
    private long dirtyFlags = -1;

    static {
        // Ten slots; slot 1, kept as mboundView0, includes background_layout, and that included
        // binding fills slot 6.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes
                (1, new String[]{"background_layout"}, new int[]{6}, new int[]{R.layout.
                                                                                       background_layout});
        // The app bar, the toolbar and the toolbar image are found by id at slots 7 to 9.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.app_bar_layout, 7);
        viewsWithIds.put(R.id.toolbar, 8);
        viewsWithIds.put(R.id.image_toolbar, 9);
    }

    public ProfileBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                includes, viewsWithIds));
    }

    private ProfileBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 leaves local field 0 for the included BackgroundLayoutBinding.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[7]
                , (BackgroundLayoutBinding) bindings[6]
                , (ImageView) bindings[9]
                , (ImageView) bindings[2]
                , (TextInputEditText) bindings[4]
                , (RelativeLayout) bindings[0]
                , (Button) bindings[5]
                , (Toolbar) bindings[8]
        );
        this.setContainedBinding(this.toolbarBinding);
        this.mboundView0 = (RelativeLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.coverImage.setTag(null);
        this.nameInput.setTag(null);
        this.contentLayout.setTag(null);
        this.saveButton.setTag(null);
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
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10 written in decimal; assigning it drops other pending bits, because
            // this bit alone already selects every view.
            this.dirtyFlags = 16;
        }
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        switch (localFieldId) {
            case 0:
                return onBackgroundChanged((BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onBackgroundChanged(BackgroundLayoutBinding object, int fieldId) {
        // Only field id 0 sets bit 0x1; no mask in executeBindings includes 0x1, so such a change
        // only leads to the toolbarBinding pass.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type fails at the cast.
        if (164 == variableId) {
            this.setProfile((ProfilesResponse.Profile) variable);
        } else if (165 == variableId) {
            this.setFirstName((String) variable);
        } else if (185 == variableId) {
            this.setLastName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(ProfilesResponse.Profile Profile) {
        this.profile = Profile;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(164);
        super.requestRebind();
    }

    @Override
    public void setFirstName(String firstName) {
        // The first name is kept in subtitle under bit 0x4 and becomes mboundView3's hint.
        this.subtitle = firstName;
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    public void setLastName(String lastName) {
        // The last name is kept in description under bit 0x8 and becomes saveButton's text.
        this.description = lastName;
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }
        this.notifyPropertyChanged(185);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfilesResponse.Profile avatar = this.profile;
        java.lang.String userFullName = null;
        String firstName = this.subtitle;
        java.lang.String lastName = this.description;
        // Example: setProfile sets 0x2, and 0x2 & 0x12 is non-zero, so the name is read; a null
        // profile leaves userFullName null.
        if ((dirtyFlags & 0x12) != 0) {
            if (avatar != null) {
                userFullName = avatar.getName();
            }
        }
        if ((dirtyFlags & 0x14) != 0) {
            this.mboundView3.setHint(firstName);
        }
        if ((dirtyFlags & 0x12) != 0) {
            // The whole profile, possibly null, goes to loadAvatar; the name fills nameInput and,
            // from SDK level 4, becomes coverImage's description.
            ImageLoader.loadAvatar(coverImage, avatar);
            TextViewBindingAdapter.setText(nameInput, userFullName);
            if (getBuildSdkInt() >= 4) {
                this.coverImage.setContentDescription(userFullName);
            }
        }
        if ((dirtyFlags & 0x18) != 0) {
            TextViewBindingAdapter.setText(saveButton, lastName);
        }
        // Runs on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
