/*
 * Holds a single FrameLayout container for a subclass; the constructor passes the component, root
 * and observed-field count to ViewDataBinding and then stores the view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
  // Views
  public final FrameLayout frameContainer;

  // Init and methods
  protected FrameContainerBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull FrameLayout frameContainer) {
    super(bindingComponent, root, localFieldCount);
    this.frameContainer = frameContainer;
  }
}
