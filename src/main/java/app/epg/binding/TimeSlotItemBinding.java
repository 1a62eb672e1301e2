/*
 * Finds the three child views of a time-slot item and holds them as final fields. inflate always
 * inflates without attaching, adds the root to the parent itself when asked, then hands the view
 * to bind. bind looks the children up one by one and either returns a complete binding or throws.
 */
package app.epg.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.telequebec.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of time_slot_item, one slot of the tablet guide's time row.
 */
public final class TimeSlotItemBinding {
    @NonNull
    public final View currentTimeIndicator;
    @NonNull
    public final LinearLayout timeSlotItemLayout;
    @NonNull
    public final TextView timeSlotText;
    @NonNull
    private final FrameLayout rootView;

    private TimeSlotItemBinding(@NonNull FrameLayout rootView, @NonNull View currentTimeIndicator,
            @NonNull LinearLayout timeSlotItemLayout, @NonNull TextView timeSlotText) {
        this.rootView = rootView;
        this.currentTimeIndicator = currentTimeIndicator;
        this.timeSlotItemLayout = timeSlotItemLayout;
        this.timeSlotText = timeSlotText;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeSlotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards gives the same attachment, while bind still
        // receives the item's root rather than the parent.
        View root = inflater.inflate(R.layout.time_slot_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeSlotItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so when a view is missing the block is left with that
            // view's id and the exception names the first one not found.
            id = R.id.current_time_indicator;
            View currentTimeIndicator = ViewBindings.findChildViewById(rootView, id);
            if (currentTimeIndicator == null) {
                break missingId;
            }

            id = R.id.time_slot_item_layout;
            LinearLayout timeSlotItemLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (timeSlotItemLayout == null) {
                break missingId;
            }

            id = R.id.time_slot_text;
            TextView timeSlotText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeSlotText == null) {
                break missingId;
            }

            // rootView must be a FrameLayout; any other root fails here with a ClassCastException.
            return new TimeSlotItemBinding((FrameLayout) rootView, currentTimeIndicator, timeSlotItemLayout, timeSlotText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
