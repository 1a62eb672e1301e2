/*
 * Binds a player screen whose only computed values are four margins, each a quarter of the
 * main_margin dimension. Construction maps twenty-six slots from the view tree, binds two nested
 * sub-layouts on the spot when their views exist, passes all typed views to the base class and
 * marks everything dirty. There are no variables and no observed fields, so the single dirty bit
 * 0x1 is set only by invalidateAll. executeBindings applies the margins in the pass after an
 * invalidation and clears the bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PlayerBinding2 extends PlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // No include tags are mapped here; the two nested bindings are made below by calling bind
        // on plain views.
        includes = null;
        // Id-only views take slots 5 to 25; slots 1 to 4 are found by their layout tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(tv.telequebec.R.id.ad_player_layout, 6);
        viewsWithIds.put(tv.telequebec.R.id.live_player_layout, 7);
        viewsWithIds.put(tv.telequebec.R.id.bottom_container, 14);
        viewsWithIds.put(tv.telequebec.R.id.buttons_container, 15);
        viewsWithIds.put(tv.telequebec.R.id.control_buttons, 9);
        viewsWithIds.put(tv.telequebec.R.id.current_time_tv, 22);
        viewsWithIds.put(tv.telequebec.R.id.live_indicator, 21);
        viewsWithIds.put(tv.telequebec.R.id.loading_container, 24);
        viewsWithIds.put(tv.telequebec.R.id.options_layout, 16);
        viewsWithIds.put(tv.telequebec.R.id.program_list_bt, 19);
        viewsWithIds.put(tv.telequebec.R.id.seek_backward_indicator, 8);
        viewsWithIds.put(tv.telequebec.R.id.seek_forward_indicator, 13);
        viewsWithIds.put(tv.telequebec.R.id.settings_bt, 20);
        viewsWithIds.put(tv.telequebec.R.id.total_time_tv, 23);
        viewsWithIds.put(tv.telequebec.R.id.back_bt, 25);
        viewsWithIds.put(tv.telequebec.R.id.related_videos_bt, 18);
        viewsWithIds.put(tv.telequebec.R.id.play_pause_bt, 11);
        viewsWithIds.put(tv.telequebec.R.id.next_video, 17);
        viewsWithIds.put(tv.telequebec.R.id.player_snippet, 5);
        viewsWithIds.put(tv.telequebec.R.id.backward_video, 10);
        viewsWithIds.put(tv.telequebec.R.id.forward_video, 12);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    public PlayerBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 26 entries, and slot 0 is the coordinator root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
    }
    private PlayerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed. Slots 6 and 5 hold plain views that
        // are each wrapped by their own binding class, and a missing view gives a null sub-binding
        // that users of those base fields must allow for.
        super(bindingComponent, root, 0
            , (app.databinding.AdControlsBinding) (bindings[6] != null ? app.databinding.AdControlsBinding.bind((View) bindings[6]) : null)
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (app.databinding.BackgroundPlayerBinding) (bindings[5] != null ? app.databinding.BackgroundPlayerBinding.bind((View) bindings[5]) : null)
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (uk.brinerix.template.mvp.player.MarkedSeekBar) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[23]
            );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the mapping tags on the root and on the four tagged views, freeing those tags for
        // other use.
        this.coordinator.setTag(null);
        this.nextText.setTag(null);
        this.progressBar.setTag(null);
        this.timeLabelText.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 so that the first executeBindings applies the margins.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so an invalidateAll that arrives meanwhile is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: if main_margin resolves to 16 px, each margin becomes 4 px; getDimension
        // returns pixels as a float, so the quarter may be fractional, such as 3.5 for 14 px.
        if ((dirtyFlags & 0x1L) != 0) {
            // The dimension is read from resources again each time the bit is set, so it follows
            // the current configuration.
            uk.brinerix.template.utils.DataBindingUtils.setTopMargin(this.nextText, this.nextText.getResources().getDimension(tv.telequebec.R.dimen.main_margin) / 4);
            uk.brinerix.template.utils.DataBindingUtils.setMarginEnd2(this.progressBar, this.progressBar.getResources().getDimension(tv.telequebec.R.dimen.main_margin) / 4);
            uk.brinerix.template.utils.DataBindingUtils.setMarginStart2(this.progressBar, this.progressBar.getResources().getDimension(tv.telequebec.R.dimen.main_margin) / 4);
            uk.brinerix.template.utils.DataBindingUtils.setTopMargin(this.timeLabelText, this.timeLabelText.getResources().getDimension(tv.telequebec.R.dimen.main_margin) / 4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
