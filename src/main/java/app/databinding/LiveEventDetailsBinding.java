/*
 * Declares the abstract binding for the activity_live_event_details layout, keeping a final
 * reference to each of its views. Eight of those views are reachable under two field names each,
 * both set once in the constructor. The static inflate methods inflate the layout with no parent
 * and leave it to DataBinding to create the concrete binding. The one-argument form uses the
 * default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import tv.telequebec.R;
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;

public abstract class LiveEventDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BackgroundLayoutBinding backgroundLayout;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final RelativeLayout topButtonsContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView programsRecycler;

  @NonNull
  public final RecyclerView carouselRecycler;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final AspectRatioImageView aspectImageView;

  @NonNull
  public final GridCarousel gridCarousel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View errorLayout;

  // The same views as dateText, subtitleText, loadingBar, programsRecycler, carouselRecycler,
  // gridCarousel, titleText and aspectImageView, under the names of their ids.
  @NonNull
  public final TextView eventStatus;

  @NonNull
  public final TextView eventScheduledTime;

  @NonNull
  public final ProgressBar eventStatusProgressBar;

  @NonNull
  public final RecyclerView fabsRecyclerView;

  @NonNull
  public final RecyclerView fullButtonsRecyclerView;

  @NonNull
  public final GridCarousel relatedGridCarouselWidget;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final AspectRatioImageView backgroundImage;

  /**
   * Several parameters share a type: three TextViews, two RecyclerViews, two RelativeLayouts and
   * two plain Views. A caller that swaps two of them still compiles but wires the wrong views, and
   * the wrong aliases with them.
   */
  protected LiveEventDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, BackgroundLayoutBinding backgroundLayout, View bottomSeparator,
      RelativeLayout topButtonsContainer, ScrollView scrollView, TextView titleText,
      TextView subtitleText, TextView dateText, ProgressBar loadingBar,
      RecyclerView programsRecycler, RecyclerView carouselRecycler, ImageView imageView,
      RelativeLayout imageContainer, AspectRatioImageView aspectImageView,
      GridCarousel gridCarousel, Toolbar toolbar, View errorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backgroundLayout = backgroundLayout;
    this.bottomSeparator = bottomSeparator;
    this.topButtonsContainer = topButtonsContainer;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.loadingBar = loadingBar;
    this.programsRecycler = programsRecycler;
    this.carouselRecycler = carouselRecycler;
    this.imageView = imageView;
    this.imageContainer = imageContainer;
    this.aspectImageView = aspectImageView;
    this.gridCarousel = gridCarousel;
    this.toolbar = toolbar;
    this.errorLayout = errorLayout;
    // The pairs are eventStatus=dateText, eventScheduledTime=subtitleText,
    // eventStatusProgressBar=loadingBar, fabsRecyclerView=programsRecycler,
    // fullButtonsRecyclerView=carouselRecycler, relatedGridCarouselWidget=gridCarousel,
    // subtitleTextView=titleText and backgroundImage=aspectImageView. Note that subtitleTextView
    // is the titleText view.
    this.eventStatus = dateText;
    this.eventScheduledTime = subtitleText;
    this.eventStatusProgressBar = loadingBar;
    this.fabsRecyclerView = programsRecycler;
    this.fullButtonsRecyclerView = carouselRecycler;
    this.relatedGridCarouselWidget = gridCarousel;
    this.subtitleTextView = titleText;
    this.backgroundImage = aspectImageView;
  }

  @NonNull
  public static LiveEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever DataBindingUtil.setDefaultComponent installed, or null
    // if nothing was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is not attached anywhere; the caller must
    // place it, for example with setContentView.
    return inflateInternal(inflater, R.layout.activity_live_event_details, null, false, component);
  }
}
