/*
 * Base binding holding a LinearLayout and a ViewPager as final public fields, assigned once in the
 * constructor after ViewDataBinding receives the component, root view and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class TabPagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final ViewPager pager;

  protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout tabContainer, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabContainer = tabContainer;
    this.pager = pager;
  }
}
