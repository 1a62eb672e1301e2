/*
 * Declares the abstract binding for this player item layout. It holds final references to seven
 * views supplied by a concrete subclass, and protected fields for the bound variables, each with a
 * public getter. The inflate overload without a component takes DataBindingUtil's default
 * component and delegates to the four-argument form. That form inflates one fixed layout through
 * inflateInternal. The abstract setters are left to the concrete binding, which decides how each
 * value marks views for rebinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.dto.Scheduling;

public abstract class VodPlayerItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView titleTv;
    public final ImageView thumbnailIv;
    public final ImageView playIconIv;
    public final ProgressBar loadingPb;
    public final TextView subtitleTv;

    public final TextView durationTv;

    /**
     * The fields are protected so subclass setters can write them. Each getter returns the last
     * value set, or null before any set.
     */
    protected PlayerContent playerContent;

    public PlayerContent getPlayerContent() { return playerContent; }
    protected Scheduling scheduling;
    public Scheduling getScheduling() { return scheduling; }
    protected Double duration;
    public Double getDuration() { return duration; }
    protected String title;
    public String getTitle() { return title; }
    protected String subtitle;
    public String getSubtitle() { return subtitle; }
    protected RelatedAccessibilityIDs accessibilityIds;
    public RelatedAccessibilityIDs getAccessibilityIds() { return accessibilityIds; }
    protected String startEndTime;
    public String getStartEndTime() { return startEndTime; }

    /**
     * _localFieldCount goes to ViewDataBinding and sizes how many observable fields the subclass
     * may watch.
     */
    protected VodPlayerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ConstraintLayout rootLayout, TextView titleTv,
                                   ImageView thumbnailIv, ImageView playIconIv,
                                   ProgressBar loadingPb, TextView subtitleTv,
                                   TextView durationTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleTv = titleTv;
        this.thumbnailIv = thumbnailIv;
        this.playIconIv = playIconIv;
        this.loadingPb = loadingPb;
        this.subtitleTv = subtitleTv;
        this.durationTv = durationTv;
    }


    public static VodPlayerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which may be null when none has been set.
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, defaultComponent);
    }
    @Deprecated
    public static VodPlayerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                               Object component) {
        // The component is forwarded as is to inflateInternal, which inflates the layout and
        // returns its binding.
        return inflateInternal(inflater, tv.telequebec.R.layout.list_item_list_vod_player_e,
                root, attachToRoot, component);
    }

    /**
     * Each setter is implemented by the concrete binding, which stores the value and decides
     * whether it triggers a rebind.
     */
    public abstract void setPlayerContent(PlayerContent playerContent);

    public abstract void setScheduling(Scheduling scheduling);

    public abstract void setDuration(Double duration);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);
    public abstract void setAccessibilityIds(RelatedAccessibilityIDs accessibilityIds);
    public abstract void setStartEndTime(String startEndTime);
}
