/*
 * Holds a schedule panel's title, subtitle and schedule views inside a container, with a bindable
 * Scheduling, title, subtitle and accessibility ids. There are abstract setters for those four,
 * and a concrete subclass stores each value and refreshes the views. The constructor only keeps
 * the views passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;
import uk.brinerix.template.models.dto.Scheduling;

public abstract class ScheduleInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView scheduleView;

    @Bindable
    protected Scheduling scheduling;

    @Bindable
    protected String title;

    @Bindable
    protected String subtitle;

    @Bindable
    protected RelatedAccessibilityIDs accessibilityIds;
    protected String label;

    protected String timeText;


    protected ScheduleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView titleView, LinearLayout container, TextView subtitleView,
                                  TextView scheduleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.container = container;
        this.subtitleView = subtitleView;
        this.scheduleView = scheduleView;
    }

    public abstract void setScheduling(@Nullable Scheduling scheduling);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setAccessibilityIds(@Nullable RelatedAccessibilityIDs accessibilityIds);

}
