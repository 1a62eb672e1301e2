/*
 * Gives typed access to the views of the filter results layout without data binding: inflate
 * builds the view tree and bind looks up each required child by id. bind stops at the first view
 * it cannot find and throws with that id's resource name. Because the constructor is private and
 * only bind calls it, a binding only exists once all ten views were found. The root must be a
 * LinearLayout, which getRoot returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tv.telequebec.R;

public final class SearchFilterResultsBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout filteringContainer;

  @NonNull
  public final RecyclerView filteringRecyclerView;

  @NonNull
  public final TextView filteringTitle;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout filterButtonsContainer;

  @NonNull
  public final LinearLayout filterCategoriesContainer;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final TextView filtersTitle;

  @NonNull
  public final Button selectRemoveAllButton;

  private SearchFilterResultsBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout filteringContainer, @NonNull RecyclerView filteringRecyclerView,
      @NonNull TextView filteringTitle, @NonNull TextView closeButton,
      @NonNull Button confirmButton, @NonNull LinearLayout filterButtonsContainer,
      @NonNull LinearLayout filterCategoriesContainer, @NonNull RecyclerView filtersRecyclerView,
      @NonNull TextView filtersTitle, @NonNull Button selectRemoveAllButton) {
    this.rootLayout = rootLayout;
    this.filteringContainer = filteringContainer;
    this.filteringRecyclerView = filteringRecyclerView;
    this.filteringTitle = filteringTitle;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.filterButtonsContainer = filterButtonsContainer;
    this.filterCategoriesContainer = filterCategoriesContainer;
    this.filtersRecyclerView = filtersRecyclerView;
    this.filtersTitle = filtersTitle;
    this.selectRemoveAllButton = selectRemoveAllButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchFilterResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent, so bind gets
    // the right view, and attaching is then done by hand. If attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_search_filter_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterResultsBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // Each break skips the constructor call and lands on the throw below. Lookups run in this
    // fixed order, so when several views are missing only the first one checked is reported.
    missingId: {
      id = R.id.assets_filtering_container;
      // findChildViewById returns null when no view under rootView has this id, which leads to the
      // break below.
      LinearLayout filteringContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filteringContainer == null) {
        break missingId;
      }

      id = R.id.assets_filtering_recycler_view;
      RecyclerView filteringRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filteringRecyclerView == null) {
        break missingId;
      }

      id = R.id.assets_filtering_title;
      TextView filteringTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filteringTitle == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.filter_buttons_container;
      LinearLayout filterButtonsContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterButtonsContainer == null) {
        break missingId;
      }

      id = R.id.filters_categories_container;
      LinearLayout filterCategoriesContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterCategoriesContainer == null) {
        break missingId;
      }

      id = R.id.filters_recycler_view;
      RecyclerView filtersRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      id = R.id.filters_title;
      TextView filtersTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filtersTitle == null) {
        break missingId;
      }

      id = R.id.select_remove_all_button;
      Button selectRemoveAllButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectRemoveAllButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not a LinearLayout.
      return new SearchFilterResultsBinding((LinearLayout) rootView, filteringContainer,
          filteringRecyclerView, filteringTitle, closeButton, confirmButton, filterButtonsContainer,
          filterCategoriesContainer, filtersRecyclerView, filtersTitle, selectRemoveAllButton);
    }
    // The local String may share the label's name because Java keeps labels and variables apart.
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
