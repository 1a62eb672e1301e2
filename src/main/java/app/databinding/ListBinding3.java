/*
 * Declares the views of a list layout for a data-binding subclass: a recycler view, a loading bar,
 * an empty-state text, a container and two guidelines. The heading string is the only variable,
 * and its setter is abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding3 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * There are two heading fields and neither is touched in this class, so the subclass decides
   * which one holds the value.
   */
  protected String mHeading;
  protected String heading;


  protected ListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Guideline guidelineStart, LinearLayout container,
      ProgressBar progressBar, TextView emptyText, Guideline guidelineEnd) {
    // Passes the observed-field count straight to ViewDataBinding, then stores the views as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.guidelineStart = guidelineStart;
    this.container = container;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.guidelineEnd = guidelineEnd;
  }

  public abstract void setHeading(@Nullable String heading);
}
