/*
 * View binding for a live-event player screen whose root is a RelativeLayout. inflate builds the
 * layout without attaching it, adds it to the parent when asked, then passes it to bind. bind
 * looks up each required child by id in a fixed order and builds the binding only if all eight are
 * found; the player snippet child is wrapped in a nested BackgroundPlayerBinding. The public final
 * fields point into the inflated tree, and getRoot returns its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import tv.telequebec.R;

public final class LiveEventPlayerBinding {
    public final ImageView backArrow;
    public final BackgroundPlayerBinding brightcoveSnippet;
    public final LinearLayout optionsLayout;
    public final TextView playerErrorMessage;
    public final ConstraintLayout playerErrorOverlay;
    public final FrameLayout playerLayout;
    public final RelativeLayout playerLoadingContainer;
    public final ConstraintLayout topBar;
    private final RelativeLayout rootView;

    private LiveEventPlayerBinding(RelativeLayout relativeLayout, ImageView imageView, BackgroundPlayerBinding volumeControlBinding, LinearLayout linearLayout, TextView textView, ConstraintLayout constraintLayout, FrameLayout frameLayout, RelativeLayout relativeLayout2, ConstraintLayout constraintLayout2) {
        this.rootView = relativeLayout;
        this.backArrow = imageView;
        this.brightcoveSnippet = volumeControlBinding;
        this.optionsLayout = linearLayout;
        this.playerErrorMessage = textView;
        this.playerErrorOverlay = constraintLayout;
        this.playerLayout = frameLayout;
        this.playerLoadingContainer = relativeLayout2;
        this.topBar = constraintLayout2;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LiveEventPlayerBinding inflate(LayoutInflater layoutInflater) {
        // Passing a null parent with false creates the view without any parent and leaves it
        // unattached.
        return inflate(layoutInflater, null, false);
    }

    public static LiveEventPlayerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here, so the inflater returns the inflated layout root rather than
        // the parent; any attaching is done explicitly below.
        View inflate = layoutInflater.inflate(R.layout.activity_live_event_player, viewGroup, false);
        if (z) {
            // When z is true, viewGroup must be non-null or addView throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LiveEventPlayerBinding bind(View view) {
        // i always holds the id currently being looked up, so whichever lookup returns null leaves
        // its id in i for the exception below.
        int i = R.id.back_arrow;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.back_arrow);
        if (imageView != null) {
            i = R.id.brightcove_video_view_snippet;
            View snippetView = ViewBindings.findChildViewById(view, R.id.brightcove_video_view_snippet);
            if (snippetView != null) {
                // The snippet view is bound as a nested BackgroundPlayerBinding.
                BackgroundPlayerBinding bind = BackgroundPlayerBinding.bind(snippetView);
                i = R.id.options_layout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.options_layout);
                if (linearLayout != null) {
                    i = R.id.player_error_message;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.player_error_message);
                    if (textView != null) {
                        i = R.id.player_error_overlay;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.player_error_overlay);
                        if (constraintLayout != null) {
                            i = R.id.player_layout;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.player_layout);
                            if (frameLayout != null) {
                                i = R.id.player_loading_container;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.player_loading_container);
                                if (relativeLayout != null) {
                                    i = R.id.top_bar;
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.top_bar);
                                    if (constraintLayout2 != null) {
                                        // The casts assume each id resolves to the declared view
                                        // type and the root is a RelativeLayout; a mismatch throws
                                        // ClassCastException.
                                        return new LiveEventPlayerBinding((RelativeLayout) view, imageView, bind, linearLayout, textView, constraintLayout, frameLayout, relativeLayout, constraintLayout2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; for example, if player_layout is absent, i equals
        // R.id.player_layout and that resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
