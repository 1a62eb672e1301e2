/*
 * Holds the views of a list screen that can show a block list, a loading bar, a retry button and a
 * message, for code that binds data to them. The constructor hands the root view and local field
 * count to ViewDataBinding and fixes the four view references. Setting the title is left to a
 * concrete subclass, and no setter for subtitleText is declared here.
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

public abstract class BlockListBinding3 extends ViewDataBinding {
  @NonNull
  public final BlockList blockList;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView messageText;

  protected String titleText;

  protected String subtitleText;

  protected BlockListBinding3(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final BlockList blockList, final ProgressBar loadingBar,
      final Button retryButton, final TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockList = blockList;
    this.loadingBar = loadingBar;
    this.retryButton = retryButton;
    this.messageText = messageText;
  }

  public abstract void setTitleText(@Nullable final String titleText);
}
