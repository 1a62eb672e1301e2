/*
 * Keeps the views of an app bar layout, handed in once through the constructor and stored in
 * public final fields, and declares abstract setters for a title, a subtitle and a checked-change
 * listener. The base class never reads or writes the matching protected fields itself.
 */
package app.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final FrameLayout container;

  protected CompoundButton.OnCheckedChangeListener checkedListener;

  protected String subtitle;

  public final TextView subtitleView;

  protected String title;

  public final TextView titleView;

  public final Toolbar toolbar;

  public final SwitchCompat switchView;

  public final BackgroundLayoutBinding backgroundLayout;

  public final ImageView logoImage;

  public final Guideline endGuideline;

  public final Guideline startGuideline;

  protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, BackgroundLayoutBinding backgroundLayout, Guideline endGuideline,
      ImageView logoImage, Guideline startGuideline, Toolbar toolbar, TextView titleView,
      FrameLayout container, SwitchCompat switchView, TextView subtitleView) {
    // ViewDataBinding gets the component, root and local field count first; the views follow in an
    // order unlike the field declarations, and each is stored under its own name, so callers must
    // follow this signature's order, not the field list.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.container = container;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.switchView = switchView;
    this.backgroundLayout = backgroundLayout;
    this.logoImage = logoImage;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
  }

  /**
   * title, subtitle and checkedListener start as null and change only when a subclass's
   * implementation of these setters stores a value.
   */
  public abstract void setCheckedListener(CompoundButton.OnCheckedChangeListener checkedListener);

  public abstract void setSubtitle(String subtitle);

  public abstract void setTitle(String title);
}
