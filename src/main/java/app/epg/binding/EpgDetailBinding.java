/*
 * Abstract binding for the programme detail layout. It keeps final references to the layout's text
 * views, containers, images, progress bar, EPG grid, player, related list and day tabs, plus an
 * included GuidelinesBinding. It also has two bindable values, a title string and an
 * EpgScreenViewModel. A subclass gets the views, passes them through the constructor in parameter
 * order and implements setTitle. The view references never change after that, so one instance
 * stays tied to one inflated layout.
 */
package app.epg.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.databinding.GuidelinesBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.epg5.EpgScreenViewModel;

import se.melravel.tvepg.epg.EPG;
import se.melravel.tvepg.epgUtils.widget.DaysTabLayout;

import uk.brinerix.multiplayerview.MultiPlayerView;

public abstract class EpgDetailBinding extends ViewDataBinding {

  public final LinearLayout headerLayout;

  public final TextView titleView;

  public final TextView subtitleText;

  public final LinearLayout contentLayout;

  public final TextView timeText;

  public final LinearLayout infoLayout;

  public final LinearLayout actionLayout;

  public final GuidelinesBinding castEpg;

  public final FrameLayout posterFrame;

  public final LinearLayout footerLayout;

  public final LinearLayout bodyLayout;

  public final TextView durationText;

  public final TextView ratingText;

  public final EPG epgView;

  public final MultiPlayerView playerView;

  public final TextView errorText;

  public final LinearLayout loadingLayout;

  public final RecyclerView relatedList;

  public final ImageView posterImage;

  public final ImageView backgroundImage;

  public final ProgressBar progressBar;

  public final DaysTabLayout daysTabs;

  public final DaysTabLayout weekTabs;

  public final LinearLayout tabLayout;

  public final TextView startText;

  public final TextView endText;

  /**
   * Holds the bindable title. This class only declares it, so the subclass's setTitle decides when
   * it is assigned.
   */
  protected String title;

  /**
   * Only subclasses assign this field: this class reads it in getViewModel and never writes it, so
   * it stays null until a subclass sets it.
   */
  protected EpgScreenViewModel viewModel;

  /**
   * Passes root and localFieldCount (the number of observable slots the subclass tracks) to
   * ViewDataBinding, then stores each view. Arguments must follow the parameter order exactly:
   * many neighbours share a type such as LinearLayout or TextView, so a swap would still compile
   * but bind the wrong view.
   */
  protected EpgDetailBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout headerLayout, TextView titleView, TextView subtitleText,
      LinearLayout contentLayout, TextView timeText, LinearLayout infoLayout,
      LinearLayout actionLayout, GuidelinesBinding castEpg, FrameLayout posterFrame,
      LinearLayout footerLayout, LinearLayout bodyLayout, TextView durationText,
      TextView ratingText, EPG epgView, MultiPlayerView playerView, TextView errorText,
      LinearLayout loadingLayout, RecyclerView relatedList, ImageView posterImage,
      ImageView backgroundImage, ProgressBar progressBar, DaysTabLayout daysTabs,
      DaysTabLayout weekTabs, LinearLayout tabLayout, TextView startText,
      TextView endText) {
    super(bindingComponent, root, localFieldCount);
    this.headerLayout = headerLayout;
    this.titleView = titleView;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.timeText = timeText;
    this.infoLayout = infoLayout;
    this.actionLayout = actionLayout;
    this.castEpg = castEpg;
    this.posterFrame = posterFrame;
    this.footerLayout = footerLayout;
    this.bodyLayout = bodyLayout;
    this.durationText = durationText;
    this.ratingText = ratingText;
    this.epgView = epgView;
    this.playerView = playerView;
    this.errorText = errorText;
    this.loadingLayout = loadingLayout;
    this.relatedList = relatedList;
    this.posterImage = posterImage;
    this.backgroundImage = backgroundImage;
    this.progressBar = progressBar;
    this.daysTabs = daysTabs;
    this.weekTabs = weekTabs;
    this.tabLayout = tabLayout;
    this.startText = startText;
    this.endText = endText;
  }

  /**
   * Left to subclasses, which decide how a new title reaches the views that show it.
   */
  public abstract void setTitle(String title);

  /**
   * Returns the stored model as is, with no copy or check.
   */
  public EpgScreenViewModel getViewModel() {
    return viewModel;
  }
}
