/*
 * Holds the close and action buttons of a button bar layout and declares setters for three string
 * labels that concrete subclasses must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final Button actionButton;

  protected String labelOne;

  protected String labelTwo;

  protected String labelThree;

  protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.actionButton = actionButton;
  }

  /**
   * Each label setter is abstract; the protected label fields above give subclasses a place to
   * keep the values.
   */
  public abstract void setLabelOne(String labelOne);

  public abstract void setLabelTwo(String labelTwo);

  public abstract void setLabelThree(String labelThree);
}
