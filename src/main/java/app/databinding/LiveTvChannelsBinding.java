/*
 * Concrete binding for a live TV channels screen. It fills a channel row and on-now and on-next
 * text from two Scheduling values, a channel title, a player title, an accessibility label and a
 * presenter. Tracked setters store their value, set one dirty bit under the lock, notify observers
 * and request a rebind, while several other setters only store their value. executeBindings takes
 * and clears the bits, then updates each group of views whose mask is set; each mask is the
 * setter's bit plus invalidateAll's 0x400. Two player sub-layouts are bound from their root views
 * during construction when those views exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextBindingAdapter;
import player.BasePresenter;
import tv.telequebec.R;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Scheduling;
import uk.brinerix.template.mvp.livetv.LiveSchedulingUtils;

public class LiveTvChannelsBinding extends ProgramDetailBinding {

    /**
     * There are no include tags, so mapBindings receives null; the two sub-layouts are bound by
     * hand in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bits: 0x1 end schedule, 0x8 start schedule, 0x20 channel title, 0x80 presenter, 0x100
     * accessibility label, 0x200 player title, 0x400 invalidateAll.
     */
    private long dirtyFlags;
    private final CoordinatorLayout rootLayout;
    private final TextView channelNameView;
    private final TextView currentTimeView;
    private final TextView currentTitleView;
    private final TextView currentDescriptionView;
    private final TextView nextTitleView;
    private final TextView nextTimeView;
    private final TextView nextDescriptionView;
    private final TextView detailsView;

    static {
        // These ids map views to slots 11 to 22.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.player_snippet, 11);
        VIEWS_WITH_IDS.put(R.id.ad_player_layout, 12);
        VIEWS_WITH_IDS.put(R.id.root_rl, 13);
        VIEWS_WITH_IDS.put(R.id.top_bar, 14);
        VIEWS_WITH_IDS.put(R.id.title, 15);
        VIEWS_WITH_IDS.put(R.id.container_rl, 16);
        VIEWS_WITH_IDS.put(R.id.menu_icon_iv, 17);
        VIEWS_WITH_IDS.put(R.id.channels_container, 18);
        VIEWS_WITH_IDS.put(R.id.channels_rv, 19);
        VIEWS_WITH_IDS.put(R.id.bottom_container, 20);
        VIEWS_WITH_IDS.put(R.id.controls_layout, 21);
        VIEWS_WITH_IDS.put(R.id.back_bt, 22);
    }

    public LiveTvChannelsBinding(DataBindingComponent component, View view) {
        // 23 slots, with the root view in slot 0.
        this(component, view, ViewDataBinding.mapBindings(component, view, 23, INCLUDES, VIEWS_WITH_IDS));
    }

    private LiveTvChannelsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots 12 and 11 can be null, so AdControlsBinding.bind and BackgroundPlayerBinding.bind
        // run only on views that exist, and null is passed otherwise.
        super(component, view, 0, bindings[12] != null ? AdControlsBinding.bind(((View)bindings[12])) : null, (ImageView)bindings[1], (LinearLayout)bindings[20], (LinearLayout)bindings[18], (RecyclerView)bindings[19], (RelativeLayout)bindings[16], (ImageView)bindings[17], (LinearLayout)bindings[2], bindings[11] != null ? BackgroundPlayerBinding.bind(((View)bindings[11])) : null, (RelativeLayout)bindings[13], (TextView)bindings[15], (ConstraintLayout)bindings[14], (View)bindings[21], (ImageView)bindings[22]);
        // Starts with every bit set until invalidateAll replaces it with 0x400.
        this.dirtyFlags = -1;
        this.image.setTag(null);
        // The views kept here are private to this binding and are written only by executeBindings.
        this.rootLayout = (CoordinatorLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.channelNameView = (TextView)bindings[10];
        this.channelNameView.setTag(null);
        this.currentTimeView = (TextView)bindings[3];
        this.currentTimeView.setTag(null);
        this.currentTitleView = (TextView)bindings[4];
        this.currentTitleView.setTag(null);
        this.currentDescriptionView = (TextView)bindings[5];
        this.currentDescriptionView.setTag(null);
        this.nextTitleView = (TextView)bindings[6];
        this.nextTitleView.setTag(null);
        this.nextTimeView = (TextView)bindings[7];
        this.nextTimeView.setTag(null);
        this.nextDescriptionView = (TextView)bindings[8];
        this.nextDescriptionView.setTag(null);
        this.detailsView = (TextView)bindings[9];
        this.detailsView.setTag(null);
        this.infoLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this object's flags count, since no child binding is tracked here.
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x400 appears in every mask in executeBindings, so this one bit refreshes all bound
            // views.
            this.dirtyFlags = 1024;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        // There are no observable fields (count 0), so no field change requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableObject) {
        // Unknown ids return false. Id 166 is cast to Integer and auto-unboxed for setProgress, so
        // a null value there throws NullPointerException.
        boolean variableSet = true;
        if(189 == variableId) {
            this.setEndSchedule(((Scheduling)variableObject));
        }
        else if(52 == variableId) {
            this.setContents(((Contents)variableObject));
        }
        else if(91 == variableId) {
            this.setTitle(((String)variableObject));
        }
        else if(188 == variableId) {
            this.setStartSchedule(((Scheduling)variableObject));
        }
        else if(166 == variableId) {
            this.setProgress(((Integer)variableObject));
        }
        else if(237 == variableId) {
            this.setChannelTitle(((String)variableObject));
        }
        else if(197 == variableId) {
            this.setPlayerSnippet(((String)variableObject));
        }
        else if(162 == variableId) {
            this.setImage(((BasePresenter)variableObject));
        }
        else if(23 == variableId) {
            this.setAccessibilityLabel(((String)variableObject));
        }
        else if(236 == variableId) {
            this.setPlayerTitle(((String)variableObject));
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setAccessibilityLabel(String accessibilityLabel) {
        this.accessibilityLabel = accessibilityLabel;
        synchronized(this) {
            // Bit 0x100, together with 0x400, gates the image content description.
            this.dirtyFlags |= 256;
        }

        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
        synchronized(this) {
            this.dirtyFlags |= 32;
        }

        this.notifyPropertyChanged(237);
        super.requestRebind();
    }

    /**
     * The value is only stored: there is no dirty bit, no notification and no rebind, so this call
     * changes no view.
     */
    public void setContents(Contents contents) {
        this.contents = contents;

    }

    @Override
    public void setEndSchedule(Scheduling endSchedule) {
        this.endSchedule = endSchedule;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(189);
        super.requestRebind();
    }

    @Override
    public void setImage(BasePresenter bindingAdapter) {
        this.bindingAdapter = bindingAdapter;
        synchronized(this) {
            this.dirtyFlags |= 0x80;
        }

        this.notifyPropertyChanged(162);
        super.requestRebind();
    }

    /**
     * This is also only stored, like setContents.
     */
    public void setPlayerSnippet(String playerSnippet) {
        this.playerSnippet = playerSnippet;

    }

    @Override
    public void setPlayerTitle(String playerTitle) {
        this.playerTitle = playerTitle;
        synchronized(this) {
            this.dirtyFlags |= 512;
        }

        this.notifyPropertyChanged(236);
        super.requestRebind();
    }

    @Override
    public void setProgress(int duration) {
        // The value is stored without a dirty bit or a rebind request.
        this.duration = duration;
    }

    @Override
    public void setStartSchedule(Scheduling startSchedule) {
        this.startSchedule = startSchedule;
        synchronized(this) {
            this.dirtyFlags |= 8;
        }

        this.notifyPropertyChanged(188);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;

    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The view model is the presenter bound under id 162.
     */
    @Override
    public void setViewModel(BasePresenter viewModel) {
        // Shares its field and bit 0x80 with setImage, so either call rebinds the current and next
        // time text.
        this.setImage(viewModel);
    }

    @Override
    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear happen under one lock, so setter calls made during the pass
            // schedule a new pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        Scheduling endSchedule = this.endSchedule;
        Scheduling startSchedule = this.startSchedule;
        String channelTitle = this.channelTitle;
        BasePresenter bindingAdapter = this.bindingAdapter;
        String accessibilityLabel = this.accessibilityLabel;
        String playerTitle = this.playerTitle;
        // 0x401 means the end schedule changed or a full rebind is under way.
        long endScheduleFlags = flags & 0x401L;
        String startDescription = null;
        String endDescription;
        String endName;
        // A null schedule leaves both strings null, and they are still written below when the mask
        // matches.
        if (endScheduleFlags != 0 && endSchedule != null) {
            endDescription = endSchedule.getDescription();
            endName = endSchedule.getName();
        } else {
            endName = null;
            endDescription = null;
        }
        // 0x408 means the start schedule changed or a full rebind; startDescription keeps its
        // initial null when the schedule is absent.
        long startScheduleFlags = flags & 0x408L;
        String startName;
        if (startScheduleFlags != 0 && startSchedule != null) {
            startDescription = startSchedule.getDescription();
            startName = startSchedule.getName();
        } else {
            startName = null;
        }
        long channelTitleFlags = flags & 0x420L;
        long bindingAdapterFlags = flags & 0x480L;
        long playerTitleFlags = flags & 0x600L;
        // 0x500 is 0x400 plus 0x100. The content description is set only when getBuildSdkInt
        // reports 4 or higher.
        if ((flags & 0x500L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.image.setContentDescription(accessibilityLabel);
        }

        if (startScheduleFlags != 0) {
            // For example, setStartSchedule(s) sets 0x8, and 0x8 & 0x408 is non-zero, so s's
            // description and name are written here. No other group runs unless its own bit is
            // also set.
            TextBindingAdapter.setText(this.channelNameView, startDescription);
            TextBindingAdapter.setText(this.nextDescriptionView, startName);
        }

        if (bindingAdapterFlags != 0) {
            // The same presenter fills the current-time view with true and the next-time view with
            // false.
            LiveSchedulingUtils.setOnNowNextText(this.currentTimeView, true, bindingAdapter);
            LiveSchedulingUtils.setOnNowNextText(this.nextTimeView, false, bindingAdapter);
        }

        if (endScheduleFlags != 0) {
            TextBindingAdapter.setText(this.currentTitleView, endName);
            TextBindingAdapter.setText(this.nextTitleView, endDescription);
        }

        if (channelTitleFlags != 0) {
            // 0x420 means the channel title changed or a full rebind is under way.
            TextBindingAdapter.setText(this.currentDescriptionView, channelTitle);
        }

        if (playerTitleFlags != 0) {
            // 0x600 is 0x400 plus 0x200, so this runs when the player title changed or on a full
            // rebind.
            TextBindingAdapter.setText(this.detailsView, playerTitle);
        }
    }
}
