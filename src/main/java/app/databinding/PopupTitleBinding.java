/*
 * Binds a popup header layout: a root RelativeLayout, two text views, an action button and a close
 * button found by id. Three string setters store their value, set one dirty bit, notify listeners
 * and request a rebind. executeBindings takes and clears the bits under the lock, then sets text
 * only on the views whose own bits, or the full-refresh bit 0x8, are set. No observable fields are
 * registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;

public class PopupTitleBinding extends CloseButtonBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(tv.telequebec.R.id.close_popup_bt, 4);
    }
    /**
     * The root and both text views are kept only in this class; the two buttons are held by the
     * parent.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;

    public PopupTitleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private PopupTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the close button found by id, and slot 3 is the action button. A local field
        // count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Button) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1;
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
         // Ids 60, 222 and 238 go to the footer, header and title setters; any other id returns
         // false.
         if (60 == variableId) {
            setFooterText((String) variable);
        }
        else if (222 == variableId) {
            setHeaderText((String) variable);
        }
        else if (238 == variableId) {
            setTitleText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFooterText(@Nullable String FooterText) {
        // Shown in the subtitleText view under bit 0x4.
        this.secondaryLabel = FooterText;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    public void setHeaderText(@Nullable String HeaderText) {
        // Shown on actionButton under bit 0x2.
        this.tertiaryLabel = HeaderText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    public void setTitleText(@Nullable String TitleText) {
        // Shown in the titleText view under bit 0x1.
        this.primaryLabel = TitleText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(238);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // This local titleText hides the field of the same name, so the view is reached as
        // this.titleText below.
        java.lang.String titleText = this.primaryLabel;
        java.lang.String headerText = this.tertiaryLabel;
        java.lang.String footerText = this.secondaryLabel;

        // Each mask pairs one value's bit with 0x8. Example: after setTitleText and setHeaderText
        // the flags are 0x3, which matches 0x9 and 0xa but not 0xc, so the subtitle view keeps its
        // text.
        long dirtyFlagsAndHeaderText = dirtyFlags & 0xaL;
        long dirtyFlagsAndFooterText = dirtyFlags & 0xcL;
        if ((dirtyFlags & 0x9L) != 0) {
            TextBindingAdapter.setText(this.titleText, titleText);
        }
        if (dirtyFlagsAndFooterText != 0) {
            TextBindingAdapter.setText(this.subtitleText, footerText);
        }
        if (dirtyFlagsAndHeaderText != 0) {
            TextBindingAdapter.setText(this.actionButton, headerText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): primaryLabel
        flag 1 (0x2L): tertiaryLabel
        flag 2 (0x4L): secondaryLabel
        flag 3 (0x8L): null
    flag mapping end*/
@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
// With no observed fields, field changes are always ignored.
return false;
}
 }
