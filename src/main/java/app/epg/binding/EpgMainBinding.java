/*
 * Abstract binding for the channel screen. It holds final references to the layout's views and the
 * included GuidelinesBinding, plus one bindable variable, an EpgChannelFragment. A subclass maps
 * the views, passes them to the constructor in a fixed order and implements setViewModel to store
 * the model and schedule a rebind. getViewModel only returns the stored field.
 */
package app.epg.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.databinding.GuidelinesBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.epg5.EpgChannelFragment;

import se.melravel.tvepg.epgUtils.widget.CustomRecycleView;
import se.melravel.tvepg.epgUtils.widget.DaysTabLayout;

import uk.brinerix.multiplayerview.MultiPlayerView;

public abstract class EpgMainBinding extends ViewDataBinding {

  public final GuidelinesBinding castEpg;

  public final FrameLayout frameLayout;

  public final CustomRecycleView channelList;

  public final LinearLayout headerLayout;

  public final MultiPlayerView playerView;

  public final TextView titleText;

  public final LinearLayout emptyLayout;

  public final RecyclerView programList;

  public final LinearLayout progressLayout;

  public final ImageView logoImage;

  public final ImageView iconImage;

  public final RelativeLayout topBar;

  public final RecyclerView categoryList;

  public final TextView dateText;

  public final DaysTabLayout daysTabs;

  public final DaysTabLayout weekTabs;

  public final RelativeLayout bottomBar;

  /**
   * Written by the subclass's setViewModel and read during binding passes; null until a model is
   * set.
   */
  protected EpgChannelFragment viewModel;

  /**
   * Forwards root and the observed-field count to ViewDataBinding, then stores each view once.
   * Because the fields are final, a binding instance is tied to one inflated layout for its whole
   * life.
   */
  protected EpgMainBinding(Object bindingComponent, View root, int localFieldCount,
      GuidelinesBinding castEpg, FrameLayout frameLayout, CustomRecycleView channelList,
      LinearLayout headerLayout, MultiPlayerView playerView, TextView titleText,
      LinearLayout emptyLayout, RecyclerView programList, LinearLayout progressLayout,
      ImageView logoImage, ImageView iconImage, RelativeLayout topBar,
      RecyclerView categoryList, TextView dateText, DaysTabLayout daysTabs,
      DaysTabLayout weekTabs, RelativeLayout bottomBar) {
    super(bindingComponent, root, localFieldCount);
    this.castEpg = castEpg;
    this.frameLayout = frameLayout;
    this.channelList = channelList;
    this.headerLayout = headerLayout;
    this.playerView = playerView;
    this.titleText = titleText;
    this.emptyLayout = emptyLayout;
    this.programList = programList;
    this.progressLayout = progressLayout;
    this.logoImage = logoImage;
    this.iconImage = iconImage;
    this.topBar = topBar;
    this.categoryList = categoryList;
    this.dateText = dateText;
    this.daysTabs = daysTabs;
    this.weekTabs = weekTabs;
    this.bottomBar = bottomBar;
  }

  /**
   * Subclasses must store the model and request a rebind so the views read its observables on the
   * next pass.
   */
  public abstract void setViewModel(EpgChannelFragment viewModel);

  public EpgChannelFragment getViewModel() {
    return viewModel;
  }
}
