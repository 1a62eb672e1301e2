/*
 * Binds a details screen: a coordinator root, an image and scroll area, a grid carousel and two
 * included layouts, each with its own binding. It holds no variables of its own and computes no
 * values. executeBindings only clears the dirty mask and runs the two included bindings, while
 * invalidateAll and hasPendingBindings forward to them. Changes reported by the included bindings
 * set 0x1 and 0x2, and 0x4 marks full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TemplateDetailsBinding extends GridCarouselScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Slot 1, the header layout, includes two layouts whose bindings land in slots 3 and 4 of
        // the 15-slot array.
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES.setIncludes(1,
            new String[] {"layout_template_details_i_asset_info", "layout_template_details_i_series"},
            new int[] {3, 4},
            new int[] {tv.telequebec.
                    R.layout.layout_template_details_i_asset_info, tv.telequebec.
                    R.layout.layout_template_details_i_series});
        // Views without binding tags are found by id; for example, the grid carousel is located
        // through related_grid_carousel_widget and placed in slot 14.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(tv.telequebec.
                R.id.castMiniControllerLayout, 2);
        VIEWS_WITH_IDS.put(tv.telequebec.
                R.id.asset_image_scroll, 5);
        VIEWS_WITH_IDS.put(tv.telequebec.
                R.id.asset_image_container, 6);
        VIEWS_WITH_IDS.put(tv.telequebec.
                R.id.asset_image, 7);
        VIEWS_WITH_IDS.put(tv.telequebec.
                R.id.background_gradient_filler, 8);
        VIEWS_WITH_IDS.put(tv.telequebec.
                R.id.asset_image_space_filler, 9);
        VIEWS_WITH_IDS.put(tv.telequebec.
                R.id.background_with_gradient, 10);
        VIEWS_WITH_IDS.put(tv.telequebec.
                R.id.background_to_fade, 11);
        VIEWS_WITH_IDS.put(tv.telequebec.
                R.id.fragment_container_scroll, 12);
        VIEWS_WITH_IDS.put(tv.telequebec.
                R.id.asset_image_view, 13);
        VIEWS_WITH_IDS.put(tv.telequebec.
                R.id.related_grid_carousel_widget, 14);
    }

    private final CoordinatorLayout rootLayout;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TemplateDetailsBinding(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }
    private TemplateDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: the two included bindings, handled as cases
        // 0 and 1 in onFieldChange. Three superclass parameters get null because this layout maps
        // no view to them.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ScrollView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (app.databinding.ListItemBaseBinding) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , null
            , (uk.brinerix.template.widgets.widgets.views.basic.GridCarousel) bindings[14]
            , null
            , (app.databinding.HeaderBinding) bindings[4]
            , null
        );
        // Links the two included bindings to this one as their container, and clears the header
        // layout's and root's binding tags.
        setContainedBinding(this.carouselHeader);
        this.headerLayout.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.detailsInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation is bit 0x4 and spreads to both included bindings, so all three
                // rebind.
                mDirtyFlags = 0x4L;
        }
        carouselHeader.invalidateAll();
        detailsInclude.invalidateAll();
        requestRebind();
    }
    @Override
        public boolean hasPendingBindings() {
        // Work counts as pending if this mask is non-zero or either child has some, checked in the
        // same order the children are bound.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (carouselHeader.hasPendingBindings()) {
            return true;
        }
        if (detailsInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ListItemBaseBinding and field 1 the HeaderBinding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.databinding.ListItemBaseBinding) object, fieldId);
            case 1 :
                return onChangeSeriesItem((app.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.databinding.ListItemBaseBinding ViewModel, int fieldId) {
        // Only field id 0 marks a bit (0x1 here, 0x2 in the series handler) and returns true; any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeriesItem(app.databinding.HeaderBinding SeriesItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is cleared without being read because no bit selects any work here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Both children run on every pass, carouselHeader first and then detailsInclude.
        executeBindingsOn(carouselHeader);
        executeBindingsOn(detailsInclude);
    }
}
