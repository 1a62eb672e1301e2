/*
 * Binds a details screen layout whose views carry no bound expressions of their own. The
 * constructor resolves seventeen slots, including an included background layout, and hands the
 * views to the parent class. The class's own state is one dirty word. A binding pass only clears
 * that word and runs the background layout's bindings, and a whole-object change in the background
 * layout marks this binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import tv.telequebec.R;
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;

public class DetailsScreenBinding7 extends LiveEventDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includesScreen;
    @Nullable
    private static final SparseIntArray viewIdsScreen;
    /**
     * Starts at -1 so a pass is pending until invalidateAll sets the value to 0x2.
     */
    private long dirtyFlagsScreen = -1;

    static {
        // Seventeen slots. The background layout is included under the root in slot 0, and its
        // binding is stored in slot 2.
        includesScreen = new ViewDataBinding
                .IncludedLayouts(17);
        includesScreen.setIncludes(0, new String[]{"background_layout"},
                new int[]{2}, new int[]{R.layout
                        .background_layout});
        viewIdsScreen = new SparseIntArray();
        // These views are referenced by id only and mapped to the slots passed to the parent
        // constructor below.
        viewIdsScreen.put(R.id.castMiniControllerLayout, 1);
        viewIdsScreen.put(R.id.appbar_layout, 3);
        viewIdsScreen.put(R.id.toolbar, 4);
        viewIdsScreen.put(R.id.image_toolbar, 5);
        viewIdsScreen.put(R.id.details_layout, 6);
        viewIdsScreen.put(R.id.poster_image, 7);
        viewIdsScreen.put(R.id.fabs_recycler_view, 8);
        viewIdsScreen.put(R.id.full_buttons_recycler_view, 9);
        viewIdsScreen.put(R.id.event_scheduled_time, 10);
        viewIdsScreen.put(R.id.event_status_progress_bar, 11);
        viewIdsScreen.put(R.id.event_status, 12);
        viewIdsScreen.put(R.id.event_description, 13);
        viewIdsScreen.put(R.id.related_grid_carousel_widget, 14);
        viewIdsScreen.put(R.id.loading_container, 15);
        viewIdsScreen.put(R.id.error_layout, 16);
    }

    public DetailsScreenBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17,
                includesScreen, viewIdsScreen));
    }

    private DetailsScreenBinding7(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // There is one local observable field, the background layout binding. The casts must agree
        // with the slot tables above.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[3]
                , (BackgroundLayoutBinding) bindings[2]
                , (View) bindings[1]
                , (RelativeLayout) bindings[0]
                , (ScrollView) bindings[6]
                , (TextView) bindings[13]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (ProgressBar) bindings[11]
                , (RecyclerView) bindings[8]
                , (RecyclerView) bindings[9]
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[15]
                , (AspectRatioImageView) bindings[7]
                , (GridCarousel) bindings[14]
                , (Toolbar) bindings[4]
                , (View) bindings[16]
        );
        // Makes the background layout binding a child of this one, so its rebinds run through this
        // binding.
        setContainedBinding(this.backgroundLayout);
        this.topButtonsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a whole-object change (fieldId 0) marks bit 0x1 and returns true.
     */
    private boolean onBackgroundChanged(BackgroundLayoutBinding observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        {
            synchronized (this) {
                dirtyFlagsScreen |= 0x1L;
            }
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlagsScreen != 0) {
                return true;
            }
        }
        // Pending work in the background layout also counts as pending here.
        if (backgroundLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlagsScreen = 0x2L;
        }
        // The background layout is invalidated along with this binding, so its next pass is a full
        // one too.
        backgroundLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set, without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBackgroundChanged((BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlagsScreen = 0;
        }
        // The background layout's bindings are the only ones run in a pass.
        executeBindingsOn(backgroundLayout);
    }

}
