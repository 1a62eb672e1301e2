/*
 * Concrete binding for an icon button with a progress indicator, fed one AssetLayout.IconButton.
 * The constructor maps six slots, hands the two text views and the progress container, bar and
 * text to FabButtonBinding, and forces a first full pass. setIconButton stores the button and
 * marks bit 0x1. executeBindings passes the button to ProgressBarButtonsAdapter.bindIcon for both
 * text views, passes its title to TextBindingAdapter, and sets its action as the root's content
 * description.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;
import uk.brinerix.template.adapters.ProgressBarButtonsAdapter;
import uk.brinerix.template.models.dto.AssetLayout;

public class ProgressIconButtonBinding extends FabButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 are views found by id; slots 1 and 2 are tagged views and slot 0 is the
        // LinearLayout root, six slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_container_rl, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.progress_tv, 5);
    }
    @NonNull
    private final LinearLayout root;

    public ProgressIconButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProgressIconButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ProgressBar) bindings[4]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[5]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Both 0x1 and 0x2 fall inside the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only property ID 29 belongs to this layout; any other ID returns false.
        if (29 == variableId) {
            setIconButton((AssetLayout.IconButton) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIconButton(@Nullable AssetLayout.IconButton iconButton) {
        this.iconButton = iconButton;
        synchronized(this) {
            // Set under the lock so it cannot race the read-and-clear at the start of
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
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
        AssetLayout.IconButton iconButton = this.iconButton;
        // Both stay null when the button is null, so a null button still runs the view updates and
        // passes a null title and action onward.
        String iconButtonTitle = null;
        String iconButtonAction = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (iconButton != null) {
                    // read iconButton.title
                    iconButtonTitle = iconButton.getTitle();
                    // read iconButton.action
                    iconButtonAction = iconButton.getAction();
                }
        }
        // Reading and applying are split into two blocks under the same mask; either a new button
        // or a full refresh runs both.
        if ((dirtyFlags & 0x3L) != 0) {

            ProgressBarButtonsAdapter.bindIcon(this.titleView, iconButton);
            ProgressBarButtonsAdapter.bindIcon(this.subtitleView, iconButton);
            TextBindingAdapter.setText(this.subtitleView, iconButtonTitle);
            // The content description is set only when the build SDK is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.root.setContentDescription(iconButtonAction);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iconButton
        flag 1 (0x2L): null
    flag mapping end*/
}
