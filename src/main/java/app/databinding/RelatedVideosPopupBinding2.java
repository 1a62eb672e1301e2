/*
 * Binding for a related-videos popup with a title, a close control and a RecyclerView placed
 * between guidelines. Its four setters store strings and a click listener into inherited fields
 * without marking anything dirty, and executeBindings only clears the flag, so this class writes
 * no view; the values stay in the inherited fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RelatedVideosPopupBinding2 extends RelatedVideosPopupBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    public RelatedVideosPopupBinding2(DataBindingComponent bindingComponent, View root)
    {
        // Seven slots: the root layout at 0 and the six id-mapped views at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.start_guideline, 1);
        sViewsWithIds.put(tv.telequebec.R.id.end_guideline, 2);
        sViewsWithIds.put(tv.telequebec.R.id.top_guideline, 3);
        sViewsWithIds.put(tv.telequebec.R.id.title, 4);
        sViewsWithIds.put(tv.telequebec.R.id.close_popup_bt, 5);
        sViewsWithIds.put(tv.telequebec.R.id.related_videos_rv, 6);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 16 is the only flag set; executeBindings clears it without writing views.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Routes ids 238, 5, 148 and 60 to their setters and returns false for others; a value of
        // the wrong type throws ClassCastException.
        if (238 == variableId)
            setHeaderText((String)variable);
        else
        if (5 == variableId)
            setTitle((String)variable);
        else
        if (148 == variableId)
            setCloseListener((android.view.View.OnClickListener)variable);
        else
        if (60 == variableId)
            setSubtitle((String)variable);
        else
            return false;
        return true;
    }

    public void setTitle(String title)
    {
        // Only stores the value; no dirty bit or rebind follows, so nothing on screen changes
        // because of this call.
        titleText = title;
    }

    public void setSubtitle(String subtitle)
    {
        subtitleText = subtitle;
    }

    public void setCloseListener(android.view.View.OnClickListener onclicklistener)
    {
        closeListener = onclicklistener;
    }

    public void setHeaderText(String headerText)
    {
        // The argument goes into the inherited headerText2 field, under a different name from the
        // parameter.
        headerText2 = headerText;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0L;
            return;
        }
    }

    private RelatedVideosPopupBinding2(DataBindingComponent bindingComponent, View root, Object bindings[])
    {
        // Index 5 is the close control, 6 the RecyclerView, 4 the title, 0 the root layout and 1
        // to 3 the guidelines.
        super(bindingComponent, root, 0, (TextView)bindings[5], (Guideline)bindings[2], (ConstraintLayout)bindings[0], (RecyclerView)bindings[6], (Guideline)bindings[1], (TextView)bindings[4], (Guideline)bindings[3]);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
