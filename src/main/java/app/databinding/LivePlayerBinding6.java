/*
 * Binds a live-TV preview. It covers a player frame with an included layout, labels for two
 * schedulings and the channel, a grid carousel, a player view and a progress bar. Five setters
 * store a value, set one dirty bit, notify their property id and request a rebind. executeBindings
 * snapshots and clears the bits, reads text from each Scheduling only when its mask is hit, writes
 * only the affected labels, then runs the included binding. invalidateAll sets 0x200, which is in
 * every mask, so a full pass rewrites every bound label. setContents, setTitleText and setMaxLines
 * only store values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import player.BasePresenter;
import uk.brinerix.multiplayerview.MultiPlayerView;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Scheduling;
import uk.brinerix.template.mvp.livetv.LiveSchedulingUtils;
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;

public class LivePlayerBinding6 extends AbstractLiveTvPreviewBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x200.
     */
    private long dirtyFlags = -1L;
    private final ScrollView scrollView;

    public LivePlayerBinding6(DataBindingComponent component, View view) {
        // Seventeen slots; root scroll view is 0 and the included layout is 10.
        this(component, view, ViewDataBinding.mapBindings(component, view, 17, includes, viewsWithIds));
    }

    // Bit 1 of the dirty flags tracks changes inside the included cast layout.
    private boolean onLayoutCastChanged(GuidelinesBinding layoutCast, int localFieldId) {
        // Only property id 0 marks the binding dirty; other ids are reported unhandled.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(17);
        // The player frame in slot 1 includes layout_cast, whose binding lands in slot 10 as
        // controls.
        includes.setIncludes(1, new String[]{"layout_cast"}, new int[]{10}, new int[]{tv.telequebec.R.layout.layout_cast});
        viewsWithIds = new SparseIntArray();
        // Views with ids but no tags take slots 11 to 16.
        viewsWithIds.put(tv.telequebec.R.id.image_space_reserver_iv, 11);
        viewsWithIds.put(tv.telequebec.R.id.player_view, 12);
        viewsWithIds.put(tv.telequebec.R.id.player_loading_pb, 13);
        viewsWithIds.put(tv.telequebec.R.id.settings_bt, 14);
        viewsWithIds.put(tv.telequebec.R.id.expand_player_tv, 15);
        viewsWithIds.put(tv.telequebec.R.id.channels_grid_carousel_widget, 16);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included controls binding also counts as pending here.
        if (controls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of all five label masks, so the next pass rewrites every label.
            dirtyFlags = 512L;
        }
        controls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Unknown ids return false. For id 166 the Integer is unboxed for setMaxLines, so a null
        // value throws NullPointerException.
        if (189 == variableId) {
            setNextScheduling((Scheduling) value);
        } else if (52 == variableId) {
            setContents((Contents) value);
        } else if (91 == variableId) {
            setTitleText((String) value);
        } else if (188 == variableId) {
            setCurrentScheduling((Scheduling) value);
        } else if (166 == variableId) {
            setMaxLines((Integer) value);
        } else if (237 == variableId) {
            setChannelNumber((String) value);
        } else if (162 == variableId) {
            setThumbnailLoader((BasePresenter) value);
        } else {
            if (236 != variableId) {
                return false;
            }
            setChannelName((String) value);
        }
        return true;
    }

    @Override
    public void setThumbnailLoader(BasePresenter loader) {
        // Bit 0x80 drives the two now/next labels through mask 0x280.
        this.imageLoader = loader;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    public void setCurrentScheduling(Scheduling assetScreen) {
        // Writes the nextScheduling field with bit 0x10, which feeds the subtitle and description
        // labels through mask 0x210.
        this.nextScheduling = assetScreen;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Fields are read into locals once so both labels of a scheduling come from the same
        // object.
        Scheduling currentScheduling = this.currentScheduling;
        Scheduling nextScheduling = this.nextScheduling;
        String titleText = this.titleText;
        BasePresenter imageLoader = this.imageLoader;
        String subtitleText = this.subtitleText;
        long currentMask = 0x202L & dirty;
        String nextDescription = null;
        String description;
        String name;
        // A null scheduling leaves both texts null, and those nulls are still written if the mask
        // is hit.
        if (currentMask != 0L && currentScheduling != null) {
            description = currentScheduling.getDescription();
            name = currentScheduling.getName();
        } else {
            name = null;
            description = null;
        }
        long nextMask = 0x210L & dirty;
        String nextName;
        // Example: after setCurrentScheduling alone, dirty is 0x10, so nextMask is 0x10 and only
        // the subtitle and description labels change.
        if (nextMask != 0L && nextScheduling != null) {
            nextDescription = nextScheduling.getDescription();
            nextName = nextScheduling.getName();
        } else {
            nextName = null;
        }
        long titleMask = 0x240L & dirty;
        long nowNextMask = 0x280L & dirty;
        long subtitleMask = dirty & 0x300L;
        if (currentMask != 0L) {
            TextBindingAdapter.setText(this.titleLabel, description);
            TextBindingAdapter.setText(this.channelLabel, name);
        }
        if (nextMask != 0L) {
            TextBindingAdapter.setText(this.subtitleLabel, nextDescription);
            TextBindingAdapter.setText(this.descriptionLabel, nextName);
        }
        if (nowNextMask != 0L) {
            // The same loader feeds both labels; true and false select the two variants.
            LiveSchedulingUtils.setOnNowNextText(this.durationLabel, true, imageLoader);
            LiveSchedulingUtils.setOnNowNextText(this.badgeLabel, false, imageLoader);
        }
        if (titleMask != 0L) {
            TextBindingAdapter.setText(this.endLabel, titleText);
        }
        if (subtitleMask != 0L) {
            TextBindingAdapter.setText(this.statusLabel, subtitleText);
        }
        // The included controls binding runs its pending work after this binding's own.
        ViewDataBinding.executeBindingsOn(this.controls);
    }

    @Override
    public void setNextScheduling(Scheduling nextScheduling) {
        // Writes the currentScheduling field with bit 2, which feeds the title and channel labels
        // through mask 0x202.
        this.currentScheduling = nextScheduling;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }

    @Override
    public void setChannelName(String subtitleText) {
        this.subtitleText = subtitleText;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }

    @Override
    public void setChannelNumber(String titleText) {
        this.titleText = titleText;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }

    private LivePlayerBinding6(DataBindingComponent component, View view, Object[] bindings) {
        // One observed field, local id 0, which is the included controls binding from slot 10.
        super(component, view, 1, (GuidelinesBinding) bindings[10], (FrameLayout) bindings[1], (GridCarousel) bindings[16], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[15], (AspectRatioImageView) bindings[11], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[2], (ProgressBar) bindings[13], (MultiPlayerView) bindings[12], (TextView) bindings[14], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[6]);
        // Registers the included binding as a child so it follows this binding's lifecycle.
        setContainedBinding(this.controls);
        this.playerFrame.setTag(null);
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.channelLabel.setTag(null);
        this.descriptionLabel.setTag(null);
        this.durationLabel.setTag(null);
        this.endLabel.setTag(null);
        this.statusLabel.setTag(null);
        this.badgeLabel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the controls binding, is the only observed field.
        if (localFieldId != 0) {
            return false;
        }
        return onLayoutCastChanged((GuidelinesBinding) object, fieldId);
    }

    public void setContents(Contents assetScreen) {
        // Stores only: no dirty bit and no rebind.
        this.content = assetScreen;
    }

    @Override
    public void setTitleText(String titleText) {
        // Stores into channelName only; no dirty bit and no rebind.
        this.channelName = titleText;
    }

    @Override
    public void setMaxLines(int value) {
        // Stores only, like setContents.
        this.maxLines = value;
    }
}
