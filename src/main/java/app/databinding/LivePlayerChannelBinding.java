/*
 * Binds a channel entry of the live player: a logo, a title view and their container, with
 * bindable title and subtitle strings. The three-argument inflate supplies the default component
 * and defers to the four-argument form, which inflates view_holder_live_player_f_channel and casts
 * the binding. The setters are abstract, so a concrete subclass stores each value and refreshes
 * the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public abstract class LivePlayerChannelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView channelLogo;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout container;

    @Bindable
    protected String title;
    /**
     * Getters read the fields directly and return null until a setter has stored a value.
     */
    public String getTitle() { return title; }

    @Bindable
    protected String subtitle;
    public String getSubtitle() { return subtitle; }

    protected LivePlayerChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView channelLogo, TextView titleView, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelLogo = channelLogo;
        this.titleView = titleView;
        this.container = container;
    }

    /**
     * Delegates to the four-argument form, passing the component from DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static LivePlayerChannelBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LivePlayerChannelBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null, and attachToRoot decides whether the new view is added to it. A
        // binding of another type for this layout makes the cast throw ClassCastException.
        return (LivePlayerChannelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_live_player_f_channel, root, attachToRoot, component);
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

}
