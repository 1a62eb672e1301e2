/*
 * Holds the views of a frame layout that has a background image and a multi-player view, and looks
 * them up inside an inflated view. bind() looks up each required child in turn. If all of them are
 * found it returns a filled binding. Otherwise it throws a NullPointerException that gives the
 * resource name of the first ID it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import tv.telequebec.R;

import uk.brinerix.multiplayerview.MultiPlayerView;

public final class BackgroundPlayerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final MultiPlayerView playerView;

  private BackgroundPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull MultiPlayerView playerView) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.playerView = playerView;
  }

  @NonNull
  public static BackgroundPlayerBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(view, R.id.background_image);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.player_view;
      MultiPlayerView playerView = ViewBindings.findChildViewById(view, R.id.player_view);
      if (playerView == null) {
        break missingId;
      }

      // The cast assumes the view passed in is the FrameLayout root itself; any other root type
      // fails here with a ClassCastException.
      return new BackgroundPlayerBinding((FrameLayout) view, backgroundImage, playerView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
