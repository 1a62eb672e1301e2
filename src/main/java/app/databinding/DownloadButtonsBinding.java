/*
 * Holds the views of a download panel: status, title and subtitle texts, a progress bar, primary,
 * secondary and cancel buttons, and the layouts grouping them. It has no data values or setters,
 * so every update goes straight through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DownloadButtonsBinding extends ViewDataBinding {
  /**
   * Distinct from the _root argument given to the base binding; the constructor stores whatever
   * view the caller passes here.
   */
  @NonNull
  public final View root;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout primaryContainer;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final Button cancelButton;

  /**
   * Arguments follow field order. The three Button and three TextView parameters share types, so a
   * swapped pair still compiles.
   */
  protected DownloadButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View root, TextView statusText, TextView titleText, TextView subtitleText,
      ProgressBar progressBar, LinearLayout primaryContainer, Button primaryButton,
      Button secondaryButton, LinearLayout buttonsContainer, LinearLayout footerContainer,
      Button cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.statusText = statusText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.primaryContainer = primaryContainer;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.buttonsContainer = buttonsContainer;
    this.footerContainer = footerContainer;
    this.cancelButton = cancelButton;
  }
}
