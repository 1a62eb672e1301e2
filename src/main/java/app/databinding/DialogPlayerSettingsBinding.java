/*
 * View binding for the player-settings dialog layout, holding its root LinearLayout and five child
 * views that are looked up once by id. inflate builds the view tree and hands it to bind. bind
 * either returns a filled binding or throws an exception that names the first view it could not
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.telequebec.R;

public final class DialogPlayerSettingsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button audioButton;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final Button subtitlesButton;

    @NonNull
    public final TextView titleSettingsText;

    @NonNull
    public final Button videoButton;

    private DialogPlayerSettingsBinding(@NonNull LinearLayout rootView, @NonNull Button audioButton,
            @NonNull TextView closeButton, @NonNull Button subtitlesButton,
            @NonNull TextView titleSettingsText, @NonNull Button videoButton) {
        this.rootView = rootView;
        this.audioButton = audioButton;
        this.closeButton = closeButton;
        this.subtitlesButton = subtitlesButton;
        this.titleSettingsText = titleSettingsText;
        this.videoButton = videoButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, so the inflater does not add the view itself. The view is added
     * by hand only when attachToParent is true, and in that case parent must be non-null or
     * addView throws a NullPointerException.
     */
    @NonNull
    public static DialogPlayerSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_player_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPlayerSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before searching, so a break leaves id on the first
        // missing view. Lookups run in the order audio, close, subtitles, title, video, and only
        // the first absent one is reported.
        missingId: {
            id = R.id.audio_bt;
            Button audioButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (audioButton == null) {
                break missingId;
            }

            id = R.id.close_button;
            TextView closeButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.subtitles_bt;
            Button subtitlesButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitlesButton == null) {
                break missingId;
            }

            id = R.id.title_settings_tv;
            TextView titleSettingsText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleSettingsText == null) {
                break missingId;
            }

            id = R.id.video_bt;
            Button videoButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (videoButton == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout, so a root of any other type fails here with a
            // ClassCastException.
            return new DialogPlayerSettingsBinding((LinearLayout) rootView, audioButton,
                    closeButton, subtitlesButton, titleSettingsText, videoButton);
        }
        // Reached only through a break; getResourceName turns the missing numeric id into a
        // readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
