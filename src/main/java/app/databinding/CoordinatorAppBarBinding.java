/*
 * Declares the view references for a coordinator layout with an app bar, toolbar, side and stacked
 * containers, background image and title, and takes them in through one protected constructor. The
 * class holds no variables and no binding logic; a concrete subclass passes in the views and
 * implements rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorAppBarBinding extends ViewDataBinding {

  protected CoordinatorAppBarBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount, @Nullable final com.google.android.material.appbar.AppBarLayout appBar, @Nullable final BackgroundLayoutBinding toolbarBinding, @Nullable final android.widget.LinearLayout leftContainer, @Nullable final android.widget.LinearLayout rightContainer, @Nullable final android.view.View divider, @Nullable final android.widget.RelativeLayout topContainer, @Nullable final android.widget.RelativeLayout bottomContainer, @Nullable final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, @Nullable final android.widget.ImageView backgroundImage, @Nullable final android.widget.RelativeLayout overlayContainer, @Nullable final android.widget.TextView titleText, @Nullable final androidx.appcompat.widget.Toolbar toolbar) {
    // localFieldCount goes straight to ViewDataBinding, which uses it to size its slots for
    // observed fields; every view argument is stored as given, null included.
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.toolbarBinding = toolbarBinding;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.divider = divider;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.coordinator = coordinator;
    this.backgroundImage = backgroundImage;
    this.overlayContainer = overlayContainer;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Nullable
  public final com.google.android.material.appbar.AppBarLayout appBar;

  /**
   * A nested binding for an included layout, not a view, so that layout's own views are reached
   * through it.
   */
  @Nullable
  public final BackgroundLayoutBinding toolbarBinding;

  @Nullable
  public final android.widget.LinearLayout leftContainer;

  @Nullable
  public final android.widget.LinearLayout rightContainer;

  @Nullable
  public final android.view.View divider;

  @Nullable
  public final android.widget.RelativeLayout topContainer;

  @Nullable
  public final android.widget.RelativeLayout bottomContainer;

  @Nullable
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  @Nullable
  public final android.widget.ImageView backgroundImage;

  @Nullable
  public final android.widget.RelativeLayout overlayContainer;

  @Nullable
  public final android.widget.TextView titleText;

  @Nullable
  public final androidx.appcompat.widget.Toolbar toolbar;


}
