/*
 * Concrete binding for a toolbar screen with a title, a subtitle, a switch and an included
 * background layout. Each setter stores a value, sets its dirty bit, notifies observers and
 * requests a rebind. executeBindings then snapshots and clears the bits and updates only the views
 * whose bits are set. A full invalidation also sizes two guidelines for tablet or phone and reads
 * the switch state from stored preferences. Every pass ends by executing the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;

import tv.telequebec.R;
import uk.brinerix.template.App;
import uk.brinerix.template.utils.DataBindingUtils;
import app.utils.PreferencesStore;

public class ToolbarSwitchBinding extends AppBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * Bit meanings: 1 is a background layout change, 2 the value shown in titleView, 4 the value
     * shown in subtitleView, 8 the checked listener and 16 a full invalidation. The field starts
     * with all bits set until the constructor's invalidateAll replaces it with 16.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The view in slot 1 hosts the included background layout, whose binding is placed in slot
        // 7.
        sIncludes.setIncludes(1, new String[]{"background_layout"}, new int[]{7}, new int[]{R.layout.background_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.image_toolbar, 10);
        sViewsWithIds.put(R.id.wifi_only_layout, 11);
    }

    public ToolbarSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ToolbarSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppBarLayout) bindings[8], (BackgroundLayoutBinding) bindings[7], (Guideline) bindings[3], (ImageView) bindings[10], (Guideline) bindings[2], (Toolbar) bindings[9], (TextView) bindings[6], (FrameLayout) bindings[11], (SwitchCompat) bindings[5], (TextView) bindings[4]);
        // Registers the included binding as local field 0, matching the count of 1 passed to the
        // parent. Its changes therefore reach onFieldChange under that id.
        this.setContainedBinding(this.backgroundLayout);
        this.startGuideline.setTag((Object) null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.endGuideline.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.switchView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included layout also counts, so this method can return true even
        // when this object's own bits are clear.
        if (this.backgroundLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any partial bits with the full-invalidation bit.
            // The included layout is invalidated as well, so both redraw on the next pass.
            this.mDirtyFlags = 16L;
        }

        this.backgroundLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // Each id here is the one its setter passes to notifyPropertyChanged. An object of the
        // wrong type throws ClassCastException, and an unknown id returns false.
        if (262 == variableId) {
            this.setSubtitle((String) object);
        } else if (263 == variableId) {
            this.setTitle((String) object);
        } else if (152 == variableId) {
            this.setCheckedListener((CompoundButton.OnCheckedChangeListener) object);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onBackgroundLayoutChanged((BackgroundLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onBackgroundLayoutChanged(@Nullable BackgroundLayoutBinding layout, int fieldId) {
        // Only field id 0 sets bit 1 and returns true. Any other field id leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    @Override
    public void setCheckedListener(@Nullable CompoundButton.OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(152);

        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        // This value lands in the title field, which executeBindings writes to titleView under bit
        // 2. setTitle, by contrast, fills the subtitle field, which is written to subtitleView
        // under bit 4.
        this.title = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(262);

        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.subtitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(263);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setter that runs during this pass
            // sets bits for the next pass instead of losing them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String title = this.title;
        String subtitle = this.subtitle;
        CompoundButton.OnCheckedChangeListener checkedListener = this.checkedListener;
        float perSideWeight = 0F;
        float sideWeight = 0f;
        if ((dirtyFlags & 16L) != 0L) {
            boolean isTablet = App.isTablet;
            if ((dirtyFlags & 16L) != 0L) {
                if (isTablet) {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                }
            }
            // Worked values: on a tablet the start guideline gets 0.79 and the end guideline 0.21;
            // on a phone they get 0.97 and 0.03. In both cases the pair sums to 1.
            perSideWeight = isTablet ? 0.21f : 0.03f;
            sideWeight = isTablet ? 0.79f : 0.97f;
        }
        // Each mask pairs a setter bit with bit 16. Mask 20 covers the subtitle (4) or a full
        // pass, 24 covers the listener (8) or a full pass, and 18 below covers the title (2) or a
        // full pass.
        long dirtyFlags1 = dirtyFlags & 20L;
        long dirtyFlags2 = dirtyFlags & 24L;
        boolean isWifiOnly = false;
        if ((dirtyFlags & 16L) != 0L) {
            DataBindingUtils.setGuidelinePercent(this.startGuideline, sideWeight);
            DataBindingUtils.setGuidelinePercent(this.endGuideline, perSideWeight);
            // The switch state is read from preferences only on a full invalidation, because no
            // setter sets bit 16. A later preference change appears only after invalidateAll.
            isWifiOnly = PreferencesStore.isWifiOnly();
            CompoundButtonBindingAdapter.setChecked(this.switchView, isWifiOnly);
        }

        if ((dirtyFlags & 18L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }

        if (dirtyFlags2 != 0L) {
            // Passing null as the attribute-change listener attaches only the checked-change
            // callback. A null checkedListener removes the callback.
            CompoundButtonBindingAdapter.setListeners(this.switchView, checkedListener, null);
        }

        if (dirtyFlags1 != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }

        // Runs on every pass, even when no local bit was set, so pending changes in the included
        // layout are flushed together with this binding.
        ViewDataBinding.executeBindingsOn(this.backgroundLayout);
    }
}
