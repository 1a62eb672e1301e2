/*
 * Binds a layout holding a label, a message text and a retry button to four nullable variables: a
 * retry label, an error message, an error title and a retry click listener. Each setter stores its
 * value, sets one dirty bit, notifies listeners with the same id that setVariable accepts, and
 * asks for a rebind. executeBindings later takes and clears the bits under the lock and pushes
 * only the affected values into the views. Bit 0x10 marks a full refresh and is what invalidateAll
 * sets.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActionButtonBinding extends DownloadErrorPopupBinding { 
@Nullable
private static final IncludedLayouts sIncludes;
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
    // With no includes and no id map, mapBindings fills every slot from views tagged for binding
    // in the layout.
    sIncludes = null;
    sViewsWithIds = null;
}
// views
@NonNull
private final android.widget.TextView label;

    public ActionButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array that the private constructor reads as: 0 the root
        // LinearLayout, 1 the label, 2 the message text, 3 the retry button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clearing each view's tag removes the marker left by layout processing; setRootTag then
        // links this binding to the root view.
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        this.messageText.setTag(null);
        this.retryButton.setTag(null);
        this.buttonContainer.setTag(null);
        setRootTag(root);
        // Field initializers have already run at this point, so this replaces the all-ones
        // starting value of mDirtyFlags with 0x10 and schedules a first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id not listed returns false, so a caller can tell the variable does not belong to
        // this layout; a value of the wrong type for a known id throws ClassCastException at the
        // cast.
        if (238 == variableId) {
            setRetryLabel((String) variable);
        }
        else if (5 == variableId) {
            setErrorMessage((String) variable);
        }
        else if (148 == variableId) {
            setRetryClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (60 == variableId) {
            setErrorTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRetryLabel(@Nullable String retryLabel) {
        this.mRetryLabel = retryLabel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(238);
        super.requestRebind();
    }
    @Override
    public void setErrorMessage(@Nullable String errorMessage) {
        this.mErrorMessage = errorMessage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setRetryClickHandler(@Nullable android.view.View.OnClickListener retryClickHandler) {
        this.mRetryClickHandler = retryClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    @Override
    public void setErrorTitle(@Nullable String errorTitle) {
        this.mErrorTitle = errorTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String retryLabel = mRetryLabel;
        java.lang.String errorMessage = mErrorMessage;
        java.lang.String errorTitle = mErrorTitle;
        android.view.View.OnClickListener retryClickHandler = mRetryClickHandler;

        // Each mask is one variable's bit plus 0x10, so a setter refreshes only its own view while
        // invalidateAll refreshes all four. For example, after setErrorTitle the flags are 0x8, so
        // only 0x18 matches and only messageText is set.
        if ((dirtyFlags & 0x11L) != 0) {
                TextViewBindingAdapter.setText(this.label, retryLabel);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                TextViewBindingAdapter.setText(this.messageText, errorTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                TextViewBindingAdapter.setText(this.retryButton, errorMessage);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // A null handler removes the button's click listener.
                this.retryButton.setOnClickListener(retryClickHandler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): retryLabel
        flag 1 (0x2L): errorMessage
        flag 2 (0x4L): retryClickHandler
        flag 3 (0x8L): errorTitle
        flag 4 (0x10L): null
    flag mapping end*/
}
