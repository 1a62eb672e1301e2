/*
 * Declares the view fields and string variables of a home screen layout, for a data-binding
 * subclass to fill in. The constructor hands the binding component, the root and the
 * observed-field count to ViewDataBinding, and stores each view exactly as it is passed in. The
 * title, subtitle and search-hint setters are abstract, so how those strings reach the views is
 * decided entirely by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class HomeBinding2 extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * This is the binding object of an included layout rather than a plain view, so its own views
   * are reached through it.
   */
  @NonNull
  public final BackgroundLayoutBinding toolbarInclude;

  @NonNull
  public final View spacer;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Each variable has two fields here, an m-prefixed one and a plain one. This class neither reads
   * nor writes either of them, so which one holds the value is up to the subclass.
   */
  protected String mTitle;

  protected String mSubtitle;

  protected String mSearchHint;
  protected String searchHint;

  protected String subtitle;

  protected String title;


  protected HomeBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, BackgroundLayoutBinding toolbarInclude, View spacer, Button button,
      ImageView imageView, RelativeLayout container, RecyclerView recyclerView,
      Button secondaryButton, RelativeLayout toolbarContainer, SwitchCompat switchView,
      TextView label, RelativeLayout contentContainer, Toolbar toolbar,
      HorizontalScrollView scrollView) {
    // _localFieldCount is the number of observable fields that ViewDataBinding tracks for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbarInclude = toolbarInclude;
    this.spacer = spacer;
    this.button = button;
    this.imageView = imageView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.secondaryButton = secondaryButton;
    this.toolbarContainer = toolbarContainer;
    this.switchView = switchView;
    this.label = label;
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setSearchHint(@Nullable String searchHint);
}
