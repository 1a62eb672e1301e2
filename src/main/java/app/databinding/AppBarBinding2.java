/*
 * Abstract binding base that holds final references to an app bar layout, an included background
 * binding, a content frame and a toolbar, all supplied once by a subclass constructor, plus one
 * Boolean variable that subclasses set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding2 extends ViewDataBinding {
  public final AppBarLayout appBar;
  
  public final BackgroundLayoutBinding backgroundLayout;
  
  public final FrameLayout contentContainer;
  
  /**
   * Left to each subclass's setExpanded to store; getExpanded returns null until a subclass sets
   * it.
   */
  protected Boolean expanded;
  
  public final Toolbar toolbar;
  
  protected AppBarBinding2(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, BackgroundLayoutBinding backgroundLayout, FrameLayout contentContainer, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.backgroundLayout = backgroundLayout;
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
  }
  
  public Boolean getExpanded() {
    return this.expanded;
  }
  
  public abstract void setExpanded(Boolean expanded);
}
