/*
 * Binds two strings kept in the inherited label and actionLabel fields to a TextView and a Button,
 * tracking pending changes in a bit mask. Each setter stores its value, sets its own dirty bit,
 * notifies listeners and requests a rebind. executeBindings later takes and clears the mask under
 * the object lock and pushes only the texts whose bits are set. The constructor calls
 * invalidateAll so that the first pass sets both texts.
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
import androidx.databinding.ViewDataBinding;

public class ButtonTextBinding extends TitleButtonBinding  {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    // state
    private long dirtyFlags = -1L;
    public ButtonTextBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View root_) {
        // mapBindings fills three slots: 0 is the root LinearLayout, 1 the TextView and 2 the
        // Button, matching the casts below.
        this(_bindingComponent, root_, androidx.databinding.ViewDataBinding.mapBindings(_bindingComponent, root_, 3, INCLUDES, VIEW_IDS));
    }
    private ButtonTextBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull	View root_, @NonNull Object[] bindings) {
        super(_bindingComponent, root_, 0
                , (TextView) bindings[1]
                , (Button) bindings[2]
        );
        this.title.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.setRootTag(root_);
        this.invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the mask in one locked step means a setter that runs during
            // this pass sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String subtitleText = label;
        java.lang.String titleText = actionLabel;
        // 0x6 matches a label change or a full rebind. After setLabel alone the mask is 0x2, so
        // 0x2 & 0x6 updates the TextView while 0x2 & 0x5 is 0 and the Button is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            app.binding.TextBindingAdapter.setText(this.title, subtitleText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            app.binding.TextBindingAdapter.setText(this.actionButton, titleText);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // The value is assigned rather than OR-ed because bit 4 already falls inside both text
            // masks, so every text is refreshed.
            dirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The binding was created with zero observed fields, so there is never a change
        // notification to handle here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // These ids must match those passed to notifyPropertyChanged in setActionLabel (240) and
        // setLabel (85).
        if (240 == variableId) {
            setActionLabel((java.lang.String
                    ) variable);
        }
        else if (85 == variableId) {
            setLabel((java.lang.String
                    ) variable);
        }
        else {
            return false;
        }
        return true;
    }
    @Override
    public void setLabel(@Nullable java.lang.String subtitle) {
        this.label = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setActionLabel(@Nullable java.lang.String title) {
        this.actionLabel = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

}
