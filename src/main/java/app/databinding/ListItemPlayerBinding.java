/*
 * Declares the abstract binding for a player list item. Public final fields expose the inflated
 * views, including two included layouts, and protected @Bindable fields hold the item's data,
 * which getters read back. Callers obtain an instance only through inflate, which inflates
 * list_item_player_c with data binding and casts the result. The concrete subclass returned there
 * implements the abstract setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.dto.Scheduling;
import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;

public abstract class ListItemPlayerBinding extends ViewDataBinding {

    /**
     * Included layouts arrive as complete child bindings rather than plain views, so their own
     * public fields give access to the nested views.
     */
    @NonNull
    public final ScheduleInfoBinding backgroundLayout;
    @NonNull
    public final SchedulingInfoBinding includedLayout;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final LinearLayout bottomInfoContainer;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @Bindable
    protected PlayerContent playerContent;
    public PlayerContent getPlayerContent() { return playerContent; }
    @Nullable
    @Bindable
    protected Scheduling scheduling;
    public Scheduling getScheduling() { return scheduling; }

    @Nullable
    @Bindable
    protected String title;
    public String getTitle() { return title; }

    @Nullable
    @Bindable
    protected String subtitle;
    public String getSubtitle() { return subtitle; }

    @Nullable
    @Bindable
    protected Double progress;
    public Double getProgress() { return progress; }

    @Bindable
    protected Boolean isLive;
    public Boolean isLive() { return isLive; }

    @Nullable
    @Bindable
    protected uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs accessibilityIDs;
    public uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs getAccessibilityIDs() { return accessibilityIDs; }
    protected RelatedAccessibilityIDs mAccessibilityIDs;

    protected Boolean mLive;

    protected PlayerContent mPlayerContent;

    protected Double mProgress;

    protected Scheduling mScheduling;

    protected String mSubtitle;

    protected String mTitle;


    /**
     * The views are stored exactly as passed in. _localFieldCount tells the base class how many
     * observed fields it tracks.
     */
    protected ListItemPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ScheduleInfoBinding backgroundLayout, SchedulingInfoBinding includedLayout,
        RelativeLayout container, ImageView thumbnail, LinearLayout bottomInfoContainer,
        TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundLayout = backgroundLayout;
        this.includedLayout = includedLayout;
        this.container = container;
        this.thumbnail = thumbnail;
        this.bottomInfoContainer = bottomInfoContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static ListItemPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so this call behaves like the four-argument form
        // with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal attaches the new root to root only when attachToRoot is true. The cast
        // throws ClassCastException if the layout's binding type is not this class or a subclass
        // of it.
        return (ListItemPlayerBinding) ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.list_item_player_c, root, attachToRoot, component);
    }

    /**
     * The setters are abstract here; the subclass that inflate returns stores each value and
     * refreshes the views.
     */
    public abstract void setPlayerContent(@Nullable PlayerContent playerContent);

    public abstract void setScheduling(@Nullable Scheduling scheduling);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setProgress(@Nullable Double progress);

    public abstract void setLive(@Nullable Boolean live);

    public abstract void setAccessibilityIDs(@Nullable uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs accessibilityIDs);
}
