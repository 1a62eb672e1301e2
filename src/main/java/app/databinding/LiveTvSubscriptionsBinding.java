/*
 * Binds a subscriptions page: a header text is shown on the action button or hidden, and guideline
 * positions and top margins are chosen from App.isTablet. The one setter, setSubtitle, stores the
 * text, sets dirty bit 2 and requests a rebind. invalidateAll sets bit 4, the only bit that
 * reapplies the tablet-dependent layout values. The included background layout is observed for
 * whole-object changes and re-executed at the end of each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class LiveTvSubscriptionsBinding extends PageLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: the content layout in slot 1 includes background_layout in slot 6, and the
        // views reached only by id take slots 7 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"background_layout"}, new int[]{6}, new int[]{R.layout.background_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.no_available_subscriptions, 9);
        sViewsWithIds.put(R.id.loading_container, 10);
    }

    // Bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags;
    private final ConstraintLayout contentLayout;
    private final RelativeLayout rootLayout;

    public LiveTvSubscriptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LiveTvSubscriptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's order; the 1 is the single observed
        // local field, the background binding.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[7], (BackgroundLayoutBinding) bindings[6], (Guideline) bindings[3], (RelativeLayout) bindings[10], (TextView) bindings[9], (Button) bindings[5], (Guideline) bindings[2], (RecyclerView) bindings[4], (Toolbar) bindings[8]);
        this.mDirtyFlags = -1L;
        setContainedBinding(this.backgroundLayout);
        // Clears the tags on the views taken from slots, now that each one is held in a field.
        this.startGuideline.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.actionButton.setTag(null);
        this.endGuideline.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.backgroundLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is a full refresh: it is in both masks used by executeBindings and alone
            // selects the guideline and margin updates.
            this.mDirtyFlags = 4;
        }
        this.backgroundLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBackgroundLayout((BackgroundLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBackgroundLayout(BackgroundLayoutBinding titleIconBinding, int fieldId) {
        // Only field id 0, the whole nested object changing, marks this binding dirty; bit 1 then
        // starts a pass that only re-executes the background binding.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only id 214 is recognised; any other id returns false without changes.
        if (214 == variableId) {
            setSubtitle((String) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(String headerText) {
        // The value goes into the superclass headerText field, which executeBindings shows on the
        // action button.
        super.headerText = headerText;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        float guideSelectStart;
        float guideEnd;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock so setters that run during this pass leave their
            // bits for the next one.
            this.mDirtyFlags = 0;
        }
        String headerText = super.headerText;
        int headerVisibility = 0;
        float guideSelectMargin = 0.0f;

        // Mask 6 is bit 2 or bit 4, meaning new text or a full refresh. A non-null text whose
        // isEmpty() is true gives visibility 8 (GONE); any other text, null included, keeps 0
        // (VISIBLE).
        if ((dirtyFlags & 6) != 0) {
            // A missing header text counts as not empty
            boolean notEmpty = !(headerText != null ? headerText.isEmpty() : false);
            if ((dirtyFlags & 6) != 0) {
                if (notEmpty) {
                    // Bits 32 and 64, and bits 8 to 1024 in the tablet branch, mark the chosen
                    // branch only in the local copy; nothing below tests them.
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if (!notEmpty) {
                headerVisibility = 8;
            }
        }

        if ((dirtyFlags & 4) != 0) {
            // isTablet is read only on a full refresh, so a later change to it has no effect until
            // invalidateAll runs again.
            boolean isTablet = App.isTablet;
            if ((dirtyFlags & 4) != 0) {
                if (isTablet) {
                    dirtyFlags |= 16;
                    dirtyFlags |= 256;
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 128;
                    dirtyFlags |= 512;
                }
            }
            // Example: on a tablet startGuideline gets 0.72, endGuideline 0.28 and both top
            // margins 0.25; otherwise the values are 0.96, 0.04 and 0.2.
            guideEnd = isTablet ? 0.28f : 0.04f;
            guideSelectStart = isTablet ? 0.72f : 0.96f;
            guideSelectMargin = isTablet ? 0.25f : 0.2f;
        } else {
            // These zeros are never applied, because the block that uses them is guarded by the
            // same bit 4.
            guideSelectStart = 0.0f;
            guideEnd = 0.0f;
        }

        if ((dirtyFlags & 4) != 0) {
            DataBindingUtils.setGuidelinePercent(this.startGuideline, guideSelectStart);
            DataBindingUtils.setTopMargin(this.actionButton, guideSelectMargin);
            DataBindingUtils.setGuidelinePercent(this.endGuideline, guideEnd);
            DataBindingUtils.setTopMargin(this.recyclerView, guideSelectMargin);
        }
        if ((dirtyFlags & 6) != 0) {
            TextBindingAdapter.setText(this.actionButton, headerText);
            this.actionButton.setVisibility(headerVisibility);
        }
        // The background binding runs last, after this pass's own values are set.
        executeBindingsOn(this.backgroundLayout);
    }
}
