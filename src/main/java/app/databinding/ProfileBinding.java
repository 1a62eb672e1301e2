/*
 * Binds a profile screen whose content layout includes a profile form and a background layout.
 * setTitle and setProfile store their value, set bits 8 and 16 and request a rebind.
 * executeBindings then sets the back button's text from the title and its content description from
 * the change-picture label. Bits 1 and 2 record whole-object changes of the two included bindings,
 * and bit 32 marks invalidate-all. Both included bindings are invalidated, checked for pending
 * work and executed along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.binding.TextBindingAdapter;
import de.hdodenhof.circleimageview.CircleImageView;
import uk.brinerix.template.models.appiumAccessibilityIDs.ChangeInfoAccessibilityIDs;

import tv.telequebec.R;

public class ProfileBinding extends AccountScreenBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    // views
    private final LinearLayout contentLayout;

    static {
        // Slot 1, contentLayout, includes layout_profile_form as slot 3 and background_layout as
        // slot 4; the ids below take slots 5 to 10.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(
                1,
                new String[]{"layout_profile_form", "background_layout"},
                new int[]{3, 4},
                new int[]{R.layout.layout_profile_form, R.layout.background_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.appbar_layout, 5);
        viewIds.put(R.id.toolbar, 6);
        viewIds.put(R.id.image_toolbar, 7);
        viewIds.put(R.id.title_tv, 8);
        viewIds.put(R.id.scrollView, 9);
        viewIds.put(R.id.my_account_profile_iv, 10);
    }

    // dirty flags
    private long dirtyFlags = -1L;

    /**
     * mapBindings fills 11 slots from the view tree before the private constructor casts them.
     */
    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIds));
    }

    /**
     * Bit 2 stands for the background; only property id 0 counts.
     */
    private boolean onBackgroundChanged(BackgroundLayoutBinding backgroundLayout, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
            return true;
        }
    }

    /**
     * Bit 1 stands for the profile form; only property id 0 counts.
     */
    private boolean onProfileFormChanged(ContentButtonsBinding avatarView, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Each included binding is asked in turn once the own flags are clear; the first one with
        // pending work ends the check.
        if (avatarView.hasPendingBindings()) {
            return true;
        }
        if (navigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is in both masks that executeBindings uses, so the next pass sets both the text
            // and the description.
            dirtyFlags = 32L;
        }
        avatarView.invalidateAll();
        navigation.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int index) {
        // Local field 0 maps to the profile form and 1 to the background; any other id returns
        // false.
        switch (i) {
            case 0:
                return onProfileFormChanged((ContentButtonsBinding) object, index);
            case 1:
                return onBackgroundChanged((BackgroundLayoutBinding) object, index);
        }
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object value) {
        // Id 249 goes to setTitle3, 32 to setTitle and 2 to setProfile; unknown ids return false.
        boolean variableSet = true;
        if (249 == fieldId) {
            setTitle3((String) value);
        } else if (32 == fieldId) {
            setTitle((String) value);
        } else if (2 == fieldId) {
            setProfile((ChangeInfoAccessibilityIDs) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(ChangeInfoAccessibilityIDs account) {
        this.account = account;
        synchronized (this) {
            // Bit 0x10 is read through mask 0x30 for the content description.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // Bit 8 is read through mask 0x28 for the button text.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock, so setters running meanwhile mark bits for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String titleValue = this.title;
        ChangeInfoAccessibilityIDs accountValue = this.account;

        String changePictureButtonLabel = null;
        // 0x30 = 32 | 16, meaning invalidate-all or a new profile; a null profile gives a null
        // label.
        if ((dirtyFlags & 0x30L) != 0L) {
            if (accountValue != null) {
                changePictureButtonLabel = accountValue.getChangePictureButton();
            }
        }

        // 0x28 = 32 | 8, meaning invalidate-all or a new title. Example: setTitle alone sets 8, so
        // the text changes while the description is left as it is.
        if ((dirtyFlags & 0x28L) != 0L) {
            TextBindingAdapter.setText(backButton, titleValue);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // Set only when the build SDK level is 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                backButton.setContentDescription(changePictureButtonLabel);
            }
        }

        // Included bindings run after this binding's own views.
        ViewDataBinding.executeBindingsOn(avatarView);
        ViewDataBinding.executeBindingsOn(navigation);

    }

    private ProfileBinding(DataBindingComponent component, View view, Object[] objects) {
        // 2 is the number of observed fields, the profile form and the background. Slot 0 is the
        // root, 1 the content layout, 2 the button, and 3 and 4 the included bindings.
        super(
                component,
                view,
                2,
                (RelativeLayout) objects[0],
                (AppBarLayout) objects[5],
                (BackgroundLayoutBinding) objects[4],
                (Button) objects[2],
                (ImageView) objects[7],
                (ContentButtonsBinding) objects[3],
                (CircleImageView) objects[10],
                (ScrollView) objects[9],
                (TextView) objects[8],
                (Toolbar) objects[6]);
        root.setTag(null);
        setContainedBinding(navigation);
        backButton.setTag(null);
        contentLayout = (LinearLayout) objects[1];
        contentLayout.setTag(null);
        // Both included bindings are registered as children before the root tag is set and the
        // first full bind is requested.
        setContainedBinding(avatarView);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Stores the value only. Unlike the other setters, it sets no flag, sends no notification and
     * requests no rebind, and executeBindings never reads it.
     */
    public void setTitle3(String title3) {
        this.title3 = title3;
    }
    
}
