/*
 * Holds direct references to the four child views of one channel event row, found by id once, so
 * callers can fill the row without repeated lookups. inflate creates the row and passes it to
 * bind, which checks that every required child exists before building the holder.
 */
package app.epg.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.telequebec.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of channel_event_item, one event of a channel row in the tablet guide.
 */
public final class ChannelEventItemBinding {
    @NonNull
    public final TextView channelEventSchedule;
    @NonNull
    public final TextView channelEventTitle;
    @NonNull
    public final ImageView favoriteIcon;
    @NonNull
    public final ImageView recordingIcon;
    @NonNull
    private final RelativeLayout rootView;

    private ChannelEventItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView channelEventSchedule,
            @NonNull TextView channelEventTitle, @NonNull ImageView favoriteIcon, @NonNull ImageView recordingIcon) {
        this.rootView = rootView;
        this.channelEventSchedule = channelEventSchedule;
        this.channelEventTitle = channelEventTitle;
        this.favoriteIcon = favoriteIcon;
        this.recordingIcon = recordingIcon;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the row itself; inflating with
        // attachment would return the parent, and bind needs the row.
        View root = inflater.inflate(R.layout.channel_event_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelEventItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so the first missing child breaks out of
        // this block with id naming that child.
        missingId: {
            id = R.id.channel_event_schedule;
            TextView channelEventSchedule = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (channelEventSchedule == null) {
                break missingId;
            }

            id = R.id.channel_event_title;
            TextView channelEventTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (channelEventTitle == null) {
                break missingId;
            }

            id = R.id.favorite_icon;
            ImageView favoriteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (favoriteIcon == null) {
                break missingId;
            }

            id = R.id.recording_icon;
            ImageView recordingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (recordingIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the passed root is not a RelativeLayout.
            return new ChannelEventItemBinding((RelativeLayout) rootView, channelEventSchedule, channelEventTitle, favoriteIcon, recordingIcon);
        }
        // For example, a row without favorite_icon stops at the third lookup, and the message ends
        // with that view's full resource name in the form package:id/favorite_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
