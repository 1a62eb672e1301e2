/*
 * Binds a profile-edit form in which five string variables drive the text of two buttons, a status
 * text and an error text, an input layout's hint and an icon's content description, while an
 * included background layout runs as a child binding. Each setter stores its string, sets its own
 * dirty bit under a lock, notifies observers with its variable id and requests a rebind.
 * executeBindings takes and clears the mask and updates only the views whose bit or the
 * full-rebind bit 0x40 is set. setVariable maps ids 153, 55, 165, 246 and 247 to the setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ProfileEditBinding2 extends app.databinding.ProgressFormBinding {
    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // The background layout is included into root slot 0 and bound at slot 7; views found by
        // id take slots 8 to 10 and the tagged views slots 0 to 6, 11 slots in all.
        includes
                .setIncludes(0, new String[]{"background_layout"}, new int[]{7}, new int[]{R.layout.background_layout});
        viewsWithIds.put(R.id.profile_name_tiet, 8);
        viewsWithIds.put(R.id.avatars_rv, 9);
        viewsWithIds.put(R.id.loading_avatars_pb, 10);
    }

    public ProfileEditBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private ProfileEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the background binding local field 0, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[9]
                , (BackgroundLayoutBinding) bindings[7]
                , (Button) bindings[6]
                , (RelativeLayout) bindings[0]
                , (ProgressBar) bindings[10]
                , (TextView) bindings[5]
                , (TextInputEditText) bindings[8]
                , (TextInputLayout) bindings[1]
                , (Button) bindings[4]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
        );

        // Makes this binding the background binding's container, so its rebind requests go through
        // here.
        setContainedBinding(this.includedForm);

        this.primaryButton.setTag(null);

        this.loadingContainer.setTag(null);
        this.statusText.setTag(null);
        this.inputLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.errorText.setTag(null);
        this.iconImage.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-rebind bit. Every mask in executeBindings() contains it, so the first pass sets
            // every view.
            dirtyFlags = 0x40L;
        }
        includedForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false; a non-String value for a listed id fails its cast.
        switch (variableId) {
            case 153:
                setTitle((String) variable);
                return true;
            case 55:
                setSubtitle((String) variable);
                return true;
            case 165:
                setHint((String) variable);
                return true;
            case 246:
                setError((String) variable);
                return true;
            case 247:
                setCounter((String) variable);
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeBackgroundLayout(BackgroundLayoutBinding BackgroundLayoutBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Field id 0 signals a change of all properties. Bit 0x1 lies in none of the
                    // view masks, so the pass it triggers changes only the background binding.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBackgroundLayout((BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Stored in buttonLabel under bit 0x4; executeBindings shows it on primaryButton.
     */
    public void setSubtitle(String subtitle) {
        this.buttonLabel = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * Stored in hint under bit 0x2; executeBindings shows it in statusText.
     */
    public void setTitle(String title) {
        this.hint = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    /**
     * Stored in title under bit 0x8; executeBindings makes it inputLayout's hint.
     */
    public void setHint(String hint) {
        this.title = hint;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    /**
     * Stored in subtitle under bit 0x10; executeBindings shows it in errorText.
     */
    public void setError(String error) {
        this.subtitle = error;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(246);
        super.requestRebind();
    }

    /**
     * Stored in message under bit 0x20; executeBindings uses it for secondaryButton's text and
     * iconImage's content description.
     */
    public void setCounter(String counter) {
        this.message = counter;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(247);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // hint
        java.lang.String hint = this.hint;
        // counter
        java.lang.String counter = this.message;

        // title
        java.lang.String title = this.title;
        // error
        java.lang.String error = this.subtitle;
        // subtitle
        java.lang.String subtitle = this.buttonLabel;


        // Each mask is one setter's bit plus 0x40. Example: after only setError the mask is 0x10,
        // which passes just the 0x50 test, so only errorText is updated; after invalidateAll, 0x40
        // passes all five tests.
        if ((dirtyFlags & 0x44L) != 0) {
            TextBindingAdapter.setText(this.primaryButton, subtitle);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextBindingAdapter.setText(this.statusText, hint);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.inputLayout.setHint(title);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextBindingAdapter.setText(this.secondaryButton, counter);
            // setContentDescription needs API level 4 or higher.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {

                this.iconImage.setContentDescription(counter);
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextBindingAdapter.setText(this.errorText, error);
        }
        // The background binding runs on every pass, whichever bits were set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedForm);
    }

}
