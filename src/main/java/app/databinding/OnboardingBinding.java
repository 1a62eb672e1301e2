/*
 * A binding base for an onboarding-style screen. It holds title, primary, secondary and footer
 * texts, an input field with its TextInputLayout, an action button, a RelativeLayout container and
 * eight ConstraintLayout guidelines. Five protected strings back the abstract setters for
 * headline, subheadline, body text, button label and footnote, and a concrete subclass implements
 * those setters to decide how each value reaches the views. All views arrive through the
 * constructor in a fixed order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class OnboardingBinding extends ViewDataBinding {
  /**
   * The five string fields below are null until a subclass setter stores a value.
   */
  protected String headline;

  protected String subheadline;

  protected String bodyText;

  protected String buttonLabel;

  protected String footnote;

  public final TextView titleView;

  /**
   * Guidelines are invisible position markers for a ConstraintLayout; they are exposed so code can
   * read or move them at runtime.
   */
  public final Guideline topGuideline;

  public final Guideline bottomGuideline;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextInputEditText inputField;

  public final TextInputLayout inputLayout;

  public final Guideline startGuideline;

  public final Guideline centerGuideline;

  public final Guideline endGuideline;

  public final Guideline leftGuideline;

  public final Guideline rightGuideline;

  public final Guideline bottomEdgeGuideline;

  public final RelativeLayout container;

  public final Button actionButton;

  public final TextView footerText;

  /**
   * Eight Guideline parameters sit side by side in this list, so passing them in the wrong order
   * compiles but attaches each reference to the wrong guideline.
   */
  protected OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, Guideline topGuideline, Guideline bottomGuideline, TextView primaryText,
      TextView secondaryText, TextInputEditText inputField, TextInputLayout inputLayout,
      Guideline startGuideline, Guideline centerGuideline, Guideline endGuideline,
      Guideline leftGuideline, Guideline rightGuideline, Guideline bottomEdgeGuideline,
      RelativeLayout container, Button actionButton, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.startGuideline = startGuideline;
    this.centerGuideline = centerGuideline;
    this.endGuideline = endGuideline;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.bottomEdgeGuideline = bottomEdgeGuideline;
    this.container = container;
    this.actionButton = actionButton;
    this.footerText = footerText;
  }

  /**
   * Each setter is abstract, so a concrete subclass must store the value and apply it to the
   * views.
   */
  public abstract void setHeadline(String headline);

  public abstract void setSubheadline(String subheadline);

  public abstract void setBodyText(String bodyText);

  public abstract void setButtonLabel(String buttonLabel);

  public abstract void setFootnote(String footnote);
}
