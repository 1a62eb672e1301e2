/*
 * Declares the views of a player overlay layout, mostly buttons, guidelines, a logo, a progress
 * bar and a message, together with a set of label strings and abstract setters for its text
 * variables. A subclass passes every view through the constructor, which stores each one
 * unchanged, and implements the six setters. This class writes none of the protected label fields
 * itself, so the subclass decides what each setter updates.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerOverlayBinding2 extends ViewDataBinding {

  protected PlayerOverlayBinding2(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount, @Nullable final BackgroundLayoutBinding toolbarBinding, @Nullable final androidx.constraintlayout.widget.Guideline startGuideline, @Nullable final android.widget.Button primaryButton, @Nullable final androidx.constraintlayout.widget.Guideline guidelineTop, @Nullable final androidx.constraintlayout.widget.Guideline guidelineBottom, @Nullable final androidx.constraintlayout.widget.Guideline guidelineMiddle, @Nullable final androidx.constraintlayout.widget.Guideline guidelineEnd, @Nullable final androidx.constraintlayout.widget.Guideline guidelineStart, @Nullable final androidx.constraintlayout.widget.Guideline guidelineCenter, @Nullable final androidx.constraintlayout.widget.Guideline guidelineInner, @Nullable final android.view.View divider, @Nullable final android.widget.ImageView logoImage, @Nullable final android.widget.Button secondaryButton, @Nullable final android.widget.ProgressBar loadingIndicator, @Nullable final android.widget.Button closeButton, @Nullable final android.widget.Button descriptionText, @Nullable final android.widget.Button negativeButton, @Nullable final android.widget.Button skipButton, @Nullable final androidx.constraintlayout.widget.Guideline footerGuideline, @Nullable final android.widget.TextView messageText) {
    // Each argument is assigned to the public final field of the same name, so the fields never
    // change after construction and may be null, as the annotations allow.
    super(bindingComponent, root, localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.startGuideline = startGuideline;
    this.primaryButton = primaryButton;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineCenter = guidelineCenter;
    this.guidelineInner = guidelineInner;
    this.divider = divider;
    this.logoImage = logoImage;
    this.secondaryButton = secondaryButton;
    this.loadingIndicator = loadingIndicator;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.negativeButton = negativeButton;
    this.skipButton = skipButton;
    this.footerGuideline = footerGuideline;
    this.messageText = messageText;
  }

  /**
   * Nested binding for an included layout, through which that layout's own views are reached.
   */
  @Nullable
  public final BackgroundLayoutBinding toolbarBinding;

  /**
   * startGuideline, footerGuideline and the seven fields named guideline followed by a position
   * are ConstraintLayout guidelines, which place other views and draw nothing themselves.
   */
  @Nullable
  public final androidx.constraintlayout.widget.Guideline startGuideline;

  @Nullable
  public final android.widget.Button primaryButton;

  @Nullable
  public final androidx.constraintlayout.widget.Guideline guidelineTop;

  @Nullable
  public final androidx.constraintlayout.widget.Guideline guidelineBottom;

  @Nullable
  public final androidx.constraintlayout.widget.Guideline guidelineMiddle;

  @Nullable
  public final androidx.constraintlayout.widget.Guideline guidelineEnd;

  @Nullable
  public final androidx.constraintlayout.widget.Guideline guidelineStart;

  @Nullable
  public final androidx.constraintlayout.widget.Guideline guidelineCenter;

  @Nullable
  public final androidx.constraintlayout.widget.Guideline guidelineInner;

  @Nullable
  public final android.view.View divider;

  @Nullable
  public final android.widget.ImageView logoImage;

  @Nullable
  public final android.widget.Button secondaryButton;

  @Nullable
  public final android.widget.ProgressBar loadingIndicator;

  @Nullable
  public final android.widget.Button closeButton;

  /**
   * Declared as a Button, so code using this field works with Button and not with a plain
   * TextView.
   */
  @Nullable
  public final android.widget.Button descriptionText;

  @Nullable
  public final android.widget.Button negativeButton;

  @Nullable
  public final android.widget.Button skipButton;

  @Nullable
  public final androidx.constraintlayout.widget.Guideline footerGuideline;

  @Nullable
  public final android.widget.TextView messageText;

  /**
   * The eight label fields are protected so that subclass setters can store values in them; each
   * stays null until such code assigns it.
   */
  @Nullable
  protected String titleLabel;
  @Nullable
  protected String subtitleLabel;
  @Nullable
  protected String emailHint;
  @Nullable
  protected String passwordHint;
  @Nullable
  protected String errorLabel;
  @Nullable
  protected String helperLabel;
  @Nullable
  protected String hintLabel;
  @Nullable
  protected String captionLabel;

  /**
   * Nothing in this class ties a setter to a label field or to a view, so the implementing
   * subclass chooses both.
   */
  public abstract void setDescription(@Nullable final java.lang.String description);
  public abstract void setNegativeLabel(@Nullable final java.lang.String negativeLabel);
  public abstract void setPositiveLabel(@Nullable final java.lang.String positiveLabel);
  public abstract void setEmailHint(@Nullable final java.lang.String emailHint);
  public abstract void setTitleText(@Nullable final java.lang.String titleText);
  public abstract void setSubtitleText(@Nullable final java.lang.String subtitleText);

}
