/*
 * Abstract binding base that holds typed references to the views of a list screen, including a
 * RecyclerView and an included background layout. A concrete subclass maps the inflated views and
 * passes them to the constructor. The constructor forwards the component, the root and the
 * observed-field count to ViewDataBinding and keeps each view in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding { 
  @NonNull
    public final BackgroundLayoutBinding backgroundLayout;

  @NonNull
    public final ConstraintLayout rootLayout;

  @NonNull
    public final RecyclerView recyclerView;

  @NonNull
    public final Guideline startGuideline;

  @NonNull
    public final ProgressBar loadingIndicator;

  @NonNull
    public final ImageView backgroundImage;

  @NonNull
    public final Guideline endGuideline;


  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for the subclass;
   * the view arguments are stored as given, with no null check.
   */
  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount, BackgroundLayoutBinding backgroundLayout, ConstraintLayout rootLayout, RecyclerView recyclerView, Guideline startGuideline, ProgressBar loadingIndicator, ImageView backgroundImage, Guideline endGuideline) {
    super(_bindingComponent, _root,  _localFieldCount);
  this.backgroundLayout = backgroundLayout;
  this.rootLayout = rootLayout;
  this.recyclerView = recyclerView;
  this.startGuideline = startGuideline;
  this.loadingIndicator = loadingIndicator;
  this.backgroundImage = backgroundImage;
  this.endGuideline = endGuideline;
  }

}
