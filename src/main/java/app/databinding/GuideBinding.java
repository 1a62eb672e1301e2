/*
 * Binds the guide layout, its four recycler views and its player container, without variables.
 * setVariable, onFieldChange and executeBindings write to no view, so the class maps the views and
 * tracks a one-bit dirty mask that a pass clears. The private constructor passes the five views
 * found by id to the parent and keeps the root LinearLayout itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class GuideBinding extends MultiListBinding 
{
    private static final ViewDataBinding.IncludedLayouts includes = 
      null;
    
    private static final SparseIntArray viewsWithIds = 
      new SparseIntArray();

    static 
    {
        // Ids take slots 1 to 5; slot 0 is the root, cast to LinearLayout in the constructor.
        viewsWithIds.put(tv.telequebec.R.id.guide_genres_rv, 1);
        viewsWithIds.put(tv.telequebec.R.id.guide_player_container, 2);
        viewsWithIds.put(tv.telequebec.R.id.guide_days_rv, 3);
        viewsWithIds.put(tv.telequebec.R.id.guide_channels_rv, 4);
        viewsWithIds.put(tv.telequebec.R.id.guide_channel_content_rv, 5);
    }


    /**
     * -1 sets every bit, so a pass counts as pending before the first one runs.
     */
    private long dirtyFlags = -1L;

    public GuideBinding(DataBindingComponent bindingComponent, View root) 
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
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
        return false;
    }


    @Override
    public void invalidateAll() 
    {
        synchronized(this) 
        {
            // A single bit is enough because there is no variable to track separately.
            dirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) 
    {
        switch (localFieldId) 
        {
        }
        return false;
    }


    @Override
    protected void executeBindings() 
    {
        long dirtyFlags = 0;
        synchronized(this) 
        {
            // Clearing the mask here makes hasPendingBindings return false after the pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    
    private final LinearLayout rootLayout;

    private GuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) 
    {
        // The parent takes the views in the order 5, 4, 3, 1, 2; all four recycler views share a
        // type, so a wrong index still compiles.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5], (RecyclerView) bindings[4], (RecyclerView) bindings[3]
            , (RecyclerView) bindings[1], (RelativeLayout) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
