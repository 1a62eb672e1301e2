/*
 * Base binding that keeps an ImageButton and a RecyclerView as final public fields, set once in
 * the constructor after ViewDataBinding has taken the binding component, root view and local field
 * count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final RecyclerView itemList;

  protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionButton, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.itemList = itemList;
  }
}
