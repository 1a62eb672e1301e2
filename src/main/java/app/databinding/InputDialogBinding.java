/*
 * Binds five strings and one accessibility-ID object into an input dialog layout: a header, a
 * title, a text field inside a hint-bearing layout, and two buttons. Every setter stores its value
 * in an inherited field, sets its own dirty bit, notifies the property id and requests a rebind.
 * executeBindings snapshots the bits and updates only the views whose mask intersects them. The
 * 0x40 bit from invalidateAll, set once by the constructor, is in every mask, forcing a complete
 * first pass. Access to the dirty bits is serialized on this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.TextBindingAdapter;
import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs;

public class InputDialogBinding extends LoginFormBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * Taken from index 1 of the mapped views; the others reach the superclass constructor.
     */
    private final TextView headerView;

    // One bit per bound variable; 0x40 requests a full rebind.
    private long mDirtyFlags = -1L;

    public InputDialogBinding(DataBindingComponent bindingComponent , View root )  {
        // mapBindings gathers 7 views from root for the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root , 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) 	{
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll()  {
        synchronized(this) {
            // Replacing the flags with 0x40 alone is enough for a full bind because every mask in
            // executeBindings includes 0x40.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int fieldId , Object value )  {
        // Sends a data binding variable id to the matching setter. It returns false for an id this
        // layout does not declare, and a value of the wrong type fails at the cast.
        if (34 == fieldId) {
            setTitle ((String) value);
        } else if (155 == fieldId) {
            setHintText ((String) value);
        } else if (2 == fieldId) {
            setForm ((ParentalControlPopupAccessibilityIDs) value);
        } else if (102 == fieldId) {
            setErrorText ((String) value);
        } else if (51 == fieldId) {
            setLabel ((String) value);
        } else if (158 == fieldId) {
            setActionLabel ((String) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int fieldId , Object value , int activeAction ) {
        // Nothing bound here is observable, so field changes never schedule work.
        return false;
    }

    @Override
    public void setForm(ParentalControlPopupAccessibilityIDs form) {
        this.form = form;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read all four accessibility identifiers from form
            // through mask 0x44.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.hintText = title;
        synchronized(this) {
            // Bit 0x1 sends the hintText field, written just above, to submitButton's text through
            // mask 0x41.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.errorText = label;
        synchronized(this) {
            // Bit 0x10 sends the errorText field to cancelButton's text through mask 0x50.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setErrorText(String errorText) {
        this.title = errorText;
        synchronized(this) {
            // Bit 0x8 sends the title field to headerView through mask 0x48.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public void setHintText(String hintText) {
        this.label = hintText;
        synchronized(this) {
            // Bit 0x2 applies the label field as the TextInputLayout hint through mask 0x42.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
        synchronized(this) {
            // Bit 0x20 puts actionLabel on titleView through mask 0x60.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()  {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter racing with this pass leaves its bit for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hintText = this.hintText;
        java.lang.String label = this.label;
        ParentalControlPopupAccessibilityIDs form = this.form;
        java.lang.String title = this.title;
        java.lang.String errorText = this.errorText;
        java.lang.String actionLabel = this.actionLabel;
        // For example, after setHintText alone the flags are 0x2, so only dirtyFlag0x42 is nonzero
        // and only the input layout hint changes.
        long dirtyFlag0x41 = (dirtyFlags & 0x41L) ;
        long dirtyFlag0x42 = (dirtyFlags & 0x42L) ;
        long dirtyFlag0x44 = (dirtyFlags & 0x44L) ;
        java.lang.String formDescription;
        java.lang.String formCancelAccessibilityId;
        java.lang.String formOkAccessibilityId;
        java.lang.String formTextFieldAccessibilityId;
        // The getters run only when the form bit or the full-rebind bit is set, and a null form
        // yields null strings, which clear all four content descriptions. The values from the
        // outer else are never applied, because the block that uses them checks the same mask.
        if (dirtyFlag0x44 != 0) {
            if (form != null) {
                formDescription = form.getTitle ();
                formCancelAccessibilityId = form.getCancelButton();
                formOkAccessibilityId = form.getAcceptButton();
                formTextFieldAccessibilityId = form.getTextInput();
            } else {
                formDescription = null;
                formCancelAccessibilityId = null;
                formOkAccessibilityId = null;
                formTextFieldAccessibilityId = null;
            }
        } else {
            formDescription = null;
            formCancelAccessibilityId = null;
            formOkAccessibilityId = null;
            formTextFieldAccessibilityId = null;
        }
        long dirtyFlag0x50 = (dirtyFlags & 0x50L) ;
        long dirtyFlag0x60 = (dirtyFlags & 0x60L) ;

        if ((dirtyFlags & 0x48L) != 0) {
            TextBindingAdapter.setText(this.headerView, title);
        }
        if (dirtyFlag0x44 != 0) {
            // setContentDescription exists from platform level 4 onward, so the calls are skipped
            // only below that level.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.headerView.setContentDescription(formDescription);
                this.inputField.setContentDescription(formTextFieldAccessibilityId);
                this.submitButton.setContentDescription(formOkAccessibilityId);
                this.cancelButton.setContentDescription(formCancelAccessibilityId);
            }
        }
        if (dirtyFlag0x60 != 0) {
            TextBindingAdapter.setText(this.titleView, actionLabel);
        }
        if (dirtyFlag0x42 != 0) {
            // On a TextInputLayout the hint is drawn by the layout as the field's floating label.
            this.inputLayout.setHint(label);
        }
        if (dirtyFlag0x41 != 0) {
            TextBindingAdapter.setText(this.submitButton, hintText);
        }
        if (dirtyFlag0x50 != 0) {
            TextBindingAdapter.setText(this.cancelButton, errorText);
        }
    }
    private InputDialogBinding(DataBindingComponent bindingComponent, View root , Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[4], (TextInputEditText) bindings[3], (TextInputLayout) bindings[2], (android.widget.Button) bindings[5], (android.widget.Button) bindings[6], (android.widget.LinearLayout) bindings[0]);
        this.headerView = (android.widget.TextView) bindings[1];
        // Each mapped view's tag is cleared, and setRootTag then tags root with this binding.
        this.headerView.setTag(null);
        this.titleView.setTag(null);
        this.inputField.setTag(null);
        this.inputLayout.setTag(null);
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);
        this.buttonBar.setTag(null);

        setRootTag(root);
        // Replaces the initial -1 flags with the full-rebind bit and schedules the first bind.
        invalidateAll();
    }

}
