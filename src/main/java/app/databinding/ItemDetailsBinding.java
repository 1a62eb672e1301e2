/*
 * Declares the abstract base for an item-details layout. It holds final references to the app bar,
 * the included background binding, the image, the progress bar, the container, the title and the
 * toolbar. It also carries two bindable variables, accessibility ids and page details. Concrete
 * subclasses supply the views through the constructor and implement both setters, which fill
 * mAccessibilityIds and mDetails. Only the details have a getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import uk.brinerix.template.models.appiumAccessibilityIDs.StaticActivityAccessibilityIDs;
import uk.brinerix.template.models.dto.PageContent;

public abstract class ItemDetailsBinding extends ViewDataBinding {

  /**
   * Null until setAccessibilityIds runs; subclasses read it when binding.
   */
  @Bindable
  protected StaticActivityAccessibilityIDs mAccessibilityIds;

  @Bindable
  protected PageContent mDetails;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BackgroundLayoutBinding backgroundLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount tells ViewDataBinding how many observed objects or included bindings the
   * subclass tracks. Views are assigned as given, with no null checks.
   */
  protected ItemDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, BackgroundLayoutBinding backgroundLayout, ImageView imageView,
      ProgressBar progressBar, RelativeLayout container, TextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backgroundLayout = backgroundLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.container = container;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Nullable
  public PageContent getDetails() {
    return mDetails;
  }

  public abstract void setAccessibilityIds(@Nullable StaticActivityAccessibilityIDs accessibilityIds);

  public abstract void setDetails(@Nullable PageContent details);
}
