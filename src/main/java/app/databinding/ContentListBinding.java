/*
 * Exposes the views of a list screen: an app bar, a pull-to-refresh container, a recycler view, an
 * empty-state area, and a nested binding for included background content. The constructor only
 * stores the references it is given. The title value is passed in through the abstract setTitle,
 * so a concrete subclass decides how it reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ContentListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * This is a binding of its own rather than a view, so its views are reached through this
   * object's fields.
   */
  @NonNull
  public final BackgroundLayoutBinding includedContent;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Backing value for setTitle; it is protected so a concrete subclass can keep and read it.
   */
  protected String title;

  protected ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, BackgroundLayoutBinding includedContent, RelativeLayout emptyContainer,
      RecyclerView recyclerView, ImageView logoImage, TextView emptyText,
      SwipeRefreshLayout refreshLayout, TextView subtitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.includedContent = includedContent;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.logoImage = logoImage;
    this.emptyText = emptyText;
    this.refreshLayout = refreshLayout;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  public abstract void setTitle(@Nullable String title);
}
