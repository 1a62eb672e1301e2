/*
 * Binds a player list item. Final fields give direct access to two included bindings (a header and
 * a footer), plus the poster, the title, subtitle, time and progress texts, and three linear
 * layouts. Seven variables (item model, player content, scheduling, live, title, subtitle and
 * progress) sit in protected fields, are read through getters and are written only through
 * abstract setters. Any logic that turns them into view state therefore lives in a subclass. The
 * inflate factories create the item from its layout, optionally within a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.dto.Scheduling;

public abstract class PlayerItemBinding2 extends ViewDataBinding {
    public final ScheduleInfoBinding headerInclude;
    public final SchedulingInfoBinding footerInclude;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final ImageView posterImage;
    public final LinearLayout actionsLayout;
    public final LinearLayout infoLayout;
    public final TextView progressText;
    public final TextView timeText;
    public final TextView subtitleText;
    protected RelatedAccessibilityIDs itemModel;
    public RelatedAccessibilityIDs getItemModel() { return itemModel; }
    protected PlayerContent playerContent;
    public PlayerContent getPlayerContent() { return playerContent; }
    protected Scheduling scheduling;
    public Scheduling getScheduling() { return scheduling; }
    /**
     * This is boxed, so isLive can return null before any value is stored, and unboxing that null
     * into a boolean throws a NullPointerException.
     */
    protected Boolean live;
    public Boolean isLive() { return live; }
    protected String title;
    public String getTitle() { return title; }
    protected String subtitle;
    public String getSubtitle() { return subtitle; }
    /**
     * Likewise boxed, so a caller reading getProgress into a double needs a null check first.
     */
    protected Double progress;
    public Double getProgress() { return progress; }

    /**
     * The order is header, then footer, then views; among the four TextViews it is title,
     * progress, time, subtitle, which a subclass must match exactly.
     */
    protected PlayerItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ScheduleInfoBinding headerInclude, SchedulingInfoBinding footerInclude,
        TextView titleText, LinearLayout contentLayout, ImageView posterImage,
        LinearLayout actionsLayout, LinearLayout infoLayout, TextView progressText,
        TextView timeText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerInclude = headerInclude;
        this.footerInclude = footerInclude;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.posterImage = posterImage;
        this.actionsLayout = actionsLayout;
        this.infoLayout = infoLayout;
        this.progressText = progressText;
        this.timeText = timeText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItemModel(RelatedAccessibilityIDs itemModel);

    public abstract void setPlayerContent(PlayerContent playerContent);

    public abstract void setScheduling(Scheduling scheduling);

    public abstract void setLive(Boolean live);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setProgress(Double progress);

    /**
     * Delegates to the four-argument overload with the default binding component.
     */
    public static PlayerItemBinding2 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayerItemBinding2 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (PlayerItemBinding2)inflateInternal(inflater, tv.telequebec.R.layout.list_item_player_b, root, attachToRoot, component);
    }
}
