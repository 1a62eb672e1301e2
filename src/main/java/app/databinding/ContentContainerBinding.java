/*
 * Holds the two views of a content container layout: an included header binding and the linear
 * layout that takes the content, both passed in by a subclass constructor and fixed once set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentContainerBinding extends ViewDataBinding {

  /**
   * The header.
   */
  @NonNull
  public final TitleButtonBinding header;

  /**
   * The layoutContainer.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  protected ContentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleButtonBinding header, LinearLayout layoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.layoutContainer = layoutContainer;
  }
}
