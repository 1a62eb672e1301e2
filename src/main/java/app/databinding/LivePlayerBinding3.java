/*
 * Binds the accessibility labels of a live-player screen. setItem stores a
 * PlayerLiveAccessibilityIDs object and sets bit 1, and invalidateAll sets bit 2. When either bit
 * is set, executeBindings copies the channel-down, channel-up and channels-icon labels into three
 * views' content descriptions. There are no included layouts and no observed fields; two slots are
 * wrapped in AdControlsBinding and BackgroundPlayerBinding when present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs;

public class LivePlayerBinding3 extends ScreenDetailsBinding {

    /**
     * Null because there are no include entries; every slot comes from a tag or from the id map.
     */
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        // Ids without a binding tag take slots 4 to 17; slots 0 to 3 are found by tag.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.player_snippet, 4);
        viewIds.put(R.id.ad_player_layout, 5);
        viewIds.put(R.id.live_player_layout, 6);
        viewIds.put(R.id.top_bar, 7);
        viewIds.put(R.id.back_bt, 8);
        viewIds.put(R.id.info_container_rl, 9);
        viewIds.put(R.id.programs_up, 10);
        viewIds.put(R.id.channels_rv, 11);
        viewIds.put(R.id.programs_rv, 12);
        viewIds.put(R.id.related_button_container, 13);
        viewIds.put(R.id.related_label, 14);
        viewIds.put(R.id.programs_down, 15);
        viewIds.put(R.id.loading_container, 16);
        viewIds.put(R.id.channels_title, 17);
    }

    // views
    private final CoordinatorLayout coordinator;
    private final TextView channelsIconView;

    // dirtyFlags
    private long dirtyFlags = -1L;

    /**
     * 18 slots: 0 to 3 from tags, plus the 14 mapped ids.
     */
    public LivePlayerBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so only this binding's own flags matter; the initial
            // -1 reads as pending.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 only; mask 3 in executeBindings covers both it and the item bit 1.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setItem(PlayerLiveAccessibilityIDs item) {
        // The item is kept in the inherited accessibilityIds field, and property id 2 matches the
        // id that setVariable accepts.
        this.accessibilityIds = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so an item set during the pass schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String channelsIconDescriptionValue = null;
        String channelDownDescriptionValue = null;
        String channelUpDescriptionValue = null;

        PlayerLiveAccessibilityIDs accessibilityIds = this.accessibilityIds;
        // A null item leaves all three labels null, which clears the content descriptions.
        if ((dirtyFlags & 3L) != 0L) {
            if (accessibilityIds != null) {
                channelsIconDescriptionValue = accessibilityIds.getChannelsIcon();
                channelDownDescriptionValue = accessibilityIds.getChannelDown();
                channelUpDescriptionValue = accessibilityIds.getChannelUp();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The descriptions are set only on build SDK level 4 or higher; below that the views
            // keep their previous values.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                subtitleText.setContentDescription(channelDownDescriptionValue);
                descriptionText.setContentDescription(channelUpDescriptionValue);
                channelsIconView.setContentDescription(channelsIconDescriptionValue);
            }
        }

    }

    private LivePlayerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 means no fields are observed. Slots 5 and 4 are root views of other layouts and
        // are wrapped with their bind methods, or passed as null when absent.
        super(bindingComponent, root, 0,
                bindings[5] != null ? AdControlsBinding.bind((View) bindings[5]) : null,
                (TextView) bindings[8],
                (TextView) bindings[3],
                (TextView) bindings[1],
                (RecyclerView) bindings[11],
                (LinearLayout) bindings[9],
                (RelativeLayout) bindings[6],
                (RelativeLayout) bindings[16],
                bindings[4] != null ? BackgroundPlayerBinding.bind((View) bindings[4]) : null,
                (TextView) bindings[15],
                (RecyclerView) bindings[12],
                (TextView) bindings[10],
                (LinearLayout) bindings[13],
                (TextView) bindings[14],
                (RelativeLayout) bindings[7],
                (TextView) bindings[17]);
        // Clears the binding tags on the views that receive labels.
        subtitleText.setTag(null);
        descriptionText.setTag(null);
        coordinator = (CoordinatorLayout) bindings[0];
        coordinator.setTag(null);
        // Slot 2 is kept locally, and its content description takes the channels-icon label.
        channelsIconView = (TextView) bindings[2];
        channelsIconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object value, int index) {
        // Always returns false, as nothing is observed.
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object object) {
        // Only id 2 is accepted; any other id returns false and the value is ignored.
        if (2 == fieldId) {
            setItem((PlayerLiveAccessibilityIDs) object);
            return true;
        }
        return false;
    }

}
