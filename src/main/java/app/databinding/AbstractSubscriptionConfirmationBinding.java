/*
 * Base binding for a confirmation screen with two icons, a container, an overlay, an action
 * button, several labels, two option rows, an agreement check box and a legal label. Callers
 * inflate it from one fixed layout through the static methods. They then supply a title, subtitle,
 * message, button label and click listener through abstract setters, which match the protected
 * fields a concrete subclass works with.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSubscriptionConfirmationBinding extends ViewDataBinding {
  public final ImageView iconLeft;

  public final ImageView iconRight;

  public final ConstraintLayout container;

  public final RelativeLayout overlay;

  public final Button actionButton;

  public final TextView titleLabel;

  public final TextView subtitleLabel;

  public final TextView messageLabel;

  public final TextView infoLabel;

  public final TextView footerLabel;

  public final LinearLayout primaryOptions;

  public final LinearLayout secondaryOptions;

  public final CheckBox agreeCheckBox;

  public final TextView legalLabel;

  protected String subtitle;

  protected String title;

  protected String message;

  protected String buttonLabel;

  protected View.OnClickListener clickListener;

  /**
   * All fourteen view arguments are stored as-is once the ViewDataBinding constructor has run.
   */
  protected AbstractSubscriptionConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconLeft, ImageView iconRight, ConstraintLayout container,
      RelativeLayout overlay, Button actionButton, TextView titleLabel, TextView subtitleLabel,
      TextView messageLabel, TextView infoLabel, TextView footerLabel,
      LinearLayout primaryOptions, LinearLayout secondaryOptions, CheckBox agreeCheckBox,
      TextView legalLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.container = container;
    this.overlay = overlay;
    this.actionButton = actionButton;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.messageLabel = messageLabel;
    this.infoLabel = infoLabel;
    this.footerLabel = footerLabel;
    this.primaryOptions = primaryOptions;
    this.secondaryOptions = secondaryOptions;
    this.agreeCheckBox = agreeCheckBox;
    this.legalLabel = legalLabel;
  }

  /**
   * Falls back to DataBindingUtil's default component and the four-argument overload, so both
   * entry points inflate the same layout.
   */
  public static AbstractSubscriptionConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the fixed confirmation layout into root, attaching it only when
   * attachToRoot is true. It returns the binding the library maps to that layout, typed as this
   * class.
   */
  @Deprecated
  public static AbstractSubscriptionConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<AbstractSubscriptionConfirmationBinding>inflateInternal(inflater, tv.telequebec.R.layout.fragment_subscription_confirmation, root, attachToRoot, component);
  }

  /**
   * Each concrete binding supplies how these values reach the views.
   */
  public abstract void setSubtitle(String subtitle);

  public abstract void setTitle(String title);

  public abstract void setMessage(String message);

  public abstract void setButtonLabel(String buttonLabel);

  public abstract void setActionClickListener(View.OnClickListener clickListener);
}
