/*
 * Declares the views and variables of a single downloads list item, leaving the setters to a
 * subclass. inflate creates the item layout through the data binding library; the three-argument
 * form passes the default binding component to the four-argument one. The getters read the
 * unprefixed variable fields, while the m-prefixed fields of the same types are declared
 * separately.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.player4.DownloadsView;
import app.media2.PlaylistData;
import app.media2.PlaylistItemData;

public abstract class DownloadsItemBinding extends ViewDataBinding {

  // Views
  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView dateText;

  // Variable data
  protected PlaylistData<PlaylistItemData> observableItem;
  public PlaylistData<PlaylistItemData> getObservableItem() { return observableItem; }

  protected DownloadsView downloadItem;

  public DownloadsView getDownloadItem() { return downloadItem; }

  protected View.OnClickListener clickListener;

  public View.OnClickListener getClickListener() { return clickListener; }

  // Init and methods
  protected android.view.View.OnClickListener mClickListener;

  protected app.player4.DownloadsView mDownloadItem;

  protected app.media2.PlaylistData<app.media2.PlaylistItemData> mObservableItem;

  /**
   * Three of the TextViews are passed as title, size, status and then date; since they share a
   * type a swapped pair still compiles, so callers must keep this order.
   */
  protected DownloadsItemBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, TextView titleText, TextView sizeText, TextView statusText,
      TextView dateText, ImageView thumbnailImage) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.sizeText = sizeText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.thumbnailImage = thumbnailImage;
  }

  @NonNull
  public static DownloadsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the deprecated overload, supplying the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the item layout and returns its binding, which is cast to this
    // class.
    return (DownloadsItemBinding) ViewDataBinding.inflateInternal(inflater,
        tv.telequebec.R.layout.list_item_downloads_single_item_collection, parent, attachToParent,
        component);
  }

  /**
   * The three setters are abstract; a subclass decides how each value reaches the views.
   */
  public abstract void setObservableItem(@Nullable PlaylistData<PlaylistItemData> value);

  public abstract void setDownloadItem(@Nullable DownloadsView value);

  public abstract void setClickListener(@Nullable View.OnClickListener value);
}
