/*
 * Abstract data-binding base for a loading/status layout with an action button, a block list, a
 * progress bar and a status label. It declares eight string variables twice, as m-prefixed and
 * unprefixed fields, with no accessors. Only setMessage is left for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.widgets.widgets.views.blockcontainers.BlockList;

public abstract class LoadingBinding2 extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final BlockList blockList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusLabel;

  protected String mButtonText;

  protected String mDescription;

  protected String mErrorMessage;

  protected String mFooter;

  protected String mHeading;

  protected String mHint;

  protected String mPlaceholder;

  protected String mSubheading;
  protected String buttonText;

  protected String description;

  protected String errorMessage;

  protected String footer;

  protected String heading;

  protected String hint;

  protected String placeholder;

  protected String subheading;


  /**
   * The parameter order (blockList, progressBar, actionButton, statusLabel) differs from the order
   * the fields are declared in, so a subclass must pass the views in this order.
   */
  protected LoadingBinding2(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, BlockList blockList, ProgressBar progressBar, Button actionButton,
      TextView statusLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockList = blockList;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.statusLabel = statusLabel;
  }

  /**
   * No field is named message, so which field or view receives the value is decided entirely by
   * the implementing subclass.
   */
  public abstract void setMessage(@Nullable String message);
}
