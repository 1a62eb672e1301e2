/*
 * Binds a loading dialog layout that holds a single progress bar, and offers a static inflate that
 * builds the binding from that layout using the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLoadingProgressBinding extends ViewDataBinding {

  /**
   * The progress bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  protected DialogLoadingProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static DialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return DialogLoadingProgressBinding.inflateWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoadingProgressBinding inflateWith(@NonNull LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false for attaching, so the root of the returned binding is not
    // attached to any parent.
    return ViewDataBinding.<DialogLoadingProgressBinding>inflateInternal(inflater,
      tv.telequebec.R.layout.dialog_loading_progress, null, false, component);
  }
}
