/*
 * Binds a loading block whose root linear layout holds a status text view, an action button, a
 * block list and a progress bar. Of the eight string setters reached through setVariable, only
 * setMessage and setSecondaryText mark dirty bits and request a rebind. executeBindings then
 * copies the error message into statusLabel and the placeholder into actionButton through
 * TextBindingAdapter.setText. The other six setters only store their value in a field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class LoadingBlockBinding extends LoadingBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("SpellCheckingInspection")
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {

        // The two ids fill slots 3 and 4 of the five-slot bindings array. Slots 0 to 2 hold the
        // root, a text view and a button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.block_list, 3);
        sViewsWithIds.put(R.id.loading_pb, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;
    public LoadingBlockBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoadingBlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (uk.brinerix.template.widgets.widgets.views.blockcontainers.BlockList) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags left on these views during mapping.
        this.actionButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusLabel.setTag(null);
        setRootTag(root);
        // Marks everything dirty for the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 lies in both masks used by executeBindings, so a full invalidation
                // rewrites both texts.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // An unmatched id returns false. Each matched id casts its value to String, so a
            // non-null value of another type throws ClassCastException.
            if (146 == variableId) {
                setMessage((String) variable);
            }
            else if (208 == variableId) {
                setButtonText((String) variable);
            }
            else if (43 == variableId) {
                setDurationText((String) variable);
            }
            else if (127 == variableId) {
                setSecondaryText((String) variable);
            }
            else if (72 == variableId) {
                setLabelText((String) variable);
            }
            else if (194 == variableId) {
                setImageUrl((String) variable);
            }
            else if (84 == variableId) {
                setCaptionText((String) variable);
            }
            else if (139 == variableId) {
                setHintText((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override 
    public void setMessage(@Nullable String errorMessage) {
        this.errorMessage = errorMessage;
        synchronized(this) {
                // Bit 0x1 pairs with mask 0x101, so this setter refreshes only statusLabel.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    public void setSecondaryText(@Nullable String placeholder){
        this.placeholder = placeholder;
        synchronized(this) {
            // Bit 0x8 pairs with mask 0x108, so this setter refreshes only the action button text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    /**
     * This setter and the four after it store their argument only. They set no dirty bit and
     * request no rebind.
     */
    public void setDurationText(@Nullable String footer){
        this.footer = footer;
    }
    public void setLabelText(@Nullable String hint){
        this.hint = hint;
    }
    public void setCaptionText(@Nullable String buttonText){
        this.buttonText = buttonText;
    }
    public void setHintText(@Nullable String heading){
        this.heading = heading;
    }
    public void setImageUrl(@Nullable String description){
        this.description = description;
    }
    public void setButtonText(@Nullable String subheading){
        this.subheading = subheading;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock before reading the fields, so a setter
        // running during the pass schedules another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String errorMessage = this.errorMessage;
        java.lang.String secondaryText = this.placeholder;

        // For example, after setSecondaryText alone the mask is 0x8. Since 0x8 & 0x108 is nonzero
        // and 0x8 & 0x101 is zero, only the action button changes.
        if ((dirtyFlags & 0x108L) != 0) {

            app.binding.TextBindingAdapter.setText(this.actionButton, secondaryText);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            app.binding.TextBindingAdapter.setText(this.statusLabel, errorMessage);
        }
    }
}
