/*
 * Maps Android layout resources to binding classes for the data binding library. A layout resource
 * id is first turned into a small internal number (1 to 10) by INTERNAL_LAYOUT_ID_LOOKUP, and the
 * root view's tag string then picks the concrete binding class, so one layout id with phone and
 * sw600dp variants can yield different bindings. getLayoutId runs the reverse direction, from a
 * tag string back to the resource id, and convertBrIdToString turns a numeric binding-property id
 * into its name. All three tables are static and are filled once in static initializers, before
 * any lookup reads them.
 */
package se.melravel.tvepg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import app.epg.binding.ActivityEpgNewBinding;
import app.epg.binding.ActivityEpgTabletBinding;
import app.epg.binding.EpgLayoutBinding;
import app.epg.binding.EpgMainBindingImpl;
import app.epg.binding.GenresListItemBinding;
import app.epg.binding.HorizontalListItemBinding;
import app.databinding.CastControlsBinding;
import app.epg.binding.PreviewInfoContainerBinding;
import app.epg.binding.PreviewInfoContainerSw600Binding;
import app.epg.binding.RecycleItemBinding;
import app.epg.binding.RecycleItemExpandedBinding;
import app.epg.binding.SchedulePopupBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import tv.telequebec.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout ids and values are the case numbers used by the switch in getDataBinder; a
   * missing key reads as 0, which the callers treat as a layout this mapper does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_epg, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_epg_new, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_epg_tablet, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.genres_list_item, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.horizontal_list_item, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cast_epg, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_info_container, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_expanded, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_popup, 10);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base-adapters mapper is returned as a dependency so the data binding runtime can consult
    // it as well; the capacity of 1 matches the single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For a layout absent from the table, SparseIntArray.get returns 0, the check below fails and
    // the method returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag identifies which resource variant inflated the view, for example
      // "layout-sw600dp/activity_epg_new_0" versus "layout/activity_epg_new_0".
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag by exact equality, so the order of checks inside a case does
      // not change the result; a known layout whose tag matches none of its variants throws
      // IllegalArgumentException with the received tag.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_epg_0".equals(tag)) {
            return new EpgMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_epg is invalid. Received: " + tag);
        }
        // Example: R.layout.activity_epg_new maps to 2; a view tagged with the sw600dp variant
        // gets EpgLayoutBinding, while one tagged "layout/activity_epg_new_0" gets
        // ActivityEpgNewBinding.
        case  2: {
          if ("layout-sw600dp/activity_epg_new_0".equals(tag)) {
            return new EpgLayoutBinding(bindingComponent, view);
          }
          if ("layout/activity_epg_new_0".equals(tag)) {
            return new ActivityEpgNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_epg_new is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_epg_tablet_0".equals(tag)) {
            return new ActivityEpgTabletBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_epg_tablet is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/genres_list_item_0".equals(tag)) {
            return new GenresListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for genres_list_item is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/horizontal_list_item_0".equals(tag)) {
            return new HorizontalListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for horizontal_list_item is invalid. Received: " + tag);
        }
        case  6: {
          // Both variants of layout_cast_epg produce the same CastControlsBinding type; the two
          // tags are still checked separately so each one is accepted.
          if ("layout-sw600dp/layout_cast_epg_0".equals(tag)) {
            return new CastControlsBinding(bindingComponent, view);
          }
          if ("layout/layout_cast_epg_0".equals(tag)) {
            return new CastControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_cast_epg is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/preview_info_container_0".equals(tag)) {
            return new PreviewInfoContainerBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/preview_info_container_0".equals(tag)) {
            return new PreviewInfoContainerSw600Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for preview_info_container is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/recycle_item_0".equals(tag)) {
            return new RecycleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/recycle_item_expanded_0".equals(tag)) {
            return new RecycleItemExpandedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_expanded is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/schedule_popup_0".equals(tag)) {
            return new SchedulePopupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for schedule_popup is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup; otherwise only the first view's tag is
    // examined.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag absent from the map both give 0.
    if(tag == null) {
      return 0;
    }
    // Example: "layout-sw600dp/preview_info_container_0" and "layout/preview_info_container_0"
    // both resolve to R.layout.preview_info_container, so the reverse lookup does not keep the
    // variant.
    Integer tmpVal = LayoutTagLookup.tagIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so the map is built only when getLayoutId first touches it, through
   * Java's lazy class initialization.
   */
  private static class LayoutTagLookup {
    /**
     * Thirteen tags cover ten layouts, because activity_epg_new, layout_cast_epg and
     * preview_info_container each have an sw600dp variant as well.
     */
    static final HashMap<String, Integer> tagIds = new HashMap<String, Integer>(13);

    static {
      tagIds.put("layout/activity_epg_0", R.layout.activity_epg);
      tagIds.put("layout-sw600dp/activity_epg_new_0", R.layout.activity_epg_new);
      tagIds.put("layout/activity_epg_new_0", R.layout.activity_epg_new);
      tagIds.put("layout/activity_epg_tablet_0", R.layout.activity_epg_tablet);
      tagIds.put("layout/genres_list_item_0", R.layout.genres_list_item);
      tagIds.put("layout/horizontal_list_item_0", R.layout.horizontal_list_item);
      tagIds.put("layout-sw600dp/layout_cast_epg_0", R.layout.layout_cast_epg);
      tagIds.put("layout/layout_cast_epg_0", R.layout.layout_cast_epg);
      tagIds.put("layout/preview_info_container_0", R.layout.preview_info_container);
      tagIds.put("layout-sw600dp/preview_info_container_0", R.layout.preview_info_container);
      tagIds.put("layout/recycle_item_0", R.layout.recycle_item);
      tagIds.put("layout/recycle_item_expanded_0", R.layout.recycle_item_expanded);
      tagIds.put("layout/schedule_popup_0", R.layout.schedule_popup);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not in the table, so only 0, 162 and 186 produce a
    // name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Id 0 maps to "_all"; the other two ids map to the property names "viewModel" and "title".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(162, "viewModel");
      sKeys.put(186, "title");
    }
  }
}
