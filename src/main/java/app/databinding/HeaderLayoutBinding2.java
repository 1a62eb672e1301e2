/*
 * Binds a list screen layout that includes a background layout. The one String variable becomes
 * the action button's text. On a full invalidation, App.isTablet decides the start and end
 * guideline positions and whether the recycler is centred. mDirtyFlags uses bit 1 for the included
 * binding, bit 2 for title and bit 4 for invalidate all. setTitle sets its bit and requests a
 * rebind; executeBindings takes and clears the bits under the lock, applies the matching updates
 * and then executes the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;
import uk.brinerix.template.App;
import uk.brinerix.template.utils.DataBindingUtils;

public class HeaderLayoutBinding2 extends ListScreenBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Guarded by synchronized(this). The value -1 lasts only until the constructor's invalidateAll
     * sets it to 4.
     */
    private long mDirtyFlags = -1L;

    public HeaderLayoutBinding2(DataBindingComponent bindingComponent, View root) {
        // There are 11 slots: 0 to 4 are tagged views, 5 holds the included background binding,
        // and 6 to 10 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private HeaderLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the included BackgroundLayoutBinding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[6], (BackgroundLayoutBinding) bindings[5], (Guideline) bindings[3], (ConstraintLayout) bindings[10], (Guideline) bindings[2], (ImageView) bindings[8], (Button) bindings[4], (RecyclerView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[9], (Toolbar) bindings[7]);
        this.setContainedBinding(this.includedLayout);
        this.startGuideline.setTag(null);
        this.endGuideline.setTag(null);
        this.actionButton.setTag(null);
        this.recyclerView.setTag(null);
        this.footerContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        // The included layout is invalidated as well, so its next pass rewrites all of its views.
        this.includedLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includedLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 131 is the only variable id this layout accepts; any other id returns false.
        if (131 == variableId) {
            this.setTitle((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeBackgroundLayout((BackgroundLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBackgroundLayout(BackgroundLayoutBinding BackgroundLa, int fieldId) {
        // Field id 0 on the included binding sets bit 1. executeBindings tests only masks 4 and 6,
        // so this change only forces a pass in which the included binding is executed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String title = this.title;
        boolean isTablet = false;
        float startGuidelinePercent = 0.0F;
        float endGuidelinePercent = 0.0F;
        if ((dirtyFlags & 4L) != 0L) {
            // App.isTablet is read as a plain static field and is not observed. The layout
            // therefore follows it only on a full invalidation (bit 4), not when the value changes
            // later.
            isTablet = App.isTablet;
            if ((dirtyFlags & 4L) != 0L) {
                if (isTablet) {
                    // Bits 8 to 64 are set only in the local copy to record which branch was
                    // taken; nothing later reads them.
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                }
            }

            // Guideline positions differ between tablet and phone layouts
            startGuidelinePercent = isTablet ? 0.65F : 0.83F;
            // Example: on a phone the start guideline goes to 0.83 and the end guideline to 0.18;
            // on a tablet they go to 0.65 and 0.35.
            endGuidelinePercent = isTablet ? 0.35F : 0.18F;
        }

        if ((dirtyFlags & 4L) != 0L) {
            DataBindingUtils.setGuidelinePercent(this.startGuideline, startGuidelinePercent);
            DataBindingUtils.setGuidelinePercent(this.endGuideline, endGuidelinePercent);
            // The recycler is centred in its parent only on tablets.
            DataBindingUtils.setCenterInParent(this.recyclerView, isTablet);
        }

        // Mask 6 is bits 4 and 2, so the button text is written on a full invalidation or after
        // setTitle. A null title is passed to TextBindingAdapter unchanged.
        if ((dirtyFlags & 6L) != 0L) {
            TextBindingAdapter.setText(this.actionButton, title);
        }

        // Runs last so the included background binding applies its own pending changes in this
        // pass.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }

    static {
        // The include of background_layout sits under slot 0 and binds into slot 5. The other ids
        // are mapped to slots 6 to 10 so mapBindings stores those views too.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"background_layout"}, new int[]{5}, new int[]{R.layout.background_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.image_toolbar, 8);
        sViewsWithIds.put(R.id.title_tv, 9);
        sViewsWithIds.put(R.id.footer_layout, 10);
    }
}
