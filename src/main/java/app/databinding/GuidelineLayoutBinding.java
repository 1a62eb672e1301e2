/*
 * Keeps references to a layout's included background binding, its text, image and button views,
 * five guidelines and the ConstraintLayout that holds them. Each is set once in the constructor
 * after the component, root and observed-field count are passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineLayoutBinding extends ViewDataBinding {
  // Views
  public final BackgroundLayoutBinding backgroundLayout;
  public final Button actionButton;
  public final TextView subtitleText;
  public final ImageView iconImage;
  public final AppCompatImageView closeIcon;
  public final TextView titleText;

  // Guidelines
  public final Guideline startGuideline;
  public final Guideline centerGuideline;
  public final Guideline endGuideline;
  public final Guideline topGuideline;
  public final Guideline bottomGuideline;

  // ConstraintLayout
  public final ConstraintLayout rootLayout;

  // Init and methods
  protected GuidelineLayoutBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, BackgroundLayoutBinding backgroundLayout, TextView titleText,
      Guideline startGuideline, Guideline endGuideline, ConstraintLayout rootLayout,
      ImageView iconImage, Button actionButton, Guideline topGuideline,
      Guideline bottomGuideline, TextView subtitleText, Guideline centerGuideline,
      AppCompatImageView closeIcon) {
    // The five Guideline arguments arrive as start, end, top, bottom and then center, interleaved
    // with other views; because they share a type, a swap would compile unnoticed.
    super(bindingComponent, root, localFieldCount);
    this.backgroundLayout = backgroundLayout;
    this.titleText = titleText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.subtitleText = subtitleText;
    this.centerGuideline = centerGuideline;
    this.closeIcon = closeIcon;
  }
}
