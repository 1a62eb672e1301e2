/*
 * Binds one live-program row. mapBindings fills a ten-slot array, and the private constructor
 * hands its typed views to LiveInfoItemBinding. The only variable, a set of accessibility
 * identifiers, is copied into four views' content descriptions. setAccessibilityIds, or
 * setVariable with id 2, stores the object, sets bit 0x1 and requests a rebind; executeBindings
 * then snapshots the flags and copies the four strings. There are no observed fields, so
 * onFieldChange never marks anything dirty.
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

public class LiveItemBinding extends LiveInfoItemBinding  {

    /**
     * There are no includes, so every slot holds a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id lookups fill slots 5 to 9. Slot 0 is the root, and slots 1 to 4 are tagged views
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_status_container, 5);
        sViewsWithIds.put(R.id.live_status_label_tv, 6);
        sViewsWithIds.put(R.id.bottom_info_container, 7);
        sViewsWithIds.put(R.id.start_time_tv, 8);
        sViewsWithIds.put(R.id.end_time_tv, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootContainer;

    /**
     * The value -1 keeps the object dirty until invalidateAll sets the full-rebind bit 0x2. Bit
     * 0x1 means the accessibility ids changed.
     */
    private long mDirtyFlags = -1L;
    public LiveItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LiveItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observed fields, which matches onFieldChange returning false for every
        // id.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
        );
        this.liveLabel.setTag(null);
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.durationText.setTag(null);
        this.progressBar.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setAccessibilityIds(@Nullable uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs accessibilityIds) {
        // The value is stored and flagged before the notification. A listener reacting to property
        // 2, the same id setVariable matches, therefore never sees the old value.
        this.accessibilityIds = accessibilityIds;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so callers can tell the variable was not accepted. A value
        // of the wrong type throws ClassCastException at the cast.
        if (2 == variableId) {
            setAccessibilityIds((uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a setAccessibilityIds call arriving
            // mid-pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs accessibilityIds = this.accessibilityIds;
        java.lang.String accessibilityIdsProgressBar = null;
        java.lang.String accessibilityIdsLiveIcon = null;
        java.lang.String accessibilityIdsRelatedTime = null;
        java.lang.String accessibilityIdsRelatedTitle = null;

        // The 0x3 mask runs this block on either a variable change (0x1) or a full invalidate
        // (0x2). For example, only 0x1 set gives 0x1 & 0x3 = 1, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null ids object, all four strings stay null, so the write below clears
                // the content descriptions instead of keeping old ones.
                if (accessibilityIds != null) {
                    // read accessibilityIds.progressBar
                    accessibilityIdsProgressBar = accessibilityIds.getProgressBar();
                    // read accessibilityIds.liveIcon
                    accessibilityIdsLiveIcon = accessibilityIds.getLiveIcon();
                    // read accessibilityIds.relatedTime
                    accessibilityIdsRelatedTime = accessibilityIds.getRelatedTime();
                    // read accessibilityIds.relatedTitle
                    accessibilityIdsRelatedTitle = accessibilityIds.getRelatedTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The descriptions are written only when the build SDK level is 4 or higher; below
            // that the views are left unchanged.
            if (getBuildSdkInt() >= 4) {
                    this.liveLabel.setContentDescription(accessibilityIdsLiveIcon);
                    this.durationText.setContentDescription(accessibilityIdsRelatedTime);
                    this.progressBar.setContentDescription(accessibilityIdsProgressBar);
                    this.descriptionText.setContentDescription(accessibilityIdsRelatedTitle);
            }
        }
    }
}
