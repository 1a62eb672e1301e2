/*
 * Holds final references to the five views of an app bar layout. They are handed in once through
 * the constructor, so callers can reach them without looking views up again.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding5 extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final Toolbar toolbar;

  protected AppBarBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout frameContainer, ImageView logoImage,
      RelativeLayout headerContainer, Toolbar toolbar) {
    // The base binding receives the root view and the count of observed local fields before any
    // view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.frameContainer = frameContainer;
    this.logoImage = logoImage;
    this.headerContainer = headerContainer;
    this.toolbar = toolbar;
  }
}
