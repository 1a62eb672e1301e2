/*
 * Binds the block_list layout, a LinearLayout root holding the RecyclerView with id playlists_rv,
 * and exposes that list as playlistsRecycler. Both inflate and direct callers end in bind, which
 * looks the list up once and fails early if the layout lacks it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tv.telequebec.R;
import androidx.viewbinding.ViewBindings;

public final class BlockListBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView playlistsRecycler;

  private BlockListBinding2(@NonNull LinearLayout rootView,
      @NonNull RecyclerView playlistsRecycler) {
    this.rootView = rootView;
    this.playlistsRecycler = playlistsRecycler;
  }

  @NonNull
  public static BlockListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root, which bind casts to
    // LinearLayout. Attaching happens on the next line, and passing true with a null parent throws
    // a NullPointerException there.
    View root = inflater.inflate(R.layout.block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListBinding2 bind(@NonNull View rootView) {
    RecyclerView playlistsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.playlists_rv);
    if (playlistsRecycler == null) {
      final String resourceName = rootView.getResources().getResourceName(R.id.playlists_rv);
      // Fails at bind time with the id's resource name rather than leaving a null field for
      // callers to trip on later.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new BlockListBinding2((LinearLayout) rootView, playlistsRecycler);
  }
}
