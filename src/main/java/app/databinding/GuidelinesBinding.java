/*
 * Holds five guidelines, an image view and a text label of a layout, set once by the constructor
 * into public final fields, with no data values or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelinesBinding extends ViewDataBinding {
  public final Guideline bottomGuideline;

  public final Guideline centerGuideline;

  public final Guideline endGuideline;

  public final ImageView imageView;

  public final TextView labelView;

  public final Guideline startGuideline;

  public final Guideline topGuideline;

  protected GuidelinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline topGuideline, ImageView imageView, TextView labelView, Guideline startGuideline,
      Guideline centerGuideline, Guideline endGuideline, Guideline bottomGuideline) {
    // Each view argument goes to the field of the same name; the parameter order differs from the
    // declaration order, so callers follow the signature, not the field list.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.centerGuideline = centerGuideline;
    this.endGuideline = endGuideline;
    this.imageView = imageView;
    this.labelView = labelView;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
  }
}
