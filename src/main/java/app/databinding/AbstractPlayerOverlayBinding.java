/*
 * Holds the views of a player overlay: a poster image, controls, loading and error layouts, a
 * spinner, a time label and a retry button. It declares no bound variables or setters, so code
 * that uses it works through the public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPlayerOverlayBinding extends ViewDataBinding {
  public final ImageView posterImage;

  public final RelativeLayout controlsLayout;

  public final RelativeLayout loadingLayout;

  public final ProgressBar spinner;

  public final TextView timeLabel;

  public final RelativeLayout errorLayout;

  public final Button retryButton;

  /**
   * The base constructor receives the component, root and slot count before each view is stored.
   */
  protected AbstractPlayerOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView posterImage, RelativeLayout controlsLayout, RelativeLayout loadingLayout,
      ProgressBar spinner, TextView timeLabel, RelativeLayout errorLayout, Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.posterImage = posterImage;
    this.controlsLayout = controlsLayout;
    this.loadingLayout = loadingLayout;
    this.spinner = spinner;
    this.timeLabel = timeLabel;
    this.errorLayout = errorLayout;
    this.retryButton = retryButton;
  }
}
