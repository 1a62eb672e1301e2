/*
 * Exposes the views of a content player layout, namely a player view, a list, two dividers, a
 * thumbnail, controls and an overlay. It also keeps the Contents item shown, which only subclasses
 * set, through the abstract setContents.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import uk.brinerix.multiplayerview.MultiPlayerView;
import uk.brinerix.template.models.dto.Contents;

public abstract class ContentPlayerBinding extends ViewDataBinding {
  public final RecyclerView listView;

  public final View topDivider;

  public final View bottomDivider;

  public final ImageView thumbnailImage;

  public final LinearLayout controlsLayout;

  public final MultiPlayerView playerView;

  public final RelativeLayout overlayLayout;

  public final TextView titleText;

  /**
   * Written by subclass implementations of setContents and read back through getContents; it stays
   * null until a subclass assigns it.
   */
  protected Contents contents;

  protected ContentPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView, View topDivider, View bottomDivider, ImageView thumbnailImage,
      LinearLayout controlsLayout, MultiPlayerView playerView, RelativeLayout overlayLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.thumbnailImage = thumbnailImage;
    this.controlsLayout = controlsLayout;
    this.playerView = playerView;
    this.overlayLayout = overlayLayout;
    this.titleText = titleText;
  }

  public abstract void setContents(Contents contents);

  /**
   * Returns the stored field directly, so the result is the last value a subclass wrote, or null.
   */
  public Contents getContents() {
    return contents;
  }
}
