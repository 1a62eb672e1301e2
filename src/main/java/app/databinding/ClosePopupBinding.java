/*
 * Writes three nullable strings into a popup's title TextView, message TextView and action button,
 * reusing the button fields declared by ButtonBarBinding. Each setter stores its string, sets one
 * bit of mDirtyFlags under the instance lock and requests a rebind. executeBindings later
 * snapshots and clears the bits and rewrites only the views whose bit, or the full-refresh bit
 * 0x8, is set. Bit 0x1 selects titleView, 0x2 messageView and 0x4 actionButton.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ClosePopupBinding extends app.databinding.ButtonBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the close button's view id in slot 4 of the array mapBindings fills; the private
        // constructor casts that slot to ImageButton for the superclass.
        sViewsWithIds.put(tv.telequebec.R.id.close_popup_bt, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout container;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView messageView;

    public ClosePopupBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots: 0 to 3 are found through binding tags (the container, title, message and a
        // Button), and 4 is the close button found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ClosePopupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Button) bindings[3]
            );
        this.container = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to locate each view, leaving the view's tag free for
        // other uses.
        this.container.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.messageView = (android.widget.TextView) bindings[2];
        this.messageView.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes all three strings, nulls included, to
        // their views.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int non) {
        switch (localFieldId) {
            default:
            return false;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 belongs to all three masks in executeBindings (0x9, 0xa, 0xc), so a full refresh
            // rewrites every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id not listed here leaves every field untouched and returns false.
        if (238 == variableId) {
            setLabelThree((java.lang.String) variable);
        }
        else if (60 == variableId) {
            setLabelOne((java.lang.String) variable);
        }
        else if (223 == variableId) {
            setLabelTwo((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabelOne(@Nullable String LabelOne) {
        this.labelTwo = LabelOne;
        synchronized(this) {
            // Bit 0x2 makes executeBindings rewrite messageView (mask 0xa).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setLabelTwo(@Nullable String LabelTwo) {
        this.labelThree = LabelTwo;
        synchronized(this) {
            // Bit 0x4 makes executeBindings rewrite actionButton (mask 0xc).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }
    @Override
    public void setLabelThree(@Nullable String LabelThree) {
        this.labelOne = LabelThree;
        synchronized(this) {
            // Bit 0x1 makes executeBindings rewrite titleView (mask 0x9).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(238);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the same lock means a setter running meanwhile re-marks
            // its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        java.lang.String labelTwo = this.labelOne;
        java.lang.String labelThree = this.labelTwo;
        java.lang.String labelOne = this.labelThree;

        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, labelTwo);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.messageView, labelThree);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.actionButton, labelOne);
        }
    }
    /**
     * The constructor overwrites this all-ones start value with 0x8 through invalidateAll, because
     * field initialisers run right after the superclass constructor returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
