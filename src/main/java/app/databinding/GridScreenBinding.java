/*
 * Holds the views of a screen with three RecyclerView lists and several text and image views,
 * passed once through the constructor into public final fields; it adds no data values, setters or
 * binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GridScreenBinding extends ViewDataBinding {
  public final ImageView badgeImage;

  public final TextView captionView;

  public final ImageView coverImage;

  public final TextView countView;

  public final TextView durationView;

  public final TextView footerView;

  public final RecyclerView firstList;

  public final TextView genreView;

  public final RecyclerView secondList;

  public final TextView subtitleView;

  public final TextView ratingView;

  public final RecyclerView thirdList;

  public final TextView titleView;

  protected GridScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, RecyclerView firstList, TextView subtitleView, ImageView coverImage,
      RecyclerView secondList, TextView captionView, RecyclerView thirdList, TextView countView,
      TextView durationView, TextView ratingView, TextView genreView, ImageView badgeImage,
      TextView footerView) {
    // The super call passes on the binding component, root and local field count; the views then
    // go to the fields of the same name, in parameter order, which differs from the declaration
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.firstList = firstList;
    this.subtitleView = subtitleView;
    this.coverImage = coverImage;
    this.secondList = secondList;
    this.captionView = captionView;
    this.thirdList = thirdList;
    this.countView = countView;
    this.durationView = durationView;
    this.ratingView = ratingView;
    this.genreView = genreView;
    this.badgeImage = badgeImage;
    this.footerView = footerView;
  }
}
