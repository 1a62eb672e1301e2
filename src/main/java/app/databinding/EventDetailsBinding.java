/*
 * Binds an event details layout that includes a background layout with its own nested binding. It
 * accepts no variables and updates none of its own views; its bound work is passing change
 * notices, invalidation and binding passes on to the nested background binding. mapBindings fills
 * a 17-slot array from the include table and the id table. The private constructor passes the
 * typed views to the parent, registers the nested binding as contained and invalidates everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;

public class EventDetailsBinding extends LiveEventDetailsBinding 
{
    private static final IncludedLayouts includes;
    
    private static final SparseIntArray viewsWithIds;

    static 
    {
        // 17 slots: root 0, cast mini controller 1, included background binding 2, and ids 3 to
        // 16.
        includes = new IncludedLayouts(17);
        // The include hangs off slot 0, the layout root, and its binding goes to slot 2, which the
        // constructor casts to BackgroundLayoutBinding.
        includes.setIncludes(0, 
            new String[] {"background_layout"},
            new int[] {2},
            new int[] {tv.telequebec.R.layout.background_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(tv.telequebec.R.id.castMiniControllerLayout, 1);
        viewsWithIds.put(tv.telequebec.R.id.appbar_layout, 3);
        viewsWithIds.put(tv.telequebec.R.id.toolbar, 4);
        viewsWithIds.put(tv.telequebec.R.id.image_toolbar, 5);
        viewsWithIds.put(tv.telequebec.R.id.details_layout, 6);
        viewsWithIds.put(tv.telequebec.R.id.poster_image, 7);
        viewsWithIds.put(tv.telequebec.R.id.fabs_recycler_view, 8);
        viewsWithIds.put(tv.telequebec.R.id.event_scheduled_time, 9);
        viewsWithIds.put(tv.telequebec.R.id.event_status_progress_bar, 10);
        viewsWithIds.put(tv.telequebec.R.id.event_status, 11);
        viewsWithIds.put(tv.telequebec.R.id.event_description, 12);
        viewsWithIds.put(tv.telequebec.R.id.full_buttons_recycler_view, 13);
        viewsWithIds.put(tv.telequebec.R.id.related_grid_carousel_widget, 14);
        viewsWithIds.put(tv.telequebec.R.id.loading_container, 15);
        viewsWithIds.put(tv.telequebec.R.id.error_layout, 16);
    }


    /**
     * Bit 1 records a change reported by the background binding, and bit 2 is written by
     * invalidateAll; -1 marks everything pending before the first pass.
     */
    private long dirtyFlags = -1L;

    public EventDetailsBinding(DataBindingComponent bindingComponent, View root) 
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }


    private boolean onChangeBackgroundLayout(BackgroundLayoutBinding backgroundLayout, int fieldId) 
    {
        // Field id 0 is the data binding library's "all properties" id, so only a whole-object
        // change of the nested binding sets bit 1; other field ids return false.
        if (fieldId == 0) 
        {
            synchronized(this) 
            {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int id, Object obj) 
    {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean hasPendingBindings() 
    {
        synchronized(this) 
        {
            if (dirtyFlags != 0) 
            {
                return true;
            }
        }
        // Also counts work still waiting in the nested binding, so a caller sees pending state
        // even when this binding's own mask is clear.
        if (backgroundLayout.hasPendingBindings()) 
        {
            return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() 
    {
        synchronized(this) 
        {
            dirtyFlags = 2L;
        }
        // Invalidates the nested binding too, so a full refresh reaches the background views and
        // not just this binding's mask.
        backgroundLayout.invalidateAll();
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) 
    {
        // Local field 0 is the nested background binding, the only observed field (count 1 in the
        // constructor).
        switch (localFieldId) 
        {
        case 0 :
            return onChangeBackgroundLayout((BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() 
    {
        long dirtyFlags = 0;
        synchronized(this) 
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // No view of this layout is written in this method; the pass clears the mask and then runs
        // whatever work the nested background binding has pending.
        ViewDataBinding.executeBindingsOn(backgroundLayout);
    }

    private EventDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) 
    {
        // The count 1 reserves the single observed slot used by the background binding. The
        // arguments are positional, taken from slots 0 to 16 in the order the parent expects.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[3], (BackgroundLayoutBinding) bindings[2], (View) bindings[1], (RelativeLayout) bindings[0]
            , (ScrollView) bindings[6], (TextView) bindings[12], (TextView) bindings[9], (TextView) bindings[11]
            , (ProgressBar) bindings[10], (RecyclerView) bindings[8], (RecyclerView) bindings[13], (ImageView) bindings[5]
            , (RelativeLayout) bindings[15], (AspectRatioImageView) bindings[7], (GridCarousel) bindings[14]
            , (Toolbar) bindings[4], (View) bindings[16]);
        // Makes this binding the container of the background binding, so that binding's rebinds
        // and passes run through this one.
        setContainedBinding(this.backgroundLayout);
        this.topButtonsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
