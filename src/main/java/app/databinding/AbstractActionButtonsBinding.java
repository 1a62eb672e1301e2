/*
 * Holds the views of an action-button layout so callers can reach them without lookups. It keeps
 * six IconWithTextButton actions, an included BackgroundLayoutBinding, a RelativeLayout container,
 * an ImageView and a ProgressBar. Eight protected String fields hold bound text values for a
 * concrete subclass to read; nothing in this class sets them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.widgets.widgets.views.IconWithTextButton;

public abstract class AbstractActionButtonsBinding extends ViewDataBinding {
  public final IconWithTextButton playButton;

  /**
   * This is a nested binding object rather than a view, so its views are reached through its own
   * fields.
   */
  public final BackgroundLayoutBinding backButtonLayout;

  public final IconWithTextButton favoriteButton;

  public final RelativeLayout contentContainer;

  public final ImageView thumbnailImage;

  public final IconWithTextButton shareButton;

  public final ProgressBar progressBar;

  public final IconWithTextButton infoButton;

  public final IconWithTextButton castButton;

  public final IconWithTextButton moreButton;

  protected String subtitleText;

  protected String titleText;

  protected String contentDescription;

  protected String helperText;

  protected String footerText;

  protected String buttonText;

  protected String actionLabel;

  protected String secondaryLabel;

  /**
   * Each view argument is stored unchanged in its final field. _localFieldCount goes to
   * ViewDataBinding and sets how many observable slots a subclass may register.
   */
  protected AbstractActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconWithTextButton playButton, BackgroundLayoutBinding backButtonLayout,
      IconWithTextButton favoriteButton, RelativeLayout contentContainer, ImageView thumbnailImage,
      IconWithTextButton shareButton, ProgressBar progressBar, IconWithTextButton infoButton,
      IconWithTextButton castButton, IconWithTextButton moreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.backButtonLayout = backButtonLayout;
    this.favoriteButton = favoriteButton;
    this.contentContainer = contentContainer;
    this.thumbnailImage = thumbnailImage;
    this.shareButton = shareButton;
    this.progressBar = progressBar;
    this.infoButton = infoButton;
    this.castButton = castButton;
    this.moreButton = moreButton;
  }
}
