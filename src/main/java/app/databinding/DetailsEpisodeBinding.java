/*
 * Binds an episode details item by setting the title TextView's content description to the episode
 * number of the bound DetailsAccessibilityIDs. setDetails, or setVariable with id 2, stores the
 * object, sets a dirty bit and requests a rebind, and invalidateAll sets a second bit.
 * executeBindings later takes the flags and clears them under the lock, then applies the
 * description if either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;

public class DetailsEpisodeBinding extends EpisodeDetailsItemBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndexById = null;
    private final LinearLayout rootLayout;
    /**
     * Bit 1 marks a changed details variable and bit 2 a full invalidation, so mask 3 in
     * executeBindings catches either.
     */
    private long dirtyFlags;

    public DetailsEpisodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: slot 0 is the root LinearLayout and slot 1 is the title TextView
        // handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIndexById));
    }

    private DetailsEpisodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.dirtyFlags = -1;
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setDetails(@Nullable DetailsAccessibilityIDs Details) {
        this.details = Details;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing the flags in one synchronized block means a setDetails call
            // made during a bind sets a fresh bit and gets its own pass.
            this.dirtyFlags = 0;
        }
        DetailsAccessibilityIDs details = this.details;
        String valueRootDetailsEpisodeNumber = null;
        long detailsFlags = dirtyFlags & 3;
        // When details is null the value stays null, so binding null clears any earlier episode
        // number from the view.
        if (!(detailsFlags == 0 || details == null)) {
            valueRootDetailsEpisodeNumber = details.getEpisodeNumber();
        }
        // Content descriptions need API level 4 or later, so older builds skip the call.
        if (!(detailsFlags == 0 || getBuildSdkInt() < 4)) {
            this.titleView.setContentDescription(valueRootDetailsEpisodeNumber);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Only id 2 is accepted; any other id returns false and changes nothing.
        if (2 != variableId) {
            z = false;
        } else {
            setDetails((DetailsAccessibilityIDs) variable);
        }
        return z;
    }
}
