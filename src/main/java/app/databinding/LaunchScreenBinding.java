/*
 * Wraps the launch screen layout and exposes its FrameLayout and MultiPlayerView children. Both
 * inflate overloads inflate without attaching and then call bind. bind looks up each required
 * child by id and fails fast, naming the resource of the first child it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.telequebec.R;
import uk.brinerix.multiplayerview.MultiPlayerView;
import androidx.viewbinding.ViewBindings;

public final class LaunchScreenBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MultiPlayerView playerView;

  private LaunchScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull MultiPlayerView playerView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.playerView = playerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is inflated without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_launch_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break out of this block leaves it naming the view
    // that was missing. For example, if frame_layout is found but player_view is not, the message
    // names player_view.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frame_layout);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.player_view;
      MultiPlayerView playerView = (MultiPlayerView) ViewBindings.findChildViewById(rootView, R.id.player_view);
      if (playerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new LaunchScreenBinding((RelativeLayout) rootView, frameLayout, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
