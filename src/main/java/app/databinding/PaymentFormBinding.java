/*
 * Holds the views of a payment form: an app bar and toolbar, an included background layout, search
 * and name input fields with their layouts, a card entry widget, a submit button, text views for
 * title, subtitle, error, amount, description and status, an options list and several containers.
 * The constructor passes the root and local field count to ViewDataBinding and stores each view in
 * a final field. Two protected Boolean variables are declared, but no setter, getter or inflate
 * method is, and nothing here reads them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.CardMultilineWidget;

public abstract class PaymentFormBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested binding for an included background layout, not a view; its views are reached through
   * its own fields.
   */
  @NonNull
  public final BackgroundLayoutBinding backgroundLayout;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchLayout;

  /**
   * A single multiline widget that collects card details. This class does not read or check what
   * is typed.
   */
  @NonNull
  public final CardMultilineWidget cardWidget;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  /**
   * Boxed Booleans start as null, so any reader has to check before unboxing to avoid a
   * NullPointerException.
   */
  protected Boolean isSaved;
  protected java.lang.Boolean mSaveEnabled;


  /**
   * The twenty-two view arguments are stored in the order they are declared here. Keep the
   * callers' argument order in step when adding or removing a view.
   */
  protected PaymentFormBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppBarLayout appBar,
      final BackgroundLayoutBinding backgroundLayout, final TextInputEditText searchInput,
      final TextInputLayout searchLayout, final CardMultilineWidget cardWidget,
      final Button submitButton, final LinearLayout formContainer,
      final LinearLayout cardContainer, final LinearLayout footerContainer,
      final TextView titleView, final TextView subtitleView, final TextView errorView,
      final RelativeLayout progressContainer, final RelativeLayout contentContainer,
      final RecyclerView optionsList, final TextView amountView, final TextView descriptionView,
      final TextView statusView, final Toolbar toolbar, final LinearLayout buttonContainer,
      final TextInputEditText nameInput, final TextInputLayout nameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backgroundLayout = backgroundLayout;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.cardWidget = cardWidget;
    this.submitButton = submitButton;
    this.formContainer = formContainer;
    this.cardContainer = cardContainer;
    this.footerContainer = footerContainer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.errorView = errorView;
    this.progressContainer = progressContainer;
    this.contentContainer = contentContainer;
    this.optionsList = optionsList;
    this.amountView = amountView;
    this.descriptionView = descriptionView;
    this.statusView = statusView;
    this.toolbar = toolbar;
    this.buttonContainer = buttonContainer;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
  }
}
