package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.dto.Scheduling;

/**
 * Represents one cell of a live-player channel grid: eight views resolved at construction, plus a
 * bindable title, subtitle, time, player content, scheduling, progress and accessibility ids.
 * Reads go through the plain getters. Writes go through abstract setters that a concrete subclass
 * implements to store the value and queue a rebind. The static inflate methods are the entry
 * point: the three-argument form supplies the default component, and the four-argument form
 * inflates the list_item_channels_grid_live_player_e layout through inflateInternal and casts the
 * result.
 */
public abstract class ChannelsGridLivePlayerItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView durationView;

    @Bindable
    protected String title;
    /**
     * Returns the last value stored in the field, which stays null until a subclass setter assigns
     * it.
     */
    public String getTitle() { return title; }

    @Bindable
    protected String subtitle;
    public String getSubtitle() { return subtitle; }

    @Bindable
    protected String time;
    public String getTime() { return time; }

    @Bindable
    protected PlayerContent playerContent;
    public PlayerContent getPlayerContent() { return playerContent; }

    @Bindable
    protected Scheduling scheduling;
    public Scheduling getScheduling() { return scheduling; }

    /**
     * Boxed, so null can be passed and held; the concrete subclass decides how null maps onto
     * progressBar.
     */
    @Bindable
    protected Double progress;
    public Double getProgress() { return progress; }

    @Bindable
    protected RelatedAccessibilityIDs accessibilityIds;
    public RelatedAccessibilityIDs getAccessibilityIds() { return accessibilityIds; }

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass will watch;
     * the view arguments are stored as they are.
     */
    protected ChannelsGridLivePlayerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                ConstraintLayout container, TextView timeView, ImageView thumbnail,
                                                ImageView logo, ProgressBar progressBar, TextView titleView,
                                                TextView subtitleView, TextView durationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.timeView = timeView;
        this.thumbnail = thumbnail;
        this.logo = logo;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
    }

    /**
     * Delegates to the four-argument form, passing the component from DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static ChannelsGridLivePlayerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChannelsGridLivePlayerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot,
                                                            @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root, and root may be null. If the
        // binding created for this layout is not of this type, the cast throws ClassCastException.
        return (ChannelsGridLivePlayerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_channels_grid_live_player_e, root, attachToRoot, component);
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setTime(@Nullable String time);

    public abstract void setPlayerContent(@Nullable PlayerContent playerContent);

    public abstract void setScheduling(@Nullable Scheduling scheduling);

    public abstract void setProgress(@Nullable Double progress);

    public abstract void setAccessibilityIds(@Nullable RelatedAccessibilityIDs accessibilityIds);

}
