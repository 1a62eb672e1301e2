/*
 * Declares the view references and two string variables of a screen made of an app bar, toolbar,
 * list, poster and avatar images, progress area, and retry and action buttons. The constructor
 * passes its first three arguments to ViewDataBinding and stores every view as a public final
 * field. setTitle and setSubtitle are abstract, so the concrete binding decides how title and
 * subtitle reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AppBarScreenBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final RelativeLayout contentContainer;

  public final RecyclerView recyclerView;

  /**
   * This is a nested binding of type BackgroundLayoutBinding, not a plain view.
   */
  public final BackgroundLayoutBinding toolbarLayout;

  public final RelativeLayout progressContainer;

  public final Button retryButton;

  public final Guideline startGuideline;

  public final Guideline middleGuideline;

  public final Guideline endGuideline;

  public final ImageView posterImage;

  public final ProgressBar loadingIndicator;

  public final CircleImageView avatarImage;

  public final ConstraintLayout rootLayout;

  public final Toolbar toolbar;

  public final Button actionButton;

  public final LinearLayout footerLayout;

  /**
   * Protected so that the concrete binding can store the current title and subtitle between its
   * setters and its bind pass.
   */
  protected String title;

  protected String subtitle;

  protected AppBarScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RelativeLayout contentContainer, RecyclerView recyclerView,
      BackgroundLayoutBinding toolbarLayout, RelativeLayout progressContainer, Button retryButton,
      Guideline startGuideline, Guideline middleGuideline, Guideline endGuideline,
      ImageView posterImage, ProgressBar loadingIndicator, CircleImageView avatarImage,
      ConstraintLayout rootLayout, Toolbar toolbar, Button actionButton,
      LinearLayout footerLayout) {
    // The local field count goes to ViewDataBinding unchanged, and each view arrives already
    // located from the mapped bindings.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
    this.progressContainer = progressContainer;
    this.retryButton = retryButton;
    this.startGuideline = startGuideline;
    this.middleGuideline = middleGuideline;
    this.endGuideline = endGuideline;
    this.posterImage = posterImage;
    this.loadingIndicator = loadingIndicator;
    this.avatarImage = avatarImage;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
  }

  /**
   * Implemented by the concrete binding, which decides which views display the title or the
   * subtitle.
   */
  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);
}
