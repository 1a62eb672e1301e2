/*
 * Binds the full-screen player layout by resolving 24 view slots, three of which are included
 * sub-layouts, into the fields declared by PlayerControlsBinding2. Its only bind pass sets the
 * margins of two labels and the horizontal padding of the seek bar to a quarter of the main margin
 * dimension. With no bound variables or observed fields, only invalidateAll marks it dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.mvp.player.MarkedSeekBar;
import uk.brinerix.template.utils.DataBindingUtils;
import uk.brinerix.template.widgets.widgets.views.trickPlayView.PlayerFullScreenTrickPlayView;

public class PlayerFullScreenBinding extends PlayerControlsBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndexById = new SparseIntArray();
    private final CoordinatorLayout rootLayout;
    private long dirtyFlags;

    static {
        viewIndexById.put(tv.telequebec.R.id.player_snippet, 5);
        viewIndexById.put(tv.telequebec.R.id.ad_player_layout, 6);
        viewIndexById.put(tv.telequebec.R.id.cue_points_layout, 7);
        viewIndexById.put(tv.telequebec.R.id.player_layout, 8);
        viewIndexById.put(tv.telequebec.R.id.seek_backward_indicator, 9);
        viewIndexById.put(tv.telequebec.R.id.backward_video, 10);
        viewIndexById.put(tv.telequebec.R.id.play_pause_bt, 11);
        viewIndexById.put(tv.telequebec.R.id.forward_video, 12);
        viewIndexById.put(tv.telequebec.R.id.seek_forward_indicator, 13);
        viewIndexById.put(tv.telequebec.R.id.bottom_container, 14);
        viewIndexById.put(tv.telequebec.R.id.buttons_container, 15);
        viewIndexById.put(tv.telequebec.R.id.options_layout, 16);
        viewIndexById.put(tv.telequebec.R.id.next_video, 17);
        viewIndexById.put(tv.telequebec.R.id.related_videos_bt, 18);
        viewIndexById.put(tv.telequebec.R.id.settings_bt, 19);
        viewIndexById.put(tv.telequebec.R.id.current_time_tv, 20);
        viewIndexById.put(tv.telequebec.R.id.loading_container, 21);
        viewIndexById.put(tv.telequebec.R.id.back_bt, 22);
        viewIndexById.put(tv.telequebec.R.id.trick_play_view, 23);
    }

    public PlayerFullScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 24 is the highest slot, 23, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includedLayouts, viewIndexById));
    }

    private PlayerFullScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 6 and 7 are included layouts: each is wrapped with its own bind call when the
        // view exists, and becomes null otherwise rather than throwing.
        super(bindingComponent, root, 0, bindings[6] != null ? AdControlsBinding.bind((View) bindings[6]) : null, (ImageView) bindings[22], (TextView) bindings[10], (LinearLayout) bindings[14], (ConstraintLayout) bindings[15], bindings[7] != null ? SkipCuePointBinding.bind((View) bindings[7]) : null, (TextView) bindings[20], (TextView) bindings[12], (RelativeLayout) bindings[21], (TextView) bindings[2], (TextView) bindings[17], (LinearLayout) bindings[16], (TextView) bindings[11], (ConstraintLayout) bindings[8], bindings[5] != null ? BackgroundPlayerBinding.bind((View) bindings[5]) : null, (TextView) bindings[18], (TextView) bindings[9], (MarkedSeekBar) bindings[3], (TextView) bindings[13], (TextView) bindings[19], (TextView) bindings[1], (ConstraintLayout) bindings[4], (PlayerFullScreenTrickPlayView) bindings[23]);
        this.dirtyFlags = -1;
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clearing the tags that located the root and the four tag-found views keeps them from
        // being mistaken for binding tags later.
        this.rootLayout.setTag(null);
        this.liveLabel.setTag(null);
        this.seekBar.setTag(null);
        this.captionsLabel.setTag(null);
        this.overlayLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag bit exists, so an invalidation is the sole trigger for work in
            // executeBindings.
            this.dirtyFlags = 1;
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // For a main_margin of 16px, each margin and padding comes out as 4px.
        if ((dirtyFlags & 1) != 0) {
            // getDimension returns pixels as a float, so the quarter keeps fractions: 18px gives
            // 4.5.
            DataBindingUtils.setMargin(this.liveLabel, this.liveLabel.getResources().getDimension(tv.telequebec.R.dimen.main_margin) / 4.0f);
            DataBindingUtils.setPaddingStart(this.seekBar, this.seekBar.getResources().getDimension(tv.telequebec.R.dimen.main_margin) / 4.0f);
            DataBindingUtils.setPaddingEnd(this.seekBar, this.seekBar.getResources().getDimension(tv.telequebec.R.dimen.main_margin) / 4.0f);
            DataBindingUtils.setMargin(this.captionsLabel, this.captionsLabel.getResources().getDimension(tv.telequebec.R.dimen.main_margin) / 4.0f);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Returning false tells the framework no observable field change requires a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
