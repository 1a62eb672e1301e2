/*
 * Hosts a background layout and an offline-text layout in an app-bar screen and drives their
 * binding, with no values of its own. A change reported by either included binding sets a dirty
 * bit through onFieldChange. invalidateAll marks this binding and both children. executeBindings
 * clears the flags and runs each child's pending bindings, and hasPendingBindings is true while
 * this binding or either child still has work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import tv.telequebec.R;

public class ContentContainerBinding2 extends AppBarBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Root slot 0 includes background_layout as binding slot 1 and offline_text_layout as slot
        // 2; slots 3 to 7 are views found by id.
        sIncludes.setIncludes(0, new String[]{"background_layout", "offline_text_layout"},
                new int[]{1, 2}, new int[]{R.layout.background_layout, R.layout.offline_text_layout});
        sViewsWithIds.put(R.id.appbar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.image_toolbar, 5);
        sViewsWithIds.put(R.id.details_container, 6);
        sViewsWithIds.put(R.id.loading_container, 7);
    }

    private long mDirtyFlags = -1L;

    public ContentContainerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ContentContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 tracks backgroundLayout and field 1 tracks
        // textPair, matching onFieldChange.
        super(bindingComponent, root, 2, (AppBarLayout) bindings[3], (BackgroundLayoutBinding) bindings[1], (FrameLayout) bindings[6], (RelativeLayout) bindings[0], (ImageView) bindings[5], (RelativeLayout) bindings[7], (TextPairBinding2) bindings[2], (Toolbar) bindings[4]);
        // Linking each included binding to this parent routes its rebind requests through this
        // binding.
        setContainedBinding(this.backgroundLayout);
        this.headerLayout.setTag(null);
        setContainedBinding(this.textPair);
        setRootTag(root);

        invalidateAll();
    }

    private boolean onBackgroundChanged(app.databinding.BackgroundLayoutBinding BackgroundLayout, int fieldId) {
        // Only a change reported with fieldId 0 marks bit 0x1 and returns true; any other field id
        // is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onOfflineTextChanged(app.databinding.TextPairBinding2 OfflineText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked only after this binding's lock is released, and only when its
        // own flags are clear.
        if (backgroundLayout.hasPendingBindings()) {
            return true;
        }
        if (textPair.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidating the children as well makes the next pass rebind the whole included
            // tree, not just this level.
            mDirtyFlags = 0x4L;
        }
        backgroundLayout.invalidateAll();
        textPair.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the framework a rebind is needed; unknown local ids return false.
        switch (localFieldId) {
            case 0:
                return onBackgroundChanged((app.databinding.BackgroundLayoutBinding) object, fieldId);
            case 1:
                return onOfflineTextChanged((app.databinding.TextPairBinding2) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag bits are cleared without being read; every pass runs both children's
            // pending bindings, background first.
            mDirtyFlags = 0;
        }
        executeBindingsOn(backgroundLayout);
        executeBindingsOn(textPair);
    }
}
