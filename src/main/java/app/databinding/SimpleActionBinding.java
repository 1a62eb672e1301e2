/*
 * Binds a popup with a title, a message and one button. Four setters store their values, mark a
 * dirty bit and request a rebind, and executeBindings writes each changed value to its view. No
 * layouts are included and no fields are observed, so the lock-guarded flag word is the only
 * shared state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SimpleActionBinding extends PopupGenericErrorBinding  {

    /**
     * Both tables are null because nothing is included or located by id. All four slots of the
     * mapBindings array are filled from binding tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView titleText;

    /**
     * Bit 0x1 is the title, 0x2 the button text, 0x4 the click listener, 0x8 the message and 0x10
     * full invalidation. The constructor's invalidateAll overwrites the starting value.
     */
    private long dirtyFlags = -1L;
    public SimpleActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SimpleActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes nothing, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (Button) bindings[3]
            , (LinearLayout) bindings[0]
        );
        this.titleText = (TextView) bindings[1];
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.titleText.setTag(null);
        this.messageView.setTag(null);
        this.okButton.setTag(null);
        this.container.setTag(null);
        setRootTag(root); // finish binding
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 drops any pending bits, but 0x10 is in every mask, so all four
                // views are refreshed anyway.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false so the caller knows the variable is not used here. A value of
        // the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (238 == variableId) {
            setButtonText((String) variable);
        }
        else if (5 == variableId) {
            setTitle((String) variable);
        }
        else if (148 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (60 == variableId) {
            setMessage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // Through bit 0x4 the listener reaches okButton on the next pass. Passing null removes
        // okButton's listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    @Override
    public void setButtonText(@Nullable String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(238);
        super.requestRebind();
    }

    /**
     * Each update mask pairs one setter's bit with 0x10. Example: 0x12 rebinds okButton's text
     * after setButtonText or invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked block keeps a bit set by a concurrent setter for the
        // following pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.mTitle;
        String buttonText = this.mButtonText;
        View.OnClickListener clickListener = this.mClickListener;
        String message = this.mMessage;

        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, message);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.okButton, buttonText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.okButton.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so no field change ever needs a rebind.
        return false;
    }
}
