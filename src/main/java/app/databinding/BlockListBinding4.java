/*
 * Binds a layout holding a block list, a progress bar, a button and a message text view, and
 * writes two string variables into the message text and the button label. Each setter stores its
 * value, sets one bit in a shared dirty mask under the instance lock, notifies listeners and
 * requests a rebind. executeBindings later takes and clears that mask, then updates only the views
 * whose bits are set. The constructor maps the view tree into a five-slot array, passes the typed
 * views to the parent class and invalidates everything, so the first pass writes both texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uk.brinerix.template.widgets.widgets.views.blockcontainers.BlockList;

public class BlockListBinding4 extends BlockListBinding3 
{
    /**
     * No layout is included here, so mapBindings needs only the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts includes = 
      null;
    
    /**
     * Only slots 3 and 4 come from this table; the constructor reads slots 0 to 2 (root, button,
     * message text) from the mapped array without an id entry.
     */
    private static final SparseIntArray viewsWithIds = 
      new SparseIntArray();

    static 
    {
        viewsWithIds.put(tv.telequebec.R.id.block_list, 3);
        viewsWithIds.put(tv.telequebec.R.id.loading_pb, 4);
    }


    /**
     * Bit 1 marks titleText, bit 2 marks subtitle and bit 4 is written by invalidateAll; starting
     * at -1 sets every bit, so everything counts as pending before the first pass.
     */
    private long dirtyFlags = -1L;

    public BlockListBinding4(DataBindingComponent bindingComponent, View root) 
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }


    @Override
    public boolean setVariable(int id, Object obj) 
    {
        boolean variableSet = true;
        switch(id) 
        {
            // Ids 146 and 127 are the only variables accepted; any other id leaves variableSet
            // false, telling the caller the variable is not part of this layout. A non-String obj
            // fails the cast with ClassCastException.
            case 146 :
            {
                setTitleText((java.lang.String) obj);
                break;
            }
            case 127 :
            {
                setSubtitle((java.lang.String) obj);
                break;
            }
            default :
            {
                variableSet = false;
            }
        }
        return variableSet;
    }


    @Override
    public void setTitleText(java.lang.String titleText) 
    {
        this.titleText = titleText;
        // The mask is changed under the same lock that executeBindings uses to take it, so a bit
        // set during a pass lands in the fresh mask and is picked up by the next pass.
        synchronized(this) 
        {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }


    public void setSubtitle(java.lang.String subtitleText) 
    {
        this.subtitleText = subtitleText;
        synchronized(this) 
        {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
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
            // Replaces the mask instead of OR-ing into it; bit 4 falls inside both the 6 and the 5
            // tests below, so the next pass rewrites both texts.
            dirtyFlags = 4L;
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
        java.lang.String titleText = null;
        java.lang.String subtitleText = null;
        synchronized(this) 
        {
            // Copy and reset happen together under the lock, so changes made while the views
            // update are not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        titleText = this.titleText;
		subtitleText = this.subtitleText;
        // 6 is subtitle bit 2 plus invalidate bit 4. Example: after only setSubtitle the mask is
        // 2, so 2 & 6 = 2 updates the button while 2 & 5 = 0 leaves the message untouched.
        if ((dirtyFlags & 6L) != 0) 
        {
            TextViewBindingAdapter.setText(this.retryButton, subtitleText);
        }
        // 5 is title bit 1 plus invalidate bit 4.
        if ((dirtyFlags & 5L) != 0) 
        {
            TextViewBindingAdapter.setText(this.messageText, titleText);
        }
    }
    
    private final LinearLayout rootLayout;

    private BlockListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) 
    {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange never
        // has a case to match. The arguments are positional: slot 3 block list, 4 progress bar, 2
        // button, 1 message text.
        super(bindingComponent, root, 0
            , (BlockList) bindings[3], (ProgressBar) bindings[4], (Button) bindings[2], (TextView) bindings[1]);
        this.retryButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Makes the first pass write both texts even if neither setter is ever called.
        invalidateAll();
    }

}
