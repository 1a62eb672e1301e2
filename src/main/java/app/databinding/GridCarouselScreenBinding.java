/*
 * Holds the views of a grid carousel screen, including two included bindings, the carousel header
 * and a details header, for a subclass to bind. The constructor hands the component, root and
 * observed-field count to ViewDataBinding and stores each view once. Every field is final, so the
 * view references are fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;

@SuppressWarnings("unchecked")
public abstract class GridCarouselScreenBinding extends ViewDataBinding {

  // views
  public final View overlayView;
  @NonNull
  public final ImageView backgroundImage;
  public final View emptyView;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final ConstraintLayout headerLayout;
  @NonNull
  public final ScrollView scrollContainer;
  @NonNull
  public final NestedScrollView nestedScroll;
  @NonNull
  public final GridCarousel gridCarousel;
  @NonNull
  public final ImageView iconLeft;
  public final View topDivider;
  @NonNull
  public final ConstraintLayout footerLayout;
  @NonNull
  public final ImageView iconRight;
  public final View bottomDivider;
  @NonNull
  public final ListItemBaseBinding carouselHeader;
  public final View separatorView;
  @NonNull
  public final HeaderBinding detailsInclude;
  @NonNull
  public final ImageView iconCenter;



  // methods
  protected GridCarouselScreenBinding(@Nullable Object _bindingComponent, @NonNull View root_, int localFieldCount_, @NonNull ImageView backgroundImage, @NonNull	ConstraintLayout contentLayout, @NonNull	ScrollView scrollContainer, @NonNull	View overlayView, @NonNull	View emptyView, @NonNull	ListItemBaseBinding carouselHeader, @NonNull	ImageView iconLeft, @NonNull	ImageView iconRight, @NonNull	ImageView iconCenter, @NonNull	View topDivider, @NonNull	ConstraintLayout headerLayout, @NonNull	NestedScrollView nestedScroll, @NonNull	View bottomDivider, @NonNull	GridCarousel gridCarousel, @NonNull	ConstraintLayout footerLayout, @NonNull	HeaderBinding detailsInclude, @NonNull	View separatorView) {
    // The arguments are positional and many share a type (four ImageViews, five plain Views and
    // three ConstraintLayouts), so a swapped pair still compiles. Callers must follow this
    // parameter order, which differs from the field order above.
    super(_bindingComponent, root_, localFieldCount_);
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.scrollContainer = scrollContainer;
    this.overlayView = overlayView;
    this.emptyView = emptyView;
    this.carouselHeader = carouselHeader;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.iconCenter = iconCenter;
    this.topDivider = topDivider;
    this.headerLayout = headerLayout;
    this.nestedScroll = nestedScroll;
    this.bottomDivider = bottomDivider;
    this.gridCarousel = gridCarousel;
    this.footerLayout = footerLayout;
    this.detailsInclude = detailsInclude;
    this.separatorView = separatorView;
  }

}
