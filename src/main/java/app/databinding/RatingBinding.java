/*
 * Holds the views of a rating layout: a guideline, a divider, positive and negative buttons, a
 * container, a message and a rating bar, each stored once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public abstract class RatingBinding extends ViewDataBinding {
  public final Guideline guideline;

  public final View divider;

  public final Button positiveButton;

  public final Button negativeButton;

  public final LinearLayout container;

  public final TextView messageText;

  public final SimpleRatingBar ratingBar;

  /**
   * positiveButton and negativeButton share the Button type, so the order of those two arguments
   * decides which field gets which view.
   */
  protected RatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, View divider, Button positiveButton, Button negativeButton,
      LinearLayout container, TextView messageText, SimpleRatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.divider = divider;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.container = container;
    this.messageText = messageText;
    this.ratingBar = ratingBar;
  }
}
