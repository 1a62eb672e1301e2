/*
 * Binds a linear layout that includes two nested layouts and feeds them player content, a live
 * flag, a label and scheduling. Each setter stores its value in the superclass field, sets one
 * dirty bit and requests a rebind. executeBindings later snapshots and clears the bits and uses
 * masks to update only the parts whose inputs changed, then re-executes both nested bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.dto.Scheduling;

public class LivePlayerListBinding extends AssetDescriptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three binding slots: slot 0 is the root, which contains the two included layouts placed
        // in slots 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"view_holder_related_live_player_d", "item_asset_description_players_horizontal"}, new int[]{1, 2}, new int[]{R.layout.view_holder_related_live_player_d, R.layout.item_asset_description_players_horizontal});
        sViewsWithIds = null;
    }

    // Bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    public LivePlayerListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LivePlayerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as the action-buttons binding and slot 1 as the controls binding; the 2
        // is the number of observed local fields, one per nested binding.
        super(bindingComponent, root, 2, (ScheduleInfoBinding) bindings[2], (RelatedLivePlayerItemBinding) bindings[1]);
        // All bits are set until invalidateAll below replaces them with the full-refresh bit 64.
        this.mDirtyFlags = -1L;
        setContainedBinding(this.actionButtons);
        setContainedBinding(this.controlsView);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any own bit is set or either nested binding still has work; the lock guards
        // only the read of mDirtyFlags.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.controlsView.hasPendingBindings()) {
            return true;
        }
        return this.actionButtons.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 64, so the next pass rewrites every binding;
            // both nested bindings are invalidated as well.
            this.mDirtyFlags = 64;
        }
        this.controlsView.invalidateAll();
        this.actionButtons.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 goes to the action-buttons handler and 1 to the controls handler; any
        // other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeActionButtons((ScheduleInfoBinding) object, fieldId);
            case 1:
                return onChangeControlsView((RelatedLivePlayerItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeActionButtons(ScheduleInfoBinding scheduleInfoBinding, int fieldId) {
        // Only field id 0, a change of the whole nested object, marks this binding dirty; other
        // ids return false so no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bits 1 and 2 match none of the masks in executeBindings, so a pass they trigger only
            // re-executes the nested bindings.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeControlsView(RelatedLivePlayerItemBinding playerItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Each recognised id goes to its setter, which reports the same id through
        // notifyPropertyChanged; an unknown id changes nothing and returns false.
        boolean variableSet = true;
        if (115 == variableId) {
            setLive(((Boolean) value));
        } else if (52 == variableId) {
            setPlayerContent(((PlayerContent) value));
        } else if (150 == variableId) {
            setLabelText((String) value);
        } else if (190 == variableId) {
            setScheduling((Scheduling) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlayerContent(PlayerContent playerContent) {
        // All four setters follow the same steps: store, set their own bit (8 here), notify, then
        // schedule a rebind rather than binding at once.
        super.playerContent = playerContent;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setLive(boolean live) {
        super.isLive = live;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void setLabelText(String labelText) {
        super.labelText = labelText;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    @Override
    public void setScheduling(Scheduling scheduling) {
        super.scheduling = scheduling;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock so setters that run during this pass leave fresh
            // bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean live = super.isLive;
        PlayerContent playerContent = super.playerContent;
        String labelText = super.labelText;
        Scheduling scheduling = super.scheduling;
        int selectedVisibility = 0;
        String title = null;

        // Mask 72 is bit 64 plus bit 8: a full refresh or new player content. Null content counts
        // as not selected, so selectedVisibility becomes 8 (GONE) and the action buttons are
        // hidden.
        if ((72 & dirtyFlags) != 0) {
            boolean selected = (playerContent != null) ? playerContent.isSelected() : false;
            if ((72 & dirtyFlags) != 0) {
                // Bits 128 and 256 record the chosen branch only in the local copy; nothing below
                // tests them.
                if (selected) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if (!selected) {
                selectedVisibility = 8;
            }
        }
        // Mask 96 is bits 64 and 32; with null scheduling the title stays null and is passed on as
        // null.
        if ((96 & dirtyFlags) != 0) {
            if (scheduling != null) {
                title = scheduling.getStartEndTimeWithHifen();
            }
        }
        if ((72 & dirtyFlags) != 0) {
            this.actionButtons.getRoot().setVisibility(selectedVisibility);
            this.controlsView.setPlayerContent(playerContent);
        }
        if ((96 & dirtyFlags) != 0) {
            this.actionButtons.setScheduling(scheduling);
            this.actionButtons.setTitle(title);
        }
        // Mask 80 is bits 64 and 16, so the label reaches the subtitle only on a full refresh or
        // after setLabelText.
        if ((80 & dirtyFlags) != 0) {
            this.actionButtons.setSubtitle(labelText);
        }
        // Mask 68 is bits 64 and 4: the live flag drives the controls' selected state.
        if ((68 & dirtyFlags) != 0) {
            this.controlsView.setSelected(live);
        }
        // Nested bindings run last so the values pushed into them above are applied in this same
        // pass.
        executeBindingsOn(this.controlsView);
        executeBindingsOn(this.actionButtons);
    }
}
