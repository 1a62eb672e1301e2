/*
 * A view binding for a playlist row whose root view is itself a GridCarousel. inflate builds
 * list_item_playlist_rv unattached and passes it to bind, which wraps the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import tv.telequebec.R;

import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;

public final class PlaylistItemBinding {
  private final GridCarousel rootView;

  public final GridCarousel carousel;

  private PlaylistItemBinding(GridCarousel rootView, GridCarousel carousel) {
    this.rootView = rootView;
    this.carousel = carousel;
  }

  public GridCarousel getRoot() {
    return rootView;
  }

  public static PlaylistItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so it can be returned. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_item_playlist_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaylistItemBinding bind(View rootView) {
    // A null root fails here with a message naming rootView, before the cast runs.
    Objects.requireNonNull(rootView, "rootView");
    // The layout's root is the carousel itself, so rootView and carousel are the same object; a
    // root of another type throws ClassCastException.
    GridCarousel carousel = (GridCarousel) rootView;
    return new PlaylistItemBinding((GridCarousel) rootView, carousel);
  }
}
